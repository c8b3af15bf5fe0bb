/*
 * Steps through a list of selected receipt items one at a time, showing each item's details and
 * letting the user confirm it or deselect it. setSelectList moves the cursor back to -1 and
 * advances it to the first item. Each button press advances the cursor again. When the cursor
 * passes the end, the listener's onConfirmEnd runs and the dialog is dismissed. Deselecting clears
 * the current item's selected flag and calls onCancel before advancing. setSelectList must be
 * called before any button press, because showNext reads selectList.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.OnConfirmEndListener;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model.WarehouseReceiptItem;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.List;

/**
 * Description: 单个还券弹出框
 */
public class WarehouseReceiptConfirmDialog extends Dialog {
	private List<WarehouseReceiptItem> selectList;
	/**
	 * Index of the item shown now; it is -1 before the first item is shown.
	 */
	private int currentPosition = -1;
	private OnConfirmEndListener onConfirmEndListener;
	/**
	 * When true, the message shows the debit balance; when false, it shows the debit quantity.
	 */
	private boolean isShowBalanceOrAmount;


	public WarehouseReceiptConfirmDialog(boolean isShowBalanceOrAmount, Context context) {
		this(context, -1,isShowBalanceOrAmount);
	}

	public WarehouseReceiptConfirmDialog(Context context, int baseDialogTheme,boolean isShowBalanceOrAmount) {
		super(context, R.style.FullScreenDialog);
		this.isShowBalanceOrAmount = isShowBalanceOrAmount;
		initView(context);
	}

	public  void setSelectList(List<WarehouseReceiptItem> selectList){
		this.selectList = selectList;
		// The reset lets showNext's increment land on index 0. With an empty list, onConfirmEnd
		// fires at once, but this method does not dismiss the dialog.
		currentPosition = -1;
		showNext();
	}

	private void initView(Context context) {
		setContentView(R.layout.warehouse_receipt_confirm_dialog);

		Button confirmButton = (Button) findViewById(R.id.confirm_btn);
		if (confirmButton != null) {
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (!showNext()){
						dismiss();
					}
				}
			});
		}
		Button deselectButton = (Button) findViewById(R.id.deselect_btn);
		if (deselectButton != null) {
			deselectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					deselect();
					if (!showNext()){
						dismiss();
					}
				}
			});
		}

	}

	private void deselect() {
		// This changes the item inside the caller's list, so the caller sees the deselection.
		selectList.get(currentPosition).setSelected(false);
		if (onConfirmEndListener != null) {
			onConfirmEndListener.onCancel();
		}
	}

	/**
	 * With two items, setSelectList shows index 0 and the first press shows index 1. The second
	 * press reaches 2, which is not less than the size, so onConfirmEnd fires and the method
	 * returns false, and the caller then dismisses.
	 */
	private boolean showNext() {
		currentPosition++;

		if (currentPosition >= selectList.size()) {
			if ( onConfirmEndListener != null) {
				onConfirmEndListener.onConfirmEnd();
			}
			return false;
		}
		WarehouseReceiptItem item = selectList.get(currentPosition);
		setNextMessage(item);
		return true;
	}

	private void setNextMessage(WarehouseReceiptItem item){
		  // Builds five lines; only the fourth line differs between the two cases.
		  String message = isShowBalanceOrAmount?
		   						 "发生日期："+TradeTools.changeDateStyle(item.getInitDate())+ "\n" +
				                 "流水编号："+item.getSerialNo()+ "\n" +
		  						 "证券代码："+item.getStockCode()+ "\n" +
		  						 "负债金额："+item.getDebitBalance()+ "\n" +
				                 "原到期日："+TradeTools.changeDateStyle(item.getBackDate()):
				                         "发生日期："+TradeTools.changeDateStyle(item.getInitDate())+ "\n" +
								                 "流水编号："+item.getSerialNo()+ "\n" +
				                         "证券代码："+item.getStockCode()+ "\n" +
				                         "负债数量："+item.getDebitCurrentAmount()+ "\n" +
								                 "原到期日："+TradeTools.changeDateStyle(item.getBackDate());
		setMessage(message);
	}

	private void setMessage(String message) {
		TextView textView = (TextView) findViewById(R.id.message);
		if (textView != null) {
			textView.setText(message);
		}
	}

	public void setOnConfirmEndListener(OnConfirmEndListener onConfirmEndListener) {
		this.onConfirmEndListener = onConfirmEndListener;
	}
}

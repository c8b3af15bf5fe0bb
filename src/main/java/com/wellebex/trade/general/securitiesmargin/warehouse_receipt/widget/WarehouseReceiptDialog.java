/*
 * Shows a full-screen table of receipt rows under three column headers, with a confirm button.
 * setData passes the rows to the list adapter. The headers are stored when the dialog is built and
 * written into their views by show(), only when they have changed since the last write. Confirm
 * calls the listener if one is set and then always dismisses.
 */
package com.wellebex.trade.general.securitiesmargin.warehouse_receipt.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.trade.general.R;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.adapter.WarehouseReceiptDialogAdapter;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.interfaces.ConfirmOnClickListener;
import com.wellebex.trade.general.securitiesmargin.warehouse_receipt.model.ReceiptTextHolder;

import java.util.List;

/**
 * Description: 组合归还提示框
 */

public class WarehouseReceiptDialog extends Dialog {
	private static final int TYPE_CONFIRM = 1;
	private ConfirmOnClickListener dialogConfirmCallBack;
	private String[] titles;
	/**
	 * Marks headers that are stored but not yet written to their views, so show() rewrites them
	 * only after setTitles(String[]).
	 */
	private boolean isTitleChange ;
	private WarehouseReceiptDialogAdapter adapter;

	public WarehouseReceiptDialog(@NonNull Context context) {
		this(context, -1);
	}

	public WarehouseReceiptDialog(@NonNull Context context, int themeResId) {
		super(context, R.style.FullScreenDialog);
		initView(context);
	}

	private void initView(Context context) {
		setContentView(R.layout.warehouse_receipt_dialog);

		Button confirmButton = (Button) findViewById(R.id.confirm_btn);
		if (confirmButton != null) {
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (dialogConfirmCallBack != null) {
						dialogConfirmCallBack.onClick();
					}
					// Dismiss runs whether or not a listener is set.
					dismiss();
				}
			});
		}
		setTitles(new String[]{"证券名称", "证券代码", "委托结果"});
		ListView listView = (ListView) findViewById(R.id.list_view);

		if (listView != null) {
			adapter = new WarehouseReceiptDialogAdapter();
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Replaces the adapter's rows with the given list; the adapter is the one created in initView.
	 */
	public void setData(List<ReceiptTextHolder> list) {
		setData(list, TYPE_CONFIRM);
	}

	private void setData(List<ReceiptTextHolder> list, int type) {
		adapter.setList(list);
	}

	private void setTitles(String[] titles) {
		this.titles = titles;
		isTitleChange = true;
	}

	@Override
	public void show() {
		// Headers are written before super.show() so the dialog first appears with them in place.
		setTitles();
		super.show();
	}

	private void setTitles() {
		if(isTitleChange){
			isTitleChange = false;
			LinearLayout root = (LinearLayout) findViewById(R.id.root_layout);
			if (root != null) {
				// Null titles hide the whole header row. Otherwise the first three entries fill
				// the three header views in order.
				if (this.titles == null) {
					root.setVisibility(View.GONE);
				} else {
					TextView item_1 = (TextView) findViewById(R.id.itme_1);
					TextView item_2 = (TextView) findViewById(R.id.itme_2);
					TextView item_3 = (TextView) findViewById(R.id.itme_3);

					if (item_1 != null) {
						item_1.setText(titles[0]);
					}
					if (item_2 != null) {
						item_2.setText(titles[1]);
					}
					if (item_3 != null) {
						item_3.setText(titles[2]);
					}
				}
			}
		}
	}

	public void setConfirmOnClickListener(ConfirmOnClickListener callBack) {
		this.dialogConfirmCallBack = callBack;
	}
}

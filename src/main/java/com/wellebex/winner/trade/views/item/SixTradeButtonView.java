/*
 * Six-field list item with one operation button. setDataSet first positions the table on the row
 * and asks isEnableOperationButton about that row. It then either wires the button and its parent
 * layout, or hides the button and makes the parent unclickable. After that, the parent class fills
 * the six fields. The Handler overload wraps a handler in such a click listener.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.trade.R;

import java.util.Map;

/**
 * 带操作按钮的六项信息列表项。按钮与其父布局的 tag 为行号，点击交给同一个监听器。
 */
public class SixTradeButtonView extends SixTradeView {
	protected Button button;
	protected LinearLayout mLinearLayout;

	public SixTradeButtonView(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attach set to true makes the layout this view's children, which the
		// lookups after it rely on.
		inflater.inflate(R.layout.trade_sixinfo_button_list_item, this, true);
		findSixViews();
		button = (Button) findViewById(R.id.cancelBtn);
		mLinearLayout = (LinearLayout) findViewById(R.id.ll_button);
	}

	/**
	 * Whether this row gets the operation button; every row does unless a subclass says otherwise.
	 */
	protected boolean isEnableOperationButton(TablePacket tablePacket) {
		return true;
	}

	public void setDataSet(TablePacket dataSet, int row, String operationString, OnClickListener onClickListener) {
		// The row is selected before the check so a subclass can read that row's fields from the
		// table.
		dataSet.setIndex(row);
		if (isEnableOperationButton(dataSet)) {
			button.setText(operationString);
			button.setTag(Integer.valueOf(row));
			button.setOnClickListener(onClickListener);
			LinearLayout lp = (LinearLayout) button.getParent();
			lp.setTag(Integer.valueOf(row));
			lp.setOnClickListener(onClickListener);
			button.setEnabled(true);
			button.setVisibility(View.VISIBLE);
		} else {
			// List items are reused, so this path clears the tag and listener that an earlier row
			// may have left on the parent.
			LinearLayout lp = (LinearLayout) button.getParent();
			lp.setTag(null);
			lp.setOnClickListener(null);
			// This must follow setOnClickListener, which marks the view clickable even for a null
			// listener.
			lp.setClickable(false);
			button.setEnabled(false);
			button.setVisibility(View.GONE);
		}
		super.setDataSet(dataSet, row);
	}

	/**
	 * A click sends the handler a message whose arg1 is the row.
	 */
	public void setDataSet(TablePacket dataSet, final int row, String operationString, final Handler handler) {
		setDataSet(dataSet, row, operationString, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (handler != null) {
					// With a null handler the click does nothing; only arg1 is set, so what stays
					// 0.
					Message msg = handler.obtainMessage();
					msg.arg1 = row;
					handler.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Button names by operation type, for rows that offer several operations.
	 */
	public void setOperationTypeButtonName(Map<Integer, String> operationTypeButtonName) {
	}
}

/*
 * Six-field list item with a check box whose listener is stored so it can be detached and
 * reattached. setDataSet records the row on the box's tag and sets its checked state silently. It
 * then shows or hides the box by showEditor and binds the fields. setCheck and trigggleCheck
 * change the box with whatever listener is attached at that moment, so they report the change
 * unless it was removed.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.trade.R;

/**
 * 带勾选框的六项信息列表项。勾选框的 tag 为行号；showEditor 为 false 的行不能勾选。
 */
public class SixTradeCheckView extends SixTradeView {
	protected CheckBox checkBox;
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	private boolean needShow = true;

	public SixTradeCheckView(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_sixinfo_check_list_item, this, true);
		findSixViews();
		checkBox = (CheckBox) findViewById(R.id.selectBtn);
	}

	@Override
	public void setDataSet(TablePacket packet, int position, boolean checked,
			CompoundButton.OnCheckedChangeListener onCheckedChangeListener, boolean showEditor) {
		checkBox.setTag(position);
		checkedChangeListener = onCheckedChangeListener;
		needShow = showEditor;
		// The listener is removed before setChecked so that restoring a reused row's state does
		// not report a change the user never made.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(checked);
		// INVISIBLE rather than GONE keeps the box's space, so the row's layout does not shift
		// between rows that can and cannot be checked.
		checkBox.setVisibility(showEditor ? View.VISIBLE : View.INVISIBLE);
		checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
		setDataSet(packet, position);
	}

	public void setCheck(boolean check) {
		checkBox.setChecked(check);
	}

	public void trigggleCheck() {
		checkBox.setChecked(!checkBox.isChecked());
	}

	/**
	 * Whether this row shows its check box, i.e. can be selected.
	 */
	public boolean isNeedShow() {
		return needShow;
	}

	/**
	 * Detaches the listener so a select-all can set the box without reporting each row.
	 */
	public void removeCheckedChangeListener() {
		checkBox.setOnCheckedChangeListener(null);
	}

	public void reBindCheckedChangeListener() {
		checkBox.setOnCheckedChangeListener(checkedChangeListener);
	}
}

/*
 * Checkable list row for a margin repayment contract, showing debt amount, stock name/code,
 * contract serial number and days left before back_date. Callers bind it through the five-argument
 * setDataSet, which wires the shared checkbox listener and then fills the text from the packet row
 * at the given position.
 */
package com.wellebex.trade.general.securitiesmargin.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.views.item.SixTradeCheckView;

import java.text.ParseException;

public class MRCAItemView extends SixTradeCheckView  {

	
	private TextView mXuHuanTv;// 负债金额
	private TextView mStockNameCodeTv;// 中国石化/600028
	private TextView mContractNoTv;// 合约号：1123232
	private TextView mLeftDaysTv;// 剩余天数
	
	public MRCAItemView(Context context) {
		super(context);
	}

	/** 初始化组件 */
	@Override
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.margin_repayments_contract_list_check, this, true);
		mXuHuanTv = (TextView) findViewById(R.id.tv_price_xuhuan);
		mStockNameCodeTv = (TextView) findViewById(R.id.tv_stock_name_code);
		mContractNoTv = (TextView) findViewById(R.id.tv_contract_no);
		mLeftDaysTv = (TextView) findViewById(R.id.tv_leftdays);
		checkBox = (CheckBox) findViewById(R.id.selectBtn);
		
	}
	
	@Override
	public void setDataSet(TablePacket packet, int position, boolean checked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, boolean showEditor) {
		// The tag carries the row position so one listener shared by every row can tell which item
		// changed. Because the listener is attached before setChecked, it also fires when the
		// restored state differs from the current one.
		checkBox.setTag(position);
		checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
		setDataSet(packet, position);
		checkBox.setChecked(checked);
	}
	
	
	@Override
	public void setDataSet( TablePacket packet , int position) {
		// Moves the packet cursor to this row so every getInfoByParam below reads the same record.
		packet.setIndex(position);
		mXuHuanTv.setText(packet.getInfoByParam("debit_balance") +  "元");
		mStockNameCodeTv.setText(packet.getInfoByParam("stock_name") + "/" + packet.getInfoByParam("stock_code"));
		mContractNoTv.setText("合约号:"+packet.getInfoByParam("serial_no"));
		final String backDate = packet.getInfoByParam("back_date");
		// A back_date that fails to parse shows "剩余--天" rather than breaking the whole row.
		try {
			int left = FormatUtils.leftDays(backDate);
			mLeftDaysTv.setText("剩余"+ left + "天");
		} catch (ParseException e) {
			mLeftDaysTv.setText("剩余--天");
		}
	}
	
	@Override
	public void setCheck(boolean check) {
		super.setCheck(check);
	}
	
}

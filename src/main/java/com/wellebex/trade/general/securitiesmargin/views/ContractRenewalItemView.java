/*
 * List row for a margin contract renewal. It reuses the checkbox wiring of MRCAItemView but swaps
 * in its own layout and fields. It shows name/code, contract type, days left until the return
 * deadline, the open date and the deadline, all read from the packet.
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

import java.text.ParseException;

/**
 * 融资融券－合约展期列表项
 *
 */
public class ContractRenewalItemView extends MRCAItemView {

	public ContractRenewalItemView(Context context) {
		super(context);
	}
	
	private TextView mStockNameCodeTv;// 证券名称/证券代码
	private TextView mContractTypeTv;// 合约类型
	private TextView mLeftDaysTv;// 剩余天数
	private TextView mKaiCangTv;// 开仓日期: 2013-10-25
	private TextView mGuiHuangTv;// 归还截止日期: 2013-07-28
	

	/**
	 * Replaces the base layout entirely; assigning the inherited checkBox from this layout is what
	 * lets the base five-argument setDataSet attach the selection listener.
	 */
	@Override
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.margin_contract_renewal_list_check, this, true);
		mStockNameCodeTv = (TextView) findViewById(R.id.tv_stock_name_code);
		mContractTypeTv = (TextView) findViewById(R.id.tv_contract_type);
		mLeftDaysTv = (TextView) findViewById(R.id.tv_leftdays);
		mKaiCangTv = (TextView) findViewById(R.id.tv_kaicang);
		mGuiHuangTv = (TextView) findViewById(R.id.tv_guihuan);
		checkBox = (CheckBox) findViewById(R.id.selectBtn);
	}
	
	@Override
	public void setDataSet(TablePacket packet, int position, boolean checked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, boolean showEditor) {
		// The base version sets the tag and listener, then calls back into this class's
		// two-argument setDataSet through virtual dispatch before applying the checked state.
		super.setDataSet(packet, position, checked, onCheckedChangeListener, showEditor);
	}
	
	@Override
	public void setDataSet( TablePacket packet , int position) {
		mStockNameCodeTv.setText(packet.getInfoByParam("stock_name") + "/" + packet.getInfoByParam("stock_code"));
		mContractTypeTv.setText(packet.getInfoByParam("compact_type") + "合约");
		final String endDate = packet.getInfoByParam("ret_end_date");
		// An unparsable ret_end_date shows "剩余--天" instead of a day count, while the raw date
		// still appears in the deadline line below.
		try {
			int left = FormatUtils.leftDays(endDate);
			mLeftDaysTv.setText("剩余"+ left + "天");
		} catch (ParseException e) {
			mLeftDaysTv.setText("剩余--天");
		}
		mGuiHuangTv.setText("归还截止日期:"+endDate);
		mKaiCangTv.setText("开仓日期:"+packet.getInfoByParam("open_date"));
	}
	
	@Override
	public void setCheck(boolean check) {
		super.setCheck(check);
	}
}

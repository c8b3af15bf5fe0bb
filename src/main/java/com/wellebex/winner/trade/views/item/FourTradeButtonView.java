/*
 * Shows a record row with four text fields and an action button. init inflates the layout and
 * fills the inherited tvs entries, the button and the button container. setDataSet labels the
 * button, tags it with the row, attaches the shared click listener to the button and its parent,
 * and then passes the packet and row to the base class. setTitleHead chooses field names according
 * to Tools.isSXZQ(), colours all four fields with font colour index 0 and hides the third line.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;

/**
 * 带操作按钮的列表项
 */
public class FourTradeButtonView extends SixTradeView{

	private Button button;
	private LinearLayout mLinearLayout;
	public FourTradeButtonView(Context context){
		super(context);
	}

	@Override
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
		(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.cash_cancle_item_button, this, true);
		firstLinearLayout = (LinearLayout) this.findViewById(R.id.sixinfo_firstlinear);
		secondLinearLayout = (LinearLayout) this.findViewById(R.id.sixinfo_secondlinear);
		thirdLinearLayout = (LinearLayout) this.findViewById(R.id.sixinfo_thirdlinear);
		tvs[0] = (TextView) this.findViewById(R.id.tv0);
		tvs[1] = (TextView) this.findViewById(R.id.tv1);
		tvs[2] = (TextView) this.findViewById(R.id.tv2);
		tvs[3] = (TextView) this.findViewById(R.id.tv3);
		tvs[4] = (TextView) this.findViewById(R.id.tv4);
		tvs[5] = (TextView) this.findViewById(R.id.tv5);
		button = (Button) this.findViewById(R.id.cancelBtn);
		mLinearLayout = (LinearLayout) this.findViewById(R.id.ll_button);
	}
	
	/**
	 * Returns true for every packet, and being private it is not replaced by subclasses, so
	 * setDataSet here always takes the enabling branch.
	 */
	private boolean isEnableOperationButton(TablePacket dataSet){
		return true;
	}
	
	public void setDataSet(TablePacket dataSet, int row, String operationString, OnClickListener onClickListener){
		// The packet's index is set before the button is configured, so that anything reading the
		// packet reads this row.
		dataSet.setIndex(row);
		if(isEnableOperationButton(dataSet)){
			button.setText(operationString);
			// The row is stored as an Integer tag on both the button and its parent, so one
			// listener can tell which row was tapped from either view.
			button.setTag(Integer.valueOf(row));
			button.setOnClickListener(onClickListener);
			LinearLayout lp=(LinearLayout) button.getParent();
			lp.setTag(Integer.valueOf(row));
			lp.setOnClickListener(onClickListener);
			// The button is only re-enabled and shown when it is currently disabled; an enabled
			// button is left as it is.
			if (!button.isEnabled()) {
				button.setEnabled(true);
				button.setVisibility(View.VISIBLE);
			}
		}else{
			button.setEnabled(false);
			button.setVisibility(View.GONE);
			mLinearLayout.setVisibility(View.GONE);
		}
		// The base class call comes after the button setup and receives the same packet and row.
		super.setDataSet(dataSet, row);
	}
	
	@Override
	public void setTitleHead(TradeQuery tradePacket, TextView[] tvs2) {
		// Each field has two possible names depending on Tools.isSXZQ(): init_date or date,
		// curr_time or time, remark or business_name, entrust_amount or shares.
		if(Tools.isSXZQ()){
			tvs2[0].setText(Tools.ToDBC(tradePacket.getInfoByParam("init_date")).trim());
		}else{
			tvs2[0].setText(Tools.ToDBC(tradePacket.getInfoByParam("date")).trim());
		}
		tvs2[0].setTextColor(getFontColor(tradePacket, 0));

		if(Tools.isSXZQ()){
			tvs2[1].setText(Tools.ToDBC(tradePacket.getInfoByParam("curr_time")).trim());
		}else{
			tvs2[1].setText(Tools.ToDBC(tradePacket.getInfoByParam("time")).trim());
		}
		tvs2[1].setTextColor(getFontColor(tradePacket, 0));

		if(Tools.isSXZQ()){
			tvs2[2].setText(Tools.ToDBC(tradePacket.getInfoByParam("remark")).trim());
		}else{
			tvs2[2].setText(Tools.ToDBC(
					tradePacket.getInfoByParam("business_name")).trim());
		}
		tvs2[2].setTextColor(getFontColor(tradePacket, 0));

		if(Tools.isSXZQ()){
			tvs2[3].setText(Tools.ToDBC(tradePacket.getInfoByParam("entrust_amount")).trim());
		}else{
			tvs2[3].setText(Tools.ToDBC(
					tradePacket.getInfoByParam("shares")).trim());
		}
		tvs2[3].setTextColor(getFontColor(tradePacket, 0));
		// Only four fields are shown, so the third line of the layout is hidden.
		thirdLinearLayout.setVisibility(View.GONE);
	}

	
}

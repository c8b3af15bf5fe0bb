/*
 * Shows one fund's quote details in a row of text views. The constructor inflates the layout into
 * this view and binds seven TextViews by id. setData does nothing for a null or empty packet.
 * Otherwise it reads row 0 of the packet and writes each column into its view.
 */
package com.wellebex.winner.fixedinvest.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.utils.TradeTools;

public class FundFixedInvestQuoteView extends LinearLayout {

	private TextView fund_name_view;
	private  TextView ofund_type_view;
	private  TextView fund_code_view;
	private  TextView fund_company_view;
	private TextView ofund_risklevel_name_view;
	private TextView fund_nav_view;
	private TextView fund_status_view;
	
	private TablePacket packet;
	
	public FundFixedInvestQuoteView(Context context) {
		this(context,null);
	}
	public FundFixedInvestQuoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context);
		loadViews();
	}
	
	private void loadViews(){
		fund_name_view=(TextView) findViewById(R.id.fund_name);
		ofund_type_view=(TextView) findViewById(R.id.ofund_type);
		fund_code_view=(TextView) findViewById(R.id.fund_code);
		fund_company_view=(TextView) findViewById(R.id.fund_company);
		ofund_risklevel_name_view=(TextView) findViewById(R.id.ofund_risklevel_name);
		fund_nav_view=(TextView) findViewById(R.id.fund_nav);
		fund_status_view=(TextView) findViewById(R.id.fund_status);
	}

	private void inflate(Context context) {
		inflate(context, R.layout.fund_fixed_invest_quote_item, this);
	}

	/**
	 * Calls setvalus only when the packet has at least one row, so the views keep their earlier
	 * text on null or empty input.
	 */
	public void setData(TablePacket packet) {
		if(packet!=null&&packet.getRowCount()>0){
			setvalus(packet);
		}
	}
	
	private void setvalus(TablePacket packet){
		// Moves the cursor to row 0, because getInfoByParam reads from the current row.
		packet.setIndex(0);
		String fund_name=packet.getInfoByParam("fund_name");
		String ofund_type=packet.getInfoByParam("ofund_type");
		String fund_code=packet.getInfoByParam("fund_code");
		// The column names differ from the view names: the company view takes exchange_name, the
		// risk view takes fund_risklevel_name, the NAV view takes nav and the status view takes
		// status_name.
		String fund_company=packet.getInfoByParam("exchange_name");
		String ofund_risklevel_name=packet.getInfoByParam("fund_risklevel_name");
		String fund_nav=packet.getInfoByParam("nav");
		String fund_status=packet.getInfoByParam("status_name");
		this.fund_name_view.setText(fund_name);
		// The raw ofund_type value is mapped through TradeTools.getFundTypeName and shown in
		// parentheses.
		this.ofund_type_view.setText("("+TradeTools.getFundTypeName(ofund_type)+")");
		this.fund_code_view.setText(fund_code);
		this.fund_company_view.setText(fund_company);
		this.ofund_risklevel_name_view.setText(ofund_risklevel_name);
		this.fund_nav_view.setText(fund_nav);
		this.fund_status_view.setText(fund_status);
	}

}

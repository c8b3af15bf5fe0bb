/*
 * Popup that warns the user a product does not match their risk profile and records their
 * confirmation. initData reads an STAdequacyData from the intent's "stadequacy_data" extra and
 * fills the user, account, product and code fields. The agree button builds a protocol text in
 * requestStaMark, sends it, then reports success through listener1; cancel only closes the popup.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import android.content.Intent;
import android.view.View;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class STAdequacyWarnPopwindow extends AbstractStaProcessPopwindow {

	private STAdequacyData data;
	private View.OnClickListener clickListener;
	/**
	 * The product type comes from the intent, is read in initData, and is used again in
	 * requestStaMark to choose the protocol prefix.
	 */
	private int type;

	public STAdequacyWarnPopwindow(AbstractTradeActivity activity, Intent intent) {
		super(activity, intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.adequacy_warn_activity;
	}

	@Override
	protected void initView() {
		super.initView();
		clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any click other than cancel, here the agree button, sends the mark request
				// before telling listener1; both paths then dismiss the popup.
				if (v.getId() != R.id.cancel_btn) {
					requestStaMark();
					if (listener1 != null) {
						listener1.onSucceed();
					}
				}
				dismiss();
			}
		};
		
		findViewById(R.id.cancel_btn).setOnClickListener(clickListener);
		findViewById(R.id.agree_btn).setOnClickListener(clickListener);
	}

	@Override
	protected void initData() {
		
		data = (STAdequacyData) getIntent().getSerializableExtra("stadequacy_data");
		
		setTextViewData(R.id.user_name_tv, data.getUserName());
		setTextViewData(R.id.account_tv, data.getAccount());
		setTextViewData(R.id.product_name_tv, data.getProductName());
		
		
		// Defaults to TYPE_FUND when the caller gave no type.
		type = getIntent().getIntExtra("sta_product_type", STAHelperData.TYPE_FUND);
		
		if(type == STAHelperData.TYPE_TIANTIAN) { //天天宝产品不需要显示代码
			findViewById(R.id.product_code_layout).setVisibility(View.GONE);
		} else {
			setTextViewData(R.id.product_code_tv, data.getCode());
		}
	}

	/**
	 * 发送不适当警示确认
	 */
	@Override
	protected void requestStaMark() {
		StringBuffer protocol = new StringBuffer();
		
		// An empty code marks a non-fund product, whose prefix depends on type; a type matching
		// none of the four leaves the prefix empty.
		if(Tools.isEmpty(data.getCode())) {//非基金
			if(type == STAHelperData.TYPE_TIANTIAN) {// 天天宝
				protocol.append("[302]产品或服务不适当警示确认书");
			} else if(type == STAHelperData.TYPE_XIANJINBAO) {// 现金宝
				protocol.append("[303]产品或服务不适当警示确认书");
			} else if(type == STAHelperData.TYPE_XINJINBAO) {// 新金宝
				protocol.append("[304]产品或服务不适当警示确认书");
			} else if(type == STAHelperData.TYPE_XIANJINBAO_FUNDCOMPANY_SIGN) {// 异步签约-现金宝
				protocol.append("[305]产品或服务不适当警示确认书");
			}
		} else {
			protocol.append("[301]产品或服务不适当警示确认书");
		}
		
		protocol.append("，不匹配（");

		// Every mismatching item is named, in this order.
		if(!STAdequacyMatchUtils.isMatched(data.getLevelResult())) {
			protocol.append("风险等级、");
		}
		if(!STAdequacyMatchUtils.isMatched(data.getTimeLimitResult())) {
			protocol.append("投资期限、");
		}
		if(!STAdequacyMatchUtils.isMatched(data.getKindResult())) {
			protocol.append("投资品种、");
		}

		// Drops the 、 after the last named item. For example, with level and kind mismatched the
		// text becomes ，不匹配（风险等级、投资品种） followed by the customer and product values.
		protocol.delete(protocol.length() - 1, protocol.length());

		protocol.append("）");
		protocol.append(":客户等级:");
		protocol.append(data.getUserLevel());
		protocol.append("，产品等级:");
		protocol.append(data.getProductLevel());
		protocol.append("，产品期限:");
		protocol.append(data.getProductTimeLimit());
		protocol.append("，客户投资期限:");
		protocol.append(data.getUserTimeLimit());
		protocol.append("，客户投资品种:");
		protocol.append(data.getUserKind());
		protocol.append("，产品类型:");
		protocol.append(data.getProductKind());
		// Fund products also send the fund_company extra that STAdequacyFlowHelper put on the same
		// intent, together with the code.
		if(Tools.isEmpty(data.getCode())) { //非基金
			TradeRequestAPI.requestSTAMark(protocol.toString(), mHandler);
		} else {
			TradeRequestAPI.requestSTAMarkWithStockCodeAndType(protocol.toString(), getIntent().getStringExtra("fund_company"), data.getCode(), mHandler);
		}
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "不适当警示";
	}
}

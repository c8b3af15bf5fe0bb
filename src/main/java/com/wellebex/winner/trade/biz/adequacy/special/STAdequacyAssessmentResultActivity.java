/*
 * Shows the client's risk-tolerance assessment result for confirmation. Name and account come from
 * the current session, the score and the suggested products come from intent extras, and the
 * level, term and kind come from a function 272 trade request sent when the page opens. mHandler
 * receives the reply and moves to the UI thread to fill those fields. Confirm sends a mark text
 * built from the shown values and finishes at once, without waiting for the reply.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * 评估结果确认页面
 * 
 * 
 */
public class STAdequacyAssessmentResultActivity extends AbstractTradeActivity {

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();

		// Runs after the base class has set up the main layout, so the views inflated into it
		// already exist.
		initView();
		initData();
	}
	
	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		View.inflate(context, R.layout.adequacy_assessment_result_activity, getMainLayout());
	}
	
	private void initView() {
		findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read from the views at click time, so a click before the 272 reply
				// leaves the level and term parts empty.
				requestStaMark();
				finish();
			}
		});
	}
	
	/**
	 * 发适当性标记
	 */
	private void requestStaMark() {
		StringBuffer sb = new StringBuffer();
		// With a score of 85 the text reads "...客户得分:85分，客户等级:" followed by the level; the product
		// part comes from product_tv, which holds invest_advice, and kind_tv is not included.
		sb.append("[101]").append("投资者风险承受能力评估结果确认书:客户得分:").append(getTextViewContent(R.id.point_tv)).append("，客户等级:")
				.append(getTextViewContent(R.id.level_tv)).append("，客户投资期限:").append(getTextViewContent(R.id.time_limit_tv)).append("，客户投资品种:")
				.append(getTextViewContent(R.id.product_tv));

		TradeRequestAPI.requestSTAMark(sb.toString(), mHandler);
	}
	
	private void initData() {
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		// With no session, the name and account views keep their layout text.
		if (session != null) {
			setTextViewData(R.id.user_name_tv, session.getUserInfo().get("client_name"));
			setTextViewData(R.id.account_tv, session.getUserInfo().get("fund_account"));
		}
				
		// When the extra is absent, string concatenation shows the text "null分".
		setTextViewData(R.id.point_tv, getIntent().getStringExtra("risk_total_score") + "分");
		setTextViewData(R.id.product_tv, getIntent().getStringExtra("invest_advice"));
		
		request();
	}
	
	private String getTextViewContent(int id) {
		TextView pwdTextView1 = (TextView) findViewById(id);
		CharSequence s = pwdTextView1.getText();
		if (!TextUtils.isEmpty(s)) {
			return s.toString();
		} else {
			return "";
		}
	}
	
	private void request() {
		// 272 is the function id that mHandler matches on to route the reply.
		TradePacket data = new TradePacket(272);
		TradeRequestAPI.sendJYrequest(data, mHandler);
	}
	
	/**
	 * 用户交易参数
	 * 
	 * @param packet
	 */
	private void handPacket272(TradePacket packet) {
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (session != null) {
			// Stores the whole reply as the user preference and copies prof_flag into user info,
			// so later reads of the session see it.
			session.setUserPreferenceMsg(packet);
			session.getUserInfo().put("prof_flag", packet.getInfoByParam("prof_flag"));
		}
		
		setTextViewData(R.id.level_tv, Tools.getCorpRiskName(packet.getInfoByParam("corp_risk_level")));
		setTextViewData(R.id.time_limit_tv, TradeTools.getInvestTerm(packet.getInfoByParam("en_invest_term")));
		setTextViewData(R.id.kind_tv, TradeTools.getInvestKind(packet.getInfoByParam("en_invest_kind")));
	}
	
	private void setTextViewData(int id, String text) {
		((TextView)findViewById(id)).setText(text);
	}
	
	/**
	 * 接口返回
	 */
	private HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			// Replies with any other function id are ignored, including the one for the mark
			// request.
			if (event.getFunctionId() == 272) {
				final TradePacket packet = new TradePacket(event.getMessageBody());
				// The packet is parsed here, and the views are updated only in the Runnable posted
				// to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						handPacket272(packet);
					}
				});
			}
		}
		
		@Override
		public void errorResult() {
		}
	};
	
	@Override
	public CharSequence getCustomeTitle() {
		return "评估结果确认";
	}
}

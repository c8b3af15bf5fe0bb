/*
 * Shows the user's stored risk assessment: each resume sends a 272 query, and the reply fills five
 * text views with investment kind, term, risk level, and the evaluation start and end dates. A
 * header text button lets the user redo the assessment. Under Tools.isHXZQ it opens a configured
 * web page; otherwise it opens the built-in assessment page.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * 显示已评测结果（来自查询接口的结果）
 *
 */
public class STAdequacyShowAssessmentResultActivity extends AbstractTradeActivity{
	
	private Button accountButton;
	private HsHandler mHandler = new HsHandler() {
		
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			TablePacket tablePacket = new TablePacket(event.getMessageBody());
			// Other function ids are ignored. Kind and term codes are turned into labels by
			// TradeTools, while the dates and the level name are shown as returned.
			if(event.getFunctionId() == 272){
	      	    setTextViewData(R.id.touzi_kind, TradeTools.getInvestKind(tablePacket.getInfoByParam("en_invest_kind")));
  	    		setTextViewData(R.id.touzi_time, TradeTools.getInvestTerm(tablePacket.getInfoByParam("en_invest_term")));
  	    		setTextViewData(R.id.pingce_time, tablePacket.getInfoByParam("corp_begin_date"));
  	    		setTextViewData(R.id.touzi_type, tablePacket.getInfoByParam("corp_risk_level_name"));
  	    		setTextViewData(R.id.pingce_end_time, tablePacket.getInfoByParam("corp_end_date"));
			}
		}
		
		@Override
		public void errorResult() {
		}
		
	};
	
	
	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.stadequacy_activity, getMainLayout());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Querying on every resume, not just once, refreshes the figures when the user comes back
		// from a retest.
		request272();
	}
	
	@Override
	protected void createTitleView(){
		super.createTitleView();
		
		// The tag "head_text" is what onHeaderClick matches to start the retest.
		HeaderTypeName typeName = new HeaderTypeName("head_text", this.getResources().getString(R.string.retry_test));
		mHeaderView.setButtons(1, typeName);
	}
	
	@Override
	public void onHeaderClick(String tag) {
		super.onHeaderClick(tag);
		if("head_text".equals(tag)){
			if(Tools.isHXZQ())
			{
				Intent intent = new Intent();
				String url = HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url");
				intent.putExtra("key_url", url);
				intent.putExtra("activity_title_key", "示例掌厅");
				TradeForwardUtils.forwardForResult(this, "1-826", intent);
			}else
			{
				TradeForwardUtils.forward(this, "1-21-4-27-1");
			}
		}
	}
	
    private void setTextViewData(int itemId, String text){
    	// Text that Tools.isEmpty rejects is shown as "--", so a missing field never leaves a view
    	// blank.
    	if(Tools.isEmpty(text)){
    	    ((TextView)this.findViewById(itemId)).setText("--");
    	}else{
    	    ((TextView)this.findViewById(itemId)).setText(text);
    	}
    }
	
    /**
     * 发送请求272，查询风险能力评测结果
     */
	private void request272() {
		// This uses the same 272 function id the handler checks for when the reply arrives.
		TablePacket tablePacket = new TablePacket(103, 272);
		TradeRequestAPI.sendJYrequest(tablePacket, mHandler);
	}
	
	
}

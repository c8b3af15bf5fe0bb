/*
 * Shows the customer's risk level and assessment end date, requesting function 415 every time the
 * screen resumes. requestData picks the 112 or 103 packet from the session type, and mHandler
 * writes the reply into the two text views. The header button opens a configured web page for
 * HXZQ, or otherwise the assessment item "1-21-4-27-1", and onResume then reloads the data when
 * the user returns.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TradeMainInterface;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

public class STAdequacyQuery extends AbstractTradeActivity implements TradeMainInterface {

    private TextView corpEndDate;
    private TextView corpRiskLevel;
    /**
     * Template for the end date line. Each reply fills a copy of it, so {corpEndDate} stays
     * here for every later reply.
     */
    private String corpEndDateStrhtml = "<font color ='#9B9B9B' size='28px'>风险评测到期日期为</font>" + "<font color ='#f24957' size='28px'>{corpEndDate}</font>" + "<br/><font color ='#9B9B9B' size='28px'>请在此日期前再次参加风险评测</font>";

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        corpRiskLevel = (TextView) findViewById(R.id.corp_risk_level);
        corpEndDate = (TextView) findViewById(R.id.corp_end_date);
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        View.inflate(context, R.layout.adequacy_query_activity, getMainLayout());
    }

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.adequacy_query);
    }
    @Override
    protected void onResume() {
        // Requesting on every resume makes a retaken assessment show up when the user returns
        // here.
        super.onResume();
        requestData();
    }
    /**
     * Margin sessions are checked first, and stock sessions use 103.
     */
    private void requestData(){
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if(session.isMarginType()){
            packet = new TablePacket(112, 415);
        }else if(session.isStockType()){
            packet = new TablePacket(103, 415);
        }
        TradeRequestAPI.sendJYrequest(packet,mHandler);
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        // The "head_text" key is what onHeaderClick matches to start the retake.
        HeaderTypeName headerTypeName = new HeaderTypeName("head_text", getResources().getString(R.string.retry_test));
        mHeaderView.setButtons(1, headerTypeName);
    }

    @Override
    public void onHeaderClick(String key) {
        if ("head_text".equals(key)) {
            Intent intent = new Intent();
            if(Tools.isHXZQ()){
                intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
                intent.putExtra("activity_title_key", "掌上营业厅");
                TradeForwardUtils.forwardForResult(this, "1-826", intent);
            }else{
                intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-4-27-1"));
                TradeForwardUtils.forward(this, "1-21-4-27-1", intent);
            }

        }
        super.onHeaderClick(key);
    }

    private Handler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent netWorkEvent = (INetworkEvent) msg.obj;
            if (netWorkEvent != null) {
                if (netWorkEvent.getFunctionId() == 415) {
                    TablePacket tablePacket = new TablePacket(netWorkEvent.getMessageBody());
                    String endDate = tablePacket.getInfoByParam("corp_end_date");
                    String riskName = tablePacket.getInfoByParam("corp_risk_level_name");
                    corpRiskLevel.setText(riskName);
                    // A formatted value of "0" or an empty raw date counts as no date. HXZQ hides
                    // the line in that case, while other builds still show the template with
                    // formatEndDate inserted.
                    String formatEndDate = TradeTools.formatDate(endDate,"yyyy.MM.dd");
                    if(formatEndDate.equals("0") || TextUtils.isEmpty(endDate)){
                        if(Tools.isHXZQ()){
                            corpEndDate.setVisibility(View.GONE);
                        }else{
                            corpEndDate.setText(Html.fromHtml(corpEndDateStrhtml.replace("{corpEndDate}", formatEndDate)));
                        }
                    }else{
                        corpEndDate.setText(Html.fromHtml(corpEndDateStrhtml.replace("{corpEndDate}", formatEndDate)));
                    }


                }
            }
        }

        @Override
        public void errorResult() {

        }
    };

}

/*
 * Shows the UK protocol popup and, on confirmation, sends a library UkSignPacket or
 * MarginUkSignPacket through RequestAPI.sendJYrequest, with only the stock account taken from the
 * Intent. The session is read from the current trade config at click time and again in the reply
 * handler, so no setSession call is needed. A successful reply for function 28956 appends "F" to
 * the cached rights under the Intent's exchange_type and stcok_account, closes the popup and
 * reports SignType.UK to the listener.
 */
package com.wellebex.winner.trade.biz.sign;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.uk.MarginUkSignPacket;
import com.wellebex.armo.sdk.common.busi.uk.UkSignPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.base.BaseProtocolPopwindow;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.Map;

public class UkProtocolPopwindow extends BaseProtocolPopwindow{
    private SignListener listener;
    public UkProtocolPopwindow(AbstractTradeActivity activity, Intent intent) {
        super(activity, intent);
    }

    public void setUkProtocolListener(SignListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        UkSignPacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if(session.isStockType()) {
            packet = new UkSignPacket();
        } else if(session.isMarginType()) {
            packet = new MarginUkSignPacket();
        }
        packet.setStockAccount(getIntent().getStringExtra("stcok_account"));
        RequestAPI.sendJYrequest(packet, mHandler);
    }

    Handler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			// A rejected reply only shows the error text in a dialog; the popup stays open.
			if (event.getReturnCode() == 0 && event.getErrorNo().equals("0")) { // 处理成功
				switch (event.getFunctionId()) {
					case 28956:
						TradeTools.showOpenSuccessToast(mActivity, "开通成功");
						//更新缓存
						String exchangeType = getIntent().getStringExtra("exchange_type");
						String stockAccount = getIntent().getStringExtra("stcok_account");
						Map<String, String> curHolderRightsMap = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getCurHolderRightsMap();
						String getCurrentRight = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getCurHolderRightsMap().get(exchangeType+"_"+stockAccount)+"F";
						curHolderRightsMap.put(exchangeType+"_"+stockAccount, getCurrentRight);
						// dismiss() sends cancelSubmit to the listener before signSuccess is
						// reported.
						dismiss();
						if (listener != null) {
							listener.signSuccess(SignType.UK);
						}
						break;
					default:
						break;
				}
			} else {
				Tools.showSimpleDialog(mActivity, event.getErrorInfo());
			}
		}

		@Override
		public void errorResult() {
		}
	};

    /**
     * Every close through this method, including the one after a successful sign, reports
     * cancelSubmit to a registered listener.
     */
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.cancelSubmit();
        }
    }
}

package com.wellebex.winner.trade.eventbus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.inter.TradeOnClickListener;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

/**
 * Click handler that forwards the stored intent to the screen named by its "activity_id" extra.
 */
final class TradeDispatcher$1 implements TradeOnClickListener.OnTradeClick {
    final TradeDispatcher dispatcher;
    final Intent intent;

	TradeDispatcher$1(TradeDispatcher dispatcher, Intent intent) {
        this.dispatcher = dispatcher;
        this.intent = intent;
    }

    @Override
	public final void onTradeClick(Context context, Bundle savedinstance, boolean isLogin) {
        // "activity_id" must be present; a null value throws on equals.
        String activityId = intent.getStringExtra("activity_id");
        if (activityId.equals("1-21-9-1-5")) {
            Stock stock = (Stock) intent.getSerializableExtra("stock");
            Intent iExchangePassword = new Intent();
            iExchangePassword.putExtra("tradeType", 3);

            // Logged in: when Tools.isXSD(), open 1-21-4-5 directly, otherwise go through 1-21-1
            // with 1-21-4-5 as the next screen. Not logged in: forward straight to 1-21-4-5
            // without the stock.
            if (isLogin) {
                iExchangePassword.putExtra("stock", stock);
                iExchangePassword.putExtra("hsactivity_id", "1-6");

                if (Tools.isXSD()) {
                    TradeForwardUtils.openTradeActivity(HsActivityManager.getInstance().getTopActivity(),
                            "1-21-4-5", iExchangePassword);

                } else {
                    iExchangePassword.putExtra("from_activity_id", "1-21-4-5");

                    TradeForwardUtils.forward(HsActivityManager.getInstance().getTopActivity(),
                            "1-21-1", iExchangePassword);

                }

            }
            else {

                TradeForwardUtils.forward(HsActivityManager.getInstance().getTopActivity(),
                        "1-21-4-5", iExchangePassword);
            }

        }
		else if (activityId.equals("1-21-39-3")) {
			int type = 2;
			//沪港通存量查询
			intent.putExtra("index", type);

			TradeForwardUtils.openTradeActivity(
					HsActivityManager.getInstance().getTopActivity(), "1-21-39",
					intent);

		}
		else if (activityId.equals("1-21-58-3")) {
			int type = 2;
			//深港通存量查询
			intent.putExtra("index", type);

			TradeForwardUtils.openTradeActivity(
					HsActivityManager.getInstance().getTopActivity(), "1-21-58",
					intent);

		}
		else {
			TradeForwardUtils.openTradeActivity(
					HsActivityManager.getInstance().getTopActivity(), activityId,
					intent);
		}

	}
}

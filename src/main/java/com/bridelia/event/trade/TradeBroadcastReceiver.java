/*
 * Listens for broadcasts and starts MainActivity for the account-opening request. It uses the same
 * type 0 extras as the HCOpenAccount launch.
 */
package com.bridelia.event.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvora.app.sjkh.MainActivity;

public class TradeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the "bridelia_deal_lib" action whose "intent" extra equals "openAccount" is handled.
        // All other broadcasts are ignored.
        if (intent.getAction().equals("bridelia_deal_lib")) {
            if (intent.hasExtra("intent")) {
                String str = intent.getStringExtra("intent");
                if ("openAccount".equals(str)) {
                    // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
                    // Activity, and starting an activity from such a context needs a new task.
                    Intent  i = new Intent(context,MainActivity.class);
                    i.putExtra("type",0);
                    i.putExtra(MainActivity.CRHParam.IS_SHOW_CLOSE_TIP.getName(), true);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("channel","xgw");
                    i.putExtra("commission","万2.5");

                    i.putExtra(MainActivity.CRHParam.PARAM_STATUS_BAR_COLOR_INT.getName(), -1885643);
                    context.startActivity(i);
                }
            }
        }
    }
}

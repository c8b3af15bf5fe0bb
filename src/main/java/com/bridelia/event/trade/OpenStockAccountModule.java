/*
 * Provides a React Native module named "HCOpenAccount" whose launch method starts MainActivity
 * with type 0 and fixed extras: the close tip flag, channel, commission and a status bar color.
 * Neither the map nor the callback passed to launch is read.
 */
package com.bridelia.event.trade;

import android.content.Intent;

import com.torvora.app.sjkh.MainActivity;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.bridelia.event.utils.LogUtils;

public class OpenStockAccountModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext mContext;

    public OpenStockAccountModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "HCOpenAccount";
    }

    @ReactMethod
    public void launch(ReadableMap obj, final Callback callback) {

          LogUtils.e("进入开户SDK————————————");

        // The current activity serves both as the Intent's context and as the launcher, so launch
        // relies on a foreground activity existing.
        Intent  intent = new Intent(getCurrentActivity(),MainActivity.class);
        intent.putExtra("type",0);
        intent.putExtra(MainActivity.CRHParam.IS_SHOW_CLOSE_TIP.getName(), true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("channel","xgw");
        intent.putExtra("commission","万2.5");

        // 状态栏颜色 0xFFE33A35
        intent.putExtra(MainActivity.CRHParam.PARAM_STATUS_BAR_COLOR_INT.getName(), -1885643);
        getCurrentActivity().startActivity(intent);

    }
}

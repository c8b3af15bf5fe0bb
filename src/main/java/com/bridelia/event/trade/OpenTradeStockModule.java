/*
 * Provides a React Native module named "HCTradeManager" whose entry points open trade-related
 * screens. openZTUI, openZQZHBKUI and openKCB start MainActivity with type 1, 4 and 6. launch
 * forwards to a trade entry through ForwardUtils, and openLiCai opens the JHWebViewManager web
 * view after syncing its login state with the current trade session. The constructor saves the
 * context in a static field and registers the instance with MainActivity as its BaseEventListener.
 * Through that listener openExtraModule calls QaHelper.openQa, while the activity-event callbacks
 * and callOtherLogin do nothing.
 */
package com.bridelia.event.trade;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.torvora.app.sjkh.MainActivity;
import com.torvora.app.sjkh.interf.BaseEventListener;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.ForwardUtils;
import com.solneria.core.JHWebViewManager;
import com.bridelia.common.utils.QaHelper;

import java.util.HashMap;
import java.util.Map;

public class OpenTradeStockModule extends ReactContextBaseJavaModule implements ActivityEventListener, BaseEventListener {

    private static final String TAB ="OpenTradeStockModule......";

    /**
     * These fields are static, so all instances share them and each new construction overwrites
     * mContext.
     */
    static ReactApplicationContext mContext ;
    static Callback openTradeCallback;
    static Callback successCallback;

    public OpenTradeStockModule(ReactApplicationContext reactContext) {
        super(reactContext);

        mContext = reactContext;

        // Registration happens in the constructor, so MainActivity can deliver listener calls such
        // as openExtraModule only after this module has been created.
        MainActivity.setBaseEventListener(this);
    }

    @Override
    public String getName() {
        return "HCTradeManager";
    }

    @ReactMethod
    public void destory() {
    }

    @ReactMethod
    public void openZTUI(){
        // Carries the same extras as the HCOpenAccount launch; only the type value differs.
        Intent   intent = new Intent(getCurrentActivity(), MainActivity.class);

        intent.putExtra("type",1);
        intent.putExtra(MainActivity.CRHParam.IS_SHOW_CLOSE_TIP.getName(), true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("channel","xgw");
        intent.putExtra("commission","万2.5");

        intent.putExtra(MainActivity.CRHParam.PARAM_STATUS_BAR_COLOR_INT.getName(), -1885643);
        getCurrentActivity().startActivity(intent);

    }

    @ReactMethod
    public void openZQZHBKUI(){
        Log.i("进入SDK44","success:");
        Intent   intent = new Intent(getCurrentActivity(), MainActivity.class);

        // Unlike type 1, this screen is started without channel or commission extras.
        intent.putExtra("type",4);
        intent.putExtra(MainActivity.CRHParam.IS_SHOW_CLOSE_TIP.getName(), true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivity.CRHParam.PARAM_STATUS_BAR_COLOR_INT.getName(), -1885643);

        getCurrentActivity().startActivity(intent);

    }

    @ReactMethod
    public void openKCB(){
        Intent   intent = new Intent(getCurrentActivity(), MainActivity.class);

        // Carries a commission extra but no channel extra.
        intent.putExtra("type",6);
        intent.putExtra(MainActivity.CRHParam.IS_SHOW_CLOSE_TIP.getName(), true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("commission","万2.5");

        intent.putExtra(MainActivity.CRHParam.PARAM_STATUS_BAR_COLOR_INT.getName(), -1885643);
        getCurrentActivity().startActivity(intent);

    }


    @ReactMethod
    public void openLiCai(ReadableMap obj,Callback successCallback) {



        // Every call logs the web view out first. It logs in again only for a session that is
        // neither margin nor option type, while null sessions and margin or option sessions open
        // the page without login.
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        JHWebViewManager.getInstance().logout();
        if(session != null){
            if(session != null  && (session.isMarginType()||session.isOptionType())){
                JHWebViewManager.getInstance().push(getCurrentActivity(),"",null);
            }else{
                // The login map is built from the session. The user info values are read under the
                // keys "id_no" and "moblie_telephone" exactly as spelled.
                Map<String,Object> thirdInfo = new HashMap<>();
                thirdInfo.put("name",session.getUserName());
                thirdInfo.put("idNo",session.getUserInfo().get("id_no"));
                thirdInfo.put("mobile",session.getUserInfo().get("moblie_telephone"));
                thirdInfo.put("bankAccount",session.getFundAccount());
                Log.i("已登录-1","success");
                JHWebViewManager.getInstance().login(thirdInfo);
                JHWebViewManager.getInstance().push(getCurrentActivity(),"",null);
            }
        }else{
            JHWebViewManager.getInstance().push(getCurrentActivity(),"",null);
        }


    }



    @ReactMethod
    public void launch(ReadableMap obj,Callback successCallback) {

        // obj is only logged and successCallback is never invoked; the fixed code "1-2-1" selects
        // the forwarding target.
        Log.i("进入SDK33","success:"+obj);
        // 调用交易入口
        ForwardUtils.forward(getCurrentActivity(),"1-2-1");

    }

    @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void onNewIntent(Intent intent) {

        }

    @Override
    public void callOtherLogin() {

    }

    @Override
    public void openExtraModule(String moduleName) {

        // moduleName is not examined, so every requested module name opens the same QA screen.
        QaHelper.openQa(getCurrentActivity());

    }
}

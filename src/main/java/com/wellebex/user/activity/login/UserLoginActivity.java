/*
 * Shows the login screen by placing one of two login fragments into R.id.user_login_container,
 * chosen by Tools.isSXZQ(), and takes that fragment's results through LoginCallback. loginSuccess
 * posts bus events, may start the pbox account-type request and sets a result when the caller
 * asked for one. forward then closes the screen and routes on through openHome. nextActivityId is
 * read from the launching intent when the page is set up, so openHome relies on onWellebexInitPage
 * having run first. notSetPassword is the other exit: it goes to password setup unless
 * Tools.isHCED() is true, and closes this screen either way.
 */
package com.wellebex.user.activity.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.SettingPasswordActivity;
import com.wellebex.user.activity.login.sx.SxUserLoginFragment;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.PboxUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UserLoginActivity extends AbstractBaseActivity implements LoginCallback {
    /**
     * Target screen id from the "next_activity_id" extra; null when the caller passed none, in
     * which case openHome just closes.
     */
    private String nextActivityId = null;

    @Override
    protected void onWellebexInitPage() {
        // The same check picks the soft-input mode and the title style, so the fragment, window
        // and title always follow one branch.
        AbstractBaseFragment fragment = Tools.isSXZQ() ? SxUserLoginFragment.newInstance() : UserLoginFragment.newInstance();
        nextActivityId = getIntent().getStringExtra("next_activity_id");
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.user_login_container, fragment);
        transaction.commit();
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup layout) {
        if (Tools.isSXZQ()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        View.inflate(context, R.layout.user_login_activity, mLayout.getContent());
    }

    /**
     * Sends an asynchronous GET with the phone number and the configured client_id. On a
     * successful, non-empty reply, pbox_type is read from the JSON, stored as runtime config
     * "pbox_account_type" and passed to PboxUtils. A failed request or a reply that does not parse
     * leaves the stored value unchanged.
     */
    private void requestPboxAccountType(String telephone) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile_tel", telephone);
        String cliend_id = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");
        params.put("service_version", "6.4.3.0");
        params.put("client_id", cliend_id);
        OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/client/pbox/get"), params, new FailureCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String json = response.body().string();
                    if(!TextUtils.isEmpty(json)){
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String pbox_type = JSONUtils.getString(jsonObject,"pbox_type");
                            HsConfiguration.getInstance().getRuntimeConfig().setConfig("pbox_account_type",pbox_type);
                            PboxUtils.initUserPboxData(pbox_type);
                        } catch (JSONException e) {

                        }
                    }
                }
                // The base callback runs last, after the body has been read and parsed.
                super.onResponse(call, response);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Chooses where to go once login is done; every branch ends by finishing this activity. With
     * "for_result" set, the caller just gets RESULT_OK. Otherwise icon data is rebroadcast
     * locally, or nextActivityId is followed. Example: "1-21-1" with "my_hold_page" false opens
     * the trade screen with a null id, while "1-21-5" passes its id as it is.
     */
    private void openHome() {
        if (getIntent().getBooleanExtra("for_result", false)) {
            // Returns the launching intent, with all its extras, as the result data.
            setResult(RESULT_OK,getIntent());
        } else {
            if (getIntent().getSerializableExtra("icon_home_data") != null) {
                Intent intent = new Intent("com.wellebex.hsnet.maidanbao.local.homeiconjump");
                intent.putExtra("icon_home_data", getIntent().getSerializableExtra("icon_home_data"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                return;
            } else if (nextActivityId != null && !TextUtils.isEmpty(nextActivityId)) {
                // Ids under "1-21" go to the trade screen and return early. Any other id goes
                // through ForwardUtils.forward and then reaches the finish below.
                if (nextActivityId.startsWith("1-21") || nextActivityId.equals("1-21-4-14-10")) {
                    finish();
                    boolean fromhold = getIntent().getBooleanExtra("my_hold_page",false);
                    if(nextActivityId.equals("1-21-1")&&!fromhold){
                        //交易目录页传null
                        ForwardUtils.openTradeActivity(this, null, getIntent());
                    }else{
                        ForwardUtils.openTradeActivity(this, nextActivityId, getIntent());
                    }
                    return;
                } else {
                    ForwardUtils.forward(this, nextActivityId);
                }
            }
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TDTools.onClickEvent(this, "TD100001");
        TDTools.onPageStart(this, "TD600014");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TDTools.onPageEnd(this, "TD600014");
        // Posted on every pause, not only when the screen closes, so receivers may get it more
        // than once.
        EventExcute.getDefault().post(new EventMsg(null, true, "注册激活界面关闭", "19"));
    }

    @Override
    protected void createTitleView() {
        if(Tools.isSXZQ()) {
            super.createTitleView();
        }else {
            preCreateTitleView();
        }
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "登录";
    }

    /**
     * Does not close the screen; navigation is left to forward or notSetPassword. The UPAdv event
     * is posted only when "UPAdvTAG" is present and "UPAdvTYPE" equals 1.
     */
    @Override
    public void loginSuccess(String telephone) {
        if(PboxUtils.isHTPboxMode()){
            requestPboxAccountType(telephone);
        }
        if (getIntent().hasExtra("UPAdvTAG") && getIntent().getIntExtra("UPAdvTYPE", 0) == 1) {
            try {
                EventAction eventAction = new EventAction("message_sx_module", "upadv_set_login");
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("UPAdvTYPE",1);
                json.put("UPAdvTAG",getIntent().getStringExtra("UPAdvTAG"));
                eventAction.setEventObj(json);
                EventBus.getDefault().post(eventAction);
            } catch (org.json.JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
        if (Tools.isSXZQ()) {
            EventAction eventAction = new EventAction("message_sx_module", "message_connect");
            eventAction.setEventObj(true);
            EventBus.getDefault().post(eventAction);
        }
        // Sets the result before the screen finishes, so a caller that passed "callbackCode" gets
        // RESULT_OK even when openHome takes a branch that does not set a result.
        if (getIntent().hasExtra("callbackCode")) {
            setResult(RESULT_OK,getIntent());
        }
    }

    @Override
    public void forward() {
        openHome();
    }

    @Override
    public void notSetPassword() {
        if (!Tools.isHCED()) {
            Intent intent = new Intent(this, SettingPasswordActivity.class);
            intent.putExtra("FROM_WHERE", 0);
            // Passes on all extras from the login intent, so the password screen sees the same
            // routing data, such as "next_activity_id".
            intent.putExtras(getIntent());
            startActivity(intent);
        }
        finish();
    }
}

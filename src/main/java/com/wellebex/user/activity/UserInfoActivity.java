/*
 * Shows the signed-in user's profile: the masked phone number, entries to change phone or
 * password, account binding, and a logout button. initView hides the binding entry unless the
 * "need_account_bind" parameter is set; initData fetches client info for the stored client_id and
 * keeps it in userExInfo, which the binding click reads later. The phone number shown comes from
 * the runtime "user_telephone" value, read again on every resume and replaced when the server
 * reports a different 11-character number. onResume and onPause bracket page-tracking calls with
 * the same page key.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.takingdata.TDTools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息-我的资料
 */
public class UserInfoActivity extends UserInfoAbstractActivity {

    private TextView tvPhoneNum;
    private FrameLayout flModifyPhoneNum;
    private FrameLayout flModifyPassword;
    private Button btExit;
    private FrameLayout accountBind;
    /**
     * Stays null until the info request succeeds; until then the bind-account click does nothing.
     */
    private UserInfoBean.UserExInfo userExInfo;

    @Override
    protected void initView() {
        tvPhoneNum = findViewById(R.id.TV_phone_num);
        flModifyPhoneNum = findViewById(R.id.FL_modify_phone_num);
        flModifyPassword = findViewById(R.id.FL_modify_password);
        btExit = findViewById(R.id.BT_exit);
        accountBind = findViewById(R.id.bind_account_lable);

        if (!HsConfiguration.getInstance().getParamConfig().getConfigBoolean("need_account_bind")) {
            accountBind.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.user_info_layout, getMainLayout());
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        title.setText("我的信息");
    }

    @Override
    protected void initData() {
        // The client id stored at login is sent as the client_id parameter of the info request.
        String clientId = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");
        OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/client/info/get"), "client_id", clientId, new FailureCallback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed only on a successful status; the callback runs off the UI
                // thread, which is why the view update below goes through runOnUiThread.
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    userExInfo = new Gson().fromJson(string, UserInfoBean.UserExInfo.class);

                    //每次拉取用户手机号和本地用户手机号对比，如果不同，修改手机号，并且设置web重新加载标志
                    String oldPhoneNum = HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone");

                    // Updates only when a number is already stored, differs from the server's, and
                    // the server's trims to 11 characters; then it stores the new number and sets
                    // the web reload flag to "0", which UserInfoWebActivity clears when it loads.
                    if (oldPhoneNum != null && !oldPhoneNum.equals(userExInfo.mobile_tel) && null != userExInfo.mobile_tel && userExInfo.mobile_tel.trim().length()==11) {
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", userExInfo.mobile_tel);
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The pattern keeps the first three and last four of eleven digits
                                // and masks the middle four, e.g. 12345678901 becomes 123****8901;
                                // text that does not match is shown unchanged.
                                tvPhoneNum.setText(userExInfo.mobile_tel.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                            }
                        });
                    }
                }
                super.onResponse(call, response);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phoneNum = HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone");
        // Without an 11-character stored number the text view keeps its previous content; the
        // untrimmed value is what gets masked.
        if (phoneNum != null && phoneNum.trim().length()==11) {
            tvPhoneNum.setText(phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
        // Started here and ended in onPause with the same key, so each visit is measured from
        // resume to pause.
        TDTools.onPageStart(this, "TD600015");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TDTools.onPageEnd(this, "TD600015");
    }

    @Override
    protected void initEvent() {
        flModifyPhoneNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 修改手机号
                Intent intent = new Intent(UserInfoActivity.this, ModifyPhoneNumAcitivity.class);
                startActivity(intent);
            }
        });

        flModifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改密码
                Intent intent = new Intent(UserInfoActivity.this, ModifyPasswordAcitivity.class);
                startActivity(intent);
            }
        });

        btExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出功能
                HsConfiguration.getInstance().getRuntimeConfig().setConfig("client_id", "");
                HsActivityManager.getInstance().finishAllTradeActivity();
                HsConfiguration.getInstance().getTradeConfig().offAllStockTrade();
                HsConfiguration.getInstance().getTradeConfig().clearPboxAccount();
                HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");
                HsConfiguration.getInstance().getDataMan().getCache().setObject("pbox_user_param_limit", "");

                // Only on this branch is an EventAction carrying true posted to the default
                // EventBus before exiting.
                if (Tools.isSXZQ()) {
                    EventAction eventAction = new EventAction("message_sx_module", "message_connect");
                    eventAction.setEventObj(true);
                    EventBus.getDefault().post(eventAction);
                }
                exit();
            }
        });

        accountBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userExInfo == null) {
                    return;
                }
                Intent intent = new Intent(UserInfoActivity.this, AccountBindActivity.class);
                //手机号中间四位打码
                intent.putExtra("phone_number", userExInfo.mobile_tel.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
                startActivity(intent);
            }
        });
    }

}

/*
 * Sets the account password and then sends the user on. The FROM_WHERE extra decides where the
 * phone number comes from (the runtime config for 0 and any other value, the intent for 1). It
 * also decides whether the skip button shows and which TDTools events are reported. The finish
 * button checks the two entries and PATCHes the password, number and client id to /client/pwd/set,
 * then calls openHome on success; for value 1 in PBox mode it also fetches the PBox account type.
 * openHome either returns a result or forwards to next_activity_id before finishing.
 */
package com.wellebex.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.toast.ToastHelper;
import com.wellebex.hs_person.R;
import com.wellebex.user.utils.HsCustomTextWatcher;
import com.wellebex.user.utils.UserUtils;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.PboxUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置账号密码页面。
 */
public class SettingPasswordActivity extends UserInfoAbstractActivity {

    private EditText etPassword;
    private EditText etAgainPassword;
    private Button btFinish;

    /**
     * Target page id from the next_activity_id extra; when it is null or empty, openHome only
     * finishes.
     */
    private String nextActivityId;
    //判断是从注册页面转向此界面，还是从设置界面跳转过来的。
    private int mFromWhere;
    /**
     * These three are filled in initData, from the intent or the runtime config depending on
     * mFromWhere.
     */
    private String clientId;
    private String verifyNum;
    private String mobileTel;


    @Override
    protected void initView() {
        btFinish = (Button) findViewById(R.id.BT_finish);
        etPassword = (EditText) findViewById(R.id.ET_password);
        etAgainPassword = (EditText) findViewById(R.id.ET_again_password);
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        title.setText(R.string.setting_password);
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.user_setting_password_layout, mLayout.getContent());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        nextActivityId = intent.getStringExtra("next_activity_id");
        // Defaults to -1 when the extra is missing, which takes the last branch below.
        mFromWhere = intent.getIntExtra("FROM_WHERE", -1);
        // Value 0 takes the number from the runtime config, hides the left title button, shows the
        // right one labeled skip, and reports an event.
        if (mFromWhere == 0) {
            clientId = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");
            mobileTel = HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone");
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(getResources().getString(R.string.skip));
            TDTools.onClickEvent(SettingPasswordActivity.this, "TD100006");
        } else if (mFromWhere == 1) {
            clientId = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");
            verifyNum = intent.getStringExtra("verify_num");
            mobileTel = intent.getStringExtra("mobile_tel");
            TDTools.onClickEvent(SettingPasswordActivity.this, "TD200008");
        } else {
            clientId = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");
            mobileTel = HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone");
        }
        //设定标题
        title.setText(getResources().getString(R.string.setting_password));
    }

    @Override
    protected void initEvent() {
        // For values 0 and 1, each entry field gets an HsCustomTextWatcher with its own event id;
        // other values attach none.
        if (mFromWhere == 0) {
            etPassword.addTextChangedListener(new HsCustomTextWatcher(SettingPasswordActivity.this, "TD100007"));
            etAgainPassword.addTextChangedListener(new HsCustomTextWatcher(SettingPasswordActivity.this, "TD100008"));
        } else if (mFromWhere == 1) {
            etPassword.addTextChangedListener(new HsCustomTextWatcher(SettingPasswordActivity.this, "TD200009"));
            etAgainPassword.addTextChangedListener(new HsCustomTextWatcher(SettingPasswordActivity.this, "TD200010"));
        }
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFromWhere == 1) {
                    TDTools.onClickEvent(SettingPasswordActivity.this, "TD200011");
                }
                // Both entries are trimmed before the checks, so spaces at either end are neither
                // validated nor sent.
                final String password = etPassword.getText().toString().trim();
                String againPassword = etAgainPassword.getText().toString().trim();
                // 密码合法性
                if (!UserUtils.isValidPassword(password)) {
                    ToastHelper.showInvilidPassword();
                    return;
                }
                // 两次密码是否一致
                if (!password.equals(againPassword)) {
                    ToastHelper.showUnEqualsPassword();
                    return;
                }
                Map<String, String> postData = new HashMap<String, String>();
                postData.put("password", password);
                postData.put("mobile_tel", mobileTel);
                postData.put("client_id", clientId);
                // The PATCH is asynchronous, so the PBox step below runs without waiting for this
                // reply.
                OkHttpUtils.patchEnqueue(ServerAddr.getServerAddr("/client/pwd/set"), postData, new FailureCallback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a 2xx reply reports the event, shows success and calls openHome; on
                        // any other status the page stays open.
                        if (response.isSuccessful()) {
                            if (mFromWhere == 0) {
                                TDTools.onClickEvent(SettingPasswordActivity.this, "TD100016");
                            } else if (mFromWhere == 1) {
                                TDTools.onClickEvent(SettingPasswordActivity.this, "TD200012");
                            }
                            String json = response.body().string();
                            new Gson().fromJson(json, UserInfoBean.Result.class);
                            ToastHelper.showSuccess();
                            openHome();
                        }
                        // Runs for every response, successful or not, before the base callback.
                        HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload",  "0");
                        super.onResponse(call, response);
                    }
                });
                // Only for value 1 and only in PBox mode; the lookup is sent right after the
                // password request is queued.
                if (mFromWhere == 1) {
                    if (PboxUtils.isHTPboxMode()) {
                        requestPboxAccountType(mobileTel);
                    }
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip reports two events and then goes on through openHome, just as a successful
                // save does.
                TDTools.onClickEvent(SettingPasswordActivity.this, "TD100009");
                TDTools.onClickEvent(SettingPasswordActivity.this, "TD100010");
                openHome();
            }
        });
    }

    private void requestPboxAccountType(String telephone) {
        // Sends mobile_tel as the request parameter.
        OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/client/pbox/get"), "mobile_tel", telephone, new FailureCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    // An empty body, a non-2xx status or invalid JSON (the exception is dropped)
                    // leaves pbox_account_type unchanged.
                    if (!TextUtils.isEmpty(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String pbox_type = JSONUtils.getString(jsonObject, "pbox_type");
                            // The pbox_type value is stored under pbox_account_type and then
                            // passed to PboxUtils.initUserPboxData.
                            HsConfiguration.getInstance().getRuntimeConfig().setConfig("pbox_account_type", pbox_type);
                            PboxUtils.initUserPboxData(pbox_type);
                        } catch (JSONException e) {
                        }
                    }
                }
                super.onResponse(call, response);
            }
        });
    }

    private void openHome() {
        // When for_result is set, the target id is ignored: RESULT_OK is set with the incoming
        // intent and the page finishes.
        boolean forResult = getIntent().getBooleanExtra("for_result", false);
        if (forResult) {
            setResult(Activity.RESULT_OK, getIntent());
        } else if (nextActivityId != null
                && !TextUtils.isEmpty(nextActivityId)) {
            // Ids starting with "1-21" (such as "1-2103") and the two general_stock ids finish
            // this page first, then open the trade page with the incoming intent. They return
            // early so finish is not called twice.
            if (nextActivityId.startsWith("1-21") || "general_stock_query".equals(nextActivityId) || "general_stock_other".equals(nextActivityId)) {
                finish();
                getIntent().getBooleanExtra("my_hold_page", false);
                ForwardUtils.openTradeActivity(this, nextActivityId, getIntent());
                return;
            } else if (nextActivityId.equals("1-62")) {
                ForwardUtils.openTradeActivity(this, "1-62", getIntent());
            } else {
                ForwardUtils.forward(this, nextActivityId);
            }
        }
        // Reached on every path except the early return above.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Main page of the user center. init inflates the layout, puts UserInfoHeadView on top, wires each
 * entry to onClick and shows or hides entries by configuration and Tools flags. onResume redraws
 * the logged-in or logged-out state from the stored client_id and, when logged in, fetches client
 * info to show a masked phone number. onClick dispatches on the view id; the login path asks the
 * server whether a password is set, and PasswordCheckCallback opens one of two Activities from the
 * answer. onPause ends the page timing that onResume starts.
 */
package com.wellebex.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.ServiceConfig;
import com.wellebex.common.constant.ConstantValue;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.SettingPasswordActivity;
import com.wellebex.user.activity.UserInfoActivity;
import com.wellebex.user.dialog.UserCallMobileDialog;
import com.wellebex.user.utils.UserUtils;
import com.wellebex.winner.business.base.BaseView;
import com.wellebex.winner.business.hswidget.CircleImageView;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.CRHHelper;
import com.wellebex.winner.business.webview.WebViewGeneralActivity;
import com.wellebex.winner.share.views.DialogInterface;
import com.wellebex.winner.share.views.UserShareBottomDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc : 用户中心主界面
 */
public class UserInfoMainView extends BaseView {

    /**
     * Shows either the login prompt or the masked phone number, set in onResume.
     */
    private TextView loginBtn;
    /**
     * Visible only when logged in; filled by initTime.
     */
    private TextView lastLoginTimeTv;
    private CircleImageView userIconCircleImageView;


    public UserInfoMainView(Context context, String url, Bundle data) {
        super(context, url, data);
        init();
    }

    @Override
    protected void init() {
        // Inflated without a parent; the header goes in at index 0 so it sits above the layout's
        // own rows.
        this.container = (ViewGroup) inflater.inflate(R.layout.user_info_main_view, null);
        container.addView(new UserInfoHeadView(context), 0);
        loginBtn = (TextView) findViewById(R.id.user_login);
        lastLoginTimeTv = (TextView) findViewById(R.id.last_login_time_tv);
        findViewById(R.id.quick_open_account).setOnClickListener(this);
        findViewById(R.id.zn_support).setOnClickListener(this);
        findViewById(R.id.business_process).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.tech_support).setOnClickListener(this);

        userIconCircleImageView = (CircleImageView) findViewById(R.id.user_icon);
        userIconCircleImageView.setOnClickListener(this);

        findViewById(R.id.active_special).setOnClickListener(this);
        findViewById(R.id.user_communication).setOnClickListener(this);

        // Calls equals on the config value, so is_ht_chatbot_open must be present; only the value
        // 1 shows the two entries.
        if (HsConfiguration.getInstance().getParamConfig().getConfig("is_ht_chatbot_open").equals("1")) {
            findViewById(R.id.active_special).setVisibility(View.VISIBLE);
            findViewById(R.id.user_communication).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.active_special).setVisibility(View.GONE);
            findViewById(R.id.user_communication).setVisibility(View.GONE);
        }

        loginBtn.setOnClickListener(this);

        // These flags hide three entries; for isHXZQ the block below sets them again, so where
        // both apply business_process ends visible and the later settings win.
        if (Tools.isYCZQ() || Tools.isDWZQ() || Tools.isZSZQ()||Tools.isHJZQ()) {
            findViewById(R.id.quick_open_account).setVisibility(View.GONE);
            findViewById(R.id.business_process).setVisibility(View.GONE);//业务办理
            findViewById(R.id.share).setVisibility(View.GONE);//分享赚钱
        }
        ServiceConfig serviceConfig = HsConfiguration.getInstance().getServiceConfig();
        String businessChatBot = ConstantValue.INTELLIGENT_CHAT_URL;
        if (Tools.isHXZQ()) {
            findViewById(R.id.quick_open_account).setVisibility(View.GONE);//极速开户
            findViewById(R.id.business_process).setVisibility(View.VISIBLE);//业务办理
            findViewById(R.id.share).setVisibility(View.GONE);//分享赚钱
            findViewById(R.id.zn_support).setVisibility(View.GONE);//智能客服
        } else {
            // In every other case the smart-support entry shows only if the service config grants
            // the chat URL that its click opens.
            findViewById(R.id.zn_support).setVisibility(serviceConfig.checkServicePermission(businessChatBot) ? View.VISIBLE : View.GONE);//智能客服
        }
    }

    /**
     * Reads the stored login time as yyyyMMddHHmmss; an empty value leaves the view's earlier
     * text, and a value that fails to parse is shown raw after the prefix.
     */
    private void initTime() {
        String last_login_time = HsConfiguration.getInstance().getRuntimeConfig().getConfig("last_login_time");
        if (!TextUtils.isEmpty(last_login_time)) {
            String date = "最近登录：" +
                    UserUtils.convertDateFormat(last_login_time, "yyyyMMddHHmmss", "yyyy.MM.dd HH:mm:ss");
            lastLoginTimeTv.setText(date);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the login text and the avatar land here. A non-blank client_id means logged in: it
        // reports an event and asks /client/pwd/isset with the client id and stored phone, and
        // PasswordCheckCallback handles the answer later. Otherwise it reports a different event
        // and forwards by route code.
        if (v.getId() == R.id.user_login || (v.getId() == R.id.user_icon)) {
            String clientId = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");
            if (!Tools.isTrimEmpty(clientId)) {
                TDTools.onClickEvent(context, "TD000010");
                Map<String, String> params = new HashMap<>();
                params.put("client_id", clientId);
                params.put("mobile_tel", HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone"));
                OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/client/pwd/isset"), params, new PasswordCheckCallback());
            } else {
                TDTools.onClickEvent(context, "TD000009");
                ForwardUtils.forward(context, "1-875");
            }
        } else if (v.getId() == R.id.quick_open_account) {
            // Only isHTZQ starts the open-account flow through CRHHelper.
            if (Tools.isHTZQ()) {
                TDTools.onClickEvent(context, "TD000011");
                CRHHelper.getInstance().forwardOpenAccount(context);
            } else {
                String openAccountUrl = HsConfiguration.getInstance().getParamConfig().getConfig("brokerage_bu_open_account_url");
            }
        } else if (v.getId() == R.id.business_process) {
            // isHTZQ goes through CRHHelper, isHXZQ opens the configured business_processing page
            // in WebViewGeneralActivity, and other cases do nothing.
            if (Tools.isHTZQ()) {
                TDTools.onClickEvent(context, "TD000014");
                CRHHelper.getInstance().forwardBusiness(context);
            } else if (Tools.isHXZQ()) {
                TDTools.onClickEvent(context, "TD000014");
                Intent intent = new Intent(context, WebViewGeneralActivity.class);
                intent.putExtra("url", HsConfiguration.getInstance().getServiceConfig().getUrl("business_processing"));
                intent.putExtra("title_name", "业务办理");
                context.startActivity(intent);
            }

        } else if (v.getId() == R.id.share) {
            TDTools.onClickEvent(context, "TD000015");
            UserShareBottomDialog userShareBottomDialog = new UserShareBottomDialog(context, "WECHAT_APP_ID_PLACEHOLDER", "", "1,2,3");
            // prepared and startDismiss start and end the page timing for the share dialog, so the
            // tracked span runs from prepared to dismissal.
            userShareBottomDialog.setDialogInterface(new DialogInterface() {
                @Override
                public void startShow() {
                }

                @Override
                public void prepared() {
                    TDTools.onPageStart(context, "TD600018");
                }

                @Override
                public void startDismiss() {
                    TDTools.onPageEnd(context, "TD600018");
                }
            });
            // weixinshare_model must split on | into exactly three parts, passed in order to
            // setShareMessage: a|b|c gives a, b and c. split drops trailing empty parts, so a|b|
            // yields two and fails; any failure shows an error toast and no dialog.
            String config = HsConfiguration.getInstance().getParamConfig().getConfig("weixinshare_model");
            if (!TextUtils.isEmpty(config)) {
                String[] arr = config.split("\\|");
                if (arr != null && arr.length == 3) {
                    userShareBottomDialog.setShareMessage(arr[0], arr[1], arr[2], R.drawable.app_icon);
                    userShareBottomDialog.show();
                } else {
                    Tools.showToast("分享链接错误");
                }
            } else {
                Tools.showToast("分享链接错误");
            }
        } else if (v.getId() == R.id.tech_support) {
            TDTools.onClickEvent(context, "TD000016");
            new UserCallMobileDialog(context).show();
        } else if (v.getId() == R.id.zn_support) {
            Intent intent = new Intent();
            // Uses the same chat URL key that decided this entry's visibility in init.
            intent.putExtra("url", HsConfiguration.getInstance().getServiceConfig().getUrl(ConstantValue.INTELLIGENT_CHAT_URL));
            intent.putExtra("title_name", "云赢晓鲸");
            ForwardUtils.forward(context, "1-825", intent);

        } else if (v.getId() == R.id.active_special) {//活动专区

            // A non-empty activity_url opens as the url extra through route 1-65; otherwise a
            // toast says the area is not open yet.
            String activity_url = HsConfiguration.getInstance().getParamConfig().getConfig("activity_url");
            if (!Tools.isEmpty(activity_url)) {
                Intent intent = new Intent();
                intent.putExtra("url", HsConfiguration.getInstance().getParamConfig().getConfig("activity_url"));
                intent.putExtra("title_name", "活动专区");
                ForwardUtils.forward(context, "1-65", intent);
            } else {
                UserUtils.showCustomToast(context, "暂未开放活动专区，敬请期待");
            }

        } else if (v.getId() == R.id.user_communication) {//用户交流专区
            // Same pattern as the activity area, but the URL comes from the service config instead
            // of the param config.
            String user_communication_url = HsConfiguration.getInstance().getServiceConfig().getUrl("user_communication_url");
            if (!Tools.isEmpty(user_communication_url)) {
                Intent intent = new Intent();
                intent.putExtra("url", user_communication_url);
                intent.putExtra("title_name", "用户交流专区");
                ForwardUtils.forward(context, "1-65", intent);
            } else {
                UserUtils.showCustomToast(context, "暂未开放用户交流专区，敬请期待");
            }
        }
    }

    /**
     * 检验设置密码的回调
     */
    private final class PasswordCheckCallback extends FailureCallback {

        /**
         * Adds nothing; failure handling stays with FailureCallback.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            super.onFailure(call, e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Only a successful response acts: result 0 opens SettingPasswordActivity, any other
            // value opens UserInfoActivity. The body is read once with string() and parsed by
            // Gson.
            if (response.isSuccessful()) {
                UserInfoBean.Result result = new Gson().fromJson(response.body().string(), UserInfoBean.Result.class);
                if ("0".equals(result.result)) {
                    Intent intent = new Intent(context, SettingPasswordActivity.class);
                    UserInfoMainView.this.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    UserInfoMainView.this.context.startActivity(intent);
                }
            }
            // super runs on every response, after this method has read the body.
            super.onResponse(call, response);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume so returning from login or logout redraws the page.
        String clientId = HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id");
        if (!Tools.isTrimEmpty(clientId)) {
            lastLoginTimeTv.setVisibility(View.VISIBLE);
            initTime();
            // Clearing the background drops the button look that the logged-out branch applies.
            loginBtn.setBackground(null);
            userIconCircleImageView.setImageResource(R.drawable.user_icon_login);
            // Fetches client info; the stored phone is replaced only when one is already stored
            // and the returned mobile_tel trims to 11 characters.
            OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/client/info/get"), "client_id", clientId, new FailureCallback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        final String result = response.body().string();
                        final UserInfoBean.UserExInfo userInfo = new Gson().fromJson(result, UserInfoBean.UserExInfo.class);
                        if (HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone") != null) {
                            if (userInfo.mobile_tel != null && userInfo.mobile_tel.trim().length() == 11) {
                                HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", userInfo.mobile_tel);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posted through runOnUiThread since the view is touched
                                        // from the network callback; the regex keeps the first
                                        // three and last four digits, so 12345678901 becomes
                                        // 123****8901, and text not matching it is left unchanged.
                                        loginBtn.setText(userInfo.mobile_tel.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                                    }
                                });
                            }
                        }
                    }
                    // super gets the response after the body has been consumed.
                    super.onResponse(call, response);
                }
            });
        } else {
            lastLoginTimeTv.setVisibility(View.GONE);
            loginBtn.setText("登录/注册");
            loginBtn.setBackgroundResource(R.drawable.user_login_bg);
            userIconCircleImageView.setImageResource(R.drawable.user_icon);
        }
        // Page timing starts on each resume and ends in onPause, so the two calls stay paired.
        TDTools.onPageStart(context, "TD600005");
    }

    @Override
    public void onPause() {
        super.onPause();
        TDTools.onPageEnd(context, "TD600005");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK replays a business_process click, rerunning that branch
        // of onClick.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            onClick(findViewById(R.id.business_process));
        }
    }
}

/*
 * Handles OkHttp failures and non-200 responses in one place: connect and unknown-host failures
 * show a connect-error toast, and a non-200 body is parsed with Gson as a UserInfoBean.Error.
 * Error numbers "9006" or "9007" clear the user info, toast the error and forward the top activity
 * to "1-875", unless the runtime config needs user info completed. Other 400 responses only toast
 * the error info.
 */
package com.wellebex.common.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.manager.HsActivityManager;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.toast.ToastHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @Description:okhttp3的异常回调，用来统一处理异常
 */

public abstract class FailureCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        // Any other IOException, such as a read timeout, gets no feedback here.
        if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            ToastHelper.showConnectError();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        if (code != 200) {
            try {
                Gson gson = new Gson();
                UserInfoBean.Error error = null;

                if (response.body() != null) {
                    // string() reads the whole body once; a body that is not valid JSON throws
                    // into the catch below, so neither the toast nor the redirect happens.
                    error = gson.fromJson(response.body().string(), UserInfoBean.Error.class);
                }
                if (error != null) {
                    if (!TextUtils.isEmpty(error.error_no) && ("9007".equals(error.error_no) || "9006".equals(error.error_no))) {

                        // 如果在完善资料弹窗弹出过程中，跳转登录页面的话，不做提示，且不跳到登录界面
                        if (!HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()) {

                            // 错误码为9006或者9007的，直接把当前用户清除退出登录
                            Tools.clearUserInfo();
                            showErrorToast(error);
                            ForwardUtils.forward(HsActivityManager.getInstance().getTopActivity(), "1-875");
                        }


                    } else if (code == 400) {
                        showErrorToast(error);
                    }
                }
            } catch (Exception e) {
            }

        }
        // Reached on both 200 and non-200 paths, so the response is released even when parsing
        // failed.
        response.close();
    }

    private void showErrorToast(UserInfoBean.Error error) {
        // Missing or empty error info shows no toast.
        if (!Tools.isEmpty(error.error_info)) {
            Tools.showToast(error.error_info);
        }
    }

}

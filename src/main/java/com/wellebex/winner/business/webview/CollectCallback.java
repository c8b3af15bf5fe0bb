/*
 * Handles the server reply to the add-to-favorites POST sent by
 * WebViewGeneralActivity.doSetCollection. On an HTTP success the body is parsed as
 * UserInfoBean.Result, and a success toast appears only when its result field is "0". A null parse
 * or any other code shows the failure toast, and non-success responses show no toast.
 */
package com.wellebex.winner.business.webview;

import com.google.gson.Gson;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.utils.Tools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class CollectCallback extends FailureCallback {

    CollectCallback(WebViewGeneralActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String jsonRst = response.body().string();
            UserInfoBean.Result result = new Gson().fromJson(jsonRst, UserInfoBean.Result.class);

            if(result != null && "0".equals(result.result)){
                Tools.showToast("收藏成功");
            }else{
                Tools.showToast("收藏失败");
            }
        }
        // Runs for every response, successful or not, resetting the user_info_web_reload runtime
        // flag before the base class handling.
        HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_info_web_reload", "0");
        super.onResponse(call, response);
    }

    final WebViewGeneralActivity activity;
}

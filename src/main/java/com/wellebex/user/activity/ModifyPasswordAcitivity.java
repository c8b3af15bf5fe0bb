/*
 * Provides a form for changing the user's password. It checks three input fields in order, then
 * sends a PATCH request to "/client/pwd/modify" with the old, new and confirm passwords and the
 * client_id from runtime config. The response body is parsed with Gson into UserInfoBean.Result. A
 * result of "0" shows a success toast and closes the screen, and any other result shows a failure
 * toast. Layout, title and right button come from UserInfoAbstractActivity.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.wellebex.common.bean.UserInfoBean;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.toast.ToastHelper;
import com.wellebex.hs_person.R;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：修改密码
 */
public class ModifyPasswordAcitivity extends UserInfoAbstractActivity {
    private EditText etOldPassword;
    private EditText etPassword;
    private EditText etAgainPassword;
    private Button btFinish;

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        // Inflated into the base class's main layout instead of the container passed in.
        View.inflate(context, R.layout.user_modify_password_layout, getMainLayout());
    }

    @Override
    protected void initView() {
        btFinish = (Button) findViewById(R.id.BT_finish);
        etOldPassword = (EditText) findViewById(R.id.ET_old_password);
        etPassword = (EditText) findViewById(R.id.ET_password);
        etAgainPassword = (EditText) findViewById(R.id.ET_again_password);
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        title.setText(getResources().getString(R.string.modify_password));
        // The page has no action in the header's right button, so it is hidden.
        rightButton.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {

        btFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String oldPassword = Tools.getEditTextStr(etOldPassword);
                final String password = Tools.getEditTextStr(etPassword);
                final String againPassword = Tools.getEditTextStr(etAgainPassword);
                // Checks run in this order and only the first failure is shown: empty old, empty
                // new, empty confirm, then format of the new and old passwords, then a match
                // between new and confirm. For example, new "abc123" with confirm "abc124" fails
                // only at the match check.
                if (Tools.isEmpty(oldPassword)) {
                    ToastHelper.showEmptyError("旧密码不能为空");
                }else if(Tools.isEmpty(password)){
                    ToastHelper.showEmptyError("新密码不能为空");
                }else if(Tools.isEmpty(againPassword)){
                    ToastHelper.showEmptyError("确认密码不能为空");
                }else if (!Tools.isValidPassWord(password) || !Tools.isValidPassWord(oldPassword)) {
                    ToastHelper.showInvilidPassword();
                }  else if (!password.equals(againPassword)) {
                    ToastHelper.showUnEqualsPassword();
                } else {
                    // The final locals captured above are the values checked, so the request
                    // carries exactly the validated input.
                    HashMap<String, String> params = new HashMap<String, String>() {{
                        put("old_password", oldPassword);
                        put("new_password", password);
                        put("confirm_password", againPassword);
                        put("client_id", HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id"));
                    }};
                    OkHttpUtils.patchEnqueue(ServerAddr.getServerAddr("/client/pwd/modify"), params,
                            new FailureCallback() {
                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // On a non-success HTTP status the body is not read and no
                                    // toast is shown here.
                                    if(response.isSuccessful()){
                                        String res=response.body().string();
                                        Gson gson=new Gson();
                                        UserInfoBean.Result result=gson.fromJson(res,UserInfoBean.Result.class);
                                        // Comparing from the literal side means a null result
                                        // field counts as failure instead of throwing.
                                        if("0".equals(result.result)){
                                            ToastHelper.showSuccess();
                                            ModifyPasswordAcitivity.this.exit();
                                        }else{
                                            ToastHelper.showFailure();
                                        }
                                    }
                                    // Called for both success and non-success responses, after
                                    // this method's own handling.
                                    super.onResponse(call,response);
                                }
                            });
                }
            }
        });
    }
}

/*
 * Embeds the same deal-account login flow as a page of a parent DealFragment: a session request, a
 * captcha image loaded with the stored session id, then a login request with username, password
 * and captcha. Setup happens in onResume, not at creation. Each return to the page re-attaches
 * listeners, restores the saved username, clears the password and captcha fields and fetches a
 * fresh session and captcha. A successful login records state in DealUserModel, signals
 * DealPingService by broadcast and moves the parent's ViewPager to index 2. Analytics page start
 * and end are paired across onResume and onPause.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bridelia.data.core.IHttpResponseHandler;
import com.bridelia.event.R;
import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.base.MyApplication;
import com.bridelia.stockscontest.data.deal.DealDelegate;
import com.bridelia.stockscontest.data.deal.DealLoginVO;
import com.bridelia.stockscontest.data.deal.DealSessionVO;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.deal.service.DealPingService;
import com.bridelia.stockscontest.util.BaseUtils;
import com.bridelia.stockscontest.util.LogUtil;
import com.bridelia.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DealLoginFragment extends BaseFragment {
    private Bundle bundle;
    private static final String REQUSET_KEY = "requestCode";
    private static final String CLASS_KEY = "class";
    private String callBackClass;
    private String requestCode;
    private SharedPreferences sharedPreferences;

    // 登陆标志
    public static boolean isLogin = false;
    private String dealLoginNum = "dealLoginNum";
    private String dealLoginLastNum ="dealLoginLastNum";

    /**
     * Static flag set to true on a successful login and not reset in this class.
     */
    public static boolean isFinish = false;

    /** 还没开户 */
    @ViewInject(R.id.deal_login_open_btn)
    private TextView dealDownKaihu;

    ImageView imageView;

    /**
     * Bound to the same captcha view id as loginProvingIV; only its Context is used, to build the
     * off-screen ImageView in getLoginProving.
     */
    private ImageView iv;

    /** 登陆信息 */
    @ViewInject(R.id.deal_login_num_edt)
    private EditText dealLoginNumET;
    @ViewInject(R.id.deal_login_password_edt)
    private EditText dealLoginPasswordET;

    /** 登陆密码数据 */
    private String loginNum;
    private String loginPassWord;

    /** 登陆验证码 */
    @ViewInject(R.id.deal_login_proving)
    private EditText loginProvingET;
    /** 验证图片 */
    @ViewInject(R.id.deal_login_proving_image)
    private ImageView loginProvingIV;

    private View.OnClickListener kaihuClickListener = new View.OnClickListener() { //点击开户
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), DealRegisterWebActivity.class);
            getActivity().startActivity(intent);

        }

    };

    /**
     * Consumes hardware Enter key events on the captcha field; IME actions with a null event
     * return false and keep the default handling.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            return false;
        }
    };

    /**
     * Session reply; the captcha URL needs the stored session id, so no captcha can load until
     * this succeeds.
     */
    private IHttpResponseHandler getSessionIdHandler = new IHttpResponseHandler() {

        @Override
        public void resultHandler(Object result, Map<String, String> headers) {
            DealSessionVO dealSessionVO = JSON.parseObject(result.toString(), DealSessionVO.class);
            // Code "0" stores the session id and loads its captcha. Any other code hides loading
            // and reports a failure; tapping the captcha image requests a new session.
            if ("0".equals(dealSessionVO.message.code)) {
                DealUserModel.instance().dealSessionId(dealSessionVO.sessionId);
                String sessionId = DealUserModel.instance().sessionId;
                getLoginProving(sessionId);
            } else {
                hideLoading();
                showToastFault();
            }
        }

        @Override
        public void faultHandler(Object result, Map<String, String> headers) {
            hideLoading();
            showToastFault();
        }
    };

    /**
     * Every parsed reply, success or not, is handed to DealUserModel.dealLogin before its code is
     * checked.
     */
    private IHttpResponseHandler loginDeldHandler = new IHttpResponseHandler() {

        @Override
        public void resultHandler(Object result, Map<String, String> headers) {
            DealLoginVO dealLoginVO = JSON.parseObject(result.toString(), DealLoginVO.class);
            String messages = dealLoginVO.message.message;
            DealUserModel.instance().dealLogin(dealLoginVO);
            if ("0".equals(dealLoginVO.message.code)) {
                hideLoading();
                isFinish = true;
                DealUserModel.instance().isDealLogin = true;
                // Signals DealPingService with FLAG set to STARTS; onclickLoginIn has already
                // started the service.
                getActivity().sendBroadcast(new Intent(DealPingService.ACTION).putExtra(DealPingService.FLAG, DealPingService.STARTS));
                // After the username is saved, the parent fragment is cast to DealFragment, so
                // this page must be hosted by one. Its ViewPager is switched to index 2 and its
                // adapter notified that the data set changed.
                sharedPreferences.edit().putString(dealLoginLastNum, dealLoginNumET.getText().toString().trim()).commit();//记录登陆成功的用户名，供下次填充用户名输入框
                ((DealFragment)DealLoginFragment.this.getParentFragment()).getViewPager().setCurrentItem(2);
                ((DealFragment)DealLoginFragment.this.getParentFragment()).getPagerAdapter().notifyDataSetChanged();
            } else {
                // A rejected login reloads the captcha for the same session id and clears the
                // login flag; it does not save the username.
                getLoginProving(DealUserModel.instance().sessionId);
                DealUserModel.instance().isDealLogin = false;
                hideLoading();
                // 错误码不大于 -5001 时直接显示错误原因
                if (Integer.valueOf(dealLoginVO.message.code) <= -5001) {
                    showToast(dealLoginVO.message.message);
                } else {
                    // 过滤错误信息
                    String reg = "[\u4e00-\u9fa5]+"; // 用于过滤汉字的正则表达式
                    // 定义Pattern对象
                    Pattern pat = Pattern.compile(reg);
                    Matcher mat = pat.matcher(messages);

                    // Each run of characters in U+4E00 to U+9FA5 becomes its own toast, so
                    // "错误E12请重试" gives "错误" and then "请重试"; a message with none shows nothing.
                    while (mat.find()) {
                        String group = mat.group(0);
                        showToast(group);
                    }
                }
            }
        }

        @Override
        public void faultHandler(Object result, Map<String, String> headers) {
            // Logs the raw fault under the tag "DealLoginActivity", then saves the typed username,
            // which a rejected login in resultHandler does not do.
            LogUtil.i("DealLoginActivity", result.toString());
            sharedPreferences.edit().putString(dealLoginLastNum, dealLoginNumET.getText().toString().trim()).commit();//记录登陆失败的用户名，供下次填充用户名输入框
            hideLoading();
            showToastFault();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Preferences are opened at creation so initShow and the login handlers can use them from
        // the first onResume on.
        super.onCreate(savedInstanceState);
        sharedPreferences = getBaseContext().getSharedPreferences(dealLoginNum, Context.MODE_PRIVATE);//模拟盘登陆永久存储信息
        // Clears static fields on the buying and selling fragments to empty strings each time the
        // fragment is created.
        DealBuyIngFragment.dealBuyLastSymbolAndName = "";
        DealSellingFragment.sy = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are injected into this instance from the inflated layout before onResume reads any
        // of them.
        View view = getInjectedView(inflater, R.layout.fragment_deal_login);
        ViewUtils.inject(this, view);
        iv = (ImageView) view.findViewById(R.id.deal_login_proving_image);
        return view;
    }

    /*
    * 初始化组件::设置监听
    */
    private void initComment() {
        // Runs on every resume; setting a listener again replaces the previous one rather than
        // adding another.
        dealDownKaihu.setOnClickListener(kaihuClickListener);
        loginProvingET.setOnEditorActionListener(editorActionListener);
    }

    /**
     * 获取sessionid
     */
    private void getSessionId() {
        DealDelegate delegate = new DealDelegate();
        delegate.getSessionId(getSessionIdHandler);
    }

    /**
     * 初始化界面展现
     */
    private void initShow(){
        // Null means no username was saved yet; otherwise the cursor is placed after the restored
        // text.
        String dealNum = sharedPreferences.getString(dealLoginLastNum, null);
        if (dealNum!=null) {
            dealLoginNumET.setText(dealNum);
            dealLoginNumET.setSelection(dealNum.length());
        }
    }

    /*
     * 登陆
     */
    @OnClick(R.id.deal_login_login_btn)
    public void onclickLoginIn(View v) {
        // Both values are trimmed and kept in fields that loginDeal reads; a value that is empty
        // after trimming stops the login here.
        loginNum = dealLoginNumET.getText().toString().trim();
        loginPassWord = dealLoginPasswordET.getText().toString().trim();
        if (StringUtil.isEmpty(loginNum) || StringUtil.isEmpty(loginPassWord)) {
            showToast("用户名或密码不能为空");
        }else {
            showLoading();
            // loginDeal still checks the captcha and hides the loading indicator itself when it is
            // empty.
            loginDeal();
            Intent intent = new Intent(getActivity(), DealPingService.class);
            getActivity().startService(intent);
        }
    }
    /*
 * 重新获取验证码
 */
    @OnClick(R.id.deal_login_proving_image)
    public void onclickGetProving(View v) {
        // A new captcha needs a new session, so tapping the image repeats the session-then-captcha
        // chain.
        getSessionId();
    }
    /*
     * 登陆请求
     */
    private void loginDeal() {
        String loginProving = loginProvingET.getText().toString().trim();
        if (StringUtil.isEmpty(loginProving)) {
            showToast("请输入验证码");
            hideLoading();
        }else {
            DealDelegate loginDelegate = new DealDelegate();
            loginDelegate.loginDeal(loginNum, loginPassWord, loginProving, loginDeldHandler);
        }
    }

    /**
     * 获取登陆验证码
     */
    private void getLoginProving(String sessionId) {
        // The base URL from the app-wide value model is joined directly to the path, so any
        // separator must already be part of the base value.
        String urlStr = BrideliaAppSingleValueModel.instance().getUrlForDealValue + "magicCode?sessionId=" + sessionId;
        //使用应用全局的图片加载器
        ImageLoader imageLoader = MyApplication.getImageLoader();
        // The bitmap loads into a new off-screen ImageView; only onLoadingComplete copies it onto
        // the visible captcha view, so a failed load leaves the previous image.
        imageView = new ImageView(iv.getContext());
        imageLoader.displayImage(urlStr, imageView, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                loginProvingIV.setBackgroundDrawable(new BitmapDrawable(loadedImage));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * 截取汉字
     *
     * @param word
     * @return
     */
    public String subWord(String word) {
        // Keeps each char whose encoding in the platform default charset is exactly three bytes;
        // with UTF-8, as on Android, that is U+0800 to U+FFFF, so "ab汉字" gives "汉字".
        char[] ch = word.toCharArray();
        StringBuffer sWord = new StringBuffer();
        for (char c : ch) {
            if (String.valueOf(c).getBytes().length == 3) {
                sWord.append(c);
            }
        }
        return sWord.toString();
    }

    /**页面结束统计
     */
    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started, under the name from
        // BaseUtils.getFragmentName.
        MobclickAgent.onPageEnd(BaseUtils.getFragmentName(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(BaseUtils.getFragmentName(this));
        // Each resume re-attaches listeners, restores the username and starts a new session, so
        // returning to the page always brings a fresh captcha.
        initComment();
        initShow();
        getSessionId();
        // Clears the captcha and password so earlier entries are not reused; the username stays,
        // restored by initShow.
        loginProvingET.setText("");
        dealLoginPasswordET.setText("");
        // The extras come from the host activity's intent and are removed after reading, so they
        // are taken once even though onResume runs often.
        Intent intent = getActivity().getIntent();
        bundle = intent.getExtras();

        if (intent != null && intent.hasExtra(CLASS_KEY)
                && intent.hasExtra(REQUSET_KEY)) {
            callBackClass = intent.getStringExtra(CLASS_KEY);
            intent.removeExtra(CLASS_KEY);

            requestCode = intent.getStringExtra(REQUSET_KEY);
            intent.removeExtra(REQUSET_KEY);
        }
    }
}

/*
 * Presents the trading-account login form. The user enters an account and password, a session id
 * is fetched first, and only when that succeeds is the login request sent with the password passed
 * through BrideliaAesUtil.createKey. Both network calls go through one BrideliaDealDelegate, which
 * is cancelled in onDestroy. Their results arrive in listener objects that toggle the loading
 * indicator, write shared singletons (BrideliaDealUserModel and the network interceptor
 * parameters) and report to callbacks held by BrideliaAppSingleValueModel. The last account typed
 * is kept in a private SharedPreferences file and put back into the account field on resume. A
 * full-screen animation overlay is laid over the form when ads are enabled and the stored flag
 * allows it, and a successful login clears that flag for later visits.
 */
package com.bridelia.deal.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridelia.mylibrary.R;
import com.bridelia.mylibrary.R2;
import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.base.BrideliaBaseFragment;
import com.bridelia.common.net.BrideliaSelectingStocksDelegate;
import com.bridelia.common.utils.BrideliaAesUtil;
import com.bridelia.common.utils.BrideliaConfigManager;
import com.bridelia.common.utils.BrideliaShPrefUtils;
import com.bridelia.deal.IFragmentShowOrHidden;
import com.bridelia.deal.BrideliaLoginAnimationView;
import com.bridelia.deal.model.BrideliaDealLoginVO;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.deal.model.BrideliaSessionIdVO;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.deal.service.BrideliaDealPingService;
import com.bridelia.deal.ui.buyandsell.BrideliaDealBuyIngFragment;
import com.bridelia.deal.ui.buyandsell.BrideliaDealSellingFragment;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.network.lib.core.BrideliaNetworkManager;
import com.bridelia.utils.StringUtil;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * Login screen for the trading account. Most lifecycle work (restoring the last account, clearing
 * the password, reading intent extras) only runs while isShow is true, and
 * only onShowOrHidden sets that flag.
 */
public class BrideliaDealLoginFragment extends BrideliaBaseFragment implements IFragmentShowOrHidden {

    /**
     * Intent extra keys that onResume reads and then removes; both must be present before either
     * is taken.
     */
    private static final String REQUSET_KEY = "requestCode";
    private static final String CLASS_KEY = "class";
    /**
     * Static, so it is shared by every instance; this class only ever sets it to true, after a
     * successful login.
     */
    public static boolean isFinish = false;
    @BindView(R2.id.action_bar)
    BrideliaBaseActionBar actionBar;
    @BindView(R2.id.deal_login_num_edt)
    EditText dealLoginNumET;
    @BindView(R2.id.deal_login_password_edt)
    EditText dealLoginPasswordET;
    @BindView(R2.id.deal_login_open_btn)
    TextView dealDownKaihu;
    @BindView(R2.id.all)
    RelativeLayout mainView;
    public static final String IS_UPDATA_DEAL_AD = "isUpdataDealAd";
    /**
     * Used twice: as the preference key for the overlay state and as the value "true" meaning the
     * overlay may still be shown. A successful login overwrites it with "false".
     */
    public static final String isShowDealTopView = "true";
    private BrideliaLoginAnimationView animationView;
    /**
     * Set only when initAdIsShow decides to show the overlay; the success callback clears the
     * preference flag only if this is true.
     */
    private boolean isShowTopView = false;
    private BrideliaDealDelegate delegate;
    private BrideliaSelectingStocksDelegate stocksDelegate;
    /**
     * Both fields are captured trimmed on each login tap and reused by loginDeal and the success
     * callback, so they hold the values of the latest attempt.
     */
    private String loginNum;
    private String loginPassWord;
    /**
     * Opened in onCreate on the file named by dealLoginNum; the last account is stored in it under
     * the key held in dealLoginLastNum.
     */
    private SharedPreferences sharedPreferences;
    private String dealLoginNum = "dealLoginNum";
    private String dealLoginLastNum = "dealLoginLastNum";
    /**
     * Filled in onResume from the host activity's intent; callBackClass and requestCode are
     * assigned only when both extras are present.
     */
    private Bundle bundle;
    private String requestCode;
    private String callBackClass;
    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched again in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 5;


    @OnClick(R2.id.tell_tv)
    public void onService(View view) {
        StatService.trackCustomEvent(getBaseActivity(), "jy_dl_wnfw", "");
        Intent i = new Intent(mActivity, BrideliaCustomerActivity.class);
        startActivity(i);
    }

    /**
     * Password recovery is handed to the host through the shared callback; when none is
     * registered, the tap only records the event.
     */
    @OnClick(R2.id.open_forget_password)
    public void onOpenForgetPassword(View view) {
        StatService.trackCustomEvent(getBaseActivity(), "jy_dl_wjmm", "");

        if (BrideliaAppSingleValueModel.instance().iBrideliaOpenPalmHallCallBack != null) {
            BrideliaAppSingleValueModel.instance().iBrideliaOpenPalmHallCallBack.openFindPsd();
        }
    }

    /**
     * Does nothing when no host callback is registered.
     */
    @OnClick(R2.id.open_forget_account)
    public void onOpenForgetAccount(View view) {
        if (BrideliaAppSingleValueModel.instance().iBrideliaOpenPalmHallCallBack != null) {
            BrideliaAppSingleValueModel.instance().iBrideliaOpenPalmHallCallBack.openPalmHall();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The preferences are opened before any view exists so that initShow and the login
        // listeners can use them. The buy and sell screens' stock code/name statics are emptied
        // each time this screen is created.
        super.onCreate(savedInstanceState);
        sharedPreferences = getBaseContext().getSharedPreferences(dealLoginNum, Context.MODE_PRIVATE);
        BrideliaDealBuyIngFragment.mStockCodeAndName = "";
        BrideliaDealSellingFragment.mStockCodeAndName = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getInjectedView(inflater, R.layout.fragment_deal_login_dlib);
        // initAdIsShow and initOnClickListener use the bound fields mainView, actionBar and
        // dealDownKaihu, so they run only after the layout is inflated here.
        initAdIsShow();

        String khBtnText = BrideliaConfigManager.getInstance().getkhBtnText();
        // The open-account button keeps the layout's text unless the configured text is non-empty.
        if (!TextUtils.isEmpty(khBtnText) && dealDownKaihu != null) {
            dealDownKaihu.setText(khBtnText);
        }
        initOnClickListener();
        initService();


        return view;
    }

    private void initTitleBar() {

        // "pageLevel" defaults to "1". At "1" the back button and the overlay's cancel control are
        // hidden. At "2" both are shown and back triggers the activity's back handling. Any other
        // value leaves them as they are.
        String pageLevel = BrideliaShPrefUtils.getInstance(mActivity).get("pageLevel", "1");
        if (!TextUtils.isEmpty(pageLevel)) {
            if ("1".equals(pageLevel)) {
                if (animationView != null) {
                    animationView.setCancelViewbility(View.GONE);
                }
                actionBar.setReturnBtnVisible(View.GONE);
            } else if ("2".equals(pageLevel)) {
                if (animationView != null) {
                    animationView.setCancelViewbility(View.VISIBLE);
                }
                actionBar.setReturnBtnVisible(View.VISIBLE);
                actionBar.setReturnBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mActivity.onBackPressed();
                    }
                });
            }
            if (pageLevel != "1") {
                BrideliaShPrefUtils.getInstance(mActivity).put("pageLevel", "1");
            }
        }


        // The right button starts the phone flow, which may first ask for CALL_PHONE permission
        // before the dialog appears.
        actionBar.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.trackCustomEvent(getBaseActivity(), "jy_dl_phone", "");
                callToServer();
            }
        });
    }

    /*
     * 是否显示广告
     **/
    private void initAdIsShow() {

        // The overlay is added only when ads are enabled in config and the stored flag equals
        // "true", which is also the default when the flag was never written. It is created only
        // while animationView is null, so it is never added twice.
        boolean isShowAd = BrideliaConfigManager.getInstance().isShowAd();
        if (isShowAd) {
            //flase代表其他模块已显示过广告
            if (isShowDealTopView.equals(BrideliaShPrefUtils.getInstance(getBaseContext()).get(isShowDealTopView, "true"))) {
                isShowTopView = true;
                if (animationView == null) {
                    animationView = new BrideliaLoginAnimationView(getBaseActivity());
                    // Full-size white layer added as the last child of mainView, so it is drawn
                    // over the login form.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    animationView.setBackgroundColor(getResources().getColor(R.color._ffffff_dlib));
                    animationView.setLayoutParams(params);
                    mainView.addView(animationView);
                }
            }
        }

        // Runs after the overlay decision so initTitleBar can also set the overlay's cancel
        // control when the overlay exists.
        initTitleBar();

    }

    private void callToServer() {

        // Without CALL_PHONE permission, the request goes out through getRootFragment() with
        // MY_PERMISSIONS_REQUEST_CALL_PHONE. When the permission is already granted, the
        // confirmation dialog opens directly.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            getRootFragment().requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);

        } else {

            showCall();
        }
    }

    private void initService() {
        // Created once, so a repeated onCreateView keeps the existing delegate and its pending
        // requests.
        if (delegate == null) {
            delegate = new BrideliaDealDelegate();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isShow) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the overlay removed whether the fragment is shown
        // or hidden when destroyed.
        if (delegate != null) {
            delegate.cancelAllRequest();
            delegate = null;
        }

        if (stocksDelegate != null) {
            stocksDelegate.cancelAllRequest();
            stocksDelegate = null;
        }
        if (animationView != null) {
            // The overlay's ripple and banner animation is stopped and its children removed before
            // it is detached. mainView is checked because it may already be null at this point.
            animationView.ripplesAndBannerCannle();
            animationView.removeAllViews();
            if (mainView != null) {
                mainView.removeView(animationView);
            }
            animationView = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only MY_PERMISSIONS_REQUEST_CALL_PHONE is handled; other codes fall through with no
        // effect. A grant opens the confirmation dialog rather than dialling at once.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCall();
                } else {
                    showToast("拨打电话申请权限没有被允许");
                }
                break;
            }

        }
    }

    private void showCall() {
        // Asks for confirmation first. Only the positive button fires ACTION_CALL, which needs the
        // CALL_PHONE permission checked in callToServer.
        new AlertDialog.Builder(getActivity()).setMessage("客服电话：400-000-0000")
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:4000000000");
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .show();
    }


    private void initOnClickListener() {
        // The open-account button is wired by hand rather than with @OnClick. This must run after
        // the view is bound, or dealDownKaihu is null.
        dealDownKaihu.setOnClickListener(kaihuClickListener);
    }


    private View.OnClickListener kaihuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openAccount();
        }
    };

    /**
     * First step of login. A reply with message code 0 stores the session id in
     * BrideliaDealUserModel and adds it to the network manager's interceptor parameters so later
     * requests carry it, then calls loginDeal. A non-zero code or null body only shows a toast, so
     * the login request is never sent.
     */
    private void getSessionId() {
        IBrideliaOnResultListener<BrideliaSessionIdVO> sessionIdVOCall = new IBrideliaOnResultListener<BrideliaSessionIdVO>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Object o, BrideliaSessionIdVO brideliaSessionIdVO, Object o2) {
                if (brideliaSessionIdVO != null && brideliaSessionIdVO.message.code == 0) {
                    BrideliaDealUserModel.instance().sessionId = brideliaSessionIdVO.sessionId;
                    HashMap<String, String> tempInterceptParams = new HashMap<>();
                    tempInterceptParams.put("sessionId", BrideliaDealUserModel.instance().sessionId);
                    BrideliaNetworkManager.getInstance().addInterceptorParams(tempInterceptParams);
                    loginDeal();
                } else if (brideliaSessionIdVO != null) {
                    showToast(brideliaSessionIdVO.message.message);
                } else {
                    showToastFault();
                }
            }

            @Override
            public void onFailure(Object o, Object o2) {
                hideLoading();
                showToastFault();
            }
        };
        // If onDestroy has already cleared the delegate, no request is made and the listener is
        // never called.
        if (delegate != null) {
            delegate.getSessionId(sessionIdVOCall);
        }
    }

    private void initShow() {
        // Puts the last saved account back and moves the cursor to its end; nothing changes when
        // none was saved.
        String dealNum = sharedPreferences.getString(dealLoginLastNum, null);
        if (dealNum != null) {
            dealLoginNumET.setText(dealNum);
            dealLoginNumET.setSelection(dealNum.length());
        }
    }

    @OnClick(R2.id.deal_login_ok_btn)
    public void onclickLoginIn(View v) {
        // Both fields are trimmed. If either is empty, only a toast appears. Otherwise the
        // keyboard is hidden, loading is shown and the session-id request starts, and its success
        // leads on to loginDeal.
        loginNum = dealLoginNumET.getText().toString().trim();
        loginPassWord = dealLoginPasswordET.getText().toString().trim();
        if (StringUtil.isEmpty(loginNum) || StringUtil.isEmpty(loginPassWord)) {
            showToast("用户名或密码不能为空");
        } else {
            hideSoftInput();
            showLoading();
            getSessionId();
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever field has
            // focus.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void loginDeal() {

        // Sends loginNum and loginPassWord as captured by onclickLoginIn; it is skipped if the
        // delegate was cleared.
        if (delegate != null) {
            // The password is sent as the result of BrideliaAesUtil.createKey(account, password), not
            // as typed.
            delegate.newLoginDeal(loginNum, BrideliaAesUtil.createKey(loginNum, loginPassWord), dealLoginListener);
        }
    }

    /**
     * Login only counts as successful when the HTTP response is 2xx and the message code is "0".
     * The account field text is saved as the last account both on success and on a transport
     * failure.
     */
    IBrideliaOnResultListener<BrideliaDealLoginVO> dealLoginListener = new IBrideliaOnResultListener<BrideliaDealLoginVO>() {


        @Override
        public void onCompleted() {
            hideLoading();
        }

        @Override
        public void onFailure(Object o, Object o2) {
            hideLoading();
            // Saving the typed account here means it is restored on the next resume even though
            // login did not complete.
            sharedPreferences.edit().putString(dealLoginLastNum, dealLoginNumET.getText().toString().trim()).commit();
            showToastFault();
        }

        @Override
        public void onSuccess(Object o, BrideliaDealLoginVO brideliaDealLoginVO, Object o2) {
            hideLoading();
            Response response = (Response) o;
            if (response.isSuccessful()) {
                String messages = brideliaDealLoginVO != null ? brideliaDealLoginVO.message.message : null;
                // On code "0" this branch notifies the host, starts the ping service, marks the
                // overlay as seen and sets the login flags. It then copies fundAccount and
                // clientName from the first result entry, so results must hold at least one entry.
                if (brideliaDealLoginVO != null && "0".equals(brideliaDealLoginVO.message.code)) {
                    if (BrideliaAppSingleValueModel.instance().dealLoginCallBack != null) {
                        BrideliaAppSingleValueModel.instance().dealLoginCallBack.onLoginSuccess(loginNum);
                    }
                    startService();
                    // Only a screen that actually showed the overlay stores "false", which stops
                    // initAdIsShow from adding it on later visits.
                    if (isShowTopView) {
                        BrideliaShPrefUtils.getInstance(getBaseContext()).put(isShowDealTopView, "false");
                    }
                    isFinish = true;
                    BrideliaDealUserModel.instance().isDealLogin = true;
                    BrideliaDealUserModel.instance().fundAccount = brideliaDealLoginVO.results.get(0).fundAccount;
                    BrideliaDealUserModel.instance().clientName = brideliaDealLoginVO.results.get(0).clientName;
                    // The parent must be a BrideliaDealFragmentNew, or the cast below throws.
                    sharedPreferences.edit().putString(dealLoginLastNum, dealLoginNumET.getText().toString().trim()).commit();
                    ((BrideliaDealFragmentNew) getParentFragment()).dealLoginCanllBack();
                } else if (brideliaDealLoginVO != null) {
                    BrideliaDealUserModel.instance().isDealLogin = false;
                    // Codes that parse to -5001 or lower show the server message unchanged and
                    // pass it to onLoginFailure; for example "-5002" takes this branch, while "-1"
                    // takes the next one.
                    if (Integer.valueOf(brideliaDealLoginVO.message.code) <= -5001) {
                        showToast(brideliaDealLoginVO.message.message);
                        if (BrideliaAppSingleValueModel.instance().dealLoginCallBack != null) {
                            BrideliaAppSingleValueModel.instance().dealLoginCallBack.onLoginFailure(brideliaDealLoginVO.message.message);
                        }
                    } else {
                        String reg = "[\u4e00-\u9fa5]+";
                        Pattern pat = Pattern.compile(reg);
                        Matcher mat = pat.matcher(messages);
                        String group = "";
                        while (mat.find()) {
                            group = mat.group(0);
                            showToast(group);
                            if (BrideliaAppSingleValueModel.instance().dealLoginCallBack != null) {
                                BrideliaAppSingleValueModel.instance().dealLoginCallBack.onLoginFailure(group);
                            }
                        }
                    }
                }
            }
        }

    };


    private void startService() {
        // Started through the host activity only after a successful login.
        Intent service = new Intent(getActivity(), BrideliaDealPingService.class);
        getActivity().startService(service);
    }

    public String subWord(String word) {
        // Keeps only the characters whose encoding in the platform default charset takes exactly
        // three bytes. Under UTF-8 those are characters from U+0800 to U+FFFF, so ASCII letters
        // and digits (one byte each) are dropped.
        char[] ch = word.toCharArray();
        StringBuffer sWord = new StringBuffer();
        for (char c : ch) {
            if (String.valueOf(c).getBytes().length == 3) {
                sWord.append(c);
            }
        }
        return sWord.toString();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The password is cleared whenever the visible login screen pauses, so it does not stay in
        // the field while the app is in the background.
        if (isShow) {
            dealLoginPasswordET.setText("");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isShow) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while shown: resumes the overlay, restores the last account, clears the password,
        // and moves the callback class and request code from the activity intent into fields.
        // Removing the extras from the intent stops a later resume from reading them again.
        if (isShow) {
            if (animationView != null) {
                animationView.onResme();
            }
            initShow();
            dealLoginPasswordET.setText("");
            Intent intent = getActivity().getIntent();
            bundle = intent.getExtras();
            if (intent != null && intent.hasExtra(CLASS_KEY) && intent.hasExtra(REQUSET_KEY)) {
                callBackClass = intent.getStringExtra(CLASS_KEY);
                intent.removeExtra(CLASS_KEY);
                requestCode = intent.getStringExtra(REQUSET_KEY);
                intent.removeExtra(REQUSET_KEY);
            }
        }
    }

    private void openAccount() {
        // The analytics hook from mtaListener runs before the host is asked to open the account
        // flow; each step is skipped when its callback is null.
        if (BrideliaAppSingleValueModel.instance().mtaListener != null) {
            BrideliaAppSingleValueModel.instance().mtaListener.onMtaListener();
        }
        if (BrideliaAppSingleValueModel.instance().iBrideliaOpenAccountCallBack != null) {
            BrideliaAppSingleValueModel.instance().iBrideliaOpenAccountCallBack.openAccount();
        }
    }

    // true 表示当前fragment正在显示
    private boolean isShow = false;

    /**
     * Only records the state; restoring the account and clearing the password wait for the next
     * onResume or onPause.
     */
    @Override
    public void onShowOrHidden(boolean isShow) {
        this.isShow = isShow;
    }
}

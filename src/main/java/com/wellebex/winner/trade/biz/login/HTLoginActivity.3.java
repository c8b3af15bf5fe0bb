package com.wellebex.winner.trade.biz.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.ClearEditText;
import com.wellebex.widget.pickerview.CustomListener;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.CRHHelper;
import com.wellebex.winner.business.utils.MyCount;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.ImageAffix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HTLoginActivity extends AbstractTradeActivity {

    private boolean isHybrid = false;
    private boolean isHybridDt = false;
    private boolean isHybridIr = false;
    private boolean isHybridData = false;
    private boolean isHybridPc = false;
    private boolean isHybridMi = false;
    private boolean isUserAccount = false;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.get_code) {
                phoneLayout.setVisibility(View.VISIBLE);
                alertInfo.setVisibility(View.GONE);
                phoneVerificationCode((Button)v);
            } else if (v.getId() == R.id.check_verification_Code) {
                checkVerificationCode();
            } else if (v.getId() == R.id.cancel_btn) {
                dialog.dismiss();
                // Closing the dialog drops the cached auto-test level, so no stale value carries
                // over, and sends status "0" for paper type "1" through mHandler.
                autoTestRiskLevel = null;
                autoTestRiskLevelName = null;
                TablePacket packet = new TablePacket(103, 28039);
                packet.setInfoByParam("paper_type", "1");
                packet.setInfoByParam("autoeligtest_status", "0");
                TradeRequestAPI.sendJYrequest(packet, mHandler);
            }
        }
    };
    private RadioGroup scrollMenuBar;
    private ImageButton leftBtn, rightBtn;
    private ArrayList<CharSequence> typeNamesList;
    private RadioButton[] radioButtons;
    private ClearEditText passwordET, accountET;
    private ClearEditText safetyPwdET;
    private TextView accountTypeEdit, tradeTimeTextView;
    private int curTradeTypeSelected;
    private Intent intent;
    private boolean isUsed;
    private String appType;
    private JSONArray jSONArray;
    private boolean isAccountEnable = false;
    private ImageAffix affix;
    private TextView titleTv;
    private int intentKeysTradeType;
    private TradeType curTradeType;

    private ArrayList<TradeTime> timeList;
    private FrameLayout bindPhoneNumber;

    private boolean isBindClick = false;
    private CheckBox bindPhone;
    private LinearLayout phoneLayout;

    private int loginTradetype;

    private Dialog dialog;
    private String autoTestRiskLevelName, autoTestRiskLevel;
    private ArrayList<TradeType.LoginInput> inputList;
    private TextView alertInfo;
    /**
     * The picker compares entry names against this name to detect the user-account type.
     */
    private static final TradeType.LoginInput USERACCOUNT = new TradeType.LoginInput("用户账号", "1", "0");
    private OptionsPickerView accountTypePickerView;
    private OptionsPickerView timePickerView;
    private String titleString;
    private String toActivityId;
    private CompoundButton.OnCheckedChangeListener tipsShowCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The stored flag is the inverse of the box, so checking it stores "false" and hides
            // the security info.
            if (isChecked) {
                HsConfiguration.getInstance().getParamConfig().setConfig("trade_login_show_security_info", "false");
            } else {
                HsConfiguration.getInstance().getParamConfig().setConfig("trade_login_show_security_info", "true");
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // setNewPage takes the child's position while curTradeTypeSelected keeps the view id.
            // Every child of the group must be a RadioButton or the cast fails.
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton child = (RadioButton) group.getChildAt(i);
                if (child.getId() == checkedId) {

                    curTradeTypeSelected = checkedId;
                    setNewPage(i);
                }
            }
        }
    };
    private ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            CRHHelper.getInstance().forwardOpenAccount(HTLoginActivity.this);
        }
    };

    public final class LoginInfo {
        public String accountNo;
        public String accountType;
        public String accountName;
        public String status;
        public String bindStatus;
        public String appType;
    }

    @Override
    protected void onSetContentView(Context context,
                                    ViewGroup mainLayoutContainer) {
        View.inflate(context, R.layout.trade_ht_login_activity, getMainLayout());
    }

    @Override
    protected void createTitleView() {
        preCreateTitleView();//添加头
        View view = getLayoutInflater().inflate(R.layout.trade_login_title_layout, null);
        getMainLayout().addView(view, 0);
        setImmersive(view);
        titleTv = (TextView) findViewById(R.id.title_text);
        scrollMenuBar = (RadioGroup) findViewById(R.id.top_bar);
        // Exactly four fixed buttons, and radioIds must list as many ids as the array holds.
        radioButtons = new RadioButton[4];
        int[] radioIds = new int[]{R.id.login_type_1, R.id.login_type_2, R.id.login_type_3, R.id.login_type_4};
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = (RadioButton) findViewById(radioIds[i]);
        }
        leftBtn = (ImageButton) findViewById(R.id.left_button);
        leftBtn.setOnClickListener(titleClickListener);
        rightBtn = (ImageButton) findViewById(R.id.right_button);
        rightBtn.setOnClickListener(titleClickListener);
        // The security button appears only when function "1-31" is configured.
        boolean safty = getWinnerApplication().getRequirmentConfig().getFunAddHashMap().containsKey("1-31");
        if (safty) {
            rightBtn.setVisibility(View.VISIBLE);
            // More than 30 days switches the icon, so 31 days shows the upgrade image and 30 keeps
            // the normal one.
            if (TradeTools.getOutSafeDays() > 30) {
                rightBtn.setImageResource(R.drawable.home_title_btn_anquanshengji);
            } else {
                rightBtn.setImageResource(R.drawable.home_title_btn_anquan);
            }
        }
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        MacsNetManager.initTradeConnection();

        // isUsed is true unless counter_type is "2" and "is_elig_auto_test" is also enabled.
        if (!HsConfiguration.getInstance().getParamConfig().getConfig("counter_type").equals("2") ||
                !HsConfiguration.getInstance().getParamConfig().getConfigBoolean("is_elig_auto_test")) {
            isUsed = true;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isHybridDt = bundle.getBoolean("isHybridDt");
            isHybridIr = bundle.getBoolean("isHybridIr");
            isHybridData = bundle.getBoolean("isHybridData");
            isHybridMi = bundle.getBoolean("isHybridMi");
            isHybridPc = bundle.getBoolean("isHybridPc");
            // Any one of the five hybrid flags puts the page in hybrid mode.
            isHybrid = (isHybridDt || isHybridIr || isHybridData || isHybridPc || isHybridMi);
            titleString = bundle.getString("HybridDtTitle");
        }
        isAccountEnable = getIntent().getBooleanExtra("isAccountEnable", false);
        isBindClick = getIntent().getBooleanExtra("isBindClick", false);

        intent = getIntent();
        toActivityId = intent.getStringExtra("next_activity_id");

        // Defaults to trade type 1 when the intent carries none.
        intentKeysTradeType = intent.getIntExtra("tradeType", 1);

        // initPickerView reads timeList, so the list must be loaded before the picker is built.
        timeList = TradeTime.getTradeTimeList();
        loadViews();
        loadInitData();
        initPickerView();
        setSoftInputListener();
        if (Tools.isSXZQ()) {
            findViewById(R.id.open_account_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CRHHelper.getInstance().forwardOpenAccount(HTLoginActivity.this);
                }
            });
            initForgetPwd();
            initAccountPickerView();
        }

        if (bundle != null) {
            // The timeout and token-error dialogs take precedence, and account prefill only
            // happens when neither flag is set.
            if (bundle.getBoolean("ifshowdialog")) {
                TradeDialogUtils.showCommonSelectDialog(this, getString(R.string.tip_trade_outtime));
            } else if (bundle.getBoolean("SHOW_TOKEN_ERROR")) {
                String msg = getString(R.string.tip_trade_token_error);
                TradeDialogUtils.showCommonSelectDialog(this, msg);

            } else {
                //从其他地方跳转到登录界面，直接填写账号、账号类型、交易方式
                String account = bundle.getString("login_account");
                String accountTypeName = bundle.getString("login_account_type");

                //交易方式
                String tradeTypeValue = null;
                // The string extra takes precedence. Without it the int "tradeType" is used, which
                // reads 0 when absent.
                String loginTradeType = bundle.getString("login_trade_type");
                if (loginTradeType == null) {
                    tradeTypeValue = String.valueOf(bundle.getInt("tradeType"));
                } else {
                    tradeTypeValue = bundle.getString("login_trade_type");
                }
                List<TradeType> tradeTypes = HsConfiguration.getInstance().getTradeConfig().getTradeTypes();
                // An empty value or "0" falls back to the first configured trade type. For
                // example, with neither extra present, "0" becomes that first type's value.
                if ((Tools.isEmpty(tradeTypeValue) || tradeTypeValue.equals("0")) && tradeTypes != null && tradeTypes.size() > 0) {
                    tradeTypeValue = String.valueOf(tradeTypes.get(0).getTypeValue());
                }
                initAccountParams(account, accountTypeName, tradeTypeValue);
            }

        }

        MyCount.getInstance().clean();
    }

    private void initPickerView() {
        //选择登录账号输入框
        accountTypePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                isUserAccount = (USERACCOUNT.accountName.equals(inputList.get(options1).getPickerViewText()) && isHybrid);
                accountTypeEdit.setText(inputList.get(options1).getPickerViewText());
                setAccountAdapter();
            }
        }).setLayoutRes(R.layout.pickerview_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accountTypePickerView.returnData(tvSubmit);
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accountTypePickerView.dismiss();
                    }
                });
            }
        })
                .isDialog(true)
                .build();
        // The account picker has no data if inputList is still null.
        if (inputList != null) {
            accountTypePickerView.setPicker(inputList);//添加数据
        }

        timePickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tradeTimeTextView.setText(timeList.get(options1).getPickerViewText());
                // An entry with timeValue 0 only updates the label and leaves the stored interval
                // and counter untouched.
                if (timeList.get(options1).timeValue != 0) {
                    HsConfiguration.getInstance().getParamConfig().setConfig("trade_timeinterval", timeList.get(options1).timeValue + "");
                    MyCount.getInstance().clean();
                }
            }
        }).setLayoutRes(R.layout.pickerview_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.returnData(tvSubmit);
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.dismiss();
                    }
                });
            }
        })
                .isDialog(true)
                .build();
        timePickerView.setPicker(timeList);//添加数据
        // The initial selection is derived from the text currently shown in the time field.
        timePickerView.setSelectOptions(TradeTime.getSelection(tradeTimeTextView, timeList));
    }

    @Override
    public CharSequence getCustomeTitle() {
        // Title precedence goes bind title first, then the bind activity id itself, then hybrid or
        // trade login.
        if (isBindClick) {
            return getIntent().getStringExtra("bindTitle");
        }
        if ("1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))) {
            return getIntent().getStringExtra("bind_activity_id");
        }
        return isHybrid ? "用户登录" : "交易登录";
    }

    private void initAccountParams(String account, String accountTypeName, String tradeTypeValue) {
        int top = -1;
        if (!Tools.isTrimEmpty(tradeTypeValue)) {
            List<TradeType> tradeTypes = HsConfiguration.getInstance().getTradeConfig().getTradeTypes();
            try {
                // If the value does not parse, top stays -1, so normally no trade type matches and
                // no button changes.
                top = Integer.parseInt(tradeTypeValue);
            } catch (Exception e) {
            }

            // The position i in the configured trade types is also the radio button index, so the
            // configured order must match the four buttons and any matched type must sit within
            // them.
            for (int i = 0; i < tradeTypes.size(); i++) {
                if (tradeTypes.get(i).getTypeValue() == top) {
                    tradeTypes.get(i).getTypeName();
                    if (scrollMenuBar != null && radioButtons[i] != null) {
                        radioButtons[i].setChecked(true);
                    }
                    break;
                }
            }
        }

        if (!Tools.isTrimEmpty(accountTypeName)) {
            // top is reused as the picker position and is reset to -1 on every miss, so it ends at
            // -1 unless a name matches exactly. inputList must be non-null here.
            for (int j = 0; j < inputList.size(); j++) {
                if (accountTypeName.equals(inputList.get(j).accountName)) {
                    top = j;
                    break;
                } else {
                    top = -1;
                }
            }
            if (top >= 0 && top < inputList.size()) {
                accountTypePickerView.setSelectOptions(top);
            }

        }

        // An empty account leaves the field's current text.
        if (!Tools.isTrimEmpty(account)) {
            accountET.setText(account);
        }

    }



    private void setSoftInputListener() {
        // The ScrollView is handed to the keyboard so fields can stay in view, and all three
        // inputs use the custom keyboard.
        ScrollView svScroller = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(HTLoginActivity.this, 0);
        mSoftKeyBoardForEditText.init(svScroller);
        mSoftKeyBoardForEditText.addEditViewListener(safetyPwdET);

        mSoftKeyBoardForEditText.addEditViewListener(accountET);
        mSoftKeyBoardForEditText.addEditViewListener(passwordET);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This bind flow reads appType, which only queryIsBindAccount assigns, so appType must
        // already be set before the activity resumes here.
        if ("1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))) {
            if (appType.equals("114") || appType.equals("113") || appType.equals("116")) {
                int tradeTypeNumber = intent.getIntExtra("tradeType", -1);
                if (tradeTypeNumber != -1) {
                    // Turns the raw trade type value into a list position by matching its name. If
                    // no name matches, the raw value stays, e.g. value 3 with two configured types
                    // falls back to the first type below.
                    for (int i = 0; i < typeNamesList.size(); i++) {
                        String curname = TradeType.getName(tradeTypeNumber);
                        if (typeNamesList.get(i).equals(curname)) {
                            tradeTypeNumber = i;
                        }
                    }
                    if (tradeTypeNumber >= HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size()) {
                        curTradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(0);
                    } else {
                        curTradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(tradeTypeNumber);
                    }
                    // A position past the configured types clears isUserAccount and skips the view
                    // and adapter refresh.
                    if (tradeTypeNumber >= HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size()) {
                        isUserAccount = false;
                    } else {
                        curTradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(tradeTypeNumber);

                        setViewCenter();
                        setAccountAdapter();
                    }
                }
                titleTv.setText(typeNamesList.get(tradeTypeNumber));
            }
            titleTv.setVisibility(View.VISIBLE);
        } else {
            showScrollMenuBar();
        }

        // Test environment only, fills in sample credentials and the current verification string.
        if (Tools.isTZYJ()) {//测试环境方便做测试
            accountET.setText("<test_account>");
            passwordET.setText("<test_password>");
            safetyPwdET.setText(affix.getVertyStr());
        }

    }

    /**
     * 查询账号是否已绑定手机号
     */
    private void queryIsBindAccount(String guid) {
        // Both lookups are skipped entirely unless "need_account_bind" is enabled.
        if (HsConfiguration.getInstance().getParamConfig().getConfigBoolean("need_account_bind")) {
            // Login types 1, 3 and 4 map to app types 113, 114 and 116. Any other type keeps the
            // previous appType.
            if (1 == loginTradetype) {
                appType = "113";
            } else if (3 == loginTradetype) {
                appType = "114";
            } else if (4 == loginTradetype) {
                appType = "116";
            }
            Map<String, String> param = new HashMap<>();
            param.put("client_id", guid);
            param.put("app_type", appType);
            param.put("account_type", "1");
            OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/clienttrans/query"), param, new FailureCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A failed HTTP status changes nothing on screen. super.onResponse runs on
                    // every path, after the body has been read.
                    if (response.isSuccessful()) {
                        String responseBody = response.body().string();
                        try {
                            jSONArray = new JSONArray(responseBody);
                            // A non-empty result means the account is already bound and the bind
                            // entry is hidden. Only an empty result triggers the second lookup by
                            // fund account.
                            if (jSONArray.length() > 0) {
                                // OkHttp calls back off the main thread, so view changes are
                                // posted with runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindPhoneNumber.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                //库里没找到才去查询是否绑定了交易的手机号码
                                queryIsBindMobile();
                            }

                        } catch (JSONException e) {
                            LogUtils.e("HSEXCEPTION", e.getMessage());
                        }
                    }
                    super.onResponse(call, response);
                }
            });
        }
    }

    private void queryIsBindMobile() {
        Map<String, String> param = new HashMap<>();
        param.put("client_id", HsConfiguration.getInstance().getRuntimeConfig().getConfig("client_id"));
        param.put("app_type", appType);
        // Sends whatever account text is in the field when the first lookup returns.
        param.put("fund_account", accountET.getText().toString());
        param.put("account_type", "1");
        OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/clienttrans/getByFundAccount"), param, new FailureCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    try {
                        jSONArray = new JSONArray(responseBody);
                        if (jSONArray.length() > 0) {
                            // Each entry posts its own visibility change in order, so the last
                            // entry decides. An entry without "mobile_tel" throws, the exception
                            // is logged and later entries are skipped.
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject mdata = jSONArray.getJSONObject(i);
                                final String mobileTel = mdata.getString("mobile_tel");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!Tools.isEmpty(mobileTel)) {
                                            bindPhoneNumber.setVisibility(View.GONE);
                                        } else {
                                            bindPhoneNumber.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        } else {
                            // An empty result means no bound mobile number, so the bind entry is
                            // shown.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bindPhoneNumber.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                    } catch (JSONException e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                    }
                }
                super.onResponse(call, response);
            }
        });
    }

    public void setBindPhoneGone() {
        bindPhoneNumber.setVisibility(View.GONE);
        bindPhone.setVisibility(View.GONE);
    }

    public void setBindPhoneVisible() {
        // In the "1-21-14" bind flow the bind checkbox is never re-shown.
        if (!"1-21-14".equals(getIntent().getStringExtra("bind_activity_id")))
            bindPhone.setVisibility(View.VISIBLE);
    }

    private boolean isCenterTrade() {
        return HsConfiguration.getInstance().getParamConfig().getConfigBoolean("trade_secu_centertrade");
    }
}

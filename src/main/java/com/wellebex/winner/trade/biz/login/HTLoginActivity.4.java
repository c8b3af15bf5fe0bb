package com.wellebex.winner.trade.biz.login;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.ClearEditText;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.CRHHelper;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.views.ImageAffix;
import java.util.ArrayList;
import java.util.List;

public class HTLoginActivity extends AbstractTradeActivity{
	
	private int loginTradetype;
	
	private TextView accountTypeEdit;//登陆类型显示框
	
	private LinearLayout fxxyLayout;
	private TextView fxxyBtn;
	
	private ClearEditText accountET;
	
	private ClearEditText passwordET;
	
	private ClearEditText safetyPwdET; 

	private CheckBox rememberCB;
	
	private TextView tradeTimeTextView;
	
	private CheckBox bindPhone;
	
	private FrameLayout bindPhoneNumber;
	
	private Intent intent;
	
	private String appType,appClientId;

	private String title;

	private String openAccountUrl = null;
	
	private String accountValue;

	private List<SafetyItem> mSafetyMapList = new ArrayList<SafetyItem>(4);

	
	/**
	 * toString returns the label, so a list built from these items shows labels. showSafety reads
	 * the value code.
	 */
	public final class SafetyItem {
		private String label;
		private String value;

		public final String getValue() {
			return value;
		}

		public SafetyItem(String l, String v) {
			label = l;
			value = v;
		}

		@Override
		public final String toString() {
			return label;
		}
	}

	private ImageAffix affix;

    private TradeType curTradeType;


    private String capitalPhoneNumber;//资金账号：资金类业务

    private String marginPhoneNumber;//带出来的融资融券账号

    private String optionPhoneNumber;//期权账号


	/**
	 * 页面上的控件
	 */
	private void loadViews(){
		
		fxxyLayout = (LinearLayout) findViewById(R.id.fxxy_layout);
		// The forget-password and forget-account entries are wired only when this check passes.
		if(Tools.isHCZLED()){
			fxxyLayout.setVisibility(View.VISIBLE);

			initForgetPwd();
		}else{
			fxxyLayout.setVisibility(View.GONE);
		}
		fxxyBtn = (TextView) findViewById(R.id.fxxy_btn);
		fxxyBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HTLoginActivity.this, TxFxActivity.class);
				HTLoginActivity.this.startActivity(intent);
			}
		});

		//登陆类型显示框
		accountTypeEdit = (TextView) findViewById(R.id.account_type);
		accountTypeEdit.setOnClickListener(btnOnClickListener);

		accountET = (ClearEditText) findViewById(R.id.accountedit);
		accountET.setThreshold(1);
		accountET.setText("");;
		accountET.setMyOnFocusChangeListener(new ClearEditText.MyOnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// The binding query runs only when the account box loses focus and the
						// runtime config has a client_id. The tracking event below fires on both
						// gaining and losing focus.
						if (!hasFocus) {
							String clientID = HsConfiguration
									.getInstance().getRuntimeConfig()
									.getConfig("client_id");
							if (!Tools.isEmpty(clientID)) {
								queryIsBindAccount(clientID);
							}

						}
                        TDTools.onLoginEvent(HTLoginActivity.this, "TD400002", curTradeType);
					}
				});
		
		// The account box starts focused, so the first move to another field triggers the binding
		// check above.
		accountET.requestFocus();
		passwordET = (ClearEditText) findViewById(R.id.password);
		safetyPwdET = (ClearEditText) findViewById(R.id.safety_password);
		
		rememberCB = (CheckBox) findViewById(R.id.remember);
		
		Button loginBtn = (Button) findViewById(R.id.login_btn);
		FrameLayout settingLayout = (FrameLayout) findViewById(R.id.setting_layout);
		Button resettingBtn = (Button) findViewById(R.id.resetting_btn);
		// 获取验证码
		affix = (ImageAffix) findViewById(R.id.captcha_view);
		tradeTimeTextView = (TextView)findViewById(R.id.tradetime);
		ImageView select = (ImageView) findViewById(R.id.select_account_type);

		select.setOnClickListener(btnOnClickListener);
		tradeTimeTextView.setOnClickListener(btnOnClickListener);
		boolean isCls = getIntent().getBooleanExtra("isBindClick", false);
		// If the caller passes no tradeType, 1 is used.
		loginTradetype = getIntent().getIntExtra("tradeType", 1);
		RelativeLayout keep_time_and_remember = (RelativeLayout) findViewById(R.id.keep_time_and_remember);

		bindPhoneNumber = (FrameLayout) findViewById(R.id.bind_phone_number);
        bindPhone = (CheckBox)findViewById(R.id.bind_phone);

        // In the bind-click mode the account type selector, phone binding, remember options,
        // settings and reset are hidden. The login button then reads "确定".
        if (isCls)
		{
			select.setVisibility(View.GONE);
			accountTypeEdit.setHint("资金账号");
			bindPhoneNumber.setVisibility(View.GONE);
			keep_time_and_remember.setVisibility(View.GONE);
			settingLayout.setVisibility(View.GONE);
			loginBtn.setText("确定");
			resettingBtn.setVisibility(View.GONE);
		}
		// This activity id starts the bind flow. The account is prefilled from the intent extras,
		// so this must run after accountET is looked up.
		if ("1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))) {
			select.setVisibility(View.GONE);
			accountTypeEdit.setHint("资金账号");
			findViewById(R.id.keep_time_and_remember).setVisibility(View.GONE);
			loginBtn.setText("确定");
			bindPhoneNumber.setVisibility(View.GONE);
			resettingBtn.setVisibility(View.GONE);
			Intent intent = getIntent();
			title = intent.getStringExtra("title");
			capitalPhoneNumber = intent.getStringExtra("capital_phone_number");
			marginPhoneNumber = intent.getStringExtra("margin_phone_number");
			optionPhoneNumber = intent.getStringExtra("option_phone_number");
			appType = intent.getStringExtra("app_type");
			appClientId = intent.getStringExtra("app_client_id");
			setAccountValue();
		}

        passwordET.setMyOnFocusChangeListener(new ClearEditText.MyOnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TDTools.onLoginEvent(HTLoginActivity.this, "TD400003", curTradeType);
            }
        });
        safetyPwdET.setMyOnFocusChangeListener(new ClearEditText.MyOnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TDTools.onLoginEvent(HTLoginActivity.this, "TD400004", curTradeType);
            }
        });

		rememberCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});;

		loginBtn.setOnClickListener(btnOnClickListener);
		affix.setOnClickListener(btnOnClickListener);
		resettingBtn.setOnClickListener(btnOnClickListener);
			// An app type of "trade" uses the third-party open-account URL. Any other app type
			// uses the normal one.
			if (HsConfiguration.getInstance().getRequirmentConfig().getAppType().equals("trade")) {
				openAccountUrl = HsConfiguration.getInstance().getParamConfig().getConfig("trade_open_account_url_third");
			} else {
				openAccountUrl = HsConfiguration.getInstance().getParamConfig().getConfig("trade_open_account_url_normal");
			}
		
		// In this build the account type row and remember options are hidden. The open-account
		// link is set up only here.
		if(Tools.isHTZQ()){
			findViewById(R.id.account_type_layout).setVisibility(View.GONE);
			findViewById(R.id.keep_time_and_remember).setVisibility(View.GONE);
			resettingBtn.setVisibility(View.GONE);
			setOpenAccountBtnVisible();
		}

		if (isCls && !"1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))) {
			if (!isCls)
				setTitle(title);
		}

	}

	private void initForgetPwd() {
		findViewById(R.id.tv_forget_password).setVisibility(View.VISIBLE);

		TextView tvPR = (TextView) findViewById(R.id.tv_forget_password);
		findViewById(R.id.tv_forget_account);
		tvPR.setText("找回密码");

		findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				JSONObject params = new JSONObject();
				JSONUtils.put(params, "from", "zhmm");
				// Account recovery posts the same kind of event, but with "zhzh" and code "4".
				// This one uses "zhmm" and code "5".
				EventExcute.getDefault().post(new EventMsg("找回密码", params.toString(), "5"));
			}
		});
		findViewById(R.id.tv_forget_account).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject params = new JSONObject();
				JSONUtils.put(params, "from", "zhzh");
				EventExcute.getDefault().post(new EventMsg("找回账号", params.toString(), "4"));
			}
		});

	}

	private void setOpenAccountBtnVisible(){
		TextView openAccountBtn = (TextView) findViewById(R.id.open_account_btn);
		SpannableString spannedString = new SpannableString("你还没有交易账号？立即开户");
		// The prefix "你还没有交易账号？" is 9 characters, so the span from 9 to 13 covers exactly the four
		// characters "立即开户". Changing the text means recomputing both offsets.
		spannedString.setSpan(clickableSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		openAccountBtn.setText(spannedString);
		// Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
		// the open-account link would never fire.
		openAccountBtn.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private ClickableSpan clickableSpan = new ClickableSpan() {
		
		@Override
		public void onClick(View widget) {
			CRHHelper.getInstance().forwardOpenAccount(HTLoginActivity.this);
		}
	};
	
	/**
	 * The appType code picks which carried-over account fills the account box: "113" for capital,
	 * "114" for margin, "116" for option. Any other code keeps the previous accountValue, which
	 * starts as null.
	 */
	private void setAccountValue(){
		if("113".equals(appType)){
			accountValue = capitalPhoneNumber;
		}else if("114".equals(appType)){
			accountValue = marginPhoneNumber;
		}else if("116".equals(appType)){
			accountValue = optionPhoneNumber;
		}
		accountET.setText(accountValue);
		accountET.setSelection(accountET.getText().length()); //将光标移至文字末尾
	}
	
	/**
	 * The pos argument must be a valid index into mSafetyMapList, or get() throws. A null item
	 * changes nothing, and an empty value hides the safety field. Values other than "1", "2", "3"
	 * and "6" leave the field as it was. This method never sets the field back to VISIBLE.
	 */
	private void showSafety(int pos) {
        // 安全设置更改
		String value;
		SafetyItem item = mSafetyMapList.get(pos);
		if (item != null) {
			value =item.getValue();
			if (TextUtils.isEmpty(value)) {
				safetyPwdET.setVisibility(View.GONE);
			} else if (value.equals("1")) {//验证码
				safetyPwdET
						.setHint(R.string.login_safety_verify_hint);
				safetyPwdET.setTransformationMethod(SingleLineTransformationMethod
						.getInstance());
			} else if (value.equals("2")) {//普通密码
                if(Tools.isHCZL() || Tools.isHCED()){
                    safetyPwdET
                            .setHint(R.string.zlxg_login_safety_comm_hint);
                }else{
                    safetyPwdET
                            .setHint(R.string.login_safety_comm_hint);
                }

                // Only the plain-password type hides the captcha image. The other types leave its
                // visibility unchanged.
                affix.setVisibility(View.GONE);
                safetyPwdET.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else if (value.equals("3")) {//动态密码
				safetyPwdET
						.setHint(R.string.login_safety_dyn_hint);
				safetyPwdET.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			} else if (value.equals("6")) {//短信动态密码
				safetyPwdET
						.setHint(R.string.login_safety_sms_hint);
				safetyPwdET.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}

		}
	}
	
	/**
	 * Only the three text fields are cleared. The account type, remember box and safety mode stay
	 * as they are.
	 */
	private void resetting(){
		accountET.setText("");
		passwordET.setText("");
		safetyPwdET.setText("");
	}

}

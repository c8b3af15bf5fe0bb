/*
 * Phone-number registration view built on RegisterView, driven by a chain of network replies. The
 * get-code button sends an SMS code request, and the register button sends a code check. Each
 * reply that reaches handleMessage sends the next request: a passed check leads to a registered
 * check, and that reply leads to the register request. doActivation sends a login packet with the
 * phone and password; its reply stores them in runtime config and reports success to the listener.
 * The get-code button is enabled or disabled by registPhoneChanged as the phone text changes.
 */
package com.wellebex.user.activity.login.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.ifs.register.IFSIsRegisterCheck;
import com.wellebex.armo.sdk.common.busi.ifs.register.IFSLoginPacket;
import com.wellebex.armo.sdk.common.busi.ifs.register.IFSMsgCodeCheck;
import com.wellebex.armo.sdk.common.busi.ifs.register.IFSMsgCodeSendPacket;
import com.wellebex.armo.sdk.common.busi.ifs.register.IFSRegister;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.viewprotect.ProtectViewThread;

/**
 * 用户中心-手机注册登录页面
 */
public class IfsRegisterView extends RegisterView {
	/**
	 * Holds the SMS code typed by the user; it is read only when the register button is pressed.
	 */
	private EditText mVerifyEdit;
	private Button mGetVerifyBtn;
	/**
	 * Password box, read again each time a request or reply needs it, so later edits change what
	 * is sent or stored.
	 */
	private EditText mPasswordEdit;

	/**
	 * init runs here rather than from the base constructor because this class's field
	 * initializers, including mBtnClickListener, only run after super() returns.
	 */
	public IfsRegisterView(Context context) {
		super(context);
		init();
	}

	public IfsRegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/* 初始化视图UI */
	protected void init() {
		// The base constructor has already inflated register_ifs by the time this runs, so these
		// lookups find the views of that layout.
		mGetVerifyBtn = (Button) findViewById(R.id.register_get_verify);
		mGetVerifyBtn.setOnClickListener(mBtnClickListener);

		findViewById(R.id.btn_register).setOnClickListener(mBtnClickListener);

		mVerifyEdit = (EditText) findViewById(R.id.register_verify);
		mPasswordEdit = (EditText) findViewById(R.id.register_password);
		// Sets the button's starting state from any text already present, since the base watcher
		// only reacts to later edits.
		registPhoneChanged(getRegistPhone());

		// Hidden even when reg_recommend made the row visible in the base constructor;
		// mRecommendEdit stays set in that case.
		this.findViewById(R.id.recommend_row).setVisibility(View.GONE);
		this.findViewById(R.id.activation).setVisibility(View.GONE);
	}

	@Override
	protected String getRegistHelpInfo() {
		return mParamConfig.getConfig("reg_help");
	}

	/**
	 * 注册
	 */
	private void register() {
		// Needs a phone of at least 11 characters, a code and a password; any failure shows a
		// toast and sends nothing. For example, a 10-digit number is rejected.
		String phone = getRegistPhone();
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			this.showToast("手机号码输入不正确！");
			return;
		}
		if (TextUtils.isEmpty(mVerifyEdit.getText().toString())) {
			this.showToast("验证码不能为空");
			return;
		}

		if (TextUtils.isEmpty(mPasswordEdit.getText().toString())) {
			this.showToast("密码不能为空");
			return;
		}
		this.showProgressDialog();

		// Only the code check goes out here; the register request is sent later from
		// handleMessage, once the 830007 reply arrives.
		IFSMsgCodeCheck request = new IFSMsgCodeCheck();
		request.setMobileTel(phone);
		request.setMobileCode(mVerifyEdit.getText().toString());
		MacsNetManager.sendRequest(request, mHandler);
	}

	@Override
	protected void handleMessage(INetworkEvent message) {

		// The base handles function ids 210 and 51206 first; its early return on an empty body
		// only ends that call, and the switch below still runs.
		super.handleMessage(message);
		switch (message.getFunctionId()) {
		// 验证码已发送
		case 830005: {
			Tools.showSimpleDialog(getContext(), "验证码已发送，请查收！");
		}
			break;
		// 验证码校验通过，检查是否已注册
		case 830007: {
			// The phone is read from the edit box when the reply arrives, so a number changed in
			// the meantime is the one checked.
			IFSIsRegisterCheck request1 = new IFSIsRegisterCheck();
			request1.setMobileTel(getRegistPhone());
			MacsNetManager.sendRequest(request1, mHandler);
		}
			break;
		// 注册检查返回，发起注册
		case 830101: {
			// The 830101 reply body is not inspected; any reply passed on by mHandler leads to
			// registration with the current password and the device IMEI as op station.
			IFSRegister request = new IFSRegister();
			request.setMobileTel(getRegistPhone());
			request.setPassword(mPasswordEdit.getText().toString());
			request.setOpStation(HsConfiguration.getInstance().getRuntimeConfig().getImei());
			MacsNetManager.sendRequest(request, mHandler);
		}
			break;
		// 注册完成
		case 830102: {
			Tools.showSimpleDialog(getContext(), "注册成功");
		}
			break;

		// 登录返回
		case 831000: {
			// Stores the phone and the password as the certificate before the registered flag,
			// then tells the listener through registerSuccess.
			HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_telephone", getRegistPhone());
			HsConfiguration.getInstance().getRuntimeConfig().setConfig("user_cert",
					mPasswordEdit.getText().toString());

			HsConfiguration.getInstance().getRuntimeConfig().setConfig("is_registed", "true");
			showToast("登录成功！");

			registerSuccess();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 使视图无效一段时间
	 * 
	 * @param view
	 * 
	 * @param millis
	 * 
	 *            无效时间
	 * 
	 * @param isChang
	 * 
	 *            是否改变视图样式
	 */

	public static void protectView(View view, int millis, boolean isChang) {
		// Each call starts a new ProtectViewThread, so repeated presses can have several running
		// at once on the same view.
		new ProtectViewThread(view, millis, isChang).start();
	}

	/* 获取验证码按钮以及注册按钮的响应事件 */
	private OnClickListener mBtnClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			// Dispatches by view id; the listener is attached only to the get-code and register
			// buttons in init.
			int id = view.getId();
			if (id == R.id.register_get_verify) {
				sendRegisterRequest();
			} else if (id == R.id.btn_register) {
				register();
			}
		}
	};

	/**
	 * 发送短信验证码请求
	 */
	private void sendRegisterRequest() {
		// Uses the same 11-character minimum as register; an invalid number gets a toast and no
		// request.
		String phone = getRegistPhone();
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			this.showToast("手机号码输入不正确！");
			return;
		}
		String strAutoProtect = HsConfiguration.getInstance().getParamConfig().getConfig(
				"reg_protect_time");

		// The button is protected only when reg_protect_time is numeric and not "0"; for example
		// "60" is passed unchanged as protectView(mGetVerifyBtn, 60, true).
		if (!Tools.isEmpty(strAutoProtect) && Tools.isNum(strAutoProtect)
				&& !strAutoProtect.equals("0")) {
			int autoProtectNum = Integer.parseInt(strAutoProtect);
			protectView(mGetVerifyBtn, autoProtectNum, true);
		}

		this.showProgressDialog();

		// The device IMEI from runtime config is sent as the op station together with the phone.
		IFSMsgCodeSendPacket requestPacket = new IFSMsgCodeSendPacket();
		requestPacket.setMobileTel(phone);
		requestPacket.setOpStation(HsConfiguration.getInstance().getRuntimeConfig().getImei());
		MacsNetManager.sendRequest(requestPacket, mHandler);
	}

	@Override
	protected void doActivation() {
		// Unlike the base version, this one also requires a password and does not call
		// doPerfectCustomer.
		String phone = getRegistPhone();
		if (TextUtils.isEmpty(phone) || phone.length() < 11) {
			this.showToast("手机号码输入不正确！");
			return;
		}

		if (TextUtils.isEmpty(mPasswordEdit.getText().toString())) {
			this.showToast("密码不能为空");
			return;
		}
		this.showProgressDialog();

		sendActiveRequest("");
	}

	@Override
	protected void sendActiveRequest(String verifyCode) {
		// The verifyCode argument is ignored; the packet carries the phone and password with fixed
		// values in its other fields, and its reply is handled as function id 831000.
		IFSLoginPacket requestPacket = new IFSLoginPacket();
		requestPacket.setInputContent("b");
		requestPacket.setAccountContent(getRegistPhone());
		requestPacket.setContentType("0");
		requestPacket.setPassword(mPasswordEdit.getText().toString());
		requestPacket.setPasswordType("3");
		requestPacket.setImageCode("666666");
		requestPacket.setOpStation(HsConfiguration.getInstance().getRuntimeConfig().getImei());
		MacsNetManager.sendRequest(requestPacket, mHandler);

	}

	@Override
	public void initEditText(MySoftKeyBoard mKeyboard) {
		// The base adds the phone box and any recommender box first; the code and password boxes
		// are added after them.
		super.initEditText(mKeyboard);
		// 将短信验证码edittext添加到键盘监听
		mKeyboard.addEditViewListener(mVerifyEdit);
		// 将密码edittext添加到键盘监听
		mKeyboard.addEditViewListener(mPasswordEdit);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.register_ifs;
	}

	@Override
	protected void registPhoneChanged(String phone) {
		// Enables the button only at exactly 11 characters, so a 12-character entry disables it,
		// even though register and sendRegisterRequest accept any length of 11 or more.
		if (phone.length() == 11) {
			mGetVerifyBtn.setEnabled(true);
		} else {
			mGetVerifyBtn.setEnabled(false);
		}
	}
}

/*
 * Registers with a verification code. The get-code button validates the phone number, may protect
 * itself, and sends a MacsRegOrActivePacket with action 1, the client version, IMEI, IMSI,
 * recommend text and phone number. A function 210 reply with error 0 and no certificate is toasted
 * as code sent. doActivation later checks the phone and the typed code before calling
 * sendActiveRequest. The static isSend flag links the send path to registPhoneChanged, which
 * controls whether the button is enabled.
 */
package com.wellebex.user.activity.login.register.views;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Des3Filter;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.viewprotect.ProtectViewThread;

/**
 * 验证码注册
 *
 */
public class VerifyCodeRegisterView extends RegisterView {
	/**
	 * Static, so every instance sees the same value. init clears it and sendRegisterRequest sets
	 * it only when protection starts.
	 */
	public static boolean isSend=false;
	private Context mContext;
	public VerifyCodeRegisterView(Context context) {
		super(context);
		this.mContext=context;
		init();
	}

	public VerifyCodeRegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext=context;
		init();
	}
	private Button mGetVerifyBtn;
	private EditText mVerifyEdit;
	private void init(){
		mGetVerifyBtn=(Button) findViewById(R.id.register_get_verify);
		mGetVerifyBtn.setOnClickListener(mBtnClickListener);
		mVerifyEdit=(EditText) findViewById(R.id.register_verify);
		isSend=false;
		// Applies the enable rule to any phone already entered, so the button starts disabled
		// unless the number has exactly 11 characters.
		registPhoneChanged(getRegistPhone());
	}
	@Override
	protected String getRegistHelpInfo() {
		return mParamConfig.getConfig("reg_help");
	}
	
	@Override
	protected void handleMessage(INetworkEvent event) {
		super.handleMessage(event);
		switch (event.getFunctionId()) {
		case 210: // 用户注册或开户
			MacsRegOrActivePacket regOrActivePacket = new MacsRegOrActivePacket(event
					.getMessageBody());
			// Only error 0 with an empty certificate gets a toast. Other replies to this function
			// produce none in this method.
			if(regOrActivePacket.getErrorNo() == 0){
				if(TextUtils.isEmpty(regOrActivePacket.getCertificate())){
					showToast("验证码已发送，请查收！");
				}
			}
			break;

		default:
			break;
		}
	}
	
	
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	
	public static void protectView(View v, int protectTime, boolean isEnable) {
		ProtectViewThread thread = new ProtectViewThread(v, protectTime,
				isEnable);
		thread.start();
	}

	private void sendRegisterRequest() {
		String[] PERMISSIONS_PHONE= {Manifest.permission.READ_PHONE_STATE};
		String phoneNumber=getRegistPhone();
		// Numbers shorter than 11 characters are rejected. Longer ones pass here, although
		// registPhoneChanged enables the button only at exactly 11.
		if(TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11){
			showToast("手机号码输入不正确！");
			return;
		}
		
		String protectTime = HsConfiguration.getInstance().getParamConfig()
				.getConfig("reg_protect_time");
		// Protection and isSend happen together, and only for a non-empty numeric value other than
		// "0". Without protection, the button stays governed by registPhoneChanged.
		if (!(Tools.isEmpty(protectTime) || !Tools.isNum(protectTime)
				|| protectTime.equals("0"))) {
			protectView(mGetVerifyBtn, Integer.parseInt(protectTime), true);
			isSend=true;
		}
		
		MacsRegOrActivePacket regPacket = new MacsRegOrActivePacket();
		regPacket.setActionIn(1l);
		String fullName = HsConfiguration.getInstance().getParamConfig().getConfig("platfrom_full_name");
		// Falls back to "Aph" when the parameter is missing or empty.
		if(TextUtils.isEmpty(fullName)){
			fullName = "Aph";
		}
		regPacket.setClientVersion(fullName);
		regPacket.setVersion("6.4.3.0");
		//判断是否有权限
		if(checkPermission(Manifest.permission.READ_PHONE_STATE)){
			TelephonyManager tm=(TelephonyManager) this.getContext().getSystemService(Service.TELEPHONY_SERVICE);      
			String imei = tm.getDeviceId();
			String imsi = tm.getSubscriberId();
			regPacket.setImei(imei);
			regPacket.setIsmi(imsi);
			if (mRecommendEdit != null) {
				regPacket.setContent(mRecommendEdit.getText().toString());
			}
			// Only the exact value "1" encrypts the number with Des3Filter and uses the
			// sendRequest overload with "wt" and "true". Any other value sends the number as
			// typed.
			if ("1".equals(HsConfiguration.getInstance().getParamConfig()
					.getConfig("encrypt_for_tel"))) {
				regPacket.setMobileTel(Des3Filter.des3Filter.encode(phoneNumber));
				MacsNetManager.sendRequest(regPacket, mHandler, "wt", "true");
			}else{
				regPacket.setMobileTel(phoneNumber);
				MacsNetManager.sendRequest(regPacket, mHandler);
			}
			
		}else{
			showToast("请前往设置开启读取手机信息权限，否则无法正常使用本应用！");
			findViewById(R.id.activation).setEnabled(false);
		}
	}
	/**
	 * 判断权限
	 * @param permission
	 * @return
	 */
	private boolean checkPermission(String permission ){
		int permissionStatus = ActivityCompat.checkSelfPermission(mContext, permission);
		if(permissionStatus == PackageManager.PERMISSION_GRANTED){
			return true;
		}
		return false;
	}
	
	/**
	 * Casts mContext to Activity, so it works only when the view was built with an Activity
	 * context. It requests the permissions, then shows a toast if a rationale should be shown.
	 */
	private void getPermission(String permission ,String[] permissions){
		ActivityCompat
		.requestPermissions((Activity) mContext, permissions,REQUEST_EXTERNAL_STORAGE);
		if (ActivityCompat.shouldShowRequestPermissionRationale(
				(Activity) mContext, permission)) {
			showToast("请开通读取手机信息权限，否则无法正常使用本应用！");
		}
	}

	@Override
	protected void doActivation() {
		String phoneNumber=getRegistPhone();
		if(TextUtils.isEmpty(phoneNumber) || phoneNumber.length()<11){
			showToast("手机号码输入不正确！");
			return;
		}
		String code=mVerifyEdit.getText().toString();
		// Only emptiness is checked, not the code's format. The progress dialog is shown first,
		// then sendActiveRequest and doPerfectCustomer run in that order.
		if(TextUtils.isEmpty(code)){
			showToast("请输入验证码！");
			return;
		}
		showProgressDialog();
		sendActiveRequest(code);
		doPerfectCustomer();
		
	}
	
	private BtnClickListener mBtnClickListener = new BtnClickListener();

	private class BtnClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.register_get_verify) {
				sendRegisterRequest();
			}
		}

	}

	@Override
	public void initEditText(MySoftKeyBoard softhkeyboard) {
		super.initEditText(softhkeyboard);
		// Adds the verification field to the soft keyboard after the superclass has added its own
		// fields.
		softhkeyboard.addEditViewListener(mVerifyEdit);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.register_verify;
	}
	
	@Override
	protected void registPhoneChanged(String phone) {
		// Exactly 11 characters enable the button unless isSend is true, in which case its current
		// state is left unchanged. Any other length disables it.
		if(phone.length()==11){
			if(isSend){
				return;
			}
			mGetVerifyBtn.setEnabled(true);
		}else{
			mGetVerifyBtn.setEnabled(false);
		}
	}
	
}

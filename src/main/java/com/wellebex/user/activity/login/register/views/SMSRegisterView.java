/*
 * Registers by SMS. The "reg_no" parameter is parsed once, at construction, into number/content
 * pairs, and each pair reveals one send button. A click on a button whose pair was loaded first
 * starts button protection when "reg_protect_time" allows it. It then passes the pair to sendMsg,
 * which sends one text through the default SmsManager and reports the result by toast. The four
 * arrays are written only during parsing and read only by the click listener.
 */
package com.wellebex.user.activity.login.register.views;

import android.content.Context;
import android.telephony.SmsManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.utils.viewprotect.ProtectViewThread;

/**
 * 短信注册
 *
 */
public class SMSRegisterView extends RegisterView {

	// 移动，联通，电信，全部
	protected Button allButton;
	private Button ydButton, ltButton, dxButton;
	/**
	 * Each array, once set, holds the destination number at index 0 and the message text at index
	 * 1. If it is null, clicks on that button do nothing.
	 */
	private String[] ydStrings, ltStrings, dxStrings,allStrings;

	public SMSRegisterView(Context context) {
		super(context);
		init();
	}

	public SMSRegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	protected void init() {
		ydButton = (Button) findViewById(R.id.yd_send_btn);
		ltButton = (Button) findViewById(R.id.lt_send_btn);
		dxButton = (Button) findViewById(R.id.dx_send_btn);
		allButton=(Button) findViewById(R.id.all_send_btn);

		ydButton.setOnClickListener(mBtnClickListener);
		ltButton.setOnClickListener(mBtnClickListener);
		dxButton.setOnClickListener(mBtnClickListener);
		allButton.setOnClickListener(mBtnClickListener);

		parseRegisNo();
	}

	@Override
	protected String getRegistHelpInfo() {
		return mParamConfig.getConfig("reg_help_sms");
	}

	/**
	 * 解析配置的注册短信号码
	 */
	private void parseRegisNo() {
		String phone = HsConfiguration.getInstance().getParamConfig()
				.getConfig("reg_no");
		// A missing or blank "reg_no" leaves all four arrays null, so the check after the loop
		// hides the button layout and the tip.
		if (phone == null || phone.trim().length() <= 0) {
		} else {
			String[] regNos = phone.split(",");
			if (regNos == null || regNos.length <= 0) {
			} else {
				for (int i = 0; i < regNos.length; i++) {
					// An entry must split into exactly three parts. For 0:135135:114114 the parts
					// are "0", "135135" and "114114", so index 1 becomes the number and index 2
					// the text. Entries with any other part count are skipped.
					String[] regNo = regNos[i].split(":");
					if (regNo == null || regNo.length != 3) {
						// 形如0:135135:114114,取后两个信息
						continue;
					}
					// Type 0 copies one pair into all three per-type arrays and breaks, so later
					// entries are ignored. An allStrings set by an earlier type 4 entry is kept.
					if (regNo[0].equals("0")) {
						// 类型0：三家运营商共用
						ydStrings = new String[2];
						ltStrings = new String[2];
						dxStrings = new String[2];
						for (int j = 0; j < 2; j++) {
							ydStrings[j] = regNo[j + 1];
							ltStrings[j] = regNo[j + 1];
							dxStrings[j] = regNo[j + 1];
						}
						ydButton.setVisibility(View.VISIBLE);
						ltButton.setVisibility(View.VISIBLE);
						dxButton.setVisibility(View.VISIBLE);
						break;
					} else if (regNo[0].equals("1")) {
						// 移动
						ydStrings = new String[2];
						// Types 1 to 3 each fill one array. A repeated type overwrites its earlier
						// pair, so the last entry of that type wins, and an unrecognised type is
						// ignored.
						for (int j = 0; j < 2; j++) {
							ydStrings[j] = regNo[j + 1];
						}
						ydButton.setVisibility(View.VISIBLE);
					} else if (regNo[0].equals("2")) {
						// 联通
						ltStrings = new String[2];
						for (int j = 0; j < 2; j++) {
							ltStrings[j] = regNo[j + 1];
						}
						ltButton.setVisibility(View.VISIBLE);
					} else if (regNo[0].equals("3")) {
						// 电信
						dxStrings = new String[2];
						for (int j = 0; j < 2; j++) {
							dxStrings[j] = regNo[j + 1];
						}
						dxButton.setVisibility(View.VISIBLE);
					} else if (regNo[0].equals("4")) {
						// 全部
						allStrings = new String[2];
						for (int j = 0; j < 2; j++) {
							allStrings[j] = regNo[j + 1];
						}
						allButton.setVisibility(View.VISIBLE);
						findViewById(R.id.regist_sms_tip).setVisibility(GONE);
					}
				}
			}
		}
		if(ydStrings == null && ltStrings==null  && dxStrings==null  && allStrings==null){
			findViewById(R.id.mobile_conpany_layout).setVisibility(View.GONE);
			findViewById(R.id.regist_sms_tip).setVisibility(GONE);
		}

	}

	/**
	 * 点击按钮保护
	 * */
	private void protectButton() {
		String protectTime = HsConfiguration.getInstance().getParamConfig()
				.getConfig("reg_protect_time");
		// Protection runs only for a non-empty numeric value other than the string "0".
		if (Tools.isEmpty(protectTime) || !Tools.isNum(protectTime)
				|| protectTime.equals("0")) {
			// 未配置、非数字或为0时不作处理
			return;
		}
		// Every visible button is protected, not just the clicked one, and each gets its own
		// ProtectViewThread.
		if (ydButton != null && ydButton.getVisibility() == View.VISIBLE) {
			ProtectViewThread thread = new ProtectViewThread(ydButton,
					Integer.parseInt(protectTime), true);
			thread.start();
		}
		if (ltButton != null && ltButton.getVisibility() == View.VISIBLE) {
			ProtectViewThread thread = new ProtectViewThread(ltButton,
					Integer.parseInt(protectTime), true);
			thread.start();
		}
		if (dxButton != null && dxButton.getVisibility() == View.VISIBLE) {
			ProtectViewThread thread = new ProtectViewThread(dxButton,
					Integer.parseInt(protectTime), true);
			thread.start();
		}
		if (allButton != null && allButton.getVisibility() == View.VISIBLE) {
			ProtectViewThread thread = new ProtectViewThread(allButton,
					Integer.parseInt(protectTime), true);
			thread.start();
		}
	}

	/**
	 * 发送短信
	 * 
	 * @param number
	 *            : 手机号码
	 * @param content
	 *            ：短信内容
	 * */
	protected void sendMsg(String number, String content) {
		// 调用系统短信功能
		try {
			// An exception from getting the manager or from sending, such as a SecurityException,
			// becomes a failure toast. The success toast means only that sendTextMessage returned,
			// since no sent or delivery intents are passed.
			SmsManager manager = SmsManager.getDefault();
			manager.sendTextMessage(number, null, content, null, null);
			showToast("短信发送完成");
		} catch (Exception e) {
			showToast("短信发送失败");
		}
	}

	/**
	 * Field initializers run after super() returns but before the constructor body, so this
	 * listener exists by the time init attaches it.
	 */
	private BtnClickListener mBtnClickListener = new BtnClickListener();
	
	private class BtnClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.yd_send_btn) {
				// Protection starts before the send, so the buttons are held even if sending then
				// fails.
				if (ydStrings != null) {
					protectButton();
					sendMsg(ydStrings[0], ydStrings[1]);
				}
			} else if (id == R.id.lt_send_btn) {
				if (ltStrings != null) {
					protectButton();
					sendMsg(ltStrings[0], ltStrings[1]);
				}
			} else if (id == R.id.dx_send_btn) {
				if (dxStrings != null) {
					protectButton();
					sendMsg(dxStrings[0], dxStrings[1]);
				}
			} else if (id == R.id.all_send_btn) {
				if (allStrings != null) {
					protectButton();
					sendMsg(allStrings[0], allStrings[1]);
				}
			}
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.register_sms;
	}

}

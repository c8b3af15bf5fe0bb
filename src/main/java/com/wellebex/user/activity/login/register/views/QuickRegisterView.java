/*
 * One-key registration view. It hides the phone input and sends an SMS made of the given text plus
 * a random token kept per view, then records that message in the sent SMS store. It then schedules
 * up to TRY_TIME quick-register requests that carry the token in the mobile-number field. Replies
 * go through a handler installed in init. handleRegPacket counts them and, on the first complete
 * success, shows a dialog whose OK button stores the phone, certificate and registered flag and
 * calls registerSuccess. The isSuccess flag is shared by the delayed tasks and the reply handling;
 * once it is set, pending requests and later replies are ignored.
 */
package com.wellebex.user.activity.login.register.views;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.armo.compatible.Handler;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Des3Filter;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;

import java.util.UUID;

public class QuickRegisterView extends SMSRegisterView {
	// 一键注册是否成功
	private boolean isSuccess = false;
	/**
	 * Counts registration replies handled before a success; it is reset each time sendMsg runs,
	 * and reaching TRY_TIME brings up the failure dialog.
	 */
	private int receiveTime = 0;

	/**
	 * Both the number of requests scheduled per send and the number of failed replies that ends
	 * the attempt.
	 */
	private int TRY_TIME = 3;
	/**
	 * Used in writeToDataBase to get the content resolver.
	 */
	private Context mContext = null;
	/**
	 * Created on the first send and reused afterwards, so a resend carries the same token the
	 * server may already have seen.
	 */
	private String uuid;

	public QuickRegisterView(Context context) {
		super(context);
		mContext = context;
	}

	public QuickRegisterView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
	}

	@Override
	protected String getRegistHelpInfo() {
		return mParamConfig.getConfig("reg_help_onekey");
	}

	@Override
	protected void init() {
		super.init();
		// No number is typed in this view; the phone label, input, recommender row and activation
		// view are all hidden.
		findViewById(R.id.phone_label).setVisibility(View.GONE);
		findViewById(R.id.register_phone).setVisibility(View.GONE);
		findViewById(R.id.recommend_row).setVisibility(View.GONE);
		findViewById(R.id.activation).setVisibility(View.GONE);
		allButton.setText(getResources().getString(R.string.reg_quick));
		// Replaces the base handler; unlike the base, it neither dismisses the progress dialog on
		// a reply nor does anything in errorResult.
		mHandler = new HsHandler() {
			@Override
			public void hsHandleMessage(Message message) {

				INetworkEvent pack = (INetworkEvent) message.obj;

				if ((pack.getReturnCode() == 0)
						|| (pack.getErrorNo().equals("0"))) {

					QuickRegisterView.this.handleMessage(pack);
				} else {
					QuickRegisterView.this.showToast(pack.getErrorInfo());
				}
			}

			@Override
			public void errorResult() {
			}
		};
	}

	@Override
	protected void sendMsg(String phone, String msgs) {
		// Default spacing of 30000 ms between scheduled requests, unless reg_protect_time
		// overrides it.
		receiveTime = 0;
		int ryRate = 30000;
		try {
			// The UUID has its dashes removed before use, leaving 32 hex characters.
			if (uuid == null) {
				uuid = UUID.randomUUID().toString();
				uuid = uuid.replace("-", "");
			}

			String sms = msgs + " " + uuid;

			// 获得短信管理器
			SmsManager smsManager = SmsManager.getDefault();
			// 发送短信
			smsManager.sendTextMessage(phone, null, sms, null, null);

			// The message is recorded only after sending succeeds; an exception from either step
			// shows a failure toast and schedules no requests.
			writeToDataBase(phone, sms);
			this.showToast("短信发送完成");
		} catch (Exception e) {
			this.showToast("短信发送失败");
			return;
		}
		// 延时发送快速注册请求
		String strAutoProtect = HsConfiguration.getInstance().getParamConfig().getConfig(
				"reg_protect_time");

		// The configured value is taken as seconds and turned into milliseconds, for example "10"
		// becomes 10000.
		if (!Tools.isTrimEmpty(strAutoProtect)) {
			ryRate = Integer.parseInt(strAutoProtect) * 1000;
		}

		// Delays add up while the gap halves: with 30000 the requests are due at 30000, 45000 and
		// 52500 ms.
		int delay = 0;
		for (int i = 0; !isSuccess && i < TRY_TIME; i++) {
			delay += ryRate;
			// isSuccess is only checked here when the task runs, so a request already scheduled is
			// dropped once a reply has succeeded.
			new Handler().postDelayed(new Thread() {
				@Override
				public final void run() {
					if (!isSuccess) {
						sendQuickRequest();
					}
				}
			}, delay);

			ryRate = ryRate / 2;

		}
	}

	private void writeToDataBase(String phoneNumber, String sms) {
		// 建立ContentValues对象
		ContentValues values = new ContentValues();
		// 短信地址
		values.put("address", phoneNumber);
		// 短信内容
		values.put("body", sms);
		// 短信类型
		values.put("type", "2");
		// 已读状态
		values.put("read", "1");
		// 建立Uri对象
		Uri inboxUri = Uri.parse("content://sms/sent");
		// ContentResolver对象
		ContentResolver cr = mContext.getContentResolver();
		// 将短信插入已发送
		cr.insert(inboxUri, values);
	}

	/**
	 * 发送快速注册请求
	 */
	private void sendQuickRequest() {
		// Action 4 matches QUICK in RegisterView; the token, not a typed phone number, goes in the
		// mobile-number field.
		MacsRegOrActivePacket requestPacket = new MacsRegOrActivePacket();
		requestPacket.setActionIn(4L);
		TelephonyManager tm = (TelephonyManager) getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		String imsi = tm.getSubscriberId();
		requestPacket.setImei(imei);
		requestPacket.setIsmi(imsi);
		String fullName = HsConfiguration.getInstance().getParamConfig().getConfig(
				"platfrom_full_name");
		// 注册客户端标识
		requestPacket.setClientVersion(TextUtils.isEmpty(fullName) ? "Aph"
				: fullName);
		requestPacket.setVersion("6.4.3.0");

		// When encrypt_for_tel is "1", the token is encoded with Des3Filter and sent with the
		// extra "wt", "true" arguments.
		if ("1".equals(HsConfiguration.getInstance().getParamConfig().getConfig(
				"encrypt_for_tel"))) {
			requestPacket.setMobileTel(Des3Filter.des3Filter.encode(uuid));
			MacsNetManager.sendRequest(requestPacket, mHandler, "wt", "true");
		} else {
			requestPacket.setMobileTel(uuid);
			MacsNetManager.sendRequest(requestPacket, mHandler);
		}

	}

	/**
	 * 处理注册请求
	 * 
	 * @param data
	 *            注册请求返回数据
	 */
	@Override
	protected void handleRegPacket(byte[] data) {
		// Replies that arrive after a success are ignored entirely and are not counted.
		if (!isSuccess) {
			receiveTime++;
			final MacsRegOrActivePacket packet = new MacsRegOrActivePacket(data);
			// A success needs error number 0, a non-empty certificate and a non-empty mobile
			// number in the reply.
			if (packet.getErrorNo() == 0 && !TextUtils.isEmpty(packet
					.getCertificate())
					&& !TextUtils.isEmpty(packet.getMobileTel())) {
				// 返回success
				isSuccess = true;

				// The dialog cannot be cancelled, so nothing is stored and registerSuccess is not
				// called until the user presses OK.
				post(new Runnable() {
					@Override
					public void run() {
						AlertDialog.Builder waringDialog = new AlertDialog.Builder(
								getContext())
								.setIcon(
										android.R.drawable.ic_dialog_info)
								.setCancelable(false)
								.setTitle(R.string.dialog_title_waring_defalut)
								.setMessage("一键注册成功！");
						waringDialog.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if ("1"
												.equals(HsConfiguration.getInstance()
														.getParamConfig()
														.getConfig(
																"encrypt_for_tel"))) {
											// encrypt_for_tel is read again when OK is pressed,
											// and the returned number is decoded only when it is
											// "1".
											String phone = Des3Filter.des3Filter
													.decode(packet
															.getMobileTel());
											HsConfiguration.getInstance()
													.getRuntimeConfig()
													.setConfig("user_telephone",
															phone);
										} else {
											HsConfiguration.getInstance()
													.getRuntimeConfig()
													.setConfig("user_telephone",
															packet.getMobileTel());
										}
									
										HsConfiguration.getInstance().getRuntimeConfig()
												.setConfig("user_cert",
														packet.getCertificate());

										HsConfiguration.getInstance().getRuntimeConfig()
												.setConfig("is_registed",
														"true");
										
										registerSuccess();
									}
								});
						waringDialog.create().show();
					}
				});
			} else {
				// The failure dialog appears once the count reaches TRY_TIME; with 3, it appears
				// on the third failed reply.
				if (receiveTime >= TRY_TIME) {
					post(new Runnable() {
						@Override
						public void run() {
							String errorInfo = packet
									.getErrorInfo();
							AlertDialog.Builder waringDialog = new AlertDialog.Builder(
									getContext())
									.setIcon(
											android.R.drawable.ic_dialog_alert)
									.setCancelable(true)
									.setTitle(R.string.dialog_title_waring_defalut)
									.setMessage(

											errorInfo + "一键注册失败，请手动注册");
							waringDialog.setPositiveButton(
									android.R.string.ok, null);
							waringDialog.create().show();
						}
					});
				}
			}
		}

	}
}

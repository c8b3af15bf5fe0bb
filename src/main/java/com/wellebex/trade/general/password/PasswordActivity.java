/*
 * Lets a trading user change one of their passwords. It lists the password kinds the configuration
 * enables for the current trade type, validates the three entry fields and asks for confirmation.
 * It then sends a change request through TradeRequestAPI, passing mHandler as the reply target.
 * onWellebexInitPage fixes the trade type, fills pwdTypeList, binds the views and then attaches
 * the soft keyboard, and each step depends on the one before it. The handler decodes the reply
 * with the packet class that matches the trade type and function id, then reports the result and
 * clears the fields; some successes also refresh the session password and log in again quietly.
 */
package com.wellebex.trade.general.password;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.margin.MarginChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsModifyClientPasswdPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherChangePasswordPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.ModifyPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.network.TradeQuietLoginHelper;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.RadarView;

import java.util.ArrayList;

public class PasswordActivity extends AbstractTradeActivity {

	CharSequence[] pwdTypeArr = null ;

	private EditText mOldPwdET;
	private EditText mNewPwdET;
	private EditText mCheckPwdET;
	
	//设置密码类型相关
	private ArrayList<String> pwdTypeList;
	/**
	 * Its adapter holds pwdTypeList in order, so a selected position indexes that list, and the
	 * reply handler treats position 0 specially.
	 */
	private Spinner mPwdTypeSpinner;
	
	// 1 普通, 2 期货, 3 融资融券, 4 期权
	private int mTradeType = 1;
	/**
	 * Caption of the password kind at the moment of submission; the success dialogs prepend it to
	 * their message, so it names what was sent even if the spinner moves while the request is in
	 * flight.
	 */
	private CharSequence mSubmitPwdType = null;

	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		View.inflate(context, R.layout.trade_password_activity, getMainLayout());
	}
	
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Falls back to type 1 when there is no current session; otherwise the session's trade
		// type value decides both the offered password kinds and how replies are decoded.
		mTradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()==null?1:
				HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
		// Must run before loadViews, which builds the spinner adapter from pwdTypeList; loadViews
		// must in turn run before setSoftInputListener so the three fields are non-null when they
		// are registered.
		setPasswordType();
		loadViews();
		setSoftInputListener();
	}

	/**
	 * 设置密码类型
	 */
	private void setPasswordType()
	{
		// Rebuilt on each call. Type 3 picks entries by the 1-21-9-6-x item ids, type 4 depends on
		// trade_home_mode, and every other type uses 1-21-2, 1-21-12 and 1-21-16. A disabled item
		// is simply left out, so the list can be empty.
		pwdTypeList = new ArrayList<String>();
		if(mTradeType == 3)
		{
			if(HsConfiguration.getInstance().getTradeSysConfig().isItemEnable("1-21-9-6-1")){
				pwdTypeList.add("交易密码");
			}

			if(HsConfiguration.getInstance().getTradeSysConfig().isItemEnable("1-21-9-6-2")){
				pwdTypeList.add("资金密码");
			}

			if(HsConfiguration.getInstance().getTradeSysConfig().isItemEnable("1-21-9-6-3")){
				pwdTypeList.add("通讯密码");
			}
		} else if(mTradeType == 4) {
			// When trade_home_mode is "1", option accounts get the same fixed captions as the
			// default branch, except that the communication password is dropped when
			// Tools.isHCZQ() is true.
			if(HsConfiguration.getInstance().getRuntimeConfig().getConfig("trade_home_mode").equals("1")) {
				if(HsConfiguration.getInstance().getTradeSysConfig().isItemEnable("1-21-2")){
					pwdTypeList.add("交易密码");
				}

				if(HsConfiguration.getInstance().getTradeSysConfig().isItemEnable("1-21-12")){
					pwdTypeList.add("资金密码");
				}

				if(HsConfiguration.getInstance().getTradeSysConfig().isItemEnable("1-21-16")){
					if (!Tools.isHCZQ()) {
						pwdTypeList.add("通讯密码");
					}
				}
			} else {
				for (TradeSysConfig.TradeSysConfigItem item : HsConfiguration.getInstance().getTradeSysConfig().getTradeItems("option", "1-21-2", null)) {
					// These captions come from configuration and may differ from the fixed ones;
					// at submit, any caption other than the trade or communication password maps
					// to code "1".
					pwdTypeList.add(item.getCaption());
				}
			}

		} else {
			if(HsConfiguration.getInstance().getTradeSysConfig().isItemEnable("1-21-2")){
				pwdTypeList.add("交易密码");
			}

			if(HsConfiguration.getInstance().getTradeSysConfig().isItemEnable("1-21-12")){
				pwdTypeList.add("资金密码");
			}

			if(HsConfiguration.getInstance().getTradeSysConfig().isItemEnable("1-21-16")){
				pwdTypeList.add("通讯密码");
			}
		}
	}
	
	/**
	 * 设置软键盘监听
	 */
	private void setSoftInputListener()
	{
		ScrollView sv = (ScrollView)findViewById(R.id.sv);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		// The keyboard is initialised on the scroll view and then given each password field, so
		// the fields must already be bound by loadViews.
		mSoftKeyBoardForEditText.init(sv);
		mSoftKeyBoardForEditText.addEditViewListener(mOldPwdET);
		mSoftKeyBoardForEditText.addEditViewListener(mNewPwdET);
		mSoftKeyBoardForEditText.addEditViewListener(mCheckPwdET);
	}
	
	
	/**
	 * 得到UI控件，给控件设置监听事件
	 */
	private void loadViews()
	{
		mOldPwdET = (EditText)findViewById(R.id.oldpwd);
		mNewPwdET = (EditText)findViewById(R.id.newpwd);
		mCheckPwdET = (EditText)findViewById(R.id.checkpwd);
		mPwdTypeSpinner = (Spinner)findViewById(R.id.pwdTypeSpinner);
		
		ArrayAdapter<String> pwdTypeSpinnerAdapter = 
				new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,pwdTypeList.toArray(new String[pwdTypeList.size()]));
		pwdTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mPwdTypeSpinner.setAdapter(pwdTypeSpinnerAdapter);

		// Preselects the entry matching the page's activity id: trade-password ids select the
		// trade password, fund-password ids the fund password. If the caption is absent or the id
		// matches neither, the spinner stays on position 0.
		if(getActivityId().equals("1-21-2")||getActivityId().equals("1-21-9-6-1")){
			for (int i=0;i<pwdTypeList.size();i++) {
				if (pwdTypeList.get(i).equals("交易密码")) {
					mPwdTypeSpinner.setSelection(i);
					break;
				}
			}
		} else if(getActivityId().equals("1-21-12")||getActivityId().equals("1-21-9-6-2")){
			for (int i=0;i<pwdTypeList.size();i++) {
				if (pwdTypeList.get(i).equals("资金密码")) {
					mPwdTypeSpinner.setSelection(i);
					break;
				}
			}
		}
		//重置按钮
		Button resetBut = (Button)findViewById(R.id.reset);
		resetBut.setOnClickListener(new RadarView.onTitleClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reset clears only the text fields and keeps the spinner selection.
				mOldPwdET.setText("");
				mNewPwdET.setText("");
				mCheckPwdET.setText("");
			}
		});
		
		Button confirmBut = (Button)findViewById(R.id.submit_ok_button);
		confirmBut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//验证输入的新密码与确认密码是否一致
				final String oldPwd = mOldPwdET.getText().toString();
				final String newPwd = mNewPwdET.getText().toString();
				final String checkPwd = mCheckPwdET.getText().toString();
				// Checks stop at the first failure: empty old, empty new, empty confirmation,
				// mismatch, then new equal to old. Only the last two also clear all three fields,
				// so an empty-field toast keeps what was typed.
				if (TextUtils.isEmpty(oldPwd)) {
					Tools.showToast("请输入旧密码!");
				} else if (TextUtils.isEmpty(newPwd)) {
					Tools.showToast("请输入新密码!");
				} else if(TextUtils.isEmpty(checkPwd)){
					Tools.showToast("请输入确认密码!");
				} else if(!newPwd.equals(checkPwd)){
					Tools.showToast("密码输入不一致,请重试!");
					mOldPwdET.setText("");
					mNewPwdET.setText("");
					mCheckPwdET.setText("");
				} else if(newPwd.equals(oldPwd)){
					Tools.showToast("新旧密码不能相同,请重试!");
					mOldPwdET.setText("");
					mNewPwdET.setText("");
					mCheckPwdET.setText("");
				} else {
					// Nothing is sent until the user taps the confirm button; cancel only closes
					// the dialog.
					TradeDialogUtils.showCommonSelectDialog(PasswordActivity.this, "提示", "是否修改密码", "取消",
							new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									dialog.dismiss();
								}
							}, "确认", new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									dialog.dismiss();

									// The caption is read from the spinner's displayed view, which
									// simple_spinner_item renders as a TextView. Example: "通讯密码"
									// gives code "3", "交易密码" gives "2", and "资金密码" or any other
									// caption gives "1".
									String pwdType = ((TextView) mPwdTypeSpinner.getSelectedView()).getText().toString();
									String pwdTypeCode = "1";
									if (pwdType.equals("通讯密码")) {
										//通讯密码
										pwdTypeCode = "3";
									} else if (pwdType.equals("交易密码")) {
										//交易密码
										pwdTypeCode = "2";
									} else {
										//资金密码
										pwdTypeCode = "1";
									}
									mSubmitPwdType = pwdType;

									//发请求
									showProgressDialog();
									// The progress dialog shown just before this call is closed by
									// mHandler once an INetworkEvent arrives.
									TradeRequestAPI.changePassword(checkPwd, oldPwd, newPwd, mTradeType, pwdTypeCode, mHandler);
								}
							});
				}
			}
		});
	}
	
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			// All handling is reposted with runOnUiThread before any view is touched.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Only INetworkEvent payloads are handled; anything else returns before the
					// progress dialog is dismissed.
					if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
						return;
					}
					dismissProgressDialog();
					INetworkEvent event = (INetworkEvent) msg.obj;
					// A nonzero return code is treated as failure before any packet is decoded:
					// the fields are cleared and the event's error text is shown.
					if (event.getReturnCode() != 0) {
						mOldPwdET.setText("");
						mNewPwdET.setText("");
						mCheckPwdET.setText("");
						Toast.makeText(PasswordActivity.this, event.getErrorInfo(), Toast.LENGTH_LONG).show();
						return;
					}
					int eventFunction = event.getFunctionId();
					byte[] buffer = event.getMessageBody();
					// Dispatch pairs the trade type with the reply's function id: type 1 accepts
					// 201 or 28018, type 2 only 28018, and types 3 and 4 only 201. Any other pair,
					// a null body or a null answer object shows nothing further.
					if (mTradeType == 1 && eventFunction == 201) {
						if (buffer != null) {
							ModifyPacket packet = new ModifyPacket(buffer);
							if (packet.getAnsDataObj() != null) {
								// For this packet, success means an empty error info string.
								if (Tools.isEmpty(packet.getErrorInfo())) {
									//更新全局缓存交易密码
									if (mPwdTypeSpinner.getSelectedItemPosition() == 0) {
										// Only position 0 refreshes the cached password and logs
										// in again; when all three kinds are enabled, that
										// position is the trade password.
										updatePassword();
									}

									String newPwdInfo = (String) mSubmitPwdType + "修改成功";
									TradeDialogUtils.showCommonSelectDialog(PasswordActivity.this, "密码修改", newPwdInfo, "关闭", new CommonSelectDialog.OnDialogClickListener() {
										@Override
										public void onClickListener(CommonSelectDialog dialog) {
											dialog.dismiss();
										}
									});
									mOldPwdET.setText("");
									mNewPwdET.setText("");
									mCheckPwdET.setText("");
								} else {
									Toast.makeText(PasswordActivity.this, packet.getErrorInfo(), Toast.LENGTH_LONG).show();
								}
							}
						}
					} else if (mTradeType == 1 && eventFunction == 28018) {
						if (buffer != null) {
							OtherChangePasswordPacket packet = new OtherChangePasswordPacket(buffer);
							if (packet.getAnsDataObj() != null) {
								if (Tools.isEmpty(packet.getErrorInfo())) {
									//更新全局缓存交易密码
									if (mPwdTypeSpinner.getSelectedItemPosition() == 0) {
										updatePassword();
									}
									String newPwdInfo = (String) mSubmitPwdType + "修改成功";
									TradeDialogUtils.showCommonSelectDialog(PasswordActivity.this,
											"密码修改", newPwdInfo,
											"关闭", new CommonSelectDialog.OnDialogClickListener() {
												@Override
												public void onClickListener(CommonSelectDialog dialog) {
													dialog.dismiss();
												}
											});
									mOldPwdET.setText("");
									mNewPwdET.setText("");
									mCheckPwdET.setText("");
								} else {
									Toast.makeText(PasswordActivity.this, packet.getErrorInfo(), Toast.LENGTH_LONG).show();
								}
							}
						}
					} else if (mTradeType == 2 && eventFunction == 28018) {
						if (buffer != null) {
							FutsModifyClientPasswdPacket packet = new FutsModifyClientPasswdPacket(buffer);
							if (packet.getAnsDataObj() != null) {
								// Futures success is judged by error number "0" rather than by
								// empty error info. The dialog's button forwards to page 1-21-1
								// for a fresh login.
								if (packet.getErrorNum().equals("0")) {
									//更新全局缓存交易密码
									if (mPwdTypeSpinner.getSelectedItemPosition() == 0) {
										updatePassword();
									}
									String newPwdInfo = (String) mSubmitPwdType + "修改成功，请重新登录";
									TradeDialogUtils.showCommonSelectDialog(PasswordActivity.this,
											"密码修改", newPwdInfo,
											"是", new CommonSelectDialog.OnDialogClickListener() {
												@Override
												public void onClickListener(CommonSelectDialog dialog) {
													TradeForwardUtils.forward(PasswordActivity.this, "1-21-1");
													dialog.dismiss();
												}
											});
									mOldPwdET.setText("");
									mNewPwdET.setText("");
									mCheckPwdET.setText("");
								} else {
									Toast.makeText(PasswordActivity.this, packet.getErrorInfo(), Toast.LENGTH_LONG).show();
								}
							}
						}
					} else if (mTradeType == 3 && eventFunction == 201) {
						if (buffer != null) {
							MarginChangeUserPwdPacket packet = new MarginChangeUserPwdPacket(buffer);
							if (packet.getAnsDataObj() != null) {
								if (Tools.isEmpty(packet.getErrorInfo())) {
									//更新全局缓存交易密码
									if (mPwdTypeSpinner.getSelectedItemPosition() == 0) {
										updatePassword();
									}
									String newPwdInfo = (String) mSubmitPwdType + "修改成功";
									TradeDialogUtils.showCommonSelectDialog(PasswordActivity.this,
											"密码修改", newPwdInfo,
											"关闭", new CommonSelectDialog.OnDialogClickListener() {
												@Override
												public void onClickListener(CommonSelectDialog dialog) {
													dialog.dismiss();
												}
											});
									mOldPwdET.setText("");
									mNewPwdET.setText("");
									mCheckPwdET.setText("");
								} else {
									Toast.makeText(PasswordActivity.this, packet.getErrorInfo(), Toast.LENGTH_LONG).show();
								}
							}
						}
					} else if (mTradeType == 4 && eventFunction == 201) {
						if (buffer != null) {
							OptionChangeUserPwdPacket packet = new OptionChangeUserPwdPacket(buffer);
							if (packet.getAnsDataObj() != null) {
								// Option replies likewise succeed only when the error number is
								// "0".
								if (packet.getErrorNo().equals("0")) {
									//更新全局缓存交易密码
									if (mPwdTypeSpinner.getSelectedItemPosition() == 0) {
										updatePassword();
									}

									String newPwdInfo = (String) mSubmitPwdType + "修改成功";
									TradeDialogUtils.showCommonSelectDialog(PasswordActivity.this,
											"密码修改", newPwdInfo,
											"关闭", new CommonSelectDialog.OnDialogClickListener() {
												@Override
												public void onClickListener(CommonSelectDialog dialog) {
													dialog.dismiss();
												}
											});
									mOldPwdET.setText("");
									mNewPwdET.setText("");
									mCheckPwdET.setText("");
								} else {
									Toast.makeText(PasswordActivity.this, packet.getErrorInfo(), Toast.LENGTH_LONG).show();
								}
							}
						}
					}
				}
			});

		}
	};
	
	/**
	 * 更新全局缓存交易密码
	 */
	private void updatePassword()
	{
		//如果修改的不为通讯密码
		String pwdType = ((TextView) mPwdTypeSpinner.getSelectedView()).getText().toString();
		//更新全局缓存交易密码
		if (!pwdType.equals("资金密码") && !pwdType.equals("通讯密码")) {
			// The new password is read back from the field; it is still there because each success
			// branch clears the fields only after updatePassword returns.
			HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setPassword(mNewPwdET.getText().toString());
		}
		// Unless the fund or communication password was changed, it stores the new password in the
		// current session, which must exist here. Only the communication password skips the quiet
		// re-login; every other type logs in again with the stored password.
		if(!pwdType.equals("通讯密码"))
		{
			//修改密码成功后，用新密码重新登录
			TradeQuietLoginHelper quietLoginHelper = new TradeQuietLoginHelper();
			quietLoginHelper.startLogin();
		}
	}
	
	
	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.menu_mima);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The keyboard field is overwritten with QWERTY before the base class sees the change, so
		// every configuration change reaches it with that keyboard value.
		newConfig.keyboard = Configuration.KEYBOARD_QWERTY;
		super.onConfigurationChanged(newConfig);
	}
}

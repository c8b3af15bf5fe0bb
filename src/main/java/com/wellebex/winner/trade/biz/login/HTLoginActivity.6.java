package com.wellebex.winner.trade.biz.login;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.wellebex.armo.sdk.common.busi.customer.CustomerUserLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSpecialUserVerifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeUserMobileNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeInfoConfig;
import com.wellebex.common.event.EventAction;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.ClearEditText;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.base.BaseView;
import com.wellebex.winner.business.home.manager.UiManager;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.home.NewTradeHomeView;
import com.wellebex.winner.trade.model.TradeAccount;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class HTLoginActivity extends AbstractTradeActivity {

	private ClearEditText accountET;
	private ClearEditText passwordET;
	private CheckBox rememberCB;

	private TradeType curTradeType;
	private int curTradeTypeSelected;

	/**
	 * -1 means no branch is selected.
	 */
	private int branchSelection = 0;

	private String toActivityId;

	private boolean isHybridDt = false;
	private boolean isHybridIr = false;
	private boolean isHybridData = false;
	private boolean isHybridPc = false;
	private boolean isHybridMi = false;
	private String kindID;
	private String phoneNum;
	private TextView accountTypeEdit;

	private OptionsPickerView accountTypePickerView;

	private ArrayList<TradeType.LoginInput> inputList;

	private Dialog dialog;

	private String idNo;
	private Intent intent;
	private String accountValue;
	private String titleString;
	private String mAlertInfo;
	private String mIdCardAlertInfo;
	private String mOptionAlertInfo;

	private boolean queryUserInfo = true;

	/**
	 * 是否弹窗
	 */
	private boolean isShowDialog = false;
	private int functionId;

	private boolean isBack = false;

	private int mUserSendId = 0;

	/**
	 * 更新交易账户历史列表
	 * @param dbUtils DBUtils实例
	 * @param isRemember 是否记住当前账户
	 * @param session	当前交易账户对应的Session实例
	 */
	private void saveSuccessAccountToHisList(final DBUtils dbUtils, final boolean isRemember,final Session session) {
		// Runs on the UI thread because it reads the account field and the picker. The picker
		// position must be a valid index into inputList.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 生成当前交易账户
				int trade = session.getTradeType().getTypeValue();	// 交易类型
				String nickName = accountET.getText().toString();	// 账号
				String tag = inputList.get(accountTypePickerView.getSelectedItemPosition()).getPickerViewText();	// 账号类型名称
				// The history entry is "account,typeValue,tagText", e.g. "10086", 1 and "A" give
				// "10086,1,A".
				String curAccount = new StringBuilder(nickName).append(",").append(trade).append(",").append(tag).toString();	// 当前交易账号
				// 保存至交易账户历史列表
				TradeAccountUtils.saveAccountToHistoryList(dbUtils, curAccount, isRemember);
			}
		});
	}

	/**
	 * 处理用户登录应答
	 */
	private void processWebInfoUserLogin(INetworkEvent event) {
		customerUserLoginPacket = new CustomerUserLoginPacket(event.getMessageBody());
		// A reply is handled only when its event id equals mUserSendId or is 0; any other reply
		// leaves navigation and the saved account keys untouched.
		if (event.getEventId() == mUserSendId || event.getEventId() == 0) {
			isBack = true;
			if (event.getFunctionId() == 20056){
				TradeInfoConfig.userNo = accountET.getText().toString();
			}
			Intent intent = new Intent();
			String url=getIntent().getStringExtra("web_url");
			if (url!=null){
				intent.putExtra("web_url", getIntent().getStringExtra("web_url"));
			}
			if (titleString!=null){
				intent.putExtra("title", titleString);
			}
			// Forwarding and finish are skipped when the activity is already finishing, but the
			// account history and remember keys below are still updated.
			if (!isFinishing()) {
				// The first set hybrid flag wins, in the order Dt, Ir, Data, Pc, Mi; with none
				// set, only the toast and finish run.
				if (isHybridDt) {
					TradeForwardUtils.forward(this, "1-24", intent);
				} else if (isHybridIr) {
					TradeForwardUtils.forward(this, "1-25", intent);
				} else if (isHybridData) {
					TradeForwardUtils.forward(this, "1-93", intent);
				} else if (isHybridPc) {
					TradeForwardUtils.forward(this, "1-34", intent);
				} else if (isHybridMi) {
					TradeForwardUtils.forward(this, "1-33", intent);
				}

				Tools.showToast("登陆成功");
				TradeInfoConfig.isCustomerLog = true;
				finish();
			}
			DBUtils dbUtils = DBUtils.getInstance(getApplicationContext());
			// 更新历史账号列表
			saveSuccessAccountToHisList(dbUtils, rememberCB.isChecked());
			if (rememberCB.isChecked()) {
				// Holding the shared DBUtils instance keeps the writes from other holders out of
				// this transaction; the writes commit only because setTransactionSuccessful runs
				// before endTransaction.
				synchronized (dbUtils) {
					dbUtils.getDataBase().beginTransaction();
					dbUtils.replace("remember", "true", null);
					dbUtils.replace("account", accountET.getText().toString(),
							null);
					// The per-type keys carry the selected type index, so with
					// curTradeTypeSelected 2 this writes "remember2" and deletes "account2".
					dbUtils.replace("remember" + curTradeTypeSelected,
							"true", null);
					dbUtils.replace("account"
							+ curTradeType.getTypeName()
							+ curTradeTypeSelected, accountET.getText()
							.toString(), null);
					dbUtils.deleteData("account" + curTradeTypeSelected);
					dbUtils.getDataBase().setTransactionSuccessful();
					dbUtils.getDataBase().endTransaction();
				}
			} else {
				synchronized (dbUtils) {
					dbUtils.getDataBase().beginTransaction();
					// Unchecking clears only the per-index keys; the global "remember" and
					// "account" values stay as last written.
					dbUtils.deleteData("remember"
							+ curTradeTypeSelected);
					dbUtils.deleteData("account"
							+ curTradeType.getTypeName()
							+ curTradeTypeSelected);
					dbUtils.deleteData("account" + curTradeTypeSelected);
					dbUtils.getDataBase().setTransactionSuccessful();
					dbUtils.getDataBase().endTransaction();
				}
			}
		}
	}

	/**
	 * 保留登录账号
	 *
	 * @param status
	 *            true:保留,false:不保留
	 */
	private void saveAccount(boolean status) {
		int tradeType = curTradeType.getTypeValue();

		String type = curTradeType.getLoginInput()
				.get(accountTypePickerView.getSelectedItemPosition()).accountType;

		// The branch stays empty when branchSelection is -1 or the type has no branch list;
		// otherwise it comes from row 1 of the branch list.
		String branch = "";
		if (branchSelection != -1
				&& curTradeType.getBranchList() != null)
			branch = curTradeType.getBranchList()[1][branchSelection];
		String account = accountET.getText().toString();
		String tag = curTradeType.getLoginInput()
				.get(accountTypePickerView.getSelectedItemPosition())
				.getTag();
		// A null or empty tag is stored as "0".
		if (tag == null || "".equals(tag)) {
			tag = "0";
		}
		String tradeAccount = TradeAccount.format(tradeType, type, branch,
				account, tag);
		String oldAccountStr = DBUtils.getInstance(this).getContent("winner_trade_acfcount");
		if (status) {
			if (oldAccountStr == null) {
				DBUtils.getInstance(this).insertData("winner_trade_acfcount", tradeAccount, null);
			} else {
				if (!oldAccountStr.contains(tradeAccount)) {
					StringBuilder builder = new StringBuilder();
					builder.append(tradeAccount).append(",")
							.append(oldAccountStr);
					builder.toString().replace(",,", ",");
					DBUtils.getInstance(this).updateData("winner_trade_acfcount", builder.toString(), null);
				}
			}
		} else {
			if (oldAccountStr != null
					&& oldAccountStr.contains(tradeAccount)) {
				// Every occurrence of the formatted entry is removed from the stored string.
				String newStr = oldAccountStr.replace(tradeAccount, "");
				newStr.replace(",,", ",");
				DBUtils.getInstance(this).updateData("winner_trade_acfcount", newStr, null);
			}
		}
	}

	private CustomerUserLoginPacket customerUserLoginPacket;
	private Session session;

	private void setAccountAdapter() {
		String history = DBUtils.getInstance(this).getContent(
				"winner_trade_acfcount");
		// With no stored history the field and its dropdown are left as they are.
		if (history != null) {
			int tradeType = curTradeType.getTypeValue();
			String accountType = "";
			if (accountTypePickerView.getSelectedItemPosition() >= curTradeType.getLoginInput().size()) {
				accountType = curTradeType.getLoginInput().get(0).accountType;
			} else {
				accountType = curTradeType.getLoginInput().get(accountTypePickerView.getSelectedItemPosition()).accountType;
			}
			String branch = "";
			if (branchSelection != -1
					&& curTradeType.getBranchList() != null)
				branch = curTradeType.getBranchList()[1][branchSelection];
			if (accountTypePickerView.getSelectedItemPosition() < curTradeType
					.getLoginInput().size()) {
				String tag = curTradeType.getLoginInput()
						.get(accountTypePickerView.getSelectedItemPosition())
						.getTag();
				String defaultTextString = null;
				// For a "my_info_switch_account" entry with trade type "6", the picker row whose
				// display text equals "login_account_type" is selected, and that row's tag is
				// parsed as the picker position, so tags must be numeric strings here or
				// Integer.parseInt throws.
				if (intent.getBooleanExtra("my_info_switch_account", false) && intent.getStringExtra("login_trade_type").equals("6")) {
					String category = intent.getStringExtra("login_account_type");
					for (int i = 0; i < curTradeType.getLoginInput().size(); i++) {
						if (curTradeType.getLoginInput().get(i).getPickerViewText().equals(category)) {
							tag = curTradeType.getLoginInput().get(i).getTag();
							accountTypePickerView.setSelectOptions(Integer.parseInt(tag));
							defaultTextString = getIntent().getStringExtra("login_account");
							accountTypeEdit.setText(category);
							break;
						}
					}
				} else if (intent.getExtras().getString("login_account") != null){
					defaultTextString = getIntent().getStringExtra("login_account");
				}
				String[] splitsString = history.split(",");
				List<String> accountString = new ArrayList<String>();
				for (int i = 0, length = splitsString.length; i < length; i++) {
					TradeAccount account = TradeAccount
							.parseTradeAccount(splitsString[i]);
					if (account == null)
						continue;
					// Only entries matching the current trade type, account type, branch and tag
					// are offered; entries that fail to parse are skipped.
					if (account.getTrade() == tradeType
							&& account.getType().equals(accountType)
							&& account.getBranch().equals(branch)
							&& account.getTag().equals(tag)) {
						accountString.add(account.getAccount());
					}
				}
				ArrayAdapter<String> accountAdapter = new ArrayAdapter<String>(
						this, R.layout.trade_login_account_dropdown_item,
						accountString);
				if (!Tools.isSXZQ()) {
					accountET.setAdapter(accountAdapter);
				}
				// Later assignments override earlier ones: an empty match list clears the field,
				// then the bind account applies for "1-21-14", and the passed "login_account" wins
				// last.
				if (accountString.size() <= 0)
					accountET.setText("");
				if( !Tools.isEmpty(accountValue) && "1-21-14".equals(getIntent().getStringExtra("bind_activity_id"))){
					accountET.setText(accountValue);
				}
				if (defaultTextString != null) {
					accountET.setText(defaultTextString);
				}
			}
		}
	}

	/**
	 * Falls back to "1" when inputList is null or the picker position is out of range.
	 */
	private String getCurrentAccountType() {
		String result = "1";
		try {
			result = String.valueOf(inputList.get(accountTypePickerView.getSelectedItemPosition()).accountType);
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return result;
	}

	/**
	 * Falls back to "账号" under the same conditions as getCurrentAccountType.
	 */
	private String getCurrentAccountName() {
		String result = "账号";
		try {
			result = String.valueOf(inputList.get(accountTypePickerView.getSelectedItemPosition()).accountName);
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		return result;
	}

	/**
	 * Each pending message is shown in a dialog whose button clears that message and calls forward
	 * again, so messages appear one at a time, id card first, and navigation runs only after all
	 * are gone.
	 */
	private void forward() {
		if(Tools.isSCZQ()){
			queryUserInfo = true;
			// In this branch the dialogs are suppressed while isShowDialog is true, and
			// mOptionAlertInfo is never shown.
			if (!Tools.isEmpty(mIdCardAlertInfo) && !isShowDialog) {
				TradeDialogUtils.showSimpleDialog(this, mIdCardAlertInfo, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						mIdCardAlertInfo = null;
						// 弹窗后退出弹窗继续执行逻辑
						forward();
					}
				});
				return;
			}

			// 弹窗
			if (!Tools.isEmpty(mAlertInfo) && !isShowDialog) {
				TradeDialogUtils.showSimpleDialog(this, mAlertInfo, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						mAlertInfo = null;
						// 弹窗后退出弹窗继续执行逻辑
						forward();
					}
				});
				return;
			}
		}else{
			if (!Tools.isEmpty(mIdCardAlertInfo)) {
				TradeDialogUtils.showSimpleDialog(this, mIdCardAlertInfo, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						mIdCardAlertInfo = null;
						// 弹窗后退出弹窗继续执行逻辑
						forward();
					}
				});
				return;
			}

			// 弹窗
			if (!Tools.isEmpty(mAlertInfo)) {
				TradeDialogUtils.showSimpleDialog(this, mAlertInfo, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						mAlertInfo = null;
						// 弹窗后退出弹窗继续执行逻辑
						forward();
					}
				});
				return;
			}

			// 弹窗
			if (!Tools.isEmpty(mOptionAlertInfo)) {
				TradeDialogUtils.showSimpleDialog(this, mOptionAlertInfo, new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						mOptionAlertInfo = null;
						// 弹窗后退出弹窗继续执行逻辑
						forward();
					}
				});
				return;
			 }
		}


		// In margin sessions a 112/602 request is sent with the client id; otherwise the session
		// is posted together with the "from" extra.
		if (Tools.isHCZLED()) {
			if(session.isMarginType()){
				TradePacket tp = new TradePacket(112, 602);
				tp.setInfoByParam("client_id", session.getClientId());
				TradeRequestAPI.sendJYrequest(tp, mHandler);
			}else{
				JSONObject jObject = new JSONObject();
				session.setFrom(intent.getStringExtra("from"));
				System.out.println("hstrade====="+intent.getStringExtra("from"));
				JSONUtils.put(jObject,"from",intent.getStringExtra("from"));
				EventExcute.getDefault().post(new EventMsg(session, jObject.toString(),"0"));
			}

		}
		// Entries marked as hold page or login only just close the screen, ahead of every other
		// route.
		if (intent.getBooleanExtra("my_hold_page", false) || intent.getBooleanExtra("is_only_login", false)) {
			finish();
		} else {
			isBack = false;
			Intent intent = getIntent();
			// Routes are checked in this order: quick trade event, home icon jump, analysis
			// result, UPAdv type 2, from_activity_id, then toActivityId.
			if (intent != null && !Tools.isEmpty(intent.getStringExtra("event_id")) && intent.getStringExtra("event_id").equals("quick_trade")) {
				finish();
				EventAction event = new EventAction("trade_module", "quick_trade");
				event.setEventObj(intent);
				EventBus.getDefault().post(event);
			} else if(intent.getSerializableExtra("icon_home_data")!=null){
				Intent i = new Intent("com.wellebex.hsnet.maidanbao.local.homeiconjump");
				i.putExtra("icon_home_data", intent.getSerializableExtra("icon_home_data"));
				// The extra is removed after being copied into the broadcast, so a later pass
				// through forward does not send it again.
				intent.removeExtra("icon_home_data");
				LocalBroadcastManager.getInstance(HTLoginActivity.this).sendBroadcast(i);
				if (getIntent().hasExtra("callbackCode")) {
					setResult(Activity.RESULT_OK, getIntent());
				}
				finish();
			}else if (intent.getBooleanExtra("analysis", false)) {
				setResult(Activity.RESULT_OK,getIntent());
				finish();
			}
			else if (getIntent().hasExtra("UPAdvTAG") && getIntent().getIntExtra("UPAdvTYPE", 0) == 2) {
				try {
					EventAction event = new EventAction("message_sx_module", "upadv_set_login");
					org.json.JSONObject eventObject = new org.json.JSONObject();
					eventObject.put("UPAdvTYPE", 2);
					eventObject.put("UPAdvTAG", getIntent().getStringExtra("UPAdvTAG"));
					event.setEventObj(eventObject);
					EventBus.getDefault().post(event);
				} catch (JSONException e) {
					LogUtils.e(e.getMessage());
				}
				finish();
			}
			else if(!Tools.isTrimEmpty(getIntent().getStringExtra("from_activity_id"))){
				TradeForwardUtils.forward(this, getIntent().getStringExtra("from_activity_id"), getIntent());
				finish();

			}
			else {
				if (toActivityId != null) {
					if (toActivityId.equals("1-21-4-1")
							|| toActivityId.equals("1-21-9-1-1")) {
						TDTools.onLoginEvent(this, "TD400006", curTradeType);
					}
					if (toActivityId.equals("my_info_login_return") || intent.getBooleanExtra("my_info_switch_account", false)) {
						TradeRequestAPI.requestLoginForWeb(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getClientId(), HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount(), mHandler);
					} else if (toActivityId.equals("my_info_login")) {
						TradeRequestAPI.requestLoginForWeb(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getClientId(), HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount(), mHandler);
						TradeForwardUtils.forward(this, "1-33", new Intent());
						return;
					}else if("1-21-1".equals(toActivityId)){
						finish();
					} else {
						TradeForwardUtils.forward(this, toActivityId, intent);
					}
				} else {
					// Type values 1, 3, 4 and 6 map to home indexes 0, 1, 2 and 6; only 0 and 1
					// switch the trade home tab, and only when "is_account_login" is false.
					if (functionId == 200
							|| functionId == 28017) {
						int index = -1;
						if (curTradeType.getTypeValue() == 1) {
							index = 0;
						} else if (curTradeType.getTypeValue() == 3) {
							index = 1;
						} else if (curTradeType.getTypeValue() == 4) {
							index = 2;
						} else if (curTradeType.getTypeValue() == 6) {
							index = 6;
						}
						int lastLoginQueryIndex = index;
						if (index != -1) {
							// 当前栏目
							BaseView currentView = UiManager.getInstance()
									.getBaseView("trade");
							if (!intent.getBooleanExtra("is_account_login", false)) {
								if (currentView != null) {
									if (index == 0 || index == 1) {
										((NewTradeHomeView) currentView).changeCurrentIndex(index);
									}
								}
							}

							if (Tools.isHCZLED()) {
								intent.removeExtra("is_account_login");
							intent.setAction("trade_home_position");
							intent.putExtra("index", lastLoginQueryIndex);
								LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
							}
						} else {
							TradeForwardUtils.forward(this, toActivityId, intent);
						}
					} else {
						if (functionId == 28017) {
							TradeForwardUtils.forward(this, "2-6", intent);
						}
					}
				}
				finish();
			}
		}
	}

	private void processTradeUsetMobileQuery(INetworkEvent event) {
		TradeUserMobileNoQuery query = new TradeUserMobileNoQuery(
				event.getMessageBody());
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater dialogInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = dialogInflater.inflate(
				R.layout.trade_user_mobile_query, null);
		final EditText editText = (EditText) dialogView.findViewById(R.id.id_num);
		final TextView mobileTextView = (TextView) dialogView.findViewById(R.id.phone);
		final TextView numKindTextView = (TextView) dialogView.findViewById(R.id.id_type);
		phoneNum = query.getMobiletelephone();
		kindID = query.getIdKind();
		// Numbers longer than 8 characters have positions 3 to 6 masked, e.g. "12345678901" shows
		// as "123****8901"; shorter ones are shown unmasked.
		char[] tmp = phoneNum.toCharArray();
		if (tmp.length > 8) {
			tmp[6] = '*';
			tmp[5] = '*';
			tmp[4] = '*';
			tmp[3] = '*';
		}

		mobileTextView.setText(new String(tmp));
		numKindTextView.setText(TradeTools.getKindString(kindID));
		dialogBuilder.setTitle("获取短信密码");
		dialogBuilder.setView(dialogView);
		dialogBuilder.setNegativeButton("取消", null);
		dialogBuilder.setPositiveButton("获取验证码",
				new DialogInterface.OnClickListener() {

					// The verify request combines the typed id number with the mobile number and
					// id kind from the query reply, and the selected picker row's account type and
					// verification mode; that row index must be in range of the login inputs.
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						String mAccount = accountET.getText().toString();

						idNo = editText.getText().toString();
						int spinnerSelectionIndex = accountTypePickerView.getSelectedItemPosition();
						TradeSpecialUserVerifyPacket tradeSpecialVerifyPacket = new TradeSpecialUserVerifyPacket();
						tradeSpecialVerifyPacket.setIdNo(idNo);
						tradeSpecialVerifyPacket.setIdKind(kindID);
						tradeSpecialVerifyPacket.setMobiletelephone(phoneNum);
						tradeSpecialVerifyPacket.setAccountContent(mAccount);
						tradeSpecialVerifyPacket.setPassword(passwordET.getText().toString());
						tradeSpecialVerifyPacket.setInputContent(curTradeType
								.getLoginInput().get(spinnerSelectionIndex).accountType);
						tradeSpecialVerifyPacket.setContentType(curTradeType
								.getLoginInput().get(spinnerSelectionIndex).accountVerificationMode);
						TradeRequestAPI.sendJYrequest(tradeSpecialVerifyPacket, mHandler);
						arg0.dismiss();
						showProgressDialog();
					}
				});
		AlertDialog dialog = dialogBuilder.create();
		dialog.show();
	}

}

package com.wellebex.winner.trade.biz.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeLoginSmsGeneratePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSpecialUserVerifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HTLoginActivity extends AbstractTradeActivity {

	private String autoTestRiskLevel;
	private String autoTestRiskLevelName;
	private boolean isUserAccount=false;
	private boolean isBindClick = false;
	private boolean isUsed;

	// 特殊用户校验返回后，请求发送登录短信验证码
	private void processTradeSpecialUserVerify(INetworkEvent event) {
		TradeSpecialUserVerifyPacket packet = new TradeSpecialUserVerifyPacket(event.getMessageBody());
		// Only the first safety item is used. With no items the entrust safety defaults to "0".
		String entrustSafety = mSafetyMapList.size() > 0 ? mSafetyMapList.get(0).getEntrustSafety() : "0";
		TradeLoginSmsGeneratePacket smsPacket = new TradeLoginSmsGeneratePacket();
		smsPacket.setIdNo(idNo);
		smsPacket.setIdKind(kindID);
		smsPacket.setMobiletelephone(phoneNum);
		smsPacket.setAuthCodeType("H1");
		smsPacket.setEntrustSafety(entrustSafety);
		// Fund account and client id come from the verify reply, while id, kind and phone come
		// from this activity's fields.
		smsPacket.setFundAccount(packet.getFundAccount());
		smsPacket.setClientId(packet.getClientId());
		TradeRequestAPI.sendJYrequest(smsPacket, mHandler);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bl = true;
		// The back key is intercepted only in trade-only mode. It closes a showing custom keyboard
		// first, otherwise shows the exit dialog, and is consumed either way.
		if (!HsConfiguration.getInstance().getRequirmentConfig()
				.isSupportOnlyTrade()
				|| keyCode != KeyEvent.KEYCODE_BACK){
			bl = super.onKeyDown(keyCode, event);
		}else {
			// 自定义软键盘
			if ((this.mSoftKeyBoard != null && this.mSoftKeyBoard.isShowing())
					|| (this.mSoftKeyBoardForEditText != null && this.mSoftKeyBoardForEditText
					.isShowing())) {
				closeMySoftKeyBoard();
			} else {// 弹出退出界面
				DialogUtils.showExitDialog(this);
			}
		}
		return bl;
	}

	// java计算两个日期间相差多少天

	public int daysBetween(String new2, String old2) {
		Calendar currentDate = Calendar.getInstance();
		try {
			currentDate.setTime(new SimpleDateFormat("yyyyMMdd").parse(new2));
		} catch (ParseException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		long t1 = currentDate.getTimeInMillis();
		try {
			// If old2 fails to parse, the calendar still holds the first time read, so t2 equals
			// t1 and the result is 0. If new2 fails, t1 is the current time.
			currentDate.setTime(new SimpleDateFormat("yyyyMMdd").parse(old2));
		} catch (ParseException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
		long t2 = currentDate.getTimeInMillis();
		// Division truncates toward zero, so a gap of 9 days 23 hours (862,800,000 ms) gives 9.
		return Integer.parseInt(String.valueOf((t1 - t2) / (1000 * 3600 * 24)));
	}

	private void showScrollMenuBar() {
		// radioButtons must have at least as many entries as typeNamesList.
		if (null != typeNamesList && typeNamesList.size() > 0) {

			for (int i = 0; i < typeNamesList.size(); i++) {
				radioButtons[i].setText(typeNamesList.get(i));
				radioButtons[i].setVisibility(View.VISIBLE);
			}
		}
		int index = intent.getIntExtra("tradeType", -1);
		// A non-empty trade_type string overrides the tradeType int. Names other than the three
		// below keep the int value.
		if (!TextUtils.isEmpty(intent.getStringExtra("trade_type"))) {
			String name = intent.getStringExtra("trade_type");
			if (name.equals("stock")) {
				index = 1;
			} else if (name.equals("margin")) {
				index = 3;
			} else if(name.equals("option")){
				index = 4;
			}
		}
		boolean showScrollMenuBraTitle = intent.getBooleanExtra("showScrollMenuBraTitle", false);
		if (index != -1) {
			// Converts the trade type to its position in typeNamesList. If several names match,
			// the last one wins.
			for (int i = 0; i < typeNamesList.size(); i++) {
				if (typeNamesList.get(i).equals(TradeType.getName(index))) {
					index = i;
				}
			}

			if(!showScrollMenuBraTitle){
				titleTv.setVisibility(View.VISIBLE);
				scrollMenuBar.setVisibility(View.GONE);
				if(isBindClick) {// 绑定资金账号
					titleTv.setText("绑定资金账号");
				} else {
					titleTv.setText(typeNamesList.get(index));
				}
				// Positions past the configured trade types fall back to the first one.
				if(index >= HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size()) {
					curTradeType = (TradeType) HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(0);
				} else {
					curTradeType = (TradeType) HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(index);
				}
				if(this.curTradeType.isPboxStock()){// 有点盒子的股东账户，在选择账号的时候，显示沪普等账户
					curTradeTypeSelected = 0;
				} else {
					curTradeTypeSelected = index;
				}
				setNewPage(index);
			}
		}

		scrollMenuBar.setOnCheckedChangeListener(checkedListener);
		TDTools.onLoginEvent(this, "TD400001",curTradeType);
	}

	private void setNewPage(int index) {
		// An out-of-range index leaves curTradeType unchanged and only clears isUserAccount.
		if (index >= HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size()) {
			isUserAccount = false;// 绑定清除
		} else {
			curTradeType = (TradeType) HsConfiguration.getInstance().getTradeConfig()
					.getTradeTypes().get(index);
			setViewCenter();
			isQueryBind = true;
			setAccountAdapter();
			if(Tools.isSXZQ() || Tools.isHCED()){
				initAccountPickerView();
			}
		}
	}

	private void updateRiskLevel() {
		// Applies only when both automatic-evaluation fields are set. The key valid flag is then
		// reset to "0".
		if (!Tools.isEmpty(autoTestRiskLevel) && !Tools.isEmpty(autoTestRiskLevelName)) {
			// 用自动测评的结果更新当前会话的风险等级
			Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			session.setCorpRiskLevel(autoTestRiskLevel);
			session.setCorpRiskLevelName(autoTestRiskLevelName);
			session.setKeyValidFlag("0");
		}
	}

	private TextView alertInfo;
	private RadioGroup scrollMenuBar;
	private RadioButton[] radioButtons;
	private TextView titleTv;
	private ArrayList<CharSequence> typeNamesList;
	private Intent intent;
	private Dialog dialog;

	/**
	 * This method runs again after each reply. In the isSCZQ branch, the first call sends
	 * UserInfoQuery (once, via queryUserInfo) and the second sends the 28034 table request (once,
	 * via isUsed). Only a later call builds the alert texts.
	 */
	private void forwardWithFXPC(){
		if(Tools.isSCZQ()){
			if(queryUserInfo){
				queryUserInfo = false;
				if (this.curTradeType.getTypeValue() == 1) {

					UserInfoQuery query = new UserInfoQuery();
					TradeRequestAPI.sendJYrequest(query, mHandler);
					return;
				} else if (this.curTradeType.getTypeValue() == 3) {

					UserInfoQuery query = new UserInfoQuery();
					// Type 3 queries user info on subsystem 112, while type 1 uses the default.
					query.setSubSystemNo((short) 112);
					TradeRequestAPI.sendJYrequest(query, mHandler);
					return;
				}
			}

			if (!isUsed && (this.curTradeType.getTypeValue() == 1 || this.curTradeType.getTypeValue() == 3)) {
				isUsed = true;
				TradeRequestAPI.sendJYrequest(new TablePacket(103,28034),mHandler);
				return;
			} else {

				if (this.curTradeType.getTypeValue() == 1) {

					String valid_flag = (String) (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("corp_valid_flag"));
					String risk_level =(String) HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("corp_risk_level");
					// risk_level must be numeric. A value of 10 or more keeps the alert texts from
					// the login packet.
					if(!Tools.isEmpty(risk_level)&&Integer.parseInt(risk_level)>=10){
						if (this.curTradeType.getTypeValue() == 3) {
							mAlertInfo = this.marginLoginPacket.getAlertInfo();
							mIdCardAlertInfo = this.marginLoginPacket.getIdCardAlertInfo();
							mRiskAlertInfo = this.marginLoginPacket.getRiskAlertInfo();

						} else if (this.curTradeType.getTypeValue() == 1) {
							mAlertInfo = this.loginPacket.getAlertInfo();
							mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
							mRiskAlertInfo = this.loginPacket.getRiskAlertInfo();

						}
					}else if(valid_flag.equals("1")||valid_flag.equals("2")||valid_flag.equals("3")){
						if (this.curTradeType.getTypeValue() == 3) {
							mAlertInfo = this.marginLoginPacket.getAlertInfo();
							mIdCardAlertInfo = this.marginLoginPacket.getIdCardAlertInfo();
							mRiskAlertInfo = this.marginLoginPacket.getRiskAlertInfo();

						} else if (this.curTradeType.getTypeValue() == 1) {
							mAlertInfo = this.loginPacket.getAlertInfo();
							mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
							mRiskAlertInfo = this.loginPacket.getRiskAlertInfo();

						}
					}else{

						if (this.curTradeType.getTypeValue() == 3) {
							mRiskAlertInfo = "尊敬的投资者，风险测评是投资者适当性管理的重要依据，请您尽快完成新版风险测评。";
						}else {
							mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
							mRiskAlertInfo = "尊敬的投资者，风险测评是投资者适当性管理的重要依据，请您尽快完成新版风险测评。";
						}
						// A fixed evaluation prompt replaces the risk alert here. Setting
						// isRiskAlertInfo makes riskTestSC show it even when the flag is "0".
						isRiskAlertInfo = true;

					}
					if (this.curTradeType.getTypeValue() == 3)
						this.isCloseDay = !"1".equals(this.marginLoginPacket.getSysStatus());
					else {
						this.isCloseDay = ("1".equals(this.loginPacket.getSysStatus())) ? false : true;
					}

					alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);

					// The adequacy check runs when either the general or the risk alert is
					// non-empty. Otherwise login forwards directly.
					if (!(TextUtils.isEmpty(mAlertInfo) && Tools
							.isEmpty(mRiskAlertInfo))) {
						stockAdequacy();
					} else {
						forward();
					}
				} else if (this.curTradeType.getTypeValue() == 3) {
					mAlertInfo = this.marginLoginPacket.getAlertInfo();
					mIdCardAlertInfo = null;
					mRiskAlertInfo = this.marginLoginPacket.getRiskAlertInfo();
					isCloseDay = true;
					alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);
					if (TextUtils.isEmpty(mAlertInfo)) {
						forward();
					} else {
						marginAdequacy();
					}
				} else {
					mAlertInfo = null;
					mIdCardAlertInfo = null;
					mRiskAlertInfo = null;
					isCloseDay = false;
					forward();
				}
			}
		}else if(Tools.isZSZQ()){
			// Any counter_type other than "2" marks the table request as done, so it is skipped.
			if(!HsConfiguration.getInstance().getParamConfig().getConfig("counter_type").equals("2"))  {
				isUsed = true;
			}
			if (!isUsed && (this.curTradeType.getTypeValue() == 1 || this.curTradeType.getTypeValue() == 3)) {
				TradeRequestAPI.sendJYrequest(new TablePacket(103,28034),mHandler);
				return;
			} else {
				if (this.curTradeType.getTypeValue() == 1) {

					mAlertInfo = this.loginPacket.getAlertInfo();
					mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
					mRiskAlertInfo = this.loginPacket.getRiskAlertInfo();
					isCloseDay = ("1".equals(this.loginPacket.getSysStatus())) ? false : true;
					alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);
					stockAdequacy();
				} else if (this.curTradeType.getTypeValue() == 3) {
					mAlertInfo = this.marginLoginPacket.getAlertInfo();
					mIdCardAlertInfo = null;
					mRiskAlertInfo = this.marginLoginPacket.getRiskAlertInfo();
					isCloseDay = false;
					alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);
					marginAdequacy();
				} else {
					mAlertInfo = null;
					mIdCardAlertInfo = null;
					mRiskAlertInfo = null;
					isCloseDay = false;
					forward();
				}
			}
		}else if(Tools.isHXZQ()){
			if (this.curTradeType.getTypeValue() == 3) {
				forward();
			} else if (this.curTradeType.getTypeValue() == 1) {

				mAlertInfo = this.loginPacket.getAlertInfo();
				mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
				mRiskAlertInfo = this.loginPacket.getRiskAlertInfo();
				isCloseDay = ("1".equals(this.loginPacket.getSysStatus())) ? false : true;
				mOptionAlertInfo =null;
				alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);
				stockAdequacy();
			}else if(this.curTradeType.getTypeValue() == 4){
				mAlertInfo = this.loginPacket.getAlertInfo();
				// Type 4 reads the id-card and risk alerts by parameter name instead of through
				// the dedicated getters.
				mIdCardAlertInfo = this.loginPacket.getInfoByParam("id_card_alert_info");
				mRiskAlertInfo = this.loginPacket.getInfoByParam("risk_alert_info");
				isCloseDay = ("1".equals(this.loginPacket.getSysStatus())) ? false : true;
				mOptionAlertInfo =null;
				alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);
				OptionAdequacy();
			} else {
				mAlertInfo = null;
				mIdCardAlertInfo = null;
				mRiskAlertInfo = null;
				isCloseDay = false;
				mOptionAlertInfo =null;
				forward();
			}
		}else{
			// Here only type 1 sends the table request, and only once per isUsed.
			if (!isUsed && this.curTradeType.getTypeValue() == 1) {
				isUsed = true;
				TradeRequestAPI.sendJYrequest(new TablePacket(103,28034),mHandler);
				return;
			} else {
				if (this.curTradeType.getTypeValue() == 1) {

					this.mAlertInfo = this.loginPacket.getAlertInfo();
					this.mIdCardAlertInfo = this.loginPacket.getIdCardAlertInfo();
					this.mRiskAlertInfo = this.loginPacket.getRiskAlertInfo();
					this.isCloseDay = ("1".equals(this.loginPacket.getSysStatus())) ? false : true;

					alertInfo(mRiskAlertInfo, mIdCardAlertInfo, mAlertInfo);

					stockAdequacy();

				} else {
					mAlertInfo = null;
					mIdCardAlertInfo = null;
					mRiskAlertInfo = null;
					isCloseDay = false;
					mOptionAlertInfo =null;
					forward();
				}
			}
		}
	}

	private String mAlertInfo;

	private String mIdCardAlertInfo;

	private String mRiskAlertInfo;

	private String mOptionAlertInfo;
	private boolean isRiskAlertInfo;


	private void alertInfo(String riskalertInfo,String idcardAlertInfo,String alertInfo){
		// Strips the risk and id-card texts out of the general alert so they are not shown twice,
		// then collapses line-break runs, e.g. "A\r\n\r\nB" becomes "A\nB". mAlertInfo is left
		// unchanged when the general alert is empty.
		if(!Tools.isEmpty(alertInfo)) {     //有就去掉重复的
			if(!Tools.isEmpty(riskalertInfo)){
				alertInfo=alertInfo.replace(riskalertInfo, "");
			}
			if(!Tools.isEmpty(idcardAlertInfo)){
				alertInfo=alertInfo.replace(idcardAlertInfo, "");
			}
			alertInfo = alertInfo.replaceAll("[\n|\r]+", "\n").trim();
			this.mAlertInfo=alertInfo;
		}
	}

	private List<SafetyItem> mSafetyMapList = new ArrayList<SafetyItem>(4);

	private int curTradeTypeSelected;
	private String kindID;
	private String idNo;
	private String phoneNum;
	private boolean isCloseDay;
	private TradeType curTradeType;

	private boolean queryUserInfo = true;

	private void stockAdequacy() {

		String valid_flag = (String) (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("corp_valid_flag"));
		// An empty corp_valid_flag counts as "0".
		if(Tools.isEmpty(valid_flag)){
			valid_flag="0";
		}
		if(Tools.isSCZQ()){
			riskTestSC(valid_flag);
		}else
			riskTest(valid_flag);
	}

	private void riskTestSC(String commonFlag) {

		DialogInterface.OnClickListener forwardAdequacyListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				forwardAdequacy();
			}
		};
		DialogInterface.OnClickListener forwardListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				forward();
			}
		};

		// With flag "0" and isRiskAlertInfo unset, the first call only sets the flag and neither
		// prompts nor forwards. A later call with "0" then shows the dialog.
		if (commonFlag.equals("0") && !isRiskAlertInfo) {
			isRiskAlertInfo = !isRiskAlertInfo;
		} else {

			if (commonFlag.equals("1") || commonFlag.equals("2")
					|| commonFlag.equals("3") || commonFlag.equals("0")) {


				// Type 3 gets a single-button notice that always forwards.
				if(curTradeType.getTypeValue()!= 3){
					// On a close day with flag 1 or 2 the dialog offers only evaluation, so the
					// user cannot skip it and forward from here.
					if (isCloseDay && (commonFlag.equals("2")|| commonFlag.equals("1"))) {
						TradeDialogUtils.showCommonSelectDialog(this,"通知", mRiskAlertInfo, "去评测",
								new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {

								dialog.dismiss();
								// getIntent() is this screen's launch intent, so its extras travel
								// along with the added limit flags.
								Intent intent = getIntent();
								if (Tools.isHXZQ()) {
									intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
									intent.putExtra("activity_title_key", "示例掌厅");
									TradeForwardUtils.forwardForResult(HTLoginActivity.this, "1-826", intent);
								} else {
									intent.putExtra("limit_from_loginactivity", true);
									intent.putExtra("limit_trade_login_about", true);
									TradeForwardUtils.forwardForResult(HTLoginActivity.this, "1-21-4-27-1", intent);
								}
							}
						});
					} else {
						//风险测评提醒
						TradeDialogUtils.showCommonSelectDialog(
								this,
								"通知",
								mRiskAlertInfo,
								"忽略",
								new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog commonSelectDialog) {
										commonSelectDialog.dismiss();
										forward();
									}}
								,"去评测",
								new CommonSelectDialog.OnDialogClickListener() {
									@Override
									public void onClickListener(CommonSelectDialog commonSelectDialog) {
										forwardAdequacy();
										commonSelectDialog.dismiss();
									}
								});
					}
				}else{
					TradeDialogUtils.showCommonSelectDialog(this,"通知", mRiskAlertInfo,
							new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog commonSelectDialog) {
							commonSelectDialog.dismiss();
							forward();
						}
					});
				}

			} else {
				// Flags other than 0 to 3 forward without any prompt.
				forward();
			}
		}
	}

	private void forwardAdequacy() {
		final Intent intent = getIntent();
		// Reuses the launch intent, so the extras that opened this screen go along with the
		// forward.
		intent.putExtra("limit_from_loginactivity", true);

		if(Tools.isHXZQ()){
			intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
			intent.putExtra("activity_title_key", "示例掌厅");
			TradeForwardUtils.forwardForResult(HTLoginActivity.this, "1-826", intent);
		}else
			TradeForwardUtils.forwardForResult(HTLoginActivity.this, "1-21-4-27-1", intent);
	}

	private SecuLoginPacket loginPacket;
	private MarginLoginPacket marginLoginPacket;
	private boolean isQueryBind = false;
}

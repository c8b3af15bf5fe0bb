package com.wellebex.winner.trade.biz.login;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.customer.CustomerUserLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.ClearEditText;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.utils.PboxUtils;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.ImageAffix;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HTLoginActivity extends AbstractTradeActivity {

	private ImageAffix affix;
	private static final TradeType.LoginInput USERACCOUNT = new TradeType.LoginInput(
			"用户账号", "1", "0");
	/**
	 * 密码框
	 */
	private ClearEditText passwordET;
	/**
	 * 账号框
	 */
	private ClearEditText accountET;
	/**
	 * 安全性类型输入框
	 */
	private ClearEditText safetyPwdET;
	private CheckBox rememberCB;
	private TextView accountTypeEdit;

	public final class SafetyItem {
		private String label;
		private String value;

		public SafetyItem(String label, String value) {
			this.label = label;
			this.value = value;
		}

		public final String getValue() {
			return value;
		}

		/**
		 * The label is returned so that views rendering items through toString show the label
		 * rather than the code.
		 */
		@Override
		public final String toString() {
			return label;
		}
	}

	/**
	 * 证券登录包
	 */
	private SecuLoginPacket loginPacket;
	/**
	 * 期货登录包
	 */
	private FutsLoginPacket futsLoginPacket;
	/**
	 * 融资融券登录包
	 */
	private MarginLoginPacket marginLoginPacket;
	/**
	 * 期权登录包
	 */
	private OptionLoginPacket optionPacket;
	/** 用户中心登录包 **/
	private CustomerUserLoginPacket customerUserLoginPacket;
	/** 最近发出的登录包 **/
	private TablePacket sessionPacket;
	/**
	 * 最近发送请求的id
	 */
	private int mLastSenderId = 0;
	/** 用户中心登录请求的id **/
	private int mUserSendId = 0;

	private ProgressDialog progressDialog;

	private Intent intent;

	private ArrayList<CharSequence> typeNamesList;
	private TradeType curTradeType;
	private int branchSelection = 0;
	private int curTradeTypeSelected;

	/** 是否是两融 **/
	private boolean mIsMargin = false;

	private boolean mIsOption = false;

	private ArrayList<TradeType.LoginInput> inputList;
	private OptionsPickerView accountTypePickerView;

	/*
	 * 是否是混合交易类型帐号
	 */
	private boolean isHybrid = false;

	/** 是否是用户账号登录 **/
	private boolean isUserAccount = false;

	/** 账号信息表的详细字段内容 **/
	private List<LoginInfo> accountDetailList;

	/**
	 * The fields are filled from one "&"-separated stored account record.
	 */
	public final class LoginInfo {
		public String accountNo;
		public String accountName;
		public String accountType;
		public String bindStatus;
		public String appType;
		public String status;
	}

	private int index = 0;

	private String accountValue;

	private void loadInitData() {

		// With no configured trade types there is nothing to log in to, so the screen closes.
		if (HsConfiguration.getInstance().getTradeConfig()
				.getTradeTypes().size() == 0) {
			Tools.showToast("未配置交易！");
			this.finish();
		} else {
			int loginTag = this.intent.getIntExtra("tradeType", -1);
			// 智能pbox登陆
			if (loginTag == 6) {
				for (TradeType type : HsConfiguration.getInstance()
						.getTradeConfig().getTradeTypes()) {
					if (type.getTypeValue() == 6) {
						curTradeType = type;
						break;
					}
				}
				if (curTradeType == null) {
					Tools.showToast("未配置PBOX交易！");
					this.finish();
					return;
				}
			} else {
				// Outside pbox login, the first configured trade type is used.
				curTradeType = HsConfiguration.getInstance()
						.getTradeConfig().getTradeTypes().get(0);
			}

			if (HsConfiguration.getInstance().getTradeConfig()
					.getTradeTypes().size() > 0) {
				typeNamesList = new ArrayList<CharSequence>();
				for (int i = 0; i < HsConfiguration.getInstance()
						.getTradeConfig().getTradeTypes()
						.size(); i++) {
					String typeName = ((TradeType) HsConfiguration
							.getInstance().getTradeConfig()
							.getTradeTypes().get(i)).getTypeName();
					// Several trade types may share a name, and each name is listed once.
					if (!typeNamesList.contains(typeName)) {
						typeNamesList.add(typeName);

					}
				}
				String tradetypestr = DBUtils.getInstance(
						getApplicationContext()).getContent("tradetype");
				// The stored "tradetype" holds a type value, not a position. It is mapped back to
				// the position of the first matching type. A non-numeric value stays -1 and
				// matches no type, leaving the selection unchanged.
				if (tradetypestr != null)
					try {
						List<TradeType> tradeTypes = HsConfiguration
								.getInstance().getTradeConfig().getTradeTypes();
						int type = -1;
						try {
							type = Integer.parseInt(tradetypestr);
						} catch (Exception e) {

						}
						for (int i = 0; i < tradeTypes.size(); i++) {
							if (tradeTypes.get(i).getTypeValue() == type) {
								curTradeTypeSelected = i;
								break;
							}
						}
					} catch (NumberFormatException e) {
						LogUtils.e("HSEXCEPTION", e.getMessage());
					}
				this.intent.getIntExtra("tradeType", -1);
			}
			setViewCenter();
			// The flag is cleared after the first setup, so the hybrid user-account preselection
			// in setViewCenter applies only to the initial screen.
			init = false;
		}
	}

	private void setViewCenter() {
		this.inputList = this.curTradeType.getLoginInput();
		if (this.inputList == null) {
			this.inputList = new ArrayList<TradeType.LoginInput>();
		} else {
			// The list is cloned so that adding USERACCOUNT below does not grow the list kept by
			// the shared trade type configuration.
			this.inputList = ((ArrayList<TradeType.LoginInput>) inputList
					.clone());
		}
		boolean add = false;
		for (int i = 0; i < this.inputList.size(); i++) {
			if (USERACCOUNT.accountName.equals(inputList.get(i).accountName)) {
				add = true;
			}
		}
		int index = 0;
		// USERACCOUNT is added only for hybrid accounts and only when it is not already listed.
		// This local index then points at it so the hybrid branches preselect it.
		if (!add && isHybrid) {
			this.inputList.add(USERACCOUNT);
			index = this.inputList.size() - 1;
		}

		DBUtils dbUtils = DBUtils.getInstance(getApplicationContext());
		// Remembered data is keyed by trade type position, e.g. "remember0" for the first
		// configured type. The account is read from "account" + type name + position, and from
		// "account" + position when that is empty.
		Boolean bonSave = "true".equals(dbUtils.getContent("remember"
				+ this.curTradeTypeSelected));

		this.rememberCB.setChecked(bonSave);

		if (bonSave) {
			if (getIntent().getStringExtra("login_account") == null) {
				String account = dbUtils.getContent("account"
						+ this.curTradeType.getTypeName()
						+ this.curTradeTypeSelected);
				if (Tools.isEmpty(account)) {
					account = dbUtils.getContent("account"
							+ this.curTradeTypeSelected);
				}

				// 外部跳过来的，需要设置用户账号。
				if(!Tools.isEmpty(accountValue) && "1-21-14".equals(getIntent()
						.getStringExtra("bind_activity_id"))) {

					accountET.setText(accountValue);
				}else{
					accountET.setText(account);
				}
			}
			this.passwordET.setText("");
			if (this.isHybrid) {
				this.accountTypeEdit.setText(this.inputList.get(index)
						.getPickerViewText());
			} else {
				this.accountTypeEdit.setText(this.inputList.get(0)
						.getPickerViewText());
			}
			this.passwordET.requestFocus();
		} else {
			// When nothing was remembered, remembering is switched on by default.
			this.rememberCB.setChecked(true);
			// 外部跳过来的，需要设置用户账号。
			if("1-21-14".equals(
					getIntent().getStringExtra("bind_activity_id"))) {
				if(!Tools.isEmpty(accountValue)) {
					accountET.setText(accountValue);
				}

			}else{
				this.accountET.setText("");
				this.accountET.requestFocus();
			}

			if (this.isHybrid && this.init) {
				this.accountTypeEdit.setText(this.inputList.get(index)
						.getPickerViewText());
			} else {
				this.accountTypeEdit.setText(this.inputList.get(0)
						.getPickerViewText());
			}

			this.passwordET.setText("");

		}
		// The extra is reset on the held intent so the account field is cleared only once.
		if (this.intent.getBooleanExtra("add_stock_account_login", false)) {
			this.accountET.setText("");

			this.intent.putExtra("add_stock_account_login", false);
		}
		// initSafetyType only appends, so the items of the previously shown trade type are dropped
		// first.
		if (this.mSafetyMapList.size() > 0) {
			mSafetyMapList.clear();
		}

		initSafetyType(curTradeType.getEntrustsafety());

	}

	private List<SafetyItem> mSafetyMapList = new ArrayList<SafetyItem>(4);

	/**
	 * 根据以"|"分隔的安全类型配置生成安全认证项列表
	 */
	private void initSafetyType(String safetyContent) {
		String safeTypes = safetyContent;
		if (TextUtils.isEmpty(safeTypes) || safeTypes.equals("0")) {
			if (mSafetyMapList.size() > 0) {
				mSafetyMapList.clear();
			}
		} else {
			// 按配置的安全类型依次加入，比如"1|2|3"
			String[] typeArr = safeTypes.split("\\|");
			for (String type : typeArr) {
				HashMap<String, String> safetypeItemMap = new HashMap<String, String>(
						2);
				safetypeItemMap.put("safety_type", type);
				if (!TextUtils.isEmpty(type)) {
					SafetyItem item = null;
					// 0 表示不带安全认证，清空已有项
					if (type.equals("0")) {
						if (mSafetyMapList.size() > 0) {
							mSafetyMapList.clear();
						}
						// A "0" ends parsing and discards earlier items as well, so "2|0|3" leaves
						// the list empty.
						break;
					} else {
						// 1 验证码
						if (type.equals("1")) {
							item = new SafetyItem(

							getResources().getString(R.string.yanzhengma_label),
									type);
							// 2 通讯密码
						} else if (type.equals("2")) {
							item = new SafetyItem("通讯密码", type);
							// 3 动态口令
						} else if (type.equals("3")) {
							item = new SafetyItem("动态口令", type);
							// 6 手机动态密码
						} else if (type.equals("6")) {
							item = new SafetyItem("短信密码", type);
						}
					}
					if (item != null) {
						this.mSafetyMapList.add(item);
					}
				}
			}
		}

		// Only a list with a single verification-code item is handled specially here.
		if (mSafetyMapList.size() == 1) {
			SafetyItem safeItem = mSafetyMapList.get(0);
			if (safeItem == null)
				return;
			String type = safeItem.getValue();
			if (!TextUtils.isEmpty(type) && type.equals("1")) {
				showSafety(0);
			}
		} else if (mSafetyMapList.size() > 1) {
		}

		showSafety(0);
	}

	private boolean init = true;
	private boolean isBack = false;

	private void tradeLogin() {

		// User account login requires account, password and safety field all filled. It always
		// sends department "10000".
		if (this.isUserAccount) {
			this.customerUserLoginPacket = new CustomerUserLoginPacket();
			final String strAccount = this.accountET.getText().toString();
			String password = this.passwordET.getText().toString();
			String yanzheng = this.safetyPwdET.getText().toString();

			// 用户账号
			if (strAccount.length() == 0 || password.length() == 0
					|| yanzheng.length() == 0) {
				TradeDialogUtils
						.showCommonSelectDialog(HTLoginActivity.this,
								getString(R.string.longin_invalid_dialog_text));
			} else {
				this.progressDialog = ProgressDialog.show(this, null, "登录中...",
						true);
				this.progressDialog.setCancelable(true);
				this.customerUserLoginPacket.setUserNo(strAccount);
				this.customerUserLoginPacket.setPasswords(password);
				this.customerUserLoginPacket.setDepartNo("10000");
				// This id is kept apart from mLastSenderId so the user center reply can be told
				// from a trade login reply.
				this.mUserSendId = MacsNetManager.GetJYIns(
						this.customerUserLoginPacket, this.mHandler, false);
			}

			isBack = false;
			return;
		}

		getIntent().getIntExtra("app_type_value", 3);

		// Exactly one login packet is created here. The later send chain tests the same conditions
		// in the same order (stock first, then 2, 3 and 4), so both chains must change together or
		// the send uses a packet that was never built.
		if (this.curTradeType.isStock()) {
			this.loginPacket = new SecuLoginPacket();
		} else if (2 == this.curTradeType.getTypeValue()) {
			this.futsLoginPacket = new FutsLoginPacket();
		} else if (3 == this.curTradeType.getTypeValue()) {
			this.marginLoginPacket = new MarginLoginPacket();
		} else if (4 == this.curTradeType.getTypeValue()) {
			this.optionPacket = new OptionLoginPacket();
		}

		// Only the first configured safety item is sent. The value stays "0" when none is
		// configured.
		String SafetyType = "0";

		if (this.mSafetyMapList.size() > 0)
			SafetyType = this.mSafetyMapList.get(0).getValue();

		String accountContent = this.accountET.getText().toString();
		String branchNo;
		// Branch "1001" is used when there is no branch list or the selection is -1. Otherwise row
		// 1 of the branch table supplies the branch number at branchSelection.
		if ((this.branchSelection == -1)
				|| (this.curTradeType.getBranchList() == null)) {
			branchNo = "1001";
		} else {
			branchNo = this.curTradeType.getBranchList()[1][this.branchSelection];
		}

		if (this.curTradeType.isStock()) {

			this.loginPacket.setEntrustSafety(SafetyType);
			this.loginPacket.setOpEntrustWay(this.curTradeType
					.getOpentrustway());
			this.loginPacket.setBranchNo(branchNo);
		} else if (2 == this.curTradeType.getTypeValue()) {
			this.futsLoginPacket.setEntrustSafety(SafetyType);
			this.futsLoginPacket.setEntrustWay(this.curTradeType
					.getOpentrustway());
			this.futsLoginPacket.setBranchNo(branchNo);
		} else if (3 == this.curTradeType.getTypeValue()) {
			this.marginLoginPacket.setEntrustSafety(SafetyType);
			this.marginLoginPacket.setOpEntrustWay(this.curTradeType
					.getOpentrustway());
			this.marginLoginPacket.setBranchNo(branchNo);
		} else if (4 == this.curTradeType.getTypeValue()) {
			this.optionPacket.setEntrustSafety(SafetyType);
			this.optionPacket.setOpEntrustWay(this.curTradeType
					.getOpentrustway());
			this.optionPacket.setBranchNo(branchNo);
		}

		String password = this.passwordET.getText().toString();
		String yanzheng = this.safetyPwdET.getText().toString();

		if (Tools.isTrimEmpty(accountContent))
			TradeDialogUtils.showCommonSelectDialog(
					HTLoginActivity.this, "请输入账号!");
		else if (Tools.isTrimEmpty(password))
			TradeDialogUtils.showCommonSelectDialog(
					HTLoginActivity.this, "请输入密码!");
		else if (SafetyType.equals("1") && yanzheng.length() == 0) {
			if (SafetyType.equals("2"))
				TradeDialogUtils.showCommonSelectDialog(
						HTLoginActivity.this, "通讯密码不能为空");
			else
				TradeDialogUtils.showCommonSelectDialog(
						HTLoginActivity.this,
						getString(R.string.longin_invalid_dialog_text));
		} else if (SafetyType.equals("1")
				&& !yanzheng.equals(this.affix.getVertyStr())) {
			this.passwordET.setText("");
			this.passwordET.requestFocus();
			this.safetyPwdET.setText("");

			TradeDialogUtils.showCommonSelectDialog(
					HTLoginActivity.this,
					getString(R.string.longin_invalid_captcha_text));
		} else {
			this.progressDialog = ProgressDialog.show(this, null, "登录中...",
					true);
			this.progressDialog.setCancelable(true);

			// The picker position is used as an index into the configured login inputs of the
			// current trade type.
			int selectIndex = this.accountTypePickerView
					.getSelectedItemPosition();

			// Both flags are reset on every attempt. mIsMargin becomes true only after a margin
			// packet is sent.
			this.mIsMargin = false;
			this.mIsOption = (4 == this.curTradeType.getTypeValue());

			if (this.curTradeType.isStock()) {
				this.loginPacket
						.setInputContent(this.curTradeType
								.getLoginInput().get(selectIndex).accountType);
				this.loginPacket
						.setContentType(this.curTradeType
								.getLoginInput().get(selectIndex).accountVerificationMode);
				this.loginPacket.setAccountContent(accountContent);
				this.loginPacket.setPassword(password);
				this.loginPacket.setOpStation(getWinnerApplication()
						.getRuntimeConfig().getUserTelephone());
				// For safety type 2, an empty field falls back to the configured
				// communication_password. The value is passed to both setters.
				if (SafetyType.equals("2")) {
					if (Tools.isEmpty(yanzheng))
						yanzheng = HsConfiguration.getInstance()
								.getParamConfig()
								.getConfig("communication_password");
					this.loginPacket.setCommPwd(yanzheng);
					this.loginPacket.setCommpassWord(yanzheng);
				} else if (SafetyType.equals("3")) {
					this.loginPacket.setDynPwd(yanzheng);
				} else if (SafetyType.equals("6")) {
					this.loginPacket.setMobCkCode(yanzheng);
				}
				// For type 6 (pbox), the trade_server tag comes from the login input whose picker
				// text equals the label shown in accountTypeEdit. It falls back to the picker
				// position when no label matches. Other stock types send the default pbox tag only
				// when one exists.
				if(curTradeType.getTypeValue() == 6) {
					int tag = Integer.valueOf(inputList.get(accountTypePickerView.getSelectedItemPosition()).getTag());
					for(int i = 0; i < inputList.size(); i++){
						if(inputList.get(i).getPickerViewText().equals(accountTypeEdit.getText())){
							tag = Integer.valueOf(inputList.get(i).getTag());
						}
					}

					this.loginPacket.setInfoByParam("trade_server",PboxUtils.getPboxTypeMacsTag(tag));
				}else{
					String pboxTag = PboxUtils.getDefaultTag();
					if(!TextUtils.isEmpty(pboxTag)) {
						this.loginPacket.setInfoByParam("trade_server", pboxTag);
					}
				}
				this.mLastSenderId = TradeRequestAPI.sendJYrequest(
						this.loginPacket, this.mHandler);
				// sessionPacket and mLastSenderId together identify the most recent login request.
				sessionPacket = this.loginPacket;
			} else if (2 == this.curTradeType.getTypeValue()) {
				this.futsLoginPacket
						.setInputContent(this.curTradeType
								.getLoginInput().get(selectIndex).accountType);
				this.futsLoginPacket.setAccountContent(accountContent);
				this.futsLoginPacket.setPassword(password);
				this.futsLoginPacket.setOpStation(getWinnerApplication()
						.getRuntimeConfig().getUserTelephone());
				if (SafetyType.equals("2")) {
					if (Tools.isEmpty(yanzheng))
						yanzheng = HsConfiguration.getInstance()
								.getParamConfig()
								.getConfig("communication_password");
					this.futsLoginPacket.setCommPwd(yanzheng);
				} else if (SafetyType.equals("3")) {
					this.futsLoginPacket.setDynPwd(yanzheng);
				} else if (SafetyType.equals("6")) {

				}
				this.mLastSenderId = TradeRequestAPI.sendJYrequest(
						this.futsLoginPacket, this.mHandler);
				sessionPacket = this.futsLoginPacket;
			} else {
				if (3 == this.curTradeType.getTypeValue()) {
					this.marginLoginPacket
							.setInputContent(this.curTradeType
									.getLoginInput().get(selectIndex).accountType);
					this.marginLoginPacket
							.setContentType(this.curTradeType
									.getLoginInput().get(selectIndex).accountVerificationMode);

					this.marginLoginPacket.setAccountContent(accountContent);
					this.marginLoginPacket.setPassword(password);
					this.marginLoginPacket.setOpStation(getWinnerApplication()
							.getRuntimeConfig().getUserTelephone());
					if (SafetyType.equals("2")) {
						if (Tools.isEmpty(yanzheng))
							yanzheng = HsConfiguration.getInstance()
									.getParamConfig()
									.getConfig("communication_password");
						this.marginLoginPacket.setCommPwd(yanzheng);
						this.marginLoginPacket.setCommpassword(yanzheng);
					} else if (SafetyType.equals("3")) {
						this.marginLoginPacket.setDynPwd(yanzheng);
					} else if (SafetyType.equals("6")) {
						this.marginLoginPacket.setMobCkCode(yanzheng);
					}

					this.mLastSenderId = TradeRequestAPI.sendJYrequest(
							this.marginLoginPacket, this.mHandler);

					sessionPacket = this.marginLoginPacket;

					this.mIsMargin = true;
				} else if (4 == this.curTradeType.getTypeValue()) {
					this.optionPacket
							.setInputContent(this.curTradeType
									.getLoginInput().get(selectIndex).accountType);
					this.optionPacket
							.setContentType(this.curTradeType
									.getLoginInput().get(selectIndex).accountVerificationMode);

					this.optionPacket.setAccountContent(accountContent);
					this.optionPacket.setPassword(password);
					this.optionPacket.setOpStation(getWinnerApplication()
							.getRuntimeConfig().getUserTelephone());
					if (SafetyType.equals("2")) {
						if (TextUtils.isEmpty(yanzheng))
							yanzheng = HsConfiguration.getInstance()
									.getParamConfig()
									.getConfig("communication_password");
						this.optionPacket.setCommPwd(yanzheng);
					} else if (SafetyType.equals("3")) {
						this.optionPacket.setDynPwd(yanzheng);
					} else if (SafetyType.equals("6")) {
						this.optionPacket.setMobCkCode(yanzheng);
					}

					this.mLastSenderId = TradeRequestAPI.sendJYrequest(
							this.optionPacket, this.mHandler);

					sessionPacket = this.optionPacket;
				}
			}

			isBack = false;
		}
	}

	/**
	 * 将登录账号存入历史记录
	 */
	private void saveSuccessAccountToHisList(final DBUtils dbUtils,
			final boolean rememberCheck) {
		// Runs on the UI thread because it reads the account field and the picker.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				int type = HTLoginActivity.this.curTradeType.getTypeValue();
				// 历史记录带上账号，交易类型，登录方式
				String tempAccount = new StringBuilder(
						HTLoginActivity.this.accountET.getText().toString())
						.append(",").append(type).append(",")
						.append(HTLoginActivity.this.inputList.get(
								accountTypePickerView.getSelectedItemPosition())
								.getPickerViewText()).toString();
				TradeAccountUtils.saveAccountToHistoryList(dbUtils,
						tempAccount, rememberCheck);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		String bindStatus = "", status = "";
		switch (requestCode) {
		case 1:
			// Only a confirmed result continues. A set limit_trade_login_about flag turns off the
			// current stock trade and closes the screen instead, unless Tools.isHXZQ() is true.
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			if (Tools.isHXZQ() || !data.getBooleanExtra("limit_trade_login_about", false))
				forward();
			else {
				HsConfiguration.getInstance().getTradeConfig()
						.offCurStockTrade();
				HTLoginActivity.this.finish();
			}

			break;
		case 0:
			// A result code of 0 (RESULT_CANCELED) leaves the screen unchanged.
			if (resultCode == 0) {
				return;
			}
			// The action is expected as "bindStatus&status". Any other shape leaves both empty.
			String[] strtmp = data.getAction().split("&");
			if (strtmp != null && strtmp.length == 2) {
				bindStatus = strtmp[0];
				status = strtmp[1];
			}
			// 找出状态值及位置
			String[] stringAccount = getWinnerApplication().getRuntimeConfig()
					.getMyAccount();
			if (stringAccount == null || stringAccount.length == 0) {
				return;
			}

			accountDetailList = new ArrayList<HTLoginActivity.LoginInfo>();

			for (int index = 0; index < stringAccount.length; index++) {
				LoginInfo item = new LoginInfo();
				String account = stringAccount[index];
				if (account != null) {
					String[] accountTemp = account.split("&");
					if (accountTemp.length >= 6) {
						item.accountNo = accountTemp[0];
						item.accountName = accountTemp[1];
						item.accountType = accountTemp[2];
						item.appType = accountTemp[3];
						item.bindStatus = accountTemp[4];
						item.status = accountTemp[5];
					}
				}
				if (item.status.equals(status)) {
					accountDetailList.add(item);
					if (item.bindStatus.equals(bindStatus)) {
						// The field index ends at the last kept account whose bind status also
						// matches.
						this.index = accountDetailList.size() - 1;
					}
				}
			}

			if (HsConfiguration.getInstance().getTradeConfig()
					.getTradeTypes() != null) {
				for (int i = 0; i < HsConfiguration.getInstance()
						.getTradeConfig().getTradeTypes().size(); i++) {
					if (status.equals("" + HsConfiguration.getInstance()
							.getTradeConfig().getTradeTypes().get(i)
							.getTypeValue())) {
						break;
					}
				}
			}

			break;

		}

	}
}

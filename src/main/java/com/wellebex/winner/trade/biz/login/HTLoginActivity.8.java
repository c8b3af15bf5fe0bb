package com.wellebex.winner.trade.biz.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.ClearEditText;
import com.wellebex.widget.dialog.DialogFactory;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.pickerview.IPickerViewData;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.TradeAccount;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Trade login screen. It handles account bind and unbind, SMS code verification, and risk or
 * adequacy prompts before moving to the next page.
 */
public class HTLoginActivity extends AbstractTradeActivity {
	private TextView alertInfo;
	private EditText code;
	private ClearEditText accountET;
	private Dialog dialog;
	private LinearLayout phoneLayout;

	private boolean orBind = true;//是否是绑定

	private Intent intent;
	private int intentKeysTradeType;
	private TradeType curTradeType;
	OptionsPickerView accountPickerView;
	private String accountValue, appType;// appType  1:113 	；3:114	; 4:116
	private String mobileTelephone;//手机号码

	private String  mOptionAlertInfo,mRiskAlertInfo;

	private boolean isCloseDay;

	private  void riskTest(String  corp_risklevel){
		// With no alert text configured, the risk level is not checked at all.
		if(Tools.isEmpty(mRiskAlertInfo)){
			forward();
		}else{
			// corp_risklevel must not be null, because a switch on a null String throws
			// NullPointerException.
			switch (corp_risklevel) {
				case "0":
					forward();
					break;
				case "1":
				case "2":
				case "3":
				case "4":

					// On a close day, every level except "3" gets only the "去评测" choice and cannot
					// ignore the prompt. Level "3", or any non-close day, also gets "忽略".
					if(isCloseDay&&!corp_risklevel.equals("3")){
						CommonSelectDialog.OnDialogClickListener listener =new CommonSelectDialog.OnDialogClickListener(){
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
								Intent intent;
								// This writes extras into the activity's own launch intent, so
								// they stay on getIntent() after the forward.
								intent = getIntent();
								if (Tools.isHXZQ()) {
									intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig()
											.getConfig("hxzq_wangting_url"));
									intent.putExtra("activity_title_key", "示例掌厅");
									TradeForwardUtils.forwardForResult(HTLoginActivity.this, "1-826", intent);
								} else {
									intent.putExtra("limit_from_loginactivity", true);
									intent.putExtra("limit_trade_login_about", true);
									TradeForwardUtils.forwardForResult(HTLoginActivity.this,"1-21-4-27-1", intent);
								}
							}
						};

						TradeDialogUtils.showCommonSelectDialog(this, "通知", mRiskAlertInfo,
								"去评测", listener);
					}else{

						CommonSelectDialog.OnDialogClickListener listener =new CommonSelectDialog.OnDialogClickListener(){
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
								forwardAdequacy();
							}
						};

						CommonSelectDialog.OnDialogClickListener nagativeListener = new CommonSelectDialog.OnDialogClickListener(){
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
								forward();
							}
						};
						TradeDialogUtils.showCommonSelectDialog(this, "通知",mRiskAlertInfo,
								"忽略",
								nagativeListener,
								"去评测", listener);
					}
					break;
				// Unknown levels, including anything above "4", skip the prompt and forward
				// directly.
				default:
					forward();
					break;
			}
		}

	}

	private  void queryPhone(){
		TablePacket requestBean = null;
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		// 普通账户
		if (session.isStockType()) {

			// A request packet is built only for stock or margin sessions.
			requestBean =new TablePacket(103,415);

		} else if (session.isMarginType()) {
			requestBean =new TablePacket(112,415);
		}

		TradeRequestAPI.sendJYrequest(requestBean,mHandler);
	}

	private  void showPhoneDialog(){
		DialogFactory.Param param = new DialogFactory.Param();
		// The dialog is the screen width minus 50dp, centred.
		param.width = Tools.getWidth()- Tools.dpToPx(50);
		param.gravity = Gravity.CENTER;
		param.contentView = LayoutInflater.from(HTLoginActivity.this).inflate(R.layout.phone_edit_layout, null);
		TextView phone = (TextView) param.contentView.findViewById(R.id.phone_num);
		phone.setText(mobileTelephone);
		Button getCodeBtn =  (Button) param.contentView.findViewById(R.id.get_code);
		Button checkCodeBtn =  (Button) param.contentView.findViewById(R.id.check_verification_Code);
		Button cancelBtn =  (Button) param.contentView.findViewById(R.id.cancel_btn);
		code = (EditText) param.contentView.findViewById(R.id.code_num);

		phoneLayout = (LinearLayout) param.contentView.findViewById(R.id.phone_layout);
		alertInfo = (TextView) param.contentView.findViewById(R.id.alert_info);

		getCodeBtn.setOnClickListener(listener);
		checkCodeBtn.setOnClickListener(listener);
		cancelBtn.setOnClickListener(listener);

		dialog = DialogFactory.create(this, param);

		dialog.show();
	}

	private  void checkVerificationCode(){//校验短信验证码
		// The input row is shown again and the old alert hidden on every check attempt.
		phoneLayout.setVisibility(View.VISIBLE);
		alertInfo.setVisibility(View.GONE);
		String codeNum = code.getText().toString();
		// Input that is only whitespace is rejected, but a non-empty code is sent untrimmed.
		if(TextUtils.isEmpty(codeNum.trim())){//验证码是否为空，为空进行提示，不为空传到后台
			Tools.showToast("验证码输入不正确！");
		}else{
			TablePacket requestBean = null;
			Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			//普通账户
			if(session.isStockType()){
				requestBean =new TablePacket(103,28038);

			}else if(session.isMarginType()){
				 requestBean =new TablePacket(112,28038);
			}
			requestBean.setInfoByParam("auth_check_code",codeNum);
			TradeRequestAPI.sendJYrequest(requestBean,mHandler);
		}
	}

	private  void phoneVerificationCode(Button getCodeBtn){//获取校验码

		//时间结束前不允许点击
		String thirdTerMinal = HsConfiguration.getInstance().getParamConfig().getConfig("reg_protect_time");

		// Falls back to 30 when the config is missing, non-numeric or "0", so the countdown is
		// never zero.
		if(Tools.isEmpty(thirdTerMinal)||!Tools.isNum(thirdTerMinal)||thirdTerMinal.equals("0")){
			thirdTerMinal = "30";
		}
		int count = Integer.parseInt(thirdTerMinal);
		// The button is locked before the request is sent, so a tap during the countdown cannot
		// send a second request.
		ItemUtils.protectView(getCodeBtn, count, true);

		TablePacket requestBean = null;
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

		//普通账户
		if(session.isStockType()){
			requestBean =new TablePacket(103,28458);

		}else if(session.isMarginType()){
			requestBean =new TablePacket(112,28458);
		}
		requestBean.setInfoByParam("sms_busin_name", "001");
		TradeRequestAPI.sendJYrequest(requestBean,mHandler);

	}

	private  void doFXPC() {
		TablePacket requestBean;
		requestBean = new TablePacket(103, 28039);
		requestBean.setInfoByParam("paper_type", "1");
		requestBean.setInfoByParam("autoeligtest_status", "1");

		TradeRequestAPI.sendJYrequest(requestBean, mHandler);
	}


	//绑定账号
	private void bind() {
		// This must run before the map is built. For trade types other than 1, 3 and 4, appType
		// keeps whatever value it already had.
		setBindAppTypeValue();


		// When opened with bind_activity_id "1-21-14", accountValue keeps its current value
		// instead of being read from the input field.
		if(!("1-21-14".equals(getIntent().getStringExtra("bind_activity_id")))){
			accountValue = accountET.getText().toString();
		}
		final HsConfiguration configCP = HsConfiguration.getInstance();
		String clientId =  configCP.getRuntimeConfig().getConfig("client_id");
		final Map<String, String> map = new HashMap<String, String>();
		map.put("client_id", clientId);
		map.put("app_client_id", "--");
		map.put("fund_account", accountValue);
		map.put("app_type", appType);
		map.put("account_type","1");


		String requestUrl = ServerAddr.getServerAddr("/clienttrans/save");
		OkHttpUtils.postEnqueue(requestUrl, map, new FailureCallback() {
			@Override
			public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
				if (response.isSuccessful()) {
					String strResponse = response.body().string();
					// orBind becomes false only after a successful bind, and unbind sets it back
					// to true.
					orBind = false;
					// The toast is posted through runOnUiThread so it shows on the main thread,
					// whatever thread delivers this callback.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TradeDialogUtils.showBindToast(HTLoginActivity.this,"绑定成功");
						}
					});

					finish();
				}
				// The parent handler runs for every response, whether or not the status was
				// successful.
				super.onResponse(call, response);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				super.onFailure(call, e);
			}
		});
	}



	private void setBindAppTypeValue() {
		//账户类型,
		String	intentKeysTradeTypeTemp = String.valueOf(intentKeysTradeType);
		final String HK_HGT = "1";
		final String HK_SGT = "3";
		final String BOND = "4";
		// Maps trade type 1 to "113", 3 to "114" and 4 to "116", as in the appType field comment.
		if(HK_HGT.equals(intentKeysTradeTypeTemp)) {
			appType = "113";
		}else if(HK_SGT.equals(intentKeysTradeTypeTemp)) {
			appType = "114";
		}else if(BOND.equals(intentKeysTradeTypeTemp)) {
			appType = "116";
		}
	}

	//解绑账号
	private void unbind() {
		// 提交解绑账号请求
		final HsConfiguration configCP = HsConfiguration.getInstance();
		String clientId =  configCP.getRuntimeConfig().getConfig("client_id");
		final Map<String, String> map = new HashMap<String, String>();
		map.put("client_id", clientId);
		map.put("app_client_id", "--");
		// unbind() does not recompute accountValue or appType, so both must have been set before
		// it is called.
		map.put("fund_account", accountValue);
		map.put("app_type", appType);
		map.put("account_type","1");


		String requestUrl = ServerAddr.getServerAddr("/clienttrans/unbind");
		OkHttpUtils.postEnqueue(requestUrl, map, new FailureCallback() {
			@Override
			public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
				if (response.isSuccessful()) {
					String strResponse = response.body().string();
					orBind = true;

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							TradeDialogUtils.showBindToast(HTLoginActivity.this,"解绑成功");
						}
					});
					finish();

				}
				super.onResponse(call, response);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				super.onFailure(call, e);
			}
		});

	}



	private  void marginAdequacy(){

		if(Tools.isEmpty(mRiskAlertInfo)){
			forward();
		}else{
			Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

			// A missing flag is treated as "0", which forwards without showing a dialog.
			String corp_valid_flag = (String) session.getUserInfo().get("corp_valid_flag");
			if(Tools.isEmpty(corp_valid_flag)){
				corp_valid_flag = "0";
			}

			switch (corp_valid_flag){
				case "0":
					forward();
					break;
				case "1":
				case "2":
				case "3":

					DialogInterface.OnClickListener  nagativeListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							forwardAdequacy();
						}
					};

					DialogInterface.OnClickListener  okListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							forward();
						}
					};

					TradeDialogUtils.showCommonSelectDialog(this, "通知", mRiskAlertInfo,
							"忽略",
							new CommonSelectDialog.OnDialogClickListener(){
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									dialog.dismiss();
									forward();
								}
							},
							"去评测", new CommonSelectDialog.OnDialogClickListener(){
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									// Here forwardAdequacy() runs before the dialog is dismissed,
									// the reverse of the other listeners.
									forwardAdequacy();
									dialog.dismiss();
								}
							});
					break;
				default:
					forward();
					break;
			}
		}

	}


	private  void OptionAdequacy() {
		if(Tools.isEmpty(mRiskAlertInfo)){
			dealOptionRiskLevel();
		}else{
			Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

			String corp_valid_flag = (String) session.getUserInfo().get("corp_valid_flag");
			if(Tools.isEmpty(corp_valid_flag)){
				corp_valid_flag = "0";
			}
			final String validFlag = corp_valid_flag;

			// There is no "0" case, so "0", a missing flag and any unknown flag all go to the
			// default branch.
			switch (corp_valid_flag){
				case "1":
				case "2":
				case "3":
					DialogInterface.OnClickListener nagativeListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//如果处于关闭时间内--交易关闭
							if(isCloseDay&&(validFlag.equals("2")||validFlag.equals("1"))){
								Intent intent;
								intent = getIntent();
								if(Tools.isHXZQ()) {
									intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
									intent.putExtra("activity_title_key","示例掌厅");
									TradeForwardUtils.forwardForResult(HTLoginActivity.this,"1-826", intent);
								}else {
									intent.putExtra("limit_from_loginactivity", true);
									intent.putExtra("limit_trade_login_about",true);
									TradeForwardUtils.forwardForResult(HTLoginActivity.this,"1-21-4-27-1", intent);
								}
							}else{
								forwardAdequacy();
							}
						}
					};

					final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dealOptionRiskLevel();
						}
					};

					TradeDialogUtils.showCommonSelectDialog(this, "通知", mRiskAlertInfo,
							"忽略",
							new CommonSelectDialog.OnDialogClickListener(){
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									//交易关闭且评测标志为1或2时，不处理期权风险等级
									if(!(isCloseDay&&(validFlag.equals("2")||validFlag.equals("1")))){
										dealOptionRiskLevel();
									}
									dialog.dismiss();
								}
							},
							"去评测", new CommonSelectDialog.OnDialogClickListener(){

								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									//如果处于关闭时间内--交易关闭
									if(isCloseDay&&(validFlag.equals("2")||validFlag.equals("1"))){
										Intent intent;
										intent = getIntent();
										if(Tools.isHXZQ()) {
											intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
											intent.putExtra("activity_title_key","示例掌厅");
											TradeForwardUtils.forwardForResult(HTLoginActivity.this,"1-826", intent);
										}else {
											intent.putExtra("limit_from_loginactivity", true);
											intent.putExtra("limit_trade_login_about",true);
											TradeForwardUtils.forwardForResult(HTLoginActivity.this,"1-21-4-27-1", intent);
										}
									}else{
										forwardAdequacy();
									}
									dialog.dismiss();
								}
							});
					break;
				default:
					dealOptionRiskLevel();
					break;
			}
		}
	}

	void  dealOptionRiskLevel(){
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		String    corp_risklevel_name = (String) session.getUserInfo().get("corp_risklevel_name");
		String    corp_risklevel = (String) session.getUserInfo().get("corp_risk_level");

		int mMinOpAppLevel;
		try {
			// A missing or non-numeric corp_risk_level throws NumberFormatException, even for
			// null. The option level check is then skipped and the flow goes straight to
			// forward().
			mMinOpAppLevel = Integer.valueOf(corp_risklevel);
		}catch (NumberFormatException e){
			LogUtils.e("HSEXCEPTION", e.getMessage());
			forward();
			return;
		}

		// Only level 3 sends this extra request. forward() is not called on this path, so what
		// happens next depends on the reply reaching mHandler.
		if(mMinOpAppLevel == 3){
			TradePacket mTradePacket = new TradePacket(18, 9151);
			RequestAPI.sendJYrequest(mTradePacket, mHandler);
		}else{
			// Below 3, the option warning text is set before forward(). Above 3, mOptionAlertInfo
			// is left as it was.
			if(mMinOpAppLevel < 3){
				mOptionAlertInfo = "您在我司参与的股票期权业务其最低风险等级为稳健型，"
						+"高于您的风险承受能力等级"+corp_risklevel_name+"。参与股票期权业务，可能导致高出自身承受能力的损失。我公司就上述情况向您进行告之、警示，"
						+"并建议您关注股票期权交易的特征及风险，审慎作出投资决策。若您经审慎考虑后，仍坚持接受股票期权服务，请与您所在的营业部联系对您进行必要的风险揭示。";
			}

			forward();
		}

	}

	void  initAccountPickerView(){
		int  trade = curTradeType.getTypeValue();
		DBUtils dbUtils = DBUtils.getInstance(HTLoginActivity.this);

		String accountS = dbUtils.getContent("winner_trade_acfcount");

		final List<String> accountList = new ArrayList<String>();
		// A missing or empty history string leaves the list empty, so the history button then does
		// nothing.
		if(!Tools.isEmpty(accountS)){
			String[] accounts = accountS.split(",");

			for(String item:accounts){
				TradeAccount tradeAccount = TradeAccount.parseTradeAccount(item);
				// Only accounts of the current trade type are listed. Entries that parse to null
				// are skipped.
				if(tradeAccount!=null&&tradeAccount.getTrade() == trade){
					accountList.add(tradeAccount.getAccount());
				}
			}
		}

		//TradeAccount -->账号的对象
		//选项选择器
		accountPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3,View v) {
				//返回的分别是三个级别的选中位置
				if (options1 < accountList.size()) {

					accountET.setText(accountList.get(options1));
				}
			}
		}).isDialog(true).build();

		findViewById(R.id.account_history).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (accountList != null && accountList.size() > 0) {
					closeMySoftKeyBoard();
					accountPickerView.setPicker(accountList);
					accountPickerView.show(Gravity.BOTTOM);
				}
			}
		});

	}


	//时间类
	public static class TradeTime implements IPickerViewData {

		/**
		 * Lock time in seconds. The display text is kept in time.
		 */
		public int timeValue;
		public String time;

		public TradeTime(String time,int timeValue) {
			this.time = time;
			this.timeValue = timeValue;
		}

		@Override
		public String getPickerViewText() {
			return time;
		}


		public static ArrayList<TradeTime> getTradeTimeList(){
			ArrayList<TradeTime> tradeTimes = new ArrayList<TradeTime>();

			for(String item : Keys.TRADE_LOCK_TIMES){
				String[] times = item.split("分钟");

				// The text before "分钟" is read as minutes and turned into seconds. For example,
				// "5分钟" gives 5 × 60 = 300, and "0.5分钟" gives 30.
				tradeTimes.add(new TradeTime(item, (int)(Tools.parseStrToFloat(times[0])*60)));
			}
			return tradeTimes;
		}


		public static int  getSelection(TextView tv,final ArrayList<TradeTime> tradeTimes){
			int index = 0;

			boolean orExitConfig = false;
			int intTimeInter = HsConfiguration.getInstance().getParamConfig().getConfigInt("trade_timeinterval");

			for(int i = 0;i<tradeTimes.size();i++){
				// Stored lock times are seconds, while "trade_timeinterval" is compared in
				// milliseconds. For example, an entry of 300 matches a config value of 300000.
				if(tradeTimes.get(i).timeValue*1000==intTimeInter){
					orExitConfig = true;
					index = i;
					break;
				}
			}
			if(!orExitConfig){
				// When no entry matches, index stays 0 and the first entry's value is written back
				// to the config. tradeTimes must not be empty, or get(0) throws.
				HsConfiguration.getInstance().getParamConfig().setConfig("trade_timeinterval",tradeTimes.get(0).timeValue+"");
			}

			tv.setText(tradeTimes.get(index).getPickerViewText());

			return index;
		}
	}


	public final class LoginInfo {
		public String accountNo, accountName, accountType, status, appType,bindStatus;
	}


	/**
	 * toString() returns the label, so list widgets show the label while getValue() gives the
	 * value behind it.
	 */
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

		@Override
		public final String toString() {
			return label;
		}

	}



}

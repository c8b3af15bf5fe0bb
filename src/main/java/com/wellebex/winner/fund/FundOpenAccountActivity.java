/*
 * Runs a form for opening a fund account. Page setup binds the views, fills the fixed-choice
 * spinners and sends two requests, one for fund companies and one for the client's own details.
 * Their replies arrive in mHandler, which fills the registration spinner, pre-fills the client
 * fields and keeps both parsed packets in fields. Pressing OK calls openAccount, which needs both
 * packets, merges the stored client data with the form values into one open-account packet and
 * sends it. That reply, back in mHandler, either shows a success dialog that closes the page or
 * shows the server's error.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * 基金开户
 * 
 */
public class FundOpenAccountActivity extends AbstractTradeActivity {
	/**
	 * 登记机构
	 */
	private Spinner mRegisterDepartmentSpinner;
	/**
	 * 证件种类
	 */
	private Spinner mIdTypeSpinner;
	/**
	 * 基金公司查询
	 */
	private FundCompanyQuery queryFundCompanyPacket;
	/**
	 * 客户信息查询
	 */
	private QueryUserInfo queryUserInfo;
	/**
	 * 客户名称
	 */
	private EditText mClientNumberET;
	/**
	 * 证件号码
	 */
	private EditText mIdNumberET;
	/**
	 * 邮政编码
	 */
	private EditText mPostCodeET;
	/**
	 * 传真号码
	 */
	private EditText mFaxNumberET;
	/**
	 * 手机号码
	 */
	private EditText mCellNumberET;
	/**
	 * 电话号码
	 */
	private EditText mTelNumberET;
	/**
	 * 客户职业
	 */
	private Spinner mClientOccupationSpinner;
	/**
	 * 客户性别
	 */
	private Spinner mClientSexSpinner;
	/**
	 * 客户年收入
	 */
	private Spinner mClientEarningSpinner;
	/**
	 * 最终学历
	 */
	private Spinner mClientEducationSpinner;
	/**
	 * 对账单选择
	 */
	private Spinner mClientStatement1Spinner;
	private Spinner mClientStatement2Spinner;

	@Override
	protected void onSetContentView(Context context,
			ViewGroup parent) {
		// Inflates into getMainLayout() rather than into the parent argument.
		View.inflate(context,
				R.layout.trade_fund_openaccount_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		// Views must be bound first, because loadInitDate sets spinner adapters and
		// setSoftInputListener registers the edit fields, and both dereference the fields
		// loadViews assigns.
		super.onWellebexInitPage();
		loadViews();
		loadInitDate();
		setSoftInputListener();
	}

	/**
	 * 一些控件的设置
	 */
	private void setSoftInputListener() {
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init(sv);
		// Only these five edit fields get the custom keyboard listener; the ID number field is
		// left off.
		mSoftKeyBoardForEditText.addEditViewListener(mClientNumberET);
		mSoftKeyBoardForEditText.addEditViewListener(mPostCodeET);
		mSoftKeyBoardForEditText.addEditViewListener(mFaxNumberET);
		mSoftKeyBoardForEditText.addEditViewListener(mCellNumberET);
		mSoftKeyBoardForEditText.addEditViewListener(mTelNumberET);
	}

	/**
	 * Receives every network reply of this page and dispatches on the function id of the event.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages whose obj is not an INetworkEvent are ignored. Each reply dismisses the
			// progress dialog, so with two startup requests the first reply to arrive already
			// hides it.
			if (msg.obj instanceof INetworkEvent) {
				dismissProgressDialog();
				INetworkEvent data = (INetworkEvent) msg.obj;
				byte[] datas = data.getMessageBody();
				if (MacsNetManager.isValidateEvent(data)) {
					switch (data.getFunctionId()) {
					// Client info reply: parsed into queryUserInfo, which openAccount later reads
					// for most of the account fields.
					case 415:
						queryUserInfo = new QueryUserInfo(datas);
						// An error number of "0" with answer data counts as success; anything else
						// shows the server message as a toast and clears the packet.
						if (queryUserInfo.getErrorNum().equals("0")
								&& queryUserInfo.getAnsDataObj() != null) {
							queryUserInfo.beforeFirst();
							// Pre-fills only when exactly one client row comes back. Any other
							// count clears queryUserInfo, so openAccount refuses with the "no user
							// info" dialog.
							if(queryUserInfo.getRowCount() == 1) {
								final String userName = queryUserInfo.getClientName();
								final String idNum = queryUserInfo.getIDNum();
								final String zipcode = queryUserInfo.getZipCode();
								final String mobile = queryUserInfo.getMobilePhone();
								final String phoneCode = queryUserInfo.getPhoneCode();
								
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if (userName != null) {
											mClientNumberET.setText(userName);
											// Name and ID number are locked once the server
											// supplies them, so the sent form cannot disagree with
											// them; post code, mobile and phone stay editable.
											mClientNumberET.setEnabled(false);
											mClientNumberET.setClickable(false);
										}
										if (idNum != null) {
											mIdNumberET.setText(idNum);
											mIdNumberET.setClickable(false);
											mIdNumberET.setEnabled(false);
										}
										if(zipcode != null) {
											mPostCodeET.setText(zipcode);
										}
										if(mobile != null) {
											mCellNumberET.setText(mobile);
										}
										if(phoneCode != null) {
											mTelNumberET.setText(phoneCode);
										}
									}
								});
							}else {
								queryUserInfo = null;
							}
						}else{
							Tools.showToast(queryUserInfo
									.getErrorInfo());
							queryUserInfo = null;
						}
						break;
					// Fund company reply: each row's exchange name becomes one spinner entry.
					case 7417:
						queryFundCompanyPacket = new FundCompanyQuery(
								datas);
						// With zero rows the packet is dropped and the spinner keeps whatever
						// adapter it had, so openAccount will report missing company info.
						if (queryFundCompanyPacket.getRowCount() == 0) {
							queryFundCompanyPacket = null;
							break;
						}
						queryFundCompanyPacket.beforeFirst();
						// The array is filled in cursor order, so spinner position n matches row
						// n. openAccount relies on this when it calls setIndex with the selected
						// position.
						CharSequence[] exchangeNames = new CharSequence[queryFundCompanyPacket
								.getRowCount()];
						int i = 0;
						while (queryFundCompanyPacket.nextRow()) {
							exchangeNames[i] = queryFundCompanyPacket
									.getExchangeName();
							i++;
						}
						final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
								FundOpenAccountActivity.this,
								android.R.layout.simple_spinner_item,
								exchangeNames);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						// The adapter is built here but attached through runOnUiThread.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								mRegisterDepartmentSpinner.setAdapter(adapter);
							}
						});
						break;
					// Open-account reply: success is again error number "0".
					case 7418:
						FundOpenAccountPakcet openAccountPacket = new FundOpenAccountPakcet(
								datas);
						if (openAccountPacket.getErrorNum().equals("0")) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									TradeDialogUtils.showCommonSelectDialog(FundOpenAccountActivity.this, "基金开户",
											"基金开户成功",
											new CommonSelectDialog.OnDialogClickListener() {

												@Override
												public void onClickListener(
														CommonSelectDialog dialog) {
													// Confirming the success dialog finishes the page
													// before dismissing the dialog.
													finish();
													dialog.dismiss();
												}
											});
								}
							});
						} else {
							 final String error = openAccountPacket
									.getErrorInfo();
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									TradeDialogUtils.showCommonSelectDialog(FundOpenAccountActivity.this, error);
								}
							});							
						}
						break;
					default:
						break;
					}
				} else {
					// Events that fail validation only toast their error; the stored packets keep
					// their previous values.
					Tools.showToast(data.getErrorInfo());
				}
			}
		}

	};

	/**
	 * 开户
	 */
	private void openAccount() {
		FundOpenAccountPakcet pakcet = new FundOpenAccountPakcet();
		// Both startup replies must have succeeded; otherwise nothing is sent and the user is told
		// to start again.
		if (queryUserInfo == null) {
			TradeDialogUtils.showCommonSelectDialog(this, "无用户信息,请重新开户！");
			return;
		}
		if (queryFundCompanyPacket == null) {
			TradeDialogUtils.showCommonSelectDialog(this, "无基金公司信息,请重新开户！");
			return;
		}

		String address = queryUserInfo.getAddress();
		String city = queryUserInfo.getCity();
		String client_name = queryUserInfo.getClientName();
		String client_status = queryUserInfo.getClientStatus();
		String client_type = queryUserInfo.getClientType();
		String email = queryUserInfo.getEmail();
		String idKind = queryUserInfo.getIDKind();
		String idNo = queryUserInfo.getIDNum();
		String mobilecode = queryUserInfo.getMobilePhone();
		String mationality = queryUserInfo.getNationality();
		String open_date = queryUserInfo.getOpenDate();
		String phonecode = queryUserInfo.getPhoneCode();
		String province = queryUserInfo.getProvince();
		String remark = queryUserInfo.getRemark();
		String section = queryUserInfo.getSection();
		String sessionNum = queryUserInfo.getSessionNum();
		String userData = queryUserInfo.getUserData();
		// Mobile code, session number and user data go through dedicated setters; every other
		// client attribute is set by its parameter name.
		pakcet.setMobileCode(mobilecode);
		pakcet.setSessionNum(sessionNum);
		pakcet.setUserData(userData);

		pakcet.setInfoByParam("address", address);
		pakcet.setInfoByParam("city", city);
		pakcet.setInfoByParam("client_name", client_name);
		pakcet.setInfoByParam("client_status", client_status);
		pakcet.setInfoByParam("client_type", client_type);
		pakcet.setInfoByParam("e_mail", email);
		pakcet.setInfoByParam("id_kind", idKind);
		pakcet.setInfoByParam("id_no", idNo);
		pakcet.setInfoByParam("nationality", mationality);
		pakcet.setInfoByParam("open_date", open_date);
		pakcet.setInfoByParam("phonecode", phonecode);
		pakcet.setInfoByParam("province", province);
		pakcet.setInfoByParam("remark", remark);
		pakcet.setInfoByParam("section", section);

		// Picks the company row matching the spinner position, e.g. the third entry selects row
		// index 2.
		int registerIndex = mRegisterDepartmentSpinner.getSelectedItemPosition();
		queryFundCompanyPacket.setIndex(registerIndex);
		pakcet.setFundCompany(queryFundCompanyPacket.getFundCompany());

		// Post code is the only required form field. An empty one aborts after the packet is
		// partly built, so nothing is sent. Fax, mobile and home phone may go out as empty
		// strings.
		if (mPostCodeET.getText().length() == 0) {
			TradeDialogUtils.showCommonSelectDialog(this, "邮政编码不能为空！");
			return;
		}
		pakcet.setInfoByParam("zipcode", mPostCodeET.getText().toString());
		pakcet.setInfoByParam("fax", mFaxNumberET.getText().toString());
		pakcet.setInfoByParam("mobiletelephone", mCellNumberET.getText()
				.toString());
		pakcet.setInfoByParam("home_tel", mTelNumberET.getText().toString());
		// Occupation and education are sent one-based, e.g. "金融" at position 2 is sent as "3" and
		// "硕士及以上" at position 3 as "4". Sex and income are sent as the raw position, so "女" is
		// sent as "1".
		pakcet.setInfoByParam("vocation",
				String.valueOf(mClientOccupationSpinner
						.getSelectedItemPosition() + 1));
		pakcet.setInfoByParam("sex",
				String.valueOf(mClientSexSpinner.getSelectedItemPosition()));
		pakcet.setInfoByParam("income",
				String.valueOf(mClientEarningSpinner.getSelectedItemPosition()));
		pakcet.setInfoByParam("edu_level", String
				.valueOf(mClientEducationSpinner.getSelectedItemPosition() + 1));
		// Statement frequency is one-based, e.g. "按季" at position 2 gives "3". The second
		// statement choice goes out as the raw position, so "顺延" is "1".
		pakcet.setInfoByParam("statementflag", String
				.valueOf(mClientStatement1Spinner.getSelectedItemPosition() + 1));
		pakcet.setInfoByParam("JJSHFS", String
				.valueOf(mClientStatement2Spinner.getSelectedItemPosition()));

		// The reply comes back through mHandler as function 7418.
		showProgressDialog();
		TradeRequestAPI.openFundUser(pakcet, mHandler);
	}

	/**
	 * 初始化数据
	 */
	private void loadInitDate() {
		// Sends both lookups together and does not wait for either; each reply is handled on its
		// own case in mHandler, in whatever order they arrive.
		showProgressDialog();
		TradeRequestAPI.queryFundCompanyInfo(mHandler);
		TradeRequestAPI.queryUserInfo(mHandler);
		// Eight occupations, sent later as 1 to 8 by openAccount.
		ArrayAdapter<CharSequence> occupationAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new String[] { "政府部门",
						"教科文", "金融", "商贸", "房产地", "制造业", "自由职业", "其他" });
		occupationAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mClientOccupationSpinner.setAdapter(occupationAdapter);

		ArrayAdapter<CharSequence> sexAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new String[] { "男",
						"女" });
		sexAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mClientSexSpinner.setAdapter(sexAdapter);

		// Seven income bands, sent later as their position, 0 to 6.
		ArrayAdapter<CharSequence> earningAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new String[] {
						"500以下", "500-1000", "1000-2000", "2000-3000", "3000-4000",
						"5000-10000", "10000以上" });
		earningAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mClientEarningSpinner.setAdapter(earningAdapter);

		ArrayAdapter<CharSequence> eduAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new String[] {
						"初中及以下", "高中/中专", "大专到本科", "硕士及以上" });
		eduAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mClientEducationSpinner.setAdapter(eduAdapter);

		// Five statement options, sent later as 1 to 5.
		ArrayAdapter<CharSequence> stateAdapter1 = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new String[] {
						"不寄送", "按月", "按季", "半年", "一年" });
		stateAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mClientStatement1Spinner.setAdapter(stateAdapter1);

		ArrayAdapter<CharSequence> stateAdapter2 = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new String[] {
						"取消", "顺延" });
		stateAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mClientStatement2Spinner.setAdapter(stateAdapter2);

		// Filled for display only: openAccount takes id_kind from the client info packet, not from
		// this spinner.
		ArrayAdapter<CharSequence> typeAdapter = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, new String[] {
						"身份证", "护照", "军官证", "士兵证", "回乡证", "户口本", "外国护照",
						"其他" });
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mIdTypeSpinner.setAdapter(typeAdapter);

	}

	private void loadViews() {
		mRegisterDepartmentSpinner = (Spinner) findViewById(R.id.register_department_spinner);
		mClientNumberET = (EditText) findViewById(R.id.client_number_et);
		mIdTypeSpinner = (Spinner) findViewById(R.id.id_type_spinner);
		mIdNumberET = (EditText) findViewById(R.id.id_number_et);
		mPostCodeET = (EditText) findViewById(R.id.post_code_et);
		mFaxNumberET = (EditText) findViewById(R.id.fax_number_et);
		mCellNumberET = (EditText) findViewById(R.id.cell_number_et);
		mTelNumberET = (EditText) findViewById(R.id.tel_number_et);
		mClientOccupationSpinner = (Spinner) findViewById(R.id.client_occupation_spinner);
		mClientSexSpinner = (Spinner) findViewById(R.id.client_sex_spinner);
		mClientEarningSpinner = (Spinner) findViewById(R.id.client_earning_spinner);
		mClientEducationSpinner = (Spinner) findViewById(R.id.client_education_spinner);
		mClientStatement1Spinner = (Spinner) findViewById(R.id.client_statement1_spinner);
		mClientStatement2Spinner = (Spinner) findViewById(R.id.client_statement2_spinner);
		Button okBtn = (Button) findViewById(R.id.fund_ok_button);
		// The only path to openAccount.
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openAccount();
			}
		});
	}

    @Override
    public CharSequence getCustomeTitle() {
        // Page title comes from a string resource.
        return getResources().getString(R.string.ft_kaihu);
    }
}

/*
 * Lets a user apply to open a fund account with the company code FUND_COMPANY, and sends the
 * application to the trading back end. On init, loadViews builds the form spinners and the
 * read-only fields. loadDatas then sends a fund-account query and a customer info query through
 * mHandler. The handler dispatches replies by function id: an existing account for FUND_COMPANY
 * disables submit, the customer info fills mobile, card type and card number and is kept in
 * userInfoQuery, and the open-account reply reports failure or disables submit on success.
 * Confirming the submit dialog builds the request from the form and userInfoQuery.
 */
package com.wellebex.winner.etc;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundPeripheryOpenAccount;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class FundEtcContractAccountOpenActivity extends AbstractTradeActivity implements View.OnClickListener {

	/**
	 * Display names for identity document types. CARD_TYPE_VALUE holds the code for each name at
	 * the same index, so both arrays have 21 entries and must be edited together.
	 */
	private static final String[] CARD_TYPE_NAME = new String[] {
	    "身份证", "外国护照 ", "营业执照", "军官证", "社会保障号", "解放军文职干部证", "警官证", "解放军士兵证", "户口簿", "港澳回乡通行证",
	    "台湾通行证及其他有效旅行证", "本国护照", "武警文职干部证", "武警士兵证", "社会团体",
	    "临时身份证", "全国组织机构代码",
	    "海外客户编号", "境外身份证", "港澳台居民身份证", "其他有效证件"
    };
	private static final String[] CARD_TYPE_VALUE = new String[] {
	    "0", "1", "2", "3", "4", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "X"
    };

	/**
	 * Company code used for the only company spinner entry, for matching rows in the fund account
	 * reply, and as the fund company in the open request.
	 */
	private static String FUND_COMPANY = "99"; // 沪市TA
	private Spinner company;
	private Spinner stockaccount;
	private Spinner type;
	private Spinner cardType;
	private EditText cardNo;
	private EditText mobile;
	private Button submit;
	/**
	 * Set only when the customer info reply arrives. submit() reads it for name, address and
	 * contact fields, and skips them while it is still null.
	 */
	private UserInfoQuery userInfoQuery;// 客户信息
	/**
	 * Receives every reply sent with this handler, hides the progress dialog, then dispatches on
	 * the function id.
	 */
	private HsHandler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] bytes = event.getMessageBody();
			int functionId = event.getFunctionId();
			if (functionId == 7414) { // 基金账户查询
				TradeQuery tradeQuery = new TradeQuery(bytes);
                // Scans the rows for fund_company equal to FUND_COMPANY. On the first match it
                // tells the user the account exists, disables submit once the dialog is clicked,
                // and stops scanning.
                for (int i = 0; i < tradeQuery.getRowCount(); i++) {
                    tradeQuery.setIndex(i);
                    String companyName = tradeQuery.getInfoByParam("fund_company");
                    if (FUND_COMPANY.equals(companyName)) {
                    	TradeDialogUtils.showCommonSelectDialog(FundEtcContractAccountOpenActivity.this, "账户已开", "沪市TA账号已开", new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								submit.setEnabled(false);
								submit.setBackgroundResource(R.drawable.bg_disable_button_border);
								dialog.dismiss();
							}
						});
                        return;
                    }
                }
			} else if (415 == functionId) {
				userInfoQuery = new UserInfoQuery(bytes);
				mobile.setText(userInfoQuery.getMobiletelephone());
				String idKind = userInfoQuery.getIdKind();
				// Selects the spinner position whose code matches the returned id kind. For
				// example, idKind "C" matches index 5, the sixth name. If no code matches, the
				// spinner keeps its current selection.
				for (int i = 0; i < CARD_TYPE_VALUE.length; i++) {
					if (CARD_TYPE_VALUE[i].equals(idKind)) {
						cardType.setSelection(i);
					}
				}
				cardNo.setText(userInfoQuery.getIdNo());
			} else if (7421 /* 开户申请 */== functionId) {
				// An error number other than "0" means the request failed, and the server's
				// message is shown. On success, submit is disabled once the user acknowledges the
				// dialog.
				FundPeripheryOpenAccount packet = new FundPeripheryOpenAccount(bytes);
                if (!"0".equals(packet.getErrorNum())) {
                    TradeDialogUtils.showSimpleDialog(FundEtcContractAccountOpenActivity.this, "开户失败,错误信息：" + packet.getErrorInfo());
                } else {
                	TradeDialogUtils.showCommonSelectDialog(FundEtcContractAccountOpenActivity.this, "开户请求", "开户请求发送成功", new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							submit.setEnabled(false);
							submit.setBackgroundResource(R.drawable.bg_disable_button_border);
							dialog.dismiss();
						}
					});
                }
			}
		}

		// A failed request only hides the progress dialog and leaves the form as it was.
		@Override
		public void errorResult() {
			dismissProgressDialog();
		};
	};

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.fund_etc_contract_account_open_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Views must exist before loadDatas runs, because the replies write into mobile, cardNo
		// and cardType.
		loadViews();
		loadDatas();
	}

	@SuppressWarnings("unchecked")
	private void loadViews() {
		company = (Spinner) findViewById(R.id.account_open_company);
		stockaccount = (Spinner) findViewById(R.id.account_open_stockaccount);
		type = (Spinner) findViewById(R.id.account_open_type);
		cardType = (Spinner) findViewById(R.id.account_open_card_type);

		cardNo = (EditText) findViewById(R.id.account_open_card_no);
		// Card number, mobile and card type are filled from the customer info reply and cannot be
		// edited here.
		cardNo.setEnabled(false);
		mobile = (EditText) findViewById(R.id.account_open_mobile);
		mobile.setEnabled(false);
		submit = (Button) findViewById(R.id.ok_btn);
		submit.setOnClickListener(this);
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(sv);
        mSoftKeyBoardForEditText.addEditViewListener(cardNo);
        mSoftKeyBoardForEditText.addEditViewListener(mobile);

		ArrayAdapter<String> companyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[] { "[" + FUND_COMPANY + "]沪市TA" });
		companyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		company.setAdapter(companyAdapter);

		// Copies the session's stock account list stored under key "1" into an array for the
		// adapter. Its size sets how many accounts are offered.
		List<String> stockList = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
			.getStockAccountMap().get("1");
		String[] datas = new String[stockList.size()];
		for (int i = 0; i < stockList.size(); i++) {
			datas[i] = stockList.get(i);
		}
		ArrayAdapter<String> stockaccountAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				datas);
		stockaccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stockaccount.setAdapter(stockaccountAdapter);

		// Order matters: submit() sends the selected position as actionIn, so 首次开户 sends "0" and
		// 新增开户 sends "1".
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[] { "首次开户", "新增开户" });
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		type.setAdapter(typeAdapter);

		ArrayAdapter<String> cardTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
		        CARD_TYPE_NAME);
		cardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardType.setAdapter(cardTypeAdapter);
		cardType.setEnabled(false);
	}

	private void loadDatas() {
		// Both queries reply to mHandler, which hides the progress dialog on each reply.
		showProgressDialog();
		TradeRequestAPI.queryFundUser(mHandler);
		queryUserInfo();
	}

	private void queryUserInfo() {
		TradeRequestAPI.sendJYrequest(new UserInfoQuery(), mHandler);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ok_btn) {
			showTradeDialog();
		}
	}

	private void showTradeDialog() {
		// Builds the confirmation rows from the current selections. The company and stock account
		// rows are left out when nothing is selected, as happens with an empty account list.
		ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>();
        if (company.getSelectedItem() != null) {
            list.add(new MiddleListMenuItem("基金公司", company.getSelectedItem().toString()));
        }
        if (stockaccount.getSelectedItem() != null) {
            list.add(new MiddleListMenuItem("股东账号", stockaccount.getSelectedItem().toString()));
        }
        list.add(new MiddleListMenuItem("申请类别", type.getSelectedItem().toString()));
        list.add(new MiddleListMenuItem("证件类别", cardType.getSelectedItem().toString()));
        list.add(new MiddleListMenuItem("证件号码", cardNo.getText().toString()));
        list.add(new MiddleListMenuItem("联系电话", mobile.getText().toString()));
		// The first listener only closes the dialog. The second closes it and sends the request.
		TradeDialogUtils.getTradeConfirmDialog("交易确认", new OnDialogClickListener() {
			@Override
			public void onClickListener(MiddleRealMiddleList dialog) {
				dialog.dismiss();
			}
		}, new OnDialogClickListener() {
			@Override
			public void onClickListener(MiddleRealMiddleList dialog) {
				dialog.dismiss();
				submit();
			}
		}, this, list, null).create().show();
	}

	private void submit() {
		showProgressDialog();
        FundPeripheryOpenAccount packet = new FundPeripheryOpenAccount();
        // This sends the CARD_TYPE_VALUE entry for the selected spinner position. For
        // example, the third entry 营业执照 sends "2". contidtype gets the same value.
        packet.setIdKind(CARD_TYPE_VALUE[cardType.getSelectedItemPosition()]);
        packet.setIdNo(cardNo.getText().toString());
        packet.setFundCompany(FUND_COMPANY);
        packet.setContidtype(CARD_TYPE_VALUE[cardType.getSelectedItemPosition()]);
        packet.setContidno(cardNo.getText().toString());
        packet.setActionIn(String.valueOf(type.getSelectedItemPosition()));
        // The Shanghai stock account is set only when the spinner has a selection.
        if (stockaccount.getSelectedItem() != null) {
            packet.setShstockAccount(stockaccount.getSelectedItem().toString());
        }
        packet.setPhonecode(mobile.getText().toString());
        // Customer details come from the earlier info reply. The client name also fills the
        // contact field, and the mobile number fills both mobile fields.
        if (userInfoQuery != null) {
            packet.setAddress(userInfoQuery.getAddress());
            packet.setClientName(userInfoQuery.getClientName());
            packet.setClientType(userInfoQuery.getOrganProp());
            packet.setZipcode(userInfoQuery.getZipcode());
            packet.setEMail(userInfoQuery.getEMail());
            packet.setContact(userInfoQuery.getClientName());
            packet.setMobiletelephone(userInfoQuery.getMobiletelephone());
            packet.setContactMobile(userInfoQuery.getMobiletelephone());
        }
        TradeRequestAPI.sendJYrequest(packet, mHandler);
	}
}

/*
 * Lets the user file a Hong Kong corporate action declaration: a spinner picks the action and
 * whether to declare, cancel or query it, and text fields take the corporate action code, stock
 * code, rights code and quantity. Submitting passes isCheck, then a confirm dialog, then builds an
 * HKCompanyDeclarationPacket and sends it through TradeRequestAPI with mHandler as the callback.
 * When counter_type is 2, a holdings query also runs at startup and fills a list whose tapped rows
 * copy their codes into the form. The declare button stays disabled from sending until mHandler
 * gets a reply or an error.
 */
package com.wellebex.hk.hugangtong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.HKCompanyDeclarationPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.hk.R;
import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.Arrays;
import java.util.List;

public class HKCompanyActionDeclarationActivity extends AbstractTradeActivity {
	private EditText company_code_et;
	private EditText zhengquan_code_et;

	private EditText declaration_count_et;
	private TextView code_tv ,authority_tv; 
	private Spinner mSpinner;
	private Button declarationBtn;
	private EditText quanyi_code_et;
	private String accountHK;
	/**
	 * Holds the last holdings reply so a tapped row can be read back by position; it stays null
	 * until a function 124 reply arrives.
	 */
	private TradeQuery packet;
	private String info_kind;
	/**
	 * The order must match the cases of getBusinessType, which maps the selected entry's index in
	 * this array to a coded type.
	 */
	private String[] businessType = new String[]{"公司收购申报业务","公司收购撤销申报","公司收购查询申报","公司招股申报业务","公司招股撤销申报","公司招股查询申报",
			"供股行权申报业务", "供股行权撤销申报", "供股行权查询业务","红利现金选择权申报",
			"红利现金选择权撤销申报","红利现金选择权查询申报"};
	/**
	 * Used instead of businessType when app_type is fzzq; it omits the cancellation (撤销) entries,
	 * and its strings still resolve to codes through businessType in getBusinessType.
	 */
	private String[] businessTypeFZ = new String[]{"公司收购申报业务",
			"公司收购查询申报", "公司招股申报业务","公司招股查询申报","供股行权申报业务",
			"供股行权查询业务","红利现金选择权申报",
			"红利现金选择权查询申报"};

	/**
	 * Receives both the declaration reply (function 282) and the holdings reply (function 124),
	 * telling them apart by function id.
	 */
	private HsHandler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			// Re-enabled on any reply, so an unrelated or failed reply also unlocks the button.
			declarationBtn.setEnabled(true);
			final INetworkEvent event = (INetworkEvent) msg.obj;
			if (282 == event.getFunctionId()) {
				final HKCompanyDeclarationPacket declarationPacket= new HKCompanyDeclarationPacket(event.getMessageBody());
				// Posting runs the dialog through this handler's queue; pressing OK clears the
				// form fields.
				post(new Runnable() {
					@Override
					public void run() {
						TradeDialogUtils.showCommonSelectDialog(HKCompanyActionDeclarationActivity.this,
								"提示", "申报成功,请求号为:" + declarationPacket.getRequestId(), "确定",
								new CommonSelectDialog.OnDialogClickListener() {

									@Override
									public void onClickListener(CommonSelectDialog dialog) {
										clearData();
										dialog.dismiss();
									}
								});
					}
				});
			} else if(124 == event.getFunctionId()){
				processStocksHolds(event);
			}
		}

		@Override
		public void errorResult() {
			declarationBtn.setEnabled(true);
		}
	};
	
	private TradeQueryBusiness mQueryBiz;
	private TitleListView mTradeQueryListView;
	private TitleListViewAdapter mAdapter;
	
	@Override
	protected void onSetContentView(Context context, ViewGroup frameLayout) {
		View.inflate(context, R.layout.trade_stock_hk_company_action_vote_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// An empty id gives the no-argument TradeGeneralQuery, whose getItems and getTitle build
		// the holdings list.
		mQueryBiz = HKBusinessFactory.createQueryBusiness("");
		accountHK = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getStockAccount("G", 0);
		// A missing account becomes an empty string, which is later sent as the stock account of
		// every declaration.
		if (accountHK == null)
			accountHK = "";
		loadView();
		// Only counter type 2 loads holdings; loadView makes the list visible under the same
		// check.
		if(HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type") == 2)
		{
			requestChicang();
		}
	}

	
	private void requestChicang()
	{
		// Asks for holdings on exchange type G, the same type whose account was read at init;
		// mHandler handles the reply under function id 124.
		TradeQuery mRequest = new TradeQuery(103,124);
		mRequest.setInfoByParam("exchange_type", "G");
		TradeRequestAPI.sendJYrequest(mRequest,mHandler,true);
	}
	
	private void processStocksHolds(final INetworkEvent event) {

		TradeQuery request = new TradeQuery(event.getMessageBody());

		// List and adapter updates are made inside runOnUiThread because the reply is handled on
		// the handler's side.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				List<TitleListViewItem> data = mQueryBiz.getItems(event);
				// The reply is kept in packet only when the list exists, so without a list view a
				// row tap has no reply to read.
				if (mAdapter != null) {
					mAdapter.setItems(data);
					mAdapter.setTitle(mQueryBiz.getTitle());
					mTradeQueryListView.initTitle(mAdapter);
					mAdapter.notifyDataSetChanged();
					packet = new TradeQuery(event.getMessageBody());
				}
			}
		});
	}
	
	
	private OnItemMenuClickListener listener = new OnItemMenuClickListener() {

		@Override
		public void onItemMenu(TitleListViewAdapter adapter, TitleListMenuItem menu,
				int index, int position) {

		}

		@Override
		public void onItem(int position) {
			// Moves the reply's cursor to the tapped row first, so each getInfoByParam returns
			// that row's value.
			packet.setIndex(position);
			String stock_code = packet.getInfoByParam("stock_code");
			String authority_code = packet.getInfoByParam("authority_code");
			String hkdc_corpbehavior_code = packet.getInfoByParam("hkdc_corpbehavior_code");
			info_kind = packet.getInfoByParam("info_kind");
			// Fills the corporate action, stock and rights code fields; the quantity is left for
			// the user to enter.
			company_code_et.setText(hkdc_corpbehavior_code);
			zhengquan_code_et.setText(stock_code);
			quanyi_code_et.setText(authority_code);
		}

	};
	
	private void loadView() {
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		ScrollView mScrollView = (ScrollView) findViewById(R.id.sv);
		mSoftKeyBoardForEditText.init(mScrollView);
		company_code_et = (EditText) findViewById(R.id.trade_hk_company_code_et);
		code_tv = (TextView) findViewById(R.id.code_tv);
		authority_tv = (TextView) findViewById(R.id.authority_tv);
		zhengquan_code_et = (EditText) findViewById(R.id.trade_hk_zhengquan_code_et);
		quanyi_code_et = (EditText) findViewById(R.id.trade_hk_authority_code_et);
		// The rights code field is not registered with the custom keyboard, unlike the three
		// fields below, so focusing it hides that keyboard if it is showing.
		quanyi_code_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (v.getId() == R.id.trade_hk_authority_code_et) {
					if (hasFocus) {
						if (mSoftKeyBoardForEditText != null && mSoftKeyBoardForEditText.isShowing()) {
							mSoftKeyBoardForEditText.dismiss();
						}
					}
				}
			}
		});
		declaration_count_et = (EditText) findViewById(R.id.trade_hk_declaration_count_et);
		mSoftKeyBoardForEditText.addEditViewListener(company_code_et);
		mSoftKeyBoardForEditText.addEditViewListener(zhengquan_code_et);
		mSoftKeyBoardForEditText.addEditViewListener(declaration_count_et);
		
		
		// The list is optional in the layout; adapter and click listener are attached only when it
		// is found.
		mTradeQueryListView = (TitleListView) findViewById(R.id.trade_titlelist);
		if (mTradeQueryListView != null) {
			mAdapter = new TitleListViewAdapter(this);
			mTradeQueryListView.setAdapter(mAdapter);
			mTradeQueryListView.setOnItemMenuClickListener(listener);
		}
		
		if(HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type") == 2)
		{
			mTradeQueryListView.setVisibility(View.VISIBLE);
		}
		
		
		mSpinner = (Spinner)findViewById(R.id.business_type);
		ArrayAdapter<String> adapter;
		// The fzzq build shows the shorter list without cancellation entries.
		if (HsConfiguration.getInstance().getParamConfig()
				.getConfig("app_type").equals("fzzq")) {
			adapter = new ArrayAdapter<String>(this,
					R.layout.spinner_item_mktbuy, businessTypeFZ);
		} else {
			adapter = new ArrayAdapter<String>(this,
					R.layout.spinner_item_mktbuy, businessType);
		}
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(adapter);
		
		declarationBtn = (Button) findViewById(R.id.declaration);
		declarationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation runs first; the request is built only after the user presses the
				// second (确定) button of the confirm dialog.
				if (isCheck()) {
					TradeDialogUtils.showCommonSelectDialog(HKCompanyActionDeclarationActivity.this, "提示",
							"确定提交申报?", "取消", new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									dialog.dismiss();
								}
							},
							"确定", new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									dialog.dismiss();
									HKCompanyDeclarationPacket request = new HKCompanyDeclarationPacket();
									request.setHkdcCorpbehaviorCode(company_code_et.getText().toString().trim());
									// For 公司招股撤销申报 this is "1H64": the first character picks the
									// report type (here HCD) and the rest, "H64", is sent as the
									// business type.
									String type = getBusinessType();
									request.setInfoByParam("hkdc_report_type", getReportType(type.charAt(0)));
									request.setHkdcBusinessType(type.substring(1,type.length()));
									// For these two builds the rights code, not the securities
									// code, is sent as the stock code, which is why isCheck also
									// requires it for them.
									if(Tools.isDBZQ()||Tools.isHJZQ()){
										request.setStockCode(quanyi_code_et.getText().toString().trim());
									}else{
										request.setStockCode(zhengquan_code_et.getText().toString().trim());
									}
									request.setReportAmount(declaration_count_et.getText().toString().trim());
									request.setStockAccount(accountHK);
									TradeRequestAPI.sendJYrequest(request, mHandler);
									// Disabled after sending to block repeat declarations;
									// mHandler enables it again in hsHandleMessage or errorResult.
									declarationBtn.setEnabled(false);
								}
							});

				}
			}
		});
	}

	/**
	 * Maps the first character of a business type code: '0' to HSB, '1' to HCD, '2' to HCX; any
	 * other character gives an empty string.
	 */
	private String getReportType(char index) {
		String type = "";
		switch(index){
			case '0':
				type = "HSB";
				break;
			case '1':
				type = "HCD";
				break;
			case '2':
				type = "HCX";
				break;
		}
		return type;

	}

	/**
	 * Checks run in order and only the first failing message is shown; true means the form may be
	 * sent.
	 */
	private boolean isCheck() {
		String message = "";

		if ("".equals(company_code_et.getText().toString().trim())) {
			message = "公司行为代码不能为空!";
		} else if ("".equals(zhengquan_code_et.getText().toString().trim())) {
			message = "证券代码不能为空!";
		} else if ((Tools.isDBZQ() || Tools.isHJZQ())
				&& "".equals(quanyi_code_et.getText().toString().trim())) {
			message = "权益代码不能为空!";
		} else if ("".equals(declaration_count_et.getText().toString().trim())) {
			message = "申报数量应大于0!";
		} else if ("0".equals(declaration_count_et.getText().toString().trim())) {
			message = "申报数量应大于0!";
		}

		// "".endsWith(message) is true only for an empty message, so the dialog shows whenever a
		// check failed.
		if (!"".endsWith(message)) {
			TradeDialogUtils.showCommonSelectDialog(HKCompanyActionDeclarationActivity.this, "提示",
					message, "确定", new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
						}
					});
			return false;
		}
		return true;
	}

	/**
	 * The rights code field keeps its value.
	 */
	private void clearData() {
		company_code_et.setText("");
		zhengquan_code_et.setText("");
		declaration_count_et.setText("");
	}

	/**
	 * With issHow true a cancel button is added that only closes the dialog.
	 */
	private void showDialog(String title, String msg, DialogInterface.OnClickListener listener,
			boolean issHow) {
		if (issHow) {
			new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
					.setPositiveButton("确定", listener)
					.setNegativeButton("取消", null).create().show();
		} else {
			new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
					.setPositiveButton("确定", listener).create().show();
		}
	}

	/**
	 * Looks the selected string up in the full businessType array, so both spinner lists map to
	 * the same codes; index i gives first character i % 3 (declare, cancel, query) and H63 to H66
	 * per group of three, e.g. index 7 is in the third group and gives "1H65".
	 */
	private String getBusinessType() {
		String type = "";
		switch(Arrays.asList(businessType).indexOf(mSpinner.getSelectedItem())){
			case 0:
				type = "0H63";
				break;
			case 1:
				type = "1H63";
				break;
			case 2:
				type = "2H63";
				break;
			case 3:
				type = "0H64";
				break;
			case 4:
				type = "1H64";
				break;
			case 5:
				type = "2H64";
				break;
			case 6:
				type = "0H65";
				break;
			case 7:
				type = "1H65";
				break;
			case 8:
				type = "2H65";
				break;
			case 9:
				type = "0H66";
				break;
			case 10:
				type = "1H66";
				break;
			case 11:
				type = "2H66";
				break;
		}

		return type;
	}
}

/*
 * Presents a form for declaring a corporate action on exchange "S", validates it, asks for
 * confirmation and sends a SHCompanyDeclarationPacket. On start it builds the spinner labels and a
 * parallel BusinessTypeItem list, reads the "S" stock account at index 0, binds the views and, for
 * counter_type 2, requests the holdings list. Holdings replies fill a TitleListView, and tapping a
 * row copies that row's codes into the form. Both kinds of reply arrive at mHandler, which tells
 * them apart by function id and re-enables the submit button that sending disabled.
 */
package com.wellebex.hk.shengangtong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.hk.SHCompanyDeclarationPacket;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 公司行为申报
 */

public class SHCompanyActionDeclarationActivity extends AbstractTradeActivity {

	private Spinner mSpinner;
	private Button declarationBtn;
	private EditText company_code_et, zhengquan_code_et, quanyi_code_et,
			declaration_count_et;

	/**
	 * Spinner labels: position i must describe businessTypes.get(i), because submission reads the
	 * item at the spinner's selected position.
	 */
	private String[] businessType = null;
	private TradeQueryBusiness mQueryBiz;
	private TitleListViewAdapter mAdapter;
	private TitleListView mTradeQueryListView;
	/**
	 * Last holdings reply; its rows are in the same order as the list adapter's items, so a tapped
	 * position can serve as its index.
	 */
	private TradeQuery packet;
	private TextView code_tv, authority_tv;
	/**
	 * Stock account for exchange "S", or empty when the session has none; it is sent with every
	 * declaration.
	 */
	private String accountHK;
	private String info_kind;
	/**
	 * Function id given to the holdings query so that mHandler can route its reply to
	 * processStocksHolds.
	 */
	private static final int REQUEST_STOCK_HOLD = 124;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		View.inflate(context, R.layout.trade_stock_hk_company_action_vote_layout, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Query business whose getItems and getTitle turn holdings replies into list rows and a
		// header.
		mQueryBiz = HKBusinessFactory.createQueryBusiness("");
		// Must run before loadView, which hands businessType to the spinner adapter.
		initBusinessType();
		String accounts = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession().getStockAccount("S", 0);
		accountHK = accounts == null ? "" : accounts;
		loadView();
		// With counter_type 2 the holdings list is loaded at once; HJZQ passes "1", the same code
		// the spinner sends for position 0, and other builds pass "" to send no business_type.
		if (HsConfiguration.getInstance().getParamConfig()
				.getConfigInt("counter_type") == 2) {
			requestChicang(Tools.isHJZQ() ? "1" : "");
		}
	}

	private void loadView() {
		// The custom keyboard is bound to the scroll view and to the company code, security code
		// and count fields; the authority code field is not registered with it.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init((ScrollView) findViewById(R.id.sv));

		company_code_et = (EditText) findViewById(R.id.trade_hk_company_code_et);
		code_tv = (TextView) findViewById(R.id.code_tv);
		authority_tv = (TextView) findViewById(R.id.authority_tv);
		zhengquan_code_et = (EditText) findViewById(R.id.trade_hk_zhengquan_code_et);
		quanyi_code_et = (EditText) findViewById(R.id.trade_hk_authority_code_et);
		// Because the authority code field is not registered with the custom keyboard, that
		// keyboard is dismissed when this field gains focus.
		quanyi_code_et
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {

						if (v.getId() == R.id.trade_hk_authority_code_et
								&& hasFocus) {
							if (mSoftKeyBoardForEditText != null
									&& mSoftKeyBoardForEditText.isShowing()) {
								mSoftKeyBoardForEditText.dismiss();
							}
						}
					}
				});
		declaration_count_et = (EditText) findViewById(R.id.trade_hk_declaration_count_et);

		mSoftKeyBoardForEditText.addEditViewListener(company_code_et);
		mSoftKeyBoardForEditText.addEditViewListener(zhengquan_code_et);
		mSoftKeyBoardForEditText.addEditViewListener(declaration_count_et);

		// The adapter and row listener are attached only when the layout contains the holdings
		// list.
		mTradeQueryListView = (TitleListView) findViewById(R.id.trade_titlelist);
		if (mTradeQueryListView != null) {
			mAdapter = new TitleListViewAdapter(this);
			mTradeQueryListView.setAdapter(mAdapter);
			mTradeQueryListView.setOnItemMenuClickListener(listener);
		}
		// The list is shown for counter_type 2, the same case in which onWellebexInitPage requests
		// holdings.
		if (HsConfiguration.getInstance().getParamConfig()
				.getConfigInt("counter_type") == 2) {
			mTradeQueryListView.setVisibility(View.VISIBLE);
		}
		mSpinner = (Spinner) findViewById(R.id.business_type);
		// The labels come from businessType, whose order must match businessTypes for submission
		// to pick the right codes.
		@SuppressWarnings({ "unchecked", "rawtypes" })
		ArrayAdapter adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_mktbuy, businessType);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(adapter);
		// For HJZQ, each selection reloads holdings with the business_type code for positions 0 to
		// 2; any other position sends no request.
		if (Tools.isHJZQ()) {
			mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if (position == 0) {
						requestChicang("1");
					} else if (position == 1) {
						requestChicang("6");
					} else if (position == 2) {
						requestChicang("U");
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}
		// Submission runs in three steps: isCheck validates, a dialog asks for confirmation, and
		// only the confirm button builds and sends the packet.
		declarationBtn = (Button) findViewById(R.id.declaration);
		declarationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCheck()) {
					TradeDialogUtils.showCommonSelectDialog(
							SHCompanyActionDeclarationActivity.this, "\u63d0\u793a",
							"\u786e\u5b9a\u63d0\u4ea4\u7533\u62a5?", "\u53d6\u6d88",
							new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(
										CommonSelectDialog dialog) {
									dialog.dismiss();
								}
							}, "\u786e\u5b9a", new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(
										CommonSelectDialog dialog) {
									dialog.dismiss();
									SHCompanyDeclarationPacket packet = new SHCompanyDeclarationPacket();
									// DBZQ and HJZQ send the authority code as the stock code,
									// while other builds send the security code field; isCheck
									// requires the authority code only for these two.
									if (Tools.isDBZQ() || Tools.isHJZQ()) {
										packet.setStockCode(quanyi_code_et
												.getText().toString().trim());
									} else {
										packet.setStockCode(zhengquan_code_et
												.getText().toString().trim());
									}
									packet.setHkdcCorpbehaviorCode(company_code_et
											.getText().toString().trim());
									packet.setExchangeType("S");
									// Both codes come from the BusinessTypeItem at the selected
									// position. For example, position 1 in the three-entry list
									// gives entrust type "0" and hksz business type "QPSB".
									packet.setHkszBusinessType(businessTypes
											.get(mSpinner
													.getSelectedItemPosition()).hkszBusinessType);
									packet.setEntrustType(businessTypes.get(
											mSpinner.getSelectedItemPosition()).entrustType);
									packet.setStockAccount(accountHK);
									packet.setEntrustAmount(declaration_count_et
											.getText().toString().trim());
									TradeRequestAPI.sendJYrequest(packet,
											mHandler);
									// Disabling the button blocks repeat submissions until
									// mHandler gets a reply or an error.
									declarationBtn.setEnabled(false);
								}
							});
				}
			}
		});
	}

	/**
	 * Only plain row taps are handled; menu actions do nothing.
	 */
	private OnItemMenuClickListener listener = new OnItemMenuClickListener() {
		@Override
		public void onItemMenu(TitleListViewAdapter adapter,
				TitleListMenuItem menuItem, int parentPosition,
				int childPosition) {
		}

		@Override
		public void onItem(int position) {
			// Points the holdings packet at the tapped row before its fields are read; rows exist
			// only after processStocksHolds has set packet.
			packet.setIndex(position);
			String interest_code = packet.getInfoByParam("stock_code");// 证券代码
			String authority_code = packet.getInfoByParam("authority_code");// 权益代码
			String company_code = packet.getInfoByParam("hkdc_corpbehavior_code");
			info_kind = packet.getInfoByParam("info_kind");
			company_code_et.setText(company_code);
			zhengquan_code_et.setText(interest_code);
			quanyi_code_et.setText(authority_code);
		}
	};

	/**
	 * Returns true when the form may be submitted. Otherwise it shows one dialog with the message
	 * of the first failing check, in this order: company code, security code, authority code (DBZQ
	 * or HJZQ only), then the count, which must be neither empty nor exactly "0".
	 */
	private boolean isCheck() {
		boolean ret = true;
		String error = "";
		if ("".equals(company_code_et.getText().toString().trim())) {
			error = "\u516c\u53f8\u884c\u4e3a\u4ee3\u7801\u4e0d\u80fd\u4e3a\u7a7a!";
		} else if ("".equals(zhengquan_code_et.getText().toString().trim())) {
			error = "\u8bc1\u5238\u4ee3\u7801\u4e0d\u80fd\u4e3a\u7a7a!";
		} else if ((Tools.isDBZQ() || Tools.isHJZQ())
				&& "".equals(quanyi_code_et.getText().toString().trim())) {
			error = "\u6743\u76ca\u4ee3\u7801\u4e0d\u80fd\u4e3a\u7a7a!";
		} else if ("".equals(declaration_count_et.getText().toString().trim())) {
			error = "\u7533\u62a5\u6570\u91cf\u5e94\u5927\u4e8e0!";
		} else if ("0".equals(declaration_count_et.getText().toString().trim())) {
			error = "\u7533\u62a5\u6570\u91cf\u5e94\u5927\u4e8e0!";
		}
		// An empty receiver ends only with an empty suffix, so this branch runs exactly when some
		// check set a message.
		if (!"".endsWith(error)) {
			ret = false;
			TradeDialogUtils.showCommonSelectDialog(
					SHCompanyActionDeclarationActivity.this, "\u63d0\u793a", error, "\u786e\u5b9a",
					new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
						}
					});
		}
		return ret;
	}

	/**
	 * Runs when the success dialog is confirmed; the authority code field and the spinner keep
	 * their values.
	 */
	private void clearData() {
		company_code_et.setText("");
		zhengquan_code_et.setText("");
		declaration_count_et.setText("");
	}

	/**
	 * Pairs a spinner label with the entrustType and hkszBusinessType sent for it; the
	 * constructor's type and tag fill those two fields in that order.
	 */
	final class BusinessTypeItem {
		String name;
		String entrustType; // 委托类型
		String hkszBusinessType; // 港市通买卖标识

		public BusinessTypeItem(String name, String type, String tag) {
			this.name = name;
			this.entrustType = type;
			this.hkszBusinessType = tag;
		}
	}

	/**
	 * Filled once by initBusinessType and indexed by spinner position at submit time.
	 */
	private ArrayList<BusinessTypeItem> businessTypes = new ArrayList<BusinessTypeItem>();

	/**
	 * Shows an AlertDialog whose positive button runs listener; a cancelable dialog also gets a
	 * negative button with no action.
	 */
	private void showDialog(String title, String message,
			DialogInterface.OnClickListener listener, boolean isCancelable) {
		if (isCancelable) {
			new AlertDialog.Builder(this).setTitle(title).setMessage(message)
					.setPositiveButton("\u786e\u5b9a", listener)
					.setNegativeButton("\u53d6\u6d88", null).create().show();
		} else {
			new AlertDialog.Builder(this).setTitle(title).setMessage(message)
					.setPositiveButton("\u786e\u5b9a", listener).create().show();
		}
	}

	/**
	 * Receives both the declaration reply and the holdings reply, so any reply re-enables the
	 * submit button, including a holdings reply.
	 */
	private HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			declarationBtn.setEnabled(true);
			INetworkEvent event = (INetworkEvent) msg.obj;
			// Function id 9993 is treated as the declaration reply: its entrust number is shown,
			// and confirming the dialog clears the form.
			if (9993 == event.getFunctionId()) {
				SHCompanyDeclarationPacket pk = new SHCompanyDeclarationPacket(
						event.getMessageBody());
				TradeDialogUtils.showCommonSelectDialog(
						SHCompanyActionDeclarationActivity.this, "\u63d0\u793a", "\u7533\u62a5\u6210\u529f,\u8bf7\u6c42\u53f7\u4e3a:"
								+ pk.getEntrustNo(), "\u786e\u5b9a",
						new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								clearData();
								dialog.dismiss();
							}
						});
			} else if (REQUEST_STOCK_HOLD == event.getFunctionId()) {
				processStocksHolds(event);
			}
		}

		@Override
		public void errorResult() {
			// A failed request also re-enables submission.
			declarationBtn.setEnabled(true);
		}
	};

	/**
	 * Maps spinner positions 0 to 3 to a business code and returns empty for any other position;
	 * for example, position 2 gives "PGRG".
	 */
	private String getBusinessType() {
		String ret = "";
		switch (mSpinner.getSelectedItemPosition()) {
		case 0:
			ret = "SGBG";
			break;
		case 1:
			ret = "QPSB";
			break;
		case 2:
			ret = "PGRG";
			break;
		case 3:
			ret = "H64";
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Sends the holdings query for exchange "S"; business_type is added only when non-empty, so
	 * passing "" queries without it.
	 */
	private void requestChicang(String business_type) {
		// The second argument is REQUEST_STOCK_HOLD, the id mHandler checks to route the reply.
		TradeQuery tradequery = new TradeQuery(103, REQUEST_STOCK_HOLD);
		tradequery.setInfoByParam("exchange_type", "S");
		if (!TextUtils.isEmpty(business_type)) {
			tradequery.setInfoByParam("business_type", business_type);
		}
		TradeRequestAPI.sendJYrequest(tradequery, mHandler, true);
	}

	/**
	 * 处理持仓
	 * 
	 * @param event
	 */
	private void processStocksHolds(final INetworkEvent event) {
		@SuppressWarnings("unused")
		TradeQuery mQuery = new TradeQuery(event.getMessageBody());
		// The list is updated on the UI thread, and the update is skipped when the layout has no
		// list.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				List<TitleListViewItem> items = mQueryBiz.getItems(event);

				if (mAdapter != null) {
					mAdapter.setItems(items);
					mAdapter.setTitle(mQueryBiz.getTitle());
					mTradeQueryListView.initTitle(mAdapter);
					mAdapter.notifyDataSetChanged();
					// Keeps the reply so that onItem can read the row at a tapped position.
					packet = new TradeQuery(event.getMessageBody());
				}
			}
		});
	}

	/**
	 * Each branch adds items in label order, so spinner positions and businessTypes indexes line
	 * up.
	 */
	private void initBusinessType() {
		// For app type "dfzq" there are twelve options: four business codes, each with entrust
		// types "0", "3" and "1".
		if ("dfzq".equals(HsConfiguration.getInstance().getAppType())) {
			businessType = new String[] { "\u516c\u53f8\u6536\u8d2d\u7533\u62a5\u4e1a\u52a1", "\u516c\u53f8\u6536\u8d2d\u64a4\u9500\u7533\u62a5", "\u516c\u53f8\u6536\u8d2d\u67e5\u8be2\u7533\u62a5",
					"\u516c\u5f00\u62db\u80a1\u7533\u62a5\u4e1a\u52a1", "\u516c\u5f00\u62db\u80a1\u64a4\u9500\u7533\u62a5", "\u516c\u5f00\u62db\u80a1\u67e5\u8be2\u7533\u62a5", "\u4f9b\u80a1\u884c\u6743\u7533\u62a5\u4e1a\u52a1",
					"\u4f9b\u80a1\u884c\u6743\u64a4\u9500\u7533\u62a5", "\u4f9b\u80a1\u884c\u6743\u67e5\u8be2\u4e1a\u52a1", "\u7ea2\u5229\u73b0\u91d1\u9009\u62e9\u6743\u7533\u62a5", "\u7ea2\u5229\u73b0\u91d1\u9009\u62e9\u6743\u64a4\u9500\u7533\u62a5",
					"\u7ea2\u5229\u73b0\u91d1\u9009\u62e9\u6743\u67e5\u8be2\u7533\u62a5" };
			businessTypes.add(new BusinessTypeItem("\u516c\u53f8\u6536\u8d2d\u7533\u62a5\u4e1a\u52a1", "0", "SGBG"));
			businessTypes.add(new BusinessTypeItem("\u516c\u53f8\u6536\u8d2d\u64a4\u9500\u7533\u62a5", "3", "SGBG"));
			businessTypes.add(new BusinessTypeItem("\u516c\u53f8\u6536\u8d2d\u67e5\u8be2\u7533\u62a5", "1", "SGBG"));
			businessTypes.add(new BusinessTypeItem("\u516c\u5f00\u62db\u80a1\u7533\u62a5\u4e1a\u52a1", "0", "H64"));
			businessTypes.add(new BusinessTypeItem("\u516c\u5f00\u62db\u80a1\u64a4\u9500\u7533\u62a5", "3", "H64"));
			businessTypes.add(new BusinessTypeItem("\u516c\u5f00\u62db\u80a1\u67e5\u8be2\u7533\u62a5", "1", "H64"));
			businessTypes.add(new BusinessTypeItem("\u4f9b\u80a1\u884c\u6743\u7533\u62a5\u4e1a\u52a1", "0", "PGRG"));
			businessTypes.add(new BusinessTypeItem("\u4f9b\u80a1\u884c\u6743\u64a4\u9500\u7533\u62a5", "3", "PGRG"));
			businessTypes.add(new BusinessTypeItem("\u4f9b\u80a1\u884c\u6743\u67e5\u8be2\u4e1a\u52a1", "1", "PGRG"));
			businessTypes.add(new BusinessTypeItem("\u7ea2\u5229\u73b0\u91d1\u9009\u62e9\u6743\u7533\u62a5", "0", "QPSB"));
			businessTypes.add(new BusinessTypeItem("\u7ea2\u5229\u73b0\u91d1\u9009\u62e9\u6743\u64a4\u9500\u7533\u62a5", "3", "QPSB"));
			businessTypes.add(new BusinessTypeItem("\u7ea2\u5229\u73b0\u91d1\u9009\u62e9\u6743\u67e5\u8be2\u7533\u62a5", "1", "QPSB"));
		} else {
			// Other app types share three options, all with entrust type "0"; counter_type 3 adds
			// a fourth option with code "H64".
			businessTypes.add(new BusinessTypeItem("\u6536\u8d2d\u4fdd\u7ba1", "0", "SGBG"));
			businessTypes.add(new BusinessTypeItem("\u7ea2\u5229\u9009\u62e9\u6743\u7533\u62a5", "0", "QPSB"));
			businessTypes.add(new BusinessTypeItem("\u914d\u80a1\u8ba4\u8d2d", "0", "PGRG"));
			if (HsConfiguration.getInstance().getParamConfig()
					.getConfigInt("counter_type") == 3) {
				businessType = new String[] { "\u6536\u8d2d\u4fdd\u7ba1", "\u7ea2\u5229\u9009\u62e9\u6743\u7533\u62a5", "\u914d\u80a1\u8ba4\u8d2d",
						"\u516c\u5f00\u62db\u80a1" };
				businessTypes.add(new BusinessTypeItem("\u516c\u5f00\u62db\u80a1", "0", "H64"));
			} else {
				businessType = new String[] { "\u6536\u8d2d\u4fdd\u7ba1", "\u7ea2\u5229\u9009\u62e9\u6743\u7533\u62a5", "\u914d\u80a1\u8ba4\u8d2d" };
			}
		}
	}
}

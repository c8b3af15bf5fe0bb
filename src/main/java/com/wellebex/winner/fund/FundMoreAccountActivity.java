/*
 * Lists the companies the user can still open a fund account with and submits the opening request
 * for the row that was tapped. loadData sends two queries; handleMessageData keeps the company
 * list, and handleOtherData (function 7414) keeps the table of companies to exclude. Whichever
 * reply arrives second strips the excluded companies and shows the list. Tapping a row's button
 * passes through a broker-specific chain (agreement dialog, risk check, info check,
 * appropriateness screen) before a FundOpenAccountPakcet is sent, and reply 7418 triggers a reload
 * one second later.
 */
package com.wellebex.winner.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.R;
import com.wellebex.winner.trade.adapter.DataSetTableAdapter;
import com.wellebex.winner.trade.base.TradeListActivity;
import com.wellebex.winner.trade.biz.adequacy.AppropriatenessMatchActivity;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.HtzqStockEligPrincipleProcess;
import com.wellebex.winner.trade.biz.adequacy.ProdtaDataModel;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessFactory;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.SignInteraction;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.WinnerDialog;
import com.wellebex.winner.trade.views.item.SixTradeButtonFliterView;

public class FundMoreAccountActivity extends
		TradeListActivity<SixTradeButtonFliterView> implements SignInteraction {
	/**
	 * True only when the titleName extra is "1-21-17" and Tools.isHTZQ() holds; the list is then
	 * cut down to rows whose fund_company is "43".
	 */
	private boolean isXJB;
	private AlertDialog.Builder alertDialog;
	/**
	 * Row index taken from the tapped button's tag; set to -1 after a submit reply.
	 */
	private int mCurrentIndex;
	/**
	 * Excluded companies from the 7414 reply; null until that reply arrives, and loadData resets
	 * it so stale filters are never applied.
	 */
	private TablePacket mFilterTable;
	HtzqStockEligPrincipleProcess stockEligPrincipleProcess;
	/**
	 * Filled only from the 415 reply to the UserInfoQuery sent on init under Tools.isSCZQ();
	 * informationComparison reads them, and they stay null if that reply never comes.
	 */
	private String account_control_person, benefit_person, combi_no_crdt,
			organFlag;
	private WinnerDialog mSignAgreementDialog;

	/**
	 * Positive button of the agreement dialog, which can only be pressed once the checkbox is
	 * ticked.
	 */
	private DialogInterface.OnClickListener mAgreeSubmitBtnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			confirm();
		}
	};

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.trade_withdraw_activity,
				getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// funcId and mTitleResId are read by the base list screen; mTitleResId also supplies the
		// dialog titles used below.
		funcId = 7417;
		// Picks the message shown when the filtered list is empty.
		if (Tools.isZSZQ()) {
			mTosatMessage = "当前您没有可开户的理财公司！";
		} else {
			mTosatMessage = "当前您没有可开户的基金公司！";
		}
		mTitleResId = "1-21-5-15";
		mShowButton = true;
		isXJB = (!Tools.isEmpty(getIntent().getStringExtra("titleName"))
				&& getIntent().getStringExtra("titleName").equals("1-21-17")
				&& Tools.isHTZQ());
		if (Tools.isSCZQ()) {
			TradeRequestAPI.sendJYrequest(new UserInfoQuery(), mHandler);
		}
	}

	@Override
	public String getButtonName() {
		return "开户";
	}

	private View.OnClickListener operateClickListener;

	@Override
	public View.OnClickListener getListener() {
		// Built once and shared by every row, so each row's index must come from view.getTag()
		// rather than a captured variable.
		if (operateClickListener == null) {
			operateClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					mCurrentIndex = (Integer) view.getTag();
					// Taps that arrive before the list data exists are ignored; every later step
					// reads tradeQuery at mCurrentIndex.
					if (tradeQuery == null) {
						return;
					}
					tradeQuery.setIndex(mCurrentIndex);
					if (Tools.isXSD()) {
						if (alertDialog == null) {
							alertDialog = new AlertDialog.Builder(
									FundMoreAccountActivity.this);
						}
						// An organ flag of "1" only gets a notice, with no way forward from this
						// screen; other users get a two-button dialog where either button closes
						// the activity.
						if (HsConfiguration
								.getInstance()
								.getTradeConfig()
								.getCurrentSession()
								.getOrganFlag()
								.equals("1")) {
							Tools.showSimpleDialog(FundMoreAccountActivity.this,
									"敬的投资者，由于您是机构投资者，请至我公司营业部临柜办理开放式基金账户开通业务。");
						} else {
							tradeQuery.getInfoByParam("fund_company");
							String message = "尊敬的投资者，请您至掌厅（APP首页-业务办理）开放式基金栏目开通"
									+ tradeQuery.getInfoByParam("exchange_name")
									+ "账户。";
							String topString = HsConfiguration.getInstance()
									.getTradeSysConfig()
									.getItemName(mTitleResId);
							TradeDialogUtils.showCommonSelectDialog(FundMoreAccountActivity.this,
									topString,
									message,
									"Cancel",
									new CommonSelectDialog.OnDialogClickListener() {
										@Override
										public void onClickListener(CommonSelectDialog dialog) {
											dialog.dismiss();
											FundMoreAccountActivity.this.finish();
										}
									}, "OK",
									new CommonSelectDialog.OnDialogClickListener() {
										@Override
										public void onClickListener(CommonSelectDialog dialog) {
											Tools.showToast("财人汇还没有集成");
											dialog.dismiss();
											FundMoreAccountActivity.this.finish();
										}
									});

						}
					} else if (Tools.isZSZQ()) {
						showSignAgreementDialog();
					}else if(Tools.isSCZQ()){
						// A missing level counts as "0", so it falls below 10 and prompts for a
						// new assessment; for example "12" skips the prompt and goes straight to
						// confirm().
						String risk_levelStr = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("corp_risk_level");
						if (TradeTools.isEmpty(risk_levelStr)) {
							risk_levelStr = "0";
						}
						if (Integer.parseInt(risk_levelStr) < 10) {
							TradeDialogUtils.showSimpleDialog(FundMoreAccountActivity.this,"你还未做过新的风险测评,是否去评测？",
									new CommonSelectDialog.OnDialogClickListener() {
										@Override
										public void onClickListener(CommonSelectDialog dialog) {
											dialog.dismiss();
										}
									},
									new CommonSelectDialog.OnDialogClickListener() {
										@Override
										public void onClickListener(CommonSelectDialog dialog) {
											// Reuses this activity's own Intent to carry extras to
											// the forwarded screen, which is opened for a result
											// just before this activity finishes.
											Intent intent = getIntent();
											if (Tools.isHXZQ()) {
												intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig()
														.getConfig("hxzq_wangting_url"));
												intent.putExtra("activity_title_key", "示例掌厅");
												TradeForwardUtils.forwardForResult(FundMoreAccountActivity.this, "1-826",intent);
											}else {
												intent.putExtra("limit_from_loginactivity", true);
												intent.putExtra("title", R.string.adequacy_question);
												TradeForwardUtils.forwardForResult(FundMoreAccountActivity.this, "1-21-4-27-1",intent);
											}
											dialog.dismiss();
											FundMoreAccountActivity.this.finish();
										}
									});
						}else{
							confirm();
						}
					} else {
						confirm();
					}
				}
			};
		}
		return operateClickListener;
	}

	/**
	 * Shows the final "confirm opening" step. Under Tools.isHTZQ() control passes to the
	 * eligibility process, whose goEntruest callback shows the builder dialog and calls
	 * entruest(). Otherwise a common dialog leads either to informationComparison (Tools.isSCZQ())
	 * or straight to the open request.
	 */
	private void confirm() {
		if (alertDialog == null) {
			alertDialog = new AlertDialog.Builder(FundMoreAccountActivity.this);
		}
		String topString = HsConfiguration.getInstance().getTradeSysConfig()
				.getItemName(mTitleResId);
		// Read here, while the tapped row is current, and captured by the dialog callback, so the
		// request carries this company even if the index changes before the user confirms.
		String fundCompany = tradeQuery
				.getInfoByParam("fund_company");
		if (Tools.isHTZQ()) {
			// Created lazily and then reused; later calls keep the first ContinueEntruest
			// callback, which reads the shared alertDialog and mTitleResId.
			if (stockEligPrincipleProcess == null) {
				stockEligPrincipleProcess = (HtzqStockEligPrincipleProcess) StockEligPrincipleProcessFactory.getServices(FundMoreAccountActivity.this, new ContinueEntruest() {

					@Override
					public void goEntruest() {
						alertDialog.setTitle(HsConfiguration.getInstance().getTradeSysConfig()
								.getItemName(mTitleResId))
								.setMessage("确认开户?")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										entruest();
									}
								})
								.setNegativeButton("取消", null)
								.show();
					}

					@Override
					public void cancleElig() {

					}
				});
			}
			stockEligPrincipleProcess.fundInfoConfirm();
		} else {
			TradeDialogUtils.showCommonSelectDialog(FundMoreAccountActivity.this, topString, "确认开户?", "取消", new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					dialog.dismiss();
				}
			}, "确定", new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					dialog.dismiss();
					if (Tools.isSCZQ()) {
						informationComparison();
					}else{
						FundOpenAccountPakcet pakcet = new FundOpenAccountPakcet();
						pakcet.setActionIn("1");
						pakcet.setFundCompany(fundCompany);
						TradeRequestAPI.openFundUser(pakcet, mHandler);
					}
				}
			});
		}
	}

	/**
	 * The confirmation screen opens only when the control person, beneficiary and combi_no_crdt
	 * fields are all non-empty. Otherwise an organ flag of "1" gets a one-button notice whose
	 * button still goes on to confirmation(). Any other user gets a cancel/complete dialog whose
	 * second button forwards to "1-21-4-27-3" to fill the data in.
	 */
	private void informationComparison() {
		if (!Tools.isEmpty(account_control_person)
				&& !Tools.isEmpty(benefit_person)
				&& !Tools.isEmpty(combi_no_crdt)) {
			confirmation();
		} else {
			boolean isShow = true;
			String messageString = "尊敬的投资者,你还有信息未完善，马上去完善?";
			String cancelString = "去完善";
			if ("1".equals(organFlag)) {
				messageString = "贵机构的基本信息未完善，请到营业部完善信息";
				cancelString = "确定";
				isShow = false;
			}
			if (isShow) {
				TradeDialogUtils.showCommonSelectDialog(FundMoreAccountActivity.this, "提示", messageString, "取消",
						new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								dialog.dismiss();
							}
						}, cancelString, new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								if ("1".equals(organFlag)) {
									confirmation();
								}else{
									TradeForwardUtils.forward(FundMoreAccountActivity.this, "1-21-4-27-3");
								}
								dialog.dismiss();
							}
						});
			}else{
				TradeDialogUtils.showCommonSelectDialog(FundMoreAccountActivity.this, "提示", messageString, cancelString,
						new CommonSelectDialog.OnDialogClickListener() {
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								if ("1".equals(organFlag)) {
									confirmation();
								}else{
									TradeForwardUtils.forward(FundMoreAccountActivity.this, "1-21-4-27-3");
								}
								dialog.dismiss();
							}
						});
			}

		}
	}

	private void confirmation() {
		// A static field hands this activity to the next screen, because an Intent cannot carry
		// the object itself; it is set before startActivity so it is in place when that screen
		// starts.
		AppropriatenessMatchActivity.stockEligPrincipleProcess = FundMoreAccountActivity.this;
		Intent intent = new Intent(FundMoreAccountActivity.this, AppropriatenessMatchActivity.class);
		intent.putExtra("type", 9);
		intent.putExtra("title", "权益须知");
		startActivity(intent);
	}

	@Override
	protected boolean loadData() {
		// Both queries are sent together and their replies can come back in either order; clearing
		// both fields makes each handler wait for the other.
		showProgressDialog();
		mFilterTable = null;
		tradeQuery = null;
		TradeRequestAPI.queryFundUser(mHandler);
		TradeRequestAPI.queryFundCompanyInfo(true, mHandler);
		return true;
	}

	@Override
	protected void createAdapter(TradeQuery rowTrade) {
		// An adapter is built only after both the data rows and the filter table exist. When
		// getCheckLinstener() is non-null it takes precedence over the per-row button listener.
		if (rowTrade != null && mFilterTable != null) {
			if (getViewClass() == null) {
				super.setDefaultDataSet(rowTrade);

			} else {
				DataSetTableAdapter tableAdapter = new DataSetTableAdapter(
						getApplicationContext(), getViewClass());
				tableAdapter.setFilterPacket(mFilterTable,
						"fund_company");
				if (getCheckLinstener() != null) {
					tableAdapter.setDatas(rowTrade, getCheckLinstener());
				} else {
					tableAdapter.setDatas(rowTrade, getListener(),
							getButtonName());
				}
				setListAdapter(tableAdapter);
			}
		}

	}

	@Override
	protected void handleMessageData(byte[] data, int function) {
		// The new rows are always stored, so if the filter table comes later, handleOtherData can
		// still filter them.
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(function);
		if (mFilterTable == null) {
			return;
		}

		if (isXJB == true) {
			// Rows are walked from the end so that deleteRow does not shift rows that have not yet
			// been checked.
			for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
				tradeQuery.setIndex(i);
				String fundCompany = tradeQuery
						.getInfoByParam("fund_company");
				if (Tools.isTrimEmpty(fundCompany)
						|| !fundCompany
								.equals("43")) {
					tradeQuery.deleteRow(i);
				}
			}
		}
		// For each excluded company, only the first matching row is deleted before the next filter
		// row is taken. Example: filter [A, B] and rows [A, C, B] give [C, B] and then [C].
		for (int j = 0; j < mFilterTable.getRowCount(); j++) {
			mFilterTable.setIndex(j);
			String tableFundCompany = mFilterTable
					.getInfoByParam("fund_company");
			for (int i = 0; i < tradeQuery.getRowCount(); i++) {
				tradeQuery.setIndex(i);
				String fundCompany = tradeQuery
						.getInfoByParam("fund_company");
				if (!Tools.isTrimEmpty(fundCompany)
						&& tableFundCompany.equals(fundCompany)) {
					tradeQuery.deleteRow(i);
					break;
				}
			}
		}
		// Replies are handled off the UI thread, so the list update is posted to the UI thread.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				setListDataSet(tradeQuery);
			}
		});
	}

	@Override
	protected void handleOtherData(byte[] data, int function) {
		// Same filtering as handleMessageData, run here when the filter table arrives after the
		// rows.
		if (function == 7414) {
			mFilterTable = new TablePacket(data);
			if (tradeQuery == null) {
				return;
			}

			if (isXJB == true) {
				for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
					tradeQuery.setIndex(i);
					String fundCompany = tradeQuery
							.getInfoByParam("fund_company");
					if (Tools.isTrimEmpty(fundCompany)
							|| !fundCompany
									.equals("43")) {
						tradeQuery.deleteRow(i);
					}
				}
			}
			for (int j = 0; j < mFilterTable.getRowCount(); j++) {
				mFilterTable.setIndex(j);
				String tableFundCompany = mFilterTable
						.getInfoByParam("fund_company");
				for (int i = 0; i < tradeQuery.getRowCount(); i++) {
					tradeQuery.setIndex(i);
					String fundCompany = tradeQuery
							.getInfoByParam("fund_company");
					if (!Tools.isTrimEmpty(fundCompany)
							&& tableFundCompany.equals(fundCompany)) {
						tradeQuery.deleteRow(i);
						break;
					}
				}
			}

			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					setListDataSet(tradeQuery);
				}
			});

		} else if (function == 7418) {
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (alertDialog != null
							&& alertDialog.create().isShowing()) {
						alertDialog.create().dismiss();
					}
					Tools.showToast("开户申请已提交！");
				}
			});
			mCurrentIndex = -1;
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					loadData();
				}
			}, 1000L);
		} else if (function == 415) {
			// Stores the fields informationComparison checks; organ_flag here is separate from the
			// session's getOrganFlag() used in the XSD branch.
			UserInfoQuery query = new UserInfoQuery(data);
			account_control_person = query.getInfoByParam("account_control_person");
			benefit_person = query.getInfoByParam("benefit_person");
			combi_no_crdt = query
					.getInfoByParam("combi_no_crdt");
			organFlag =  query.getInfoByParam("organ_flag");
		}
	};

	@Override
	public void queryPhone() {

	}

	@Override
	public void entruest() {
		FundOpenAccountPakcet pakcet = new FundOpenAccountPakcet();
		pakcet.setActionIn("1");
		pakcet.setFundCompany(tradeQuery
				.getInfoByParam("fund_company"));
		TradeRequestAPI.openFundUser(pakcet, mHandler);
	}

	@Override
	public String getInstrBatcNo() {
		return null;
	}

	public ProdtaDataModel getMode() {
		return null;
	}

	@Override
	public void start(StockInfomation info) {

	}

	@Override
	public String getRegisteSureFlag() {
		return null;
	}

	@Override
	public StockInfomation getStockInfo() {
		return null;
	}

	@Override
	public void setRegisteSureFlag(String sureFlag) {

	}

	/**
	 * 展示开户协议
	 */
	private void showSignAgreementDialog() {
		// Skipped while the activity is finishing, since a dialog cannot be shown on it.
		if(isFinishing())
			return;

		mSignAgreementDialog = new WinnerDialog(this);

		mSignAgreementDialog.setTitle("证券理财开户协议");

		LinearLayout layout = new LinearLayout(this);
		// The panel is sized from the screen: 150 less than the width, and half the height.
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				Tools.getWidth() - 150, Tools.getHeight() / 2);
		mParams.gravity = Gravity.CENTER;
		layout.setLayoutParams(mParams);
		layout.setOrientation(LinearLayout.VERTICAL);

		//加载协议布局
		View agreementChildView = getLayoutInflater().inflate(R.layout.fund_open_account_activity, null);
		agreementChildView.setLayoutParams(mParams);
		WebView mWebView = (WebView)agreementChildView.findViewById(R.id.agreement_text);
		WebSettings webSettings =mWebView.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());
		String webURl = HsConfiguration.getInstance().getParamConfig()
				.getConfig("fundproduct_open_url");
		// A configured URL has every "####" replaced by the tapped row's prodlt_no; with no
		// configured value, a fixed default page is loaded.
		if(TextUtils.isEmpty(webURl)){
			webURl = "https://www.broker.example/agreement/default.htm";
		} else {
			webURl = webURl.replace("####", tradeQuery
					.getInfoByParam("prodlt_no"));
		}
		mWebView.loadUrl(webURl);

		final CheckBox mCheckBox = (CheckBox) agreementChildView.findViewById(R.id.agreement_check);
		// The positive button is enabled only while the box is ticked, so confirm() cannot run
		// without agreement.
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mSignAgreementDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);
			}
		});
		mSignAgreementDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		layout.addView(agreementChildView);
		mSignAgreementDialog.setContentView(layout);

		mSignAgreementDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", mAgreeSubmitBtnClickListener);
		mSignAgreementDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", null);
		if (!mSignAgreementDialog.isShowing()){
			mSignAgreementDialog.show();
			// The positive button is disabled again after show(), so the dialog always opens with
			// the box unticked and the button off.
			mSignAgreementDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		}
	}
}

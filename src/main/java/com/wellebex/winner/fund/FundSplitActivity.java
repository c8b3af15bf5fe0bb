/*
 * Drives an after-hours fund split order screen. The user types a fund code on the custom
 * keyboard, and a code query (function 217) fills a search list. Picking an entry records the
 * stock info and exchange type, selects the matching shareholder account, and asks for the
 * splittable amount (7610). Submitting runs doCheck, an optional structured-fund warning and a
 * confirmation dialog, then either doSubmit directly or the eligibility process, whose continue
 * callback calls doSubmit. Every network reply comes back through the single mHandler, which
 * parses the body by function id; a successful split (7604) clears the form.
 */
package com.wellebex.winner.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskCanPartitionAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskPartitionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.toast.ToastTool;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcess;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.Simple217Stock;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金盘后分拆
 *
 */
public class FundSplitActivity extends AbstractTradeActivity {

	/**
	 * Set only by setStockSearchSelected; it stays null until a search result is picked, and
	 * doCheck treats null as a failed fund lookup.
	 */
	private StockInfo mStockInfo;

	/** 基金代码 */
	private EditText mFundCodeET;
	/** 基金名称 */
	private EditText mFundNameET;
	/** 可分拆基金数量 */
	private EditText mAvailableAmountET;
	/** 基金分拆数量 */
	private EditText mAmountET;
	
	/**
	 * Rows are built in getStockAccount() in the same order as the session's stockAccounts arrays,
	 * so a spinner row index is also an index into those arrays.
	 */
	private Spinner mStockAccountSP;

	protected HsTradeCodeSearchLayout.CodeSearchLayoutListener codeSearchListener;
	protected HsTradeCodeSearchLayout searchLayout;
	
	/**
	 * Last account found by getStockAccount(String); it keeps its previous value when no account
	 * matches a new exchange type.
	 */
	private String mStockAccount;
	/**
	 * Exchange type of the picked search result; it is sent with the amount query, the eligibility
	 * check and the split order.
	 */
	private String mExchangeType;

	/**
	 * Created in onWellebexInitPage; its continue callback is the indirect path into doSubmit.
	 */
	private StockEligPrincipleProcess stockEligPrincipleProcess;
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int code = v.getId();
			if (code == R.id.submit_button) {
				doCheck();
			}
		}
	};

	/**
	 * 处理交易返回结果
	 */
	private Handler mHandler = new HsHandler() {

		// A failed split order (7604) shows the server's error text in the result dialog on the UI
		// thread; every other function id goes to the default HsHandler error handling.
		public void error(INetworkEvent event) {
			dismissProgressDialog();
			switch (event.getFunctionId()) {
			case 7604:
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						String err = event.getErrorInfo();
							showTradeResultMsgDlg(err, FundSplitActivity.this);
					}
				});
				break;
			default:
				super.error(event);
				break;
			}
		}

		@Override
		public void errorResult() {
			dismissProgressDialog();
		}

		@Override
		public void hsHandleMessage(Message msg) {
			// The progress dialog is dismissed before parsing, so it closes for every reply,
			// including ones no case handles.
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] data = event.getMessageBody();
			switch (event.getFunctionId()) {
			case 7604:
				// The reply body is parsed into the split packet only to read the entrust number
				// for the success message.
				FundDiskPartitionPacket partitionPacket = new FundDiskPartitionPacket(data);
				String showMsg = "委托成功! 委托号: " + partitionPacket.getEntrustNo();
				showTradeResultMsgDlg(showMsg, FundSplitActivity.this);
				// Only the four text fields reset here; mStockInfo and mExchangeType keep their
				// values.
				clear();
				break;
			case 217:
				MacsStockExQuery sq = new MacsStockExQuery(data);
				if (sq.getAnsDataObj() != null) {
					// An empty result set ends handling with a toast and leaves the search list as
					// it was.
					if (sq.getRowCount() <= 0) {
						ToastTool.showToast(getResources().getString(R.string.hs_fund_code_check_fail));
						return ;
					}
					List<Simple217Stock> data2 = new ArrayList<Simple217Stock>();
					int rowCount = sq.getRowCount();
					// Each row is read by moving the query cursor with setIndex before calling the
					// getters, then turned into a Simple217Stock for the search list.
					for (int i = 0; i < rowCount; i++) {
						sq.setIndex(i);
						Simple217Stock item = new Simple217Stock(new CodeInfo(
								sq.getStockCode(), (int) sq.getStockType()),
								sq.getStockName(), sq.getExchangeType());
						data2.add(item);
					}
					onQueryCodeSuccess(data2);
				}
				break;
			case 7610:
				FundDiskCanPartitionAmountPacket partitionAmountPacket = new FundDiskCanPartitionAmountPacket(data);
				// The cursor is reset and only the first row is read; a missing row or an empty
				// amount leaves the available field showing its previous text, such as "--".
				partitionAmountPacket.beforeFirst();
				if (partitionAmountPacket.nextRow()) {
					final String partitionAmount = partitionAmountPacket.getPartitionAmount();
					if (!Tools.isEmpty(partitionAmount)) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mAvailableAmountET.setText(partitionAmount);
							}
						});
					}
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onSetContentView(Context context, ViewGroup mainlayout) {
		View.inflate(context, R.layout.trade_fund_split_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// initComponent must run first, because it binds mStockAccountSP, which getStockAccount
		// fills with the session's accounts.
		initComponent();
		getStockAccount();;
		
		// goEntruest sends the split when the eligibility check lets the order proceed; cancleElig
		// does nothing, so a declined check leaves the form filled.
		stockEligPrincipleProcess = new StockEligPrincipleProcess(
				this, new ContinueEntruest() {
					@Override
					public void goEntruest() {
						doSubmit();
					}
					@Override
					public void cancleElig() {
						
					}
				});	
	};

	@Override
	public CharSequence getCustomeTitle() {
		return "基金盘后分拆";
	}

	private void initComponent() {
		searchLayout = (HsTradeCodeSearchLayout) findViewById(R.id.layout_lof_code_search);
		
		mStockAccountSP = (Spinner) findViewById(R.id.fund_split_shareholder_sp);
		
		mFundCodeET = (EditText) findViewById(R.id.fundcode_et);
		mFundNameET = (EditText) findViewById(R.id.fundname_et);
		mAvailableAmountET = (EditText) findViewById(R.id.availableamount_et);
		mAmountET = (EditText) findViewById(R.id.amount_et);

		// Name and available amount are display-only; they are filled from the search pick and
		// from the 7610 reply.
		mAvailableAmountET.setCursorVisible(false);
		mAvailableAmountET.setFocusable(false);
		mAvailableAmountET.setFocusableInTouchMode(false);
		mFundNameET.setCursorVisible(false);
		mFundNameET.setFocusable(false);
		mFundNameET.setFocusableInTouchMode(false);
		mAmountET.addTextChangedListener(new TextWatcher() {
			
			// Set while a letter is being handled, so that a nested onTextChanged raised by the
			// setText calls below does not show another dialog if its text still holds a letter;
			// any letter-free text resets it.
			boolean error = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// (?is) makes the match case-insensitive and lets . span newlines, so any ASCII
				// letter anywhere in the text counts, while digits, dots and other symbols pass.
				if (s != null && s.toString().matches("(?is).*[a-z].*")) {
					if (!error) {
						error = true;
						// count is the number of characters just inserted. With count 3, the first
						// two characters of the whole text are kept; a single inserted character
						// empties the field. The field is emptied again after the dialog either
						// way.
						mAmountET.setText(count  == 1 ? "" : s.subSequence(0, count - 1));
						Editable etext = mAmountET.getText();
						mAmountET.setSelection(etext.length());
						TradeDialogUtils.showCommonSelectDialog(FundSplitActivity.this, "请输入数字!");
						mAmountET.setText("");
					}
				} else {
					error = false;
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		((Button) findViewById(R.id.submit_button)).setOnClickListener(mOnClickListener);
		ScrollView mSv = (ScrollView) findViewById(R.id.sv);
		// The custom keyboard is bound to the scroll view and to both editable fields;
		// initCodeEdit relies on it already existing.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init(mSv);
		mSoftKeyBoardForEditText.addEditViewListener(mFundCodeET);
		mSoftKeyBoardForEditText.addEditViewListener(mAmountET);
		
		initCodeEdit();
	}

	private void initCodeEdit() {
		codeSearchListener = new HsTradeCodeSearchLayout.CodeSearchLayoutListener() {
			@Override
			public void onCodeChanged(String c) {
				// Each non-empty code change sends a code query, and the 217 reply fills the
				// search list through onQueryCodeSuccess.
				if (!TextUtils.isEmpty(c)) {
					TradeRequestAPI.requestJyCodeQuery(mHandler,
							4, c);
				}
			}

			@Override
			public void onItemSelected(Simple217Stock stock) {
				searchLayout.setVisibility(View.GONE);
				setStockSearchSelected(stock);
			}

			@Override
			public void onCancel() {
				searchLayout.setVisibility(View.GONE);
			}

			@Override
			public void onClear() {
				searchLayout.setVisibility(View.GONE);
				// Clearing the search also clears the form fields, but not the chosen stock or
				// exchange type.
				clear();
			}
		};

		searchLayout.setKeyBoard(mSoftKeyBoardForEditText);
		searchLayout.setCodeSearchLayoutListener(codeSearchListener);
		mSoftKeyBoardForEditText.setSoftKeyBoardListener(new MySoftKeyBoard.SoftKeyBoardListener() {
			@Override
			public void onTouchListener(View v, MotionEvent event) {
				return;
			}

			@Override
			public boolean onInputTextListener(String txt) {
				// Returns true whenever the code field has focus, whether or not the search panel
				// was opened, and false for any other field.
				boolean need_rest = false;
				if (mFundCodeET.hasFocus()) {
					// The search panel opens only for 1 to 6 characters and only while it is
					// hidden; for example, "51" opens it, but a seventh character does not.
					if (!TextUtils.isEmpty(txt) && txt.length() <= 6 && searchLayout.getVisibility() == View.GONE) {
						searchLayout.show(txt);
					}
					need_rest = true;
				}
				return need_rest;
			}
		});
	}

	private void setStockSearchSelected(Simple217Stock stock) {
		mStockInfo = new StockInfo();
		mStockInfo.setCode(stock.getCode());
		mStockInfo.setCodeType((short) stock.getCodeInfo().getCodeType());
		mStockInfo.setStockName(stock.getStockName());
		mExchangeType = stock.getExchangeType();

		mFundCodeET.setText(mStockInfo.getCode());
		mFundNameET.setText(mStockInfo.getStockName());
		mAvailableAmountET.setText("--");
		mAmountET.setText("");
		
		// A blank name or exchange type is treated as an unknown code: the fields set above stay,
		// but no account selection or amount query is made.
		if (mStockInfo.getStockName().trim().length() > 0
				&& mExchangeType.trim().length() > 0) {
			// Account selection must come before queryFundInfo, which reads the selected spinner
			// account into the amount query.
			getStockAccount(mExchangeType);
			queryFundInfo();
			mAmountET.setText("");
			mAmountET.requestFocus();
		} else {
			ToastTool.showToast("无此代码，或该账号不支持此类股票交易");
		}
	}

	private void queryFundInfo() {
		// Code and exchange type must both be non-blank; otherwise no query is sent and the
		// available field keeps "--".
		if (!Tools.isTrimEmpty(getFundCode()) && !Tools.isTrimEmpty(mExchangeType)) {
			FundDiskCanPartitionAmountPacket partitionAmountPacket = new FundDiskCanPartitionAmountPacket();
			partitionAmountPacket.setStockCode(getFundCode());
			partitionAmountPacket.setStockAccount(getSelectedStockAccount());
			partitionAmountPacket.setExchangeType(mExchangeType);
			TradeRequestAPI.sendJYrequest(partitionAmountPacket, mHandler);
		}
	}
	
	private void getStockAccount() {
		CharSequence[][] stockAccounts = HsConfiguration.getInstance()
				.getTradeConfig().getCurrentSession().getStockAccounts();
		// Row 0 of stockAccounts holds exchange types, shown through getMarketName, and row 1 the
		// matching account numbers; entry i becomes market name + "-" + account.
		if (stockAccounts != null && stockAccounts[0] != null) {
			int length = stockAccounts[0].length;
			CharSequence[] sas = new CharSequence[length];
			for (int i = 0; i < length; i++) {
				sas[i] = TradeTools.getMarketName(stockAccounts[0][i]) + "-" + stockAccounts[1][i];
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this , R.layout.spinner_item_mktbuy, sas);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mStockAccountSP.setAdapter(adapter);
		}
	}
	/**
	 * 清空输入
	 */
	private void clear() {
		mFundCodeET.setText("");
		mFundNameET.setText("");
		mAvailableAmountET.setText("--");
		mAmountET.setText("");
	}

	/**
	 * 执行验证
	 */
	private void doCheck() {
		// Checks run in a fixed order and stop at the first failure, each showing its own dialog:
		// code, account, amount, name, then the looked-up stock info.
		if (Tools.isEmpty(mFundCodeET.getText().toString())) {
			// 验证
			TradeDialogUtils.showCommonSelectDialog(FundSplitActivity.this, "基金代码不能为0或空，请确认并重新输入");
			return;
		}
		String account = getSelectedStockAccount();
		if (account == null || Tools.isEmpty(account)) {
			TradeDialogUtils.showCommonSelectDialog(FundSplitActivity.this, "股东账号不能为空！");
			return;
		}
		// 委托数量验证
		try {
			String amount = mAmountET.getText().toString();
			// Only empty text and the exact string "0" are rejected here; any other text, such as
			// "10", passes to the next check.
			if (Tools.isEmpty(amount) || amount.equals("0")) {
				TradeDialogUtils.showCommonSelectDialog(FundSplitActivity.this, "可拆分基金数量不能为0或空，请确认并重新输入");
				return;
			}
		} catch (Exception e) {
			TradeDialogUtils.showCommonSelectDialog(FundSplitActivity.this, "可拆分基金数量不能为0或空，请确认并重新输入");
			return;
		}

		if (Tools.isEmpty(mFundNameET.getText().toString())) {
			TradeDialogUtils.showCommonSelectDialog(FundSplitActivity.this,
					"提示", "基金代码名称不能为空！",
					new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
						}
					});
			return;
		}
		if (null == mStockInfo) {
			TradeDialogUtils.showCommonSelectDialog(FundSplitActivity.this,
					"提示", "基金信息查询失败！",
					new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
						}
					});
			return;
		}
		// The warning dialog appears only when Tools.isFund holds and the name contains "*"; every
		// other case goes straight to beforeSubmit.
		if (Tools.isFund(mStockInfo)) {// 分级基金要名称检查
			if (mStockInfo.getStockName().contains("*")) {
				// A non-empty configured message is used with each "####" replaced by the fund
				// code; otherwise the bundled warning string is used unchanged.
				String mMessage = HsConfiguration.getInstance()
						.getParamConfig()
						.getConfig("structured_fund_warning_message");
				if (TextUtils.isEmpty(mMessage)) {
					mMessage = getResources().getString(
							R.string.warning_message);
				} else {
					if (mMessage.contains("####")) {
						mMessage = mMessage.replace("####",
								mStockInfo.getCode());
					}
				}
				// The dialog is skipped while the activity is finishing, so beforeSubmit is not
				// reached on that path.
				if (!isFinishing()) {
					TradeDialogUtils.showCommonSelectDialog(FundSplitActivity.this, "提示",
							mMessage, "取消",
							new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(
										CommonSelectDialog dialog) {
									dialog.dismiss();
								}
							}, "确定",
							new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(
										CommonSelectDialog dialog) {
									beforeSubmit();
									dialog.dismiss();
								}
							});
				}
			} else {
				beforeSubmit();
			}
		} else {// 不是分级基金不用判断名称了
			beforeSubmit();
		}
	}

	private void beforeSubmit() {
		// The confirmation lists code, name and split amount as typed; the second listener below
		// is the confirm path.
		ArrayList<MiddleListMenuItem> mapData = new ArrayList<MiddleListMenuItem>();
		HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		mapData.add(new MiddleListMenuItem("基金代码", mFundCodeET.getText().toString()));
		mapData.add(new MiddleListMenuItem("基金名称", mFundNameET.getText().toString()));
		mapData.add(new MiddleListMenuItem("基金分拆数量", mAmountET.getText().toString()));

		TradeDialogUtils.getTradeConfirmDialog("基金分拆", new OnDialogClickListener() {
			@Override
			public void onClickListener(MiddleRealMiddleList cofirmDialog) {
				cofirmDialog.dismiss();
			}
		}, new OnDialogClickListener() {
			@Override
			public void onClickListener(MiddleRealMiddleList cofirmDialog) {
				cofirmDialog.dismiss();
				// When Tools.isHCZQ() holds, the order is sent at once; otherwise the eligibility
				// process runs with business kind "0185" and sends the order through goEntruest.
				if (Tools.isHCZQ()) {
					doSubmit();
				} else {
					StockInfomation item = new StockInfomation(
							true,
							FundSplitActivity.this.mFundCodeET.getText()
									.toString(),
							FundSplitActivity.this.mExchangeType,
							getSelectedStockAccount(), "");
					stockEligPrincipleProcess
							.setEnEligBusiKind("0185");
					stockEligPrincipleProcess.start(item);
				}
			}
		}, FundSplitActivity.this, mapData, null).create().show();
	}

	private void doSubmit() {
		FundDiskPartitionPacket partitionPacket = new FundDiskPartitionPacket();
		partitionPacket.setStockCode(mFundCodeET.getText().toString());
		partitionPacket.setAmount(mAmountET.getText().toString());
		partitionPacket.setStockAccount(getSelectedStockAccount());
		partitionPacket.setExchangeType(mExchangeType);
		
		// registe_sure_flag from the eligibility process is added only when isHTZQ or isHCZQ holds
		// and the exchange type is "1".
		if (Tools.isHTZQ() || Tools.isHCZQ()) {
			if ("1".equals(mExchangeType)) {
				partitionPacket.setInfoByParam(
						"registe_sure_flag",
						stockEligPrincipleProcess.getRegisteSureFlag() );
			}
		}
		TradeRequestAPI.sendJYrequest(partitionPacket,
				mHandler);
	}
	
	private String getFundCode() {
		return mFundCodeET.getText().toString();
	}

	/**
	 * Recovers the account from the spinner label built in getStockAccount(); for example, a row
	 * "M-A1" yields "A1". Returns null when nothing is selected.
	 */
	private String getSelectedStockAccount() {
		Object item = mStockAccountSP.getSelectedItem();
		if (item != null) {
			return item.toString().split("-")[1];
		}
		return null;
	}
	/**
	 * 根据交易市场跟spinner内容对比显示股东账号. <br/>
	 *
	 * @param exchangeType
	 */
	private String getStockAccount(String exchangeType){
		// Spinner row n and stockAccounts column n refer to the same account, so the first column
		// whose exchange type matches is selected and remembered.
		if(mStockAccountSP.getAdapter() != null){
			int mCount = mStockAccountSP.getAdapter().getCount();
			CharSequence[][] stockAccounts = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccounts();
			for(int n = 0; n < mCount; n ++){
				if(stockAccounts[0][n].equals(exchangeType)){
					mStockAccountSP.setSelection(n) ;
					mStockAccount = stockAccounts[1][n].toString();
					break;
				}
			}
		}
		return mStockAccount;
	}

	/**
	 * 查询代码成功
	 * 
	 * @param data
	 */
	private void onQueryCodeSuccess(final List<Simple217Stock> data) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				searchLayout.setData(data);
			}
		});
	}
	
	/**
	 * A single result dialog serves both the success message and the server's error text.
	 */
	private void showTradeResultMsgDlg(String msg, Context ctx) {
		TradeDialogUtils.showCommonSelectDialog(ctx, "交易结果", msg, "确定",
				new CommonSelectDialog.OnDialogClickListener() {
					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
					}
				});
	}

	private void showWarningMsgDlg(String msg, Context ctx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setCancelable(true).setTitle("提示").setMessage(msg);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.create().show();
	}
	

}

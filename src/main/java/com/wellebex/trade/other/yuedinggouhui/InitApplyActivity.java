/*
 * Drives a trade form screen: it fills a stock-account spinner, turns typed security codes into
 * code queries, resolves the replies into one chosen stock and its market, and submits the form
 * fields as one request. Text changes on the code box go through a TextViewWatcher to requestCode.
 * Replies come back on mHandler, are re-posted, and doHandle routes function 217 to
 * processMacsStockExQuery217 and every other reply to processOtherData. The watcher, the reply
 * handler and the list click share mStock, mExchangeType, aMacsStockExQuery and the flags isReset,
 * isLock and isCodeClickcomplete, so each step reads what the previous one left. loadView binds
 * every view and must run before any of these callbacks.
 */
package com.wellebex.trade.other.yuedinggouhui;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.adapter.CodeSearchAdapter;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextCodeListener;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * <功能描述>约定购回初始申购
 */

public class InitApplyActivity extends AbstractTradeActivity {

	// 证券账户选择框
	private Spinner mAccountSP;

	// 证券代码输入框
	private TradeAutoCompleteTextView mCodeET;
	private EditText entrust_money_et;// 公告
	private EditText entrust_amount_et;// 议案编号
	private EditText initial_date_et;// 初始申请日期
	private EditText repurchase_date_et;// 约定回购日期
	private EditText fund_use_et;// 资金用途

	/** 当前选择的证券信息 **/
	protected StockInfo mCodeInfo;
	/** 当前选择的证券账号 **/
	protected String mStockAccount;
	/** 当前选择的证券信息 **/
	private Stock mStock;

	/**
	 * 当前输入的市场
	 */
	private String mExchangeType = "9";
	/**
	 * Length at which a typed code counts as complete; setStockCodeListener refreshes it from
	 * getCodeWatcherLength before building the watcher.
	 */
	private int mCodeWatcherLength = 6;

	/**
	 * Set on the first completion callback in loadStockAccount, so the account list is reloaded at
	 * most once in the activity's life even if the adapter stays null.
	 */
	private boolean isLoadStockAccount = false;

	protected boolean mEnableCodeChangeEvent = true;
	protected boolean isNeedQuoteQuery = true;
	protected boolean form387 = false;
	protected boolean isRequest;

	/**
	 * Receives network replies; each message object is cast to INetworkEvent, and doHandle is
	 * queued through post rather than run inside hsHandleMessage.
	 */
	protected HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			final INetworkEvent event = (INetworkEvent) msg.obj;
			post(new Runnable() {

				@Override
				public void run() {
					doHandle(event);
				}
			});
		}

		@Override
		public void errorResult() {

		}
	};
	/**
	 * Set when the typed code reaches full length or equals the chosen stock's code; it tells
	 * processMacsStockExQuery217 to settle on one stock instead of only offering suggestions.
	 */
	private boolean isCodeClickcomplete = false;
	/** 是否锁定文本 */
	private boolean isLock = false;
	protected TextViewWatcher watcher;

	/**
	 * When not null and the reply holds several rows, the row whose stock type, written as text,
	 * equals this value is the one taken.
	 */
	private String type;// 类型
	/**
	 * Latest code-query reply; the list click reads rows from it by position, so it must still be
	 * the reply that filled the drop-down.
	 */
	MacsStockExQuery aMacsStockExQuery;
	/** 设置标志位，因为用户设置edittext之时也会引起触发liseter **/
	private boolean isReset;

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		// The layout is inflated into getMainLayout(), not into the mainLayout argument.
		LayoutInflater.from(context).inflate(
				R.layout.initial_application, this.getMainLayout());
	}

	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		loadView();
	}

	/**
	 * 加载初始申请页面的View
	 */
	private void loadView() {
		// Built before the fields are bound, so each field below can be registered with it.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.init((ScrollView) findViewById(R.id.sv));

		mAccountSP = (Spinner) findViewById(R.id.stockaccount_sp);
		// 证券代码选择控件
		mCodeET = (TradeAutoCompleteTextView) findViewById(R.id.code_et);
		this.entrust_amount_et = (EditText) findViewById(R.id.entrust_amount_et);
		this.entrust_money_et = (EditText) findViewById(R.id.entrust_money_et);
		this.initial_date_et = (EditText) findViewById(R.id.initial_date_et);
		this.repurchase_date_et = (EditText) findViewById(R.id.repurchase_date_et);
		this.fund_use_et = (EditText) findViewById(R.id.fund_use_et);

		// 设置时间默认为当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		Date curDate = new Date(); // 获取当前时间
		String curTime = sdf.format(curDate);

		this.initial_date_et.setText(curTime);
		this.repurchase_date_et.setText(curTime);

		// 每个EditText添加自定义键盘
		mSoftKeyBoardForEditText.addEditViewListener(mCodeET);
		mSoftKeyBoardForEditText.addEditViewListener(this.entrust_money_et);
		mSoftKeyBoardForEditText.addEditViewListener(this.entrust_amount_et);
		mSoftKeyBoardForEditText.addEditViewListener(this.initial_date_et);
		mSoftKeyBoardForEditText.addEditViewListener(this.repurchase_date_et);
		mCodeET.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clearing first drops the previous stock, empties the amount and money fields and
				// resets the spinner to all accounts, before the picked row fills them again.
				doClearData(false);

				// The click position is used as the row index into the latest reply.
				aMacsStockExQuery.setIndex(position);
				mStock = new Stock();
				mStock.setCodeInfo(new CodeInfo(
						aMacsStockExQuery.getStockCode(),
					(short)aMacsStockExQuery.getStockType()));
				mStock.setStockName(aMacsStockExQuery.getStockName());
				mExchangeType = aMacsStockExQuery.getExchangeType();
				mCodeET.setRightText(aMacsStockExQuery.getStockName());

				// A stock is accepted only when both its name and its market are non-blank; then
				// the spinner is narrowed to that market's accounts, otherwise a no-such-code
				// message is chosen by stock type.
				if (aMacsStockExQuery.getStockName().trim().length() > 0
						&& mExchangeType.trim().length() > 0) {
					onCodeInfoLoaded();
				} else {
					showNoCodeToast((short)aMacsStockExQuery.getStockType());
				}
			}
		});

		Button entrust_btn = (Button) findViewById(R.id.entrust_btn);
		entrust_btn.setOnClickListener(onClickListener);
		// The code watcher and the first account load come last, after every view they touch is
		// bound.
		setStockCodeListener();
		loadStockAccount();
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
					 // When isCheck finds a problem it has already shown the dialog, so nothing is
					 // sent.
					 if (!isCheck()) {
						 return;
					 }
					 // Sends the fields exactly as typed, with the market the code query named.
					 TablePacket mPacket = new TablePacket(103, 7770);
					 // The market is whatever mExchangeType holds now: "9" before any query, and
					 // empty from the moment a full six-character code is typed until a matching
					 // reply sets it.
					 mPacket.setInfoByParam("exchange_type", getExchangeType());
					 // May be null when the spinner has no selected item.
					 mPacket.setInfoByParam("stock_account", getStockAccount());
					 mPacket.setInfoByParam("stock_code", mCodeET.getText().toString());
					 mPacket.setInfoByParam("entrust_amount", entrust_amount_et.getText().toString());
					 mPacket.setInfoByParam("entrust_balance", entrust_money_et.getText().toString());
					 mPacket.setInfoByParam("entrust_date", initial_date_et.getText().toString());
					 mPacket.setInfoByParam("date_back", repurchase_date_et.getText().toString());
					 mPacket.setInfoByParam("fund_usage", fund_use_et.getText().toString());
					 TradeRequestAPI.sendJYrequest(mPacket,mHandler);
		}
	};

	/**	
	 * 获取股东账号
	 */
	private String getStockAccount() {
		// For an item "x-12345" the text after the first '-' is returned, "12345"; when the dash
		// is absent, first or last, the whole item text is kept, and null comes back when nothing
		// is selected.
		String socketAccount = null;
		if (mAccountSP.getSelectedItem() != null) {
			socketAccount = mAccountSP.getSelectedItem().toString();
			if (socketAccount.indexOf("-") > 0
					&& socketAccount.length() > socketAccount.indexOf("-") + 1) {
				socketAccount = socketAccount.substring(socketAccount
						.indexOf("-") + 1);
			}
		}
		
		return socketAccount;
	}

	/**
	 * 加载股东账号
	 */
	private void loadStockAccount() {
		ArrayAdapter<CharSequence> adapter = TradeAccountUtils.getStockAccountAdapter(InitApplyActivity.this);
		// With no cached accounts the spinner is disabled and a reload is started whose completion
		// calls this method again; the adapter is set even when null, which empties the spinner
		// meanwhile.
		if (adapter == null) {
			// 重新加载股东信息
			TradeAccountUtils.loadStockAccountAndUserInfo(new TradeAccountUtils.ICompletedNotification() {
				@Override
				public void onCompleted() {
					if (!isLoadStockAccount) {
						isLoadStockAccount = true;
						loadStockAccount();
					}
				}
			});
			mAccountSP.setEnabled(false);
		} else {
			mAccountSP.setEnabled(true);
		}
		mAccountSP.setAdapter(adapter);
	}	

	/**
	 * 获取需要监听的位数
	 */
	private int getCodeWatcherLength() {
		return 6;
	}

	/**
	 * 根据输入代码查询
	 */
	private void setStockCodeListener() {
		mCodeWatcherLength = getCodeWatcherLength();
		TextViewWatcher watcher = new TextViewWatcher(3, mCodeWatcherLength);
		watcher.setTextSizeListener(new TextSizeListener() {
			@Override
			public void handler(CharSequence s) {
				// A lone '-' reported just before sets isLock, and the next size event is then
				// swallowed once: the lock is cleared and no query or clearing happens.
				if (isLock) {
					isLock = false;
				} else {
					// Because && binds tighter than ||, this reads isReset, or a chosen stock
					// whose code equals the text; either way the text was not typed by the user,
					// so the drop-down closes instead of querying again.
					if (isReset || mStock != null && mStock.getCode().equals(s.toString())) {
						isCodeClickcomplete = true;
						mCodeET.setAdapter(null);
						mCodeET.setDropDownHeight(0);
					} else {
						if (s.toString().trim().length() > mCodeWatcherLength) {
							return;
						}
						// At exactly six characters, e.g. "123456", the code counts as complete:
						// the drop-down closes, the old stock and amounts are cleared and the
						// market is blanked until the reply arrives; shorter text only sizes the
						// drop-down to a quarter of the screen height.
						if (s.length() == mCodeWatcherLength) {
							isCodeClickcomplete = true;
							mCodeET.setAdapter(null);
							mCodeET.setDropDownHeight(0);
							// 区别要不要清空
							doClearData(false);
							mExchangeType = "";
						} else {
							// 设置选择列表的高度
							mCodeET.setDropDownHeight(Tools.getHeight() / 4);
						}

						// Any non-empty text up to full length sends a query; empty text only
						// clears the form.
						if (s.length() > 0) {
							requestCode(s);
						} else {
							doClearData(false);
						}
					}
				}
			}
		});

		watcher.setTextCodeListener(new TextCodeListener() {
			@Override
			public void onTextOther(CharSequence s) {
				// 输入'-'锁定输入
				if (s.toString().equals("-")) {
					isLock = true;
				}
			}
		});
		mCodeET.addTextChangedListener(watcher);
	}

	/**
	 * 按输入的代码发起代码查询
	 */
	private void requestCode(CharSequence s) {
		TradeRequestAPI.requestJyCodeQuery(mHandler, 4, s.toString());
	}

	/**
	 * <校验输入项>
	 */
	private boolean isCheck() {
		// Checks stop at the first failing case: the money box, then the amount box; the third
		// message is set only when both are filled and the initial date, repurchase date and fund
		// use are all blank or "0".
		String check = "";
		if ("".equals(entrust_money_et.getText().toString().trim())) {
			check = "公告编号不能为空";
		} else if ("".equals(entrust_amount_et.getText().toString().trim())) {
			check = "议案编号不能为空";
		} else if ("".equals(initial_date_et.getText().toString().trim()) ||
				"0".equals(initial_date_et.getText().toString().trim())) {
			if ("".equals(repurchase_date_et.getText().toString().trim()) ||
					"0".equals(repurchase_date_et.getText().toString().trim())) {
				if ("".equals(fund_use_et.getText().toString().trim()) ||
						"0".equals(fund_use_et.getText().toString().trim()) ) {
					check = "数量不能都为空或零";
				}
			}
		}
		// "".endsWith(check) is true only for an empty check, so true means no message was set.
		if ("".endsWith(check)) {
			return true;
		} else {
			// The single-button form is used, so its confirm button just closes the dialog.
			showDialog("提示", check, new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					dialog.dismiss();
				}
			}, false);
			return false;
		}
	}

	// 清空
	private void clear() {
		mCodeET.setText("");
		entrust_money_et.setText("");
		entrust_amount_et.setText("");
		initial_date_et.setText("");
		repurchase_date_et.setText("");
		fund_use_et.setText("");
	}

	/**
	 * 清空输入框将部分值设置为默认值
	 */
	public void doClearData(boolean isDumpCode) {
		// isReset is true only while fields are being cleared, so the code watcher treats those
		// changes as not typed and sends no query.
		isReset = true;
		mStock = null;
		if (isDumpCode) {
			clearText(mCodeET);
		}
		clearText(entrust_amount_et);
		clearText(entrust_money_et);
		mCodeET.setRightText("");
		// Reloads the full account list, undoing any narrowing made by selectStockAccountByType.
		loadStockAccount();
		isReset = false;
	}

	/**
	 * 清空文字
	 */
	public void clearText(TextView object) {
		// Text is reset only when present, so fields that are already empty fire no text watchers.
		if (!TextUtils.isEmpty(object.getText())) {
			object.setText("");
		}
	}

	private void showDialog(String title, String msg,
			CommonSelectDialog.OnDialogClickListener sureListener, boolean isSubmit) {
		// With isSubmit the dialog gets a cancel button that only closes it plus a confirm button
		// running sureListener; otherwise it has a single confirm button running sureListener.
		if (isSubmit) {
			TradeDialogUtils.showCommonSelectDialog(InitApplyActivity.this, title, msg, "取消",
					new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dialog) {
							dialog.dismiss();
						}
					}, "确定", sureListener);
		} else {
			TradeDialogUtils.showCommonSelectDialog(InitApplyActivity.this, title, msg, 
					"确定", sureListener);
		}
	}

	/**
	 * 查询失败时提示用户
	 */
	private void showNoCodeToast(int stock_type) {
		String info = null;
		// The order decides the message: non-index stock types first, then the CAE check, then
		// type 0; any other type shows nothing.
		if (TradeTools.isStockNotIndex(stock_type)) {// 非指数
			info = "无此证券代码";
		} else if (Tools.isCAE(stock_type)) {
			info = "无此商品代码";
		} else if (stock_type == 0){
			info = "无此代码";
		}
		if (info != null) {
			showToast(info);
		}
	}

	/**
	 * 选择对应的股东
	 */
	public void selectStockAccount(String cuacctCode) {
		SpinnerAdapter adapter = mAccountSP.getAdapter();
		// Takes the first item whose text contains cuacctCode; matching is by substring, so "123"
		// also matches an item like "x-01234".
		for (int i = 0; i < adapter.getCount(); i++) {
			String str = String.valueOf(adapter.getItem(i));
			if (str.contains(cuacctCode)) {
				// 将股东账户设置
				mAccountSP.setSelection(i, true);// 设置选中
				break;
			}
		}
	}

	/**
	 * 获取交易市场代码
	 */
	public String getExchangeType() {
		return mExchangeType;
	}

	protected void onCodeInfoLoaded() {
		// Narrows the account spinner to the market of the stock just chosen.
		selectStockAccountByType(getExchangeType());
	}

	/**
	 * 根据交易市场加载股东
	 */
	public void selectStockAccountByType(String exchangeType) {
		TradeAccountUtils.getStockAccountByExchangeType(exchangeType);// 根据交易市场搜索肯用的股东账号
		// Replacing the adapter drops the earlier selection, and the spinner then lists only
		// accounts of exchangeType.
		ArrayAdapter<CharSequence> adapter = TradeAccountUtils.getStockAccountAdapter(InitApplyActivity.this,
				exchangeType);
		mAccountSP.setAdapter(adapter);
	}

	/**
	 * 代码查询
	 */
	private void processMacsStockExQuery217(INetworkEvent event) {
		aMacsStockExQuery = new MacsStockExQuery(
				event.getMessageBody());
		if (aMacsStockExQuery == null || aMacsStockExQuery.getAnsDataObj() == null) {
			return;
		}
		// With isCodeClickcomplete set the reply should settle one stock: a single row is taken
		// directly, type picks a row among many, several rows without type become suggestions, and
		// no rows give a not-found toast; without the flag, any rows only refresh the suggestions.
		int rowCount = aMacsStockExQuery.getRowCount();
		if (isCodeClickcomplete) {
			if (rowCount == 1) {
				aMacsStockExQuery.setIndex(0);
				mStock = new Stock();
				mStock.setCodeInfo(new CodeInfo(
						aMacsStockExQuery.getStockCode(), 
						(short)aMacsStockExQuery.getStockType()));
				mStock.setStockName(aMacsStockExQuery.getStockName());
				// The market comes from the reply, replacing the blank set when the code reached
				// full length.
				mExchangeType = aMacsStockExQuery.getExchangeType();
				mCodeET.setRightText(aMacsStockExQuery.getStockName());

				if (aMacsStockExQuery.getStockName().trim().length() > 0 
						&& mExchangeType.trim().length() > 0) {
					onCodeInfoLoaded();
				} else {
					showNoCodeToast((short)aMacsStockExQuery.getStockType());
				}
			} else if (type != null) {
				aMacsStockExQuery.beforeFirst();
				while (aMacsStockExQuery.nextRow()) {
					if (("" + aMacsStockExQuery.getStockType()).equals(type)) {
						break;
					}
				}
				mStock = new Stock();
				// The stock type falls back to 0 if reading it throws, which showNoCodeToast
				// reports as a plain no-such-code.
				long stockType = 0;
				try {
					stockType = aMacsStockExQuery.getStockType();

				} catch (Exception e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}

				mStock.setCodeInfo(new CodeInfo(aMacsStockExQuery.getStockCode(), 
						(short)stockType));
				mStock.setStockName(aMacsStockExQuery.getStockName());
				mExchangeType = aMacsStockExQuery.getExchangeType();
				mCodeET.setRightText(aMacsStockExQuery.getStockName());

				if (aMacsStockExQuery.getStockName().trim().length() > 0 
						&& mExchangeType.trim().length() > 0) {
					onCodeInfoLoaded();
				} else {
					showNoCodeToast((short)stockType);
				}
			} else if (rowCount > 1) {
				// 设置选择列表的高度
				mCodeET.setDropDownHeight(Tools.getHeight() / 4);
				doCodeAssociate(aMacsStockExQuery);
			} else {
				if (aMacsStockExQuery.getRowCount() > 0) {
					return;
				}
				showToast("输入的代码不存在！");
			}
			// Cleared so later replies for partial text only feed the suggestions.
			isCodeClickcomplete = false;
		} else {
			if (rowCount > 0) {
				doCodeAssociate(aMacsStockExQuery);
			}
		}
	}

	/**
	 * 代码联想
	 */
	private void doCodeAssociate(MacsStockExQuery aMacsStockExQuery) {
		// The map is keyed by code, so rows that share a code keep only the last one, while
		// content keeps every row in reply order as code, '-', then name.
		HashMap<String, StockInfo> dataMap = new HashMap<String, StockInfo>(
				aMacsStockExQuery.getRowCount());
		String[] content = new String[aMacsStockExQuery.getRowCount()];

		int p = 0;
		aMacsStockExQuery.beforeFirst();
		while (aMacsStockExQuery.nextRow()) {
			StockInfo stockInfo = new StockInfo(aMacsStockExQuery.getStockCode(),
				(short)aMacsStockExQuery.getStockType());
			stockInfo.setStockName(aMacsStockExQuery.getStockName());
			dataMap.put(stockInfo.getCode(), stockInfo);
			content[p] = aMacsStockExQuery.getStockCode() + "-"
					+ Tools.ToDBC(aMacsStockExQuery.getStockName().trim());
			p++;
		}
		CodeSearchAdapter codeAdapter = new CodeSearchAdapter(this, dataMap, content);
		// Filters against the current text before the adapter is attached.
		codeAdapter.getFilter().filter(mCodeET.getText());
		mCodeET.setAdapter(codeAdapter);
		// The drop-down opens on the next draw, once the adapter is in place; the listener removes
		// itself first so it runs once, and any failure from showDropDown is ignored.
		mCodeET.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// 只调用一次
						mCodeET.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						try {
							mCodeET.showDropDown();
						} catch (Exception e) {
						}
						return true;
					}
				});
	}

	/**
	 * 处理子页面的数据，子类需要重写该方法
	 */
	protected void processOtherData(INetworkEvent event) {
		// The default reaction to any reply other than function 217 is only a fixed toast;
		// subclasses can override it.
		Tools.showToast("我是初始申请的返回值");
	}

	/***
	 * 处理监听到的事件
	 */
	protected void doHandle(INetworkEvent event) {
		// Null events are dropped.
		if(event != null){
			if (event.getFunctionId() == 217) {
				processMacsStockExQuery217(event);
			} else {
				processOtherData(event);
			}
		}

	}


	public void showToast(int resId) {
		// Resolves the resource text and shows it through the string overload.
		showToast(getResources().getString(resId));
	}

	public void showToast(String msg) {
		Tools.showToast(msg);
	}

	/**
	 * 得到确认提示的消息
	 */
	public String getSubmitConfirmMessage() {
		// Always returns an empty string, since nothing is appended to the builder.
		StringBuilder message = new StringBuilder();
		HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		return message.toString();
	}


}

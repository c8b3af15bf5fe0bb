/*
 * A vertical LinearLayout base for ETF trade entry forms that inflates a shared layout with a
 * stock-account spinner, fills that spinner from account lists and answers the entrust-view
 * interface with mostly empty, null or false defaults. Construction runs inflate, then loadViews,
 * which binds the spinner and loads accounts, so subclasses that override loadViews must call
 * super first to get mAccountSP. An account is chosen either in the spinner or through a blocking
 * list dialog whose pick is cached in result until clear. Balance and held-amount queries send
 * network requests whose handlers post the reply value into a TextView.
 */
package com.wellebex.winner.etffund.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.HsEntrusViewAction;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;
import com.wellebex.winner.trade.views.entrustview.HsTradeNormalEntrustView;

import java.util.ArrayList;

public abstract class TradeETFAbstractView extends LinearLayout implements HsEntrusViewAction {

	/**
	 * Title of both account-choice dialogs.
	 */
	private static final String PLEASE_SELECT_ACCOUNT = "请选择股东账号";
	protected TextView refreshText;
	/**
	 * Account handed in from outside; selectStockAccountByType prefers it once over the first
	 * listed account and then drops it.
	 */
	private String passStockAccount;
	protected Spinner mAccountSP;
	/**
	 * Lets the load-completion callback trigger at most one reload, so a still-missing adapter
	 * does not start a reload cycle.
	 */
	private boolean isLoadStockAccount = false;
	/**
	 * Accounts shown by the last dialog, indexed by the dialog's which argument.
	 */
	String[] mAccountArray;
	AlertDialog mAccountAlertDialog;
	/**
	 * Account picked by getStockAccountByStringType; while non-null it is returned without asking
	 * again, until clear resets it.
	 */
	String result = null;
	HsTradeNormalEntrustView.IStatusChanged mStatusChangedListener;

	public TradeETFAbstractView(Context context) {
		super(context);
		inflate(context);
	}

	/**
	 * Fails, with a dialog, only when the spinner has no selected item.
	 */
	public boolean checkAccount() {
		String stockAccount = getGetStockAccount();
		if (stockAccount == null) {
			TradeDialogUtils.showCommonSelectDialog(getContext(), "股东帐号不允许为空！");
			return false;
		}
		return true;
	}

	/** The last balance query, held so that its reply handler lives until the reply comes. */
	private BalanceQuery balance;

	/**
	 * Does nothing unless a subclass has set refreshText; the new query is kept in balance so its
	 * handler stays referenced.
	 */
	public void refreshMoney() {
		if (refreshText != null) {
			balance = new BalanceQuery();
			balance.balanceView = refreshText;
			TradeRequestAPI.queryMoney(0, balance.handler);
		}
	}

	/**
	 * Handles only replies with function id 405, reads enable_balance from the first row and sets
	 * it through View.post, so the TextView is changed on the UI thread.
	 */
	final class BalanceQuery {
		TextView balanceView;
		HsHandler handler = new HsHandler() {

			@Override
			public void hsHandleMessage(Message msg) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				if (event.getFunctionId() == 405) {
					final TradeQuery tradeQuery = new TradeQuery(event.getMessageBody());
					tradeQuery.setIndex(0);
					post(new Runnable() {

						@Override
						public void run() {
							if (balanceView != null) {
								balanceView.setText(tradeQuery.getInfoByParam("enable_balance"));
							}
						}
					});
				}
			}

			// Errors are ignored; the balance text keeps its old value.
			@Override
			public void errorResult() {

			}
		};
	}

	public TradeETFAbstractView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context);
	}

	protected void showToast(String msg) {
		Tools.showToast(msg);
	}

	protected void showToast(int msgId) {
		TradeDialogUtils.showCommonSelectDialog(getContext(),
				HsConfiguration.getInstance().getContext().getString(msgId));
	}

	@Override
	public void setStatusChangedListener(HsTradeNormalEntrustView.IStatusChanged l) {
		this.mStatusChangedListener = l;
	}

	/**
	 * Uses the static View.inflate with this as parent, so trade_etf_view is attached as this
	 * layout's children before loadViews looks up its views.
	 */
	protected void inflate(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(context, R.layout.trade_etf_view, this);
		loadViews();
	}

	protected void loadViews() {
		mAccountSP = (Spinner) findViewById(R.id.account_sp);
		// 监听选择框
		mAccountSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Every selection, including one made in code by selectStockAccount, notifies the
				// listener, which gets an empty string rather than the account.
				if (mStatusChangedListener != null)
					mStatusChangedListener.OnStockAccountChanged("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// The spinner must be bound first, since loadStockAccount sets its adapter.
		loadStockAccount();
	}

	@Override
	public void setDividedMod(int DividedMod, String name) {
	}

	@Override
	public void setPassStockAccount(String passStockAccount) {
		this.passStockAccount = passStockAccount;
	}

	@Override
	public void setEnableAmountLabel(String lable) {
	}

	@Override
	public void hideAccountRow() {

	}

	@Override
	public void setPriceUpLow(String price, String amount) {

	}

	@Override
	public boolean isWarningFundClassification() {

		return false;
	}

	@Override
	public void setRealUsedDayTv(String real) {

	}

	@Override
	public void setRealUsedDayLLVisiable(int state) {

	}

	@Override
	public void setBuyOrSell(String buyOrSell) {

	}

	@Override
	public void setPassExchangeType(String v) {

	}

	/**
	 * Replaces the spinner adapter with the accounts of the given exchange type, then selects
	 * passStockAccount if set (consuming it) or else the first account; with no accounts the
	 * adapter is set but nothing is selected.
	 */
	public void selectStockAccountByType(String exchangeType) {
		ArrayList<String> stockAccounts = TradeAccountUtils.getStockAccountByExchangeType(exchangeType);
		ArrayAdapter<CharSequence> mAdapter = TradeAccountUtils.getStockAccountAdapter(
				getContext(), exchangeType);
		mAccountSP.setAdapter(mAdapter);
		if (stockAccounts.size() > 0) {
			if (passStockAccount != null) {
				selectStockAccount(passStockAccount);
				passStockAccount = null;
			} else {
				selectStockAccount(stockAccounts.get(0));
			}
		}

	}

	protected void clear() {
		result = null;
	}

	/**
	 * Returns the cached result first, though the account list is fetched before that check. One
	 * account is taken directly; with several, a dialog is shown and Looper.loop runs a nested
	 * loop on the calling thread, so this method blocks while the dialog's events are still
	 * dispatched. A click or a cancel calls dismissDialog, whose handler throws a RuntimeException
	 * that ends the loop and is caught here. The calling thread must have a Looper. A cancel
	 * leaves result null, as does an empty list.
	 */
	public String getStockAccountByStringType(String exchageType) {

		ArrayList<String> stockAccounts = TradeAccountUtils.getStockAccountByExchangeType(exchageType);

		if (result != null)
			return result;

		if (stockAccounts.size() == 1) {
			result = stockAccounts.get(0);
		} else if (stockAccounts.size() > 1) {
			showAccountSelectDialog(stockAccounts, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (mAccountAlertDialog != null) {
						mAccountAlertDialog.dismiss();
						mAccountAlertDialog = null;
						// Stored before the loop is ended, so the blocked caller returns this
						// account.
						result = mAccountArray[which];
						dismissDialog();
					}
				}

			});
			// A cancel ends the wait with result unchanged; the null check skips it once a click
			// has already cleared the dialog field.
			mAccountAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (mAccountAlertDialog != null) {
						mAccountAlertDialog = null;
						dismissDialog();
					}
				}

			});
			// 阻塞等待选择，dismissDialog 抛出异常后结束循环
			try {
				Looper.loop();
			} catch (RuntimeException e) {
			}
		}

		return result;
	}

	/**
	 * The Handler binds to the current thread's Looper; when the nested loop dispatches this
	 * message the throw escapes Looper.loop, which is how the wait in getStockAccountByStringType
	 * ends.
	 */
	protected void dismissDialog() {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				throw new RuntimeException();
			}
		}.sendEmptyMessage(0);
	}

	@Override
	public void setTag(JSONObject tag) {
	}

	/**
	 * Copies the list into mAccountArray so the click listener can map which to an account; the
	 * first item is preselected.
	 */
	private void showAccountSelectDialog(ArrayList<String> stockAccounts) {
		int size = stockAccounts.size();
		mAccountArray = new String[size];
		for (int i = 0; i < size; i++) {
			mAccountArray[i] = stockAccounts.get(i);
		}
		mAccountAlertDialog = new AlertDialog.Builder(this.getContext()).setTitle(PLEASE_SELECT_ACCOUNT)
				.setInverseBackgroundForced(true).setSingleChoiceItems(mAccountArray, 0, mOnClickListener).show();
	}

	/**
	 * Selects the clicked account in the spinner and closes the dialog; does nothing once the
	 * dialog field has been cleared.
	 */
	DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() { // 选择操作

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (mAccountAlertDialog != null) {
				String s = mAccountArray[which];
				selectStockAccount(s);
				mAccountAlertDialog.dismiss();
				mAccountAlertDialog = null;
			}
		}
	};

	/**
	 * mAccountAlertDialog is assigned from show(), so the caller can attach a cancel listener
	 * right after this returns.
	 */
	private void showAccountSelectDialog(ArrayList<String> stockAccounts, DialogInterface.OnClickListener l) {
		int size = stockAccounts.size();
		mAccountArray = new String[size];
		for (int i = 0; i < size; i++) {
			mAccountArray[i] = stockAccounts.get(i);
		}
		mAccountAlertDialog = new AlertDialog.Builder(this.getContext()).setTitle(PLEASE_SELECT_ACCOUNT)
				.setInverseBackgroundForced(true).setSingleChoiceItems(mAccountArray, 0, l).show();
	}

	/**
	 * Selects the first adapter item whose text contains the given account as a substring, e.g.
	 * "1-A123" matches "A123"; with no match the selection stays as it was.
	 */
	public void selectStockAccount(String stockAccount) {
		SpinnerAdapter adapter = mAccountSP.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			String currentString = String.valueOf(adapter.getItem(i));
			if (currentString.contains(stockAccount)) {
				mAccountSP.setSelection(i, true);
				break;
			}
		}
	}

	/**
	 * While the shared adapter is not ready, asks TradeAccountUtils to load accounts and retries
	 * once on completion.
	 */
	private void loadStockAccount() {
		ArrayAdapter<CharSequence> linkageAccountAdapter = TradeAccountUtils.getStockAccountAdapter(getContext());
		if (null == linkageAccountAdapter) {
			TradeAccountUtils.loadStockAccountAndUserInfo(new TradeAccountUtils.ICompletedNotification() {

				@Override
				public void onCompleted() {
					if (!isLoadStockAccount) {
						isLoadStockAccount = true;
						loadStockAccount();
					}

				}
			});
		} else {
			mAccountSP.setAdapter(linkageAccountAdapter);
		}
	}

	@Override
	public String getEntrustProp() {
		return null;
	}

	/**
	 * Returns the selected text after the first dash: for "1-A123", indexOf is 1 and length 6
	 * exceeds 2, giving substring(2) = "A123". The text is kept whole when the dash is absent,
	 * first or last, and null is returned when nothing is selected.
	 */
	@Override
	public String getStockAccount() {
		String mSelecttedAccount = null;
		if (mAccountSP.getSelectedItem() != null) {
			mSelecttedAccount = mAccountSP.getSelectedItem().toString();
			if (mSelecttedAccount.indexOf("-") > 0 && mSelecttedAccount.length() > mSelecttedAccount.indexOf("-") + 1) {
				mSelecttedAccount = mSelecttedAccount.substring(mSelecttedAccount.indexOf("-") + 1);
			}
		}
		return mSelecttedAccount;
	}

	/**
	 * Applies the same dash rule as getStockAccount, but subclasses do not override this one.
	 */
	public String getGetStockAccount() {
		String mSelecttedAccount = null;
		if (mAccountSP.getSelectedItem() != null) {
			mSelecttedAccount = mAccountSP.getSelectedItem().toString();
			if (mSelecttedAccount.indexOf("-") > 0 && mSelecttedAccount.length() > mSelecttedAccount.indexOf("-") + 1) {
				mSelecttedAccount = mSelecttedAccount.substring(mSelecttedAccount.indexOf("-") + 1);
			}
		}
		return mSelecttedAccount;
	}

	@Override
	public boolean isPriceEditorShown() {
		return false;
	}

	@Override
	public boolean getPriceEditorEnabled() {
		return false;
	}

	@Override
	public String getEntrustPropName() {
		return null;
	}

	@Override
	public String getSubmitConfirmMessage() {
		return null;
	}

	@Override
	public ArrayList getSubmitConfirmMsg() {
		return null;
	}

	@Override
	public void setSearchLayout(HsTradeCodeSearchLayout mLinkageViewGroup, LinearLayout ll_linkageGroup) {

	}

	@Override
	public void setPrice(String price) {

	}

	@Override
	public void setPriceAndFocusAmount(String price) {

	}

	@Override
	public String getEnableAmount() {
		return "";
	}

	/**
	 * Handles replies with function id 403 or 300 the same way, showing enable_amount of the first
	 * row, or "0" when reading it throws.
	 */
	class EnableAmountQuery {
		TextView amountView;

		HsHandler handler = new HsHandler() {

			@Override
			public void hsHandleMessage(Message msg) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				if (event.getFunctionId() == 403) {
					final TradeQuery tradeQuery = new TradeQuery(event.getMessageBody());
					tradeQuery.setIndex(0);
					post(new Runnable() {

						@Override
						public void run() {
							String enable_amount = "0";
							try {
								enable_amount = tradeQuery.getInfoByParam("enable_amount");
							} catch (Exception e) {

							}
							if (amountView != null) {
								amountView.setText(enable_amount);
							}

						}
					});
				} else if (event.getFunctionId() == 300) {
					final TradeQuery tradeQuery = new TradeQuery(event.getMessageBody());
					tradeQuery.setIndex(0);
					post(new Runnable() {

						@Override
						public void run() {
							String enable_amount = "0";
							try {
								enable_amount = tradeQuery.getInfoByParam("enable_amount");
							} catch (Exception e) {

							}
							if (amountView != null) {
								amountView.setText(enable_amount);
							}
						}
					});
				}
			}

			@Override
			public void errorResult() {

			}
		};

		/**
		 * Arguments come from the enclosing view's getters, so subclass overrides of getCode,
		 * getStockAccount and getExchangeType apply here.
		 */
		public void queryEtfStocks() {
			TradeRequestAPI.queryEtfStocks(handler, getCode(), getStockAccount(),
					TradeAccountUtils.isMarginTrade(), getExchangeType());
		}

	}

	@Override
	public void setMarketNormalExchageTv(boolean marketNormalExchageTv) {

	}
}

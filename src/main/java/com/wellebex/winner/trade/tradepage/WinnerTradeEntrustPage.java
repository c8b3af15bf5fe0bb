/*
 * Hosts an order form and a result list, both supplied by an ITradeEntrust business that is loaded
 * reflectively from the intent's "page_class_name" extra. initBusiness must run first;
 * onWellebexInitPage then wires the buttons and the list, creates the form from the business,
 * registers its action listener and sends the first list query. A reply whose function id matches
 * the last list packet and whose event id was recorded fills the list; other replies go to the
 * business, when there is one. The protected hooks that stand in for the business pass to it,
 * yielding null or doing nothing without one, so a subclass can override them instead.
 */
package com.wellebex.winner.trade.tradepage;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.TradeListAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.ITradeEntrust;
import com.wellebex.winner.trade.inter.ITradeEntrustEx;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 委托入口页面：上方为业务类提供的委托视图和提交按钮，下方为业务类查询的列表。
 * 业务类由页面参数 page_class_name 指定，需有以本页为参数的构造器；子类也可以直接覆盖各个回调。
 */
public class WinnerTradeEntrustPage extends AbstractTradePage {
	/**
	 * Stays null when no class is named, when the class is not an ITradeEntrust, or when
	 * construction fails; every hook checks for this.
	 */
	protected ITradeEntrust tradeEntrust;
	protected TradeEntrustMainView mEntrustMainView;
	/** 列表查询的结果 */
	protected TradeQuery mTradeQuery;
	/**
	 * The last packet given to sendQueryPacket, even a null one. handleEvent compares reply
	 * function ids against it, so a null packet stops any later reply from filling the list.
	 */
	private TablePacket mListPacket;
	/** The events of the list queries sent, whose answers fill the list. */
	private final java.util.Set<Integer> mListEventIds = new java.util.HashSet<Integer>();
	private Button mSubmitBtn;
	private Button mSubmitExBtn;
	private ListView mList;

	@Override
	protected void onSetContentView(Context context, ViewGroup parent) {
		// Inflates into the main layout; a subclass changes the layout through getLayoutResource.
		View.inflate(context, getLayoutResource(), getMainLayout());
	}

	protected int getLayoutResource() {
		return R.layout.winner_trade_entrust_activity;
	}

	@Override
	protected void initBusiness() {
		Class<? extends TradeBusiness> clazz = PageClassLoader.loadPageClass(getIntent().getStringExtra("page_class_name"));
		// A class that does not implement ITradeEntrust is ignored, and the page runs with no
		// business.
		if (clazz != null && ITradeEntrust.class.isAssignableFrom(clazz)) {
			try {
				// getConstructor finds only a public constructor whose parameter type is exactly
				// WinnerTradeEntrustPage. A constructor that takes a subclass type does not match,
				// and the failure is only logged.
				Constructor<? extends TradeBusiness> c = clazz.getConstructor(WinnerTradeEntrustPage.class);
				tradeEntrust = (ITradeEntrust) c.newInstance(this);
			} catch (Exception e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}
		}
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mSubmitBtn = (Button) findViewById(R.id.trade_submit);
		mSubmitExBtn = (Button) findViewById(R.id.trade_submit_ex);
		mList = (ListView) findViewById(R.id.trade_list);
		// Each view may be absent from a custom layout, so each one is wired only when it is
		// found.
		if (mSubmitBtn != null) {
			mSubmitBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The entrust view checks its own fields first; only a valid form is confirmed.
					if (mEntrustMainView == null || mEntrustMainView.check()) {
						onEntrustConfirm();
					}
				}
			});
		}
		if (mSubmitExBtn != null) {
			mSubmitExBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSubmitEx();
				}
			});
		}
		if (mList != null) {
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A click before the first list reply does nothing. setIndex moves the query
					// to the clicked row, so both getInfoByParam and getListTradeQuery read that
					// row.
					if (mTradeQuery != null) {
						mTradeQuery.setIndex(position);
						onListClicked(getListParam() != null ? mTradeQuery.getInfoByParam(getListParam()) : null);
					}
				}
			});
		}
		// Built after initBusiness, so it is null when there is no business. When the layout has
		// no container, the view is created but never added.
		mEntrustMainView = onCreateEntrustMain();
		ViewGroup container = (ViewGroup) findViewById(R.id.trade_entrust_main);
		if (mEntrustMainView != null) {
			if (container != null) {
				container.addView(mEntrustMainView);
			}
			// Registering sends VIEW_INIT to the business.
			mEntrustMainView.setOnEntrustViewActionListener(new TradeEntrustMainView.OnEntrustViewActionListener() {
				@Override
				public void onAction(Action action) {
					onEntrustViewAction(action);
				}
			});
		}
		// Sent only after the list is wired, so the reply has a list to fill.
		listQuery();
	}

	protected TradeEntrustMainView onCreateEntrustMain() {
		return tradeEntrust != null ? tradeEntrust.onCreateEntrustMain() : null;
	}

	protected TablePacket onListQuery() {
		return tradeEntrust != null ? tradeEntrust.onListQuery() : null;
	}

	/**
	 * The list field whose value a row click passes to onListClicked; with none, the click passes
	 * null and the page reads the clicked row from getListTradeQuery().
	 */
	protected String getListParam() {
		return tradeEntrust != null ? tradeEntrust.getListParam() : null;
	}

	/**
	 * By default the clicked row's value goes into the code field; a null value leaves the form
	 * untouched.
	 */
	protected void onListClicked(String value) {
		if (value != null) {
			setValue(Label.code, value);
		}
	}

	protected ArrayList<MiddleListMenuItem> getEntrustConfirmMsg() {
		return tradeEntrust != null ? tradeEntrust.getEntrustConfirmMsg() : null;
	}

	protected void onSubmit() {
		if (tradeEntrust != null) {
			tradeEntrust.onSubmit();
		}
	}

	protected void onEntrustViewAction(Action action) {
		if (tradeEntrust != null) {
			tradeEntrust.onEntrustViewAction(action);
		}
	}

	/**
	 * Shows the confirmation list when there is one, then submits; without one it submits at once.
	 */
	protected void onEntrustConfirm() {
		ArrayList<MiddleListMenuItem> items = getEntrustConfirmMsg();
		if (items == null || items.isEmpty()) {
			onSubmit();
			return;
		}
		// The first listener only closes the dialog. The second closes it and then submits, so
		// nothing is sent unless the user confirms.
		TradeDialogUtils.getTradeConfirmDialog(String.valueOf(getCustomeTitle()), new OnDialogClickListener() {
			@Override
			public void onClickListener(MiddleRealMiddleList dialog) {
				dialog.dismiss();
			}
		}, new OnDialogClickListener() {
			@Override
			public void onClickListener(MiddleRealMiddleList dialog) {
				dialog.dismiss();
				onSubmit();
			}
		}, this, items, null).create().show();
	}

	/**
	 * After a finished order: the form is reset and the list queried again.
	 */
	public void onSubmitEx() {
		// Order matters: the view is cleared, the business is told about the reset, and only then
		// is the list queried again.
		if (mEntrustMainView != null) {
			mEntrustMainView.reset();
		}
		onEntrustViewAction(Action.ENTRUST_RESET);
		listQuery();
	}

	public void listQuery() {
		sendQueryPacket(onListQuery());
	}

	protected void sendQueryPacket(TablePacket packet) {
		mListPacket = packet;
		if (packet != null) {
			// Records the returned event id so that only replies to these requests fill the list.
			mListEventIds.add(TradeRequestAPI.sendJYrequest(packet, mHandler, true));
		}
	}

	@Override
	protected void handleEvent(INetworkEvent event) {
		// remove succeeds once per id, so a second reply with the same id, or one with the list's
		// function id but an unknown event id, goes to the business instead.
		if (mListPacket != null && event.getFunctionId() == mListPacket.getFunctionId()
				&& mListEventIds.remove(event.getEventId())) {
			mTradeQuery = new TradeQuery(event.getMessageBody());
			fillList(mTradeQuery);
		} else if (tradeEntrust != null) {
			tradeEntrust.handleEvent(event);
		}
	}

	@Override
	protected boolean handleErrorEvent(INetworkEvent event) {
		// A business implementing ITradeEntrustEx takes over all error handling; the superclass is
		// then never consulted.
		if (tradeEntrust instanceof ITradeEntrustEx) {
			return ((ITradeEntrustEx) tradeEntrust).handleErrorEvent(event);
		}
		return super.handleErrorEvent(event);
	}

	private void fillList(TradeQuery query) {
		if (mList == null) {
			return;
		}
		// A new adapter is built for every reply, so the list always reflects the latest query.
		TradeListAdapter adapter = new TradeListAdapter(this);
		List<Integer> indexList = new ArrayList<Integer>();
		int[] listIndexs = query.getListIndexs();
		if (listIndexs != null) {
			for (int index : listIndexs) {
				indexList.add(index);
			}
		}
		adapter.setList(query, indexList);
		mList.setAdapter(adapter);
		// the columns' titles over them, two to a column as the rows hold them
		int[] heads = { R.id.trade_list_title1, R.id.trade_list_title2, R.id.trade_list_title3, R.id.trade_list_title4 };
		for (int i = 0; i < heads.length; i++) {
			TextView head = (TextView) findViewById(heads[i]);
			head.setVisibility(i * 2 < indexList.size() ? View.VISIBLE : View.GONE);
			head.setText(i * 2 >= indexList.size() ? "" : query.getShortTitle(indexList.get(i * 2)) + (i * 2 + 1 < indexList.size() ? "/\n" + query.getShortTitle(indexList.get(i * 2 + 1)) : ""));
		}
	}

	public TradeQuery getListTradeQuery() {
		return mTradeQuery;
	}

	public TradeEntrustMainView getEntrustMainView() {
		return mEntrustMainView;
	}

	/**
	 * This and the accessors below forward to the entrust view, which must exist; they need a
	 * business that created one, or a subclass override.
	 */
	public String getValue(Label label) {
		return mEntrustMainView.getViewText(label);
	}

	public void setValue(Label label, String value) {
		mEntrustMainView.setValue(label, value);
	}

	public TextView getView(Label label) {
		return mEntrustMainView.getView(label);
	}

	public Spinner getSpinner(Label label) {
		return mEntrustMainView.getSpinner(label);
	}

	public CheckBox getCheckBox(Label label) {
		return mEntrustMainView.getCheckBox(label);
	}

	public LinearLayout getLinearLayout(Label label) {
		return mEntrustMainView.getLinearLayout(label);
	}

	public void setSpinnerAdapter(Label label, SpinnerAdapter adapter) {
		mEntrustMainView.setSpinner(label, adapter);
	}

	public void setSpinnerSelection(Label label, int position) {
		Spinner spinner = getSpinner(label);
		if (spinner != null) {
			spinner.setSelection(position);
		}
	}

	/**
	 * The selected position as text, "-1" when nothing is selected.
	 */
	public String getSpinnerSelection(Label label) {
		Spinner spinner = getSpinner(label);
		// A label with no spinner also yields "-1".
		return String.valueOf(spinner == null ? -1 : spinner.getSelectedItemPosition());
	}

	public String getSpinnerValue(Label label) {
		Spinner spinner = getSpinner(label);
		Object item = spinner == null ? null : spinner.getSelectedItem();
		// Uses the selected item's toString, which is the name for a TypeName; with nothing
		// selected it returns an empty string.
		return item == null ? "" : item.toString();
	}

	/**
	 * Confirmation rows built from the labels' captions and current values.
	 */
	public ArrayList<MiddleListMenuItem> getEntrustConfirmMsg(Label[] labels) {
		ArrayList<MiddleListMenuItem> items = new ArrayList<MiddleListMenuItem>();
		for (Label label : labels) {
			String caption = mEntrustMainView.getLableText(label);
			// One trailing full-width colon is dropped, so "价格：" becomes "价格".
			if (caption != null && caption.endsWith("：")) {
				caption = caption.substring(0, caption.length() - 1);
			}
			items.add(new MiddleListMenuItem(caption, getValue(label)));
		}
		return items;
	}

	/**
	 * These button methods need the buttons in the layout; the fields are null otherwise.
	 */
	public void setSubmitText(String text) {
		mSubmitBtn.setText(text);
	}

	public void setSubmitExText(String text) {
		mSubmitExBtn.setText(text);
	}

	public void showSubmitEx() {
		mSubmitExBtn.setVisibility(View.VISIBLE);
	}

	public void hideSubmitEx() {
		mSubmitExBtn.setVisibility(View.GONE);
	}

	public void hideSubmit() {
		mSubmitBtn.setVisibility(View.GONE);
	}

	/**
	 * Picks a date and writes it to the label as yyyyMMdd.
	 */
	public void showDateDialog(final Label label) {
		// The picker opens at today's date.
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// DatePicker months count from 0, so one is added. Locale.ROOT keeps ASCII digits
				// on any device; month 0, day 7 ends in "0107".
				setValue(label, String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, dayOfMonth));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * Keeps a view from a second tap while its order is being handled: disabled for one second.
	 */
	public void protectedView(final View v) {
		v.setEnabled(false);
		// The view is enabled again 1000 ms later through its own message queue.
		v.postDelayed(new Runnable() {
			@Override
			public void run() {
				v.setEnabled(true);
			}
		}, 1000);
	}

	/**
	 * Pages with query tabs switch to the tab; the plain page has a single list.
	 */
	public void selectQueryTab(int index) {
	}
}

/*
 * Shows lucky-draw results for new stock subscriptions. On each resume, it sends a trade query
 * chosen by session type and counter_type. The handler parses the reply into the shared
 * tradeQuery, fills the title list (filtered by stock type under XSD) and sums two totals into
 * text fields. Tapping a list item opens a reused detail window on tradeQuery's data. When
 * waive_payment is "1", that window also carries an intent to the pay screen. onListItemClick
 * records the row in currentQuery and toggles a checkbox that shows a cancel button, which
 * forwards that row to IPOPayActivity.
 */
package com.wellebex.trade.general.ipo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.query.view.TitleListViewAdapter;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.factory.BusinessFactory;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;
import com.wellebex.winner.trade.views.item.DataSetTableView;

import java.util.ArrayList;
import java.util.List;

/*
 * 中签查询-zhongqianchaxun
 */

public class IPOLuckyQueryActivity extends AbstractBaseActivity implements
		AdapterView.OnItemClickListener {

	private TitleListView mListView;
	private TradeListItemDetailWindow mTradeListItemDetailWindow;

	private TradeQueryBusiness queryBiz;
	private int funcId;

	private TextView payText;
	private TextView fillPayText;
	private TextView luckyLabel;
	private TextView fillLabel;
	
	/**
	 * Config text that each row's stock type is matched against by substring when Tools.isXSD() is
	 * true.
	 */
	private String filterLuckyNewStock;

	private TitleListViewAdapter mAdapter;

	/**
	 * Checkbox of the row last opened by onListItemClick; the next click unchecks it so the
	 * earlier row's operation layout closes.
	 */
	private CheckBox lastCheckBox = null;
	/**
	 * Row recorded by onListItemClick; the cancel button reads it when tapped, so it reflects the
	 * latest click.
	 */
	private TradeQuery currentQuery;

	/**
	 * Last parsed reply, declared as TablePacket but only ever assigned a TradeQuery by the
	 * handler, which is why readers cast it back.
	 */
	private TablePacket tradeQuery;

	private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {

		@Override
		public void onItemMenu(TitleListViewAdapter adapter,
				TitleListMenuItem menuItem, int row, int col) {
		}

		@Override
		public void onItem(int index) {
			// The window is created once and reused, so its title and data are set again on every
			// tap.
			if (mTradeListItemDetailWindow == null) {
				mTradeListItemDetailWindow = new TradeListItemDetailWindow(
						IPOLuckyQueryActivity.this);
			}
			mTradeListItemDetailWindow.setTitle("详情");
			mTradeListItemDetailWindow.setData((TradeQuery) tradeQuery, index);
			// With waive_payment "1" the window's button gives up the row's lucky shares (1-21-4-14-3).
			if ("1".equals(HsConfiguration.getInstance().getParamConfig().getConfig("waive_payment"))) {
				// luckyRowIntent reads whichever row tradeQuery's cursor is on after setData.
				Intent intent = luckyRowIntent(new Intent(), (TradeQuery) tradeQuery);
				intent.putExtra("search_id", "1-21-4-14-3");
				intent.putExtra("search_fuction_name", "放弃中签");
				mTradeListItemDetailWindow.setSearchIntent(intent);
			}
			mTradeListItemDetailWindow.show();
		}

	};

	private HsHandler handler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			final INetworkEvent event = (INetworkEvent) msg.obj;
			int serviceType = event.getFunctionId();
			byte[] data = event.getMessageBody();
			tradeQuery = new TradeQuery(data);
			// Keeps the reply's function id on the parsed packet alongside its rows.
			tradeQuery.setFunctionId(serviceType);

			runOnUiThread(new Runnable() {
				public void run() {
					if (queryBiz != null) {
						// Under XSD, only items whose stock type appears in filterLuckyNewStock
						// are kept. If filtering throws, for instance because the config is unset
						// and the string is null, all items are shown.
						if (Tools.isXSD()) {
							List<TitleListViewItem> list = new ArrayList<TitleListViewItem>();
							List<TitleListViewItem> items = queryBiz
									.getItems(event);
							try {
								for (TitleListViewItem mailBoxListViewItem : items) {
									// contains is a substring test on the whole config value, so a
									// stock type "1" also matches a config such as "10,11".
									if (filterLuckyNewStock.contains(mailBoxListViewItem.getStockType())) {
										list.add(mailBoxListViewItem);								
									}
								}
								mAdapter.setItems(list);
							} catch (Exception e) {
								mAdapter.setItems(queryBiz.getItems(event));
							}
						} else {
							mAdapter.setItems(queryBiz.getItems(event));
						}

						mAdapter.setTitle(queryBiz.getTitle());
						// The adapter created at init is attached to the list only here, after a
						// reply arrives.
						mListView.initTitle(mAdapter);
						mListView.setAdapter(mAdapter);
						mAdapter.notifyDataSetChanged();
					}
					// The totals sum every row in tradeQuery, including rows the XSD filter hid. A
					// blank or non-numeric field counts as 0.
					double tempLucky = 0;
					double tempPay = 0;
					for (int i = 0; i < tradeQuery.getRowCount(); i++) {
						tradeQuery.setIndex(i);
						// counter_type 7 sums share quantities and relabels both totals; other
						// types sum balances and keep the layout's labels. The labels are set
						// inside the loop, so with zero rows they stay unchanged.
						if (HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type") == 7) {
							tempLucky += parseAmount(tradeQuery
									.getInfoByParam("ipo_lucky_amount"));
							tempPay += parseAmount(tradeQuery
									.getInfoByParam("pay_amount")); // 已缴份数

							luckyLabel.setText("中签数量");
							fillLabel.setText("中签已缴数量");
						} else {
							tempLucky += parseAmount(tradeQuery
									.getInfoByParam("lucky_balance")); // 中签金额
							tempPay += parseAmount(tradeQuery
									.getInfoByParam("ipo_short_balance")); // 已缴金额
						}
					}

					// For example, two rows with lucky_balance 1000 and 500 give tempLucky 1500.0,
					// which is passed as "1500.0" to formatProductBalance.
					payText.setText(TradeTools
							.formatProductBalance(String.valueOf(tempLucky)));
					fillPayText.setText(TradeTools
							.formatProductBalance(String.valueOf(tempPay)));

				}
			});
		}

		@Override
		public void errorResult() {

		}

		@Override
		public void error(INetworkEvent evnet) {
			handleErrorResult(evnet);
		}

	};

	/** Parses an amount field, giving 0 when it is missing, blank or not a number. */
	private static double parseAmount(String value) {
		try {
			// The value is trimmed before parsing, so " 12.5 " reads as 12.5; a null value throws
			// and yields 0.
			return Double.valueOf(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private void handleErrorResult(INetworkEvent evnet) {
		// The progress dialog is dismissed first, and a toast appears only when the error info is
		// not blank.
		dismissProgressDialog();
		if (!Tools.isTrimEmpty(evnet.getErrorInfo()))
			Tools.showToast(evnet.getErrorInfo());
	}

	/**
	 * 执行初始化操作
	 */
	protected void onWellebexInitPage() {
		
		filterLuckyNewStock = HsConfiguration.getInstance().getParamConfig()
		.getConfig("filter_lucky_new_stock");
		queryBiz = BusinessFactory.getQuery("");
		funcId = 355;

		mListView = (TitleListView) findViewById(R.id.trade_titlelist);

		mListView.setOnCreateContextMenuListener(this);
		mListView.requestFocus();
		mListView.requestFocusFromTouch();
		mListView.setOnItemMenuClickListener(onItemMenuClickListener);

		mAdapter = new TitleListViewAdapter(this);

		payText = (TextView) findViewById(R.id.trade_lucky_pay);
		fillPayText = (TextView) findViewById(R.id.trade_lucky_fill_pay);
		luckyLabel = (TextView) findViewById(R.id.ipo_lucky);
		fillLabel = (TextView) findViewById(R.id.ipo_lucky_fill);

	}

	@Override
	protected void onSetContentView(Context context, ViewGroup container) {
		View.inflate(context, R.layout.trade_newstock_zhongqian_activity,
				this.getMainLayout());

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Querying on every resume refreshes the list and totals after returning from another
		// screen.
		loadData();

	}

	/**
	 * 开始查询
	 * 
	 * @return
	 */
	private boolean loadData() {
		// Without a session, sessionType stays 1, which leads to function 103.
		int sessionType = 1;
		int function = 0;
		int counterFunc = 0;
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
			sessionType = HsConfiguration.getInstance()
					.getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
		}

			// The function is 112 for session type 3, 111 for type 2 and 103 otherwise.
			// counterFunc is 414 when counter_type is "3" and 355 otherwise, so type 2 with
			// counter_type "3" sends TradeQuery(111, 414).
			function = 103;
			if (sessionType == 3)
				function = 112;
			else if (sessionType == 2)
				function = 111;

			counterFunc = 355;
			String counterType = HsConfiguration.getInstance().getParamConfig()
					.getConfig("counter_type");
			if(counterType.equals("3"))
				counterFunc = 414;

			TradeQuery tradeQuery = new TradeQuery(function, counterFunc);
			TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
			
		// Always returns true; the result itself arrives later through handler.
		return true;
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {

		currentQuery = ((TradeQuery) ((DataSetTableView) v).getDataSet());
		// Moves the row cursor to the tapped position, so luckyRowIntent later reads this row.
		currentQuery.setIndex(position);
		// Row operations exist only when counter_type is not 7 and waive_payment is "1"; otherwise
		// the tap only records the row.
		if (HsConfiguration.getInstance().getParamConfig().getConfigInt("counter_type") == 7) {
			return;
		}

		String config = HsConfiguration.getInstance().getParamConfig()
				.getConfig("waive_payment");
		if (!"1".equals(config)) {
			return;
		}

		final LinearLayout newstock_operation_layout = ((LinearLayout) v
				.findViewById(R.id.newstock_operation_layout));

		final TextView cancelView = ((TextView) newstock_operation_layout
				.findViewById(R.id.cancel));

		// Unchecking the previous checkbox fires its own listener, which hides that row's layout.
		// Tapping the same row again unchecks it here and re-checks it below, so it stays open.
		if (lastCheckBox != null) {
			lastCheckBox.setChecked(false);
		}
		
		CheckBox checkbox = (CheckBox) v.findViewById(R.id.trade_checkbox);
		// The listener is attached before the toggle below, so the toggle itself shows or hides
		// the operation layout.
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					newstock_operation_layout.setVisibility(View.VISIBLE);
				} else {
					newstock_operation_layout.setVisibility(View.GONE);
				}

			}
		});
		lastCheckBox = checkbox;
		if (checkbox.isChecked()) {
			checkbox.setChecked(false);
		} else {
			checkbox.setChecked(true);
		}
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads currentQuery at click time, so it uses the most recently tapped row, with
				// IPOPayActivity as the explicit target.
				Intent intent = luckyRowIntent(new Intent(IPOLuckyQueryActivity.this, IPOPayActivity.class), currentQuery);
				TradeForwardUtils.forward(IPOLuckyQueryActivity.this, "1-21-4-14-3", intent);
			}
		});
	}

	/** The lucky row's stock and shares, as the pay screen (1-21-4-14-3) reads them. */
	private static Intent luckyRowIntent(Intent intent, TradeQuery row) {
		// Reads the row at the query's current cursor, so the caller must position the cursor
		// first.
		intent.putExtra("stock_code", row.getInfoByParam("stock_code"));
		intent.putExtra("exchange_type", row.getInfoByParam("exchange_type"));
		intent.putExtra("stock_name", row.getInfoByParam("stock_name"));
		intent.putExtra("occur_amount", row.getInfoByParam("ipo_lucky_amount"));
		intent.putExtra("business_price", row.getInfoByParam("issue_price"));
		return intent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}

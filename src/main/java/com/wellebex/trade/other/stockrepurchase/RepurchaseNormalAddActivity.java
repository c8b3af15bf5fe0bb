/*
 * Lets the user enter amounts against the rows of a repurchase stock query and returns their sum
 * to the calling page. On start it rebuilds a running total from edits kept in
 * RepurchaseNormalEntrustPage.editValues, a static map from row position to entered text that
 * outlives this page, and then sends the stock query. The response arrives in handleEvent, which
 * builds mTradeQuery and fills an editable adapter whose text changes are written back to that
 * same static map. The confirm button weights each entry by the row's last price and returns the
 * total as the "total" extra.
 */
package com.wellebex.trade.other.stockrepurchase;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseStockQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.stockrepurchase.item.TradeEditAdapter;
import com.wellebex.trade.other.stockrepurchase.item.TradeEditRzAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.tradepage.WinnerTradeTablePage;
import com.wellebex.winner.trade.views.TradeListItemDetailWindow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Works as a pick-and-edit page: edits go to the shared static map, and leaving through the back
 * button clears that map.
 */
public class RepurchaseNormalAddActivity extends WinnerTradeTablePage {
  /**
   * 查询功能号
   */
  protected int queryFunc;
  /**
   * These three values come from the launching intent in requestListData and go both into the
   * query and into the adapter; they stay null when the intent lacks those extras.
   */
  private String srp_kind_days;
  private String srp_kind;
  private String srp_kind_code;
  protected ListView tradeListView;
  protected TradeListItemDetailWindow mTradeListItemDetailWindow;

  /**
   * Stays null until the first query response, because createAdapter is only reached through
   * fillList.
   */
  protected TradeEditAdapter listAdapter;

  protected ScrollView scrollView;

  /**
   * 用户输入的委托数量总和
   */
  protected double total;

  @Override
  protected void onWellebexInitPage() {
    super.onWellebexInitPage();
    // The three header cells are filled later from getTitles, whose array must keep at least three
    // entries.
    mTitleTextViews = new TextView[3];
    mTitleTextViews[0] = (TextView) findViewById(R.id.trade_list_title1);
    mTitleTextViews[1] = (TextView) findViewById(R.id.trade_list_title2);
    mTitleTextViews[2] = (TextView) findViewById(R.id.trade_list_title3);
    tradeListView = (ListView) findViewById(R.id.chooseList);
    tradeListView.setOnItemClickListener(itemClickListener);
    Button ok_btn = (Button) findViewById(R.id.ok_btn);
    ok_btn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        inputFinish();
      }
    });

    scrollView = (ScrollView) findViewById(R.id.sv);
    // Sums the raw positive values of earlier edits, without price weighting, skipping blank,
    // non-numeric and non-positive text; for {0:"100", 1:"abc", 2:"-5"} total becomes 100.
    if (RepurchaseNormalEntrustPage.editValues != null) {
      Iterator<Map.Entry<Integer, String>> itera = RepurchaseNormalEntrustPage.editValues
        .entrySet().iterator();
      total = 0;
      while (itera.hasNext()) {
        Map.Entry<Integer, String> entry = itera.next();
        @SuppressWarnings("unused")
        int position = entry.getKey();
        String str = entry.getValue();
        if (!Tools.isTrimEmpty(str)) {
          if (!Tools.isDouble(str)) {
            continue;
          }
          if (!Tools.isTrimEmpty(str) && Double.parseDouble(str) > 0) {
            total += Double.parseDouble(str);
          }
        }

      }
    }
    // The request goes last so that the list, the header views and scrollView are already bound
    // when the response is handled.
    requestListData();
  }

  @Override
  protected void onSetContentView(Context context, ViewGroup parent) {
    View.inflate(context, R.layout.repurchase_add_entrust_activity,
      getMainLayout());
  }

  /**
   * 功能：确定输入完成,保存选择的股票，返回总金额
   * 
   */
  protected void inputFinish() {
    // With no response yet there are no rows to price, so the page closes without setting a
    // result.
    if (mTradeQuery == null) {
      finish();
      return;
    }
    if (RepurchaseNormalEntrustPage.editValues != null) {
      Iterator<Map.Entry<Integer, String>> itera = RepurchaseNormalEntrustPage.editValues
        .entrySet().iterator();
      total = 0;
      while (itera.hasNext()) {
        Map.Entry<Integer, String> entry = itera.next();
        int position = entry.getKey();
        String str = entry.getValue();
        if (!Tools.isTrimEmpty(str)) {
          // One non-numeric entry cancels the whole confirmation and keeps the page open so the
          // user can correct it.
          if (!Tools.isDouble(str)) {
            Tools.showToast("输入格式错误，请检查");
            return;
          }
          // Moves the query cursor to the edited row so that getInfoByParam reads that row's
          // price.
          mTradeQuery.setIndex(position);
          // A row with a price adds amount times price, so "100" at last_price "5.2" adds 520; a
          // row with an empty price adds the raw amount, 100. A row whose price is zero or
          // negative adds nothing.
          if (mTradeQuery.getInfoByParam("last_price").length() > 0) {
            if (!Tools.isTrimEmpty(str) && Double.parseDouble(str) > 0
              && Double.parseDouble(mTradeQuery
              .getInfoByParam("last_price")) > 0) {
              total += Double.parseDouble(str)
                * Double.parseDouble(mTradeQuery
                .getInfoByParam("last_price"));
            }
          } else {
            if (!Tools.isTrimEmpty(str) && Double.parseDouble(str) > 0) {
              total += Double.parseDouble(str);
            }
          }
        }

      }
    }
    // The caller gets result code 0, with the total sent as a string extra such as "520.0".
    Intent intent = new Intent();
    intent.putExtra("total", String.valueOf(total));
    setResult(0, intent);
    finish();
  }

  @Override
  public CharSequence getCustomeTitle() {
    return "选择可质押股票";
  }

  /**
   * 功能：发送请求
   */
  protected void requestListData() {
    // 取出srp_kind_days、srp_kind、srp_kind_code
    if (getIntent() != null) {
      srp_kind_days = getIntent().getStringExtra("srp_kind_days");
      srp_kind = getIntent().getStringExtra("srp_kind");
      srp_kind_code = getIntent().getStringExtra("srp_kind_code");
    }
    // Recorded before sending so that handleEvent can tell this response apart from other network
    // events.
    queryFunc = RepurchaseStockQuery.FUNCTION_ID;
    showProgressDialog();
    RepurchaseStockQuery querys = new RepurchaseStockQuery();
    querys.setInfoByParam("srp_kind_days", srp_kind_days);
    querys.setInfoByParam("srp_kind", srp_kind);
    querys.setInfoByParam("srp_kind_code", srp_kind_code);
    TradeRequestAPI.sendJYrequest(querys, mHandler, true);
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void handleEvent(INetworkEvent event) {
    // Only the stock query response rebuilds the list; any other function ID goes to
    // handleOtherEvent.
    if (event.getFunctionId() == queryFunc) {
      mTradeQuery = new TradeQuery(event.getMessageBody());
      fillList(mTradeQuery);
    } else {
      handleOtherEvent(event);
    }
  }

  /**
   * 功能：表格填充
   */
  @Override
  protected void fillList(TradeQuery mTradeQuery) {
    this.mTradeQuery = mTradeQuery;
    // Shares the latest query with the entry page through its static field, so that page can read
    // the same rows by position.
    RepurchaseNormalEntrustPage.tradeQuery = this.mTradeQuery;
    if (this.mTradeQuery != null) {
      String[] titles = getTitles();
      mTitleTextViews[0].setText(titles[0]);
      mTitleTextViews[1].setText(titles[1]);
      mTitleTextViews[2].setText(titles[2]);
      setListAdapter();

    }
  }

  /**
   * 功能：三列的表头
   * 
   * @return
   */
  protected String[] getTitles() {
    return new String[] {"名称", "可融资金额/质押数", "申请金额"};
  }

  /**
   * 功能：设置列表适配器
   */
  protected void setListAdapter() {
    createAdapter();
    // Puts earlier edits back into the new adapter, so values survive when this page is reopened.
    if (RepurchaseNormalEntrustPage.editValues != null) {
      listAdapter.setEditValues(RepurchaseNormalEntrustPage.editValues);
    }
    listAdapter.setScrollView(scrollView);
    listAdapter.setClickListener(new android.view.View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (mTradeListItemDetailWindow == null) {
          mTradeListItemDetailWindow = new TradeListItemDetailWindow(
            RepurchaseNormalAddActivity.this);
        }
        if (Tools.isTrimEmpty(getCustomeTitle())) {
          mTradeListItemDetailWindow
            .setTitle(R.string.trade_query_detail_title);
        } else {
          mTradeListItemDetailWindow.setTitle(getCustomeTitle() + "详情");
        }
        // The clicked view's tag holds the row index, and the detail window uses it to show that
        // row of mTradeQuery.
        mTradeListItemDetailWindow.setData(mTradeQuery, (Integer) v.getTag());
        mTradeListItemDetailWindow.show();

      }
    });
    tradeListView.setAdapter(listAdapter);

    listAdapter
      .setEditAdapterChanged(new TradeEditAdapter.onEditAdapterChanged() {

        @Override
        public void onTextChange(HashMap<Integer, String> map) {
          // The adapter's map becomes the shared edit store, and its positive numeric values are
          // added onto total without clearing it first; the loop stops at the first non-numeric
          // entry.
          RepurchaseNormalEntrustPage.editValues = map;
          if (map != null) {
            Iterator<Map.Entry<Integer, String>> itera = map.entrySet()
              .iterator();
            while (itera.hasNext()) {
              Map.Entry<Integer, String> entry = itera.next();
              @SuppressWarnings("unused")
              int position = entry.getKey();
              String str = entry.getValue();
              if (!Tools.isTrimEmpty(str)) {
                if (!Tools.isDouble(str)) {
                  return;
                }
                if (Double.parseDouble(str) > 0) {
                  total += Double.parseDouble(str);
                }
              }

            }
          }
        }
      });
    // The rows are bound only after the listeners and edit values are set, so the first render
    // already shows the stored edits.
    listAdapter.setList(mTradeQuery, null);
    listAdapter.notifyDataSetChanged();
  }

  /**
   * 功能：创建listAdapter
   */
  protected void createAdapter() {
    // The casts below depend on this concrete type. srp_kind and srp_kind_code were already read
    // in requestListData, because this method runs only after a response arrives.
    listAdapter = new TradeEditRzAdapter(this);
    ((TradeEditRzAdapter) listAdapter).setType(srp_kind);
    if (getIntent() != null) {
      ((TradeEditRzAdapter) listAdapter).setExchangetype(getIntent()
        .getStringExtra("exchange_type"));
      ((TradeEditRzAdapter) listAdapter).setEntrustdate(getIntent()
        .getStringExtra("entrust_date"));
      ((TradeEditRzAdapter) listAdapter).setDateback(getIntent()
        .getStringExtra("dateback"));
      ((TradeEditRzAdapter) listAdapter).setFunderno(getIntent()
        .getStringExtra("funderno"));
      ((TradeEditRzAdapter) listAdapter).setSrpkindcode(srp_kind_code);
    }
  }

  @Override
  public void onHeaderClick(String id) {
    // Only the back button clears the shared edits, so values kept through confirm can be shown
    // again when the page is reopened.
    if (id.equals("head_btn_back")) {
      exit();
      RepurchaseNormalEntrustPage.editValues = null;
    } else {
      super.onHeaderClick(id);
    }
  }

  @Override
  protected void onDestroy() {
    // The adapter may still be null if no response ever arrived, so the keyboard is closed only
    // when it exists.
    super.onDestroy();
    // 关闭软键盘
    if (listAdapter != null)
      listAdapter.closeSoftKeyBoardForEditText();
  }
}

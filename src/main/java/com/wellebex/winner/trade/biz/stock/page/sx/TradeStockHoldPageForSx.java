/*
 * A holdings tab page that uses the masked money adapter for the money flipper and shows positions
 * in a titled recycler list. onCreate has to run first. It gets the query object, inflates the
 * layout, connects both adapters and caps the list height from the nested scroll view. initList
 * later fills the list from a network event and attaches the row menus. A menu tap goes through
 * onListMenu, which either opens a detail screen or requests code info for the chosen row.
 */
package com.wellebex.winner.trade.biz.stock.page.sx;

import android.content.Context;
import android.content.Intent;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.nestedscrollview.HsNestedScrollView;
import com.wellebex.winner.business.hswidget.PointFlipper;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.recycler.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.recycler.TradeRecyclerViewAdapter;
import com.wellebex.winner.trade.biz.query.recycler.TradeTitleRecyclerView;
import com.wellebex.winner.trade.biz.query.sx.detail.hold.TradeHoldDetailActivity;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.biz.stock.page.TradeStockHoldPage;
import com.wellebex.winner.trade.factory.BusinessFactory;

import java.util.List;

/**
 * 股票持仓汇总列表界面
 */
public class TradeStockHoldPageForSx extends TradeStockHoldPage {
    private TradeTitleRecyclerView listView;
    private TradeRecyclerViewAdapter adapter;
    private HsNestedScrollView scrollView;

	public TradeStockHoldPageForSx(Context mContext, TabViewPagerController tapPagerController) {
		super(mContext, tapPagerController);
	}

    public TradeStockHoldPageForSx(Context mContext) {
        super(mContext);
    }

	@Override
	protected void inflate() {
		inflate(getContext(), R.layout.sx_trade_hold_tabpage, this);
	}

	@Override
	public void onCreate() {
		// The query business object is created with an empty key.
		mQueryBiz = BusinessFactory.getQuery("");
		inflate();
		moneyView = (PointFlipper) findViewById(R.id.trade_hold_money);
		// The money flipper is optional in the layout, so its adapter and visibility callback are
		// set up only when the view exists.
		if (moneyView != null) {
			moneyAdapter = new TradeStockHoldMoneyAdapterForSx(getContext());
			((TradeStockHoldMoneyAdapterForSx)moneyAdapter).setOnFinanceVisibleListener(new TradeStockHoldMoneyAdapterForSx.OnFinanceVisibleListener() {
                @Override
                public void OnFinanceVisible() {
                    // The rows are re-bound only when there is data. Each bind reads the
                    // show-money setting the checkbox has just written.
                    if(moneyAdapter.getCount()>0) {
                        moneyAdapter.notifyDataSetChanged();
                    }
                }
            });
			moneyView.setAdapter(moneyAdapter);
		}

        listView = (TradeTitleRecyclerView) findViewById(R.id.trade_titlelist);
        adapter = new TradeRecyclerViewAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemMenuClickListener(listener);

        scrollView = (HsNestedScrollView) findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollListener(new HsNestedScrollView.NestedScrollListener() {
            @Override
            public void setNestedChildHeight(int height) {
                // The list's maximum height is the available height minus the measured title
                // height, so the title and list fit together; for example 1200 − 100 allows 1100.
                int maxHeight = height - listView.getTitleLayout().getMeasuredHeight();
                listView.getRecyclerView().setMaxHeight(maxHeight);
            }
        });
	}

    @Override
    protected void initList(INetworkEvent event) {
        List<TitleListViewItem> list = mQueryBiz.getItems(event);
        TitleListViewTitle title = mQueryBiz.getTitle();

        // A null item list is treated as a network problem: a toast is shown and the current list
        // is left as it is.
        if (list == null) {
            Tools.showToast("当前网络不稳定");
        } else {
            for (TitleListViewItem item : list) {
                // Every row gets the same menu set before the adapter and title are updated.
                item.setItemMemus(menus);
            }
            adapter.setTitle(title);
            adapter.setItems(list);
            listView.initTitle(title);
            listView.notifyDataSetChanged();
        }
    }

    protected OnItemMenuClickListener listener = new OnItemMenuClickListener() {
        @Override
        public void onItem(int position) {

        }

        @Override
        public void onItemMenu(TradeRecyclerViewAdapter parent, TitleListMenuItem menu, int itemPosition, int menuPosition) {
            // itemIndex stores the menu position; the row position is passed on to onListMenu as
            // index.
            itemIndex = menuPosition;
            onListMenu(itemPosition, menuPosition);
        }
    };

	/**
	 * 菜单按钮的响应函数
	 */
	@Override
	protected void onListMenu(int index, int item) {
		// Menu 2 opens the detail screen, passing the row index and the raw packet bytes so that
		// screen can read the row itself.
		if (item == 2) {
            //查看详情
			Intent intent = new Intent(mContext, TradeHoldDetailActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("byte_data", mPacket.getRawContent());
            mContext.startActivity(intent);
		} else {
			// Any other menu selects the row in the packet and records the menu before
			// requestCodeInfo, which works on that selection.
			mPacket.setIndex(index);
			curMenuIndex = item;
			requestCodeInfo();
		}
	}

}

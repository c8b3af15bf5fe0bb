/*
 * Header list whose rows sit inside a PullToRefreshListView; the wrapped ListView is exposed as
 * listView so the base class and adapter work unchanged. Pulling stays off until initPagination
 * turns on both pull directions with labels and a listener, and closePagination turns it off
 * again. The empty view carries an icon and a text that two setters switch between an error state
 * and a no-data state.
 */
package com.wellebex.winner.trade.biz.query.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.winner.trade.R;

/**
 * 标题ListView
 */
public class TitleListView extends AbstractTitleListView{

    /**
     * These fields have no initializers, so the values set by initListView during the superclass
     * constructor are kept.
     */
    private PullToRefreshListView pullToRefreshListView;
    private ImageView listIv;
    private TextView listText;

    public TitleListView(Context context) {
        super(context);
    }

    public TitleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initListView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.trade_list);
        this.listView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setMode(Mode.DISABLED);
        // The empty view is registered on the wrapper, and its icon and text are looked up here
        // for the state setters below.
        pullToRefreshListView.setEmptyView(findViewById(R.id.empty));
        LinearLayout emptyView = (LinearLayout) findViewById(R.id.empty);
        listIv = (ImageView) emptyView
                .findViewById(R.id.icon_imageview);
        listText = (TextView) emptyView
                .findViewById(R.id.icon_textview);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.title_listview;
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return this.pullToRefreshListView;
    }

    public void initPagination(OnRefreshListener2<ListView> listener){
        // BOTH allows pulling from the top and from the bottom, and the listener gets a separate
        // callback for each direction.
        pullToRefreshListView.setMode(Mode.BOTH);
        pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("加载中");
        pullToRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新可以刷新");
        pullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");
        pullToRefreshListView.setOnRefreshListener(listener);
    }

    public void closePagination() {
        pullToRefreshListView.setMode(Mode.DISABLED);
    }

    /**
     * Changes only what the empty view shows; it is visible while the list has no items.
     */
    public void setErrorIvBackGround() {
        listIv.setBackgroundResource(R.drawable.list_error_data);
        listText.setText("获取异常");
    }

    public void setNoDataIvBackGround() {
        listIv.setBackgroundResource(R.drawable.icon_list_empty_day);
        listText.setText("暂无数据");
    }
}

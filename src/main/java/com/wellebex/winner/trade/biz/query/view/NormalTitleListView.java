/*
 * Concrete header list backed by a plain ListView from normal_title_listview, which shows the
 * layout's empty view while the list has no items.
 */
package com.wellebex.winner.trade.biz.query.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.wellebex.winner.trade.R;

public class NormalTitleListView extends AbstractTitleListView {

    public NormalTitleListView(Context context) {
        super(context);
    }

    public NormalTitleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initListView() {
        // Runs from the superclass constructor, after the layout is inflated.
        listView = (ListView) findViewById(R.id.trade_list);
        listView.setEmptyView(findViewById(R.id.empty));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.normal_title_listview;
    }
}

/*
 * Shows the detail of one order by unpacking the extras of the launching intent and hosting an
 * EntrustDetailView in a container from its layout. onSetContentView must run before
 * onWellebexInitPage, because the latter adds the view to the containerView found there. initData
 * must also finish before the view is built, since the view's constructor reads the packet, index,
 * source id and hide flag.
 */
package com.wellebex.winner.trade.biz.query.sx.detail.entrust;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

public class EntrustDetailActivity extends AbstractTradeActivity {
    public TradeQuery tradeQuery;// 委托单数据
    int position; // 点击item序号
    private String activityId;// 当前委托单来源 如今日委托、撤单等
    private LinearLayout containerView; // 要添加的view 容器
    boolean isHide; // 是否隐藏左右滑动

    @Override
    protected void onSetContentView(Context context, ViewGroup view) {
        View.inflate(context, R.layout.sx_activity_entrust_detail_layout, getMainLayout());

        containerView = (LinearLayout) findViewById(R.id.entrust_detail_view_ll);
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        initData();
        EntrustDetailView detailView = new EntrustDetailView(this, activityId, tradeQuery, position, isHide);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        detailView.setLayoutParams(params);
        containerView.addView(detailView);
    }

    void initData() {
        Intent intent = getIntent();
        byte[] bytes = intent.getByteArrayExtra("byte_data");
        // The packet is rebuilt from the serialized bytes under "byte_data"; index defaults to 0
        // and hideBottomLayout defaults to false when absent.
        tradeQuery = new TradeQuery(bytes);
        position = intent.getIntExtra("index", 0);
        activityId = intent.getStringExtra("activity_id");
        isHide = intent.getBooleanExtra("hideBottomLayout", false);
    }

    @Override
    public CharSequence getCustomeTitle() {
        String templeName = this.getIntent().getStringExtra("title_name");
        // The title comes from the "title_name" extra; when Tools.isTrimEmpty reports it empty,
        // the title is an empty string.
        return Tools.isTrimEmpty(templeName) ? "" : templeName;
    }
}

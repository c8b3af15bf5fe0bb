/*
 * Shows the query menu screen, whose three buttons each open an activity: today's inquiry, today's
 * entrusts and older inquiries. xUtils binds the @OnClick methods to their view ids, and Umeng
 * analytics records page start and end on resume and pause.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseFragment;
import com.bridelia.stockscontest.util.BaseUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * Title: DealInfoFragment.java
 * </p>
 * <p>
 * Description:改板-查询
 * </P>
 */
public class DealInfoFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getInjectedView(inflater, R.layout.activity_deal_more_operate);
        // Binds the @OnClick handlers below to the views in this layout; without it taps do
        // nothing.
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume, keeping the start and end calls paired.
        MobclickAgent.onPageEnd(BaseUtils.getFragmentName(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(BaseUtils.getFragmentName(this));
    }

    @OnClick(R.id.activity_deal_more_operate_inquiry_today)
    public void inquiryToayClick(View v) {
        Intent intent = new Intent(getBaseActivity(), TodayInquiryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activity_deal_more_operate_entrust_today)
    public void todayEntrustClick(View v) {
        Intent intent = new Intent(getBaseActivity(), TodayEntrustActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activity_deal_more_operate_inquiry_old)
    public void oldInquiryClick(View v) {
        Intent intent = new Intent(getBaseActivity(), OldInquiryActivity.class);
        startActivity(intent);
    }

}

/*
 * Shared click handler for the main menu entries: it maps the clicked view's id to a screen title
 * and a next-activity id, then opens that trade screen through TradeForwardUtils with an intent
 * carrying both values plus the trade type read from the launching intent.
 */
package com.wellebex.sharetransfer.neeq;

import android.content.Intent;
import android.view.View;

import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

final class MainMenuClickListener implements View.OnClickListener {
    final NeeqStockMainActivity activity;
    
    MainMenuClickListener(final NeeqStockMainActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both stay empty strings when the id matches none of the ten entries, and the intent is
        // still built and forwarded with those empty values.
        String title = "";
        String nextActId = "";
        if (v.getId() == R.id.djmr_ll) {
            title = "定价买入";
            nextActId = "1-21-30-1-2";
        } else if (v.getId() == R.id.djmc_ll) {
            title = "定价卖出";
            nextActId = "1-21-30-1-3";
        } else if (v.getId() == R.id.cjqrmr_ll) {
            title = "成交确认买入";
            nextActId = "1-21-30-1-4";
        } else if (v.getId() == R.id.cjqrmc_ll) {
            title = "成交确认卖出";
            nextActId = "1-21-30-1-5";
        } else if (v.getId() == R.id.hbcjqrmr_ll) {
            title = "互报成交确认买入";
            nextActId = "1-21-30-1-6";
        } else if (v.getId() == R.id.hbcjqrmc_ll) {
            title = "互报成交确认卖出";
            nextActId = "1-21-30-1-7";
        } else if (v.getId() == R.id.withdraw_ll) {
            title = "撤单";
            nextActId = "1-21-30-9";
        } else if (v.getId() == R.id.entrust_query_ll) {
            title = "委托查询";
            nextActId = "1-21-30-1-1-2";
        } else if (v.getId() == R.id.shenbao_query) {
            title = "申报查询";
            nextActId = "1-21-30-1-1-3";
        } else if (v.getId() == R.id.deal_ll) {
            title = "成交查询";
            nextActId = "1-21-30-1-1-4";
        }

        // Falls back to 1 when the launching intent has no tradeType extra, so the target screen
        // always receives a value.
        int tradeType = activity.getIntent().getIntExtra("tradeType", 1);
        Intent intent = new Intent();
        intent.putExtra("title_name", title);
        intent.putExtra("next_activity_id", nextActId);
        intent.putExtra("tradeType", tradeType);
        TradeForwardUtils.openTradeActivity(activity,nextActId,intent);
    }
}

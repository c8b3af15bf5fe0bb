/*
 * Custom-product variant of the standard repurchase entry page. It keeps the whole submit, fee and
 * reply flow, but uses RepurchasePersonView as its main view, sends kind "34", and takes the
 * return date from that view's end date.
 */
package com.wellebex.trade.other.stockrepurchase;

import android.content.Intent;
import android.view.View;

import com.wellebex.trade.other.stockrepurchase.item.RepurchasePersonView;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

public class RepurchasePersonEntrustPage extends RepurchaseNormalEntrustPage {

    @Override
    public CharSequence getCustomeTitle() {
        return "私人定制产品";
    }

    @Override
    protected TradeEntrustMainView onCreateEntrustMain() {
        // The main view is always a RepurchasePersonView here, which the cast in getDateBack
        // relies on.
        repurchaseNormalView = new RepurchasePersonView(this);
        repurchaseNormalView.setData(index);
        repurchaseNormalView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (repurchaseNormalView != null && repurchaseNormalView.getCurrentData() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("srp_kind_days", repurchaseNormalView.getCurrentData().getSrpKindDays());
                    intent.putExtra("srp_kind", type);
                    intent.putExtra("srp_kind_code", repurchaseNormalView.getCurrentData().getSrpKindCode());

                    intent.putExtra("exchange_type", repurchaseNormalView.getCurrentData().getExchangeType());
                    intent.putExtra("entrust_date", repurchaseNormalView.getCurrentData().getEntrustDate());
                    intent.putExtra("dateback", repurchaseNormalView.getCurrentData().getDateBack());
                    intent.putExtra("funderno", repurchaseNormalView.getCurrentData().getFunderNo());
                    intent.setClass(RepurchasePersonEntrustPage.this, RepurchaseNormalAddActivity.class);
                    // Same extras and request code 300 as the standard page, so the inherited
                    // onActivityResult handles the result.
                    RepurchasePersonEntrustPage.this.startActivityForResult(intent, 300);
                }
            }
        });
        return repurchaseNormalView;
    }

    @Override
    protected void initBusiness() {
        // The parent stores the row index and sets type to "0" first, so type must be overwritten
        // after the call.
        super.initBusiness();
        type = "34";
    }


    @Override
    protected String getDateBack() {
        // Return date comes from the end date on the custom view rather than the product's
        // dateback field.
        return ((RepurchasePersonView) repurchaseNormalView).getEndDate();
    }
}

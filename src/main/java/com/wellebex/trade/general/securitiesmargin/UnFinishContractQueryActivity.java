/*
 * Lists margin contracts through trade function 28501, in one of two modes chosen from the
 * launching intent. An activity_id extra equal to "1-21-9-5-4" switches query_type from "0" to "1"
 * and the title from rr_wljhy to rr_yljhy. In mode "1" with the margin_finish_contract_ishistory
 * config on, the date row is shown and loadSearchData adds its begin and end dates. Otherwise the
 * row is hidden and no dates are sent.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.TradeWithDateActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public class UnFinishContractQueryActivity extends TradeWithDateActivity {
    /**
     * These defaults hold when activity_id is missing, empty or any other value.
     */
    private String mQueryType = "0";
    private int mTitleResource = R.string.rr_wljhy;

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

        Intent mIntent = getIntent();
        String activityId = mIntent.getStringExtra("activity_id");
        if (!TextUtils.isEmpty(activityId) && activityId.equals("1-21-9-5-4"))
        {
            mQueryType = "1";
            if (mQueryType.equals("1")) {
                mTitleResource = R.string.rr_yljhy;
            }
        }
        funcId = 28501;

        if (mQueryType.equals("1")
                && HsConfiguration.getInstance().getParamConfig()
                .getConfigBoolean("margin_finish_contract_ishistory")) {
            dateLinearLayout.setVisibility(View.VISIBLE);
        } else {
            dateLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean loadSearchData() {
        showProgressDialog();
        final TradeQuery query = new TradeQuery(112, 28501);
        query.setInfoByParam("query_type", mQueryType);
        // Same condition as in onWellebexInitPage. Keep the two in step so dates are sent only
        // when the date row is visible.
        if ("1".equals(mQueryType)
                && HsConfiguration.getInstance().getParamConfig()
                .getConfigBoolean("margin_finish_contract_ishistory")) {
            query.setInfoByParam("begin_date", startdateET.getText().toString());
            query.setInfoByParam("end_date", enddateET.getText().toString());
        }
        TradeRequestAPI.sendJYrequest(query, mHandler, true);
        return true;
    }
    
    @Override
    public CharSequence getCustomeTitle() {
    	return getResources().getString(mTitleResource);
    }
}

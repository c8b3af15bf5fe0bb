/*
 * Shows the details of one liquidated stock, received as the serializable "data" extra. The page
 * sets the title to the stock name and puts one value into each text view. Without the extra, only
 * the layout and the back button are set up.
 */
package com.bridelia.deal.ui.details.clearancedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridelia.common.BrideliaBaseActionBar;
import com.bridelia.common.BrideliaNoDataTipView;
import com.bridelia.common.base.BrideliaBaseActivity;
import com.bridelia.deal.model.BrideliaLiquidatedStocksVO;
import com.bridelia.mylibrary.R;
import com.handmark.pulltorefresh.library.RxhuiPullToRefreshListView;

import butterknife.ButterKnife;

/**
 * 清仓明细：extra "data" 为清仓股票条目，显示盈亏、收益率、持股天数、费用、累计投入与收入
 */
public class BrideliaClearanceStockDetailActivity extends BrideliaBaseActivity {
    TextView mAmountTV;
    TextView mPercentageTV;
    TextView mCgtsDaysTV;
    TextView mJyfyCostTV;
    TextView mLjtyInvestmentTV;
    TextView mLjsrIncomeTV;
    RxhuiPullToRefreshListView mPullToRefresh;
    BrideliaNoDataTipView mNoDataTipView;
    BrideliaBaseActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clearance_stock_detail_dlib);
        // Must follow setContentView so the layout's views exist, and must precede the first use
        // of mActionBar just below.
        ButterKnife.bind(this);
        mActionBar.setReturnBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BrideliaLiquidatedStocksVO.Data data = (BrideliaLiquidatedStocksVO.Data) getIntent().getSerializableExtra("data");
        if (data != null) {
            mActionBar.setTitle(data.stockName);
            // A null profit shows "--". toPlainString avoids exponent notation, so a value of 1E+3
            // shows as 1000.
            mAmountTV.setText(data.profit == null ? "--" : data.profit.toPlainString());
            // The yield is a ratio turned into a percentage. For example, 0.12345 × 100 = 12.345,
            // which rounds half up to 12.35 and shows as "12.35%"; null shows "--".
            mPercentageTV.setText(data.profitYld == null ? "--"
                    : data.profitYld.multiply(new java.math.BigDecimal(100)).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString() + "%");
            // The remaining values are shown without any formatting.
            mCgtsDaysTV.setText(String.valueOf(data.holdTime));
            mJyfyCostTV.setText(data.fare);
            mLjtyInvestmentTV.setText(data.totalBalan1);
            mLjsrIncomeTV.setText(data.totalBalan2);
        }
    }
}

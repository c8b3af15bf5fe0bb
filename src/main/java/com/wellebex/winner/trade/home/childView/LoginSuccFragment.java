/*
 * Custom FrameLayout that shows a logged-in account's money summary; despite its name it is a
 * view, not a fragment. init picks one of two layouts based on Tools.isHCZLED() and binds the text
 * views, and setData fills them from a TradeMoney with two-decimal formatting and sign-based
 * colors. Clicks on the transfer button and the risk-test text forward to other trade screens.
 * isAlive tracks window attachment, and curTradeType, set by the caller, feeds click analytics and
 * the transfer intent.
 */
package com.wellebex.winner.trade.home.childView;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.model.TradeMoney;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public class LoginSuccFragment extends FrameLayout implements View.OnClickListener {

    protected TextView mTvTotalAsset;
    protected TextView mTvFloatBreak;
    TextView mTvFloatBreakRise;
    protected TextView mTvTotalMarket;
    protected TextView mTvEnableMoney;
    protected TextView mTvFetchMoney;
    protected Button mBtnTransfer;

    /**
     * True only between onAttachedToWindow and onDetachedFromWindow, so callers can check it
     * before pushing data.
     */
    protected boolean isAlive;

    /**
     * Compared with 1 and 3 to choose an analytics event and passed on as the "tradeType" extra;
     * defaults to 0 until setCurTradeType is called.
     */
    protected int curTradeType;

    TextView mTvRiskTest;

    public LoginSuccFragment(Context context) {
        super(context);
        init(context);
    }

    public LoginSuccFragment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setCurTradeType(int tradeType) {
        this.curTradeType = tradeType;
    }

    /**
     * The layout choice decides which views exist. In the Tools.isHCZLED() variant, findView skips
     * the transfer and risk-test lookups, so those fields stay null and have no listeners.
     */
    protected void init(Context context) {
        if (Tools.isHCZLED()) {
            inflate(context, R.layout.fragment_login_succ_for_hc, this);
        } else {
            inflate(context, R.layout.fragment_login_succ, this);
        }
        findView();
    }

    protected void findView() {
        mTvTotalAsset = findViewById(R.id.tv_total_asset);
        mTvFloatBreak = findViewById(R.id.tv_float_break);
        mTvFloatBreakRise = findViewById(R.id.tv_float_break_rise);
        mTvTotalMarket = findViewById(R.id.tv_total_market);
        mTvEnableMoney = findViewById(R.id.tv_enable_money);
        mTvFetchMoney = findViewById(R.id.tv_fetch_money);
        // mBtnTransfer gets a listener without a null check, so the standard layout must contain
        // btn_transfer; the risk-test view is optional.
        if (!Tools.isHCZLED()) {
            mBtnTransfer = findViewById(R.id.btn_transfer);
            mTvRiskTest = findViewById(R.id.tv_risk_test);
            mBtnTransfer.setOnClickListener(this);
            if (mTvRiskTest != null) {
                mTvRiskTest.setOnClickListener(this);
            }
        }
    }

    public boolean isAlive() {
        return isAlive;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAlive = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAlive = false;
    }

    /**
     * money must be non-null. The total-asset and daily-rise views are null-checked and optional,
     * while the remaining text views are used directly and must exist in the layout.
     */
    public void setData(TradeMoney money) {
        if (mTvTotalAsset != null) {
            String totleAssetStr = FormatUtils.formatTwoBalance(money.getTotalAssetsValue());
            mTvTotalAsset.setText(totleAssetStr);
        }

        String floatStr = FormatUtils.formatTwoBalance(money.getFloatProfitAndLossValue());
        mTvFloatBreak.setText(floatStr);
        int color = getIncomeColor(money.getFloatProfitAndLossValue());
        mTvFloatBreak.setTextColor(color);

        if (mTvFloatBreakRise != null) {
            // A total of zero or less shows "--" instead of the daily figure, but the color still
            // follows the daily value. For example, a total of 0 with a daily value of 5.2 shows
            // "--" in the up color.
            if (money.getTotalAssetsValue() <= 0) {
                mTvFloatBreakRise.setText("--");
            } else {
                mTvFloatBreakRise.setText(FormatUtils.formatTwoBalance(money.getCurDayBreakValue()));
            }
            mTvFloatBreakRise.setTextColor(getIncomeColor(money.getCurDayBreakValue()));
        }

        String totleMarketStr = FormatUtils.formatTwoBalance(money.getTotalMarketValue());
        mTvTotalMarket.setText(totleMarketStr);


        String enableMoney = FormatUtils.formatTwoBalance(money.getEnableBalances());
        mTvEnableMoney.setText(enableMoney);

        String fetchStr = FormatUtils.formatTwoBalance(money.getFetchBalance());
        mTvFetchMoney.setText(fetchStr);
        if (mTvRiskTest != null) {
            // The risk-test link appears only for a stock-type session; a null session hides it.
            Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            if (currentSession != null && currentSession.isStockType()) {//股票
                mTvRiskTest.setVisibility(VISIBLE);
            } else {
                mTvRiskTest.setVisibility(GONE);
            }
        }
        // This runs after the session check, so under Tools.isDBZQ() the link stays hidden
        // whatever the session type.
        if (Tools.isDBZQ() && mTvRiskTest != null) {
            mTvRiskTest.setVisibility(GONE);
        }

    }


    /**
     * Positive values map to the up color and negative values to the down color. Zero, and NaN
     * since both comparisons are false, keep the main text color; for example, -3.5 gives
     * stock_down_color.
     */
    protected int getIncomeColor(double income) {
        int colorId = R.color.main_textcolor;
        if (income > 0) {
            colorId = R.color.stock_up_color;
        } else if (income < 0) {
            colorId = R.color.stock_down_color;
        }
        return getResources().getColor(colorId);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_transfer) {
            // Only trade types 1 and 3 log a click event; any other type skips logging but still
            // forwards.
            if (1 == curTradeType) {
                TDTools.onClickEvent(getContext(), "TDSX0006", null);
            } else if (3 == curTradeType) {
                TDTools.onClickEvent(getContext(), "TDSX0007", null);
            }
            Intent transIntent = new Intent();
            transIntent.putExtra("tradeType", curTradeType);
            transIntent.putExtra("function_id", "1-21-6");
            transIntent.putExtra("title_name", HsConfiguration.getInstance().getTradeSysConfig().getMenuName("1-21-6"));
            // Opens screen "1-21-63" with "1-21-6" as the function id and that id's menu name as
            // the title.
            TradeForwardUtils.forward(getContext(), "1-21-63", transIntent);
        } else if (i == R.id.tv_risk_test) {//风测
            if (Tools.isHXZQ()) {//使用参数配置中的网厅地址
                Intent intent = new Intent();
                // Under Tools.isHXZQ(), the URL comes from the param config key
                // "hxzq_wangting_url" and opens via forwardForResult.
                intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
                intent.putExtra("activity_title_key", "星河掌厅");
                TradeForwardUtils.forwardForResult(getContext(), "1-826", intent);
            } else {
                String valid = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getKeyValidFlag();
                // An empty, "0" or "3" key-valid flag opens "1-21-4-27-2"; any other value opens
                // "1-21-4-27-1".
                if (Tools.isEmpty(valid) || "0".equals(valid) || "3".equals(valid)) {
                    TradeForwardUtils.openTradeActivity(getContext(), "1-21-4-27-2", new Intent());
                } else {
                    TradeForwardUtils.openTradeActivity(getContext(), "1-21-4-27-1", new Intent());
                }
            }
        }
    }

}

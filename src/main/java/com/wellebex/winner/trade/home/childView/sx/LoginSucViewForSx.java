/*
 * Shows the logged-in account summary, with a checkbox that decides whether the amounts are
 * visible. The choice is stored in the runtime config key "financial_show_money", where "0" means
 * shown and "1" means hidden. findView reads that key to set the checkbox. setData reads the key
 * again on every call, so the stored value decides whether the parent's setData fills in real
 * figures or setDataInvisible masks them. Toggling the checkbox writes the key and then replays
 * the last data through setData.
 */
package com.wellebex.winner.trade.home.childView.sx;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.home.childView.LoginSuccFragment;
import com.wellebex.winner.trade.model.TradeMoney;

public class LoginSucViewForSx extends LoginSuccFragment implements CompoundButton.OnCheckedChangeListener {


    /**
     * Checked means the amounts are visible; the state is kept in step with
     * "financial_show_money".
     */
    private CheckBox seeMoney;
    /**
     * Holds the last non-null data passed to setData, so a toggle can redraw it. It stays null
     * until the first setData, and until then onCheckedChanged's setData(null) returns at once.
     */
    private TradeMoney money;

    public LoginSucViewForSx(Context context) {
        super(context);
    }

    public LoginSucViewForSx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurTradeType(int i) {
        this.curTradeType = i;
    }

    @Override
    protected void init(Context context) {
        // Inflates into this view itself. findView has to run next so its lookups find the
        // children of the sx layout.
        inflate(context, R.layout.sx_fragment_login_succ, LoginSucViewForSx.this);
        findView();
    }

    @Override
    protected void findView() {
        super.findView();
        seeMoney = (CheckBox) findViewById(R.id.cb_const_total_asset_see_money);
        String isConfig = HsConfiguration.getInstance().getRuntimeConfig().getConfig("financial_show_money");
        // The state is set before the listener is attached on the next line, so this first
        // setChecked does not fire onCheckedChanged or rewrite the config.
        seeMoney.setChecked(isConfig.equals("0"));
        seeMoney.setOnCheckedChangeListener(this);

        findViewById(R.id.ib_const_total_asset_question).setOnClickListener(this);
        findViewById(R.id.total_market_question).setOnClickListener(this);
    }

    @Override
    public void setData(TradeMoney data) {
        if (data == null) {
            return;
        }
        money = data;
        String isNeedConfig = HsConfiguration.getInstance().getRuntimeConfig().getConfig("financial_show_money");
        if (isNeedConfig.equals("0")) {
            // A CompoundButton notifies only when its state changes. If the box was out of step,
            // this fires onCheckedChanged, which writes "0" again and calls setData once more. The
            // nested call finds the box already checked, so it does not recurse further.
            seeMoney.setChecked(true);
            super.setData(data);
        } else {
            seeMoney.setChecked(false);
            setDataInvisible();
        }
    }

    void setDataInvisible() {
        // Replaces the five amount fields with asterisks in one fixed grey. Real values come back
        // only when setData takes the shown branch.
        int color = Color.parseColor("#414141");
        mTvTotalAsset.setText("******");
        mTvFloatBreak.setText("******");
        mTvTotalMarket.setText("******");
        mTvEnableMoney.setText("******");
        mTvFetchMoney.setText("******");

        mTvTotalAsset.setTextColor(color);
        mTvFloatBreak.setTextColor(color);
        mTvTotalMarket.setTextColor(color);
        mTvEnableMoney.setTextColor(color);
        mTvFetchMoney.setTextColor(color);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) { //显示
            // "0" for shown and "1" for hidden, matching the checks in findView and setData.
            HsConfiguration.getInstance().getRuntimeConfig().setConfig("financial_show_money", "0");
        } else { //隐藏
            HsConfiguration.getInstance().getRuntimeConfig().setConfig("financial_show_money", "1");
        }
        setData(money);
    }

    @Override
    public void onClick(View v) {
        // The parent handles the click first; only the two question icons get extra handling here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ib_const_total_asset_question) {
            new CommonSelectDialog.Builder(getContext())
                    .setTitle("总资产说明")
                    .setContent("总资产包含您的证券市值、理财产品市值及现金资产。")
                    .setOneButtonInterface("确定", null)
                    .setTouchAble(false)
                    .setContentGravity(Gravity.START)
                    .setContentSize(14)
                    .show(0, 0, (int) (0.747f * Tools.getWidth()));
        } else if (id == R.id.total_market_question) {
            new CommonSelectDialog.Builder(getContext())
                    .setTitle("总市值说明")
                    .setContent("总市值包含您的股票、场内基金、债券等市值。")
                    .setOneButtonInterface("确定", null)
                    .setTouchAble(false)
                    .setContentGravity(Gravity.START)
                    .setContentSize(14)
                    .show(0, 0, (int) (0.747f * Tools.getWidth()));
        }
    }
}

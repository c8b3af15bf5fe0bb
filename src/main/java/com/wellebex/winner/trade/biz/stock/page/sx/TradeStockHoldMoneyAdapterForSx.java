/*
 * Shows one money summary row per currency on a holdings page, with amounts either formatted or
 * masked with asterisks. getView reuses or inflates a row and attaches help dialogs to the asset
 * and market labels for CNY rows. It then picks which optional rows are visible from configuration
 * and fills the fields through setData or setDataInvisible. Whether amounts are shown is kept in
 * the runtime setting "financial_show_money", not in the adapter. The checkbox writes that setting
 * and calls OnFinanceVisibleListener so the owning page can redraw every row with the new state.
 */
package com.wellebex.winner.trade.biz.stock.page.sx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.stock.adapter.TradeStockHoldMoneyAdapter;
import com.wellebex.winner.trade.model.TradeMoney;

public class TradeStockHoldMoneyAdapterForSx extends TradeStockHoldMoneyAdapter {
    /**
     * Called after the show-money checkbox has stored the new setting; the owner uses it to
     * re-bind the rows, which read the setting again.
     */
    interface OnFinanceVisibleListener
    {
          void OnFinanceVisible();
    }

    private OnFinanceVisibleListener onFinanceVisibleListener;
    /**
     * Kept alongside the inherited mContext; the label dialogs and the no_data string lookups use
     * this one.
     */
    private Context context;
    public TradeStockHoldMoneyAdapterForSx(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnFinanceVisibleListener(OnFinanceVisibleListener onFinanceVisibleListener){
        this.onFinanceVisibleListener = onFinanceVisibleListener;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoneyRowHolder holder = null;
		if (null == convertView) {
			holder = new MoneyRowHolder();
			// A new row caches its views in a holder stored as the view's tag, so a recycled row
			// skips the findViewById lookups below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sx_trade_hold_money_item, null);
			holder.accountType = (TextView) convertView.findViewById(R.id.account_type);
            holder.yinzhengBtn = (TextView) convertView.findViewById(R.id.yinzheng_btn);

			holder.assetBalance = (TextView) convertView.findViewById(R.id.hold_value_asset_balance);
			holder.marketValue = (TextView) convertView.findViewById(R.id.hold_value_market);
            holder.totalProfitLoss = (TextView) convertView.findViewById(R.id.hold_value_total_profit_loss);
			holder.enableBalance = (TextView) convertView.findViewById(R.id.hold_value_enable_balance);
            holder.holdCount = (TextView) convertView.findViewById(R.id.hold_value_count);

            holder.tipLogo = (TextView) convertView.findViewById(R.id.tip_logo);
            holder.profitLoss = (TextView) convertView.findViewById(R.id.hold_value_profit_loss);
            holder.fundBalance = (TextView) convertView.findViewById(R.id.hold_value_fund_balance);
            holder.fetchBalance = (TextView) convertView.findViewById(R.id.hold_value_fetch_balance);

            holder.seeMoneyCheckBox =  (CheckBox) convertView.findViewById(R.id.cb_see_money);
            holder.assetLabel =  (TextView) convertView.findViewById(R.id.assert_label);
            holder.marketLabel =  (TextView) convertView.findViewById(R.id.market_label);

            convertView.setTag(holder);
		} else {
			holder = (MoneyRowHolder) convertView.getTag();
		}

		TradeMoney item = (TradeMoney) getItem(position);
        
        initMoneyTypeView(holder.accountType, item.getMoneyType());
        holder.yinzhengBtn.setOnClickListener(listener);

        String moneyType = item.getMoneyType();
        // A CNY row can arrive with money type "0" or "CNY". Both labels get a question-mark icon
        // on their right side, and tapping a label opens a dialog explaining that total.
        if ("0".equals(moneyType) || "CNY".equals(moneyType)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.sx_question_tip_image);
            if(drawable != null) {
                // setCompoundDrawables draws a drawable using its existing bounds, so without
                // setBounds the icon would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            holder.assetLabel.setCompoundDrawables(null, null, drawable, null);
            holder.marketLabel.setCompoundDrawables(null, null, drawable, null);

            holder.assetLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is 74.7% as wide as Tools.getWidth(); for example 1080 × 0.747 =
                    // 806.76, which the int cast truncates to 806.
                    new CommonSelectDialog.Builder(context)
                            .setTitle("总资产说明")
                            .setContent("总资产包含您的证券市值、理财产品市值及现金资产。")
                            .setOneButtonInterface("确定", null)
                            .setTouchAble(false)
                            .setContentGravity(Gravity.START)
                            .setContentSize(14)
                            .show(0,0, (int)(Tools.getWidth()*0.747F));
                }
            });

            holder.marketLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonSelectDialog.Builder(context)
                            .setTitle("总市值说明")
                            .setContent("总市值包含您的股票、场内基金、债券等市值。")
                            .setOneButtonInterface("确定", null)
                            .setTouchAble(false)
                            .setContentGravity(Gravity.START)
                            .setContentSize(14)
                            .show(0,0, (int)(Tools.getWidth()*0.747F));
                }
            });

        } else if("1".equals(moneyType) || "USD".equals(moneyType) || "2".equals(moneyType) || "HKD".equals(moneyType)) {
            // USD and HKD rows ("1"/"USD", "2"/"HKD") remove the icon and the click handlers. A
            // recycled view may still carry them from an earlier CNY row.
            holder.assetLabel.setCompoundDrawables(null, null, null, null);
            holder.marketLabel.setCompoundDrawables(null, null, null, null);
            holder.assetLabel.setOnClickListener(null);
            holder.marketLabel.setOnClickListener(null);
        }

        //如果配置显示今日盈亏，则显示今日盈亏
        if(HsConfiguration.getInstance().getParamConfig().getConfigBoolean("today_profit_loss_value_visibility")){
            // This setting is read on every bind. When it is true, the daily profit/loss row is
            // shown and both the fund balance and hold count rows are hidden.
            convertView.findViewById(R.id.profit_loss_row).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.fund_balance_row).setVisibility(View.GONE);//可用基金
            convertView.findViewById(R.id.hold_count_row).setVisibility(View.GONE);//持仓数量
        }else {
            //只显示持仓数量
            if (("0".equals(item.getMoneyType()) || "CNY".equals(item.getMoneyType())) && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isStockType()) {
                // Without the setting, a CNY row in a stock-type session shows the hold count.
                // Every other row shows the fund balance instead.
                convertView.findViewById(R.id.hold_count_row).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.profit_loss_row).setVisibility(View.GONE);//今日盈亏
                convertView.findViewById(R.id.fund_balance_row).setVisibility(View.GONE);//可用基金
            } else {
                convertView.findViewById(R.id.profit_loss_row).setVisibility(View.GONE);//今日盈亏
                convertView.findViewById(R.id.fund_balance_row).setVisibility(View.VISIBLE);//可用基金
                convertView.findViewById(R.id.hold_count_row).setVisibility(View.GONE);//持仓数量
            }
        }
        
        holder.tipLogo.setOnClickListener(listener);

        // "0" means amounts are visible; any other stored value masks them.
        boolean bShow =  HsConfiguration.getInstance().getRuntimeConfig().getConfig("financial_show_money").equals("0");

        // The old listener is removed before setChecked. Otherwise, restoring the checked state on
        // a recycled row would fire the previous listener, rewrite the setting and trigger a
        // refresh.
        holder.seeMoneyCheckBox.setOnCheckedChangeListener(null);
        holder.seeMoneyCheckBox.setChecked(bShow);

        if(bShow) {
            setData(holder,item);
        } else {
            setDataInvisible(holder);
        }

        // Checked stores "0" and unchecked stores "1", and then the owner is notified. Every row
        // reads the same setting, so all rows switch between shown and masked together.
        holder.seeMoneyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("financial_show_money", "0");
                } else {
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("financial_show_money", "1");
                }

                if(onFinanceVisibleListener!=null) {
                    onFinanceVisibleListener.OnFinanceVisible();
                }
            }
        });


		return convertView;
	}

    /**
     * Each amount is formatted with format2Balance. The two profit fields also get a colour from
     * the inherited getColor, based on their value.
     */
    private void setData(MoneyRowHolder holder, TradeMoney item){
        //总资产
        String value = FormatUtils.format2Balance(item.getTotalAssetsValue());
        holder.assetBalance.setText(value);
        //股票市值
        value = FormatUtils.format2Balance(item.getTotalMarketValue());
        holder.marketValue.setText(value);

        value = FormatUtils.format2Balance(item.getFloatProfitAndLossValue());
        holder.totalProfitLoss.setText(value);
        holder.totalProfitLoss.setTextColor(getColor(item.getFloatProfitAndLossValue()));

        //可用
        value = FormatUtils.format2Balance(item.getEnableBalances());
        holder.enableBalance.setText(value);

        //理财可用
        value = FormatUtils.format2Balance(item.getFundBalanceValue());
        holder.fundBalance.setText(value);

        //预计可取
        value = FormatUtils.format2Balance(item.getFetchBalance());
        holder.fetchBalance.setText(value);

        // Float.MAX_VALUE marks a missing daily profit. In that case the field shows "--" in the
        // colour getColor gives for 0.0.
        if (item.getCurDayBreakValue() != Float.MAX_VALUE) {
            value = FormatUtils.format2Balance(item.getCurDayBreakValue());
            holder.profitLoss.setTextColor(getColor(item.getCurDayBreakValue()));
        } else {
            value = "--";
            holder.profitLoss.setTextColor(getColor(0.0));
        }

        holder.profitLoss.setText(value);

        String moneyType = item.getMoneyType();
        // For USD and HKD rows, both profit fields are overwritten with the no_data string and the
        // zero colour, replacing the values set just above.
        if("1".equals(moneyType) || "USD".equals(moneyType) || "2".equals(moneyType) || "HKD".equals(moneyType)) {
            holder.totalProfitLoss.setText(context.getResources().getString(R.string.no_data));
            holder.totalProfitLoss.setTextColor(getColor(0.0));

            holder.profitLoss.setText(context.getResources().getString(R.string.no_data));
            holder.profitLoss.setTextColor(getColor(0.0));
        }

        // A negative hold count leaves the field's current text unchanged.
        if(item.getHoldCount() >= 0) {
            value = String.valueOf(item.getHoldCount());
            holder.holdCount.setText(value);
        }
    }

    /**
     * Replaces every value field with "******" in one fixed colour.
     */
    private void setDataInvisible(MoneyRowHolder holder){
        int color = mContext.getResources().getColor(R.color._454545);
        holder.assetBalance.setText("******");
        holder.assetBalance.setTextColor(color);

        holder.marketValue.setText("******");
        holder.marketValue.setTextColor(color);

        holder.totalProfitLoss.setText("******");
        holder.totalProfitLoss.setTextColor(color);

        holder.enableBalance.setText("******");
        holder.enableBalance.setTextColor(color);

        holder.fundBalance.setText("******");
        holder.fundBalance.setTextColor(color);

        holder.fetchBalance.setText("******");
        holder.fetchBalance.setTextColor(color);

        holder.profitLoss.setText("******");
        holder.profitLoss.setTextColor(color);

        holder.holdCount.setText("******");
        holder.holdCount.setTextColor(color);
    }

	/**
	 * Holds the looked-up views of one row; it is stored as the row's tag so recycled rows can
	 * reuse it.
	 */
	final class MoneyRowHolder {
		TextView accountType;
        TextView yinzhengBtn;
		TextView assetBalance;
		TextView marketValue;
        TextView totalProfitLoss;
        TextView enableBalance;
        TextView holdCount;

        TextView tipLogo;
        TextView profitLoss;
        TextView fundBalance;
        TextView fetchBalance;

        CheckBox seeMoneyCheckBox;
        TextView assetLabel;
        TextView marketLabel;
	}
}

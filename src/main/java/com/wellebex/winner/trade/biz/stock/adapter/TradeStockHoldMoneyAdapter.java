/*
 * Renders one card per currency account from TradeMoney items. Each amount is formatted, sized by
 * its text length and, for profit fields, coloured by the sign of the raw value. A configuration
 * flag picks either the today-profit row or the fund-balance row. USD and HKD accounts get "no
 * data" in both profit fields. One click listener serves every row: the tip icon opens a dialog
 * that is built once and reused, and the transfer button forwards to the bank-securities transfer
 * screen for the current session's trade type.
 */
package com.wellebex.winner.trade.biz.stock.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.base.HsBaseListAdapter;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.model.TradeMoney;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

public class TradeStockHoldMoneyAdapter extends HsBaseListAdapter {

	/**
	 * Context given to the constructor. It is used for string resources, the tip dialog and
	 * forwarding, while the base class's mContext is used for inflation, colours and icons.
	 */
	private Context context;
	/**
	 * Tip dialog. It stays null until the first tip click, then the same instance is shown on
	 * every later click.
	 */
	private Dialog builder;

	public TradeStockHoldMoneyAdapter(Context mContext) {
		super(mContext);
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layoutView = convertView;
		// Recycled rows are reused without re-inflating. This works because every view written
		// below is set again on each call, including both row visibilities and each text colour
		// and size, so nothing stale carries over from the previous item.
		if (layoutView == null) {
			layoutView = LayoutInflater.from(mContext).inflate(
					R.layout.trade_hold_money_item, null);
		}
		TradeMoney info = (TradeMoney) getItem(position);
		TextView accountTypeText = (TextView) layoutView.findViewById(R.id.account_type);
		this.initMoneyTypeView(accountTypeText, info.getMoneyType());
		TextView yinZhengBtn = (TextView) layoutView.findViewById(R.id.yinzheng_btn);
		yinZhengBtn.setOnClickListener(listener);
		TextView totalAssetBalanceText = (TextView) layoutView.findViewById(R.id.hold_value_asset_balance);
		String totalAssetBlance = FormatUtils.format2Balance(info.getTotalAssetsValue());
		totalAssetBalanceText.setText(totalAssetBlance);
		// Each amount below gets the same sizing call with 16 and 12 plus its own formatted text.
		// The result is applied in sp units.
		totalAssetBalanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				Tools.formatTextSize(16, 12, totalAssetBlance));

		TextView totalStockText = (TextView) layoutView.findViewById(R.id.hold_value_market);
		String assetTotalStock = FormatUtils.format2Balance(info.getTotalMarketValue());
		totalStockText.setText(assetTotalStock);
		totalStockText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Tools.formatTextSize(16, 12, assetTotalStock));

		TextView totalProfitLossText = (TextView) layoutView.findViewById(R.id.hold_value_total_profit_loss);
		String assetTotalPlanProfitLoss = FormatUtils.format2Balance(info.getFloatProfitAndLossValue());
		totalProfitLossText.setText(assetTotalPlanProfitLoss);
		// The colour comes from the numeric value, not the formatted string, so formatting cannot
		// change the sign check.
		totalProfitLossText.setTextColor(getColor(info.getFloatProfitAndLossValue()));
		totalProfitLossText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Tools.formatTextSize(16, 12, assetTotalPlanProfitLoss));

		TextView enableBalanceText = (TextView) layoutView.findViewById(R.id.hold_value_enable_balance);
		String assetBalance = FormatUtils.format2Balance(info.getEnableBalances());
		enableBalanceText.setText(assetBalance);
		enableBalanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Tools.formatTextSize(16, 12, assetBalance));

		// Exactly one of the two rows is visible: when the flag is true the profit row shows and
		// the fund-balance row is gone, and the reverse when it is false.
		if (HsConfiguration.getInstance().getParamConfig().getConfigBoolean("today_profit_loss_value_visibility")) {
			layoutView.findViewById(R.id.profit_loss_row).setVisibility(View.VISIBLE);
			layoutView.findViewById(R.id.fund_balance_row).setVisibility(View.GONE);
		} else {
			layoutView.findViewById(R.id.profit_loss_row).setVisibility(View.GONE);
			layoutView.findViewById(R.id.fund_balance_row).setVisibility(View.VISIBLE);
		}
		TextView showTip = (TextView)layoutView.findViewById(R.id.tip_logo);
		showTip.setOnClickListener(listener);

		TextView profitLossText = (TextView) layoutView.findViewById(R.id.hold_value_profit_loss);
		// The initial "--" is overwritten in both branches below.
		String profitLoss = "--";
		// Float.MAX_VALUE 表示当日盈亏无值
		if (info.getCurDayBreakValue() == Float.MAX_VALUE) {
			profitLoss = "--";
			// Passing 0 gives the neutral colour _333333 from getColor, so a missing value is
			// never shown as a gain or a loss.
			profitLossText.setTextColor(getColor(0d));
		} else {
			profitLoss = FormatUtils.format2Balance(info.getCurDayBreakValue());
			profitLossText.setTextColor(getColor(info.getCurDayBreakValue()));
		}
		profitLossText.setText(profitLoss);
		profitLossText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Tools.formatTextSize(16, 12, profitLoss));

		TextView fundBalanceText = (TextView) layoutView.findViewById(R.id.hold_value_fund_balance);
		String fundBalance = FormatUtils.format2Balance(info.getFundBalanceValue());
		fundBalanceText.setText(fundBalance);
		fundBalanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Tools.formatTextSize(16, 12, fundBalance));

		TextView fetchBalanceText = (TextView) layoutView.findViewById(R.id.hold_value_fetch_balance);
		String fetchBalance = FormatUtils.format2Balance(info.getFetchBalance());
		fetchBalanceText.setText(fetchBalance);
		fetchBalanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Tools.formatTextSize(16, 12, fetchBalance));

		// 美元、港币账户的盈亏字段显示无数据
		String moneyType = info.getMoneyType();
		// These codes are the same USD and HKD codes that initMoneyTypeView recognises. This block
		// runs last, so it replaces the text, colour and size already set above for both profit
		// fields, using a fixed 16 sp.
		if (moneyType
				.equals("1")
				|| moneyType
						.equals("USD")
				|| moneyType
						.equals("2")
				|| moneyType
						.equals("HKD")) {
			totalProfitLossText.setText(context.getResources().getString(
					R.string.no_data));
			totalProfitLossText.setTextColor(getColor(0d));
			totalProfitLossText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			profitLossText.setText(context.getResources().getString(
					R.string.no_data));
			profitLossText.setTextColor(getColor(0d));
			profitLossText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}

		return layoutView;
	}

	/**
	 * Shared by every row's tip icon and transfer button, and it tells them apart by view id.
	 * Clicks from any other id do nothing.
	 */
	protected OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.tip_logo) {
				showDialog();
			} else if (id == R.id.yinzheng_btn) {
				// The transfer target receives the current session's trade type value, plus a
				// function id and a title, and is opened under the key "1-21-63".
				Intent turnAccountIntent = new Intent();
				turnAccountIntent.putExtra(
						"tradeType",
						HsConfiguration.getInstance().getTradeConfig()
								.getCurrentSession().getTradeType()
								.getTypeValue());
				turnAccountIntent.putExtra("function_id", "1-21-6");
				turnAccountIntent.putExtra("title_name", "银证转账");
				TradeForwardUtils.forward(context, "1-21-63", turnAccountIntent);
			}
		}
	};

	/**
	 * Maps the sign to a colour: above zero gives _f24957, below zero gives _07a75a, and zero or
	 * NaN (both comparisons are false) keeps _333333. For example, getColor(-3.5) returns the
	 * colour for _07a75a.
	 */
	protected int getColor(double value) {
		int colorId = R.color._333333;
		if (value > 0) {
			colorId = R.color._f24957;
		} else if (value < 0) {
			colorId = R.color._07a75a;
		}
		return mContext.getResources().getColor(colorId);
	}

	private void showDialog() {
		// The dialog is built only on the first call, with a wrap-content tip layout that can be
		// cancelled by touching outside. The close button dismisses it only while it is showing.
		if (null == builder) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.tip_layout, null);
			Button confirm = (Button) view.findViewById(R.id.tip_close_btn);
			builder = new Dialog(context, R.style.FullScreenDialog);
			builder.setCanceledOnTouchOutside(true);
			builder.setCancelable(true);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			builder.addContentView(view, layoutParams);

			confirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (builder.isShowing())
						builder.dismiss();
				}
			});
		}
		builder.show();
	}

	/**
	 * Codes "0"/"CNY", "1"/"USD" and "2"/"HKD" map to a label and a left icon. Any other code
	 * shows "--" with a null icon, which clears an icon left on a recycled row.
	 */
	protected void initMoneyTypeView(TextView textView, String moneyType) {
		String moneyName = "--";
		Drawable icon = null;
		if (moneyType
				.equals("0")
				|| moneyType.equals("CNY")) {
			moneyName = "人民币账户 CNY";
			icon = mContext.getResources().getDrawable(
					R.drawable.money_type_cn);
		} else if (moneyType
				.equals("1")
				|| moneyType.equals("USD")) {
			moneyName = "美元账户 USD";
			icon = mContext.getResources().getDrawable(
					R.drawable.money_type_us);
		} else if (moneyType
				.equals("2")
				|| moneyType.equals("HKD")) {
			moneyName = "港币账户 HKD";
			icon = mContext.getResources().getDrawable(
					R.drawable.money_type_hk);
		}
		textView.setText(moneyName);
		// setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
		// minimum size first.
		if (icon != null) {
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
		}
		textView.setCompoundDrawables(icon, null, null, null);
	}
}

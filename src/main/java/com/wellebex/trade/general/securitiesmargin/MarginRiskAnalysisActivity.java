/*
 * Shows a margin client's risk profile: five indicator values, a ranking sentence for each, and a
 * five-axis radar chart, all filled from one table reply to trade function 28027.
 * onWellebexInitPage sends the first request with query type "1" and binds the views. It also
 * reads a '#'-separated config string: parts 0–4 are the help texts for the radar titles and part
 * 5 is the footer disclaimer. The two radio buttons clear the figures to "--" and request type "1"
 * or "2". Each reply reaches mHandler, which writes the texts and turns every ranking value into a
 * 1–5 radar score through getSorce.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.trade.general.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.RadarView;

public class MarginRiskAnalysisActivity extends AbstractTradeActivity {

	private TextView av_spring_price;
	private int avSpringPriceRankingVlaue;
	private TextView av_spring_price_ranking;
	private TextView av_conc_ratio;
	private int avConcRatioRankingValue;
	private TextView av_conc_ratio_ranking;
	private TextView av_hold_period;
	private int avHoldPeriodRankingValue;
	private TextView av_hold_period_ranking;
	private TextView success_ratio;
	private TextView success_ratio_ranking;
	private TextView profit_ratio;
	private int profitRatioRankingValue;
	private TextView profit_ratio_ranking;
	private RadarView radarView;
	private TextView noData;
	private TextView refreshTime;

	/**
	 * Receives the replies to requestData. A message whose obj is null is dropped, and only
	 * function 28027 is handled, so any other function id passes through the switch with no
	 * change.
	 */
	private Handler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message m) {

			if (m.obj == null) {
				return;
			}
			INetworkEvent event = (INetworkEvent) m.obj;
			switch (event.getFunctionId()) {
			case 28027: {
				TablePacket set = new TablePacket(event.getMessageBody());
				// An empty table shows the no-data label and returns without touching the
				// indicator texts. They keep their last values, or the "--" that clearData set
				// after a radio switch.
				if (set.getRowCount() == 0) {
					noData.setVisibility(View.VISIBLE);
					break;
				}
				noData.setVisibility(View.GONE);

				String updateDate = set.getInfoByParam("update_date");

				refreshTime.setText(TradeTools.formatDateYM(updateDate));

				// Stop-loss, concentration and success values are multiplied by 100 before
				// TradeTools.roundByScale with scale 1, then get a "%" suffix, so 0.1234 is passed
				// in as about 12.34. Hold period and profit ratio are shown without scaling or a
				// suffix.
				av_spring_price.setText(TradeTools
						.roundByScale(
								Double.parseDouble(set
										.getInfoByParam("av_spring_price")) * 100,
								1) + "%");
				// Each ranking sentence wraps TradeTools.converToPercent of the matching *_ranking
				// field. getSorce later reads the same raw value to make the radar score.
				av_spring_price_ranking.setText("您的止损"
						+ TradeTools.converToPercent(set
								.getInfoByParam("av_spring_price_ranking"))
						+ "的客户更严");
				av_conc_ratio.setText(TradeTools.roundByScale(
						Double.parseDouble(set.getInfoByParam("av_conc_ratio")) * 100,
						1) + "%");
				av_conc_ratio_ranking.setText("您的持股比"
						+ TradeTools.converToPercent(set
								.getInfoByParam("av_conc_ratio_ranking"))
						+ "的客户更分散");
				av_hold_period.setText(TradeTools.roundByScale(Double
						.parseDouble(set.getInfoByParam("av_hold_period")), 1));
				av_hold_period_ranking.setText("您的持股"
						+ TradeTools.converToPercent(set
								.getInfoByParam("av_hold_period_ranking"))
						+ "的客户更久");
				success_ratio.setText(TradeTools.roundByScale(
						Double.parseDouble(set.getInfoByParam("success_ratio")) * 100,
						1) + "%");
				success_ratio_ranking
						.setText("您战胜了"
								+ TradeTools.converToPercent(set
										.getInfoByParam("success_ratio_ranking"))
								+ "的客户");

				profit_ratio.setText(TradeTools.roundByScale(
						Double.parseDouble(set.getInfoByParam("profit_ratio")),
						1));
				profit_ratio_ranking.setText("您战胜了"
						+ TradeTools.converToPercent(set
								.getInfoByParam("profit_ratio_ranking"))
						+ "的客户");

				// Radar scores are in the order hold period, profit ratio, success ratio,
				// concentration, stop-loss. Each *_ranking text is parsed by getSorce, so
				// non-numeric text throws NumberFormatException here.
				double[] data = new double[] {
						getSorce(set.getInfoByParam("av_hold_period_ranking")),
						getSorce(set.getInfoByParam("profit_ratio_ranking")),
						getSorce(set.getInfoByParam("success_ratio_ranking")),
						getSorce(set.getInfoByParam("av_conc_ratio_ranking")),
						getSorce(set.getInfoByParam("av_spring_price_ranking"))};

				// dataSetChanged is called after setDatas so the chart works from the new score
				// array.
				radarView.setDatas(data);
				radarView.dataSetChanged();
			}
				break;
			}
		}

		@Override
		public void errorResult() {

		}
	};
	/**
	 * Only the newly checked button acts, because the unchecking callback returns early, so one
	 * switch sends one request. recent_year maps to query type "1" and now maps to "2". clearData
	 * runs first so the old figures show "--" until the reply arrives.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			if (!isChecked) {
				return;
			}

			int id = buttonView.getId();

			if (id == R.id.recent_year) {
				clearData();
				requestData("1");
			} else if (id == R.id.now) {
				clearData();
				requestData("2");
			}
		}
	};

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {

		View.inflate(context, R.layout.margin_risk_analysis_layout,
				getMainLayout());

	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		
		// Declared final so the radar title listener below can read it. After splitting on '#' it
		// needs at least six parts, or the disclaimer index throws ArrayIndexOutOfBoundsException.
		final String margin_risk_analysis_indicator = HsConfiguration
				.getInstance().getParamConfig()
				.getConfig("margin_risk_analysis_indicator");

		// Uses the same query type as the recent_year button.
		requestData("1");

		// Axis titles for the radar chart. setMaxValue(5) below matches the highest band score
		// from getSorce.
		String[] titles = new String[] { "止损", "集中度", "持股天数", "胜率", "盈亏比" };

		radarView = (RadarView) findViewById(R.id.radar_view);
		noData = (TextView) findViewById(R.id.no_data);

		av_spring_price = (TextView) findViewById(R.id.av_spring_price);
		av_spring_price_ranking = (TextView) findViewById(R.id.av_spring_price_ranking);
		av_conc_ratio = (TextView) findViewById(R.id.av_conc_ratio);
		av_conc_ratio_ranking = (TextView) findViewById(R.id.av_conc_ratio_ranking);
		av_hold_period = (TextView) findViewById(R.id.av_hold_period);
		av_hold_period_ranking = (TextView) findViewById(R.id.av_hold_period_ranking);
		success_ratio = (TextView) findViewById(R.id.success_ratio);
		success_ratio_ranking = (TextView) findViewById(R.id.success_ratio_ranking);
		profit_ratio = (TextView) findViewById(R.id.profit_ratio);
		profit_ratio_ranking = (TextView) findViewById(R.id.profit_ratio_ranking);

		((RadioButton) findViewById(R.id.recent_year))
				.setOnCheckedChangeListener(onCheckedChangeListener);

		TextView disclaimers = (TextView) findViewById(R.id.disclaimer);
		refreshTime = (TextView) findViewById(R.id.refresh_time);

		String[] disclaimerss = margin_risk_analysis_indicator.split("#");

		disclaimers.setText(disclaimerss[5]);// 底部的免责声明

		((RadioButton) findViewById(R.id.now))
				.setOnCheckedChangeListener(onCheckedChangeListener);

		radarView.setTitles(titles);
		radarView.setMaxValue(5);
		// Tapped title view ids 1000 to 1004 select config parts 0 to 4, and any other id does
		// nothing.
		radarView.setOnTitleClickListener(new RadarView.onTitleClickListener() {

			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case 1000:
					String[] disclaimerss = margin_risk_analysis_indicator.split("#");
					showIndicatorMessage(disclaimerss[0]);
					break;
				case 1001:
					String[] disclaimerss1 = margin_risk_analysis_indicator.split("#");
					showIndicatorMessage(disclaimerss1[1]);
					break;
				case 1002:
					String[] disclaimerss2 = margin_risk_analysis_indicator.split("#");
					showIndicatorMessage(disclaimerss2[2]);
					break;
				case 1003:
					String[] disclaimerss3 = margin_risk_analysis_indicator.split("#");
					showIndicatorMessage(disclaimerss3[3]);
					break;
				case 1004:
					String[] disclaimerss4 = margin_risk_analysis_indicator.split("#");
					showIndicatorMessage(disclaimerss4[4]);
					break;
				}
			}
		});

	}

	/**
	 * No dialog is shown once the activity is finishing, so a late title tap does not open one on
	 * a closing screen.
	 */
	private void showIndicatorMessage(String msg) {

		if (!isFinishing())
			TradeDialogUtils.showCommonSelectDialog(this, msg);
	}

	/**
	 * Builds the 28027 query with the given query_type and sends it with mHandler as the target,
	 * so the reply lands in hsHandleMessage.
	 */
	private void requestData(String query_type) {

		TablePacket package_qry = new TablePacket(112, 28027);
		package_qry.setInfoByParam("query_type", query_type);

		TradeRequestAPI.sendJYrequest(package_qry, mHandler);
	}

	@Override
	public CharSequence getCustomeTitle() {
		// Uses the same "1-21-9-7" key that getActivityId returns, so change the two together.
		return HsConfiguration.getInstance().getTradeSysConfig()
				.getItemName("1-21-9-7");
	}

	@Override
	public String getActivityId() {
		return "1-21-9-7";
	}

	/**
	 * Resets only the ten indicator texts. The radar chart, refresh time and no-data label keep
	 * their last state.
	 */
	private void clearData() {

		av_spring_price.setText("--");
		av_spring_price_ranking.setText("--");

		av_conc_ratio.setText("--");
		av_conc_ratio_ranking.setText("--");

		av_hold_period.setText("--");
		av_hold_period_ranking.setText("--");

		success_ratio.setText("--");
		success_ratio_ranking.setText("--");

		profit_ratio.setText("--");
		profit_ratio_ranking.setText("--");
	}

	/**
	 * 计算雷达图数据
	 */
	private double getSorce(String value) {

		// Sorts the ranking into five 0.2-wide bands: 0.35 gives 2, and both 0.8 and 1.0 give 5
		// because the top band includes 1. A value below 0 or above 1 matches no band and is
		// returned unchanged.
		double scoreValue = Double.parseDouble(value);

		if (scoreValue >= 0 && scoreValue < 0.2) {

			scoreValue = 1;
		} else if (0.2 <= scoreValue && scoreValue < 0.4) {

			scoreValue = 2;
		} else if (0.4 <= scoreValue && scoreValue < 0.6) {

			scoreValue = 3;
		} else if (0.6 <= scoreValue && scoreValue < 0.8) {

			scoreValue = 4;
		} else if (0.8 <= scoreValue && scoreValue <= 1) {

			scoreValue = 5;
		}

		return scoreValue;
	}

}

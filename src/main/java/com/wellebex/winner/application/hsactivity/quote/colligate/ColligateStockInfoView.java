/*
 * Shows a security's quote figures (order ratio, volume ratio, price extremes, limit prices, outer
 * and inner volume, share capital, turnover, per-share value and market value) in an inflated
 * layout whose TextViews are cached once. setStock picks the price divisor and the label of the
 * per-share row. setFiledData keeps slower-changing field data (limits, capital, five-day volume,
 * per-share assets) in fields. setRealTimeData combines those fields with each realtime packet, so
 * a field packet should arrive first; until then the fields are zero. Both data methods post their
 * view updates through one Handler, and the posted runnables read the shared fields when they run,
 * not when they are posted.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.List;

/**
 * @Description: 个股行情看盘-综合看盘-行情数字
 */
public class ColligateStockInfoView extends LinearLayout implements ColligateComponent {

	/**
	 * Divisor that turns raw integer prices into display prices: an upLimit of 11000 with the
	 * default 1000 shows as 11 in the security's decimal format. setStock replaces it with the
	 * security type's price unit.
	 */
	private float priceUint = 1000;
	/**
	 * Latest price, written by both data methods; the market-value text multiplies it by
	 * capitalizationTotal.
	 */
	private float price = 0;

	private TextView orderRate;// 委比
	private TextView weicha;// 委差
	private TextView volumnRate;// 量比
	private TextView currentAmount;// 现手
	private TextView higestPrice;// 最高价
	private TextView lowestPrice;// 最低价
	private TextView daylyLimit;// 涨停价
	private TextView limitDown;// 跌停价
	private TextView outerPlate;// 外盘
	private TextView trays;// 内盘
	private TextView guben;// 股本
	private TextView liuTong;// 流通
	private TextView zonge;// 总额
	private TextView jingZi;// 净资
	/**
	 * Filled by setFiledData and read later by setRealTimeData for the volume ratio; it stays 0
	 * until a field packet has arrived.
	 */
	private long fiveDayVol;// 五日成交量
	private float financePerAssets;// 每股资产
	private float capitalization;// 流通股本(股)
	private float capitalizationTotal;// 总股本(股)
	/**
	 * Preformatted high and low strings from the field packet, shown as they are.
	 */
	private String hPrice;
	private String lPrice;
	private float upLimit;// 涨停价
	private float downLimit;// 跌停价
	private TextView shizhiTv;
	private TextView jingziTV;

	public ColligateStockInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ColligateStockInfoView(Context context) {

		super(context);
		init();
	}

	private void init() {
		// The layout is attached to this view, so initViews must run after it or every
		// findViewById returns null.
		inflate(getContext(), R.layout.quote_colligate_stockinfo_view,
				this);
		initViews();
	}

	private void initViews() {
		orderRate = (TextView) findViewById(R.id.TV_order_rate_value);
		currentAmount = (TextView) findViewById(R.id.TV_current_amount_value);
		higestPrice = (TextView) findViewById(R.id.TV_highest_price_value);
		daylyLimit = (TextView) findViewById(R.id.TV_dailylimit_value);
		trays = (TextView) findViewById(R.id.TV_trays_value);
		guben = (TextView) findViewById(R.id.TV_guben_value);
		zonge = (TextView) findViewById(R.id.TV_zonge_value);
		weicha = (TextView) findViewById(R.id.TV_weicha_value);
		volumnRate = (TextView) findViewById(R.id.TV_volume_rate_value);
		lowestPrice = (TextView) findViewById(R.id.TV_lowest_price_value);
		limitDown = (TextView) findViewById(R.id.TV_limitdown_value);
		outerPlate = (TextView) findViewById(R.id.TV_outerplate_value);
		liuTong = (TextView) findViewById(R.id.TV_liutong_value);
		jingZi = (TextView) findViewById(R.id.TV_jingzi_value);
		jingziTV = (TextView) findViewById(R.id.jingzi_tv);
		shizhiTv = (TextView) findViewById(R.id.TV_shizhi_value);
	}

	/**
	 * No extra fields are requested.
	 */
	@Override
	public void addNeedRequestField(final Stock stock,
			List<Byte> fieldList) {

	}

	@Override
	public void setFiledData(final Stock stock,
			QuoteFieldsPacket filedPacket) {
		// Values go into fields before the post, so the runnable, and any later realtime runnable,
		// reads whatever values are current when it runs.
		price = filedPacket.getNewPrice();
		upLimit = filedPacket.getUpLimit();
		downLimit = filedPacket.getDownLimit();
		// Scaled by 10000 to give share counts, as the field comments state: 12345.6 becomes
		// 123,456,000.
		capitalizationTotal = filedPacket.getCapitalizationTotal() * 10000;
		// Kind 2 takes its circulating capital from the B-share value; every other kind uses the
		// A-share value.
		if (stock.getCodeInfo().getKind() == 2) {// B股
			capitalization = filedPacket.getCapitalizationB() * 10000;
		} else {
			capitalization = filedPacket.getCapitalizationPassA() * 10000;
		}
		fiveDayVol = filedPacket.getFiveDayVol();
		financePerAssets = filedPacket.getFinancePerAssets();
		hPrice = filedPacket.getMaxPriceStr();
		lPrice = filedPacket.getMinPriceStr();
		// The views are changed only inside the posted runnable, on the handler's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				daylyLimit.setText(QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo())
						.format(upLimit / priceUint));
				limitDown.setText(QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo())
						.format(downLimit / priceUint));
				guben.setText(Tool.numberToStringWithUnit(
						QuoteSimpleInitPacket.DECIMALFORMAT_0.format(capitalizationTotal), 2));
				liuTong.setText(Tool.numberToStringWithUnit(
						QuoteSimpleInitPacket.DECIMALFORMAT_0.format(capitalization), 2));
				// Funds are skipped here; setRealTimeData fills their value from the packet.
				if (!Tool.isFund(stock.getCodeInfo())) {// 不是基金
					jingZi.setText(QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo())
							.format(financePerAssets));
				}


				higestPrice.setText(hPrice);
				lowestPrice.setText(lPrice);

				// The product is turned into a string and then passed to the unit formatter with
				// two decimals.
				shizhiTv.setText(Tool.numberToStringWithUnit(capitalizationTotal * price + "", 2));
			}
		});
	}

	@Override
	public void setRealTimeData(final Stock stock,
			final QuoteRealTimePacket ansQuoteRealTimePacket) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// 如果包的实时数据包里包括的股票信息是当前正在看的股票再设置值
				if (ansQuoteRealTimePacket.setAnsCodeInfo(stock
						.getCodeInfo())) {
					// Refreshes the shared price so the market value below uses the newest trade.
					price = ansQuoteRealTimePacket.getNewPrice();

					orderRate.setText(ansQuoteRealTimePacket.getWeiBi());
					orderRate.setTextColor(ColorUtils
							.getWeiChaOrBiColor(ansQuoteRealTimePacket));

					weicha.setText(ansQuoteRealTimePacket.getWeiCha() + "");
					weicha.setTextColor(ColorUtils
							.getWeiChaOrBiColor(ansQuoteRealTimePacket));

					// Lot size used to turn shares into lots. Values of 1 or less, and market
					// 8192, fall back to 1, so the division never uses zero or a negative lot; a
					// current volume of 500 with a lot of 100 shows 5.
					int perHandAmount = ansQuoteRealTimePacket.getPerHandAmount();
					if (perHandAmount <= 1 || ansQuoteRealTimePacket.getCodeInfo().getMarket() == 8192) {
						perHandAmount = 1;
					}
					currentAmount.setText(Tool.numberToStringWithUnit(
							QuoteSimpleInitPacket.getDecimalFormat(ansQuoteRealTimePacket.getCodeInfo()).format(ansQuoteRealTimePacket.getCurrent() / perHandAmount), 2));
					// Uses the five-day volume stored by setFiledData together with the trading
					// session times of this security.
					volumnRate
							.setText(ansQuoteRealTimePacket.getLiangBi(fiveDayVol, com.wellebex.winner.business.utils.ToolUtils.getOpenCloseTime(ansQuoteRealTimePacket.getCodeInfo())));

					higestPrice.setText(ansQuoteRealTimePacket
							.getMaxDealPriceStr());
					// A colour is set only when both the extreme price and the previous close are
					// positive; otherwise the earlier colour stays.
					if (ansQuoteRealTimePacket.getMaxDealPrice() > 0 && stock.getPrevClosePrice() > 0) {
						higestPrice
								.setTextColor(ColorUtils.getColor(ansQuoteRealTimePacket.getMaxDealPrice(),
										stock.getPrevClosePrice()));
					}
					lowestPrice.setText(ansQuoteRealTimePacket
							.getMinDealPriceStr());
					if (ansQuoteRealTimePacket.getMinDealPrice() > 0 && stock.getPrevClosePrice() > 0) {
						lowestPrice.setTextColor(ColorUtils.getColor(ansQuoteRealTimePacket.getMinDealPrice(),
								stock.getPrevClosePrice()));
					}
					// Kind 3 shows no limit prices. Other kinds reuse the limits stored by
					// setFiledData, divided by priceUint.
					if (ansQuoteRealTimePacket.getCodeInfo().getKind() == 3) {
						daylyLimit.setText(getResources().getString(R.string.no_data));
						limitDown.setText(getResources().getString(R.string.no_data));
					} else {
						daylyLimit.setText(QuoteSimpleInitPacket.getDecimalFormat(ansQuoteRealTimePacket.getCodeInfo()).format(upLimit / priceUint));
						limitDown.setText(QuoteSimpleInitPacket.getDecimalFormat(ansQuoteRealTimePacket.getCodeInfo()).format(downLimit / priceUint));
					}
					// The limit-up text uses the same colour constant as the outer volume, and the
					// limit-down text the same as the inner volume.
					daylyLimit.setTextColor(-898729);
					limitDown.setTextColor(-16733900);

					// For kind 0 the lot is reset to 1, so the outer and inner volumes are shown
					// undivided; the current volume above has already used the earlier lot.
					if (stock.getCodeInfo().getKind() == 0) {
						perHandAmount = 1;
					}
					// The float cast keeps the fraction: 12345 / 100 gives 123.45 before unit
					// formatting.
					outerPlate.setText(Tool.numberToStringWithUnit((float) ansQuoteRealTimePacket.getOutside() / perHandAmount + "", 2));
					outerPlate.setTextColor(-898729);
					trays.setText(Tool.numberToStringWithUnit((float) ansQuoteRealTimePacket.getInside() / perHandAmount + "", 2));
					trays.setTextColor(-16733900);

					// Capital figures come from the stored fields, so they change only when a new
					// field packet arrives.
					String numText = Tool.numberToStringWithUnit(
							QuoteSimpleInitPacket.DECIMALFORMAT_0.format(capitalizationTotal), 2);
					guben.setText(numText);
					numText = Tool.numberToStringWithUnit(
							QuoteSimpleInitPacket.DECIMALFORMAT_0.format(capitalization), 2);
					liuTong.setText(numText);

					zonge.setText(Tool
							.numberToStringWithUnit(ansQuoteRealTimePacket
									.getTotalAmountOfMoneyStr(), 2));

					// Chooses the content of the per-share row: net value for funds, interest for
					// bonds, and per-share assets for everything else.
					if(Tool.isFund(stock.getCodeInfo())){//基金显示净值

						jingziTV.setText("净值");
						// A raw value of 123456 becomes 1234.56 here and 1.23456 after the
						// priceUint step; if the result is zero, the stored per-share assets are
						// shown instead.
						float jingzi = ansQuoteRealTimePacket
								.getNationalDebtsRatio() / 100;
						jingzi /= priceUint;
						if (Tool.isFloatZero(jingzi)) {
							jingzi = financePerAssets;
						}
						numText = QuoteSimpleInitPacket
								.getDecimalFormat(
										ansQuoteRealTimePacket.getCodeInfo())
								.format(jingzi);
					}else if (Tool.isBund(stock.getCodeInfo())) {// 国债显示利息

						jingziTV.setText("利息");
						// Bond interest uses a fixed divisor of 1000, not priceUint.
						float lixi = ansQuoteRealTimePacket.getNationalDebtsRatio() / 1000F;
						numText = QuoteSimpleInitPacket.getDecimalFormat(
								ansQuoteRealTimePacket.getCodeInfo()).format(lixi);
					} else {
						numText = QuoteSimpleInitPacket.getDecimalFormat(ansQuoteRealTimePacket
								.getCodeInfo()).format(financePerAssets);
					}

					jingZi.setText(numText);

					shizhiTv.setText(Tool.numberToStringWithUnit(capitalizationTotal * price + "", 2));


					// Asks for a redraw after the batch of text changes.
					ColligateStockInfoView.this.invalidate();

				}
			}
		});
	}

	@Override
	public void setRealTimeData(Stock stock, Bundle data) {
	}

	/**
	 * Resets the value texts to the no-data string. The market-value text, the text colours and
	 * the per-share label are left as they are.
	 */
	@Override
	public void clearData() {
		String noData = getResources().getString(R.string.no_data);
		orderRate.setText(noData);

		currentAmount.setText(noData);

		higestPrice.setText(noData);

		daylyLimit.setText(noData);

		trays.setText(noData);

		guben.setText(noData);

		zonge.setText(noData);

		weicha.setText(noData);

		volumnRate.setText(noData);

		lowestPrice.setText(noData);

		limitDown.setText(noData);

		outerPlate.setText(noData);

		liuTong.setText(noData);

		jingZi.setText(noData);
	}

	@Override
	public void setReceiveAutoData(boolean autoData) {
	}

	/**
	 * Created while the view is constructed, so its runnables run on the Looper of the
	 * constructing thread.
	 */
	Handler handler = new Handler();

	@Override
	public void setStock(Stock mCurStock) {
		// A null stock or code info leaves priceUint and the label unchanged.
		if (null != mCurStock && null != mCurStock.getCodeInfo()) {

			// 设置价格单位，默认*1000。
			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance()
					.getSecuType(((mCurStock.getCodeInfo().getCodeType())));

			// With no matching type, priceUint goes back to the default 1000.
			if (secuType != null) {
				// The price unit depends on the code type, so setStock must run before data
				// arrives, or limits and fund values are divided by the old unit.
				priceUint = secuType.priceUnit;
			} else {
				priceUint = 1000;
			}
			TextView jingziTv = (TextView) findViewById(R.id.jingzi_tv);
			// Checks fund first, then bond, the same order that setRealTimeData uses for the value
			// text.
			if (Tool.isFund(mCurStock.getCodeInfo())) {
				jingziTv.setText(R.string.fund_nav_short_label);
			} else if (Tool.isBund(mCurStock.getCodeInfo())) {
				jingziTv.setText(R.string.bund_lixi_label);
			} else {
				jingziTv.setText(R.string.jingzi_label);
			}
		}
	}
}

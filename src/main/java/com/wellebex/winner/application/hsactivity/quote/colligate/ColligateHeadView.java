/*
 * Shows the header of a stock detail screen: the current price with its change, the previous
 * close, the open, the high and low, and four figures whose meaning depends on the kind of code.
 * After inflation, initViews binds the child views, and setStock sets the labels, the arrow
 * buttons and the push subscription. setFiledData caches the static fields (previous close, share
 * capital, limit prices) that later updates depend on. setRealTimeData and pushed packets
 * (ReceiveAuto, then setAutoData) then redraw the prices on the UI thread. They also record them
 * in a static model that onResume reads back. setFiledData must run before setRealTimeData,
 * because the latter copies the cached previous close into the stock before colouring anything.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailView;
import com.wellebex.common.utils.autopush.AutoPushListener;
import com.wellebex.winner.autopush.AutoPushUtil;
import com.wellebex.winner.data.constant.ConstantValue;
import com.wellebex.winner.model.ColligateHeadDataModle;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Header view that is also the push listener for its own stock and the click listener for the
 * current-price text.
 */
public class ColligateHeadView extends LinearLayout implements ColligateComponent, View.OnClickListener, AutoPushListener {

	/**
	 * Gets the neighbouring stock chosen by the arrow buttons; the header does not switch stocks
	 * itself, so a null pageChanger makes the arrows do nothing.
	 */
	public interface PageChanger {
		public void onPreviousButtonClicked(Stock stock);

		public void onNextButtonClicked(Stock stock);
	}

	/**
	 * One model is shared by every instance of this view. setRealTimeData, setZhiShuVlaue and
	 * setStockValue write into it, and onResume replays it.
	 */
	private static ColligateHeadDataModle colligateHeadDataModle = new ColligateHeadDataModle();

	/**
	 * Resets the name, price, change and the four kind-dependent values to the no_data string;
	 * max, min, upDownPersentR4 and all labels keep their current text.
	 */
	@Override
	public void clearData() {
		String noData = getResources().getString(R.string.no_data);
		stockNameTv.setText(noData);
		jinkai.setText(noData);
		zuoshou.setText(noData);
		upDownPersent.setText(noData);
		changeVlaue1.setText(noData);
		changeVlaue2.setText(noData);
		changeVlaue3.setText(noData);
		changeVlaue4.setText(noData);
		currentPrice.setText(noData);
		upDownValue.setText(noData);
		upDownValueR4.setText(noData);
	}

	/**
	 * Ties the push subscription to window visibility, so a hidden screen stops taking updates;
	 * setStock also registers, so registration can happen before the window is shown.
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			AutoPushUtil.registerAutoPush(this);
		} else {
			AutoPushUtil.unRegisterAutoPush(this);
		}
	}

	/**
	 * Drops any packet that carries no answer for the current stock, and drops all packets while
	 * reception is switched off through setReceiveAutoData.
	 */
	@Override
	public void ReceiveAuto(QuoteRtdAutoPacket rtdAutoPacket) {
		if (mStock != null && rtdAutoPacket.getAnsCodeInfo(mStock.getCodeInfo())) {
			if (isRecAutoData) {
				setAutoData(rtdAutoPacket);
			}
		}
	}

	/**
	 * Returns null when no stock is set yet, otherwise a one-element list with the current stock's
	 * CodeInfo as the push subscription key.
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> codeInfos = null;
		if (mStock != null) {
			codeInfos = new ArrayList<CodeInfo>();
			codeInfos.add(mStock.getCodeInfo());
		}
		return codeInfos;
	}

	/**
	 * Starts true, so pushes are applied until setReceiveAutoData(false) is called.
	 */
	private boolean isRecAutoData = true;

	@Override
	public void setReceiveAutoData(boolean isRecAutoData) {
		this.isRecAutoData = isRecAutoData;
	}

	public boolean getReceiveAutoDataJug() {
		return isRecAutoData;
	}

	/**
	 * Each array holds four labels for changeLabel1..4, chosen in setChangeLabel. Their order must
	 * match what the matching setter writes into changeVlaue1..4: index_parm with setZhiShuVlaue,
	 * stock_parm, hk_parm and option_parm with setStockValue, hk_index_parm with setHKindex,
	 * futures_parm with setFutures.
	 */
	private String[] stock_parm = { "成交量(手)", "换手率", "市盈率", "总市值" };
	private String[] index_parm = { "成交额", "成交量(手)", "涨家数", "跌家数" };
	private String[] futures_parm = { "结算", "前结", "总持", "日增" };
	private String[] hk_index_parm = { "成交额", "振幅", "总市值", "30日涨跌" };
	private String[] hk_parm = { "成交量(股)", "换手率", "市盈率", "总市值" };
	private String[] option_parm = { "成交量", "换手", "市盈率", "总市值" };
	private String[] culture_parm = { "成交量", "成交额", "涨停价", "跌停价" };

	public ColligateHeadView(Context context) {
		super(context);
	}

	public ColligateHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Exposes the static model shared by all header instances.
	 */
	public static synchronized ColligateHeadDataModle getColligateHeadDataModle() {
		return colligateHeadDataModle;
	}

	private Stock mStock;
	private View switchView;
	// 昨收 今开 最低价 最高价 涨跌 涨跌幅 及其标签
	private TextView zuoshou, jinkai, min, max, upDownValue, upDownPersent, zuoShouLabel, maxLabel, minLabel;
	// 随品种变化的四个数值
	private TextView changeVlaue1, changeVlaue2, changeVlaue3, changeVlaue4;
	// 上述四个数值对应的标签，随品种切换
	private TextView changeLabel1, changeLabel2, changeLabel3, changeLabel4;
	// 股票名称 当前价格
	private TextView stockNameTv, currentPrice;
	// 更多按钮 及横竖屏切换显示的行
	private LinearLayout loadMoreLayout,tableRow3, tableRow4;
	// 横屏时显示的涨跌和涨跌幅
	private TextView upDownValueR4, upDownPersentR4;

	private ImageButton leftButton, rightButton;

	private LinearLayout headLayout;
	private ImageView goF10;
	private StockDetailView detailView;

	/**
	 * Handles the two arrow buttons, the head layout and the F10 icon. Both F10 paths build the
	 * same intent for route "1-90" from the current stock. The icon path adds the "F10Turn" extra
	 * on top.
	 */
	protected View.OnClickListener mTitleButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();

			switch (v.getId()) {
			case R.id.previous_button:
				onPreviousButtonClicked();
				break;

			case R.id.next_button:
				onNextButtonClicked();
				break;

			case R.id.head_layout:
				// mStock must already be set by setStock, which is also where this listener is
				// attached to the head layout.
				intent.putExtra("key_url", Tool.assembleInfoUrl(getContext(), ConstantValue.F10TAG, mStock));
				intent.putExtra("activity_title_key", "F10");
				intent.putExtra("fromActivity", "1-90");
				ForwardUtils.forward(getContext(), "1-90", intent);
				break;
			case R.id.go_f10:
				intent.putExtra("key_url", Tool.assembleInfoUrl(getContext(), ConstantValue.F10TAG, mStock));
				intent.putExtra("activity_title_key", "F10");
				intent.putExtra("fromActivity", "1-90");
				intent.putExtra("F10Turn", "turn");
				ForwardUtils.forward(getContext(), "1-90", intent);
				break;
			}
		}
	};

	private ColligateHeadView.PageChanger pageChanger;

	private Activity activity;

	private View fatherView;

	public ColligateHeadView.PageChanger getPageChanger() {
		return pageChanger;
	}

	public void setPageChanger(ColligateHeadView.PageChanger pageChanger) {
		this.pageChanger = pageChanger;
	}

	/**
	 * Child views exist only after inflation, so every bound field stays null until this runs.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.initViews();
	}

	/**
	 * Finds the current stock in the shared list by CodeInfo equality, using index 0 when it is
	 * absent or unset. It then steps back with wrap-around: with 5 stocks and index 0, (5 + 0 - 1)
	 * % 5 = 4, the last one. Adding size first keeps the operand non-negative.
	 */
	private void onPreviousButtonClicked() {
		int currentIndex = 0;
		List<Stock> stockList = WinnerApplication.getInstance().getActivityShareData().getStockList();
		if (stockList != null) {
			if (mStock != null) {
				for (int i = 0; i < stockList.size(); i++) {
					if (stockList.get(i).getCodeInfo().equals(mStock.getCodeInfo())) {
						currentIndex = i;
						break;
					}
				}
			}
			// The chosen stock goes to the PageChanger; nothing here changes mStock.
			final Stock nextStock = stockList.get((stockList.size() + currentIndex - 1) % stockList.size());

			if (pageChanger != null) {
				pageChanger.onPreviousButtonClicked(nextStock);
			}
		}
	}

	/**
	 * Same lookup as the previous button, stepping forward with wrap-around: with 5 stocks and
	 * index 4, (4 + 1) % 5 = 0, the first stock.
	 */
	protected void onNextButtonClicked() {
		int currentIndex = 0;
		List<Stock> stockList = WinnerApplication.getInstance().getActivityShareData().getStockList();
		if (stockList != null && mStock != null) {
			for (int i = 0; i < stockList.size(); i++) {
				if (stockList.get(i).getCodeInfo().equals(mStock.getCodeInfo())) {
					currentIndex = i;
					break;
				}
			}
		}

		if (stockList != null) {
			Stock nextStock = stockList.get((currentIndex + 1) % stockList.size());
			if (pageChanger != null) {
				pageChanger.onNextButtonClicked(nextStock);
			}
		}
	}

	/**
	 * Landscape shows switchView, cuts the vertical padding to 1 px while keeping the sides, hides
	 * Layout_up_down and row 3, and shows row 4 with the R4 change fields. Portrait restores the
	 * padding captured in initViews and swaps the rows back. initViews must have run first.
	 */
	public void setShowMode(int orientation) {
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			switchView.setVisibility(View.VISIBLE);
			fatherView.setPadding(left, 1, right, 1);
			findViewById(R.id.Layout_up_down).setVisibility(View.GONE);
			tableRow3.setVisibility(View.GONE);
			tableRow4.setVisibility(View.VISIBLE);

		} else {
			switchView.setVisibility(View.GONE);
			fatherView.setPadding(left, top, right, bottom);
			findViewById(R.id.Layout_up_down).setVisibility(View.VISIBLE);
			tableRow4.setVisibility(View.GONE);
			tableRow3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Original padding of the price table, captured once in initViews so setShowMode can restore
	 * it after landscape.
	 */
	int top, bottom, left, right;
	private long fiveDayVol;

	/**
	 * Looks up every child view by id. Only the arrows, the load-more row and the current price
	 * get listeners here; the head layout and the F10 icon get theirs in setStock, and only for
	 * some kinds.
	 */
	private void initViews() {
		leftButton = (ImageButton) findViewById(R.id.previous_button);
		rightButton = (ImageButton) findViewById(R.id.next_button);
		stockNameTv = (TextView) findViewById(R.id.name);
		zuoShouLabel = (TextView) findViewById(R.id.zuoshou_label);
		goF10 = (ImageView) findViewById(R.id.go_f10);
		leftButton.setOnClickListener(mTitleButtonOnClickListener);
		rightButton.setOnClickListener(mTitleButtonOnClickListener);
		loadMoreLayout = (LinearLayout) findViewById(R.id.load_more);
		headLayout = (LinearLayout) findViewById(R.id.head_layout);
		// Logs a custom event through StatService, then opens the detail window. This needs
		// setStockDetailView to have been called before the first tap.
		loadMoreLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StatService.trackCustomEvent(getContext(), "stock_detail_more", "more_click");
				detailView.showDetailWindow();
			}
		});

		switchView = findViewById(R.id.switch_view);
		fatherView = findViewById(R.id.TableLayout_price_now);

		// Read before setShowMode changes anything, so these are the layout's own values.
		top = fatherView.getPaddingTop();
		bottom = fatherView.getPaddingBottom();
		left = fatherView.getPaddingLeft();
		right = fatherView.getPaddingRight();

		max = (TextView) findViewById(R.id.TV_highest_assets_value);

		maxLabel = (TextView) findViewById(R.id.TV_highest_assets);
		min = (TextView) findViewById(R.id.TV_lowest_assets_value);
		minLabel = (TextView) findViewById(R.id.TV_lowest_assets_label);
		currentPrice = (TextView) findViewById(R.id.TV_price_current);
		// Tapping the price opens a trade screen prefilled with that price; see onClick.
		currentPrice.setOnClickListener(this);
		upDownValue = (TextView) findViewById(R.id.TV_up_down_value);
		upDownPersent = (TextView) findViewById(R.id.TV_up_down_persent);
		zuoshou = (TextView) findViewById(R.id.TV_last_close_value);
		jinkai = (TextView) findViewById(R.id.TV_open_price_value);

		changeVlaue1 = (TextView) findViewById(R.id.TV_earnings_atio_value);
		changeVlaue2 = (TextView) findViewById(R.id.TV_total_assets_value);
		changeVlaue3 = (TextView) findViewById(R.id.TV_huanshou_value);
		changeVlaue4 = (TextView) findViewById(R.id.TV_total_amount_value);

		changeLabel1 = (TextView) findViewById(R.id.TV_earnings_atio);
		changeLabel2 = (TextView) findViewById(R.id.TV_total_assets);
		changeLabel3 = (TextView) findViewById(R.id.tv_huanshou_label);
		changeLabel4 = (TextView) findViewById(R.id.TV_total_amount_label);

		tableRow3 = (LinearLayout) findViewById(R.id.tableRow3);
		tableRow4 = (LinearLayout) findViewById(R.id.tableRow4);

		upDownValueR4 = (TextView) findViewById(R.id.TV_updown_value);
		upDownPersentR4 = (TextView) findViewById(R.id.TV_updown_persent_value);
	}

	public void setStockDetailView(StockDetailView stockDetailView) {
		this.detailView = stockDetailView;
	}

	/**
	 * Shows what the head that last took an answer (the stock's detail) left in the shared model
	 * for this stock, as the screen asks no new head answer then.
	 */
	public void onResume() {
		ColligateHeadDataModle model = colligateHeadDataModle;
		DecimalFormat decimalFormat = model.getDecimalFormat();
		// Copies the recorded previous close and new price into the current stock, so
		// setCurrentPrice colours and signs the change from the recorded values.
		mStock.setPrevClosePrice(model.getStock().getPrevClosePrice());
		mStock.setNewPrice(model.getStock().getNewPrice());
		mStock.setAnyPersent(null);
		setCurrentPrice(mStock);
		zuoshou.setText(mStock.getPrevPriceStr());
		jinkai.setText(decimalFormat.format(model.getOpenPrice()));
		max.setText(decimalFormat.format(model.getHigestPrice()));
		min.setText(decimalFormat.format(model.getLowestPrice()));
		// Mirrors the split in setChangeValue. Indexes read back what setZhiShuVlaue stored; every
		// other kind reads what setStockValue stored. The volume (getAmount) comes back as the
		// exact text shown before.
		if (Tool.isIndex(mStock.getCodeType())) {
			changeVlaue1.setText(FormatUtils.formatBalance(model.getChengJiaoE()));
			changeVlaue2.setText(model.getAmount());
			changeVlaue3.setText(String.valueOf(model.getZhangJiaShu()));
			changeVlaue4.setText(String.valueOf(model.getDieJiaShu()));
		} else {
			changeVlaue1.setText(model.getAmount());
			changeVlaue2.setText(model.getHuanShou());
			// Shows the stored ratio only when the stored per-share income is non-zero, the same
			// test setStockValue uses, otherwise "--".
			changeVlaue3.setText(model.getFinancePerIncome() != 0.0f ? new DecimalFormat("0.00").format(model.getEarningsAtio()) : "--");
			// Market value is recomputed from the stored share total times the current price: 1e8
			// shares at 10.5 gives 1.05e9 for formatBalance.
			changeVlaue4.setText(FormatUtils.formatBalance(model.getCapitalization() * mStock.getNewPrice()));
		}
	}

	/**
	 * Cached by setFiledData and read later by setRealTimeData (preClosePrice), setStockValue and
	 * setHKindex.
	 */
	private float preClosePrice, capitalization, capitalizationTotal, financePerAssets, financePerIncome, currentQuarter;
	private String upLimit;
	private String downLimit;

	@Override
	public void setFiledData(Stock stock, QuoteFieldsPacket quoteFieldsPacket) {
		mStock = stock;
		preClosePrice = quoteFieldsPacket.getPreClosePrice();
		financePerIncome = quoteFieldsPacket.getFinancePerIncome();
		currentQuarter = quoteFieldsPacket.getCurrentQuarter();
		financePerAssets = quoteFieldsPacket.getFinancePerAssets();
		// Kind 2 takes the B-share capital, every other kind the tradable A capital; both are
		// scaled by 10000, so 25.5 becomes 255000.
		if (stock.getCodeInfo().getKind() == 2) {
			capitalization = quoteFieldsPacket.getCapitalizationB() * 10000;
		} else {
			capitalization = quoteFieldsPacket.getCapitalizationPassA() * 10000;
		}
		capitalizationTotal = quoteFieldsPacket.getCapitalizationTotal() * 10000;
		// In market 8192 the total is scaled by another 100, and the tradable capital is replaced
		// by that total, so turnover is computed against the whole share count.
		if (stock.getCodeInfo().getMarket() == 8192) {
			capitalizationTotal = capitalizationTotal * 100;
			capitalization = capitalizationTotal;
		}
		// Limit prices come as scaled integers, divided by 1000, or by 100 when Tool.isCAE holds.
		// With divisor 1000, a high limit of 11000 shows as 11.000 or 11.00 per the stock's
		// DecimalFormat.
		float ca_rating = 1000.0f;
		if (Tool.isCAE(stock.getCodeInfo().getCodeType())) {
			ca_rating = 100.0f;
		}
		upLimit = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format(
				quoteFieldsPacket.getHighLimit() / ca_rating);
		downLimit = QuoteSimpleInitPacket.getDecimalFormat(stock.getCodeInfo()).format(
				quoteFieldsPacket.getLowLimit() / ca_rating);
		this.fiveDayVol = quoteFieldsPacket.getFiveDayVol();
		// For futures, the high/low slots hold the limit prices, matching the labels set in
		// setStock. setTopValue and setRealTimeData keep them there.
		if ((Tool.isFutures(mStock.getCodeType()))) {
			max.setText(upLimit);
			min.setText(downLimit);
		}

		zuoshou.setText(stock.getPrevPriceStr());
		zuoshou.setTextColor(-12237499);
	}

	/**
	 * Last price taken from a real-time answer and written into the stock by setRealTimeData.
	 */
	private float newPrice;

	/**
	 * A zero new price is treated as no trade yet. Options and futures then show the previous
	 * settlement, other kinds the previous close, or no_data when that is zero too. All change
	 * fields show no_data, in the neutral colour and background. Otherwise it shows the new price,
	 * and a price text of 7 or more characters, such as "12345.67", switches to the smaller
	 * font_super_largest size.
	 */
	private void setCurrentPrice(final Stock stock) {
		if (stock != null) {
			if (stock.getNewPrice() == 0.0f) {
				if (Tool.isStockOption(stock.getCodeType()) || Tool.isFutures(stock.getCodeType())) {
					if (stock.getPrevSettlementPrice() == 0) {
						currentPrice.setText(R.string.no_data);
					} else {
						currentPrice.setText(stock.getPrevSettlementPriceStr());
					}
				} else {
					if (stock.getPrevClosePrice() == 0) {
						currentPrice.setText(R.string.no_data);
					} else {
						currentPrice.setText(stock.getPrevPriceStr());
					}
				}
				upDownPersent.setText(R.string.no_data);
				upDownValue.setText(R.string.no_data);
				upDownValueR4.setText(R.string.no_data);
				upDownPersentR4.setText(R.string.no_data);

				currentPrice.setTextColor(getResources().getColor(R.color.white_list_bg));
				upDownPersent.setTextColor(getResources().getColor(R.color.white_list_bg));
				upDownValue.setTextColor(getResources().getColor(R.color.white_list_bg));
				upDownPersentR4.setTextColor(getResources().getColor(R.color.white_list_bg));
				upDownValueR4.setTextColor(getResources().getColor(R.color.white_list_bg));

				headLayout.setBackgroundColor(getResources().getColor(R.color.stock_detail_no_data));
				setParentTitleBackGround(getResources().getColor(R.color.stock_detail_no_data));
			} else {
				currentPrice.setText(stock.getNewPriceStr());
				if (stock.getNewPriceStr().length() >= 7) {
					currentPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_super_largest));
				} else {
					currentPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimensionPixelSize(R.dimen.font_super_super_largest));
				}
				// Tool.absPersent gives the unsigned text. The sign is added below from the colour
				// ColorUtils picks for the price versus the reference price, the previous
				// settlement for options and the previous close otherwise.
				String upDownPercentString = Tool.absPersent(stock.getAnyPersent());
				String upDownValueString = Tool.absPersent(stock.getUpDownNum());

				int textColor = ColorUtils.getColor(stock.getNewPrice(), stock.getPrevClosePrice());
				if (Tool.isStockOption(stock.getCodeType())) {
					textColor = ColorUtils.getColor(stock.getNewPrice(), stock.getPrevSettlementPrice());
				}
				// Only these two colour values get a sign and a coloured title: the one paired
				// with title_gb_green gets "-", the one paired with title_gb_red gets "+". Any
				// other value, such as an unchanged price, gets no sign and the neutral styling.
				if (textColor == -16733900) {
					headLayout.setBackgroundColor(getContext().getResources().getColor(R.color.title_gb_green));
					upDownPercentString = "-" + upDownPercentString;
					upDownValueString = "-" + upDownValueString;
					setParentTitleBackGround(getContext().getResources().getColor(R.color.title_gb_green));
				} else if (textColor == -898729) {
					headLayout.setBackgroundColor(getContext().getResources().getColor(R.color.title_gb_red));
					upDownPercentString = "+" + upDownPercentString;
					upDownValueString = "+" + upDownValueString;
					setParentTitleBackGround(getContext().getResources().getColor(R.color.title_gb_red));
				} else {
					currentPrice.setTextColor(getResources().getColor(R.color.white_list_bg));
					upDownPersent.setTextColor(getResources().getColor(R.color.white_list_bg));
					upDownValue.setTextColor(getResources().getColor(R.color.white_list_bg));
					upDownPersentR4.setTextColor(getResources().getColor(R.color.white_list_bg));
					upDownValueR4.setTextColor(getResources().getColor(R.color.white_list_bg));

					headLayout.setBackgroundColor(getResources().getColor(R.color.stock_detail_no_data));
					setParentTitleBackGround(getResources().getColor(R.color.stock_detail_no_data));
				}
				// Both the portrait fields and the landscape row 4 fields get the same strings, so
				// switching orientation needs no redraw.
				upDownPersent.setText(upDownPercentString);
				upDownValue.setText(upDownValueString);
				upDownPersentR4.setText(upDownPercentString);
				upDownValueR4.setText(upDownValueString);
			}
		}
	}

	/**
	 * View.post runs the update on the UI thread. The stock check is repeated there because mStock
	 * may have changed between receipt and run. setTopValue and setChangeValue run even when it
	 * fails.
	 */
	public void setAutoData(final QuoteRtdAutoPacket rtdAutoPacket) {
		post(new Runnable() {

			@Override
			public void run() {
				if (rtdAutoPacket.getAnsCodeInfo(mStock.getCodeInfo())) {
					setCurrentPrice(mStock);
				}
				setTopValue(rtdAutoPacket);
				setChangeValue(rtdAutoPacket);
			}
		});
	}

	/**
	 * A "--" string means the packet left that field out, so the old text stays; a zero price
	 * shows no_data. For futures, high and low stay on the limit prices from setFiledData. For
	 * options, the previous-close slot shows the previous settlement.
	 */
	public void setTopValue(QuoteRealTimePacket quoteRealTimePacket) {

		if (!quoteRealTimePacket.getOpenPriceStr().equals("--")) {
			if (quoteRealTimePacket.getOpenPrice() == 0) {
				jinkai.setText(getResources().getText(R.string.no_data));
			} else {
				jinkai.setText(quoteRealTimePacket.getOpenPriceStr());
			}

		}

		if (Tool.isFutures(mStock.getCodeInfo())) {
			max.setText(upLimit);
			min.setText(downLimit);
		} else {

			if (!quoteRealTimePacket.getMaxDealPriceStr().equals("--")) {
				if (quoteRealTimePacket.getMaxDealPrice() == 0) {
					max.setText(getResources().getText(R.string.no_data));
				} else {
					max.setText(quoteRealTimePacket.getMaxDealPriceStr());
				}
			}
			if (!quoteRealTimePacket.getMinDealPriceStr().equals("--")) {
				if (quoteRealTimePacket.getMinDealPrice() == 0) {
					min.setText(getResources().getText(R.string.no_data));
				} else {
					min.setText(quoteRealTimePacket.getMinDealPriceStr());
				}
			}
		}

		zuoshou.setText(Tool.isStockOption(mStock.getCodeType()) ? quoteRealTimePacket.getPreSettlementPriceStr() : mStock.getPrevPriceStr());

	}

	/**
	 * Bound to the looper of the thread that constructs the view; setRealTimeData posts its
	 * drawing to it.
	 */
	Handler handler = new Handler();

	/**
	 * Records the stock and its DecimalFormat in the shared model, and copies preClosePrice from
	 * setFiledData into the stock. The price colours and signs then compare against it, so a call
	 * before setFiledData compares against 0. The posted block draws the values and stores open,
	 * high and low with their colours for onResume.
	 */
	@Override
	public void setRealTimeData(final Stock stock, final QuoteRealTimePacket ansQuoteRealTimePacket) {
		this.mStock = stock;
		colligateHeadDataModle.setStock(mStock);

		final DecimalFormat decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(mStock.getCodeInfo());
		colligateHeadDataModle.setDecimalFormat(decimalFormat);
		newPrice = ansQuoteRealTimePacket.getNewPrice();
		stock.setPrevClosePrice(preClosePrice);
		stock.setNewPrice(newPrice);
		handler.post(new Runnable() {

			@Override
			public void run() {
				setCurrentPrice(mStock);

				float openPrice = ansQuoteRealTimePacket.getOpenPrice();
				if (openPrice > 0) {
					jinkai.setText(decimalFormat.format(openPrice));
				} else {
					jinkai.setText(getContext().getResources().getString(R.string.no_data));
				}

				jinkai.setTextColor(-12237499);

				colligateHeadDataModle.setOpenPrice(ansQuoteRealTimePacket.getOpenPrice());
				// The open colour is stored only when both the open and the previous close are
				// positive; otherwise the model keeps its earlier colour.
				if (ansQuoteRealTimePacket.getOpenPrice() > 0.0f && stock.getPrevClosePrice() > 0.0f) {
					if (Tool.isStockOption(mStock.getCodeType())) {
						colligateHeadDataModle.setOpenPriceColor(ColorUtils.getColor(
								ansQuoteRealTimePacket.getOpenPrice(), mStock.getPrevSettlementPrice()));
					} else {
						colligateHeadDataModle.setOpenPriceColor(ColorUtils.getColor(
								ansQuoteRealTimePacket.getOpenPrice(), mStock.getPrevClosePrice()));
					}
				}

				if (Tool.isStockOption(stock.getCodeType())) {
					zuoshou.setText(ansQuoteRealTimePacket.getPreSettlementPriceStr());
				} else {
					zuoshou.setText(stock.getPrevPriceStr());
				}
				zuoshou.setTextColor(-12237499);
				// Futures skip high and low entirely, leaving the limit prices shown and the
				// model's high and low untouched.
				if (!Tool.isFutures(mStock.getCodeInfo())) {
					max.setText(ansQuoteRealTimePacket.getMaxDealPriceStr());

					colligateHeadDataModle.setHigestPrice(ansQuoteRealTimePacket.getMaxDealPrice());
					if (ansQuoteRealTimePacket.getMaxDealPrice() > 0.0f && mStock.getPrevClosePrice() > 0.0f) {
						if (Tool.isStockOption(mStock.getCodeType())) {
							colligateHeadDataModle.setHigestPriceColor(ColorUtils.getColor(
									ansQuoteRealTimePacket.getMaxDealPrice(), mStock.getPrevSettlementPrice()));

						} else {
							colligateHeadDataModle.setHigestPriceColor(ColorUtils.getColor(
									ansQuoteRealTimePacket.getMaxDealPrice(), mStock.getPrevClosePrice()));
						}
					} else {
						colligateHeadDataModle.setHigestPriceColor(ColorUtils.getColor(
								ansQuoteRealTimePacket.getMaxDealPrice(), mStock.getPrevClosePrice()));
					}

					min.setText(ansQuoteRealTimePacket.getMinDealPriceStr());
					colligateHeadDataModle.setLowestPrice(ansQuoteRealTimePacket.getMinDealPrice());
					// Unlike the high, the low colour is stored only when both prices are
					// positive.
					if (ansQuoteRealTimePacket.getMinDealPrice() > 0.0f && mStock.getPrevClosePrice() > 0.0f) {
						if (Tool.isStockOption(mStock.getCodeType())) {
							colligateHeadDataModle.setLowestPriceColor(ColorUtils.getColor(
									ansQuoteRealTimePacket.getMinDealPrice(), mStock.getPrevSettlementPrice()));
						} else {
							colligateHeadDataModle.setLowestPriceColor(ColorUtils.getColor(
									ansQuoteRealTimePacket.getMinDealPrice(), mStock.getPrevClosePrice()));
						}
					}
				}

				setChangeValue(ansQuoteRealTimePacket);
				invalidate();
			}
		});

	}

	/**
	 * Index figures: turnover is multiplied by 100 for kind 0 in market 4096 and by 1 otherwise,
	 * so 1.5e7 becomes 1.5e9 there. Turnover, the rise and fall counts and the volume text are
	 * stored so onResume can show them.
	 */
	public void setZhiShuVlaue(QuoteRealTimePacket quoteRealTimePacket) {
		int second = 1;
		CodeInfo codeInfo = mStock.getCodeInfo();
		if (codeInfo.getKind() == 0 && codeInfo.getMarket() == 4096) {
			second = 100;
		}
		float money = quoteRealTimePacket.getTotalAmountOfMoney() * second;
		changeVlaue1.setText(FormatUtils.formatBalance(money));
		long dealAmount = quoteRealTimePacket.getTotalDealAmount();
		changeVlaue2.setText(Tool.formatAmount(dealAmount * 1.0));
		changeVlaue3.setText(String.valueOf(quoteRealTimePacket.getRiseCount()));
		changeVlaue4.setText(String.valueOf(quoteRealTimePacket.getFallCount()));
		colligateHeadDataModle.setChengJiaoE(money);
		colligateHeadDataModle.setAmount(changeVlaue2.getText().toString());
		colligateHeadDataModle.setZhangJiaShu(quoteRealTimePacket.getRiseCount());
		colligateHeadDataModle.setDieJiaShu(quoteRealTimePacket.getFallCount());

	}

	/**
	 * Stock-like figures: volume is divided by the default hand size, with 0 or an HK index forced
	 * to 1 so the division is defined. 1234500 with a hand of 100 shows 12345; a non-positive
	 * result shows no_data.
	 */
	public void setStockValue(QuoteRealTimePacket quoteRealTimePacket) {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");

		int se = QuoteTool.getDefaultHand(quoteRealTimePacket.getCodeInfo());

		if (se == 0 || Tool.isHKIndex(mStock.getCodeType())) {
			se = 1;
		}
		long dealAmount = (quoteRealTimePacket.getTotalDealAmount()) / se;
		if (dealAmount > 0) {
			changeVlaue1.setText(Tool.numberToStringWithUnit("" + dealAmount, 2));
		} else {
			changeVlaue1.setText(getContext().getResources().getString(R.string.no_data));
		}
		// The packet derives the turnover rate from the capital cached in setFiledData, so that
		// call must come first.
		String hsl = quoteRealTimePacket.getChangedHand(capitalization);

		changeVlaue2.setText(hsl);
		float asset = 0.0f;
		// Ratio = price / per-share income, 20 / 0.5 = 40. In market 4096 it is scaled by
		// currentQuarter / 4, so quarter 2 gives 20. There, kind 3 or a zero product forces -1,
		// shown as "-1.00". Zero income shows "--".
		if (financePerIncome != 0.0f) {
			asset = mStock.getNewPrice() / financePerIncome;
			if( mStock.getCodeInfo().getMarket() == 4096)
			{
				asset = asset * (currentQuarter/4);
			}
			
			if(mStock.getCodeInfo().getMarket() == 4096
					&&(mStock.getCodeInfo().getKind() == 3 || 0.0f == financePerIncome * currentQuarter))
			{
				asset = -1;
			}
			changeVlaue3.setText(decimalFormat.format(asset));
		} else {
			changeVlaue3.setText("--");
		}
		// Market value = cached total capital times the new price, passed to formatBalance.
		String sz = FormatUtils.formatBalance(this.capitalizationTotal * mStock.getNewPrice());
		changeVlaue4.setText(sz);
		colligateHeadDataModle.setAmount(changeVlaue1.getText().toString());
		colligateHeadDataModle.setHuanShou(hsl);
		colligateHeadDataModle.setFinancePerIncome(financePerIncome);
		colligateHeadDataModle.setEarningsAtio(asset);
		colligateHeadDataModle.setCapitalization(capitalizationTotal);
	}

	/**
	 * HK index figures, which are not stored in the shared model. A zero hand is taken as 100 for
	 * turnover. Amplitude = (high - low) / previous close * 100, so 105, 95 and 100 give 10. The
	 * fourth slot always shows "--".
	 */
	public void setHKindex(QuoteRealTimePacket quoteRealTimePacket) {
		int hand = quoteRealTimePacket.getHand();
		if (hand == 0) {
			hand = 100;
		}
		// 成交额
		changeVlaue1.setText(FormatUtils.formatBalance(quoteRealTimePacket.getTotalAmountOfMoney() * hand));
		// 总市值
		String sz = Tool.formatAmount(this.capitalizationTotal * mStock.getNewPrice());

		// 振幅
		String zf = FormatUtils.formatPercent(((quoteRealTimePacket.getMaxDealPrice() - quoteRealTimePacket
				.getMinDealPrice()) / mStock.getPrevClosePrice()) * 100);
		changeVlaue2.setText(zf);
		// 总市值
		changeVlaue3.setText(sz);
		// 30天涨跌
		changeVlaue4.setText("--");

	}

	/**
	 * Futures figures. A zero settlement, zero previous settlement, zero open interest or a daily
	 * change text of "0.00" each shows "--" instead.
	 */
	public void setFutures(QuoteRealTimePacket quoteRealTimePacket) {
		DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(mStock.getCodeInfo());

		if (quoteRealTimePacket.getSettlementPrice() == 0.0f) {
			changeVlaue1.setText("--");
		} else {
			changeVlaue1.setText(df.format(quoteRealTimePacket.getSettlementPrice()));
		}
		if (quoteRealTimePacket.getPreSettlementPrice() == 0.0f) {
			changeVlaue2.setText("--");
		} else {
			changeVlaue2.setText(df.format(quoteRealTimePacket.getPreSettlementPrice()));
		}
		if (quoteRealTimePacket.getChiCangLiang() == 0) {
			changeVlaue3.setText("--");
		} else {
			changeVlaue3.setText(quoteRealTimePacket.getChiCangLiangStr());
		}
		if (quoteRealTimePacket.getDayUp().equals("0.00")) {
			changeVlaue4.setText("--");
		} else {
			changeVlaue4.setText(quoteRealTimePacket.getDayUp());
		}
	}

	/**
	 * Picks the value writer in the same order setChangeLabel picks labels: index, fund, HK (index
	 * or not), then futures, option, other. This keeps values under matching labels. A code that
	 * is an HK index outside the isHK test matches no branch, so nothing is written.
	 */
	public void setChangeValue(QuoteRealTimePacket quoteRealTimePacket) {
		if (Tool.isIndex(mStock.getCodeType())) {
			setZhiShuVlaue(quoteRealTimePacket);
		} else if (Tool.isFund(mStock.getCodeInfo())) {
			setStockValue(quoteRealTimePacket);
		} else if (Tool.isHK(mStock.getCodeInfo())) {
			if (Tool.isHKIndex(mStock.getCodeType())) {
				setHKindex(quoteRealTimePacket);
			} else {
				setStockValue(quoteRealTimePacket);
			}
		} else if (!Tool.isHKIndex(mStock.getCodeType())) {
			if (Tool.isFutures(mStock.getCodeType())) {
				setFutures(quoteRealTimePacket);
			} else if (Tool.isStockOption(mStock.getCodeType())) {
				setStockValue(quoteRealTimePacket);
			} else {
				setStockValue(quoteRealTimePacket);
			}
		}
	}

	/**
	 * Writes the four labels for the current kind using the same precedence as setChangeValue,
	 * except that HK-index codes outside isHK fall to the stock labels.
	 */
	public void setChangeLabel() {
		String[] label = null;
		if (Tool.isIndex(mStock.getCodeType())) {
			label = index_parm;
		} else if (Tool.isFund(mStock.getCodeInfo())) {
			label = stock_parm;
		} else if (Tool.isHK(mStock.getCodeInfo())) {
			if (Tool.isHKIndex(mStock.getCodeType())) {
				label = hk_index_parm;
			} else {
				label = hk_parm;
			}
		} else if (Tool.isFutures(mStock.getCodeType())) {
			label = futures_parm;
		} else if (Tool.isStockOption(mStock.getCodeType())) {
			label = option_parm;
		} else {
			label = stock_parm;
		}
		if (label != null) {
			changeLabel1.setText(label[0]);
			changeLabel2.setText(label[1]);
			changeLabel3.setText(label[2]);
			changeLabel4.setText(label[3]);
		}
	}

	/**
	 * Opens trading from the price tapped. Market 8192 (unless code type 9729) and market 16384
	 * only get a toast. Tool.isDouble keeps non-numeric texts such as "--" or no_data from opening
	 * anything.
	 */
	@Override
	public void onClick(View view) {
		if (mStock != null && view.getId() == R.id.TV_price_current) {
			if ((mStock.getCodeType() != 9729 && mStock.getCodeInfo().getMarket() == 8192)
					|| mStock.getCodeInfo().getMarket() == 16384) {
				Tool.showToast("不支持港股和期货交易");
			} else if (Tool.isDouble(((TextView) view).getText().toString())) {
				// Code type 9729 opens route "1-21-39" with the buy flag false and the tapped
				// price, unless a logged-in session is not a stock-type session.
				if (mStock.getCodeType() == 9729) {
					if (WinnerApplication.getInstance().getTradeConfig().isLogin()
							&& !WinnerApplication.getInstance().getTradeConfig().getCurrentSession().isStockType()) {
						Tool.showToast("请切换到普通交易账号,再重新操作");
					} else {
						Intent intent = new Intent();
						intent.putExtra("index", 1);
						intent.putExtra("stock_key", mStock);
						intent.putExtra("trade_is_buy_key", false);
						intent.putExtra("stock_price_key",
								Double.valueOf(((TextView) view).getText().toString()));
						com.wellebex.common.utils.ForwardUtils.openTradeActivity(getContext(), "1-21-39", intent);
					}
				} else {
					// Codes whose high byte masks to 7168 need menu "1-21-30" in the trade config
					// and a stock-type session. They open "1-21-30-3" as a buy without a price.
					// All others open the buy screen with the price, which needs the context to be
					// an Activity.
					if ((mStock.getCodeType() & 0xFF00) == 7168) {
						if (WinnerApplication.getInstance().getTradeSysConfig().getMenuName("1-21-30") == null) {
							Tool.showToast("本版本暂不支持股转交易");
						} else if (WinnerApplication.getInstance().getTradeConfig().isLogin()
								&& !WinnerApplication.getInstance().getTradeConfig().getCurrentSession().isStockType()) {
							Tool.showToast("请切换到普通交易账号,再重新操作");
						} else {
							Intent intent = new Intent();
							intent.putExtra("index", "2");
							intent.putExtra("stock_key", mStock);
							intent.putExtra("trade_is_buy_key", true);
							com.wellebex.common.utils.ForwardUtils.openTradeActivity(getContext(), "1-21-30-3", intent);
						}
					} else {
						ForwardUtils.openBuyStockActivity((Activity) getContext(), mStock, null, true, false,
								Double.valueOf(((TextView) view).getText().toString()));
					}
				}

			}
		}
	}

	/**
	 * Nothing is read from the Bundle variant; this header only updates from the packet overload.
	 */
	@Override
	public void setRealTimeData(Stock stock, Bundle extra) {
	}

	/**
	 * Appends the field ids this header needs to the caller's shared list; the answers come back
	 * through setFiledData. The kind 2 test is the same one setFiledData uses to pick which
	 * capital field to read.
	 */
	@Override
	public void addNeedRequestField(Stock stock, List<Byte> list) {

		list.add(Byte.valueOf((byte) 2));
		list.add(Byte.valueOf((byte) 3));
		list.add(Byte.valueOf((byte) 4));
		list.add(Byte.valueOf((byte) 5));
		list.add(Byte.valueOf((byte) 8));

		list.add(Byte.valueOf((byte) 41));
		list.add(Byte.valueOf((byte) 1));
		list.add(Byte.valueOf((byte) 77));

		if (stock.getCodeInfo().getKind() == 2) {// B股
			list.add(Byte.valueOf((byte) 12));
		} else {
			list.add(Byte.valueOf((byte) 14));
		}
		// Only market 4096 with kind 3 skips the last ids. Options request 117, and all other
		// codes request 40 and 7.
		if (stock.getCodeInfo().getMarket() != 4096 || stock.getCodeInfo().getKind() != 3) {
			if (Tool.isStockOption(stock.getCodeInfo().getCodeType())) {
				list.add(Byte.valueOf((byte) 117));
			} else {
				list.add(Byte.valueOf((byte) 40));
				list.add(Byte.valueOf((byte) 7));
			}
		}
	}

	/**
	 * Sets the label texts for the kind (futures and options use previous settlement), then the
	 * four changing labels. F10 clicks are wired only for codes that are not indexes, futures or
	 * options. The arrows show only when the shared list holds more than one stock.
	 */
	@Override
	public void setStock(Stock stock) {
		mStock = stock;
		if (Tool.isFutures(mStock.getCodeType())) {
			this.zuoShouLabel.setText("昨结");
			this.maxLabel.setText("涨停");
			this.minLabel.setText("跌停");
		} else {
			this.zuoShouLabel.setText(Tool.isStockOption(mStock.getCodeType()) ? "昨结" : "昨收");
			this.maxLabel.setText("最高");
			this.minLabel.setText("最低");
		}

		setChangeLabel();

		if (Tool.isIndex(mStock.getCodeType()) || Tool.isFutures(mStock.getCodeInfo())
				|| Tool.isStockOption(mStock.getCodeType())) {
			goF10.setVisibility(View.GONE);
		} else {
			headLayout.setOnClickListener(mTitleButtonOnClickListener);
			goF10.setOnClickListener(mTitleButtonOnClickListener);
		}

		List<Stock> mStockList = WinnerApplication.getInstance().getActivityShareData().getStockList();
		if (mStockList != null && mStockList.size() > 1 && mStock != null) {
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			stockNameTv.setText(mStock.getStockName());
		} else if (mStock != null) {
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			stockNameTv.setText(mStock.getStockName());
		}

		AutoPushUtil.registerAutoPush(this);
	}

	/**
	 * Does nothing until setCurrentActivity is called; the activity given there must be a
	 * StockDetailActivity, or the cast fails.
	 */
	public void setParentTitleBackGround(int color) {
		if (null != activity) {
			((StockDetailActivity) activity).setTitleBackGroud(color);
		}
	}

	/**
	 * The activity whose title bar follows the header colour set in setCurrentPrice.
	 */
	public void setCurrentActivity(Activity activity) {
		this.activity = activity;
	}
}

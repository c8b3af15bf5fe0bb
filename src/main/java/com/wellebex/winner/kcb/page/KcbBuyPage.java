/*
 * Buy order page for entrust prop "PFP". submit validates the form, then either places the order
 * at once or first runs the eligibility check. doSubmit builds the confirm packet from the form
 * fields and hands it to the pre-submit alert. queryEnableAmount sends a buyable-amount query, and
 * handleResponseData routes the 301 reply to the stock or margin handler, depending on the account
 * type. For stock accounts the amount is rounded down to whole lots. Both handlers store the alert
 * text and the delisting details that the response carries.
 */
package com.wellebex.winner.kcb.page;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.blocktrade.BlockTradeEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.kcb.R;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.biz.newstock.base.AbstractNewTradeStockEntrustPage;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;

/**
 * Buy stock page 买入股票页面
 * 
 */
public class KcbBuyPage extends AbstractNewTradeStockEntrustPage {
	/**
	 * Alert text from the latest buyable-amount reply, with every '#' turned into a line break.
	 */
	private String	alert_info;
	/**
	 * constructor.
	 * 
	 * @param context
	 * @param controller
	 */
	public KcbBuyPage(Context context, TabViewPagerController controller) {
		super(context, controller);
	}

	@Override
	protected void onCreate() {

		super.onCreate();

		// Set after super.onCreate, so this page always sends its orders as buy ("1").
		this.entrustBsType = "1";

		if (Tools.isHCED()) {
				mTradeNormalEntrustView.setMarketNormalExchageTv(false);
		}
	}

	@Override
	public boolean needCdrVaild() {
		// Returns true only when the is_support_cdr_trade parameter is exactly "0".
		return HsConfiguration.getInstance().getParamConfig().getConfig("is_support_cdr_trade").equals("0");
	}

	@Override
	protected boolean needStockOperation() {
		return true;
	}

	@Override
	protected void inflate() {
		inflate(getContext(), R.layout.kcb_trade_stock_buystock_page, this);
	}

	@Override
	protected void submit() {
		// Nothing happens if the form does not validate.
		if (mTradeNormalEntrustView.validate()) {
			if (Tools.isHCZQ()) {
				entrust();
			} else {
				String exchangeType = mTradeNormalEntrustView.getExchangeType();
				String stockAccount = mTradeNormalEntrustView.getStockAccount();
				String entrustProp = mTradeNormalEntrustView.getEntrustProp();
				String code = mTradeNormalEntrustView.getCode();

				StockInfomation stockInfo = new StockInfomation(true, code,
						exchangeType, stockAccount, entrustProp);
				// Trade type value 1 picks eligibility business kind "0224"; every other trade
				// type picks "0226".
				if (HsConfiguration.getInstance().getTradeConfig()
						.getCurrentSession().getTradeType().getTypeValue() == 1) {
					stockEligPrincipleProcess.setEnEligBusiKind("0224");
				} else {
					stockEligPrincipleProcess.setEnEligBusiKind("0226");
				}
				stockEligPrincipleProcess.start(stockInfo);
			}
		}

	}

	@Override
	public void entrust() {
		doSubmit();
	}

	private void doSubmit() {
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();

		// Stays null when the current session is not a stock session, so the pre-submit alert then
		// gets a null packet.
		BlockTradeEntrustConfirmPacket packet = null;

		if ( session.getTradeType().isStock()) {
			packet = new BlockTradeEntrustConfirmPacket();

			packet.setStockAccount(mTradeNormalEntrustView.getStockAccount());
			packet.setStockCode(mTradeNormalEntrustView.getCode());
			packet.setEntrustPrice(mTradeNormalEntrustView.getPrice());
			packet.setEntrustAmount(mTradeNormalEntrustView.getAmount());
			// market_flag, entrust prop "PFP", buy direction and both confirmation flags are fixed
			// values; only account, code, price, amount and exchange type come from the form.
			packet.setInfoByParam("market_flag", "1");
			packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
			packet.setEntrustProp("PFP");
			packet.setEntrustBs("1");
			packet.setConfirmFlag("1");
			packet.setInfoByParam("registe_sure_flag", "1");
		}
		showAlterBeforeTradeSubmit(packet);
	}

	@Override
	protected void queryEnableAmount(String price) {
		// Does nothing until a stock has been chosen.
		if (mStock != null) {
			String stockAccount = mTradeNormalEntrustView.getStockAccount();
			if (stockAccount == null || stockAccount.length() <= 0) {
				Tools.showToast("股东代码不存在!");
				return;
			}
			String entrustProp = mTradeNormalEntrustView.getEntrustProp();
			// With no entrust prop or PROP_VALUE_0, the query uses the typed price and stops
			// silently unless it is a float; with any other prop the price is replaced by "1".
			if (Tools.isTrimEmpty(entrustProp)
					|| Keys.PROP_VALUE_0.equals(entrustProp)) {
				if (Tools.isTrimEmpty(price) || !Tools.isFloat(price)) {
					return;
				}
				Keys.PROP_VALUE_0.toString();
			} else {
				price = "1";
			}

			// 发送可买数量查询请求
			EntrustPricePacket packet = new EntrustPricePacket();

			Session session = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession();
			// Trade type value 3 sends the query to subsystem 112.
			if (session != null
					&& session.getTradeType().getTypeValue() == 3) {
				packet.setSubSystemNo(112);
			}

			packet.setStockAccount(stockAccount);
			packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
			packet.setStockCode(mStock.getCode());
			packet.setEntrustPrice(price);
			packet.setEntrustProp("PFP");
			packet.setEntrustBs("1");

			// The reply comes back through mHandler and is handled in handleResponseData as
			// function 301.
			TradeRequestAPI.sendJYrequest(packet, mHandler);
		}
	}

	@Override
	protected boolean handleResponseData(INetworkEvent event) {
		boolean handler = false;

		if (event != null) {
			// Without a current session the event is reported as handled and nothing is updated.
			if (HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession() == null) {
				return true;
			}
			//普通股票交易可买查询返回值
			if (301 == event
					.getFunctionId()&&TradeAccountUtils.isStockTrade()) {
				EntrustPricePacket entrustPricePacket = new EntrustPricePacket(
						event.getMessageBody());
				alert_info = entrustPricePacket.getInfoByParam("alert_info");
				alert_info = alert_info.replace("#","\n");
				getDelistInfo(entrustPricePacket);
				processEnableAmountResults(entrustPricePacket);
				handler = true;
			//融资融券可买查询返回值
			}else if (301 == event.getFunctionId() 
					&& TradeAccountUtils.isMarginTrade()) {
				MarginEnabledAmountQuery marginEnabledAmountQuery;
				marginEnabledAmountQuery = new MarginEnabledAmountQuery(event.getMessageBody());
				alert_info = marginEnabledAmountQuery.getInfoByParam("alert_info");
				alert_info = alert_info.replace("#","\n");
				getDelistInfo(marginEnabledAmountQuery);
				processMarginEnableAmountResults(marginEnabledAmountQuery);
				handler = true;
			}
		}
		return handler;

	}

	@Override
	protected void onPriceReceived(String riseprice, String dropprice,
			String presentprice, String evenprice, String avgprice) {

	}

	/**
	 * 可买委托价查询
	 * 
	 * @param entrustPricePacket
	 */
	private void processEnableAmountResults(EntrustPricePacket entrustPricePacket) {
		// A non-empty error number other than "0" means failure: the error text is shown if there
		// is any, and the enable amount stays unchanged.
		if (!Tools.isTrimEmpty(entrustPricePacket.getErrorNum())
				&& !"0"
				.equals(entrustPricePacket.getErrorNum())) {
			if (!Tools.isTrimEmpty(entrustPricePacket.getErrorInfo())) {
				Tools.showToast(entrustPricePacket.getErrorInfo());
			}
		} else {
			String value = entrustPricePacket.getInfoByParam("amount_per_hand");
			String enable_amount = entrustPricePacket.getEnableAmount();
			// Rounds down to whole lots by integer division: an enable amount of 1234 with
			// amount_per_hand 100 gives 1234 / 100 * 100 = 1200. A missing per-hand value leaves
			// the amount as returned; a non-numeric one is read as 1, and a non-numeric amount as
			// 0.
			if (!Tools.isTrimEmpty(value)) {
				int amountHand = StringUtils.toInteger(value,
						1);
				enable_amount = String.valueOf(StringUtils.toLong(
						enable_amount, 0L)
						/ amountHand * amountHand);
			}
			mTradeNormalEntrustView.setEnableAmount(enable_amount);
		}
	}

	@Override
	protected void getDelistInfo(TablePacket tp) {
		// A null packet or one without rows leaves the earlier delisting fields as they were.
		if (tp == null || tp.getRowCount() <= 0) {
			return;
		}
		this.mStockPlate1 = tp.getInfoByParam("stock_plate");
		this.mDelistDate = tp.getInfoByParam("delist_date");
		this.mResidualDays = tp.getInfoByParam("residual_days");
		this.mWarningInfo = tp.getInfoByParam("warning_info");

	}
	
	/**
	 * Same error rule as for stock replies, but the margin enable amount is shown as returned,
	 * without lot rounding.
	 */
	private void processMarginEnableAmountResults(MarginEnabledAmountQuery marginEnabledAmountQuery) {
		if (!Tools.isTrimEmpty(marginEnabledAmountQuery.getErrorNo())
				&& !"0"
				.equals(marginEnabledAmountQuery.getErrorNo())) {
			if (!Tools.isTrimEmpty(marginEnabledAmountQuery.getErrorInfo())) {
				Tools.showToast(marginEnabledAmountQuery.getErrorInfo());
			}
		} else {
			mTradeNormalEntrustView.setEnableAmount(marginEnabledAmountQuery.getEnableAmount());
		}
		
	}
	
}

/*
 * Runs an eligibility check before an order is placed. start reads configuration and the session's
 * professional flag, then either calls the ContinueEntruest callback at once or sends a trade
 * request whose reply arrives in networkHandler. A reply to request 272 caches the professional
 * flag on the session, then either proceeds or calls sendEligRequest, which sends request 7762,
 * 300 or 431, each under 112 or 103 by session type. A reply to an eligibility request is turned
 * into a StockEligMode, which then leads to the order, a dialog, a notice or
 * HczqAppropriatenessMatchActivity; the activity gets this instance through a static field. start
 * must assign stockInfo before sendEligRequest or buildEligMode run, because both read it.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.SignInteraction;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * Holds state for one check at a time: the last reply is kept in eligMode and instrBatchNo, and
 * the flow continues from whichever reply arrives next.
 */
public final class HczqStockEligPrincipleProcess implements
		StockEligPrincipleProcessSerevice, SignInteraction {
	/**
	 * Set to "1" on the professional-flag path and by continueOrOpenMatch(true); other paths leave
	 * it unchanged, so it can still be null.
	 */
	private String registeSureFlag;
	private ContinueEntruest continueEntruest;
	private Context context;
	/**
	 * Assigned only in start when a check is needed; sendEligRequest and buildEligMode read it.
	 */
	private StockInfomation stockInfo;
	private StockEligMode eligMode; // 合格结果详情
	/**
	 * Taken from the last eligibility reply; when counter_type is 7, an empty value sends the
	 * order directly.
	 */
	private String instrBatchNo;

	public HczqStockEligPrincipleProcess(Context context,
			ContinueEntruest continueEntruest) {
		super();
		this.context = context;
		this.continueEntruest = continueEntruest;
	}

	/**
	 * Receives replies for every request this class sends. Ids 431, 300 and 7762 are eligibility
	 * replies, 272 is the professional-flag reply, and any other id is ignored.
	 */
	Handler networkHandler = new HsHandler() {
		public void hsHandleMessage(Message msg) {
			final INetworkEvent event = (INetworkEvent) msg.obj;
			if (event == null) {
				return;
			}
			if (event.getFunctionId() == 431
					|| event.getFunctionId() == 300
					|| event.getFunctionId() == 7762) {
				TablePacket packet = new TablePacket(event.getMessageBody());
				// 是否合格
				String eligFlag = packet.getInfoByParam("enable_flag");
				// 是否需要录音录像，1：需要
				String eligRecordFlag = packet.getInfoByParam("need_video_flag");
				// Built before the branches so the dialog, the activity (through getMode) and
				// checkEligPassed all see the same result.
				eligMode = buildEligMode(packet, event.getFunctionId());
				instrBatchNo = packet.getInfoByParam("instr_batch_no");
				// 柜台类型为7且没有指令批号时直接委托
				if (HsConfiguration.getInstance().getParamConfig()
						.getConfig("counter_type")
						.equals("7")
						&& TextUtils.isEmpty(instrBatchNo.trim())) {
					// When counter_type is 7 and the batch number is blank, the order proceeds
					// without looking at any flag, even if enable_flag is "0".
					entruest();
				} else if (eligFlag.equals("0")) {
					// With eligFlag false, confirming the dialog forwards to a configured page
					// rather than to the match activity.
					showStockLevelDialog(false, event.getFunctionId(),
							"\u91cd\u65b0\u8bc4\u6d4b", eligMode);
				} else if (eligRecordFlag.equals("1")) {
					// Only shows a fixed notice; nothing else is called, so the order does not go
					// ahead on this path.
					TradeDialogUtils.showSimpleDialog(context,
							"\u5c0a\u656c\u7684\u6295\u8d44\u8005\uff0c\u6b64\u4ea7\u54c1\u9700\u8981\u8fdb\u884c\u5f55\u97f3\u5f55\u50cf\uff0c\u8bf7\u60a8\u5230\u6211\u53f8\u5c31\u8fd1\u8425\u4e1a\u90e8\u73b0\u573a\u529e\u7406\uff01");
				} else {
					// 判断是否要进行风险测评
					if (event.getFunctionId() == 300
							|| event.getFunctionId() == 7762) {
						// Replies to both 300 and 7762 are checked as 300, so only the risk flag
						// decides. For example, elig_risk_flag "1" places the order with
						// registeSureFlag "1", while "0" opens the match activity.
						continueOrOpenMatch(checkEligPassed(300));
					} else {
						// For 431 all four flags must be non-"0". A pass opens the activity with
						// type 0; a fail shows the dialog with eligFlag true.
						if (checkEligPassed(event.getFunctionId())) {
							// The static reference must be set before startActivity so the
							// activity can call back into this instance.
							HczqAppropriatenessMatchActivity.stockEligPrincipleProcess = HczqStockEligPrincipleProcess.this;
							Intent intent = new Intent(context,
									HczqAppropriatenessMatchActivity.class);
							intent.putExtra("type", 0);
							((Activity) context).startActivity(intent);
						} else {
							showStockLevelDialog(true, event.getFunctionId(),
									"\u7ee7\u7eed\u4ea4\u6613", eligMode);
						}
					}
				}
			} else if (event.getFunctionId() == 272) {
				TablePacket packet = new TablePacket(event.getMessageBody());
				String prof_flag = packet.getInfoByParam("prof_flag");
				// Cached on the session so later calls to start skip request 272.
				HsConfiguration.getInstance().getTradeConfig()
						.getCurrentSession().setProfFlag(prof_flag);
				// "1" goes straight to the order; any other value, including empty, falls through
				// to the eligibility request.
				if (prof_flag.equals("1")) {
					registeSureFlag = "1";
					continueEntruest.goEntruest();
				} else {
					sendEligRequest();
				}
			}
		}

		// After base handling, a failed 272 request falls back to the eligibility request as
		// though the user were not professional; failed eligibility requests stop here.
		public void error(INetworkEvent event) {
			super.error(event);
			if (event.getFunctionId() == 272)
				sendEligRequest();
		}

		@Override
		public void errorResult() {
		}
	};

	/**
	 * is_elig_check "0" skips everything. Inside business also skips the check unless
	 * is_elig_check_inside is "1". For example, an inside order with is_elig_check_inside "0"
	 * calls entruest immediately.
	 */
	@Override
	public final void start(StockInfomation entruestStockInfo) {
		// 如果不需要合格检查直接进入交易
		if (HsConfiguration.getInstance().getParamConfig()
				.getConfig("is_elig_check").equals("0")) {
			entruest();
			return;
		}
		String checkInside = HsConfiguration.getInstance().getParamConfig()
				.getConfig("is_elig_check_inside");
		if (entruestStockInfo.isInside() && !checkInside.equals("1")) {
			entruest();
		} else {
			stockInfo = entruestStockInfo;
			String profFlag = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession().getProfFlag();
			// A cached flag that is null or empty triggers request 272; its reply picks up the
			// flow again in networkHandler.
			if (profFlag == null || TextUtils.isEmpty(profFlag)) {
				Session session = HsConfiguration.getInstance()
						.getTradeConfig().getCurrentSession();
				TablePacket packet = null;
				if (session.isMarginType()) {
					packet = new TablePacket(112,
							272);
				} else if (session.isStockType()) {
					packet = new TablePacket(103,
							272);
				}
				TradeRequestAPI.sendJYrequest(packet, networkHandler);
			} else {
				// "0" means not professional; any other non-empty cached value proceeds as
				// professional.
				if (profFlag.equals("0")) {
					sendEligRequest();
				} else {
					registeSureFlag = "1";
					continueEntruest.goEntruest();
				}
			}

		}

	}

	/**
	 * Inside business with exchange type G or S sends 7762, other inside business sends 300, and
	 * outside business sends 431. The request type is 112 for margin sessions and 103 for stock
	 * sessions.
	 */
	private void sendEligRequest() {
		TablePacket tablePacket = null;
		if (stockInfo.isInside()) {
			// The constant is the receiver, so a null exchange type simply fails the test.
			if ("G".equals(stockInfo.getExchangeType())
					|| "S".equals(stockInfo.getExchangeType())) {
				Session session = HsConfiguration.getInstance()
						.getTradeConfig().getCurrentSession();
				if (session.isMarginType()) {
					tablePacket = new TablePacket(
							112, 7762);
				} else if (session.isStockType()) {
					tablePacket = new TablePacket(
							103, 7762);
				}
				tablePacket.setInfoByParam("exchange_type",
						stockInfo.getExchangeType());
				tablePacket.setInfoByParam("stock_account",
						stockInfo.getStockAccount());
				tablePacket.setInfoByParam("stock_code",
						stockInfo.getStockCode());
				tablePacket.setInfoByParam("entrust_prop",
						stockInfo.getEntrustProp());
				// 7762 is sent through TradeRequestAPI, while 300 and 431 use RequestAPI.
				TradeRequestAPI.sendJYrequest(tablePacket, networkHandler);
			} else {
				Session session = HsConfiguration.getInstance()
						.getTradeConfig().getCurrentSession();
				if (session.isMarginType()) {
					tablePacket = new TablePacket(
							112,
							300);
					// Only margin sessions add entrust_bs and entrust_type to request 300.
					tablePacket.setInfoByParam("entrust_bs", stockInfo.getEntrustBs());
					tablePacket.setInfoByParam("entrust_type", stockInfo.getEntrustType());
				} else if (session.isStockType()) {
					tablePacket = new TablePacket(
							103,
							300);
				}

				tablePacket.setInfoByParam("exchange_type",
						stockInfo.getExchangeType());
				tablePacket.setInfoByParam("stock_account",
						stockInfo.getStockAccount());
				tablePacket.setInfoByParam("stock_code",
						stockInfo.getStockCode());
				tablePacket.setInfoByParam("entrust_prop",
						stockInfo.getEntrustProp());
				RequestAPI.sendJYrequest(tablePacket, networkHandler);
			}

		} else {
			Session session = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession();
			if (session.isStockType()) {
				tablePacket = new TablePacket(103,
						431);
			} else if (session.isMarginType()) {
				tablePacket = new TablePacket(
						112,
						431);
			}
			// The stockInfo type picks the key names: 0 sends stock_code and exchange_type, 1
			// sends fund_code and fund_company, and 2 sends prod_code and prodta_no. Any other
			// type sends no product fields.
			if (stockInfo.getType() == 0) {
				tablePacket.setInfoByParam("stock_code",
						stockInfo.getStockCode());
				tablePacket.setInfoByParam("exchange_type",
						stockInfo.getExchangeType());
			} else if (stockInfo.getType() == 1) {
				tablePacket.setInfoByParam("fund_code",
						stockInfo.getStockCode());
				tablePacket.setInfoByParam("fund_company",
						stockInfo.getFundCompany());
			} else if (stockInfo.getType() == 2) {
				tablePacket.setInfoByParam("prod_code",
						stockInfo.getStockCode());
				tablePacket.setInfoByParam("prodta_no",
						stockInfo.getProdtaNo());
			}
			RequestAPI.sendJYrequest(tablePacket, networkHandler);
		}

	}

	/**
	 * Does nothing in this implementation.
	 */
	@Override
	public final void setEnEligBusiKind(String type) {

	}

	/**
	 * Does nothing in this implementation.
	 */
	@Override
	public final void queryUserAge() {

	}

	// 是否继续交易或开始风险匹配
	public final void continueOrOpenMatch(boolean isContinue) {
		// true marks confirmation with "1" and places the order; false opens the match activity
		// with type 1 and isInside true.
		if (isContinue) {
			registeSureFlag = "1";
			entruest();
		} else {
			HczqAppropriatenessMatchActivity.stockEligPrincipleProcess = this;
			Intent intent = new Intent(context,
					HczqAppropriatenessMatchActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("isInside", true);
			((Activity) context).startActivity(intent);
		}
	}

	@Override
	public final String getRegisteSureFlag() {
		return registeSureFlag;
	}

	@Override
	public final StockInfomation getStockInfo() {
		return null;
	}

	// 判断是否通过
	public final boolean checkEligPassed(int functionId) {
		if (functionId == 431) {
			if (!eligMode.getDeficitRateFlag().equals("0")
					&& !eligMode.getInvestKindFlag().equals("0")
					&& !eligMode.getRiskFlag().equals("0")
					&& !eligMode.getTermFlag().equals("0")) {
				return true;
			}
			return false;
		} else {
			if (functionId == 300) {
				if (!eligMode.getRiskFlag().equals("0")) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	// 生成合格结果
	public final StockEligMode buildEligMode(TablePacket packet,
			int functionId) {
		StockEligMode mode = new StockEligMode();
		mode.setEntrustTypeName(stockInfo.getEntrustTypeName());
		mode.setExchangeType(packet.getInfoByParam("exchange_type"));

		mode.setDeficitRateFlag(packet.getInfoByParam(
				"elig_deficitrate_flag").trim().toString());
		mode.setInvestKindFlag(packet.getInfoByParam(
				"elig_investkind_flag").trim().toString());
		mode.setRiskFlag(packet.getInfoByParam("elig_risk_flag").trim()
				.toString());
		mode.setTermFlag(packet.getInfoByParam("elig_term_flag").trim()
				.toString());
		mode.setEnInvestKindTerm(TradeTools.getEnKindTerm(
				HsConfiguration.getInstance().getParamConfig()
						.getConfig("en_invest_kind"),
				packet.getInfoByParam("en_invest_kind")));
		mode.setEnInvestTerm(TradeTools.getEnKindTerm(HsConfiguration
				.getInstance().getParamConfig()
				.getConfig("en_invest_term"), packet
				.getInfoByParam("en_invest_term")));
		mode.setEnMaxDeficitRate(TradeTools.converToPercent(packet
				.getInfoByParam("en_maxdeficit_rate")));
		mode.setCorpRiskLevelName(packet
				.getInfoByParam("corp_risk_level_name").trim().toString());
		// Side effect: the investor's risk level name is also stored on the session as
		// client_risklevel_name.
		HsConfiguration
				.getInstance()
				.getTradeConfig()
				.getCurrentSession()
				.setUserInfoString(
						"client_risklevel_name",
						packet.getInfoByParam("corp_risk_level_name")
								.trim().toString());

		mode.setMaxDeficitRate(TradeTools.converToPercent(packet
				.getInfoByParam("max_deficit_rate")));
		// For 300 and 7762 the product risk name comes untrimmed from busi_risk_level_name; for
		// 431 it comes trimmed from prodrisk_level_name.
		if (functionId == 300
				|| functionId == 7762) {
			mode.setProdRiskLevelName(packet
					.getInfoByParam("busi_risk_level_name"));
		} else {
			mode.setProdRiskLevelName(packet
					.getInfoByParam("prodrisk_level_name").trim()
					.toString());
		}
		mode.setProdTerm(TradeTools.convertDate(packet
				.getInfoByParam("prod_term")));
		mode.setInvestTypeName(packet.getInfoByParam("invest_type_name")
				.trim().toString());

		mode.setFundName(packet.getInfoByParam("fund_name").trim()
				.toString());
		mode.setStockCode(stockInfo.getStockCode().trim().toString());
		mode.setStockName(packet.getInfoByParam("stock_name").trim()
				.toString());
		mode.setProdName(packet.getInfoByParam("prod_name").trim()
				.toString());
		return mode;
	}

	/**
	 * Returns the result of the last eligibility reply; null before any reply.
	 */
	public StockEligMode getMode() {
		return eligMode;
	}

	public String getInstrBatcNo() {
		return instrBatchNo;
	}

	/**
	 * The eligMode parameter hides the field. On confirm, eligFlag true opens the match activity
	 * with type 1 and no isInside extra; false forwards to page "1-21-4-27-1", titled by the
	 * configured item name for "1-21-5-16". Cancel does nothing.
	 */
	public final void showStockLevelDialog(final boolean eligFlag, int functionId,
			String title, StockEligMode eligMode) {
		TradeDialogUtils.createStockLevelDialog(context, eligFlag, functionId,
				title, eligMode, new TradeBtnCallBack() {
					public void callBack() {
						if (eligFlag) {
							HczqAppropriatenessMatchActivity.stockEligPrincipleProcess = HczqStockEligPrincipleProcess.this;
							Intent intent = new Intent(context,
									HczqAppropriatenessMatchActivity.class);
							intent.putExtra("type", 1);
							((Activity) context).startActivity(intent);
						} else {
							Intent intent = new Intent();
							intent.putExtra(
									"title",
									HsConfiguration
											.getInstance()
											.getTradeSysConfig()
											.getItemName(
													"1-21-5-16"));
							TradeForwardUtils.forward(context,
									"1-21-4-27-1",
									intent);
						}
					}

					public void cancleCallBack() {
					}
				});
	}

	@Override
	public final void queryPhone() {

	}

	/**
	 * Each path that places the order ends in goEntruest, either here or by a direct call.
	 */
	@Override
	public final void entruest() {
		continueEntruest.goEntruest();
	}

	/**
	 * Overwrites the value later returned by getRegisteSureFlag.
	 */
	public final void setRegisteSureFlag(String registeSureFlag) {
		this.registeSureFlag = registeSureFlag;
	}

}

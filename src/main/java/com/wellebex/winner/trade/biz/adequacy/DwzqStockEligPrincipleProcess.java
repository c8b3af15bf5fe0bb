/*
 * Runs the investor suitability check that sits between a trade request and placing the order, and
 * ends with continueEntruest.goEntruest() when the trade may go ahead. start reads configuration
 * switches and either continues at once or stores the product and sends request 300 for inside
 * products or 272 for outside ones. Each request is sent with mhandler, which branches on the
 * reply's function id and sends the next request: 272 leads to 431, a 300 or 431 reply builds the
 * shared StockEligMode, 127 feeds the agreement check, 28040 triggers 28033, and a 28033 reply
 * continues the trade. A mismatch opens DwzqAppropriatenessMatchActivity or a dialog instead, and
 * a separate SMS branch (415, 28458, 28038) continues once a phone code is accepted.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.DialogFactory;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * Acts as the click listener for the three buttons of the phone code dialog, and as the
 * StockEligPrincipleProcessSerevice that trading screens start with a StockInfomation.
 */
public class DwzqStockEligPrincipleProcess implements View.OnClickListener,
		StockEligPrincipleProcessSerevice {

	/**
	 * Must be an Activity, because it is cast to Activity whenever the match screen is launched.
	 */
	private Context mContext;
	/**
	 * Filled from instr_batch_no in 300, 431 and 28040 replies and sent back in the 28033
	 * confirmation.
	 */
	private String instrBatcNo;
	/**
	 * The phone code dialog built by showPhoneDialog; it is dismissed after a successful 28038
	 * reply or on cancel.
	 */
	private Dialog dialog;
	/**
	 * Views taken from the phone dialog layout; they are null until showPhoneDialog has run, so
	 * the 28458 and 28038 handlers and onClick depend on that dialog having been shown first.
	 */
	private EditText code;
	private LinearLayout phoneLayout;
	private TextView alertInfo;
	/**
	 * Phone number from the 415 reply, shown in the dialog and, masked, in the message after a
	 * code is sent.
	 */
	private String mobileTelephone;
	/**
	 * Eligibility flags and display texts from the latest 300 or 431 reply; isMatching, mark28040
	 * and initMathResultConfrim all read it.
	 */
	private StockEligMode model;
	/**
	 * Product risk level taken from prodrisk_level by initModel and exposed through
	 * getFundRiskLevel.
	 */
	private String fundRiskLevel;
	/**
	 * Compared with "1" in eligInsideComm to decide whether the agreement status is queried before
	 * matching.
	 */
	private String needRegisteFlag;
	/**
	 * Set to "1" once a 127 agreement reply has been handled, and read through getRegisteSureFlag.
	 */
	private String registeSureFlag;
	/**
	 * A 300 or 431 reply whose event id equals this value opens the match screen with type 0.
	 */
	private int noMatchSendId;
	/**
	 * Holds the request id returned by mark28033 when a 28040 reply arrives.
	 */
	private int insideSendId;
	/**
	 * Set from outside through setEnEligBusiKind and sent as en_elig_busi_kind in the 127 query.
	 */
	private String enEligBusiKind;
	private ContinueEntruest continueEntruest;
	/**
	 * The product under check, stored by start before any query; query300, queryFund431, initModel
	 * and mark28040 read it.
	 */
	private StockInfomation stockInfomation;
	/**
	 * Text of the risk assessment prompt; isShowRiskDialog overwrites it before the 272 handler
	 * shows it.
	 */
	private String messageStr = "尊敬的投资者\n，根据中国证监会投资者适当性管理的要求，您进行此类业务操作时需要具备有效的风险承受能力级别，请您进行风险承受能力评测";

	/**
	 * Single callback for every request in this class: the reply's function id selects the step
	 * that runs next.
	 */
	Handler mhandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {

			// A message without an INetworkEvent is ignored.
			INetworkEvent iNetworkEvent = (INetworkEvent) msg.obj;

			if (iNetworkEvent != null) {
				if (iNetworkEvent.getFunctionId() == 431
						|| iNetworkEvent.getFunctionId() == 300) {

					TablePacket tp = new TablePacket(
							iNetworkEvent.getMessageBody());
					String enableFlag = tp.getInfoByParam("enable_flag");
					String needVideoFlag = tp.getInfoByParam("need_video_flag");
					tp.getInfoByParam("risk_mark_flag");
					String subRiskFlag = tp.getInfoByParam("sub_risk_flag");
					// The model has to be rebuilt before isMatching below, which reads the field
					// rather than the packet.
					model = initModel(tp);

					instrBatcNo = tp.getInfoByParam("instr_batch_no");
					// 判断counterType， 7.0是双协议
					if (HsConfiguration.getInstance().getParamConfig()
							.getConfig("counter_type").equals("7")) {
						// 如果是双协议， 需要确定是不是新协议，或者说，确定是否需要发28040
						// 如果是7.0版本， Instr_batch_no又没返回值，所以不是新协议，执行直接交易
						if (TextUtils.isEmpty(instrBatcNo.trim())) {
							// 当不需要弹窗时，继续交易
							entruest();
							// Returning here skips the enable, video and match checks below, so
							// with counter type 7 and a blank batch number the trade continues
							// even when enable_flag is "0".
							return;
						}
					}

					// The order matters: a refused product stops first, then a product that needs
					// video, and only then is the match result looked at.
					if (enableFlag.equals("0")) {
						Tools.showSimpleDialog(mContext, "最低风险等级，不能买入 ");
					} else if (needVideoFlag.equals("1")) {
						Tools.showSimpleDialog(mContext,
								"尊敬的投资者，此产品需要进行录音录像，请您到我司就近营业部现场办理！");

					} else if (isMatching(iNetworkEvent.getFunctionId())) {

						// A matched inside product continues straight away, while a matched
						// outside product still goes through the match screen.
						if (stockInfomation.isInside()) {
							// 如果是内部，不需要弹窗，直接买入
							entruest();
						} else {
							// 如果是外部，需要风险匹配
							DwzqAppropriatenessMatchActivity.stockEligPrincipleProcess = DwzqStockEligPrincipleProcess.this;
							Intent intent = new Intent(mContext,
									DwzqAppropriatenessMatchActivity.class);
							// With no matching event id the intent carries no type extra at all.
							if (iNetworkEvent.getEventId() == noMatchSendId) {
								intent.putExtra("type", 0);
							}
							((Activity) mContext).startActivity(intent);

						}

					} else {
						// Even without a match, an inside product continues when sub_risk_flag is
						// "1"; every other case opens the match screen with type 1.
						if (stockInfomation.isInside()
								&& subRiskFlag.equals("1")) {// 内部产品且sub_risk_flag为1时，直接下一步
							entruest();
						} else {
							DwzqAppropriatenessMatchActivity.stockEligPrincipleProcess = DwzqStockEligPrincipleProcess.this;
							Intent intent = new Intent(mContext,
									DwzqAppropriatenessMatchActivity.class);
							intent.putExtra("type", 1);
							((Activity) mContext).startActivity(intent);

						}

					}

				} else if (iNetworkEvent.getFunctionId() == 28033) {
					// The 28033 confirmation reply is the last step of the matched chain and
					// places the trade.
					entruest();

				} else if (iNetworkEvent.getFunctionId() == 28040) {

					TablePacket tp = new TablePacket(
							iNetworkEvent.getMessageBody());
					// The batch number from 28040 replaces the one from the earlier reply before
					// the confirmation is sent.
					instrBatcNo = tp.getInfoByParam("instr_batch_no");
					// 需要执行确认匹配结果
					insideSendId = mark28033();
				} else if (iNetworkEvent.getFunctionId() == 272) {

					TablePacket tp = new TablePacket(
							iNetworkEvent.getMessageBody());
					// The 272 reply only decides whether the customer must take the risk
					// assessment first; otherwise the product query 431 follows.
					String corpRiskLevel = tp.getInfoByParam("corp_risk_level");// 客户风险等级
					// 得到有效标志, 需要弹窗
					String validFlag = tp.getInfoByParam("valid_flag");
					// When the dialog is shown the chain stops here, and neither button continues
					// the trade.
					if (isShowRiskDialog(corpRiskLevel, validFlag)) {
						TradeDialogUtils
								.showCommonSelectDialog(
										mContext,
										"提示",
										messageStr,
										"以后再说",
										new CommonSelectDialog.OnDialogClickListener() {

											@Override
											public void onClickListener(
													CommonSelectDialog dialog) {
												dialog.dismiss();
											}
										}, "现在就去", new CommonSelectDialog.OnDialogClickListener() {

											@Override
											public void onClickListener(
													CommonSelectDialog dialog) {
												// "Go now" forwards to the item path "1-21-4-27-1";
												// "Later" only closes the dialog.
												ForwardUtils.forward(mContext,
														"1-21-4-27-1");
												dialog.dismiss();
											}
										});

					} else {
						// Relies on stockInfomation stored by start before 272 was sent.
						queryFund431();
					}

				} else if (iNetworkEvent.getFunctionId() == 127) { // 查询是否签署协议返回

					TablePacket tp = new TablePacket(
							iNetworkEvent.getMessageBody());
					// Agreement status reply; sign turns it into a risk flag for eligInsideComm.
					sign(tp);
				} else if (iNetworkEvent.getFunctionId() == 28038) { // 验证短信验证码返回

					// A non-zero return code does nothing here, so the dialog stays open.
					if (iNetworkEvent.getReturnCode() == 0) {
						dialog.dismiss();
						entruest();
					}

				} else if (iNetworkEvent.getFunctionId() == 28458) {

					// Swaps the input row for a note showing the masked number that the code was
					// sent to.
					phoneLayout.setVisibility(View.GONE);
					alertInfo.setVisibility(View.VISIBLE);
					String phone = Tools.protectFormatPhone(mobileTelephone);
					alertInfo.setTextColor(ColorUtils.getColor(R.color._454545));	
					alertInfo.setText("验证码已经发送到您的手机" + phone);

				} else if (iNetworkEvent.getFunctionId() == 415) {

					TablePacket tp = new TablePacket(
							iNetworkEvent.getMessageBody());
					// The phone number has to be stored before showPhoneDialog, which writes it
					// into the dialog.
					mobileTelephone = tp.getInfoByParam("mobiletelephone");
					showPhoneDialog();

				}
			}

		}

		@Override
		public void errorResult() {
		}

		// Only a failed code check gets its own handling: the server's error text is shown in red
		// in place of the input row.
		@Override
		public void error(INetworkEvent networkEvent) {

			super.error(networkEvent);

			if (networkEvent.getFunctionId() == 28038) {
				alertInfo.setText(networkEvent.getErrorInfo());
				alertInfo.setVisibility(View.VISIBLE);
				phoneLayout.setVisibility(View.GONE);
				alertInfo.setTextColor(ColorUtils.getColor(R.color._f24957));
				
			}

		}
	};

	/**
	 * Nothing is queried here; work starts with start, and continueEntruest is called whenever the
	 * trade may proceed.
	 */
	public DwzqStockEligPrincipleProcess(Context context,
			ContinueEntruest continueEntruest) {
		this.mContext = context;
		this.continueEntruest = continueEntruest;

	}

	/**
	 * 条件说明 1.是否开启适当性匹配功能，否则直接继续交易
	 * 2.内部产品且未开启内部产品适当性匹配验证，直接继续交易
	 * 3.外部产品且未开启外部产品适当性匹配验证，直接继续交易
	 * 否则内部产品查询300，外部产品查询272
	 */
	@Override
	public void start(StockInfomation stockInfo) {
		// Any value other than "0" for is_elig_check turns the check on, while the inside and
		// outside switches below must be exactly "1". For example, an inside product with
		// is_elig_check "1" and is_elig_check_inside "0" continues the trade without a query.
		if (HsConfiguration.getInstance().getParamConfig()
				.getConfig("is_elig_check").equals("0")) {
				entruest();	
		} else {
			// 把投资者适当性匹配的关于内部和外部的配置经行操作
			String insideConfig = HsConfiguration.getInstance()
					.getParamConfig().getConfig("is_elig_check_inside");
			if (stockInfo.isInside() && !insideConfig.equals("1")) {
					entruest();
			} else {
				String outsideConfig = HsConfiguration.getInstance()
						.getParamConfig().getConfig("is_elig_check_outside");
				if (!stockInfo.isInside() && !outsideConfig.equals("1")) {
						entruest();
				} else {// 上面所有的条件不符合，才执行这段代码
					// Stored only on the query path, so it keeps the previous product when a trade
					// continues without checking.
					this.stockInfomation = stockInfo;
					if (stockInfo.isInside()) {
						query300();
					} else {
						query272();
					}
				}
			}

		}
	}

	/**
	 * Sends the customer risk level query with no business parameters; the packet header is 112
	 * for a margin session and 103 for a stock session.
	 */
	public void query272() {

		TablePacket tp = null;
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session.isMarginType()) {
			tp = new TablePacket(112, 272);
		} else if (session.isStockType()) {
			tp = new TablePacket(103, 272);
		}
		RequestAPI.sendJYrequest(tp, mhandler);
	}

	/**
	 * Sends the product eligibility query for the stored product, always as a buy (entrust_bs
	 * "1").
	 */
	public void query300() {

		TablePacket tp = null;
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session.isMarginType()) {
			tp = new TablePacket(112, 300);
		} else if (session.isStockType()) {
			tp = new TablePacket(103, 300);
		}
		tp.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
		tp.setInfoByParam("stock_account", stockInfomation
				.getStockAccount());
		tp.setInfoByParam("stock_code", stockInfomation.getStockCode());
		tp.setInfoByParam("entrust_prop", stockInfomation.getEntrustProp());
		tp.setInfoByParam("entrust_bs", "1");
		RequestAPI.sendJYrequest(tp, mhandler);
	}

	/**
	 * The identifying fields depend on stockInfomation.getType(): 0 sends stock code and exchange,
	 * 1 sends fund code and company, 2 sends product code and prodta_no, and any other type sends
	 * only the header.
	 */
	public void queryFund431() {

		TablePacket tp = null;
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session.isStockType()) {
			tp = new TablePacket(103, 431);
		} else if (session.isMarginType()) {
			tp = new TablePacket(112, 431);
		}

		if (stockInfomation.getType() == 0) {
			tp.setInfoByParam("stock_code", stockInfomation
					.getStockCode());
			tp.setInfoByParam("exchange_type", stockInfomation
					.getExchangeType());
		} else if (stockInfomation.getType() == 1) {
			tp.setInfoByParam("fund_code", stockInfomation
					.getStockCode());
			tp.setInfoByParam("fund_company", stockInfomation
					.getFundCompany());
		} else if(stockInfomation.getType() == 2){
			tp.setInfoByParam("prod_code", stockInfomation
					.getStockCode());
			tp.setInfoByParam("prodta_no", stockInfomation.getProdtaNo());
		}
		RequestAPI.sendJYrequest(tp, mhandler);

	}

	/**
	 * 是否弹窗
	 */
	public boolean isShowRiskDialog(String currentLevel, String validFlag) {
		// Returns true when the customer must be assessed first, and sets messageStr to match.
		// valid_flag "2" or a level below 11 gives the "needs a valid level" text, and "1" or "4"
		// gives the "expired" text. A blank level also shows the dialog, and so does a level that
		// is not a number, but in both cases messageStr keeps its previous text.
		boolean isShow = false;

		if (validFlag.equals("2")) {
			isShow = true;
			messageStr = "尊敬的投资者，根据中国证监会投资者适当性管理的要求，您进行此类业务操作时需要具备有效的风险承受能力级别，请您进行风险承受能力评测";
		} else if (validFlag.equals("1") || validFlag.equals("4")) {// 过期或者没测评的
			isShow = true;
			messageStr = "尊敬的投资者，根据中国证监会投资者适当性管理的要求，您的风险承受能力测评有效日期已经过期，请您重新进行风险承受能力评测。";
		} else if (!TextUtils.isEmpty(currentLevel.trim())) {

			try {

				// For example, valid_flag "0" with level "12" returns false so 431 is sent, while
				// level "10" returns true.
				if (Integer.parseInt(currentLevel.trim()) < 11) {
					isShow = true;

					messageStr = "尊敬的投资者，根据中国证监会投资者适当性管理的要求，您进行此类业务操作时需要具备有效的风险承受能力级别，请您进行风险承受能力评测";
				}
			} catch (Exception e) {
				isShow = true;
			}
		} else {
			// 没有风险等级时也弹窗
			isShow = true;
		}

		return isShow;
	}

	/**
	 * Handles the inside agreement and matching branch; riskFlag comes from sign as "1" for a
	 * signed agreement or "2" for an unsigned one.
	 */
	public void eligInsideComm(String riskFlag) {
		// 需要签订协议且标志为0时，查询签订协议
		if ("1".equals(needRegisteFlag) && riskFlag.equals("0")) {
			// 查询签订协议
			querySign();
		} else if (isMatching(300)) {// 风险承受能力和投资品种都匹配

			// Matched but not signed opens the match screen with type 0 and the inside marker; a
			// signed agreement goes straight to the 28040 risk flag request.
			if (riskFlag.equals("2")) {

				DwzqAppropriatenessMatchActivity.stockEligPrincipleProcess = this;
				Intent intent = new Intent(mContext, DwzqAppropriatenessMatchActivity.class);
				intent.putExtra("type", 0);
				intent.putExtra("isInside", "true");
				((Activity) mContext).startActivity(intent);

			} else {
				mark28040();
			}

		} else if (riskFlag.equals("0") || riskFlag.equals("1")) {
			// An unmatched product with flag "0" or "1" shows the level dialog, which can
			// continue, and passes continueFlag "0" so that its button sends 28040.
			showUnavailableMessage(true,
					300, "0",
					"继续交易", model);
		} else {

			// Any other flag with no match opens the match screen with type 1 and the inside
			// marker.
			DwzqAppropriatenessMatchActivity.stockEligPrincipleProcess = this;
			Intent intent = new Intent(mContext,
					DwzqAppropriatenessMatchActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("isInside", "true");
			((Activity) mContext).startActivity(intent);

		}
	}

	/**
	 * registed_flag "1" means signed; any other value, blank included, is handled as unsigned.
	 */
	public void sign(TablePacket tp) {
		// 返回1 是协议已经签了 ，0是没有签
		String isSiged = tp.getInfoByParam("registed_flag");
		// Marked before branching, so the flag reads "1" once any 127 reply has been processed,
		// whatever its result.
		registeSureFlag = "1";
		if (isSiged.equals("1")) {
			eligInsideComm("1");
		} else {
			// 没有签，就进行风险匹配
			eligInsideComm("2");
		}

	}

	/**
	 * Needs model to be built first, because isMatching(300) decides the elig_risk_flag that is
	 * sent.
	 */
	public void querySign() { // 查询签订协议标志
		TablePacket tp = null;
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session.isStockType()) {
			tp = new TablePacket(103, 127);
		} else if (session.isMarginType()) {
			tp = new TablePacket(112, 127);
		}
		tp.setInfoByParam("en_elig_busi_kind", getEnEligBusiKind());

		if (isMatching(300)) {
			tp.setInfoByParam("elig_risk_flag", "1");
		} else {
			tp.setInfoByParam("elig_risk_flag", "0");
		}
		RequestAPI.sendJYrequest(tp, mhandler);
	}

	/**
	 * Null until a 127 reply has been handled, then "1".
	 */
	@Override
	public String getRegisteSureFlag() {
		return registeSureFlag;
	}

	/**
	 * 判断返回结果是否匹配
	 */
	public boolean isMatching(int functionid) {

		// For 431 all four flags must be something other than "0"; for 300 only the investment
		// kind and risk flags count. Any other id returns false, and a blank flag counts as
		// matched because only "0" fails.
		boolean isMatching = false;
		if (functionid == 431) {

			if (!model.getDeficitRateFlag().equals("0")
					&& !model.getInvestKindFlag().equals("0")
					&& !model.getRiskFlag().equals("0")
					&& !model.getTermFlag().equals("0")) {

				isMatching = true;
			}

		} else if (functionid == 300) {

			if (!model.getInvestKindFlag().equals("0")
					&& !model.getRiskFlag().equals("0")) {
				isMatching = true;

			}
		}

		return isMatching;
	}

	/**
	 * Builds a fresh model from a 300 or 431 reply; the kind, term and deficit codes are turned
	 * into text through TradeTools with dictionaries taken from configuration.
	 */
	public StockEligMode initModel(TablePacket tp) {
		StockEligMode model = new StockEligMode();
		// 负债比例标志
		model.setDeficitRateFlag(tp
				.getInfoByParam("elig_deficitrate_flag"));
		// 投资品种标志
		model.setInvestKindFlag(tp
				.getInfoByParam("elig_investkind_flag"));
		// 风险承受能力标志
		model.setRiskFlag(tp.getInfoByParam("elig_risk_flag"));
		// 期限标识
		model.setTermFlag(tp.getInfoByParam("elig_term_flag"));
		// 客户投资品种
		String remark = HsConfiguration.getInstance().getParamConfig()
				.getConfig("invest_kind_dingdian");
		// Kind and deficit values use the counter 7 lookup, while both term values use
		// getEnKindTerm.
		model.setEnInvestKindTerm(TradeTools.getEnKindTermByCounter7(remark,
				tp.getInfoByParam("en_invest_kind")));
		// 投资品种名字
		model.setInvestTypeName(TradeTools.getEnKindTermByCounter7(remark, tp
				.getInfoByParam("finance_type")));
		// 客户投资期限
		String investTermDingDian = HsConfiguration.getInstance()
				.getParamConfig()
				.getConfig("invest_term_dingdian");
		model.setEnInvestTerm(TradeTools.getEnKindTerm(investTermDingDian, tp
				.getInfoByParam("en_invest_term")));
		// 产品期限
		model.setProdTerm(TradeTools.getEnKindTerm(investTermDingDian, tp
				.getInfoByParam("prod_term")));
		// 客户最大亏损率
		String dingdian = HsConfiguration.getInstance().getParamConfig()
				.getConfig("invest_deficit_dingdian");
		model.setEnMaxDeficitRate(TradeTools.getEnKindTermByCounter7(dingdian,
				tp.getInfoByParam("en_maxdeficit_rate")));
		model.setMaxDeficitRate(TradeTools.getEnKindTermByCounter7(dingdian,
				tp.getInfoByParam("max_deficit_rate")));
		// 客户风险等级名字
		model.setCorpRiskLevelName(tp
				.getInfoByParam("corp_risk_level_name"));
		// 基金产品的风险等级名字
		if (tp.getFunctionId() == 300) {
			// The product risk level name comes from busi_risk_level_name for 300 and from
			// prodrisk_level_name for every other function id.
			model.setProdRiskLevelName(tp
					.getInfoByParam("busi_risk_level_name"));

		} else {
			model.setProdRiskLevelName(tp
					.getInfoByParam("prodrisk_level_name"));
		}
		// 基金产品的风险等级
		fundRiskLevel = tp.getInfoByParam("prodrisk_level");
		// 基金名字
		model.setFundName(tp.getInfoByParam("fund_name"));
		// The stock code comes from the stored product, not from the reply.
		model.setStockCode(stockInfomation.getStockCode()); // 股票代码
		model.setStockName(tp.getInfoByParam("stock_name")); // 股票名字
		model.setProdName(tp.getInfoByParam("prod_name"));

		// These overwrite the fund, stock and product names just read from the reply, so all three
		// end up as the stored product's name.
		model.setFundName(stockInfomation.getStockName());
		model.setStockName(stockInfomation.getStockName());
		model.setProdName(stockInfomation.getStockName());
		return model;
	}

	public StockEligMode getMode() {
		return model;
	}

	public String getInstrBatcNo() {
		return instrBatcNo;
	}

	public String getFundRiskLevel() {
		return fundRiskLevel;
	}

	/**
	 * Shows the level mismatch dialog. Its confirm button either opens the match screen with type
	 * 1 (empty continueFlag), sends 28040 (non-empty continueFlag), or, when canContinue is false,
	 * forwards to the assessment item.
	 */
	public void showUnavailableMessage(final boolean canContinue, int type,
			final String continueFlag, String leftBtnStr,
			StockEligMode stockEligMode) {
		TradeDialogUtils.createStockLevelDialog(mContext, canContinue, type,
				leftBtnStr, stockEligMode, new TradeBtnCallBack() {

					@Override
					public void cancleCallBack() {

					}

					@Override
					public void callBack() {
						// Cancel does nothing, so closing the dialog ends the check without
						// continuing the trade.
						if (canContinue) {
							// 放入在交易处理

							if (TextUtils.isEmpty(continueFlag)) {
								DwzqAppropriatenessMatchActivity.stockEligPrincipleProcess = DwzqStockEligPrincipleProcess.this;
								Intent intent = new Intent(mContext,
										DwzqAppropriatenessMatchActivity.class);
								intent.putExtra("type", 1);
								((Activity) mContext).startActivity(intent);

							} else {
								mark28040();
							}
						} else {

							Intent intent = new Intent();
							intent.putExtra("title",
									HsConfiguration
											.getInstance()
											.getTradeSysConfig()
											.getItemName("1-21-5-16"));
							ForwardUtils.forward(mContext,
									"1-21-4-27-1");

						}

					}
				});
	}

	/**
	 * Sends the four eligibility flags of the current model with the product's exchange and code;
	 * its reply leads to 28033.
	 */
	public void mark28040() { // 发送风险提醒标志
		TablePacket tp = null;
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session.isStockType()) {
			tp = new TablePacket(103, 28040);
		} else if (session.isMarginType()) {
			tp = new TablePacket(112, 28040);
		}
		tp.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
		tp.setInfoByParam("stock_code", stockInfomation.getStockCode());
		tp.setInfoByParam("elig_risk_flag", model.getRiskFlag());
		tp.setInfoByParam("elig_investkind_flag", model.getInvestKindFlag());
		tp.setInfoByParam("elig_term_flag", model.getTermFlag());
		tp.setInfoByParam("elig_deficitrate_flag", model.getDeficitRateFlag());
		RequestAPI.sendJYrequest(tp, mhandler);
	}

	/**
	 * The single exit that lets the caller place the trade.
	 */
	public void entruest() {
		continueEntruest.goEntruest();
	}

	/**
	 * Sends the confirmation with the batch number and the filled text from initMathResultConfrim;
	 * the returned value is the id handed back by RequestAPI.sendJYrequest.
	 */
	public int mark28033() { // 发送确认匹配结果

		TablePacket tp = null;
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session.isStockType()) {
			tp = new TablePacket(103, 28033);
		} else if (session.isMarginType()) {
			tp = new TablePacket(112, 28033);
		}
		tp.setInfoByParam("instr_batch_no", instrBatcNo);
		tp.setInfoByParam("oper_info",
				initMathResultConfrim("appropriateness_principle_result_confirm"));
		return RequestAPI.sendJYrequest(tp, mhandler);
	}

	/**
	 * 初始化后台返回的匹配结果确认
	 */
	public String initMathResultConfrim(String instr) {
		// Fills a configured template by replacing each {placeholder} with model values. An empty
		// value becomes "空", and each per-item result reads "匹配" only when its flag is exactly
		// "1". If model is null the template comes back unchanged.
		String instruction = HsConfiguration.getInstance().getParamConfig()
				.getConfig(instr);
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (null != model) {
			instruction = instruction.replace("{stock_name}",
					model.getStockName());
			instruction = instruction.replace("{stock_code}",
					model.getStockCode());
			// Without a session the user name and fund account placeholders stay in the text.
			if (session != null) {
				instruction = instruction.replace("{user_name}",
						session.getUserName());
				instruction = instruction.replace("{fund_account}",
						session.getFundAccount());
			}

			instruction = instruction
					.replace(
							"{prodrisk_level_name}",
							TextUtils.isEmpty(model.getProdRiskLevelName()) ? "空"
									: model.getProdRiskLevelName());
			instruction = instruction
					.replace(
							"{corp_risk_level_name}",
							TextUtils.isEmpty(model.getCorpRiskLevelName()) ? "空"
									: model.getCorpRiskLevelName());

			// A failed risk match also adds a warning about losses beyond the customer's capacity,
			// which the other items don't.
			if (model.getRiskFlag().equals("1")) {
				instruction = instruction.replace("{risk_level_match_result}",
						"匹配");
			} else {
				instruction = instruction.replace("{risk_level_match_result}",
						"不匹配， 该项投资可能导致高出您/贵机构自身承受能力的损失。");
			}

			instruction = instruction.replace("{prod_term}", TextUtils
					.isEmpty(model.getProdTerm()) ? "空" : model.getProdTerm());
			instruction = instruction.replace("{en_invest_term}", TextUtils
					.isEmpty(model.getEnInvestTerm()) ? "空" : model
					.getEnInvestTerm());

			if (model.getTermFlag().equals("1")) {
				instruction = instruction.replace("{term_match_result}", "匹配");
			} else {
				instruction = instruction.replace("{term_match_result}", "不匹配");
			}
			instruction = instruction
					.replace(
							"{finance_type_name}",
							TextUtils.isEmpty(model.getInvestTypeName()) ? "空"
									: model.getInvestTypeName());
			instruction = instruction.replace("{en_invest_kind}", TextUtils
					.isEmpty(model.getEnInvestKindTerm()) ? "空" : model
					.getEnInvestKindTerm());
			if (model.getInvestKindFlag().equals("1")) {
				instruction = instruction
						.replace("{kind_match_result}", "匹配");
			} else {
				instruction = instruction
						.replace("{kind_match_result}", "不匹配");
			}
			instruction = instruction.replace("{max_deficit_rate}", TextUtils
					.isEmpty(model.getMaxDeficitRate()) ? "空" : model
					.getMaxDeficitRate());
			instruction = instruction.replace("{en_maxdeficit_rate}",
					TextUtils.isEmpty(model.getEnMaxDeficitRate()) ? "空"
							: model.getEnMaxDeficitRate());
			if (model.getDeficitRateFlag().equals("1")) {
				instruction = instruction.replace("{deficit_rate_match_result}",
						"匹配");
			} else {
				instruction = instruction.replace("{deficit_rate_match_result}",
						"不匹配");
			}

			// The overall result needs all four flags equal to "1", which is stricter than
			// isMatching, where any value but "0" passes. A flag of "2" therefore passes
			// isMatching but is shown here as "不匹配".
			if (model.getDeficitRateFlag().equals("1")
					&& model.getRiskFlag().equals("1")
					&& model.getTermFlag().equals("1")
					&& model.getInvestKindFlag().equals("1")) {
				instruction = instruction.replace("{match_result}", "匹配");
			} else {
				instruction = instruction.replace("{match_result}", "不匹配");

			}

		}
		return instruction;
	}

	/**
	 * Builds the phone dialog and keeps its views in fields for onClick and the 28458 and 28038
	 * handlers; each call inflates a new layout and replaces those references.
	 */
	public void showPhoneDialog() {
		DialogFactory.Param param = new DialogFactory.Param();
		// The dialog is the screen width less 50dp, centred.
		param.width = Tools.getWidth() - Tools.dpToPx(50.0F);
		param.gravity = Gravity.CENTER;
		param.contentView = LayoutInflater.from(mContext).inflate(
				R.layout.phone_edit_layout, null);
		TextView phone = (TextView) param.contentView
				.findViewById(R.id.phone_num);
		phone.setText(mobileTelephone);

		Button getCode = (Button) param.contentView.findViewById(R.id.get_code);
		Button checkCode = (Button) param.contentView
				.findViewById(R.id.check_verification_Code);
		Button cancelBtn = (Button) param.contentView
				.findViewById(R.id.cancel_btn);
		code = (EditText) param.contentView.findViewById(R.id.code_num);
		phoneLayout = (LinearLayout) param.contentView
				.findViewById(R.id.phone_layout);
		alertInfo = (TextView) param.contentView.findViewById(R.id.alert_info);

		getCode.setOnClickListener(this);
		checkCode.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		dialog = DialogFactory.create(mContext, param);
		dialog.show();
	}

	/**
	 * Dispatches the three dialog buttons by view id: request a code, check the code, or close the
	 * dialog.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.get_code) { // 获取验证码

			phoneLayout.setVisibility(View.VISIBLE);
			alertInfo.setVisibility(View.GONE);
			phoneVerificationCode((Button) view);

		} else if (view.getId() == R.id.check_verification_Code) { // 验证

			checkVerificationCode();

		} else if (view.getId() == R.id.cancel_btn) { // 取消

			dialog.dismiss();

		}

	}

	/**
	 * Protects the button for the configured time, then asks for an SMS code with business name
	 * "001"; the reply is shown by the 28458 handler.
	 */
	public void phoneVerificationCode(Button getCode) {
		String protectTimeStr = HsConfiguration.getInstance().getParamConfig()
				.getConfig("reg_protect_time");
		// An empty, non-numeric or "0" setting falls back to 30; for example "60" gives 60 and
		// "abc" gives 30.
		int protectTime = Tools.isEmpty(protectTimeStr)
				|| !Tools.isNum(protectTimeStr) || protectTimeStr.equals("0") ? 30
				: Integer.parseInt(protectTimeStr);
		ItemUtils.protectView(getCode, protectTime, true);

		TablePacket tp = null;
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session.isStockType()) {
			tp = new TablePacket(103, 28458);
		} else if (session.isMarginType()) {
			tp = new TablePacket(112, 28458);
		}
		tp.setInfoByParam("sms_busin_name", "001");
		RequestAPI.sendJYrequest(tp, mhandler);
	}

	/**
	 * Asks for the customer's phone number; its 415 reply opens the phone dialog.
	 */
	public void queryPhone() {
		Session session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		TablePacket tp = null;
		if (session.isStockType()) {
			tp = new TablePacket(103, 415);
		} else if (session.isMarginType()) {
			tp = new TablePacket(112, 415);
		}
		RequestAPI.sendJYrequest(tp, mhandler);
	}

	/**
	 * Clears any earlier message before checking; only a blank code is refused locally, and the
	 * code is sent exactly as typed.
	 */
	public void checkVerificationCode() {
		phoneLayout.setVisibility(View.VISIBLE);
		alertInfo.setVisibility(View.GONE);
		String veriCode = code.getText().toString();
		if (TextUtils.isEmpty(veriCode.trim())) {
			Tools.showToast("验证码输入不正确！");
		} else {
			TablePacket tp = null;
			Session session = HsConfiguration.getInstance().getTradeConfig()
					.getCurrentSession();
			if (session.isStockType()) {
				tp = new TablePacket(103, 28038);
			} else if (session.isMarginType()) {
				tp = new TablePacket(112, 28038);
			}
			tp.setInfoByParam("auth_check_code", veriCode);
			RequestAPI.sendJYrequest(tp, mhandler);
		}

	}

	public String getEnEligBusiKind() {
		return enEligBusiKind;
	}

	public StockInfomation getStockInfomation() {
		return stockInfomation;
	}

	/**
	 * Must be called before querySign for en_elig_busi_kind to carry a value.
	 */
	@Override
	public void setEnEligBusiKind(String enEligBusiKind) {
		this.enEligBusiKind = enEligBusiKind;
	}

	/**
	 * Left empty, so asking for the user's age does nothing here.
	 */
	@Override
	public void queryUserAge() {
	}

}

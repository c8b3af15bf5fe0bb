/*
 * Decides whether a stock order may go ahead after a suitability check. It then either proceeds
 * through ContinueEntruest.goEntruest or shows match screens, mismatch screens and dialogs. start
 * reads config flags and the session's prof flag, then sends query 272, 300 or 431 through
 * TradeRequestAPI. Every reply comes back to the one mhandler, which dispatches on function id and
 * chains the next request: 272 to 300/431, 300 to 127 or 28040, 28040 to 28033, and 415 to the
 * phone dialog with 28458/28038. Fields carry state between replies, so later steps depend on
 * earlier replies having filled them. Before each AppropriatenessMatchActivity launch, the
 * instance is stored in that activity's static field.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.annotation.SuppressLint;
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
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.DialogFactory;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.SignInteraction;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

/**
 * 
 * 类描述：股票委托适当性相关处理器
 * 创建类名：StockEligPrincipleProcess
 */
public class StockEligPrincipleProcess implements View.OnClickListener, StockEligPrincipleProcessSerevice ,SignInteraction {
	
	/**
	 * Set by start only on the checking path; the queries, initModel and the later packets read
	 * it.
	 */
	private StockInfomation stockInfomation;
	/**
	 * Built from each 431/300 reply; isMatching, mark28040, getOperInfo and the dialogs all read
	 * this last reply's flags.
	 */
	private StockEligMode model;
	/**
	 * Filled from the 431/300 reply and overwritten by the 28040 reply; mark28033 sends it.
	 */
	private String instrBatcNo;
	/**
	 * Callback that lets the order proceed; entruest and several shortcut paths call it.
	 */
	private ContinueEntruest continueEntruest;
	/**
	 * Event id returned by the 28033 request sent after a 28040 reply; 28033 replies are compared
	 * against it.
	 */
	private int insideSendId;
	private int noMatchSendId;
	private Context mContext;
	private Session session;
	/**
	 * Supplied from outside through setEnEligBusiKind and sent with the 127 signing query.
	 */
	private String enEligBusiKind;
	/**
	 * Phone number from the 415 reply; shown in the phone dialog and masked in the code-sent
	 * message.
	 */
	private String mobileTelephone;
	/**
	 * The dialog and its views are assigned in showPhoneDialog, and the 28038/28458 handler
	 * branches use them, so those replies expect the dialog to have been shown.
	 */
	private Dialog dialog;
	private EditText code;
	/**
	 * Set only by the 272 reply and read in the mismatch branch under isSCZQ.
	 */
	private String min_rank_flag;
	/**
	 * Set to "1" in sign whichever way registed_flag comes back, and exposed through
	 * getRegisteSureFlag.
	 */
	private String registeSureFlag;
	/**
	 * Taken from the 300 reply; "1" makes the inside-product flow run the 127 signing query first.
	 */
	private String needRegisteFlag;
	private LinearLayout phoneLayout;
	private TextView alertInfo;

	public StockEligPrincipleProcess() {
	}
	/**
	 * Both arguments are required for the order flow, because the activity launches cast mContext
	 * to Activity.
	 */
	public StockEligPrincipleProcess(Context mContext, ContinueEntruest continueEntruest) {
		this.mContext = mContext;
		this.continueEntruest = continueEntruest;
	}

	/**
	 * Decision example: is_elig_check "1", a product that is not inside, and session prof flag "0"
	 * lead to queryFund431. Prof flag "1" proceeds at once, and an empty prof flag sends 272
	 * first.
	 */
	public void start(StockInfomation stockInfomation) {
		String is_elig_check = HsConfiguration.getInstance().getParamConfig().getConfig("is_elig_check");
		// With the global check switched off, no query is sent.
		if (!is_elig_check.equals("1")) {
			entruest();
		} else {
			// 内部产品是否需要进行适当性检查
			String is_elig_check_inside = HsConfiguration.getInstance().getParamConfig().getConfig("is_elig_check_inside");
			// Inside products skip the check unless is_elig_check_inside is also "1".
			if (stockInfomation.isInside()
					&& !is_elig_check_inside.equals("1")) {
				entruest();
			} else {
				// Under isSCZQ, an empty corporate risk level on the session skips the check and
				// proceeds.
				if (Tools.isSCZQ()) {
					String corpRiskLevel = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getCorpRiskLevel();
					try {
						if (Tools.isEmpty(corpRiskLevel)) {
							continueEntruest.goEntruest();
							return;
						}
					} catch (NumberFormatException e) {
						continueEntruest.goEntruest();
						return;
					}
				}
				// Stored before any query, because the query builders and the reply handler read
				// it.
				this.stockInfomation = stockInfomation;
				String profFlag = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getProfFlag();
				// An unknown prof flag, or any isSCZQ case, asks 272 for it; the 272 reply then
				// makes the same choice as below.
				if (profFlag == null || TextUtils.isEmpty(profFlag) || Tools.isSCZQ()) {
					query272();
					return;
				}
				// "0" marks an ordinary investor, who is checked with 300 for inside products and
				// 431 otherwise; any other value proceeds.
				if (profFlag.equals("0")) {
					// 普通投资者进行适当性校验
					if (stockInfomation.isInside()) {
						query300();
					} else {
						queryFund431();
					}
				} else {
					continueEntruest.goEntruest();
				}
				
			}

		}
	}
	
	private void query272() {
		TablePacket packet = null;
		Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (currentSession.isMarginType()) {
			// A margin session uses system 112 and a stock session uses 103; the other request
			// builders below follow the same pattern.
			packet = new TablePacket(112,272);
		}else if (currentSession.isStockType()) {
			packet = new TablePacket(103,272);
		}
		TradeRequestAPI.sendJYrequest(packet, mhandler);
	}
	
	private void query300() {
		TablePacket packet = null;
		Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (currentSession.isMarginType()) {
			packet = new TablePacket(112,300);
		}else if (currentSession.isStockType()) {
			packet = new TablePacket(103,300);
		}
		// Identifies the inside product by exchange, account, code and entrust property.
		packet.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
		packet.setInfoByParam("stock_account", stockInfomation.getStockAccount());
		packet.setInfoByParam("stock_code", stockInfomation.getStockCode());
		packet.setInfoByParam("entrust_prop", stockInfomation.getEntrustProp());

		TradeRequestAPI.sendJYrequest(packet, mhandler);
	}

	/**
	 * 
	 * 方法描述：基金适当性查询
	 * @see StockEligPrincipleProcess
	 */
	private void queryFund431() {
		TablePacket packet = null;
		Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (currentSession.isStockType()) {
			packet = new TablePacket(103,431);
		} else if (currentSession.isMarginType()) {
			packet = new TablePacket(112,431);
		}
		// Type 0 identifies the product by stock code and exchange, type 1 by fund code and
		// company, and type 2 by product code and TA number.
		if (stockInfomation.getType() == 0) {
			packet.setInfoByParam("stock_code", stockInfomation.getStockCode());
			packet.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
		} else if (stockInfomation.getType() == 1) {
			packet.setInfoByParam("fund_code", stockInfomation.getStockCode());
			packet.setInfoByParam("fund_company", stockInfomation.getFundCompany());
		}else if (stockInfomation.getType() ==2) {
			packet.setInfoByParam("prod_code", stockInfomation.getStockCode());
			packet.setInfoByParam("prodta_no", stockInfomation.getProdtaNo());
		}
		TradeRequestAPI.sendJYrequest(packet, mhandler);
	}
	
	/**
	 * First entered with "0" from the 300 reply. If signing is required, querySign runs and its
	 * reply re-enters through sign with "1" (signed) or "2" (not signed). Trace: needRegisteFlag
	 * "1" and registed_flag "1" give matched leading to mark28040 and unmatched leading to the
	 * continue dialog. registed_flag "2" gives matched leading to activity type 0 and unmatched
	 * leading to activity type 1.
	 */
	private void eligInsideComm(String registeFlag) {
		if (needRegisteFlag.equals("1") && registeFlag.equals("0")) {
			querySign();
		}else {
			if (isMatching(300)) {// 匹配
				if (registeFlag.equals("2")) {
					AppropriatenessMatchActivity.stockEligPrincipleProcess = this;
					Intent intent = new Intent(mContext,
							AppropriatenessMatchActivity.class);
					intent.putExtra("type", 0);
					intent.putExtra("isInside", "true");// 是否是内部产品
					((Activity) mContext).startActivity(intent);
				} else {
					mark28040();
				}
			} else if (registeFlag.equals("0") || registeFlag.equals("1")) {
				showUnavailableMessage(true,300,"0","继续交易",model);
			} else {
				AppropriatenessMatchActivity.stockEligPrincipleProcess = this;
				Intent intent = new Intent(mContext,
						AppropriatenessMatchActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("isInside", "true");// 是否是内部产品
				((Activity) mContext).startActivity(intent);
			}
		}
	}
	
	/**
	 * Handles the 127 reply and maps registed_flag "1" to "1" and any other value to "2" for
	 * eligInsideComm.
	 */
	private void sign(TablePacket packet) {
		String registedFlag = packet.getInfoByParam("registed_flag");//是否签署过协议 
		registeSureFlag = "1";//协议是否已签署
		if (registedFlag.equals("1")) {
			eligInsideComm("1");
		}else {
			eligInsideComm("2");
		}
	}
	
	/**
	 * Sends the business kind together with elig_risk_flag "1" or "0", depending on whether the
	 * 300 match rule passes.
	 */
	private void querySign() {
		TablePacket packet = null;
		Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (currentSession.isStockType()) {
			packet = new TablePacket(103,127);
		} else if (currentSession.isMarginType()) {
			packet = new TablePacket(112,127);
		}
		packet.setInfoByParam("en_elig_busi_kind", getEnEligBusiKind());
		if (isMatching(300)) {
			packet.setInfoByParam("elig_risk_flag", "1");
		}else {
			packet.setInfoByParam("elig_risk_flag", "0");
		}
		TradeRequestAPI.sendJYrequest(packet, mhandler);
	}
	@Override
	public String getRegisteSureFlag() {
		return registeSureFlag;
	}
	@Override
	public void setRegisteSureFlag(String regisgeSureFlag) {
		
		
	}
	@Override
	public StockInfomation getStockInfo() {
		return stockInfomation;
	}
	/**
	 * 
	 * 方法描述：是否匹配
	 * @see StockEligPrincipleProcess
	 */
	public boolean isMatching(int functionId) {
		// Reads the flags of the last reply. For 431, every one of deficit rate, invest kind, risk
		// and term must differ from "0". For 300, only invest kind and risk count. Example: a term
		// flag of "0" fails 431 but can still pass 300. Any other id returns false.
		if (functionId == 431) {
			if (model.getDeficitRateFlag().equals("0")
					|| model.getInvestKindFlag().equals("0")
					|| model.getRiskFlag().equals("0")
					|| model.getTermFlag().equals("0")) {
				return false;
			} else {
				return true;
			}
		}else if (functionId == 300) {
			if (model.getInvestKindFlag().equals("0")
					|| model.getRiskFlag().equals("0")) {
				return false;
			} else {
				return true;
			}
		}
		return false;
		
	}

	/**
	 * Receives every request this class sends and branches on the reply's function id.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mhandler = new HsHandler() {

		@Override
		public void error(INetworkEvent event) {
			super.error(event);
			// A failed 28038 code check shows the server's error text in red in the phone dialog
			// and hides the phone row.
			if (event.getFunctionId() == 28038) {
				alertInfo.setText(event.getErrorInfo());
				alertInfo.setVisibility(View.VISIBLE);
				phoneLayout.setVisibility(View.GONE);
				alertInfo.setTextColor(ColorUtils.getColor(R.color._f24957));
			}
		}

		@Override
		public void errorResult() {
		}

		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event == null) {
				return;
			}
			// Shared path for both suitability replies; the model and batch number are refreshed
			// before any branch runs.
			if (event.getFunctionId() == 431 || event.getFunctionId() == 300) {

				TablePacket packet = new TablePacket(
						event.getMessageBody());
				String enable_flag = packet
						.getInfoByParam("enable_flag");// 是否进行适当性校验
				String need_video_flag = packet
						.getInfoByParam("need_video_flag");
				String risk_mark_flag = packet
						.getInfoByParam("risk_mark_flag");
				model = initModel(packet);
				instrBatcNo = packet
						.getInfoByParam("instr_batch_no");

				// Outside isSCZQ, counter_type "7" with a blank batch number proceeds without
				// further checks.
				if (!Tools.isSCZQ()&& HsConfiguration
						.getInstance()
						.getParamConfig()
						.getConfig("counter_type")
						.equals("7") && TextUtils.isEmpty(instrBatcNo.trim())) {
					entruest();
				} else if (enable_flag.equals("0")) {
					showUnavailableMessage(false, event.getFunctionId(), "", "重新评测", model);

				}else if (need_video_flag.equals("1")) {
					TradeDialogUtils
							.showSimpleDialog(
									mContext,
									"尊敬的投资者，此产品需要进行录音录像，请您到我司就近营业部现场办理！");
				}else if (event.getFunctionId() == 300) {
					needRegisteFlag = packet
							.getInfoByParam("need_registe_flag");//是否进行内部产品签名签署标志
					eligInsideComm("0");
				} else if (isMatching(event.getFunctionId())) {// 匹配
					AppropriatenessMatchActivity.stockEligPrincipleProcess = StockEligPrincipleProcess.this;
					Intent intent = new Intent(mContext,AppropriatenessMatchActivity.class);
					intent.putExtra("type", 0);
					((Activity) mContext).startActivity(intent);
				} else {// 不匹配
					// Under isSCZQ, a min_rank_flag of "1" blocks the purchase with an information
					// dialog only.
					if (Tools.isSCZQ() && min_rank_flag.equals("1")) {
						TradeDialogUtils.showSimpleDialog(mContext,"您好！该产品风险等级高于您在客户风险评估中所显示的风险承受能力等级（最低类别）。投资该项产品，可能导致高出您自身承受能力的损失。为了保护您的权益，请您选择其他产品购买。");
					}else if (Tools.isSCZQ() && (model.getEligNote().equals("5") || (Integer.parseInt(model.getEligNote()) > 4))) {
						Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
						String prodCode = model.getStockCode();
						String prodName = model.getFundName() + model.getStockName() + model.getProdName();
						String dialogInfo = "尊敬的客户" + currentSession.getUserName() + "（客户号" + currentSession.getFundAccount() + "）您购买的产品" + prodName + "(" + prodCode + ")" + "或服务的风险等级为高风险，请谨慎投资";
						TradeDialogUtils.showCommonSelectDialog(mContext, "产品高风险提示", dialogInfo, "取消",new CommonSelectDialog.OnDialogClickListener() {
									
									@Override
									public void onClickListener(CommonSelectDialog d) {
										d.dismiss();
									}
								}, "继续交易", new CommonSelectDialog.OnDialogClickListener() {
									
									@Override
									public void onClickListener(CommonSelectDialog d) {
										 showUnavailableMessage(true, event.getFunctionId(), "示例高风险留痕", "继续交易", model);
										 d.dismiss();
									}
								});
					}else {
						showUnavailableMessage(true, event.getFunctionId(), "", "继续交易", model);
					}
				}
			} else if (event.getFunctionId() == 28033) {// 交易
				// A 28033 reply whose event id differs from insideSendId, such as one sent from a
				// dialog callback, opens the mismatch screen with type 1. Only the one sent after
				// 28040 proceeds to the order.
				if (event.getEventId() != insideSendId) {
					AppropriatenessMatchActivity.stockEligPrincipleProcess = StockEligPrincipleProcess.this;
					Intent intent = new Intent(mContext,
							AppropriatenessMatchActivity.class);
					intent.putExtra("type", 1);
					((Activity) mContext).startActivity(intent);
				} else {
					entruest();
				}
			} else if (event.getFunctionId() == 28040) {
				// The 28040 reply supplies the batch number that the following 28033 must carry.
				TablePacket packet = new TablePacket(event.getMessageBody());
				instrBatcNo = packet
						.getInfoByParam("instr_batch_no");
				insideSendId = mark28033();
			}else if (event.getFunctionId() == 272) {
				TablePacket packet = new TablePacket(
						event.getMessageBody());
				// Saving the prof flag on the session lets a later start skip 272 when isSCZQ is
				// false.
				String profFlag = packet.getInfoByParam("prof_flag");
				HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setProfFlag(profFlag);
				min_rank_flag = packet.getInfoByParam("min_rank_flag");
				if (profFlag.equals("1")) {
					continueEntruest.goEntruest();
				}else {
					if (stockInfomation.isInside()) {
						query300();
					} else {
						queryFund431();
					}
				}
			}else if (event.getFunctionId() == 127) {
				TablePacket packet = new TablePacket(
						event.getMessageBody());
				// The signing query's reply re-enters the inside flow through sign.
				sign(packet);
			}else if (event.getFunctionId() == 28038) {// 手机验证码返回
				// Only return code 0 closes the dialog and proceeds; failures arrive in error
				// instead.
				if (event.getReturnCode() == 0) {
					dialog.dismiss();
					entruest();
				}
			}else if (event.getFunctionId() == 28458) {// 手机验证码
				// Hides the phone row and shows the masked number the code was sent to.
				phoneLayout.setVisibility(View.GONE);
				alertInfo.setVisibility(View.VISIBLE);
				String phoneStr = TradeTools
						.protectFormatPhone(mobileTelephone);
				alertInfo.setTextColor(ColorUtils.getColor(R.color._454545));
				alertInfo.setText("验证码已经发送到您的手机" + (phoneStr));
			}else if (event.getFunctionId() == 415) {// 手机号码查询
				TablePacket packet = new TablePacket(
						event.getMessageBody());
				// Opens the phone dialog once the number is known.
				mobileTelephone = packet
						.getInfoByParam("mobiletelephone");
				showPhoneDialog();
			}
		}
	};

	/**
	 * Copies the four match flags raw for isMatching. Under isSCZQ, kind, term and deficit codes
	 * are mapped through the config tables. Otherwise kind and term go through other config keys,
	 * deficit rates become percentages and the product term is converted as a date.
	 */
	private StockEligMode initModel(TablePacket packet) {
		StockEligMode model = new StockEligMode();
		model.setDeficitRateFlag(packet.getInfoByParam("elig_deficitrate_flag"));
		model.setInvestKindFlag(packet.getInfoByParam("elig_investkind_flag"));
		model.setRiskFlag(packet.getInfoByParam("elig_risk_flag"));
		model.setTermFlag(packet.getInfoByParam("elig_term_flag"));
		model.setEligDetail(packet.getInfoByParam("elig_income_flag"));
		if (Tools.isSCZQ()) {
			String invest_kind_diffs_config = HsConfiguration.getInstance().getParamConfig().getConfig("invest_kind_dingdian");
			String enInvestKindTerm = TradeTools.getEnKindTermByCounter7(invest_kind_diffs_config, packet.getInfoByParam("en_invest_kind"));//投资品种定级
			model.setEnInvestKindTerm(enInvestKindTerm);
			String elig_status = TradeTools.getEnKindTermByCounter7(invest_kind_diffs_config, packet.getInfoByParam("finance_type"));//产品属性定级。
			model.setEligStatus(elig_status);
			
			String invest_term_diff_config = HsConfiguration.getInstance().getParamConfig().getConfig("invest_term_dingdian");
			String enInvestTerm = TradeTools.getEnKindTerm(invest_term_diff_config, packet.getInfoByParam("en_invest_term"));//投资期限定级
			model.setEnInvestTerm(enInvestTerm);
			String prod_term = TradeTools.getEnKindTerm(invest_term_diff_config, packet.getInfoByParam("prod_term"));//本产品定级
			model.setProdTerm(prod_term);
			
			String invest_deficit_diff_config = HsConfiguration.getInstance().getParamConfig().getConfig("invest_deficit_dingdian");
			String enMaxDeficitRate = TradeTools.getEnKindTermByCounter7(invest_deficit_diff_config, packet.getInfoByParam("en_maxdeficit_rate"));//最大亏损比例定级
			model.setEnMaxDeficitRate(enMaxDeficitRate);
			String maxDeficitRate = TradeTools.getEnKindTermByCounter7(invest_deficit_diff_config, packet.getInfoByParam("max_deficit_rate"));//亏损比例定级
			model.setMaxDeficitRate(maxDeficitRate);
			
			
		}else {
			String enInvestKindTerm = TradeTools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig().getConfig("en_invest_kind"), packet.getInfoByParam("en_invest_kind"));
			model.setEnInvestKindTerm(enInvestKindTerm);
			String enInvestTerm = TradeTools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig().getConfig("en_invest_term"), packet.getInfoByParam("en_invest_term"));
			model.setEnInvestTerm(enInvestTerm);
			String enMaxDeficitRate = TradeTools.converToPercent(packet.getInfoByParam("en_maxdeficit_rate"));
			model.setEnMaxDeficitRate(enMaxDeficitRate);
			String maxDeficitRate = TradeTools.converToPercent(packet.getInfoByParam("max_deficit_rate"));
			model.setMaxDeficitRate(maxDeficitRate);
			model.setEligRemark(packet.getInfoByParam("prod_term_name"));
			String prodTerm = packet.getInfoByParam("prod_term");
			prodTerm = TradeTools.convertDate(prodTerm);
			model.setProdTerm(prodTerm);
			model.setInvestTypeName(packet.getInfoByParam("invest_type_name"));
		}
		model.setCorpRiskLevelName(packet.getInfoByParam("corp_risk_level_name"));
		// Outside isSCZQ, a 300 reply takes the product risk name from busi_risk_level_name
		// instead of prodrisk_level_name.
		if (!Tools.isSCZQ() && packet.getFunctionId() == 300) {
			model.setProdRiskLevelName(packet.getInfoByParam("busi_risk_level_name"));
		} else {
			model.setProdRiskLevelName(packet.getInfoByParam("prodrisk_level_name"));
		}
		model.setEligLevel(packet.getInfoByParam("income_type_name"));
		model.setEligResult(packet.getInfoByParam("client_income_type_name"));
		// The eligNote holds the numeric product risk level that the high-risk checks compare with
		// "5" and 4.
		model.setEligNote(packet.getInfoByParam("prodrisk_level"));
		model.setFundName(packet.getInfoByParam("fund_name"));
		// The code comes from the order's own data, not from the reply.
		model.setStockCode(stockInfomation.getStockCode());// 产品代码
		model.setStockName(packet.getInfoByParam("stock_name"));// 证券名称
		model.setProdName(packet.getInfoByParam("prod_name"));
		
		return model;
	}

	public StockEligMode getMode() {
		return model;
	}
	public String getInstrBatcNo() {
		return instrBatcNo;
	}
	/**
	 * 功能描述 ：产品风险等级、投资者风险承受能力、评测倒计时Dialog
	 */
	private void showUnavailableMessage(final boolean isContinue, final int functionId, final String extraFlag, final String btnText, StockEligMode model) {
		// With isContinue and an empty extraFlag, the mismatch screen opens with type 1. A
		// non-empty extraFlag sends 28033 under isSCZQ and 28040 otherwise. When isContinue is
		// false, the button leads to the risk re-evaluation page.
		TradeBtnCallBack btnCallBack = new TradeBtnCallBack() {
			
			@Override
			public void callBack() {
				if (isContinue) {
					if (TextUtils.isEmpty(extraFlag)) {
						AppropriatenessMatchActivity.stockEligPrincipleProcess = StockEligPrincipleProcess.this;
						Intent intent = new Intent(mContext,
								AppropriatenessMatchActivity.class);
						intent.putExtra("type", 1);
						((Activity) mContext).startActivity(intent);
					} else {
						if (Tools.isSCZQ()) {
							mark28033();
						}else {
							mark28040();
						}
					}
				}else {//修改风险测评
					Intent intent = new Intent();
					// Under isHXZQ, the configured page URL is opened for a result; otherwise the
					// configured evaluation item opens with its configured title.
					if (Tools.isHXZQ()) {
						intent.putExtra("key_url", HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
						intent.putExtra("activity_title_key", "示例掌厅");
						TradeForwardUtils.forwardForResult(mContext, "1-826", intent);
					} else {
						intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-5-16"));
						TradeForwardUtils.forward(mContext,"1-21-4-27-1",intent);
					}
				}
				
			}

			@Override
			public void cancleCallBack() {
				
				
			}
		};
		// The dialog renders the model and calls btnCallBack when its confirm button is pressed.
		TradeDialogUtils.createStockLevelDialog(mContext, isContinue, functionId, btnText, model, btnCallBack);
	}
	/**
	 * Reports the four match flags of the last reply; the 28040 reply then triggers mark28033.
	 */
	public void mark28040() {
		TablePacket packet = null;
		Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (currentSession.isStockType()) {
			packet = new TablePacket(103,28040);
		} else if (currentSession.isMarginType()) {
			packet = new TablePacket(112,28040);
		}
		packet.setInfoByParam("exchange_type",
				stockInfomation.getExchangeType());
		packet.setInfoByParam("stock_code", stockInfomation.getStockCode());
		packet.setInfoByParam("elig_risk_flag", model.getRiskFlag());
		packet.setInfoByParam("elig_investkind_flag",
				model.getInvestKindFlag());
		packet.setInfoByParam("elig_term_flag", model.getTermFlag());
		packet.setInfoByParam("elig_deficitrate_flag",
				model.getDeficitRateFlag());
		TradeRequestAPI.sendJYrequest(packet, mhandler);
	}

	@Override
	public void entruest() {
		continueEntruest.goEntruest();
	}
	/**
	 * Stores the session for getOperInfo and returns the request's event id so the 28033 reply can
	 * be told apart.
	 */
	private int mark28033() {
		TablePacket packet = null;
		session = HsConfiguration.getInstance().getTradeConfig()
				.getCurrentSession();
		if (session.isStockType()) {
			packet = new TablePacket(103,28033);
		} else if (session.isMarginType()) {
			packet = new TablePacket(112,28033);
		}
		if (Tools.isSCZQ()) {
			packet.setInfoByParam("businsys_type", "6");
		}

		packet.setInfoByParam("instr_batch_no", instrBatcNo);
		// Records which mismatches were shown to the client.
		packet.setInfoByParam("oper_info", getOperInfo());
		return TradeRequestAPI.sendJYrequest(packet, mhandler);
	}

	// 操作信息.
	private String getOperInfo() {
		// Under isSCZQ, a high-risk level produces the warning text, and otherwise one line is
		// produced if the risk flag is "0". Elsewhere each "0" flag adds one line in the order
		// term, risk, kind, deficit. Example: term and risk both "0" give two lines.
		StringBuffer buffer = new StringBuffer();
		if (Tools.isSCZQ()) {
			if (model.getEligNote().equals("5") || Integer.parseInt(model.getEligNote()) > 4) {
				String prodCode = model.getStockCode();
				String prodName = model.getFundName() + model.getStockName() + model.getProdName();
				buffer.append("尊敬的客户" + session.getUserName() + "（客户号" + session.getFundAccount() + "）您购买的产品" + prodName + "(" + prodCode + ")" + "或服务的风险等级为高风险，请谨慎投资");
			}else {
				if (model.getRiskFlag().equals("0")) {
					buffer.append("已向客户揭示风险不匹配信息，经客户确认同意后继续委托。\n");
				}
			}
		}else {
			if (model.getTermFlag().equals("0")) {
				buffer.append("已向客户揭示投资周期不匹配信息，经客户确认同意后继续委托。\n");
			}
			if (model.getRiskFlag().equals("0")) {
				buffer.append("已向客户揭示风险不匹配信息，经客户确认同意后继续委托。\n");
			}
			if (model.getInvestKindFlag().equals("0")) {
				buffer.append("已向客户揭示投资品种不匹配信息，经客户确认同意后继续委托。\n");
			}
			if (model.getDeficitRateFlag().equals("0")) {
				buffer.append("已向客户揭示亏损率不匹配信息，经客户确认同意后继续委托。\n");
			}
		}
		// Under isSCZQ, an empty result is replaced by the all-matched text, so the request never
		// carries an empty string there.
		if (Tools.isSCZQ() && Tools.isEmpty(String.valueOf(buffer))) {
			buffer.append("投资品种全部匹配信息。");
		}
		return String.valueOf(buffer);
	}
	
	
	private void showPhoneDialog() {
		DialogFactory.Param param = new DialogFactory.Param();
		// The dialog spans the screen width minus 50dp.
		param.width = Tools.getWidth() - Tools.dpToPx(50.0F);
		param.gravity = Gravity.CENTER;
		int layoutId = R.layout.phone_edit_layout;
		View phoneView = LayoutInflater.from(mContext).inflate(layoutId, null);
		param.contentView = phoneView;
		((TextView) phoneView.findViewById(R.id.phone_num)).setText(mobileTelephone);
		Button getCode = (Button) phoneView.findViewById(R.id.get_code);
		Button checkCode = (Button) phoneView.findViewById(R.id.check_verification_Code);
		Button cancel = (Button) phoneView.findViewById(R.id.cancel_btn);
		// These views are kept in fields because the SMS replies update them later.
		code = (EditText) phoneView.findViewById(R.id.code_num);
		phoneLayout = (LinearLayout) phoneView.findViewById(R.id.phone_layout);
		alertInfo = (TextView) phoneView.findViewById(R.id.alert_info);
		// All three buttons route to onClick on this instance.
		getCode.setOnClickListener(this);
		checkCode.setOnClickListener(this);
		cancel.setOnClickListener(this);
		
		dialog = DialogFactory.create(mContext, param);
		dialog.show();
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.get_code) {// 获取验证码
			// Shows the input row again and hides any earlier message before requesting a code.
			phoneLayout.setVisibility(View.VISIBLE);
			alertInfo.setVisibility(View.GONE);
			Button getCode = (Button) view;
			phoneVerificationCode(getCode);
		} else if (view.getId() == R.id.check_verification_Code) {// 校验验证码
			checkVerificationCode();
		} else if (view.getId() == R.id.cancel_btn) {// 取消
			dialog.dismiss();
		}
	}

	private void phoneVerificationCode(Button view) {
		String reg_protect_time = HsConfiguration.getInstance().getParamConfig().getConfig("reg_protect_time");
		int protectNum;
		// An empty, non-numeric or "0" config value falls back to a 30-second countdown; for
		// example, "60" gives 60.
		if (Tools.isEmpty(reg_protect_time) || !Tools.isNum(reg_protect_time) || reg_protect_time.equals("0")) {
			protectNum = 30;
		}else {
			protectNum = Integer.parseInt(reg_protect_time);
		}
		ItemUtils.protectView(view, protectNum, true);//倒计时
		TablePacket tablePacket = null;
		Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (currentSession.isStockType()) {
			tablePacket = new TablePacket(103, 28458);
		} else if (currentSession.isMarginType()) {
			tablePacket = new TablePacket(112, 28458);
		}
		tablePacket.setInfoByParam("sms_busin_name", "001");
		TradeRequestAPI.sendJYrequest(tablePacket, mhandler);
	}
	
	@Override
	public void queryPhone() {
		Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		TablePacket queryPhone = null;
		if (currentSession.isStockType()) {
			queryPhone = new TablePacket(103, 415);
		}else if (currentSession.isMarginType()) {
			queryPhone = new TablePacket(112, 415);
		}
		TradeRequestAPI.sendJYrequest(queryPhone, mhandler);
	}
	
	private void checkVerificationCode() {
		phoneLayout.setVisibility(View.VISIBLE);
		alertInfo.setVisibility(View.GONE);
		String authCode = code.getText().toString();
		// A blank or whitespace-only code shows a toast and sends nothing.
		if (TextUtils.isEmpty(authCode.trim())) {
			Tools.showToast("验证码输入不正确！");
		}else {
			TablePacket tablePacket = null;
			Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			if (currentSession.isStockType()) {
				tablePacket = new TablePacket(103, 28038);
			} else if (currentSession.isMarginType()) {
				tablePacket = new TablePacket(112, 28038);
			}
			tablePacket.setInfoByParam("auth_check_code", authCode);
			TradeRequestAPI.sendJYrequest(tablePacket, mhandler);
		}
	}

	public String getEnEligBusiKind() {
		return enEligBusiKind;
	}
	@Override
	public void setEnEligBusiKind(String enEligBusiKind) {
		this.enEligBusiKind = enEligBusiKind;
	}

	@Override
	public void queryUserAge() {
		
	}
}

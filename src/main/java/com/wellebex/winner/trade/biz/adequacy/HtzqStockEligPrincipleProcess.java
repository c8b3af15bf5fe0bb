/*
 * Runs a suitability check before an order and ends it one of three ways: it calls the
 * ContinueEntruest callback to place the order, it cancels, or it sends the user to
 * HtzqAppropriatenessMatchActivity or a dialog. start reads configuration and may query 272 for
 * the professional-investor flag; doEntrust then sends 7762, 300 or 431 for the product. Every
 * reply comes back to the single mhandler, which dispatches on function id and either chains the
 * next request (127, 28040, 28033) or drives the phone-code dialog (415, 28458, 28038). Fields
 * such as model, stockInfomation, needRegisteFlag, min_rank_flag and instrBatcNo are filled by
 * earlier replies and read by later steps. The activity gets this object through a static field
 * that is set just before each launch.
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
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.DialogFactory;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

public class HtzqStockEligPrincipleProcess implements View.OnClickListener, StockEligPrincipleProcessSerevice{
	/**
	 * Receives the outcome of the check: goEntruest places the order and cancleElig abandons it.
	 */
	private ContinueEntruest continueEntruest;
	/**
	 * Taken from the 300/7762 reply. "1" makes eligInsideComm("0") query registration (127) before
	 * matching.
	 */
	private String needRegisteFlag;
	/**
	 * Returned by getRegisteSureFlag. It starts at "1", and sign sets it to "1" again on every 127
	 * reply.
	 */
	private String registeSureFlag = "1";
	/**
	 * Event id returned when 28033 is sent. The 28033 reply branch compares against it and places
	 * the order only when the reply is for this request.
	 */
	private int insideSendId;
	/**
	 * Product under check. start stores it only on the path that goes on to queries, and the
	 * query, mark and initModel methods read it.
	 */
	private StockInfomation stockInfomation;
	/**
	 * appropriateness_process config read in start. "1" lets a mismatch on an inside order go
	 * straight to the order in eligInsideComm.
	 */
	private String appropriatenessProcess;
	private Context mContext;
	/**
	 * Suitability result parsed from the latest 431/300/7762 reply. isMatching, querySign,
	 * mark28040 and getOperInfo read it, so they need such a reply first.
	 */
	private StockEligMode model;
	/**
	 * Batch number taken from a 431/300/7762 reply and replaced by the 28040 reply; mark28033
	 * sends it back.
	 */
	private String instrBatcNo;
	private int noMatchSendId;
	/**
	 * Phone number from the 415 reply. It is shown in the dialog and masked in the message shown
	 * after 28458.
	 */
	private String mobileTelephone;
	/**
	 * Dialog and views created in showPhoneDialog. The 28458/28038 branches and onClick use them,
	 * so showPhoneDialog must run before those paths.
	 */
	private Dialog dialog;
	private LinearLayout phoneLayout;
	private EditText code;
	private TextView alertInfo;
	/**
	 * Set only by the 272 reply. With a 431 mismatch on SCZQ or HTZQ, "1" blocks the purchase with
	 * a message.
	 */
	private String min_rank_flag ;
	/**
	 * Supplied by the caller through setEnEligBusiKind and sent in the 127 request.
	 */
	private String enEligBusiKind;
	/**
	 * 商品适合性
	 */

	@SuppressLint("HandlerLeak")
	Handler mhandler = new HsHandler(){

		// Entry point for every reply sent with mhandler. It dispatches on function id, and each
		// branch either finishes the flow or sends the next request.
		@Override
		public void hsHandleMessage(Message msg) {

			// A message whose obj is null is ignored.
			INetworkEvent event=(INetworkEvent) msg.obj;
			if(event != null){
				// The 431, 300 and 7762 replies share this branch. Checks run in this order:
				// counter_type 7 with a blank batch number orders at once; then the risk-level
				// block; then enable_flag; then the video flag; then the inside path for 300/7762;
				// last comes matching, which only 431 reaches.
				if(event.getFunctionId() == 431 || event.getFunctionId() == 300 || event.getFunctionId() == 7762){
					//产品适合性检查
					TablePacket tablePacket= new TablePacket(event.getMessageBody());
					// initModel branches on the packet's function id (300 against the rest), so
					// the id must be set before parsing.
					tablePacket.setFunctionId(event.getFunctionId());

					String enableFlag = tablePacket.getInfoByParam("enable_flag");
					String needVideoFlag = tablePacket.getInfoByParam("need_video_flag");
					model = initModel(tablePacket);
					instrBatcNo = tablePacket.getInfoByParam("instr_batch_no");
					// Counter type "7" with a blank batch number skips all later checks and places
					// the order.
					if(HsConfiguration.getInstance().getParamConfig().getConfig("counter_type").equals("7") && TextUtils.isEmpty(instrBatcNo.trim())){
						entruest();
						return;
					}
					// Example: prodrisk_level " 5" trims to 5, so on HTZQ only an info dialog is
					// shown. Neither goEntruest nor cancleElig is called.
					if (Tools.isHTZQ() && model.getEligType() >= 5) {
						TradeDialogUtils.showCommonSelectDialog(mContext, "提示", "尊敬的投资者，该产品属于高风险产品，请您到开户营业部咨询购买。", "确认", new CommonSelectDialog.OnDialogClickListener() {
							
							@Override
							public void onClickListener(CommonSelectDialog dialog) {
								
								dialog.dismiss();
							}
						});
						return;
					}
					// enable_flag "0" shows a dialog with canContinue false, whose confirm button
					// forwards to the assessment page.
					if (enableFlag.equals("0")) {
						//不可用
						showUnavailableMessage(false, event.getFunctionId(),"","重新评测",model);
						return;
					} else if (needVideoFlag.equals("1")) {
						//视频验证优先
						Tools.showSimpleDialog(mContext, "尊敬的投资者，此产品需要进行录音录像，请您到我司就近营业部现场办理！");
						return;
					} else if ((event.getFunctionId() == 300) || (event.getFunctionId() == 7762)) {
						needRegisteFlag = tablePacket.getInfoByParam("need_registe_flag");
						eligInsideComm("0");
						return;
					}

					// All four 431 flags must be non-"0" to match; a match opens the activity with
					// type 0.
					if (isMatching(event.getFunctionId())) {
						HtzqAppropriatenessMatchActivity.stockEligPrincipleProcess = HtzqStockEligPrincipleProcess.this;
						Intent intent = new Intent(mContext,HtzqAppropriatenessMatchActivity.class);
						intent.putExtra("type", 0);
						((Activity) mContext).startActivity(intent);
						return;
					} else if((Tools.isSCZQ() || Tools.isHTZQ()) && min_rank_flag.equals("1")){//不匹配，且为最低类别

						Tools.showSimpleDialog(mContext,
								"您好！该产品风险等级高于您在客户风险评估中所显示的风险承受能力等级（最低类别）。投资该项产品，可能导致高出您自身承受能力的损失。为了保护您的权益，请您选择其他产品购买。");

						return;

					} else {
						//不匹配
						showUnavailableMessage(true, event.getFunctionId(), "","继续交易",model);
						return;
					}

				} else if (event.getFunctionId() == 127) {// 境内交易登记查询
					// Registration status is handed to sign, which re-enters eligInsideComm with
					// "1" or "2".
					TablePacket tablePacket = new TablePacket(event.getMessageBody());
					sign(tablePacket);
					return;
				} else if (event.getFunctionId() == 28033) {
					// Only the reply to this class's own 28033 send places the order; any other
					// 28033 reply opens the activity with type 1.
					if (event.getEventId() == insideSendId) {
						entruest();
						return;
					} else {
						HtzqAppropriatenessMatchActivity.stockEligPrincipleProcess = HtzqStockEligPrincipleProcess.this;
						Intent intent = new Intent(mContext,HtzqAppropriatenessMatchActivity.class);
						intent.putExtra("type", 1);
						((Activity) mContext).startActivity(intent);
					}
					return;
				} else if (event.getFunctionId() == 28040) {
					// The batch number must be stored before mark28033 reads it. The returned
					// event id is kept for the 28033 reply check.
					TablePacket tablePacket = new TablePacket(event.getMessageBody());
					instrBatcNo = tablePacket.getInfoByParam("instr_batch_no");
					insideSendId = mark28033();
				}else if (event.getFunctionId() == 272) {// 查询专业投资者标识

					TablePacket tablePacket = new TablePacket(event.getMessageBody());
					// The flag is saved on the session so that non-HTZQ calls to start can reuse
					// it. "1" skips the product check entirely.
					String prof_flag = tablePacket.getInfoByParam("prof_flag");
					HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setProfFlag(prof_flag);
					min_rank_flag = tablePacket.getInfoByParam("min_rank_flag");
					if (prof_flag.equals("1")) { // 是专业投资者
						continueEntruest.goEntruest();
					} else {
						doEntrust();
					}

					return;
				}else if (event.getFunctionId() == 415) {
					TablePacket tablePacket = new TablePacket(event.getMessageBody());
					// The phone number is needed by showPhoneDialog, which reads the field.
					mobileTelephone = tablePacket.getInfoByParam("mobiletelephone");
					showPhoneDialog();
				}else if (event.getFunctionId() == 28458) {
					// After the code is sent, the input row is hidden and the masked number is
					// shown.
					phoneLayout.setVisibility(View.GONE);
					alertInfo.setVisibility(View.VISIBLE);
					String phone = Tools.protectFormatPhone(mobileTelephone);
					alertInfo.setTextColor(ColorUtils.getColor(R.color._454545));
					alertInfo.setText("验证码已经发送到您的手机"+phone);
				}else if(event.getFunctionId() == 28038){
					// A successful 28038 closes the dialog and places the order; failures arrive
					// in error().
					if(event.getReturnCode() == 0){
						dialog.dismiss();
						entruest();
					}
				}
			}
		}
		@Override
		public void errorResult() {
		}
		@Override
		public void error(INetworkEvent event) {
			super.error(event);
			// A failed 28038 shows the server's error text in red in place of the input row.
			if (event.getFunctionId() == 28038) {

				alertInfo.setText(event.getErrorInfo());
				alertInfo.setVisibility(View.VISIBLE);
				phoneLayout.setVisibility(View.GONE);
				alertInfo.setTextColor(ColorUtils.getColor(R.color._f24957));
			}
		}
	};

	/**
	 * mContext must be an Activity, because every activity launch here casts it.
	 */
	public HtzqStockEligPrincipleProcess(Context mContext,ContinueEntruest continueEntruest){
		this.mContext = mContext;	 
		this.continueEntruest= continueEntruest;
	}
	/**
	 * 发送资金适合性验证
	 */
	public void fundInfoConfirm() {

		// "0" places the order without checking. Otherwise the activity opens with type 3.
		String isSupauth = HsConfiguration.getInstance().getParamConfig().getConfig(
				"is_elig_check");// 0：不验证 1：验证
		// 参数字段 是否需要做适合性匹配
		if (isSupauth.equals("0")) {
			entruest();
		} else {
			HtzqAppropriatenessMatchActivity.stockEligPrincipleProcess = HtzqStockEligPrincipleProcess.this;
			Intent intent = new Intent(mContext,HtzqAppropriatenessMatchActivity.class);
			intent.putExtra("type", 3);
			((Activity) mContext).startActivity(intent);
		}
	}

	/**
	 * 委托前产品适合性
	 * @param stockInfomation 委托的产品信息
	 */
	@Override
	public void start(StockInfomation stockInfomation){
		String isSupauth = HsConfiguration.getInstance().getParamConfig().getConfig(
				"is_elig_check");// 0：不验证 1：验证
		if (isSupauth.equals("0")) {
			entruest();
		} else {
			String config = HsConfiguration.getInstance().getParamConfig().getConfig("is_elig_check_inside");
			Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			// The check is skipped for an inside product when is_elig_check_inside is not "1", and
			// for a margin session on HTZQ. stockInfomation is not stored on this path.
			if((stockInfomation.isInside() && !config.equals("1")) || (session != null && session.isMarginType()&& Tools.isHTZQ())){
				entruest();
			}else{		 
				appropriatenessProcess = HsConfiguration.getInstance().getParamConfig().getConfig("appropriateness_process");
				this.stockInfomation = stockInfomation;

				// HTZQ always queries 272 again. Other brokers reuse the session flag unless it is
				// empty or the broker is SCZQ.
				if (Tools.isHTZQ()) {//直接重新查询专业投资者标识
					query272();
				} else {//看之前有没有查询过专业投资者标识
					String prof_flag = session.getProfFlag();
					if (prof_flag == null || TextUtils.isEmpty(prof_flag) || Tools.isSCZQ()) {//没查询过
						query272();
					} else {//查询过,则直接利用保存的值进行相应的操作
						// Example: a saved flag of "0" goes to doEntrust with no 272 round trip.
						if ("0".equals(prof_flag)) {//不是专业投资者，进行产品风险检测
							doEntrust();
						} else {//是专业投资者,直接结束
							continueEntruest.goEntruest();
						}
					}
				}
			}
		}
	}

	/**
	 * The first TablePacket argument is 112 for margin sessions and 103 for stock sessions, the
	 * same pattern every request builder here follows. The reply is handled in the 431/300/7762
	 * branch.
	 */
	private void query7762() {
		TablePacket tablePacket = null;
		Session mCurrentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (mCurrentSession.isMarginType()) {
			tablePacket = new TablePacket(112, 7762);
		} else if (mCurrentSession.isStockType()) {
			tablePacket = new TablePacket(103, 7762);
		}
		// Sends the same four product fields as query300.
		tablePacket.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
		tablePacket.setInfoByParam("stock_account", stockInfomation.getStockAccount());
		tablePacket.setInfoByParam("stock_code", stockInfomation.getStockCode());
		tablePacket.setInfoByParam("entrust_prop", stockInfomation.getEntrustProp());
		RequestAPI.sendJYrequest(tablePacket, mhandler);

	}

	/**
	 * 查询专业投资者标识
	 */
	public void query272(){
		// No body fields are sent. The reply sets the session's prof flag and min_rank_flag.
		TablePacket tablePacket = null;
		Session mCurrentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (mCurrentSession.isMarginType()) {
			tablePacket = new TablePacket(112, 272);
		} else if (mCurrentSession.isStockType()) {
			tablePacket = new TablePacket(103, 272);
		}
		RequestAPI.sendJYrequest(tablePacket, mhandler);
	}

	/**
	 * 委托前产品适合性
	 */
	public void query300(){
		// Used for inside products whose exchange type is not "G" or "S"; the reply goes through
		// the 300 branch.
		TablePacket tablePacket = null;
		Session mCurrentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (mCurrentSession.isMarginType()) {
			tablePacket = new TablePacket(112, 300);
		} else if (mCurrentSession.isStockType()) {
			tablePacket = new TablePacket(103, 300);
		}
		tablePacket.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
		tablePacket.setInfoByParam("stock_account", stockInfomation.getStockAccount());
		tablePacket.setInfoByParam("stock_code", stockInfomation.getStockCode());
		tablePacket.setInfoByParam("entrust_prop", stockInfomation.getEntrustProp());
		RequestAPI.sendJYrequest(tablePacket, mhandler);
	}

	/**
	 * 查询产品适合性信息
	 */
	public void queryFund431() {
		// Used for products that are not inside once the risk-level gate in doEntrust passes.
		TablePacket tablePacket = null;
		Session mCurrentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (mCurrentSession.isStockType()) {
			tablePacket = new TablePacket(103, 431);
		} else if (mCurrentSession.isMarginType()) {
			tablePacket = new TablePacket(112, 431);
		}
		// Type selects the key fields: 0 sends stock code and exchange, 1 sends fund code and
		// company, 2 sends product code and TA number. Any other type sends no product fields.
		if(stockInfomation.getType() == 0){
			tablePacket.setInfoByParam("stock_code", stockInfomation.getStockCode());
			tablePacket.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
		}else if(stockInfomation.getType() == 1){
			tablePacket.setInfoByParam("fund_code", stockInfomation.getStockCode());
			tablePacket.setInfoByParam("fund_company", stockInfomation.getFundCompany());
		}else if(stockInfomation.getType() == 2){
			tablePacket.setInfoByParam("prod_code", stockInfomation.getStockCode());
			tablePacket.setInfoByParam("prodta_no", stockInfomation.getProdtaNo());
		}
		RequestAPI.sendJYrequest(tablePacket, mhandler);
	}

	/**
	 * 作为适合性匹配 点击“继续交易” 的业务处理
	 * @param flag
	 */
	public void eligInsideComm(String flag){
		// Flag "0" comes from the 300/7762 reply, while "1" (registered) and "2" (not registered)
		// come from sign. The 127 query runs only for flag "0", so the registration round trip
		// happens at most once per product reply.
		if(needRegisteFlag.equals("1") && flag.equals("0")){//要做登记交易
			querySign();
		}else{
			// Inside products match under the 300 rule: investment kind and risk only.
			if (isMatching(300)) {
				if(flag.equals("2")){//未签署
					HtzqAppropriatenessMatchActivity.stockEligPrincipleProcess = HtzqStockEligPrincipleProcess.this;
					Intent intent = new Intent(mContext,HtzqAppropriatenessMatchActivity.class);
					intent.putExtra("type", 0);
					intent.putExtra("isInside", true);
					((Activity) mContext).startActivity(intent);
				}else{
					// A match that is registered, or that needs no registration, submits 28040,
					// whose reply chains 28033.
					mark28040();
				}
			}else{
				if(flag.equals("0") || flag.equals("1")){
					// With process "1" a mismatch still orders directly. Otherwise a dialog asks
					// first.
					if ("1".equals(appropriatenessProcess)){//先产品风险工作，后客户风险
						entruest();
					} else {//先客户风险，然后产品风险
						// The non-empty flag "0" makes the dialog's continue button submit 28040
						// instead of opening the activity.
						showUnavailableMessage(true, 300,"0","继续交易",model);
					}
				}else{
					// A mismatch on an unregistered product: continue opens the activity with type
					// 1 and isInside set, and cancel abandons the order.
					TradeDialogUtils.createStockLevelDialog(mContext, true, 300,"继续交易",model, new TradeBtnCallBack(){
						@Override
						public void callBack() {
							HtzqAppropriatenessMatchActivity.stockEligPrincipleProcess = HtzqStockEligPrincipleProcess.this;
							Intent intent = new Intent(mContext,HtzqAppropriatenessMatchActivity.class);
							intent.putExtra("type", 1);
							intent.putExtra("isInside", true);//是否是境内
							((Activity) mContext).startActivity(intent);
						}
						@Override
						public void cancleCallBack() {
							cancleElig();//取消交易
						}
					});
				}
			}
		}
	}

	/**
	 * 查询是否注册
	 * @param packet
	 */
	public void sign(TablePacket packet){
		// Any registed_flag other than "1", including an empty one, counts as unregistered.
		String resgiteFlag= packet.getInfoByParam("registed_flag");
		registeSureFlag="1";
		if (resgiteFlag.equals("1")) {
			//适合性匹配
			eligInsideComm("1");
		} else {
			//提示未签署
			eligInsideComm("2");
		}
	}

	/**
	 * 境内交易登记查询
	 */
	public void querySign(){
		// Sends the 127 query; the reply goes to sign.
		TablePacket tablePacket = null;
		Session mCurrentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (mCurrentSession.isStockType()) {
			tablePacket = new TablePacket(103, 127);
		} else if (mCurrentSession.isMarginType()) {
			tablePacket = new TablePacket(112, 127);
		}
		// Sends the current 300-rule match result as "1"/"0", so model must already hold the
		// 300/7762 reply.
		tablePacket.setInfoByParam("en_elig_busi_kind", getEnEligBusiKind());
		//是否匹配（匹配 1，不匹配 0）
		if (isMatching(300)) {
			tablePacket.setInfoByParam("elig_risk_flag", "1");	
		}else {
			tablePacket.setInfoByParam("elig_risk_flag", "0");
		}
		RequestAPI.sendJYrequest(tablePacket, mhandler);
	}


	@Override
	public String getRegisteSureFlag(){
		return registeSureFlag;
	}

	/**
	 * 判定是否匹配
	 * @param functionId
	 * @return
	 */
	public boolean isMatching(int functionId){
		// Example: with risk "1", kind "1" and term "0", the 300 rule gives true but the 431 rule
		// gives false. Any other function id returns false.
		boolean isMatch = false;
		if (functionId == 431) {
			//亏损率、投资品种、风险等级、投资期限都需匹配
			if (model.getDeficitRateFlag().equals("0") || model.getInvestKindFlag().equals("0") || model.getRiskFlag().equals("0") || model.getTermFlag().equals("0")) {
				isMatch = false;
			} else {
				isMatch = true;
			}
		} else if(functionId == 300){
			//投资品种、风险等级需匹配
			if (model.getInvestKindFlag().equals("0") || model.getRiskFlag().equals("0")) {
				isMatch = false;
			} else {
				isMatch = true;
			}
		}
		return isMatch;
	}

	/**
	 * @param tablePacket
	 */
public StockEligMode initModel(TablePacket tablePacket) {
		// Builds a new model from each reply. SCZQ maps codes through the *_dingdian config
		// tables; other brokers map through en_invest_kind/en_invest_term config and convert
		// percentages and dates. The stock code comes from stockInfomation, so that field must be
		// set.
		StockEligMode model = new StockEligMode();
		model.setExchangeType(tablePacket.getInfoByParam("exchange_type"));
		model.setDeficitRateFlag(tablePacket.getInfoByParam("elig_deficitrate_flag"));
		model.setInvestKindFlag(tablePacket.getInfoByParam("elig_investkind_flag"));
		model.setRiskFlag(tablePacket.getInfoByParam("elig_risk_flag"));
		model.setTermFlag(tablePacket.getInfoByParam("elig_term_flag"));

		if (Tools.isSCZQ()) {
			String en_invest_kind = HsConfiguration.getInstance().getParamConfig().getConfig("invest_kind_dingdian");
			model.setEnInvestKindTerm(TradeTools.getEnKindTermByCounter7(en_invest_kind, tablePacket.getInfoByParam("en_invest_kind")));
			String finance_type = tablePacket.getInfoByParam("finance_type");
			model.setInvestTypeName(TradeTools.getEnKindTermByCounter7(en_invest_kind, finance_type));
			String en_invest_term = HsConfiguration.getInstance().getParamConfig().getConfig("invest_term_dingdian");
			model.setEnInvestTerm(TradeTools.getEnKindTerm(en_invest_term, tablePacket.getInfoByParam("en_invest_term")));
			String prod_term = tablePacket.getInfoByParam("prod_term");
			model.setProdTerm(TradeTools.getEnKindTerm(en_invest_term, prod_term));
			String en_deficit_rate = HsConfiguration.getInstance().getParamConfig().getConfig("invest_deficit_dingdian");
			model.setEnMaxDeficitRate(TradeTools.getEnKindTermByCounter7(en_deficit_rate, tablePacket.getInfoByParam("en_maxdeficit_rate")));
			model.setMaxDeficitRate(TradeTools.getEnKindTermByCounter7(en_deficit_rate, tablePacket.getInfoByParam("max_deficit_rate")));
		} else {
			model.setEnInvestKindTerm(TradeTools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig().getConfig("en_invest_kind"),
					tablePacket.getInfoByParam("en_invest_kind")));
			model.setEnInvestTerm(TradeTools.getEnKindTerm(HsConfiguration.getInstance().getParamConfig().getConfig("en_invest_term"), 
					tablePacket.getInfoByParam("en_invest_term")));
			model.setEnMaxDeficitRate(TradeTools.converToPercent(tablePacket.getInfoByParam("en_maxdeficit_rate")));
			model.setMaxDeficitRate(TradeTools.converToPercent(tablePacket.getInfoByParam("max_deficit_rate")));
			model.setProdTerm(TradeTools.convertDate(tablePacket.getInfoByParam("prod_term")));
			model.setInvestTypeName(tablePacket.getInfoByParam("invest_type_name"));
		}	
		model.setCorpRiskLevelName(tablePacket.getInfoByParam("corp_risk_level_name"));

		// 300 replies use busi_risk_level_name and leave the elig type unset. Other replies parse
		// a trimmed prodrisk_level, and a parse failure leaves the model's default type unchanged.
		if (tablePacket.getFunctionId() == 300) {
			model.setProdRiskLevelName(tablePacket.getInfoByParam("busi_risk_level_name"));
		} else {
			try {
				model.setEligType(Integer.valueOf(tablePacket.getInfoByParam("prodrisk_level").trim()));
			} catch (Exception e) {
			}
			model.setProdRiskLevelName(tablePacket.getInfoByParam("prodrisk_level_name"));
		}	
		model.setFundName(tablePacket.getInfoByParam("fund_name"));
		model.setStockCode(stockInfomation.getStockCode());
		model.setStockName(tablePacket.getInfoByParam("stock_name"));
		model.setProdName(tablePacket.getInfoByParam("prod_name"));
		return model;
	}


	/**
	 * @return the model
	 */
	public StockEligMode getMode() {
		// Returns the model from the latest reply, or null before any reply has arrived.
		return model;
	}

	/**
	 * @return the instrBatcNo
	 */
	public String getInstrBatcNo() {
		return instrBatcNo;
	}

	/**
	 * 显示不匹配 或者 不可用信息
	 */
	public void showUnavailableMessage(final boolean canContinue, final int functionId, final String flag, final String buttonText,StockEligMode model) { 
		// The confirm button depends on canContinue and flag. With canContinue true, an empty flag
		// opens the activity with type 1 and a non-empty flag submits 28040. With canContinue
		// false it forwards to the assessment page titled from the item config. Cancel always
		// abandons the order.
		TradeDialogUtils.createStockLevelDialog(mContext, canContinue, functionId,buttonText,model, new TradeBtnCallBack() {
			@Override
			public void callBack() {
				if (canContinue) {
					if(TextUtils.isEmpty(flag)){
						HtzqAppropriatenessMatchActivity.stockEligPrincipleProcess = HtzqStockEligPrincipleProcess.this;
						Intent intent = new Intent(mContext,HtzqAppropriatenessMatchActivity.class);
						intent.putExtra("type", 1);
						((Activity) mContext).startActivity(intent);
					}else{
						mark28040();
					}
					return;
				} else {
					Intent intent = new Intent();
					intent.putExtra("title",HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-5-16"));
					TradeForwardUtils.forward(mContext, "1-21-4-27-1", intent);
				}
			}

			@Override
			public void cancleCallBack() {
				cancleElig();
			}
		});
	}  


	/**
	 * 提交适合性匹配结果
	 */
	public void mark28040(){
		// Reports all four match flags from model back to the server. The reply stores a batch
		// number and triggers 28033.
		TablePacket tablePacket = null;
		Session mCurrentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (mCurrentSession.isStockType()) {
			tablePacket = new TablePacket(103, 28040);
		} else if (mCurrentSession.isMarginType()) {
			tablePacket = new TablePacket(112, 28040);
		}
		tablePacket.setInfoByParam("exchange_type", stockInfomation.getExchangeType());
		tablePacket.setInfoByParam("stock_code", stockInfomation.getStockCode());
		tablePacket.setInfoByParam("elig_risk_flag", model.getRiskFlag());
		tablePacket.setInfoByParam("elig_investkind_flag", model.getInvestKindFlag());
		tablePacket.setInfoByParam("elig_term_flag", model.getTermFlag());
		tablePacket.setInfoByParam("elig_deficitrate_flag", model.getDeficitRateFlag());
		RequestAPI.sendJYrequest(tablePacket, mhandler);
	}

	/**
	 * Calls the callback without a null check, unlike cancleElig.
	 */
	public void entruest(){
		continueEntruest.goEntruest();
	}

	public void cancleElig(){
		if (continueEntruest!=null) {
			continueEntruest.cancleElig();
		}
	}

	/**
	 * Returns the event id from sendJYrequest so that the 28033 reply can be matched.
	 */
	public int mark28033(){
		TablePacket tablePacket = null;
		Session mCurrentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (mCurrentSession.isStockType()) {
			tablePacket = new TablePacket(103, 28033);
		} else if (mCurrentSession.isMarginType()) {
			tablePacket = new TablePacket(112, 28033);
		}
		tablePacket.setInfoByParam("instr_batch_no", instrBatcNo);
		tablePacket.setInfoByParam("oper_info", getOperInfo());
		return RequestAPI.sendJYrequest(tablePacket, mhandler);
	}

	public String getOperInfo(){
		// Adds one line for each flag equal to "0", in the order term, risk, kind, deficit.
		// Example: risk and term "0" give two lines, with the term line first. If everything
		// matches, the result is an empty string.
		StringBuffer sb = new StringBuffer();
		String flag = "0";//接口规定 0为不匹配
		if (model.getTermFlag().equals(flag)) {
			sb.append("已向客户揭示投资周期不匹配信息，经客户确认同意后继续委托。\n");
		}
		if (model.getRiskFlag().equals(flag)) {
			sb.append("已向客户揭示风险不匹配信息，经客户确认同意后继续委托。\n");
		}
		if (model.getInvestKindFlag().equals(flag)) {
			sb.append("已向客户揭示投资品种不匹配信息，经客户确认同意后继续委托。\n");
		}
		if (model.getDeficitRateFlag().equals(flag)) {
			sb.append("已向客户揭示亏损率不匹配信息，经客户确认同意后继续委托。\n");
		}
		return String.valueOf(sb);
	}

	public void showPhoneDialog(){
		// The dialog width is the screen width minus 50dp. The views are kept in fields for the
		// handler and onClick, and each call replaces them with a new dialog.
		DialogFactory.Param param = new DialogFactory.Param();  
		param.width = Tools.getWidth() - Tools.dpToPx(50.0F);                  
		param.gravity = Gravity.CENTER;
		param.contentView = LayoutInflater.from(mContext).inflate(R.layout.phone_edit_layout, null);
		((TextView)param.contentView.findViewById(R.id.phone_num)).setText(mobileTelephone);
		Button getCode = (Button)param.contentView.findViewById(R.id.get_code);
		Button checkVerificationCode = (Button)param.contentView.findViewById(R.id.check_verification_Code);
		Button cancle = (Button)param.contentView.findViewById(R.id.cancel_btn);
		code = (EditText)param.contentView.findViewById(R.id.code_num);
		phoneLayout = (LinearLayout)param.contentView.findViewById(R.id.phone_layout);
		alertInfo = (TextView)param.contentView.findViewById(R.id.alert_info);
		getCode.setOnClickListener(this);
		checkVerificationCode.setOnClickListener(this);
		cancle.setOnClickListener(this);
		dialog = DialogFactory.create(mContext, param);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Get code shows the input row, hides the alert, then sends 28458 and protects the button.
		if (v.getId() == R.id.get_code) {
			phoneLayout.setVisibility(View.VISIBLE);
			alertInfo.setVisibility(View.GONE);
			phoneVerificationCode((Button)v);
		}else if (v.getId() == R.id.check_verification_Code) {
			checkVerificationCode();
		}else if (v.getId() == R.id.cancel_btn) {
			dialog.dismiss();
		}
	}

	public void phoneVerificationCode(Button v){
		// Falls back to "30" when the config is empty, non-numeric or "0"; for example "abc"
		// passes 30 to ItemUtils.protectView.
		String reg_protect_time = HsConfiguration.getInstance().getParamConfig().getConfig("reg_protect_time");
		if (Tools.isEmpty(reg_protect_time) || !Tools.isNum(reg_protect_time) || reg_protect_time.equals("0")) {
			reg_protect_time = "30";
		}
		ItemUtils.protectView(v, Integer.parseInt(reg_protect_time), true);
		TablePacket packet = null;
		Session mCurrentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (mCurrentSession.isStockType()) {
			packet = new TablePacket(103, 28458);
		} else if (mCurrentSession.isMarginType()) {
			packet = new TablePacket(112, 28458);
		}
		packet.setInfoByParam("sms_busin_name", "001");
		RequestAPI.sendJYrequest(packet, mhandler);
	}

	/**
	 * The 415 reply stores the phone number and opens the code dialog.
	 */
	public void queryPhone(){
		TablePacket tablePacket = null;
		Session mCurrentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (mCurrentSession.isStockType()) {
			tablePacket = new TablePacket(103, 415);
		} else if (mCurrentSession.isMarginType()) {
			tablePacket = new TablePacket(112, 415);
		}
		RequestAPI.sendJYrequest(tablePacket, mhandler);
	}

	/**
	 * Input that is blank or only spaces shows a toast and sends nothing. Otherwise the untrimmed
	 * text is sent in 28038.
	 */
	public void checkVerificationCode(){
		phoneLayout.setVisibility(View.VISIBLE);
		alertInfo.setVisibility(View.GONE);
		String verificationCode = code.getText().toString();
		if (TextUtils.isEmpty(verificationCode.trim())) {
			Tools.showToast("验证码输入不正确！");
		}else {
			TablePacket packet = null;
			Session cs= HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
			if(cs.isStockType()){
				packet = new TablePacket(103, 28038);
			}else if(cs.isMarginType()){
				packet = new TablePacket(112, 28038);
			}
			packet.setInfoByParam("auth_check_code", verificationCode);
			RequestAPI.sendJYrequest(packet, mhandler);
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
	
	/**
	 * 委托前进行产品风险检测
	 *
	 */
	private void doEntrust() {
		// A corp risk level that does not parse as a number counts as 0.
		int corp_risk = 0;
		Session session  = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		try {
			corp_risk = Integer.valueOf(session.getCorpRiskLevel());
		}catch (NumberFormatException nfe){//非数字时按0处理
		}
		// Inside products use 7762 for exchange types "G" and "S", and 300 for the rest.
		if(stockInfomation.isInside()){
			if("G".equals(stockInfomation.getExchangeType()) || "S".equals(stockInfomation.getExchangeType())){
				query7762();
			}else{
				query300();
			}

		}else {					
			// Products that are not inside on HTZQ with a corp risk of 4 or less, including an
			// unparseable 0, must retake the assessment. Both buttons cancel the order, and "去评测"
			// also forwards to the assessment page. Otherwise the 431 query runs.
			if(Tools.isHTZQ() && corp_risk <= 4){
				TradeDialogUtils.showCommonSelectDialog(mContext, "提示", "尊敬的投资者，根据中国证监会的适当性要求，您还未做过新的风险测评，请重新进行风险评测，马上去测评?", "取消", new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						dialog.dismiss();
						cancleElig();
					}
				}, "去评测", new CommonSelectDialog.OnDialogClickListener() {

					@Override
					public void onClickListener(CommonSelectDialog dialog) {
						cancleElig();
						Intent intent = new Intent();
						TradeForwardUtils.forward(mContext, "1-21-4-27-1", intent);
						dialog.dismiss();
					}
				});
			}else{
				queryFund431();
			}
		}
	}

	/**
	 * Returns the product stored by start, or null if start skipped the check.
	 */
	public StockInfomation getStockInfomation() {
		return stockInfomation;
	}
}

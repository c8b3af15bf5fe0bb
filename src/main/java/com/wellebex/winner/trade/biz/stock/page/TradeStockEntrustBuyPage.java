/*
 * Buy-side order page: it sets the buy direction, looks up the enabled amount for the chosen
 * price, and builds the buy order packet before the shared confirmation step. When the
 * subscribe-detail setting is "0" and Tools.isHCZQ() holds, onResume queries unpaid new-share
 * records. The handler keeps that answer in isNewRationInfo, and submit reads it to decide whether
 * to warn first. submit leads to secondSubmit, which hands most orders to
 * stockEligPrincipleProcess and sends bonds straight to entrust. entrust may show a
 * structured-fund warning before doSubmit. Replies to enabled-amount queries store alert_info and
 * delisting fields that doSubmit and the warning checks use later, and signature replies resend
 * the held packet.
 */
package com.wellebex.winner.trade.biz.stock.page;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.DelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuSignRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/**
 * 类说明：买入
 */
@SuppressLint("ViewConstructor")
public class TradeStockEntrustBuyPage extends AbstractTradeStockEntrustPage {

	/**
	 * Set from the alert_info field of the latest enabled-amount reply, with each "#" turned into
	 * a line break; when it is not empty, doSubmit shows it in a dialog before the order goes on.
	 */
	private String alert_info;
	/**
	 * Starts at "1" so that submit raises no unpaid-record dialog until a query has answered with
	 * rows.
	 */
	private String isNewRationInfo = "1";//新股配售信息， 2:有新股配售信息，有未缴款的记录 1：无新股配售信息

	protected TradeStockEntrustBuyPage(Context context, TabViewPagerController viewController) {
		super(context, viewController);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		TDTools.onClickEvent(mContext, "TD000017");//买入
		// The buy direction is "1", the same value the packets below send as entrust_bs; the view
		// is told right after.
		entrustBsType = "1";
		mTradeNormalEntrustView.setBuyOrSell(entrustBsType);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The query runs on every resume, so the flag follows the latest answer; when the
		// condition fails, isNewRationInfo keeps whatever value it last had.
		if("0".equals(HsConfiguration.getInstance().getParamConfig().getConfig("show_subscribe_detail"))
				&&Tools.isHCZQ()){
			queryNewRationInfo();
		}
	}

	/**
	 * 新股配售信息 handler
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A message with no payload counts as having no unpaid record, so submit goes on
			// without the extra dialog.
			if (msg == null || msg.obj == null){
				isNewRationInfo = "1";
				return;
			}
			super.handleMessage(msg);
			INetworkEvent event = (INetworkEvent) msg.obj;
			// Only a successful reply with rows sets "2". A successful reply with no rows sets
			// "1".
			if (event.getReturnCode() == 0 && event.getErrorNo().equals("0")) {
				TradeQuery tradeQuery = new TradeQuery(event.getMessageBody());
				if(tradeQuery.getRowCount()>0){//有新股配售信息，有未缴款的记录
					isNewRationInfo = "2";
				} else {
					isNewRationInfo = "1";
				}
			} else {
				isNewRationInfo = "1";
			}
		}
	};

	/**
	 * 查询新股配售信息 分中心的股东代码是否有新股申购未缴款记录
	 */
	private void queryNewRationInfo(){
		// Sub-system 103 is the default, and 112 is used when the session trade type value is 3,
		// the value doSubmit maps to the margin packet; the query itself is function 355 and its
		// reply arrives in handler.
		int subSystemNo = 103;
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		if (session.getTradeType().getTypeValue() == 3) {
			subSystemNo = 112;
		}
		TradeQuery tradeQuery = new TradeQuery(subSystemNo, 355);
		TradeRequestAPI.sendJYrequest(tradeQuery, handler, true);
	}

	@Override
	protected void submit() {
		// Only under Tools.isHCZQ() is the form validated here and the unpaid-record warning
		// considered; a failed validation stops the order, and other builds go straight to
		// secondSubmit.
		if(Tools.isHCZQ()){
			if(mTradeNormalEntrustView.validate()){
				if("2".equals(isNewRationInfo)){//有新股配售信息，有未缴款的记录，则提示
					String message = getContext().getString(R.string.ipo_info);
					// One listener only closes the dialog, which stops the order; the other closes
					// it and goes on with secondSubmit.
					Tools.showSimpleDialog(getContext(), message,
							new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									dialog.dismiss();
								}
							},
							new CommonSelectDialog.OnDialogClickListener() {
								@Override
								public void onClickListener(CommonSelectDialog dialog) {
									dialog.dismiss();
									secondSubmit();
								}
							});
				}else{
					secondSubmit();
				}
			}
		}else{
			secondSubmit();
		}
	}


	/**
	 * 第二次提交
	 */
	protected void secondSubmit() {
		// Form values are read once here and frozen into the StockInfomation given to the
		// eligibility process.
		String exchangeType = mTradeNormalEntrustView.getExchangeType();
		String stockAccount = mTradeNormalEntrustView.getStockAccount();
		String entrustProp = mTradeNormalEntrustView.getEntrustProp();
		String stockCode = mTradeNormalEntrustView.getCode();
		final Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		//债券买入时直接提交
		if (!Tools.isHCZQ() || mStock==null || mStock.getCodeInfo()==null ||!Tools.isBund(mStock.getCodeInfo())) {
			// Every order that is not a bond under Tools.isHCZQ() goes through the eligibility
			// process, and a missing mStock or code info also lands here; bonds under
			// Tools.isHCZQ() skip it and call entrust directly.
			StockInfomation stockInfomation = new StockInfomation(true, stockCode, exchangeType, stockAccount, entrustProp);
			stockInfomation.setEntrustBs("1");
			if (Tools.isHCZQ()) {
				String activityId = ((AbstractBaseActivity)getContext()).getActivityId();
				// Under Tools.isHCZQ() the entrust type is "0" for trade types 1 and 3; for type 1
				// the display name depends on the activity id, and other ids get no name.
				if (session.getTradeType().getTypeValue() == 1) {
					stockInfomation.setEntrustType("0");			
					if ("1-21-4".equals(activityId)) {
						stockInfomation.setEntrustTypeName("普通买入");
					} else if("1-21-4-3".equals(activityId)){
						stockInfomation.setEntrustTypeName("市价买入");
					}
				}else 	if (session.getTradeType().getTypeValue() == 3) {
					stockInfomation.setEntrustType("0");//担保品使用类型为0
					stockInfomation.setEntrustTypeName("担保品买入");
				}
			} else {
				// Outside Tools.isHCZQ() only the business kind is set: "0224" for trade type 1
				// and "0226" for any other type.
				if (session.getTradeType().getTypeValue() == 1) {
					stockEligPrincipleProcess.setEnEligBusiKind("0224");
				} else {
					stockEligPrincipleProcess.setEnEligBusiKind("0226");
				}
			}
			stockEligPrincipleProcess.start(stockInfomation);
		} else {
			
			entrust();
		}
	}

	@Override
	public void entrust() {
		// When the view flags a structured fund, the order waits on a warning dialog, and doSubmit
		// runs only from its OK button.
		if (mTradeNormalEntrustView.isWarningFundClassification()) {
			String content = HsConfiguration.getInstance().getParamConfig()
					.getConfig("structured_fund_warning_message");
			// Empty config text falls back to a string resource; a "####" placeholder in the
			// config text is replaced by the current stock code.
			if (TextUtils.isEmpty(content)) {
				content = getResources().getString(R.string.warning_message);
			} else if (content.contains("####")) {
				content = content.replace("####", mStock.getCode());
			}
			AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
			View view = TradeDialogUtils.getView(mContext, alertDialog, R.layout.common_warning_dialog,
					null, content, false);
			view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doSubmit();
					alertDialog.dismiss();
				}
			});
		} else {
			doSubmit();
		}
	}



	/**
	 * 提交函数
	 */
	private void doSubmit() {
		TablePacket stockBuy = null;
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		// The confirm flag is set only when requirement "1-27" is enabled and mStockPlate1, taken
		// from the latest enabled-amount reply, is "Z" or "S".
		boolean isConFirm = false;
		if(HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-27")
				&&("Z".equals(mStockPlate1)||"S".equals(mStockPlate1))){
			isConFirm = true;
		}

		String property = mTradeNormalEntrustView.getEntrustProp();
		// Stock sessions get an EntrustConfirmPacket and trade type 3 gets a
		// MarginEntrustConfirmPacket. Both carry exchange, code, amount, price, buy direction "1"
		// and account, with entrust_prop "0" when the form gives none.
		if (session.getTradeType().isStock()) {
			stockBuy = new EntrustConfirmPacket();
			((EntrustConfirmPacket)stockBuy).setExchangeType(mTradeNormalEntrustView.getExchangeType());
			((EntrustConfirmPacket)stockBuy).setStockCode(mTradeNormalEntrustView.getCode());
			((EntrustConfirmPacket)stockBuy).setEntrustAmount(mTradeNormalEntrustView.getAmount());
			((EntrustConfirmPacket)stockBuy).setEntrustPrice(mTradeNormalEntrustView.getPrice());
			((EntrustConfirmPacket)stockBuy).setEntrustBs("1");
			//设置注册核准确认标志
			stockBuy.setInfoByParam("registe_sure_flag", "1");

			if(null == property || "".equals(property)){
				((EntrustConfirmPacket)stockBuy).setEntrustProp("0");
			}else{

				((EntrustConfirmPacket)stockBuy).setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
			}
			((EntrustConfirmPacket)stockBuy).setStockAccount(mTradeNormalEntrustView.getStockAccount());

			if(isConFirm){
				((EntrustConfirmPacket)stockBuy).setConfirmFlag("1");
			}
		}else if (session.getTradeType().getTypeValue() == 3) {
			stockBuy = new MarginEntrustConfirmPacket();
			((MarginEntrustConfirmPacket)stockBuy).setExchangeType(mTradeNormalEntrustView.getExchangeType());
			((MarginEntrustConfirmPacket)stockBuy).setStockCode(mTradeNormalEntrustView.getCode());
			((MarginEntrustConfirmPacket)stockBuy).setEntrustAmount(mTradeNormalEntrustView.getAmount());
			((MarginEntrustConfirmPacket)stockBuy).setEntrustPrice(mTradeNormalEntrustView.getPrice());
			((MarginEntrustConfirmPacket)stockBuy).setEntrustBs("1");
			if(null == property || "".equals(property)){
				((MarginEntrustConfirmPacket)stockBuy).setEntrustProp("0");
			}else{
				((MarginEntrustConfirmPacket)stockBuy).setEntrustProp(mTradeNormalEntrustView.getEntrustProp());
			}
			if(isConFirm){
				((MarginEntrustConfirmPacket)stockBuy).setConfirmFlag("1");
			}
			((MarginEntrustConfirmPacket)stockBuy).setStockAccount(mTradeNormalEntrustView.getStockAccount());
		}
		//设置注册核准确认标志
		stockBuy.setInfoByParam("registe_sure_flag", stockEligPrincipleProcess.getRegisteSureFlag());
		// With no alert_info the packet goes straight to the shared confirmation; otherwise the
		// alert dialog comes first, and its button leads to the same step.
		if (Tools.isEmpty(alert_info)) {
			showAlterBeforeTradeSubmit(stockBuy);
		} else {
			// stockBuy is assigned more than once, so a final copy is needed for the listener to
			// capture it.
			final TablePacket submitPacket = stockBuy;
			TradeDialogUtils.showSimpleDialog(getContext(), alert_info, new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					showAlterBeforeTradeSubmit(submitPacket);
					dialog.dismiss();
				}
			});
		}

	}

	@Override
	protected void queryEnableAmount(String price) {
		// Nothing is sent without a quoted stock, and a missing account only shows a toast.
		if(mStock == null){
			return ;
		}
		String stockAccount = mTradeNormalEntrustView.getStockAccount();
		if(stockAccount == null || stockAccount.length() <= 0){
			Tools.showToast("股东代码不存在!");
			return;
		}
		String prop = mTradeNormalEntrustView.getEntrustProp();
		// With a non-default entrust prop the typed price is not checked and is replaced by "1",
		// except for Tools.isKcb codes. With the prop empty or PROP_VALUE_0, the price must parse
		// as a float and the prop is sent as PROP_VALUE_0; for example, prop "" with price "abc"
		// returns without a request.
		if(!Tools.isTrimEmpty(prop)&&!Keys.PROP_VALUE_0.equals(prop)){
			if(!Tools.isKcb(mStock.getCodeInfo())){
				price = "1";
			}
		}else{
			if(Tools.isTrimEmpty(price) || !Tools.isFloat(price)){
				return ;
			}
			prop = Keys.PROP_VALUE_0.toString();
		}
		EntrustPricePacket packet = new EntrustPricePacket();
		Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		// Trade type 3 moves the request to sub-system 112, the same switch queryNewRationInfo
		// makes; other sessions keep the packet's own default.
		if(session!=null&&session.getTradeType().getTypeValue() == 3){
			packet.setSubSystemNo(112);
		}
		packet.setStockAccount(stockAccount);
		packet.setExchangeType(mTradeNormalEntrustView.getExchangeType());
		packet.setStockCode(mStock.getCode());
		packet.setEntrustPrice(price);
		packet.setEntrustProp(prop);
		packet.setEntrustBs("1");
		TradeRequestAPI.sendJYrequest(packet, mHandler);
	}

	@Override
	protected boolean handleResponseData(INetworkEvent obj) {
		// Returns true only for function 301 replies, which are parsed by account kind; signature
		// replies 262 and 264 are handled here but still return false.
		boolean result = false;
		if(obj != null){
			if(301 == obj.getFunctionId()&&TradeAccountUtils.isStockTrade()){
				EntrustPricePacket packet = new EntrustPricePacket(obj.getMessageBody());
				// alert_info is replaced on every 301 reply, so doSubmit shows the text of the
				// latest query.
				alert_info = packet.getInfoByParam("alert_info");
				alert_info = alert_info.replace("#", "\n");
				// Delisting fields such as mStockPlate1 are refreshed from the same reply before
				// the enabled amount is shown.
				getDelistInfo(packet);
				processEnableAmountResults(packet);
				result = true;
			}else if(301 == obj.getFunctionId()&&TradeAccountUtils.isMarginTrade()){
				MarginEnabledAmountQuery packet = new MarginEnabledAmountQuery(obj.getMessageBody());
				alert_info = packet.getInfoByParam("alert_info");
				alert_info = alert_info.replace("#", "\n");
				getDelistInfo(packet);
				processMarginEnableAmountResults(packet);
				result = true;
			}else if(262 == obj.getFunctionId()){
				// A 262 reply answers the delisting signature, and a 264 reply answers the
				// delisting risk signature; on success, each resends the held order.
				DelistingSubscribePacket packet = new DelistingSubscribePacket(obj.getMessageBody());
				processSignResults(packet);
			}else if(264 == obj.getFunctionId()){
				SecuSignRiskPacket packet = new SecuSignRiskPacket(obj.getMessageBody());
				processRiskSignResults(packet);
			}
		}
		return result;
	}

	@Override
	protected void onPriceReceived(String buy5 , String buy1 , String buy2 , String buy3 , String buy4){
		// The quote fills the price only when the field is empty, so a typed price is never
		// overwritten. The first of buy1 to buy4, in that order, above 0.00001 wins, and buy5 is
		// not read; for example, buy1 "0" with buy2 "10.5" fills 10.5.
		String price = mTradeNormalEntrustView.getPrice();
		if(Tools.isTrimEmpty(price)){
			// All four levels are parsed before any is checked. An empty level counts as 0, but a
			// non-numeric level throws and leaves the price unset. The error is only
			// logged.
			try{
				float b1 = Tools.isTrimEmpty(buy1) ? 0f : Float.parseFloat(buy1);
				float b2 = Tools.isTrimEmpty(buy2) ? 0f : Float.parseFloat(buy2);
				float b3 = Tools.isTrimEmpty(buy3) ? 0f : Float.parseFloat(buy3);
				float b4 = Tools.isTrimEmpty(buy4) ? 0f : Float.parseFloat(buy4);
				if(!Tools.isTrimEmpty(buy1)&&b1 > 0.00001){
					mTradeNormalEntrustView.setPriceAndFocusAmount(buy1);
				}else if(!Tools.isTrimEmpty(buy2)&&b2 > 0.00001){
					mTradeNormalEntrustView.setPriceAndFocusAmount(buy2);
				}else if(!Tools.isTrimEmpty(buy3)&&b3 > 0.00001){
					mTradeNormalEntrustView.setPriceAndFocusAmount(buy3);
				}else if(!Tools.isTrimEmpty(buy4)&&b4 > 0.00001){
					mTradeNormalEntrustView.setPriceAndFocusAmount(buy4);
				}
			}catch(Exception e){
				LogUtils.e("HSEXCEPTION" , e.getMessage());
			}
		}
	}

	/**
	 * 处理查询可用数据的结果
	 * @param packet
	 */
	protected void processEnableAmountResults(EntrustPricePacket packet){
		// A non-empty error number other than "0" shows the error info as a toast and leaves the
		// shown enabled amount unchanged.
		if(!Tools.isTrimEmpty(packet.getErrorNum())&&!"0".equals(packet.getErrorNum())){
			if(!Tools.isTrimEmpty(packet.getErrorInfo())){
				Tools.showToast(packet.getErrorInfo());
			}
		}else{
			String amountPerHand_str = packet.getInfoByParam("amount_per_hand");

			String enableAmount_str = packet.getEnableAmount();
			// With amount_per_hand "100" and enable amount "1234", long division gives 12, and 12
			// times 100 gives "1200" as the shown amount.
			if(!Tools.isTrimEmpty(amountPerHand_str)){
				//可用数量按每手数量取整
				int amountPerHand = StringUtils.toInteger(amountPerHand_str, 1);
				String realEnableAmountStr = String.valueOf((StringUtils.toLong(enableAmount_str, 0) / amountPerHand) * amountPerHand);//计算可用
				enableAmount_str = realEnableAmountStr;
			}
			mTradeNormalEntrustView.setEnableAmount(enableAmount_str);
		}
	}

	@Override
	protected String getWaringMessage(String message) {
		// A non-empty base message is returned as is. Otherwise the fixed warning is returned for
		// an amount below 200 on Tools.isKcb codes, below 100 elsewhere, or above the enabled
		// amount. For example, 150 on a Tools.isKcb code warns, while 150 with 300 enabled on
		// another code falls back to the base message.
		String tempMessage = super.getWaringMessage(message);
		if (Tools.isTrimEmpty(tempMessage)) {
			int amount = StringUtils.toInteger(mTradeNormalEntrustView.getAmount(),0);
			int enableAmount = StringUtils.toInteger(mTradeNormalEntrustView.getEnableAmount(), 0);
			//科创板设置为200数量开始提醒 其余为100
			if(Tools.isKcb(mStock.getCodeInfo())){
				if(amount < 200) {
					return "数量异常，交易可能不会成功.";
				}
			}else{
				if(amount < 100) {
					return "数量异常，交易可能不会成功.";
				}
			}

			if (amount > enableAmount) {
				return "数量异常，交易可能不会成功.";
			}else{
				tempMessage = super.getWaringMessage(message);
			}
		}
		return tempMessage;
	}

	/**
	 * 获取退市股票数据
	 * @param pak
	 */
	@Override
	protected void getDelistInfo(TablePacket pak) {
		// Fields are kept only when the reply has rows; an empty reply leaves the earlier values
		// in place and skips queryUserAge.
		if(pak!=null && pak.getRowCount()>0){
			mStockPlate1 = pak.getInfoByParam("stock_plate");
			mDelistDate = pak.getInfoByParam("delist_date");
			mResidualDays = pak.getInfoByParam("residual_days");
			mWarningInfo = pak.getInfoByParam("warning_info");
			queryUserAge();
		}
	}

	private void processMarginEnableAmountResults(MarginEnabledAmountQuery packet){
		// Unlike the stock path, the margin enabled amount is shown as returned, with no rounding
		// to whole hands.
		if(!Tools.isTrimEmpty(packet.getErrorNo())&&!"0".equals(packet.getErrorNo())){
			if(!Tools.isTrimEmpty(packet.getErrorInfo())){
				Tools.showToast(packet.getErrorInfo());
			}
		}else{

			String enableAmount_str = packet.getEnableAmount();

			mTradeNormalEntrustView.setEnableAmount(enableAmount_str);
		}
	}

	private void processSignResults(DelistingSubscribePacket packet){
		// Success needs empty error info and an error number that is empty or "0". Otherwise
		// nothing is resubmitted, the button is enabled again and the error shown.
		if(Tools.isTrimEmpty(packet.getErrorInfo())
				&&(Tools.isTrimEmpty(packet.getErrorNo())||packet.getErrorNo().equals("0"))){
			// Even after a clean reply, a non-empty error code other than "0" counts as a refusal:
			// the button is enabled again and the error result is shown.
			if(!"0".equals(packet.getErrorCode())&&!Tools.isTrimEmpty(packet.getErrorCode())){
				setEntrustEnable(true);
				Tools.showToast(packet.getErrorResult());
			}else{
				//签署成功，重新提交
				TradeAccountUtils.setSignedForDelist(mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getStockAccount());

				// The account is marked signed for delisting before the held mSubmitTablePacket is
				// sent again: through doSendSubmitTablePacket under Tools.isZSZQ(), and through
				// the base sendSubmitRequest otherwise.
				if(Tools.isZSZQ()){
					doSendSubmitTablePacket();
				}else{
					super.sendSubmitRequest(mSubmitTablePacket);
				} //涉及退市
			}
		}else{
			setEntrustEnable(true);
			Tools.showToast(Tools.isTrimEmpty(packet.getErrorInfo()) ? packet.getErrorResult() : packet.getErrorInfo());
		}
		// The stock account list reloads after every delisting signature reply, whether it
		// succeeded or not.
		TradeAccountUtils.loadStockAccount();

	}

	private void processRiskSignResults(SecuSignRiskPacket packet){
		// The risk signature reply is judged only by its error code. On success the account is
		// marked signed for delisting risk, and the held packet is resent the same way as in
		// processSignResults.
		if(!"0".equals(packet.getErrorCode())&&!Tools.isTrimEmpty(packet.getErrorCode())){
			setEntrustEnable(true);
			Tools.showToast(packet.getErrorResult());
		}else{
			//重新赋值
			TradeAccountUtils.setSignedForDelistRisk(mTradeNormalEntrustView.getExchangeType(), mTradeNormalEntrustView.getStockAccount());
			if(Tools.isZSZQ()){
				doSendSubmitTablePacket();
			}else{
				super.sendSubmitRequest(mSubmitTablePacket);
			} //涉及退市
		}
		// As with the delisting signature, the stock account list reloads after every reply.
		TradeAccountUtils.loadStockAccount();
	}

}

/*
 * Drives the change of a signed fund to another fund. signFilterHandler turns the 28494 fund list
 * into signableFunds by keeping the codes named in the credit_codes_filter setting and dropping
 * those already in fundQuotes, then shows the list. fundHandler fills fundQuotes from its own
 * 28494 reply and runs a chain of requests: 7414 account info, then 271, then either a 28493
 * replacement or a 28498 query followed by pre-registration. Both handlers read selectedFundCode
 * from signableFunds, so the selection must come from the filtered list before the chain starts.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.HashMap;
import java.util.Map;

public final class OfCashCancelPresenter extends BaseSignPresenter {
	
	/** 可签约的基金 */
	public Map<String, Map<String, String>> signableFunds = new HashMap<String, Map<String, String>>();
	/**
	 * Inner maps hold the fund name under "0", the company under "1" and the balance under
	 * ofcash_balance, a different key scheme from the quote maps in HoldPresenter.
	 */
	public Map<String,Map<String,String>> fundQuotes = new HashMap<String, Map<String,String>>();
	
	/** 场外基金代码 */
	public String selectedFundCode;
	
	/** 股东账号 */
	private String stockAccount2;
	
	/**
	 * Set together with stockAccount2 from the 7414 reply in fundHandler, and used only by the
	 * pre-registration packet sent after 28498.
	 */
	private String transAccount2;
	
	/**
	 * 查询基金代码对应的基金名字，以及改签流程的后续请求
	 */
	public Handler fundHandler = new HsHandler() {
		
		@Override
		public void hsHandleMessage(Message msg) {
			if(msg.obj instanceof INetworkEvent){
				INetworkEvent event = (INetworkEvent) msg.obj;
				byte[] data = event.getMessageBody();
				TablePacket tablePacket = null;
				if(event.getFunctionId() == 28494){
					tablePacket = new TablePacket(data);
					fundQuotes.clear();
					if(tablePacket.getRowCount() > 0){
						for(int i = 0;i < tablePacket.getRowCount();i++){
							tablePacket.setIndex(i);
							Map<String,String> retMap = new HashMap<String, String>();
							retMap.put("0", tablePacket.getInfoByParam("fund_name"));
							retMap.put("1", tablePacket.getInfoByParam("fund_company"));
							String balance = tablePacket.getInfoByParam("ofcash_balance");
							if (TextUtils.isEmpty(balance)) {
								balance = "0";
							}
							retMap.put("ofcash_balance", balance);
							fundQuotes.put(tablePacket.getInfoByParam("fund_code"),retMap);
						}
					}
					view.onQuoteResult(event);//刷新已签（改签）下拉框
					return;
				}else if(event.getFunctionId() == 7414){
					/* 查询场外基金股东账户信息 */
					FundAccountInfoQuery queryFAIQ = new FundAccountInfoQuery(data);
					// An empty account reply ends the chain here, and the view shows its
					// open-account prompt.
					if(queryFAIQ.getRowCount() == 0){
						view.showOpenAccount();
						return;
					}else{
						stockAccount2 = queryFAIQ.getStockAccount();
						transAccount2 = queryFAIQ.getTransAccount();
						TablePacket tp1 = new TablePacket(103,271);
						tp1.setInfoByParam("agree_type", "m");
						TradeRequestAPI.sendJYrequest(tp1, fundHandler);
					}
				}else if(event.getFunctionId() == 271){
					tablePacket = new TablePacket(event.getMessageBody());
					if(tablePacket.getRowCount() > 0){	//如果已经签约，则直接改签基金
						String fundCode = selectedFundCode;
						// Expects selectedFundCode to be a key of signableFunds. The company comes
						// from the filtered list, and the balance comes from the ofcashBalance
						// cached by the last 7470 reply.
						String fundCompany = signableFunds.get(selectedFundCode).get("1");
						String ofcahsBalance = ofcashBalance;
						TablePacket tp3 = new TablePacket(103,28493);
						tp3.setInfoByParam("fund_code", fundCode);
						tp3.setInfoByParam("fund_company", fundCompany);
						tp3.setInfoByParam("ofcash_balance", ofcahsBalance);
						// The 28493 reply goes to cashRegHandler and from there to
						// handleNetworkEvent, which reports the outcome.
						TradeRequestAPI.sendJYrequest(tp3, cashRegHandler);
					}else{
						TablePacket tp2 = new TablePacket(103,28498);//28498	场外基金开户基金代码查询
						tp2.setInfoByParam("agree_type", "m");
						TradeRequestAPI.sendJYrequest(tp2, fundHandler);
					}
					return;
				}else if(event.getFunctionId() == 28498){	//场外基金产品预登记
					
					tablePacket = new TablePacket(event.getMessageBody());
					// With no rows from 28498, nothing is sent and no message is shown.
					if(tablePacket.getRowCount() > 0){
						CashProductRegPacket cashProductRegPacket = new CashProductRegPacket();
						cashProductRegPacket.setFundCode(selectedFundCode);
						// The balance here is what the user entered on the view, unlike the 28493
						// path, which uses the cached ofcashBalance.
						cashProductRegPacket.setOfcashBalance(view.getOfCashBalance());
						cashProductRegPacket.setOfcashStatus("0");
						cashProductRegPacket.setFundCompany(signableFunds.get(selectedFundCode).get("1"));
						cashProductRegPacket.setStockAccount(stockAccount2);
						cashProductRegPacket.setTransAccount(transAccount2);
						TradeRequestAPI.sendJYrequest(cashProductRegPacket, cashRegHandler);
					}
				}
				
				// Checked after the branches above. A 7475 reply counts as success when its error
				// number is "0" or empty.
				if(event.getFunctionId() == 7475){
					//场外基金产品签约（改签）
					CashProductRegPacket cashProductRegPacket = new CashProductRegPacket(event.getMessageBody());
					if (cashProductRegPacket.getErrorNum().equals("0") || cashProductRegPacket.getErrorNum().equals("")) {
							view.showInfo("改签成功");
					} else {
							view.showInfo("改签失败," + cashProductRegPacket.getErrorInfo());
					}
				}
				
			}
		}
		
		@Override
		public void errorResult() {
			
		}
	};
	
	/**
	 * 1.协议类的基金列表 2.符合协议类的基金列表
	 */
	public Handler signFilterHandler = new HsHandler() {
		
		@Override
		public void hsHandleMessage(Message msg) {
			if(msg.obj instanceof INetworkEvent){
				INetworkEvent event = (INetworkEvent) msg.obj;
				byte[] data = event.getMessageBody();
				TablePacket table = null;
				if(event.getFunctionId() == 28494){
					table = new TablePacket(data);
					// The config value is a comma-separated list of fund codes. When it is empty,
					// the handler returns before signableFunds or the view is touched.
					String filter_fund_code = HsConfiguration.getInstance().getParamConfig().getConfig("credit_codes_filter");
					if(Tools.isEmpty(filter_fund_code)){
						return;
					}
					String [] fundCodes = filter_fund_code.split(",");
					signableFunds.clear();
					table.beforeFirst();
					while (table.nextRow()) {
						// Keeps a fund only if its code matches one of the configured codes; for
						// example, config "A,B" with rows A and C keeps only A.
						for(int i = 0;i < fundCodes.length;i++){
							if (table.getInfoByParam("fund_code").equals(fundCodes[i])) {
								Map<String, String> retMap = new HashMap<String, String>();
								retMap.put("0", table.getInfoByParam("fund_name"));		//fund_name   基金名称
								retMap.put("1", table.getInfoByParam("fund_company"));	//fund_company   基金公司
								signableFunds.put(table.getInfoByParam("fund_code"), retMap);
							}
						}
					}
					// Removes funds that fundQuotes already holds, so the result depends on
					// fundHandler's 28494 reply having arrived first; before that the map is empty
					// and nothing is removed.
					for(Map.Entry<String, Map<String, String>> entry : fundQuotes.entrySet()){
						signableFunds.remove(entry.getKey());
					}
					view.canSignCodes(signableFunds);
					if (table.getRowCount() > 0) {
						TradeQuery tradeQuery = new TradeQuery(data);	//前端过滤基金列表
						// Walks backwards so that deleting a row does not shift rows not yet
						// visited; with rows A, B, C and only B signable, C and then A are deleted
						// and B remains.
						for (int i = tradeQuery.getRowCount() - 1; i >= 0; i--) {
							tradeQuery.setIndex(i);
							if (!signableFunds.containsKey(tradeQuery.getInfoByParam("fund_code"))) {
								tradeQuery.deleteRow(i);
							}
						}
						view.OnListView(tradeQuery);
					}
				} else if(event.getFunctionId() == 7414){	//查询场外基金股东账户信息
					FundAccountInfoQuery fundAccountInfoQuery = new FundAccountInfoQuery(data);
					if (fundAccountInfoQuery.getRowCount() == 0) {
						view.alertDialog("尚未在本公司开立过场外基金账户的客户请携带有效证件前往就近的营业部临柜办理");
						return;
					}
					// Repeats the 7414 query but routes its reply to fundHandler, which starts the
					// sign change chain; expects selectedFundCode to be in signableFunds.
					queryFundAccount(signableFunds.get(selectedFundCode).get("1"), fundHandler);
				}else if(event.getFunctionId() == 7418){
					FundOpenAccountPakcet fundOpenAccountPakcet = new FundOpenAccountPakcet(event.getMessageBody());
					// Success requires the error number to be exactly "0"; on success the account
					// query restarts the chain through fundHandler.
					if (fundOpenAccountPakcet.getErrorNum().equals("0")) {		//基金开户成功
						queryFundAccount(signableFunds.get(selectedFundCode).get("1"), fundHandler);
					} else {
						view.showAlertDialog("基金公司开户失败");
					}
				}
			}
		}
		
		@Override
		public void errorResult() {
			
		}
		
	};
	
	public OfCashCancelPresenter(IXJBBaseView view) {
		super(view);
		this.view = (IOfCashCancelView)view;
	}
	
	private IOfCashCancelView view;

	public final void confirmSignChange(String signedCode,String changeCode,String signedName,String changeName,String reserved) {
		
		// Checks run in order and only the first failing one is shown; for example, an empty
		// signedCode and an empty reserved show only the signed-code message.
		if(Tools.isTrimEmpty(signedCode)){
			view.showInfo("已签代码不能为空");
		}else if(Tools.isTrimEmpty(changeCode)){
			view.showInfo("改签代码不能为空");
		}else if(Tools.isTrimEmpty(reserved)){
			view.showInfo("请输入留存金额");
		}else {
			view.showAlertDialog("已签产品代码:" + signedCode + "\n" + "已签产品名称:" + signedName + "\n\n"
					+ "改签产品代码:" + changeCode + "\n" + "改签产品名称:" + changeName + "\n"
					+ "留存金额:" + reserved  + "\n\n" + "确定要改签吗？");
		}
	}
	
	@Override
	protected final void handleNetworkEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
			case 28493:// 基金产品签约留存替换请求
				TablePacket tp = new TablePacket(event.getMessageBody());
				// Success is reported only when the reply's error info is blank; otherwise nothing
				// is shown.
				if (Tools.isTrimEmpty(tp.getErrorInfo())) {
					view.showInfo("改签成功");
				}
				break;
			case 7418:
				FundOpenAccountPakcet fundOpenAccountPakcet = new FundOpenAccountPakcet(event.getMessageBody());
				if (fundOpenAccountPakcet.getErrorNum().equals("0")) {		//基金开户成功
					queryFundAccount(signableFunds.get(selectedFundCode).get("1"), fundHandler);
				} else {
					view.showAlertDialog("基金公司开户失败");
				}
			break;
		}
	}
	
	/**
	 * Sends the 7414 account query for one fund company; the handler the caller passes decides
	 * which flow handles the reply.
	 */
	private static void queryFundAccount(String fundCompany, Handler handler) {
		FundAccountInfoQuery queryFAIQ = new FundAccountInfoQuery();
		queryFAIQ.setFundCompany(fundCompany);
		TradeRequestAPI.sendJYrequest(queryFAIQ, handler);
	}
}

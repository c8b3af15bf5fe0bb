/*
 * Walks the user through signing a cash product agreement as a chain of requests, where each reply
 * triggers the next. confirmSign checks the input and protocol acceptance, and the dialog's
 * positive button sends a fund account query to signHandler. A non-empty reply re-queries through
 * accountHandler, which stores the stock and trade accounts and sends the 271 query back to
 * signHandler. Rows in that reply, or else in the 28498 reply it falls back to, start the adequacy
 * check, whose success sends the registration packet, so stockAccount3 and transAccount3 must be
 * set before onSucceed runs. signHandler also filters fund quotes to the configured signable codes
 * for the view.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundLimitQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.adequacy.special.STAHelperData;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyHelper;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyListener;
import com.wellebex.winner.trade.biz.adequacy.special.STAdequacyUtils;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.util.HashMap;
import java.util.Map;

/**
 *  description 交易页面-信金宝-签协议
 */
public final class SignPresenter extends BaseSignPresenter {

	/**
	 * Holds the signable codes from the filtered quote reply; each value maps "0" to fund_name and
	 * "1" to fund_company.
	 */
	private Map<String, Map<String, String>> canSignMap = new HashMap<>();
	
	/**
	 * Same shape as canSignMap, but accountHandler fills it from every quote row without
	 * filtering.
	 */
	private Map<String, Map<String, String>> quoteMap = new HashMap<>();
	
	public String fundCompany;
	/**
	 * Filled by accountHandler from a non-empty fund account reply and sent with the registration
	 * packet.
	 */
	String stockAccount3;
	String transAccount3;
	/**
	 * Must be true before confirmSign goes on; nothing in this class sets it.
	 */
	public boolean protocolSigned;
	public boolean initialized = false;
	
	/**
	 * confirmSign and the registration packet read these fields rather than the adapter item, so
	 * they must match the chosen product before signing.
	 */
	public String productCode;
	public String productName;
	
	ISignView signView;
	private STAdequacyHelper adequacyHelper;
	
	public SignPresenter(IXJBBaseView baseView) {
		super(baseView);
		signView = (ISignView) baseView;
		// Both casts require the view to be an AbstractTradeActivity that also implements
		// ISignView.
		adequacyHelper=new STAdequacyHelper((AbstractTradeActivity)baseView);
	}
	
	public final void showProtocol() {
		String url = HsConfiguration.getInstance().getParamConfig().getConfig("credit_service_protocol");
		if(!TextUtils.isEmpty(url)){
			// Uses the second '|'-separated part when there is more than one, so "a|b" yields "b".
			// A value without '|' is used whole, and an empty or missing one is passed on
			// unchanged.
			String[] split = url.split("\\|");
			if(split.length>1)
				url = split[1];
		}
		Intent intent=new Intent();
		intent.putExtra("key_url",url);
		intent.putExtra("activity_title_key","信金保服务协议");
		intent.putExtra("server_protocol_type",0);
		STAdequacyUtils.showProcessPopwindow("1-21-4-27-5",intent,(AbstractTradeActivity)signView,null);
	}
	
	@Override
	protected final void handleNetworkEvent(INetworkEvent event) {
		if(event.getFunctionId() == 28497) {
            FundLimitQuery packet = new FundLimitQuery(event.getMessageBody());
            signView.setSubsLimit(packet.getDateUpLimited());
        } else if (event.getFunctionId() == 7418) {
			// 场外基金开户返回如果是0，就直接查询基金账号
			FundOpenAccountPakcet packet = new FundOpenAccountPakcet(event.getMessageBody());
			// A zero error number sends the account query to accountHandler so signing can
			// continue; any other value shows the failure dialog.
			if (packet.getErrorNum().equals("0")) {
				queryFundAccount(fundCompany, accountHandler);
			} else {
				signView.showAlertDialog("基金公司开户失败");
			}
		} else if (event.getFunctionId() == 7475) {
			// 签约
			CashProductRegPacket packet = new CashProductRegPacket(event.getMessageBody());
			// An error number of "0" or empty means the agreement was registered, so the sign
			// controls are hidden.
			if (packet.getErrorNum().equals("0") || packet.getErrorNum().equals("")) {
				Tools.showToast("签约成功");
				signView.setSignVisible(false);
			} else {
				Tools.showToast("签约失败," + packet.getErrorInfo());
			}
		}
	}
	
	public Handler signHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			if(!(msg.obj instanceof INetworkEvent))
				return;
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] data = event.getMessageBody();
			if (event.getFunctionId() == 28494) {
				TablePacket packet = new TablePacket(data);
				// With no filter configured, this reply is ignored entirely and canSignMap keeps
				// its previous contents.
				String codeFilter = HsConfiguration.getInstance().getParamConfig().getConfig("credit_codes_filter");
				if (!Tools.isEmpty(codeFilter)) {
					String[] array = codeFilter.split(",");
					canSignMap.clear();
					packet.beforeFirst();
					while (packet.nextRow()) {
						// Duplicate filter entries match the same row more than once but only
						// overwrite the same key.
						for (int i = 0; i < array.length; i++) {
							if (packet.getInfoByParam("fund_code").equals(array[i])) {
								Map<String, String> map = new HashMap<>();
								map.put("0", packet.getInfoByParam("fund_name"));
								map.put("1", packet.getInfoByParam("fund_company"));
								canSignMap.put(packet.getInfoByParam("fund_code"), map);
							}
						}
					}
					
					signView.canSignCodes(canSignMap);
					if (packet.getRowCount() > 0) {
						TradeQuery result = new TradeQuery(data);
						// Walks backward so deleting row i shifts only rows already checked; a
						// forward walk would skip the row after each deletion.
						for (int i = result.getRowCount() - 1; i >= 0; i--) {
							result.setIndex(i);
							if(!canSignMap.containsKey(result.getInfoByParam("fund_code"))){
								result.deleteRow(i);
							}
						}
						signView.OnListView(result);
					}
				}
			} else if (event.getFunctionId() == 7414) {
				FundAccountInfoQuery accountPacket = new FundAccountInfoQuery(data);
				// 返回结果为空，需要开户操作，弹框提醒
				int row = accountPacket.getRowCount();
				// An empty account list stops here with a dialog; otherwise the same query is sent
				// again so accountHandler can pick up the accounts.
				if (row == 0) {
					signView.showAlertDialog("尚未在本公司开立过场外基金账户的客户请携带有效证件前往就近的营业部临柜办理");
				} else {
					queryFundAccount(fundCompany, accountHandler);
				}
			} else if (event.getFunctionId() == 271) {
				TablePacket packet = new TablePacket(event.getMessageBody());
				if (packet.getRowCount() > 0) {
					// The adequacy check runs first. The registration, with status "0" and the
					// accounts stored by accountHandler, and the mark request are sent only from
					// onSucceed.
					adequacyHelper.start(new STAHelperData(productCode, fundCompany, productName, STAHelperData.TYPE_XINJINBAO), new STAdequacyListener() {
						
						@Override
						public final void onSucceed() {
							CashProductRegPacket regPacket = new CashProductRegPacket();
							regPacket.setFundCode(productCode);
					    	regPacket.setOfcashBalance(signView.getOfCashBalance());
					    	regPacket.setOfcashStatus("0");
					    	regPacket.setFundCompany(fundCompany);
					    	regPacket.setStockAccount(stockAccount3);
					    	regPacket.setTransAccount(transAccount3);
							TradeRequestAPI.sendJYrequest(regPacket, cashRegHandler);
							TradeRequestAPI.requestSTAMark("信金保(货币基金)业务协议签署", cashRegHandler);
						}
					});
				} else {
					// With no rows, this falls back to the 28498 query on the same handler, which
					// starts the same adequacy flow if it returns rows; if it also returns none,
					// signing stops without a message.
					TablePacket messagePacket = new TablePacket(103, 28498);
			        messagePacket.setInfoByParam("agree_type", "m");
			        TradeRequestAPI.sendJYrequest(messagePacket, signHandler);
				}
			} else if (event.getFunctionId() == 28498) {
				TablePacket packet = new TablePacket(event.getMessageBody());
				if (packet.getRowCount() > 0) {
					adequacyHelper.start(new STAHelperData(productCode, fundCompany, productName, STAHelperData.TYPE_XINJINBAO), new STAdequacyListener() {
						
						@Override
						public final void onSucceed() {
							CashProductRegPacket regPacket = new CashProductRegPacket();
							regPacket.setFundCode(productCode);
					    	regPacket.setOfcashBalance(signView.getOfCashBalance());
					    	regPacket.setOfcashStatus("0");
					    	regPacket.setFundCompany(fundCompany);
					    	regPacket.setStockAccount(stockAccount3);
					    	regPacket.setTransAccount(transAccount3);
							TradeRequestAPI.sendJYrequest(regPacket, cashRegHandler);
							TradeRequestAPI.requestSTAMark("信金保(货币基金)业务协议签署", cashRegHandler);
						}
					});
				}
			}
		}

		@Override
		public void errorResult() {}
	};

	@Override
	public final void requestFundQuote(String productCode, String fundCompany, Handler handler) {
		// Limits the quote to ofund_type "m" for the given code and company; the caller chooses
		// which handler gets the reply.
		TradePacket packet = new TradePacket(103, 28494);
		packet.setInfoByParam("fund_code", productCode);
		packet.setInfoByParam("fund_company", fundCompany);
		packet.setInfoByParam("ofund_type", "m");
		TradeRequestAPI.sendJYrequest(packet, handler, false);
	}
	
	/**
	 * Static, so the handler is passed in; both callers in this class pass accountHandler.
	 */
	private static void queryFundAccount(String fundCompany, Handler handler) {
		FundAccountInfoQuery packet = new FundAccountInfoQuery();
    	packet.setFundCompany(fundCompany);
    	TradeRequestAPI.sendJYrequest(packet, handler);
	}
	
	public Handler quoteInfoHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			if(!(msg.obj instanceof INetworkEvent))
				return;
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] data = event.getMessageBody();
			if (event.getFunctionId() == 7413) {
				new FundQuoteQuery(data);
			}
		}

		@Override
		public void errorResult() {}
	};

	public Handler accountHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			if (!(msg.obj instanceof INetworkEvent))
				return;
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] data = event.getMessageBody();
			if(event.getFunctionId() == 7414) {
				FundAccountInfoQuery accountPacket = new FundAccountInfoQuery(data);
				// 返回结果为空，需要开户操作，提醒是否开户
				int row = accountPacket.getRowCount();
				// No accounts asks the view to offer opening one, and the previously stored
				// accounts stay unchanged.
				if (row == 0) {
					signView.showOpenAccount();
					return;
				} else {
					// Stored before the next request because onSucceed later reads them when
					// building the registration packet.
					stockAccount3 = accountPacket.getStockAccount();
					transAccount3 = accountPacket.getTransAccount();
					TablePacket packet = new TablePacket(103, 271);
					packet.setInfoByParam("agree_type", "m");
					TradeRequestAPI.sendJYrequest(packet, signHandler);
				}
			} else if (event.getFunctionId() == 28494) {
				TablePacket packet = new TablePacket(data);
				// Cleared before filling; the view is told even when the reply has no rows.
				quoteMap.clear();
				if (packet.getRowCount() > 0) {
					for (int j = 0; j < packet.getRowCount(); j++) {
						packet.setIndex(j);
						Map<String, String> map = new HashMap<>();
						map.put("0", packet.getInfoByParam("fund_name"));
						map.put("1", packet.getInfoByParam("fund_company"));
						quoteMap.put(packet.getInfoByParam("fund_code"), map);
					}
				}
				signView.onQuoteResult(event);
			}
		}

		@Override
		public void errorResult() {
			
		}
	};
	
	/**
	 * Only the positive button acts, sending the fund account query that begins the signing chain.
	 */
	private DialogInterface.OnClickListener openAccountListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(which == DialogInterface.BUTTON_POSITIVE){
				TradeRequestAPI.sendJYrequest(new FundAccountInfoQuery(), signHandler);
			}
		}
	};

	private DialogInterface.OnClickListener noopListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	};

	public final void confirmSign() {
		// Checks run in order and the first failure stops with a toast: code, then retained
		// balance, then protocol acceptance.
		if (Tools.isTrimEmpty(signView.getAdapterItem())) {
			Tools.showToast("签约代码不能为空");
			return;
		}
		if (Tools.isTrimEmpty(signView.getOfCashBalance())) {
			Tools.showToast("请输入留存金额");
			return;
		}
		if (!protocolSigned) {
			Tools.showToast("请先签订服务协议");
			return;
		}
		
		String code = productCode;
		String name = productName;
		String balance = signView.getOfCashBalance();
		
		// The summary uses the productCode and productName fields with the balance as entered.
		String text = "产品代码: " + code + "\n产品名称: " + name + "\n留存金额: " + balance + "\n\n确定签约?";
		signView.showAlertDialog("提示", text, openAccountListener, noopListener);
		
	}
	
	public final Map<String, Map<String, String>> getCanSignMap() {
		return canSignMap;
	}
	
	public final Map<String, Map<String, String>> getQuoteMap() {
		return quoteMap;
	}
	
	@Override
	public final void setAdapter(ArrayAdapter<String> adapter) {
		// Only delegates to the base class.
		super.setAdapter(adapter);
	}
}

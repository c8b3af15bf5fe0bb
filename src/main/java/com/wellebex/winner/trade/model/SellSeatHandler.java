/*
 * Sells one stock across several trading seats. When multi-seat trading is configured,
 * querySellable asks for the holdings and the reply returns here as 403; amounts are then summed
 * per seat and the total is shown on a view. initAmount splits the wanted amount into a per-seat
 * plan, and doSell sends one sell order at a time: each confirmed 302 reply removes its seat and
 * sends the next, until a success dialog lists every entrust number. A rejected order or a network
 * error shows a dialog that can resubmit the remaining plan. All these calls share the fields, so
 * their order matters.
 */
package com.wellebex.winner.trade.model;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.HsEntrusViewAction;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

public class SellSeatHandler extends HsHandler {
	/**
	 * Called for each order confirmed without error, so a sell split over three seats calls it
	 * three times.
	 */
	public interface SuccessListener {void success();}
	
	/**
	 * Receiver supplied by querySellable; single-seat query replies and the plain sell packet from
	 * the 403 branch are sent to it, not to this handler.
	 */
	private Handler defaultHandler;
	private Context mContext;
	
	private String exchangeType;
	private String code;
	private String entrustAmount;
	private String entrustPrice;
	private String account;
	private String forceSeatNo;

	/**
	 * View that receives the summed sellable amount; set only by querySellable and skipped while
	 * null.
	 */
	private HsEntrusViewAction countTV;
	//持仓席位表，<N123-ETF,100000><N111-ETF,200000>
	private HashMap<String, BigDecimal> mChiCangSeatMap = new HashMap<String, BigDecimal>();
	/**
	 * Sell plan mapping seat to the amount still to be sent from it; built by initMoreEntrust and
	 * shrunk as each order is confirmed.
	 */
	private HashMap<String, BigDecimal> mMoreEntrustMap = new HashMap<String, BigDecimal>();
	/**
	 * Gathers one line per confirmed order for the final dialog.
	 */
	private String sWarnTip = "";
	private String entrustProp = "0";
	/**
	 * Read from the session when the handler is built and again on each doSell; it chooses margin
	 * or plain packets both for sending and for parsing replies.
	 */
	private boolean isMargin = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType();
	/**
	 * Key under which the total is stored in the holdings map; initMoreEntrust skips it so it is
	 * never taken for a seat.
	 */
	private static final String CAN_SELL_COUNT = "can_sell_count";
	private SuccessListener successListener = null;
		
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * When set, the 403 parsing counts only holdings in this seat; it is cleared when a sequence
	 * ends or a sell fails on the network.
	 */
	public void setForceSeatNo(String forceseatNo) {
		this.forceSeatNo = forceseatNo;
	}

	/**
	 * Maps the event id of the order in flight to its seat so a 302 reply can find its plan entry;
	 * cleared before every send, so it holds at most one entry.
	 */
	private HashMap<Integer, String> relationMap = new HashMap<Integer, String>();
	
	public SellSeatHandler(Context context){
		this.mContext = context;
	}
	
	private void setTextView(HsEntrusViewAction tv){
		this.countTV = tv;
	}

	/**
	 * Hook for subclasses, called with the function id when a sell sequence ends: after the last
	 * confirmed order, on a rejected order, or on a network error for 302.
	 */
	protected void receiveMsg(int event){}

	public void setEntrustProp(String entrustProp) {
		this.entrustProp = entrustProp;
	}

	@Override
	public void hsHandleMessage(Message msg) {
		final INetworkEvent event = (INetworkEvent) msg.obj;
		int functionId = event.getFunctionId();
		byte[] bytes = event.getMessageBody();
		int eventtype = event.getEventId();
		if (403 == functionId) {
			StockPositionQuery query = new StockPositionQuery(bytes);
			query.beforeFirst();
			String ddm = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getSeatNo(exchangeType, account);
			// Outside the SCZQ build, no holdings, or one holding in the account's own seat, is
			// treated as a single-seat sell: a plain sell packet goes out with defaultHandler as
			// receiver, so its reply does not return here.
			if (!Tools.isSCZQ() && (query.getRowCount() <= 0 || (query.getRowCount() == 1 && ddm != null && ddm.equals(query.getSeat())))) {
				EntrustStockPacket packet = new EntrustStockPacket();
				if (isMargin) packet.setSubSystemNo(112);
				packet.setStockAccount(account);
				packet.setExchangeType(exchangeType);
				packet.setStockCode(code);
				packet.setEntrustPrice(entrustPrice);
				packet.setEntrustProp(entrustProp);
				packet.setEntrustBs("2");
				TradeRequestAPI.sendJYrequest(packet, defaultHandler);
			}else{
				// Otherwise the enable amounts of rows for this stock code are summed and stored
				// per seat, e.g. seats A 100 and B 250 give 350; rows whose amount does not parse
				// are left out.
				BigDecimal canSellCount = new BigDecimal(0);
				while (code != null && query.nextRow()) {
					if (code.equals(query.getStockCode())) {
						String seatNo = query.getSeat();
						
						if(forceSeatNo!=null && !forceSeatNo.equals(seatNo)){
							continue;
						}
						
						try {
							BigDecimal enableAmount = new BigDecimal(query.getEnableAmount());
							canSellCount = canSellCount.add(enableAmount);
							mChiCangSeatMap.put(seatNo, enableAmount);
						}catch (Exception e){/*invalid amount, just ignore it*/}
					}
				}
				// The total is kept under CAN_SELL_COUNT, and the view update is posted so it runs
				// as a queued message on this handler's looper.
				mChiCangSeatMap.put(CAN_SELL_COUNT, canSellCount);
				final String result = String.valueOf(canSellCount);
				post(new Runnable() {
					@Override
					public void run() {
						
						if(countTV!=null){
							countTV.setEnableAmount(result);
						}
					}
				});
			}
		} else if (functionId == 302) { // 卖出 交易确认 响应
            // The reply is parsed with the packet type chosen by isMargin, the same flag
            // sendTradePacket used.
            TradePacket p;
            if (isMargin) p = new MarginEntrustConfirmPacket(bytes);
            else p = new EntrustConfirmPacket(bytes);
            // A reply without answer data is dropped without touching the plan or showing a
            // dialog.
            if(p.getAnsDataObj() == null)return;
            // An empty error number or "0" counts as success.
            if (Tools.isTrimEmpty(p.getErrorNum()) || p.getErrorNum().equals("0")) {
                if(successListener!=null){
                    successListener.success();
                }
                String sNo = "";
                if (isMargin) sNo = ((MarginEntrustConfirmPacket) p)
                        .getEntrustNo();
                else
                    sNo = ((EntrustConfirmPacket) p).getEntrustNo();
                // A blank entrust number adds no number text, but a line break is still appended
                // to the summary.
                if (sNo != null && sNo.trim().length() > 0) {
                    sNo = " 委托编号：" + sNo;
                } else {
                    sNo = "";
                }
                sWarnTip += " " + sNo + "\n";

                // Removes the confirmed seat so the next sendTradePacketMore moves on to another
                // seat. The own seat may be "" or null (no seat known for the account), and is
                // removed like any other.
                Iterator<Integer> itmktodel = relationMap.keySet().iterator();
                // The seat is found through the reply's event id in relationMap; the break stops
                // after the single entry that map can hold.
                while (itmktodel.hasNext()) {
                    Integer key = itmktodel.next();
                    if (key.equals(eventtype)) {
                        String flag = relationMap.get(key);

                        Iterator<String> it = mMoreEntrustMap.keySet().iterator();
                        while (it.hasNext()) {
                            String code = it.next();
                            if (TextUtils.equals(flag, code)) {
                                it.remove();
                            }
                        }
                        break;
                    }
                }

                // False means no seat with a non-zero amount is left, which ends the sequence: the
                // hook runs, a dialog lists all entrust numbers, and forceSeatNo is cleared for
                // the next query.
                if (!sendTradePacketMore()) {
                    receiveMsg(functionId);
                    post(new Runnable() {
                        public void run() {
                            TradeDialogUtils.getEntrustResultDialog(
                                    mContext, true, sWarnTip, "查看委托",
                                    new EntrustResultDialog.OnResultClickListener() {
                                        @Override
                                        public void OnClick(Dialog dialog) {
                                            dialog.dismiss();
                                            Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                                            String router = "1-21-4-9";
                                            // The view-orders button picks a route by session
                                            // type, checking margin first, with the stock route as
                                            // fallback.
                                            if(session.isMarginType())
                                                router = "1-21-9-1-8";
                                            else if(session.isStockType())
                                                router = "1-21-4-9";
                                            TradeForwardUtils.openTradeActivity(mContext, router, null);
                                        }
                                    }, "确定", new EntrustResultDialog.OnResultClickListener() {
                                        @Override
                                        public void OnClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                            // Reset once the dialog is built so the next sequence starts with an
                            // empty summary.
                            sWarnTip = "";
                        }
                    });
                    forceSeatNo = null;
                }
            } else { // 委托失败

                // A rejected order stops the sequence; the plan still holds this seat and any
                // seats not yet sent.
                receiveMsg(functionId);
                String strError = p.getErrorInfo();
                TradeDialogUtils.getEntrustResultDialog(mContext, false, strError, "取消", new EntrustResultDialog.OnResultClickListener() {
                    @Override
                    public void OnClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, "重新提交", new EntrustResultDialog.OnResultClickListener() {
                    @Override
                    public void OnClick(Dialog dialog) {
                        // Resubmitting calls doSell with the stored fields, which resends from the
                        // remaining plan, so seats already confirmed are not sold again.
                        doSell(exchangeType, code, entrustAmount, entrustPrice, account);
                        dialog.dismiss();
                    }
                });
            }

        }
	}

	@Override
	public void errorResult(){}

	@Override
	protected void netWorkError(INetworkEvent event) {
		// Only a network failure of a sell order is handled here; other function ids go to the
		// parent handler.
		if (event.getFunctionId() == 302 ) {
			// Subsystems 103 and 112 report the failure to analytics with codes 1 and 3; other
			// subsystems report nothing.
			if (event.getSubSystemNo() == 103) {
				TDTools.onBuystockEvent(mContext, "TD500015", false, 1);
			} else if (event.getSubSystemNo() == 112) {
				TDTools.onBuystockEvent(mContext, "TD500015", false, 3);
			}

			sWarnTip = event.getErrorInfo();
			receiveMsg(event.getFunctionId());
			post(new Runnable() {
				public void run() {
					if (Tools.isLivingActivity(mContext)) { // 当前处于活跃状态才显示对话框
						TradeDialogUtils.getEntrustResultDialog(mContext, false, sWarnTip, "取消",
								new EntrustResultDialog.OnResultClickListener() {
									@Override
									public void OnClick(Dialog dialog) {
										dialog.dismiss();
									}
								}, "重新提交", new EntrustResultDialog.OnResultClickListener() {
									@Override
									public void OnClick(Dialog dialog) {
										doSell(exchangeType, code, entrustAmount, entrustPrice, account);
										dialog.dismiss();
									}
								});
					}
					// The summary is cleared whether or not the dialog was shown.
					sWarnTip = "";
				}
			});
			forceSeatNo = null;
		} else{
			super.netWorkError(event);
		}
	}

	
	/**
	 * Starts or resumes a sell by sending the plan's first non-zero seat; initAmount must build
	 * the plan first, or nothing is sent. The amount argument is stored only for a resubmit.
	 */
	public void doSell(String exchangeType, String code, String entrustAmount, String entrustPrice, String account) {
		this.exchangeType = exchangeType;
		this.code = code;
		this.entrustAmount = entrustAmount;
		this.entrustPrice = entrustPrice;
		this.account = account;
		this.isMargin = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().isMarginType();
		sendTradePacketMore();
	}
	

	public void initAmount(String entrustAmount){
			initMoreEntrust(entrustAmount);
	}
	
	/**
	 * True when the plan spreads the sale over more than one seat.
	 */
	public boolean isMutiply(){
		return mMoreEntrustMap.size()>1;
	}
	

	
	/**
	 * 查询可卖数量
	 * @param code
	 */
	public void querySellable(
			Handler handler, HsEntrusViewAction enableAmountSell,String code, String account, 
			String exchangeType, String entrustProp, String entrustPrice) {
		// Old holdings are cleared so totals reflect this query only; entrustProp is stored even
		// when an empty code makes the method return early.
		if (mChiCangSeatMap.size() > 0) mChiCangSeatMap.clear();
		this.entrustProp = entrustProp;
		if (Tools.isTrimEmpty(code)) return;
		setTextView(enableAmountSell);
		this.code = code;
		this.exchangeType = exchangeType;
		this.entrustPrice = entrustPrice;
		this.account = account;
		this.entrustProp = entrustProp;

		this.defaultHandler = handler;
		// With trade_more_seat on, the reply comes back to this handler as 403 and is split by
		// seat; otherwise it goes straight to defaultHandler.
		boolean needMutiply = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("trade_more_seat");
		if (needMutiply) {// 需要多委托处理
			TradeRequestAPI.querySellableStocks(needMutiply, this, code, account, isMargin, exchangeType, entrustProp, entrustPrice);
		} else {
			TradeRequestAPI.querySellableStocks(needMutiply, this.defaultHandler, code, account, isMargin, exchangeType, entrustProp,
					entrustPrice);
		}
	}

	/**
	 * Sends one order for the first seat, in HashMap order, whose amount is not exactly "0", and
	 * records its event id; returns false when no such seat is left. Orders therefore go out one
	 * at a time, each after the previous one is confirmed.
	 */
	private boolean sendTradePacketMore() {
		if (mMoreEntrustMap == null || mMoreEntrustMap.size() == 0) 
			return false;
		if(relationMap != null && relationMap.size()>0)
			relationMap.clear();
		Iterator<String> it = mMoreEntrustMap.keySet().iterator();
		while (it.hasNext()) {
			String seat = it.next();
			BigDecimal amount = mMoreEntrustMap.get(seat);
			if(amount.toString().equals("0"))
				continue;
			relationMap.put(sendTradePacket(seat, amount), seat);
			return true;
		}
		return false;
	}

	/**
	 * Builds the margin or plain sell order (entrust bs "2") for one seat and amount, with this
	 * handler as receiver, and returns the event id that identifies its reply.
	 */
	private int sendTradePacket(String seat, BigDecimal entrustAmount) {
		int event;
		if (isMargin) {
			MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket();
			packet.setExchangeType(exchangeType);
			packet.setStockCode(code);
			packet.setEntrustAmount(entrustAmount.toString());
			packet.setEntrustPrice(entrustPrice);
			packet.setEntrustBs("2");
			packet.setEntrustProp(entrustProp);
			packet.setStockAccount(account);
			packet.setSeatNo(seat);
			event = TradeRequestAPI.sendJYrequest(packet, this);
		} else {
			EntrustConfirmPacket packet = new EntrustConfirmPacket();
			packet.setExchangeType(exchangeType);
			packet.setStockCode(code);
			packet.setEntrustAmount(entrustAmount.toString());
			packet.setEntrustPrice(entrustPrice);
			packet.setEntrustBs("2");
			packet.setStockAccount(account);
			packet.setEntrustProp(entrustProp);
			packet.setSeatNo(seat);
			event = TradeRequestAPI.sendJYrequest(packet, this);
		}
		return event;
	}

	/**
	 * Takes the wanted amount from other seats' holdings first, each in full until the running sum
	 * reaches the target, then only the remainder from the last seat; any shortfall goes to the
	 * account's own seat. E.g. want 300 with A 100 then B 250: A 100, B 300 - 350 + 250 = 200.
	 * Want 500: A 100, B 250, own seat 150. Seat order follows HashMap iteration, which is
	 * unspecified.
	 */
	private void initMoreEntrust(String entrustAmount) {
		if (mMoreEntrustMap.size() > 0)
			mMoreEntrustMap.clear();
		// A non-numeric amount makes the BigDecimal constructor throw NumberFormatException.
		BigDecimal wantSellCount = new BigDecimal(entrustAmount);
		String currentSeat = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getSeatNo(exchangeType, account);

		Iterator<String> it = mChiCangSeatMap.keySet().iterator();
		BigDecimal hasSellCount = new BigDecimal(0);
		while (it.hasNext()) {
			String seat = it.next();
			if (seat.equals(currentSeat)||seat.equals(CAN_SELL_COUNT))
				continue;
			BigDecimal amount = mChiCangSeatMap.get(seat);
			if(amount.toString().equals("0"))
				continue;
			hasSellCount = hasSellCount.add(amount);
			if (hasSellCount.compareTo(wantSellCount) >= 0) {
				mMoreEntrustMap.put(seat, wantSellCount.subtract(hasSellCount).add(amount));
				break;
			} else {
				mMoreEntrustMap.put(seat, amount);
			}
		}
		if (hasSellCount.compareTo(wantSellCount) < 0) {
			mMoreEntrustMap.put(currentSeat, wantSellCount.subtract(hasSellCount));
		}
	}

	/**
	 * Overload that also sets the entrust property before starting the sell.
	 */
	public void doSell(String entrustProp, String exchangeType, String code,
			String entrustAmount, String entrustPrice, String account) {
		this.entrustProp = entrustProp;
		doSell(exchangeType, code, entrustAmount, entrustPrice, account);
	}

	public void setSuccessListener(
			SuccessListener successListener2) {
		this.successListener=successListener2;
	}
}

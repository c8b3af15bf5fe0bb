/*
 * Shows a quote header and an intraday time-sharing chart for one Stock inside a trade screen, and
 * takes its input through setTag: a Stock starts the data requests, a QuoteRtdAutoPacket applies
 * live pushed data, and null clears both views. requestFenshiData sends three requests that all
 * answer to mHandler, which parses each response by function id while holding stockLock and posts
 * most results back through View.post to setters that update objectStockView and fenshiView. The
 * stock field is shared by the caller-side setters and the network callback, so every method that
 * touches it synchronizes on stockLock. The chart reports its overlay prices back through
 * msgHandler.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.hswidget.trend.FenshiMainView;
import com.wellebex.winner.business.hswidget.trend.FenshiView;
import com.wellebex.winner.business.hswidget.trend.QuoteVirtualAuctionPacket;
import com.wellebex.winner.business.network.BaseRequestAPI;
import com.wellebex.winner.trade.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TradeFenshiChartView extends LinearLayout {
	private final Context mContext;
	private LinearLayout contentView;
	private TradeQuoteObjectStockView objectStockView;
	// 分时股票信息主窗体
	private FenshiMainView trendTimeSharingMainView;
	// 分时
	private FenshiView fenshiView;

	/**
	 * Every method that reads or writes stock, including the network callback in mHandler,
	 * synchronizes on this lock.
	 */
	private final Object stockLock = new Object();
	private Stock stock = null;

	/**
	 * Set back to true by setAutoData and cleared by stopRefreshTime.
	 */
	private boolean needRefreshTime = true;

	public TradeFenshiChartView(Context context) {
		super(context);
		this.mContext = context;
		// init must run in each constructor because setTag and the other setters use
		// objectStockView and fenshiView without null checks.
		init();
	}

	public TradeFenshiChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);

		if (tag == null) {
			// Only the two views are cleared here; the stock field keeps its value.
			objectStockView.clear();
			fenshiView.clear();
		} else if (tag instanceof Stock) {
			setStock((Stock) tag);
		} else if (tag instanceof QuoteRtdAutoPacket) {
			setAutoData((QuoteRtdAutoPacket) tag);
		}
	}

	private void init() {
		// With this as the root, the layout is attached to this view and inflate returns this same
		// LinearLayout, so later lookups search this view's own children.
		contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.trade_fenshi_chart_view, this);
		objectStockView = new TradeQuoteObjectStockView(mContext);
		final LinearLayout topView = (LinearLayout) contentView.findViewById(R.id.top_view_layout);
		topView.addView(objectStockView);
		// Must follow the inflate, because fenshiView is looked up inside the main view that the
		// inflated layout contains.
		initFenshiLayout();
	}

	private void initFenshiLayout() {
		trendTimeSharingMainView = (FenshiMainView) contentView.findViewById(R.id.time_sharing_main_view);
		trendTimeSharingMainView.setShowSkin(false);
		trendTimeSharingMainView.setTrade(true);
		trendTimeSharingMainView.initView(getContext(), false, false);
		// 隐藏当前价和均价
		trendTimeSharingMainView.goneCurrentPriceAndAveragePrice();
		// 走势图初始化
		initTrendMainView(trendTimeSharingMainView);
	}

	/**
	 * A non-null stock is pushed to the header, the chart and the main view before the requests go
	 * out, so the responses can match against its code info; a null stock only clears the code
	 * info of the header and the main view.
	 */
	private void setStock(Stock stock) {
		synchronized (stockLock) {
			this.stock = stock;
			if (this.stock != null) {
				objectStockView.setCodeInfo(this.stock);
				fenshiView.setStock(this.stock);
				trendTimeSharingMainView.setCurrentCodeInfo(this.stock.getCodeInfo());
				// Runs while stockLock is still held; this works because Java monitors are
				// reentrant.
				requestFenshiData();
			} else {
				if (objectStockView != null) {
					objectStockView.setCodeInfo(this.stock);
				}
				if (trendTimeSharingMainView != null) {
					trendTimeSharingMainView.setCurrentCodeInfo(null);
				}
			}
		}
	}

	private void initTrendMainView(FenshiMainView view) {
		if (view != null) {
			fenshiView = (FenshiView) view.findViewById(R.id.fenshi_view);
			fenshiView.setTrade(true);
			fenshiView.onlyShowTopBottomValue();
			// fenshiView sends its overlay values through this handler, which msgHandler handles
			// as message 990.
			fenshiView.setMsgHandler(msgHandler);
		}
	}

	/**
	 * The stock's code info is bound to both views before the packet is handed over, so the
	 * auction data is drawn against the current stock; the packet is dropped when no stock is set.
	 */
	private void setQuoteVirtualAuctionPacket(QuoteVirtualAuctionPacket qvPacket) {
		synchronized (stockLock) {
			if (stock != null) {
				if (trendTimeSharingMainView != null) {
					trendTimeSharingMainView.setCurrentCodeInfo(stock.getCodeInfo());
				}
				if (fenshiView != null) {
					fenshiView.setStock(stock);
					fenshiView.setVirtualAuctionData(qvPacket, stock.getCodeInfo());
					fenshiView.repaint();
				}
			}
		}
	}

	/**
	 * 设置走势数据
	 */
	private void setQuoteTrendPacket(QuoteTrendAbstractPacket tp) {
		synchronized (stockLock) {
			if (stock != null) {
				if (trendTimeSharingMainView != null) {
					trendTimeSharingMainView.setCurrentCodeInfo(stock.getCodeInfo());
				}
				if (fenshiView != null) {
					fenshiView.setStock(stock);
					// Any other subclass of QuoteTrendAbstractPacket reaches neither branch and
					// only causes a repaint.
					if (tp instanceof QuoteTrendPacket) {
						fenshiView.setGeneralTrendData((QuoteTrendPacket) tp, stock.getCodeInfo());
					} else if (tp instanceof QuoteLeadTrendPacket) {
						fenshiView.setLeadTrendData((QuoteLeadTrendPacket) tp, stock.getCodeInfo());
					}
					fenshiView.repaint();
				}
			}
		}
	}

	// 设置实时画面
	private void setRealTimePacket(QuoteRealTimePacket p) {
		synchronized (stockLock) {
			// The header and the stock's price change only when setAnsCodeInfo returns true for
			// the current stock's code info.
			if (stock != null && p != null && p.setAnsCodeInfo(stock.getCodeInfo())) {
				stock.setNewPrice(p.getNewPrice());
				stock.setAnyPersent(null);
				objectStockView.setData(p);
			}

		}
	}

	/**
	 * Drops the message when no stock is set or when obj is not an INetworkEvent, then branches on
	 * the response's function id; the combo fields sub-packet updates views here directly, while
	 * the other results are posted to the view's thread.
	 */
	private Handler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			synchronized (stockLock) {
				if (stock == null) {
					return;
				}
				if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
					return;
				}
				INetworkEvent resposne = (INetworkEvent) msg.obj;
				switch (resposne.getFunctionId()) {
				// 综合查询
				case 36862: {
					// The combo answer bundles several sub-packets; each one is decoded by the
					// factory and routed by its runtime type.
					final QuoteComboPacket packet = new QuoteComboPacket(resposne.getMessageBody());
					if (packet.getAnsDataObj() == null) {
						break;
					}
					final int size = packet.getAnsSize();
					for (int i = 0; i < size; i++) {
						// Declared final so that the posted Runnables can capture it.
						final QuotePacket subPacket = QuoteReponsePacketFactory.getQuotePacket(packet.getAnsPacket(i));
						if (subPacket instanceof QuoteFieldsPacket) {
							QuoteFieldsPacket ds = (QuoteFieldsPacket) subPacket;
							if (ds != null && ds.getAnsDataObj() != null
									&& ds.setAnsCodeInfo(stock.getCodeInfo())) {
								stock.setStockName(ds.getStockName());
								stock.setPrevClosePrice(ds.getPreClosePrice());
								objectStockView.setPreClosePrice(ds.getPreClosePrice());
								fenshiView.setStock(stock);
								// For stock options, the header's reference price is overwritten
								// with the previous settlement price that was set just above, and
								// stock keeps both values.
								if (Tools.isStockOption(stock.getCodeType())) {
									stock.setPrevSettlementPrice(ds.getPrevSettlementPrice());
									objectStockView.setPreClosePrice(ds.getPrevSettlementPrice());
								}
							}
						} else if (subPacket instanceof QuoteTrendAbstractPacket) {
							post(new Runnable() {
								@Override
								public void run() {
									setQuoteTrendPacket((QuoteTrendAbstractPacket) subPacket);
								}
							});
						} else if (subPacket instanceof QuoteLeadTrendPacket) {
							post(new Runnable() {
								@Override
								public void run() {
									setQuoteTrendPacket((QuoteTrendAbstractPacket) subPacket);
								}
							});
						} else if (subPacket instanceof QuoteRealTimeExtPacket) {
							post(new Runnable() {
								@Override
								public void run() {
									setRealTimePacket((QuoteRealTimeExtPacket) subPacket);
								}
							});
						} else if (subPacket instanceof QuoteRealTimePacket) {
							post(new Runnable() {
								@Override
								public void run() {
									setRealTimePacket((QuoteRealTimePacket) subPacket);
								}
							});
						} else if (subPacket instanceof QuoteTrendExtPacket) {
							post(new Runnable() {
								@Override
								public void run() {
									setQuoteTrendPacket((QuoteTrendAbstractPacket) subPacket);
								}
							});
						}

					}

				}
					break;
				case 782:
					// Parsed on the handler's thread, then applied through post so that the chart
					// is changed on the view's thread.
					final QuoteVirtualAuctionPacket qvPacket = new QuoteVirtualAuctionPacket(resposne.getMessageBody());
					post(new Runnable() {
						@Override
						public void run() {
							setQuoteVirtualAuctionPacket(qvPacket);
						}
					});
					break;
				case 2306:
					QuoteTimePacket tp = new QuoteTimePacket(resposne.getMessageBody());
					// The stamp is in seconds and Date needs milliseconds, for example
					// 1,000,000,000 s becomes 1,000,000,000,000 ms; the L suffix makes the
					// multiplication long, so the result cannot overflow int.
					final long quoteStamp = tp.getTimeStamp() * 1000L;
					final Date quoteDate = new Date(quoteStamp);
					post(new Runnable() {
						@Override
						public void run() {
							setQuoteTime(quoteDate);
						}
					});
					break;
				default:
					break;
				}
			}
		}

		@Override
		public void errorResult() {
			
		}
	};
	
	/**
	 * Does nothing until initTrendMainView has found fenshiView.
	 */
	public void setQuoteTime(Date quoteTime){
        if (fenshiView != null) {
            fenshiView.setQuoteDate(quoteTime);
        }
	}
	/**
	 * Pushed data is ignored while no stock is set; the chart receives the current stock's code
	 * info together with the packet.
	 */
	private void setAutoData(QuoteRtdAutoPacket autoPacket) {
		synchronized (stockLock) {
			// 如果没有股票信息不处理
			if (stock == null || autoPacket == null) {
				return;
			}
			// Sets the flag back to true after stopRefreshTime cleared it.
			if (!needRefreshTime) {
				needRefreshTime = true;
			}
			if (objectStockView != null) {
				objectStockView.setAutoPushData(autoPacket);
			}
			if (fenshiView != null) {
				fenshiView.setAutoData(autoPacket, stock.getCodeInfo());
			}

		}

	}

	/**
	 * The time, combo and virtual auction requests all share mHandler, which tells their responses
	 * apart by function id.
	 */
	private void requestFenshiData() {
		synchronized (stockLock) {
			if (stock != null) {
				QuoteTimePacket packet = new QuoteTimePacket();
				packet.setReqCodeInfo(stock.getCodeInfo());
				MacsNetManager.sendRequest(packet, mHandler);
				CodeInfo codeInfo = stock.getCodeInfo();
				// getFieldList decides which fields the combo answer carries, and mHandler reads
				// the name and the previous close price from them.
				BaseRequestAPI.getColligate(codeInfo, getFieldList(codeInfo), null, mHandler);
				BaseRequestAPI.requestVirtualAuction(codeInfo, mHandler);
			}
		}
	}

	// 综合查询所需的行情字段
	private List<Byte> getFieldList(CodeInfo code) {
		List<Byte> fieldList = new ArrayList<Byte>();
		fieldList.add((byte) 2);
		fieldList.add((byte) 3);
		fieldList.add((byte) 4);
		fieldList.add((byte) 5);
		fieldList.add((byte) 8);
		fieldList.add((byte) 41);
		fieldList.add((byte) 1);
		fieldList.add((byte) 77);
		if (code.getKind() == 2) {
			fieldList.add((byte) 12);
		} else {
			fieldList.add((byte) 14);
		}

		// The extra entries are skipped only when the market is 4096 and the kind is 3 at the same
		// time.
		if (code.getMarket() != 4096 || code.getKind() != 3) {
			if (Tools.isStockOption(code.getCodeType())) {
				fieldList.add((byte) 117);
			} else if (code.getCodeType() == 9729) {
				fieldList.add((byte) 6);
				fieldList.add((byte) 8);
				fieldList.add((byte) 120);
				fieldList.add((byte) 40);
				fieldList.add((byte) 31);
				fieldList.add((byte) 41);
				fieldList.add((byte) 17);
				fieldList.add((byte) 121);
				fieldList.add((byte) 44);
				fieldList.add((byte) 42);
				fieldList.add((byte) 18);
			} else {
				fieldList.add((byte) 40);
				fieldList.add((byte) 7);
			}
		}
		return fieldList;
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the view. Message
	 * 990 forwards the overlap price, the average price and the previous close from its Bundle to
	 * the main view's title, and all other message codes are ignored.
	 */
	private Handler msgHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 990:
                    Bundle data = msg.getData();
                    trendTimeSharingMainView.setTitlOverlapPriceAndAveragePrice(data.getString("fenshi_overlap_price"),
                            data.getString("fenshi_average_price"), data.getFloat("prevClosePrice"));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Only clears the flag; the next setAutoData call sets it back to true.
     */
    public void stopRefreshTime() {
        needRefreshTime = false;
    }
}

/*
 * Runs the stock code search as a two-step exchange. A message with what -2 carries a code string;
 * the handler sends a code-table query and records its event id as lastSend. A reply with function
 * id 200 builds keyboard.stocks and, unless a single match opens directly, requests quote fields
 * for all matches. A reply with function id 1039 copies those fields into the stocks and posts an
 * adapter over a copy of them. List changes go through runnables posted to this same handler.
 */
package com.wellebex.winner.business.hswidget.keyboard;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;

import java.util.ArrayList;

/**
 * Title: StockQueryHandler<br>
 * Description: 股票查询Handler<br>
 */
final class StockQueryHandler extends Handler{

    final MySoftKeyBoard keyboard;
    private Object lock = new byte[0];

    StockQueryHandler(MySoftKeyBoard mySoftKeyBoard) {
        // The no-argument Handler constructor binds to the constructing thread's looper, so
        // messages and posted runnables run on that thread.
        super();
        keyboard = mySoftKeyBoard;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages without obj are ignored, whatever their what.
        if (msg.obj != null) {
            if (msg.what == -2) {
                String code = (String) msg.obj;
                // 请求码表
                keyboard.lastSend = keyboard.requestCodeQuery(keyboard.stockQueryHandler, 0L, code);
                // The map is cleared before the new entry is added, so it only holds the latest
                // request's event id and code.
                keyboard.mEvent2CodeMap.clear();
                keyboard.mEvent2CodeMap.put(keyboard.lastSend, code);
            } else if (msg.obj instanceof INetworkEvent) {
                INetworkEvent networkEvent = null;
                networkEvent = (INetworkEvent) msg.obj;
                switch (networkEvent.getFunctionId()) {
                    case 200: {
                        // Replies whose event id differs from lastSend belong to an older query
                        // and are dropped, so fast typing only shows results for the last code
                        // sent.
                        if (networkEvent.getEventId() == keyboard.lastSend) {
                            MacsCodeQuery codeQuery = new MacsCodeQuery((networkEvent.getMessageBody()));
                            // One row with an empty stock name counts as no match: the no-data
                            // panel is shown, and nothing more is requested.
                            if (codeQuery.getRowCount() == 1 && "".equals(codeQuery.getStockName())) {
                                post(new EmptyResultRunnable(this));
                                return;

                            } else {
                                // 取出并移除对应的请求记录
                                synchronized (keyboard.mEvent2CodeMap) {
                                    keyboard.mEvent2CodeMap.get(networkEvent.getEventId());
                                    keyboard.mEvent2CodeMap.remove(networkEvent.getEventId());
                                }
                            }
                            // stocks is replaced by a new list on each accepted reply, so results
                            // from an earlier query never mix in.
                            keyboard.stocks = new ArrayList<Stock>();
                            ArrayList<CodeInfo> matchCodeInfos = new ArrayList<CodeInfo>();
                            // Every row adds its CodeInfo to matchCodeInfos, even when its stock
                            // is merged into another entry or left out of stocks below.
                            while (codeQuery.nextRow()) {
                                CodeInfo codeInfo = new CodeInfo(codeQuery.getStockCode(), (short) codeQuery.getStockType());
                                Stock stock = new Stock(codeInfo);
                                stock.setStockName(Tools.ToDBC(codeQuery.getStockName()).trim());
                                matchCodeInfos.add(codeInfo);
                                // 判断是否展示所有的香港股票
                                String showAllHkcode = HsConfiguration.getInstance().getParamConfig()
                                        .getConfig("show_all_hkcode");
                                // With "0", Hong Kong stocks that share a code collapse into one
                                // entry. A later row replaces the kept entry when
                                // Tools.isHK_HUGANG accepts its type, or when Tools.isHK_SHENGANG
                                // accepts it and the kept entry fails Tools.isSHENGANGOrHUGANG;
                                // otherwise the first entry stays. Stocks that are not Hong Kong
                                // stocks are added as they come.
                                if (showAllHkcode.equals("0")) {
                                    boolean isExisted = false;
                                    if (Tools.isHK(stock.getCodeInfo())) {
                                        for (int i = 0; i < keyboard.stocks.size(); i++) {
                                            if (Tools.isHK(keyboard.stocks.get(i).getCodeInfo())
                                                    && keyboard.stocks.get(i).getCodeInfo().getCode().equals(stock.getCode())) {
                                                // 如果是沪港通
                                                if (Tools.isHK_HUGANG(stock.getCodeType())) {
                                                    keyboard.stocks.set(i, stock);
                                                    // 如果是深港通
                                                } else if (Tools.isHK_SHENGANG(stock.getCodeType())
                                                        && !Tools.isSHENGANGOrHUGANG(keyboard.stocks.get(i)
                                                        .getCodeInfo().getCodeType())) {
                                                    keyboard.stocks.set(i, stock);
                                                }
                                                isExisted = true;
                                                break;
                                            }
                                        }
                                    }
                                    // 同一港股代码只保留一条
                                    if (!isExisted) {
                                        keyboard.stocks.add(stock);
                                    }
                                    // 展示所有的香港股票
                                } else if (HsConfiguration.getInstance().getParamConfig()
                                        .getConfig("show_all_hkcode").equals("1")) {
                                    keyboard.stocks.add(stock);
                                }

                                // A query with exactly one row opens that stock at once and skips
                                // the field request, unless a handler listener is set and its
                                // isExecute returns false.
                                if (codeQuery.getRowCount() == 1) {
                                    if (keyboard.mSoftKeyBoardHandlerListener == null) {
                                        keyboard.openSearchStock(stock);
                                        return;

                                    } else if (keyboard.mSoftKeyBoardHandlerListener.isExecute()) {
                                        keyboard.openSearchStock(stock);
                                        return;
                                    }
                                }
                            }
                            synchronized (lock) {
                                // No matched codes means the list is cleared and the switch exits
                                // without a field request.
                                if (matchCodeInfos.size() <= 0) {
                                    post(new ClearAdapterRunnable(this));
                                    break;
                                }
                            }
                            byte[] fieldSet = {1, (byte) 0xf7, 0x31, 2, 0x4d};
                            // This handler is named as the receiver of the field request, and its
                            // 1039 branch reads quote field packets.
                            keyboard.requestHSFields(matchCodeInfos, fieldSet, keyboard.stockQueryHandler, null);
                        }
                        break;
                    }
                    case 1039: {
                        QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket(networkEvent.getMessageBody());
                        // Every stock the packet accepts is updated. If copying fails, that stock
                        // keeps its earlier values.
                        for (int i = 0; i < keyboard.stocks.size(); i++) {
                            if (!fieldsPacket.setAnsCodeInfo(keyboard.stocks.get(i).getCodeInfo())) {
                                continue;

                            } else {
                                try {
                                    // The setters run in order. An exception stops the remaining
                                    // ones for that stock but keeps those already set, and the
                                    // loop moves on.
                                    keyboard.stocks.get(i).setSpecial_marker(fieldsPacket.getSpecialMarker());
                                    keyboard.stocks.get(i).setStockName(fieldsPacket.getStockName());
                                    keyboard.stocks.get(i).setNewPrice(fieldsPacket.getNewPrice());
                                    keyboard.stocks.get(i).setPrevClosePrice(fieldsPacket.getPreClosePrice());
                                    keyboard.stocks.get(i).setPrevSettlementPrice(fieldsPacket.getPrevSettlementPrice());
                                } catch (Exception e) {
                                }
                                continue;
                            }
                        }
                        // An empty stock list ends the message here and leaves the list view as it
                        // was.
                        if (keyboard.stocks == null || keyboard.stocks.size() == 0) {
                            return;
                        }
                        //集合不能push到另一个线程中，否则，可能有两个线程操作集合
                        MySoftKeyBoard.StockSearchAdapter adapter = keyboard.new StockSearchAdapter(keyboard.mActivity, new ArrayList<Stock>(keyboard.stocks));
                        // The adapter is posted rather than set here, so it is applied after this
                        // message on the same looper; nothing is posted while listView is null.
                        if (keyboard.listView != null) {
                            post(new SetAdapterRunnable(this, adapter));
                        }
                        break;
                    }
                }
            }
        }
    }
}

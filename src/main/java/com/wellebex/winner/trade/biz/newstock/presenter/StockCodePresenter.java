/*
 * Looks up stock codes for the entrust view and turns the reply into a Stock the view can use.
 * queryCode sends a code query with the shared handler, and the handler parses a function 217
 * reply into the MacsStockExQuery kept in query. If the view reports a finished code click, one
 * row (a single-row reply, or the row chosen by targetType) becomes a Stock passed to the view.
 * Otherwise several rows go to the view's association list. selectRow later reads the user's pick
 * from that same stored query, so a reply must have arrived first.
 */
package com.wellebex.winner.trade.biz.newstock.presenter;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.biz.newstock.view.TradeStockEntrustView;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

public final class StockCodePresenter {

    /**
     * Last Stock built from a reply row; a new one is made on every pick.
     */
    private Stock stock;
    /**
     * Parsed reply of the latest accepted response; selectRow indexes into it by position.
     */
    private MacsStockExQuery query;
    private TradeStockEntrustView entrustView;
    /**
     * Exchange type of the picked row; a blank value makes the code count as not usable.
     */
    private String exchangeType;
    /**
     * When non-null, a multi-row reply on a finished click picks the row whose stock type, written
     * as decimal text, equals this string; for example type 6 matches "6".
     */
    private String targetType;

    public StockCodePresenter(TradeStockEntrustView entrustView) {
        this.entrustView = entrustView;
    }

    private boolean enabled = true;

    /**
     * Receives network replies and re-posts the work with post instead of doing it inside the
     * callback.
     */
    private HsHandler handler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            final INetworkEvent event = (INetworkEvent) msg.obj;
            post(new Runnable() {

                @Override
                public void run() {
                    // Replies without an event or with a function id other than 217 are ignored.
                    if (event == null || event.getFunctionId() != 217) {
                        return;
                    }
                    query = new MacsStockExQuery(event.getMessageBody());
                    // Nothing happens when the reply carries no answer data.
                    if (query != null && query.getAnsDataObj() != null) {
                        int rowCount = query.getRowCount();
                        // A finished code click needs one resolved stock; without it the rows only
                        // refresh the suggestions.
                        if (entrustView.isCodeClickcomplete()) {
                            if (rowCount == 1) {
                                query.setIndex(0);
                                stock = new Stock();
                                stock.setCodeInfo(new CodeInfo(query.getStockCode(), (short) query.getStockType()));
                                stock.setStockName(query.getStockName());
                                exchangeType = query.getExchangeType();
                                entrustView.setStockName(query.getStockName());
                                // A code is valid only when both name and exchange type are
                                // non-blank after trimming; otherwise the view shows a no-code
                                // toast with the row's stock type.
                                final boolean validCode = query.getStockName().trim().length() > 0
                                        && exchangeType.trim().length() > 0;
                                if (validCode) {
                                    entrustView.onCodeInfoLoaded(stock);
                                } else {
                                    entrustView.showNoCodeToast((short) query.getStockType());
                                }
                            } else if ((null != targetType)) {
                                query.beforeFirst();
                                long idType = 0;
                                boolean found = false;
                                // Each row's type is read in turn; with no row of the target type,
                                // the first row is taken. A read that throws is logged.
                                while (!found && query.nextRow()) {
                                    try {
                                        idType = query.getStockType();
                                    } catch (Exception e) {
                                        LogUtils.e("HSEXCEPTION", e.getMessage());
                                    }
                                    found = String.valueOf(idType).equals(targetType);
                                }
                                // Falls back to row 0; if that read throws, idType keeps the last
                                // value read in the loop.
                                if (!found) {
                                    query.setIndex(0);
                                    try {
                                        idType = query.getStockType();
                                    } catch (Exception e) {
                                        LogUtils.e("HSEXCEPTION", e.getMessage());
                                    }
                                }
                                stock = new Stock();
                                stock.setCodeInfo(new CodeInfo(query.getStockCode(), (short) idType));
                                stock.setStockName(query.getStockName());
                                exchangeType = query.getExchangeType();
                                entrustView.setStockName(query.getStockName());
                                final boolean validCode = query.getStockName().trim().length() > 0
                                        && exchangeType.trim().length() > 0;
                                if (validCode) {
                                    entrustView.onCodeInfoLoaded(stock);
                                } else {
                                    entrustView.showNoCodeToast((short) idType);
                                }
                            } else if (rowCount > 1) {
                                entrustView.setCodeEtDropDownHeight(Tools.getHeight() / 4);
                                entrustView.doCodeAssociate(query);
                            } else if (query.getRowCount() > 0) {
                                return;
                            } else {
                                // No rows: the user is told the entered code does not exist.
                                Tools.showToast("输入的代码不存在！");
                            }
                            // Clears the finished-click flag, so later replies only refresh
                            // suggestions until the view sets it again.
                            entrustView.setCodeClickcomplete(false);
                        } else if (rowCount > 0) {
                            entrustView.doCodeAssociate(query);
                        }
                    }
                }
            });
        }

        @Override
        public void errorResult() {
        }
    };

    /**
     * 正常查询代码
     */
    public final void queryCode(CharSequence inputStr) {
        // The reply to this request arrives in the handler above.
        TradeRequestAPI.requestJyCodeQuery(handler, 4, inputStr.toString());
    }

    /**
     * Clears the view's data, then builds the Stock from the row at position in the last stored
     * query, using the same validity rule as the single-row reply.
     */
    public final void selectRow(int position) {
        entrustView.doClearData(false);
        query.setIndex(position);
        stock = new Stock();
        stock.setCodeInfo(new CodeInfo(query.getStockCode(), (short) query.getStockType()));
        stock.setStockName(query.getStockName());
        exchangeType = query.getExchangeType();
        entrustView.setStockName(query.getStockName());
        final boolean validCode = query.getStockName().trim().length() > 0 && exchangeType.trim().length() > 0;
        if (validCode) {
            entrustView.onCodeInfoLoaded(stock);
        } else {
            entrustView.showNoCodeToast((short) query.getStockType());
        }
    }

}

/*
 * Handles network replies for SxWinnerHtmlActivity, which arrive as INetworkEvent objects in
 * Message.obj. Error text is shown in a simple dialog. Otherwise function 200 opens a stock page
 * for the first code-query row. Function 2306 uses the server timestamp to build an encrypted
 * content token, appends it to the activity's url and reloads that url. Other function ids are
 * ignored.
 */
package com.wellebex.winner.business.sxwebview;

import android.content.Intent;
import android.os.Message;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTimePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.AES;

final class WebMessageHandler extends HsHandler {

    final SxWinnerHtmlActivity activity;

    WebMessageHandler(SxWinnerHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void hsHandleMessage(Message message) {
        // Every message must carry an INetworkEvent in obj, or the cast throws ClassCastException.
        INetworkEvent event = INetworkEvent.class.cast(message.obj);
        if (!Tools.isEmpty(event.getErrorInfo())) {
            Tools.showSimpleDialog(activity, event.getErrorInfo());
        } else {
            switch (event.getFunctionId()) {
                case 200:
                    MacsCodeQuery macsCodeQuery = new MacsCodeQuery(event.getMessageBody());
                    // Only the first row is used; with no rows, nothing happens.
                    if (macsCodeQuery.nextRow()) {
                        StockInfo stockInfo = new StockInfo(macsCodeQuery.getStockCode(),
                                (short) macsCodeQuery.getStockType());
                        // The name goes through Tools.ToDBC and is trimmed before it is stored.
                        stockInfo.setStockName(Tools.ToDBC(macsCodeQuery.getStockName()).trim());
                        Stock stock = new Stock();
                        stock.setCodeInfo(stockInfo);
                        Intent it = new Intent();
                        it.putExtra("stock_key", stock);
                        // Forwards to target "1-6" with the Stock in the stock_key extra.
                        ForwardUtils.forward(activity, "1-6", it);
                    }

                    break;
                case 2306:
                    QuoteTimePacket packet = new QuoteTimePacket(event.getMessageBody());
                    String time = String.valueOf(packet.getTimeStamp());
                    String fundAccount;

                    // Without a current trade session, fundAccount is null and is concatenated as
                    // the text "null".
                    if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() == null) {
                        fundAccount = null;
                    } else {
                        fundAccount = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getFundAccount();
                    }

                    String phoneNumber;

                    // A stored telephone equal to the device IMEI is dropped, so it also appears
                    // as "null" in the string.
                    if (HsConfiguration.getInstance().getRuntimeConfig().getImei().equals(
                            HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone"))) {
                        phoneNumber = null;
                    } else {
                        phoneNumber = HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone");
                    }
                    // For example, fund account A1, no phone and time 930 give
                    // "htqfapp,101,A1,null,930".
                    String str = "htqfapp,101," + fundAccount + "," + phoneNumber + "," + time;
                    // If encryption throws, content stays empty and the url still gets an empty
                    // content parameter.
                    String content = "";
                    try {
                        content = new AES("AES_KEY_16_BYTES").encrypt(str).trim();
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                    // Only http and https urls get the token and are reloaded; for any other
                    // scheme the url is left unchanged.
                    if (activity.url.startsWith("http://") || activity.url.startsWith("https://")) {
                        if (activity.url.contains("?")) {
                            activity.url = activity.url + "&content=" + content;
                        } else {
                            activity.url = activity.url + "?content=" + content;
                        }

                        // LoadContentUrlRunnable reads the updated activity.url when it runs on
                        // the UI thread.
                        activity.runOnUiThread(new LoadContentUrlRunnable(this));
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void errorResult() {

    }
}

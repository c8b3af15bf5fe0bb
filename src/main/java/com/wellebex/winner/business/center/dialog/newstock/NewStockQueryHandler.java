/*
 * Turns the answer to the new-issue entrust query into IPOPurchaseItem rows, caches them under
 * new_stock_items and shows them through the helper. Only messages with function id 107 are
 * handled. A row with no name or code is skipped, and a price that cannot be formatted is shown as
 * --. The cached list lets NewStockPurchaseHelper.loadCachedItems show the same rows later without
 * a new query.
 */
package com.wellebex.winner.business.center.dialog.newstock;

import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.utils.BaseModuleTools;

import java.util.ArrayList;

final class NewStockQueryHandler extends HsHandler {
    final NewStockPurchaseHelper helper;

    NewStockQueryHandler(NewStockPurchaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void hsHandleMessage(Message msg) {
        // Every message reaching this handler is expected to carry an INetworkEvent in obj.
        INetworkEvent iNetworkEvent = ((INetworkEvent) msg.obj);
        int function = iNetworkEvent.getFunctionId();
        // 新股委托查询应答
        if (function == 107) {
            NewStockEntrustQueryPacket packet = new NewStockEntrustQueryPacket(iNetworkEvent.getMessageBody());
            ArrayList<IPOPurchaseItem> list = new ArrayList<>();
            for (int i = 0; i < packet.getRowCount(); i++) {
                // setIndex selects row i, so each getInfoByParam call after it reads that row's
                // fields.
                packet.setIndex(i);

                IPOPurchaseItem item = new IPOPurchaseItem();
                String stock_name = packet.getInfoByParam("stock_name");
                String stock_code = packet.getInfoByParam("stock_code");

                if (TextUtils.isEmpty(stock_name) || TextUtils.isEmpty(stock_code)) {
                    continue;
                }

                item.setStockName(stock_name);
                item.setStockCode(stock_code);

                String last_price = packet.getInfoByParam("last_price");
                try {
                    // Formats the price to two decimals; any exception from formatting falls back
                    // to --.
                    last_price = BaseModuleTools.formatBalance(last_price, 2);
                } catch (Exception e) {
                    last_price = "--";
                }

                item.setMaxPurchaseAmount(packet.getInfoByParam("high_amount"));
                item.setPurchasePrice(last_price);
                item.setMaketType(packet.getInfoByParam("exchange_type"));
                list.add(item);
            }
            // The rows are cached before showItems runs, and showItems then filters by removing
            // from the list it is given.
            HsConfiguration.getInstance().getDataMan()
                    .getCache().setObject("new_stock_items", list);
            helper.showItems(list);
        }
    }

    @Override
    public final void errorResult() {

    }
}

/*
 * Shows the new issues available for purchase in a HitDialog, either from the list cached under
 * new_stock_items or from a fresh query answer that NewStockQueryHandler delivers. showItems
 * filters the list by the new_stock_type setting, builds a title with the remaining count and
 * passes a copy of the rows to the dialog.
 */
package com.wellebex.winner.business.center.dialog.newstock;

import android.os.Handler;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.ColorUtils;
import com.wellebex.winner.business.center.dialog.view.HitDialog;
import com.wellebex.winner.business.model.IPOPurchaseItem;

import java.util.ArrayList;

public final class NewStockPurchaseHelper {
    /**
     * The handler keeps this helper and calls showItems when a query answer arrives.
     */
    Handler handler = new NewStockQueryHandler(this);

    HitDialog dialog;

    public NewStockPurchaseHelper(HitDialog dialog) {
        this.dialog = dialog;
    }

    public final void loadCachedItems() {
        Object obj = HsConfiguration.getInstance().getDataMan()
                .getCache().getObject("new_stock_items");
        // The cast expects the ArrayList of items that NewStockQueryHandler stores under this key.
        ArrayList<IPOPurchaseItem> list = (ArrayList<IPOPurchaseItem>) obj;
        showItems(list);
    }

    final void showItems(ArrayList<IPOPurchaseItem> list) {
        // 按配置只保留新股("1")或只保留新债("2")
        if ("1".equals(HsConfiguration.getInstance()
                .getParamConfig().getConfig("new_stock_type"))) {
            // i steps back after each removal so the element that shifts into slot i is still
            // checked. For example, removing bonds from [S, B, B] removes at 1, returns to 1, and
            // removes the second B.
            for (int i = 0; i < list.size(); i++) {
                IPOPurchaseItem item = list.get(i);
                if (item.isBond()) {
                    list.remove(i);
                    i--;
                }
            }
        } else if ("2".equals(HsConfiguration.getInstance()
                .getParamConfig().getConfig("new_stock_type"))) {
            for (int i = 0; i < list.size(); ++i) {
                IPOPurchaseItem item = list.get(i);
                if (!item.isBond()) {
                    list.remove(i);
                    i--;
                }
            }
        }

        // The count is taken after filtering, so the title counts only kept rows; any other
        // new_stock_type value keeps both kinds.
        int hitCount = list.size();
        StringBuilder title = new StringBuilder("");
        title.append("今日有").append(hitCount).append("只新股可申购");
        ArrayList<IPOPurchaseItem> items = new ArrayList<>();
        for (int i = 0; i < hitCount; ++i) {
            items.add(list.get(i));
        }
        // The title goes through ColorUtils.getRedNumStr before display.
        dialog.showHitList(ColorUtils.getRedNumStr(title.toString()), items);
    }
}

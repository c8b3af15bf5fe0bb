/*
 * Shows BondRepurchasePage as this activity's single tab, built with the activity as its context
 * and no pager controller.
 */
package com.wellebex.trade.general.bond;

import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.trade.base.TradeSingleTabPageActivity;

public class BondRepurchaseActivity extends TradeSingleTabPageActivity {
    @Override
    protected TabPage createTabPage() {
        return new BondRepurchasePage(this, null);
    }
}

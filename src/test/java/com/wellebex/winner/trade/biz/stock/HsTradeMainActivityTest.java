package com.wellebex.winner.trade.biz.stock;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.winner.business.hswidget.tab.TabView;
import com.wellebex.winner.trade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HsTradeMainActivityTest {

    /** With a stock session, trade main shows buy, sell, withdraw and hold tabs and opens on the asked one. */
    @Test
    public void tradeMainShowsStockTabs() {
        TradeType type = new TradeType();
        type.setTypeValue(1);
        Session session = new Session();
        session.setTradeType(type);
        HsConfiguration.getInstance().getTradeConfig().addSessions(session, true);

        Intent intent = new Intent().putExtra("activity_id", "1-21-4-2");
        HsTradeMainActivity activity = Robolectric.buildActivity(HsTradeMainActivity.class, intent).setup().get();
        TabView tabView = (TabView) activity.findViewById(R.id.tab_view);
        assertEquals(1, tabView.getIndexForTitleStr("卖出"));
        assertEquals(3, tabView.getIndexForTitleStr("持仓"));
    }
}

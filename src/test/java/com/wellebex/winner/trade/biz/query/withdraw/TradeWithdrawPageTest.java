package com.wellebex.winner.trade.biz.query.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.winner.business.hswidget.tab.TabPageAdapter;
import com.wellebex.winner.business.hswidget.tab.TabViewPager;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.biz.query.view.TitleListView;
import com.wellebex.winner.trade.biz.stock.HsTradeMainActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class TradeWithdrawPageTest {
    private QuoteTradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeStandIn.start();
    }

    @After
    public void tearDown() {
        TradeStandIn.stop(server);
    }

    /** The buy and sell orders as the entrust pages send them; the counter answers each with its entrust number. */
    private static String order(String bs, String amount) throws Exception {
        final EntrustConfirmPacket packet = new EntrustConfirmPacket();
        packet.setExchangeType("1");
        packet.setStockCode("600000");
        packet.setStockAccount("A000000001");
        packet.setEntrustPrice("10.50");
        packet.setEntrustAmount(amount);
        packet.setEntrustProp("0");
        packet.setEntrustBs(bs);
        INetworkEvent answer = TradeStandIn.request(h -> TradeRequestAPI.stockDoTrade(packet, h));
        EntrustConfirmPacket reply = new EntrustConfirmPacket(answer.getMessageBody());
        return answer.getReturnCode() == 0 ? reply.getEntrustNo() : "refused:" + answer.getErrorNo() + answer.getErrorInfo();
    }

    private static int rows(TradeWithdrawPage page) {
        ListAdapter adapter = ((TitleListView) page.findViewById(R.id.trade_titlelist)).getListView().getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Buy and sell orders are answered; the withdraw tab lists the open ones and withdraws one. */
    @Test
    public void entrustsAreListedAndWithdrawn() throws Exception {
        TradeStandIn.loginOk(new Intent().putExtra("next_activity_id", "1-21-4-5"));
        assertEquals("1", order("1", "100"));
        assertEquals("2", order("2", "100"));
        assertTrue(order("1", "0").startsWith("refused:"));

        Intent next = TradeStandIn.nextStarted(HsTradeMainActivity.class, 5000);
        HsTradeMainActivity activity = Robolectric.buildActivity(HsTradeMainActivity.class, next).setup().get();
        TabViewPager pager = (TabViewPager) activity.findViewById(R.id.tab_pager);
        assertEquals(2, pager.getCurrentItem());
        final TradeWithdrawPage page = (TradeWithdrawPage) ((TabPageAdapter) pager.getAdapter()).geTabPages().get(2);
        assertTrue("open orders not listed", TradeStandIn.await(() -> rows(page) == 2, 10000));

        page.withdraw(0);
        page.onTitleRightBtnClick();
        assertTrue("withdrawn order still listed", TradeStandIn.await(() -> rows(page) == 1, 10000));
    }
}

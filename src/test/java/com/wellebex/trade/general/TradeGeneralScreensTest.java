package com.wellebex.trade.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.bank.BankSecuritiesActivity;
import com.wellebex.trade.general.bond.NationalDebtListActivity;
import com.wellebex.trade.general.ipo.activity.IPOLuckyQueryActivity;
import com.wellebex.trade.general.ipo.activity.PurchaseAllActivity;
import com.wellebex.trade.general.securitiesmargin.CreditLimitActivity;
import com.wellebex.trade.general.securitiesmargin.MarginRZMRActivity;
import com.wellebex.winner.trade.base.menu.ListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradeGeneralScreensTest {

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
    }

    /** Bank transfer: menu 1-21-6 opens the list, its item 1-21-6-1 the transfer screen, which asks for the bank accounts (452). */
    @Test
    public void bankTransferFromTheMenu() throws Exception {
        Intent list = TradeTestSession.openTrade("1-21-6", null);
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        ListActivity menu = Robolectric.buildActivity(ListActivity.class, list).setup().get();
        menu.onListFragmentInteraction(HsConfiguration.getInstance().getTradeSysConfig().getTradeSysConfigMap().get("1-21-6-1"));
        Intent bank = shadowOf(menu).getNextStartedActivity();
        assertEquals(BankSecuritiesActivity.class.getName(), bank.getComponent().getClassName());
        BankSecuritiesActivity screen = Robolectric.buildActivity(BankSecuritiesActivity.class, bank).setup().get();
        assertNotNull(screen.findViewById(R.id.submit_ok_button));
        assertTrue(TradeTestSession.awaitAnswer(452, 10000));
        assertTrue(TradeTestSession.sent().contains("\"fund_account\":\"10001\""));
    }

    /** New stock subscription (1-21-4-14-10) opens and asks for today's new stocks (107). */
    @Test
    public void ipoSubscribeAsksForTodaysNewStocks() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-4-14-10", null);
        assertEquals(PurchaseAllActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(PurchaseAllActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(107, 10000));
    }

    /** Subscription cancel/lucky query (1-21-4-14-3) sends its query (355) and gets the answer. */
    @Test
    public void ipoLuckyQuerySendsItsQuery() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-4-14-3", null);
        assertEquals(IPOLuckyQueryActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(IPOLuckyQueryActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(355, 10000));
    }

    /** Margin debt limit query (1-21-9-5-8) in a margin session sends 28325 on the credit subsystem. */
    @Test
    public void marginCreditQueryInAMarginSession() throws Exception {
        TradeTestSession.login(3, "融资融券");
        Intent in = TradeTestSession.openTrade("1-21-9-5-8", null);
        assertEquals(CreditLimitActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(CreditLimitActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(28325, 10000));
        assertTrue(TradeTestSession.sent().contains("SubSystemNo:112---FunctionId:28325"));
    }

    /** Financing buy (1-21-9-2-1) in a margin session opens its entrust page. */
    @Test
    public void marginFinancingBuyOpens() throws Exception {
        TradeTestSession.login(3, "融资融券");
        Intent in = TradeTestSession.openTrade("1-21-9-2-1", null);
        assertEquals(MarginRZMRActivity.class.getName(), in.getComponent().getClassName());
        MarginRZMRActivity screen = Robolectric.buildActivity(MarginRZMRActivity.class, in).setup().get();
        assertNotNull(screen.findViewById(R.id.tradenormalentrustview));
    }

    /** Margin ids without a margin session go to the trade login, carrying the wanted page. */
    @Test
    public void marginPageWithoutMarginSessionGoesToLogin() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-9-5-8", null);
        assertEquals("1-21-1", in.getStringExtra("activity_id"));
        assertEquals("3", in.getStringExtra("login_trade_type"));
        assertEquals("1-21-9-5-8", in.getStringExtra("next_activity_id"));
    }

    /** National debt repurchase list (1-21-65) asks for the funds' settlement days (308). */
    @Test
    public void nationalDebtListAsksForSettlementDays() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-65", null);
        assertEquals(NationalDebtListActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(NationalDebtListActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(308, 10000));
    }
}

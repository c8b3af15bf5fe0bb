package com.wellebex.trade.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.event.CommonEvent_2;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.bank.BankSecuritiesActivity;
import com.wellebex.trade.general.bond.NationalDebtActivity;
import com.wellebex.trade.general.bond.NationalDebtListActivity;
import com.wellebex.trade.general.ipo.activity.IPOLuckyQueryActivity;
import com.wellebex.trade.general.ipo.activity.PurchaseAllActivity;
import com.wellebex.trade.general.securitiesmargin.CreditLimitActivity;
import com.wellebex.trade.general.securitiesmargin.MarginRiskAnalysisActivity;
import com.wellebex.trade.general.securitiesmargin.MarginRZMRActivity;
import com.wellebex.winner.trade.base.menu.ListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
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

    /** Lucky/payment query (1-21-4-14-4) sends its query (355) and gets the answer. */
    @Test
    public void ipoLuckyQuerySendsItsQuery() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-4-14-4", null);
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
        // Sessions outlive each test: margin ones that other tests made are dropped.
        for (Iterator<Session> it = HsConfiguration.getInstance().getTradeConfig().getSessions().iterator(); it.hasNext(); ) {
            if (it.next().isMarginType()) {
                it.remove();
            }
        }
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

    /** A repo term tapped in the list (1-21-65) opens the repo entrust (1-21-65-1) for it, which asks for the bond's days (308). */
    @Test
    public void nationalDebtTermOpensTheEntrust() throws Exception {
        NationalDebtListActivity list = Robolectric.buildActivity(NationalDebtListActivity.class,
                TradeTestSession.openTrade("1-21-65", null)).setup().get();
        ListView terms = (ListView) list.findViewById(R.id.lv_nationaldebt_debt);
        terms.performItemClick(terms.getChildAt(0), 0, 0);
        Intent in = shadowOf(list).getNextStartedActivity();
        assertEquals(NationalDebtActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("204001", ((Stock) in.getSerializableExtra("stock_key")).getCode());
        TradeTestSession.clearLog();
        NationalDebtActivity screen = Robolectric.buildActivity(NationalDebtActivity.class, in).setup().get();
        assertNotNull(screen.findViewById(R.id.price_et));
        assertTrue(TradeTestSession.awaitAnswer(308, 10000));
    }

    /**
     * Credit risk analysis (1-21-9-7) shows the disclaimer, the sixth part of the indicator texts
     * that the parameter update (300) brings, and asks for the analysis (28027).
     */
    @Test
    public void marginRiskAnalysisShowsTheServerDisclaimer() throws Exception {
        TradeTestSession.login(3, "融资融券");
        MacsParamUpdatePacket update = new MacsParamUpdatePacket();
        update.setInfoByParam("group", "1");
        update.setInfoByParam("key", "margin_risk_analysis_indicator");
        update.setInfoByParam("value", "止损说明#集中度说明#持股天数说明#胜率说明#盈亏比说明#仅供参考");
        CommonEvent_2 event = new CommonEvent_2();
        event.setFunctionId(300);
        event.setByteArrayAttributeValue(CommonEvent_2.TAG_BODY, update.pack());
        HsConfiguration.getInstance().getParamConfig().receiveData(event);
        Intent in = TradeTestSession.openTrade("1-21-9-7", null);
        assertEquals(MarginRiskAnalysisActivity.class.getName(), in.getComponent().getClassName());
        MarginRiskAnalysisActivity screen = Robolectric.buildActivity(MarginRiskAnalysisActivity.class, in).setup().get();
        assertEquals("仅供参考", ((TextView) screen.findViewById(R.id.disclaimer)).getText().toString());
        assertTrue(TradeTestSession.awaitAnswer(28027, 10000));
    }
}

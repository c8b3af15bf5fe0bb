package com.wellebex.trade.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.securitiesmargin.CreditLimitActivity;
import com.wellebex.trade.general.securitiesmargin.CreditMoneyActivity;
import com.wellebex.trade.general.securitiesmargin.FinaceContractActivity;
import com.wellebex.trade.general.securitiesmargin.MarginRZMRActivity;
import com.wellebex.trade.other.refinance.specialmargin.SpecialMoneyQueryActivity;
import com.wellebex.winner.etc.FundEtcContractSignActivity;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.base.AbstractTradeListActivity;
import com.wellebex.winner.trade.biz.stock.STMoneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * List screens against the stand-in's list answers, each opened by its page id: they show the rows
 * the counter holds, no title row taken for a record and no record taken for a title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class ListAnswerScreensTest {

    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
    }

    /** Opens the page and waits for the answer to the screen's function. */
    private static <T extends AbstractTradeListActivity> T open(String pageId, Class<T> kind, int fn) throws Exception {
        TradeTestSession.clearLog();
        ShadowToast.reset();
        T a = Robolectric.buildActivity(kind, TradeTestSession.openTrade(pageId, null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(fn, 10000));
        Screens.turn(10);
        return a;
    }

    private static int rows(AbstractTradeListActivity a) {
        return a.getListAdapter() == null ? 0 : a.getListAdapter().getCount();
    }

    /**
     * Margin: the financing contracts (1-21-9-7-1) are none, then one and two after two dealt
     * financing buys; the credit debt (1-21-9-5-9), the credit limit (1-21-9-5-8) and the special
     * money (1-21-22-3-3) show the counter's one summary row with the two buys' debt.
     */
    @Test
    public void creditListsShowTheCountersRows() throws Exception {
        TradeTestSession.login(3, "融资融券");
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        FinaceContractActivity contracts = open("1-21-9-7-1", FinaceContractActivity.class, 720);
        assertEquals(0, rows(contracts));
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("无记录"));
        for (int n = 1; n <= 2; n++) {
            TradeGeneralScreensTest.marginOrder("1-21-9-2-1", MarginRZMRActivity.class, "600000", "10.35", "100");
            contracts = open("1-21-9-7-1", FinaceContractActivity.class, 720);
            assertEquals(n, rows(contracts));
            Screens.shot(contracts, "list-finance-contracts-" + n + ".png");
        }

        CreditMoneyActivity money = open("1-21-9-5-9", CreditMoneyActivity.class, 705);
        String shown = Screens.texts(money.getWindow().getDecorView());
        assertTrue(shown, shown.contains("负债总额: | 2070.00 | ") && shown.contains("融资负债: | 2070.00 | "));
        // the summary's columns, error_no untitled
        assertEquals(14, rows(money));
        Screens.shot(money, "list-credit-money.png");

        CreditLimitActivity limit = open("1-21-9-5-8", CreditLimitActivity.class, 28325);
        shown = Screens.texts(limit.getWindow().getDecorView());
        assertTrue(shown, shown.contains("融资已用额度: | 2070.00 | ") && shown.contains("融资可用额度: | 497930.00 | "));
        assertEquals(6, rows(limit));
        Screens.shot(limit, "list-credit-limit.png");

        SpecialMoneyQueryActivity special = open("1-21-22-3-3", SpecialMoneyQueryActivity.class, 740);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(special));
        shown = Screens.texts(special.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2070.00"));
        Screens.shot(special, "list-special-money.png");
    }

    /** The funds (1-21-4-7) show the account's one yuan row, item by titled column. */
    @Test
    public void fundsShowTheAccountsMoney() throws Exception {
        STMoneyActivity money = open("1-21-4-7", STMoneyActivity.class, 405);
        assertEquals(7, rows(money));
        String shown = Screens.texts(money.getWindow().getDecorView());
        assertTrue(shown, shown.contains("可用资金: | ") && shown.contains("总资产: | "));
        Screens.shot(money, "list-funds.png");
    }

    /** The e-contract sign list (1-21-15-1) shows the counter's three funds, each with its 签署 button. */
    @Test
    public void contractSignListsTheCountersFunds() throws Exception {
        FundEtcContractSignActivity sign = open("1-21-15-1", FundEtcContractSignActivity.class, 653);
        assertEquals(3, rows(sign));
        String shown = Screens.texts(sign.getWindow().getDecorView());
        assertTrue(shown, shown.contains("000001 | 华夏成长混合 | ") && shown.contains("161725 | "));
        Screens.shot(sign, "list-econtract-sign.png");
    }
}

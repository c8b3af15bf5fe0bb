package com.wellebex.trade.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.trade.TradeTestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collection;
import com.wellebex.winner.trade.TradeStandIn;

/**
 * Screens of the general trade part: each opened after a real login, by its page id through the
 * trade forwarding, after what the account did before where the row says, and with what is typed
 * and pressed on it; it must come to
 * show what the stand-in answers it; its picture is saved as target/route/page-id.png.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class GeneralScreensRouteTest {

    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {1}")
    public static Collection<Object[]> screens() {
        // class, page id, trade type of the session, what the account did before (requests as
        // TradeTestSession.given takes them), what is typed and pressed on it (as Screens.act takes
        // it), what it shows (a field or row of the stand-in's answer, or what it tells: "toast:" the
        // toast it gives for an answer of no rows, "dialog:" the dialog)
        String fin = "704 exchange_type=1 entrust_bs=1 entrust_type=6 stock_code=";
        String slo = "704 exchange_type=2 stock_code=000001 entrust_type=7 entrust_bs=";
        return Arrays.asList(new Object[][]{
                {"com.wellebex.trade.general.ipo.activity.IPOCalendarActivity", "1-21-4-14-7", 1, null, null, "732168 | 沪新申购 | 12.68 | 12000 | "},
                {"com.wellebex.trade.general.bond.STBondQueryActivity", "1-21-4-26-1", 1, "302 exchange_type=1 stock_code=019666 entrust_price=100.35 entrust_amount=100", null, "019666 | 22国债06 | 100 | 0 | 10035.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.AccountEarnestMoneyQueryActivity", "1-21-9-5-7", 3, null, null, "授信额度: | 800000.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.CreditAllStocksActivity", "1-21-9-3-7", 3, null, null, "融券可用额度: | 300000.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.CreditChangeActivity", "1-21-9-5-20", 3, "28572", "new_all=800000 确定 确认", "dialog:提示 | 委托成功 | "},
                {"com.wellebex.trade.general.securitiesmargin.CreditComprehenActivity", "1-21-9-5-17", 3, null, null, "担保资产: | 1124400.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.CreditDebtActivity", "1-21-9-5-6", 3, null, null, "融资可用额度: | 500000.00 | 融券可用额度: | 300000.00 | 授信额度: | 800000.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.CreditFinanceObjectActivity", "1-21-9-2-4", 3, null, null, "600000 | 浦发银行 | 1.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.CreditStocksObjectActivity", "1-21-9-3-4", 3, null, null, "600000 | 浦发银行 | 1.00 | 28900 | 0.70 | "},
                {"com.wellebex.trade.general.securitiesmargin.ClientCreditStocksObjectActivity", "1-21-9-3-8", 3, null, null, "600000 | 浦发银行 | 1.00 | 28900 | 0 | "},
                {"com.wellebex.trade.general.securitiesmargin.CreditCompactActivity", "1-21-9-5-2", 3, null, null, "| 500000.00 | 300000.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.CreditTreatyActivity", "1-21-9-5-3", 3, null, null, "融资 | 500000.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.RateQueryActivity", "1-21-9-5-11", 3, null, null, "融资 | 8.35 | 0.0232 | "},
                {"com.wellebex.trade.general.securitiesmargin.RateQueryUtfActivity", "1-21-9-5-15", 3, null, null, "融资 | 8.35 | 0.0232 | "},
                {"com.wellebex.trade.general.securitiesmargin.DanBWBiaoDiChaXunActivity", "1-21-9-4-4", 3, null, null, "600000 | 浦发银行 | "},
                {"com.wellebex.trade.general.securitiesmargin.FinancAllStocksActivity", "1-21-9-2-7", 3, null, null, "融资可用额度: | 500000.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.MoneyActivity", "1-21-9-1-6", 3, null, null, "总资产: | 1124400.00 | "},
                // the rows that trade come last: the stand-in's account lasts the whole run; the
                // finished contracts' pages list a contract dealt and paid back in full
                {"com.wellebex.trade.general.securitiesmargin.CreditFinanceObjectFinishDetailsActivity", "1-21-9-2-10", 3, fin + "600000 entrust_price=10.35 entrust_amount=300;707 occur_balance=3105", null, "600000 | 浦发银行 | 3105.00 | "},
                // used of the financing line: its own buy (the contract above is paid back in full)
                {"com.wellebex.trade.general.securitiesmargin.CredirEDuQuery", "1-21-9-5-21", 3, fin + "600000 entrust_price=10.35 entrust_amount=1000", null, "500000.00 | 10350.00 | 300000.00 | 0.00 | 800000.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.warehouse_receipt.WarehouseReceiptActivity", "1-21-9-2-8", 3, fin + "601398 entrust_price=6.48 entrust_amount=400", null, "601398 | 工商银行 | "
                        + java.time.LocalDate.now().plusDays(180).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " | 2592.60 | "},
                {"com.wellebex.trade.general.securitiesmargin.CreditStocksObjectFinishDetailsActivity", "1-21-9-3-11", 3, slo + "2 entrust_price=11.80 entrust_amount=200;" + slo + "1 entrust_price=11.92 entrust_amount=200", null, "000001 | 平安银行 | 2360.00 | "},
                {"com.wellebex.trade.general.securitiesmargin.CreditStocksActivity", "1-21-9-3-6", 3, slo + "2 entrust_price=11.80 entrust_amount=300", null, "000001 | 平安银行 | 300 | "},
                {"com.wellebex.trade.general.securitiesmargin.MarginContractActivity", "1-21-9-7-2", 3, slo + "2 entrust_price=11.80 entrust_amount=100", null, "000001 | 平安银行 | 1180.00 | "},
        });
    }

    private final String className;
    private final String pageId;
    private final int tradeType;
    private final String given;
    private final String press;
    private final String shows;

    public GeneralScreensRouteTest(String className, String pageId, int tradeType, String given, String press, String shows) {
        this.className = className;
        this.pageId = pageId;
        this.tradeType = tradeType;
        this.given = given;
        this.press = press;
        this.shows = shows;
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login(tradeType, tradeType == 3 ? "融资融券" : "普通交易");
        // The IPO calendar's quote packet first asks the cloud server for a token: no server listens here.
        com.wellebex.common.config.HsConfiguration.getInstance().getParamConfig().setConfig("cloud_server_url", "http://127.0.0.1:1");
    }

    @Test
    public void opens() throws Exception {
        if (given != null) {
            TradeTestSession.given(given);
        }
        Class<? extends Activity> screen = Class.forName(className).asSubclass(Activity.class);
        Intent in = TradeTestSession.openTrade(pageId, null);
        assertEquals(className, in.getComponent().getClassName());
        ShadowToast.reset();
        Activity activity = Robolectric.buildActivity(screen, in).setup().get();
        if (press != null) {
            Screens.turn(10);
            Screens.act(activity, press);
        }
        String shown = "";
        for (int i = 0; i < 200 && !shown.contains(shows); i++) {
            Screens.turn(1);
            shown = Screens.shown(activity);
        }
        Screens.shot(activity, "route/" + pageId + ".png");
        assertTrue(shown, shown.contains(shows));
        assertTrue(activity.isResumed());
    }
}

package com.wellebex.trade.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.trade.TradeTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

/**
 * Screens of the general trade part: each opened after a real login, by its page id through the
 * trade forwarding where the page config maps one ("=" marks an id the trade forwarding turns into
 * a tab of the trade main screen, opened here through the page config itself); it must be resumed with its content and a view it looks
 * up shown, also after the stand-in's first answers.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class GeneralScreensRouteTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {1}")
    public static Collection<Object[]> screens() {
        // class, page id, trade type of the session, a view it looks up
        return Arrays.asList(new Object[][]{
                {"com.wellebex.trade.general.bank.BankPostBalanceActivity", "1-21-6-4", 1, "sv"},
                {"com.wellebex.trade.general.ipo.activity.IPOCalendarActivity", "1-21-4-14-7", 1, "new_stock_list"},
                {"com.wellebex.trade.general.bond.STBondQueryActivity", "1-21-4-26-1", 1, null},
                {"com.wellebex.trade.general.multibank.MultiBankMasterSlaveActivity", "1-21-7", 1, "sv"},
                {"com.wellebex.trade.general.multibank.MultiBankTodayMoneyDetailActivity", "1-21-7-6", 1, null},
                {"com.wellebex.trade.general.securitiesmargin.AccountEarnestMoneyQueryActivity", "1-21-9-5-7", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.ClientCreditStocksObjectActivity", "1-21-9-3-8", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.ContractRenewalActivity", "1-21-9-8-2", 3, "btn_ok"},
                {"com.wellebex.trade.general.securitiesmargin.CredirEDuQuery", "1-21-9-5-21", 3, "date_input"},
                {"com.wellebex.trade.general.securitiesmargin.CreditAllStocksActivity", "1-21-9-3-7", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.CreditChangeActivity", "1-21-9-5-20", 3, "change_type"},
                {"com.wellebex.trade.general.securitiesmargin.CreditCompactActivity", "1-21-9-5-2", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.CreditComprehenActivity", "1-21-9-5-17", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.CreditDebtActivity", "1-21-9-5-6", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.CreditFinanceObjectActivity", "1-21-9-2-4", 3, "search_input"},
                {"com.wellebex.trade.general.securitiesmargin.CreditFinanceObjectDetailsActivity", "1-21-9-2-5", 3, "date_input"},
                {"com.wellebex.trade.general.securitiesmargin.CreditFinanceObjectFinishDetailsActivity", "1-21-9-2-10", 3, "date_input"},
                {"com.wellebex.trade.general.securitiesmargin.CreditStockHolderQueryActivity", "1-21-9-5-12", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.CreditStocksActivity", "1-21-9-3-6", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.CreditStocksObjectActivity", "1-21-9-3-4", 3, "search_input"},
                {"com.wellebex.trade.general.securitiesmargin.CreditStocksObjectDetailsActivity", "1-21-9-3-5", 3, "date_input"},
                {"com.wellebex.trade.general.securitiesmargin.CreditStocksObjectFinishDetailsActivity", "1-21-9-3-11", 3, "date_input"},
                {"com.wellebex.trade.general.securitiesmargin.CreditTreatyActivity", "1-21-9-5-3", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.DanBWBiaoDiChaXunActivity", "1-21-9-4-4", 3, "startdateET"},
                {"com.wellebex.trade.general.securitiesmargin.FinaceContractActivity", "1-21-9-7-1", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.FinaceContractQueryActivity", "1-21-9-7-3", 3, "date_input"},
                {"com.wellebex.trade.general.securitiesmargin.FinancAllStocksActivity", "1-21-9-2-7", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.FuZBDLSCXActivity", "1-21-9-5-1", 3, "date_input"},
                {"com.wellebex.trade.general.securitiesmargin.InterestFareActivity", "1-21-9-1-23", 3, "tablethlabel1"},
                {"com.wellebex.trade.general.securitiesmargin.MarginContractActivity", "1-21-9-7-2", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.MarginContractQueryActivity", "1-21-9-7-4", 3, "date_input"},
                {"com.wellebex.trade.general.securitiesmargin.MoneyActivity", "1-21-9-1-6", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.MoneyFlowActivity", "1-21-9-5-16", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.RateQueryActivity", "1-21-9-5-11", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.RateQueryUtfActivity", "1-21-9-5-15", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.StocksActivity", "1-21-9-1-7", 3, "trade_zichan_view"},
                {"com.wellebex.trade.general.securitiesmargin.TodayContractQueryActivity", "1-21-9-5-14", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.UnFinishContractQueryActivity", "1-21-9-5-4", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.WithdrawActivity", "=1-21-9-1-5", 3, null},
                {"com.wellebex.trade.general.securitiesmargin.warehouse_receipt.WarehouseReceiptActivity", "1-21-9-2-8", 3, "select_ll"},
        });
    }

    private final String className;
    private final String pageId;
    private final int tradeType;
    private final String viewId;

    public GeneralScreensRouteTest(String className, String pageId, int tradeType, String viewId) {
        this.className = className;
        this.pageId = pageId;
        this.tradeType = tradeType;
        this.viewId = viewId;
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login(tradeType, tradeType == 3 ? "融资融券" : "普通交易");
        // The IPO calendar's quote packet first asks the cloud server for a token: no server listens here.
        com.wellebex.common.config.HsConfiguration.getInstance().getParamConfig().setConfig("cloud_server_url", "http://127.0.0.1:1");
    }

    @Test
    public void opens() throws Exception {
        Class<? extends Activity> screen = Class.forName(className).asSubclass(Activity.class);
        Intent in;
        String id = pageId;
        if (id.startsWith("=")) {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ForwardUtils.forward(from, id.substring(1), new Intent());
            in = shadowOf(from).getNextStartedActivity();
        } else {
            in = TradeTestSession.openTrade(id, null);
        }
        assertEquals(className, in.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, in).setup().get();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(activity.isResumed());
        assertFalse(activity.isFinishing());
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
        if (viewId != null) {
            int view = activity.getResources().getIdentifier(viewId, "id", activity.getPackageName());
            assertNotNull(viewId, activity.findViewById(view));
        }
    }
}

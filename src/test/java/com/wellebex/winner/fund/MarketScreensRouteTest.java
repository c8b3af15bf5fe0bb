package com.wellebex.winner.fund;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellebex.trade.TradeTestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collection;

/**
 * Screens of funds and the other markets that no job test of MarketScreensTest, MarketSellScreensTest
 * or FundRedeemScreensTest opens: each opened after a real login by the page id its menu row
 * forwards through TradeForwardUtils, showing what it loaded from the stand-in; its picture is saved
 * as target/market-route/page-id.png.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MarketScreensRouteTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // class, page id, what is typed and pressed on it (as Screens.act takes it), a text the screen
        // shows from what it loaded or was answered
        return Arrays.asList(new Object[][]{
                {"com.wellebex.hk.hugangtong.HKCompanyActionDeclarationActivity", "1-21-39-5", "trade_hk_company_code_et=H6401 trade_hk_zhengquan_code_et=00700 trade_hk_declaration_count_et=100 申报 确定", "dialog:提示 | 申报数量超出可申报数量 | "},
                {"com.wellebex.hk.hugangtong.HKFractionSellActivity", "1-21-39-21", null, "零股卖出|沪A-A100010000|"},
                {"com.wellebex.hk.hugangtong.HKFundsQueryActivity", "1-21-58-7", null, "|港股通可用:|1000000.00|"},
                {"com.wellebex.hk.shengangtong.SHFractionSellActivity", "1-21-58-27", null, "零股卖出|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.activity.LimitSellActivity", "1-21-30-11", null, "|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.activity.ProtocolEachBuyActivity", "1-21-30-12", null, "协议转让买入|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.activity.ProtocolEachSellActivity", "1-21-30-13", null, "协议转让卖出|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.activity.StockShareMainActivity", "1-21-30", null, "股转系统委托|限价买入|限价卖出|协议转让买入|协议转让卖出|"},
                {"com.wellebex.sharetransfer.neeq.NeeqConfirmBuyActivity", "1-21-30-1-4", null, "|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.neeq.NeeqConfirmSellActivity", "1-21-30-1-5", null, "|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.neeq.NeeqEachBuyActivity", "1-21-30-1-6", null, "|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.neeq.NeeqEachSellActivity", "1-21-30-1-7", null, "|沪A-A100010000|"},
                {"com.wellebex.winner.etffund.activity.ETFPurchaseRedemptActivity", "1-21-13-3-1", null, "|510050|50ETF|1000000|1000000|"},
                {"com.wellebex.winner.etffund.activity.RenGouActivity", "1-21-13-1-2", null, "|510050|50ETF|1000000|1000000|"},
                {"com.wellebex.winner.etffund.activity.SharesRedemptionActivity", "1-21-13-2-5", null, "|510050|50ETF|1000000|1000000|"},
                {"com.wellebex.winner.fund.FundShengouActivity", "1-21-5-2", null, "|1000000.00|"},
        });
    }

    private final String className;
    private final String route;
    private final String press;
    private final String shows;

    public MarketScreensRouteTest(String className, String route, String press, String shows) {
        this.className = className;
        this.route = route;
        this.press = press;
        this.shows = shows;
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
        assertTrue(TradeTestSession.loadHolderAccounts(10000) && TradeTestSession.awaitAnswer(407, 10000));
    }

    @After
    public void settle() throws Exception {
        TradeTestSession.settle();
    }

    @Test
    public void opensByItsRoute() throws Exception {
        Activity screen = MarketScreensTest.open(route, null, Class.forName(className).asSubclass(Activity.class));
        if (press != null) {
            com.wellebex.trade.general.Screens.act(screen, press);
            MarketScreensTest.pump(1500);
        }
        String text = MarketScreensTest.text(screen) + com.wellebex.trade.general.Screens.shown(screen);
        com.wellebex.trade.general.Screens.shot(screen, "market-route/" + route + ".png");
        assertTrue(text, text.contains(shows));
    }
}

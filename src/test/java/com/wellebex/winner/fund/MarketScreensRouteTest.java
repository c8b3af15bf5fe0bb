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
        // class, page id, a text the screen shows from what it loaded
        return Arrays.asList(new Object[][]{
                {"com.wellebex.hk.hugangtong.HKCompanyActionDeclarationActivity", "1-21-39-5", "|公司收购申报业务|"},
                {"com.wellebex.hk.hugangtong.HKFractionSellActivity", "1-21-39-21", "零股卖出|沪A-A100010000|"},
                {"com.wellebex.hk.hugangtong.HKFundsQueryActivity", "1-21-58-7", "|港股通可用:|"},
                {"com.wellebex.hk.shengangtong.SHVoteDeclarationActivity", "1-21-58-25", "|公告编号/"},
                {"com.wellebex.hk.shengangtong.SHCompanyActionDeclarationActivity", "1-21-58-26", "|收购保管|"},
                {"com.wellebex.hk.shengangtong.SHFractionSellActivity", "1-21-58-27", "零股卖出|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.activity.LimitSellActivity", "1-21-30-11", "|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.activity.ProtocolEachBuyActivity", "1-21-30-12", "协议转让买入|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.activity.ProtocolEachSellActivity", "1-21-30-13", "协议转让卖出|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.activity.StockShareMainActivity", "1-21-30", "股转系统委托|限价买入|限价卖出|协议转让买入|协议转让卖出|"},
                {"com.wellebex.sharetransfer.neeq.NeeqConfirmBuyActivity", "1-21-30-1-4", "|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.neeq.NeeqConfirmSellActivity", "1-21-30-1-5", "|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.neeq.NeeqEachBuyActivity", "1-21-30-1-6", "|沪A-A100010000|"},
                {"com.wellebex.sharetransfer.neeq.NeeqEachSellActivity", "1-21-30-1-7", "|沪A-A100010000|"},
                {"com.wellebex.winner.etffund.activity.ETFPurchaseRedemptActivity", "1-21-13-3-1", "|510050|50ETF|1000000|1000000|"},
                {"com.wellebex.winner.etffund.activity.RenGouActivity", "1-21-13-1-2", "|510050|50ETF|1000000|1000000|"},
                {"com.wellebex.winner.etffund.activity.SharesRedemptionActivity", "1-21-13-2-5", "|510050|50ETF|1000000|1000000|"},
                {"com.wellebex.winner.fund.FundShengouActivity", "1-21-5-2", "|1000000.00|"},
                {"com.wellebex.winner.fund.FundTodayApplyActivity", "1-21-5-7", "份额/"},
        });
    }

    private final String className;
    private final String route;
    private final String shows;

    public MarketScreensRouteTest(String className, String route, String shows) {
        this.className = className;
        this.route = route;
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
        String text = MarketScreensTest.text(screen);
        com.wellebex.trade.general.Screens.shot(screen, "market-route/" + route + ".png");
        assertTrue(text, text.contains(shows));
    }
}

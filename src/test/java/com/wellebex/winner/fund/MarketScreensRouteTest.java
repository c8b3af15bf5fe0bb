package com.wellebex.winner.fund;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellebex.trade.TradeTestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collection;
import com.wellebex.winner.trade.TradeStandIn;

/**
 * Screens of funds and the other markets that no job test of MarketScreensTest, MarketSellScreensTest
 * or FundRedeemScreensTest opens: each opened after a real login by the page id its menu row
 * forwards through TradeForwardUtils, or by the row of the menu screen that reads its name, after
 * what the account did before where the row says; an order form takes an order typed and pressed
 * through its own fields and buttons, and the row checks what the stand-in did with it, on the form
 * or on the page that lists the order; its picture is saved as target/market-route/page-id.png.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MarketScreensRouteTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{1} {0}")
    public static Collection<Object[]> screens() {
        // class, page id (and the menu row that opens it), what the account did before (requests as
        // TradeTestSession.given takes them), what is typed and pressed on it ("id=text" typed, "@id"
        // or the first word the screen's button, the later words the last dialog's), the page that
        // lists the order (null: the screen itself), and a text that page shows from the stand-in
        String neeq = "code_et=830001 price_et=";
        String oppo = " duifangxiwei_et=123456 duifangstockaccount_et=0100020000 agreementno_et=100000";
        return Arrays.asList(new Object[][]{
                {"com.wellebex.hk.hugangtong.HKFundsQueryActivity", "1-21-58-7", null, null, null, "|港股通可用:|1000000.00|"},
                {"com.wellebex.hk.hugangtong.HKCompanyActionDeclarationActivity", "1-21-39-5", null, "trade_hk_company_code_et=H6401 trade_hk_zhengquan_code_et=00700 trade_hk_declaration_count_et=100 申报 确定", null, "dialog:提示 | 申报数量超出可申报数量 | "},
                {"com.wellebex.winner.etffund.activity.ETFPurchaseRedemptActivity", "1-21-13-3-1", null, null, null, "|510050|50ETF|1000000|1000000|"},
                // the ETF基金 menu's 跨境ETF赎回 opens the same form as 申购, read as the redemption (menu from the trade home's row)
                {"com.wellebex.winner.etffund.activity.ETFPurchaseRedemptActivity", "ETF基金 跨境ETF赎回", null, null, null, "|可赎回份额||赎回份额||委托|"},
                {"com.wellebex.winner.etffund.activity.RenGouActivity", "1-21-13-1-2", null, null, null, "|510050|50ETF|1000000|1000000|"},
                // the rows that trade come last: the stand-in's account lasts the whole run
                // odd lots sold of 100 bought: the holding is left to sell with the rest
                {"com.wellebex.hk.hugangtong.HKFractionSellActivity", "1-21-39-21", "7764 exchange_type=G stock_code=00700 entrust_price=352.00 entrust_amount=100 entrust_bs=1", "code_et=00700 price_et=360.00 amount_et=50 卖出 确认 确认", null, "|00700|腾讯控股|100|50|"},
                {"com.wellebex.hk.shengangtong.SHFractionSellActivity", "1-21-58-27", "7764 exchange_type=S stock_code=00005 entrust_price=63.00 entrust_amount=100 entrust_bs=1", "code_et=00005 price_et=63.00 amount_et=60 卖出 确认 确认", null, "|00005|汇丰控股|100|40|"},
                // NEEQ orders of the 5000 830001 held, each listed by 撤单 (1-21-30-9) as reported
                {"com.wellebex.sharetransfer.activity.LimitSellActivity", "1-21-30 限价卖出", null, neeq + "10.50 amount_et=1100 @trade_ok_btn 确认 确定", "1-21-30-9", "|股转委托|10.50|1100|已报|"},
                {"com.wellebex.sharetransfer.activity.ProtocolEachBuyActivity", "1-21-30-12", null, neeq + "9.50 number_et=1200" + oppo + "1 提交 确认 确定", "1-21-30-9", "|股转委托|9.50|1200|已报|"},
                {"com.wellebex.sharetransfer.activity.ProtocolEachSellActivity", "1-21-30-13", null, neeq + "10.50 number_et=1300" + oppo + "2 卖出 确认 确定", "1-21-30-9", "|股转委托|10.50|1300|已报|"},
                {"com.wellebex.sharetransfer.neeq.NeeqConfirmBuyActivity", "1-21-30-1-4", null, neeq + "9.50 number_et=1400 agreementno_et=1000003 买入 确认 确定", "1-21-30-9", "|股转委托|9.50|1400|已报|"},
                {"com.wellebex.sharetransfer.neeq.NeeqConfirmSellActivity", "1-21-30-1-5", null, neeq + "10.50 number_et=1500 agreementno_et=1000004 卖出 确认 确定", "1-21-30-9", "|股转委托|10.50|1500|已报|"},
                {"com.wellebex.sharetransfer.neeq.NeeqEachBuyActivity", "1-21-30-1-6", null, neeq + "9.50 number_et=1600" + oppo + "5 买入 确认 确定", "1-21-30-9", "|股转委托|9.50|1600|已报|"},
                {"com.wellebex.sharetransfer.neeq.NeeqEachSellActivity", "1-21-30-1-7", null, neeq + "10.50 number_et=1000" + oppo + "6 卖出 确认 确定", "1-21-30-9", "|股转委托|10.50|1000|已报|"},
        });
    }

    private final String className;
    private final String route;
    private final String given;
    private final String press;
    private final String list;
    private final String shows;

    public MarketScreensRouteTest(String className, String route, String given, String press, String list, String shows) {
        this.className = className;
        this.route = route;
        this.given = given;
        this.press = press;
        this.list = list;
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
        TradeStandIn.logOff();
    }

    @Test
    public void opensByItsRoute() throws Exception {
        if (given != null) {
            TradeTestSession.given(given);
        }
        Class<? extends Activity> kind = Class.forName(className).asSubclass(Activity.class);
        String[] menu = route.split(" ");
        Activity screen = menu.length == 1 ? MarketScreensTest.open(route, null, kind) : open(menu[0]);
        if (menu.length > 1) {
            MarketScreensTest.click(MarketScreensTest.withText(screen.getWindow().getDecorView(), menu[1]));
            screen = MarketScreensTest.next(screen, kind);
        }
        boolean first = true;
        for (String step : press == null ? new String[0] : press.split(" ")) {
            if (step.contains("=")) {
                MarketScreensTest.type(screen, id(screen, step.substring(0, step.indexOf('='))), step.substring(step.indexOf('=') + 1));
            } else {
                View root = first ? screen.getWindow().getDecorView() : MarketScreensTest.dialog();
                MarketScreensTest.click(step.startsWith("@") ? MarketScreensTest.shown(root, id(screen, step.substring(1)))
                        : MarketScreensTest.withText(root, step));
                first = false;
            }
        }
        if (list != null) {
            screen = open(list);
        }
        String text = MarketScreensTest.text(screen) + com.wellebex.trade.general.Screens.shown(screen);
        com.wellebex.trade.general.Screens.shot(screen, "market-route/" + route.replace(' ', '-') + ".png");
        assertTrue(text, text.contains(shows));
    }

    /** The screen the page id forwards to (or the trade home's row reading that name starts), opened. */
    private static Activity open(String pageId) throws Exception {
        if (!Character.isDigit(pageId.charAt(0))) {
            Activity home = Robolectric.buildActivity(com.wellebex.winner.trade.biz.activity.TradeMainActivity.class).setup().get();
            MarketScreensTest.pump(1500);
            MarketScreensTest.click(MarketScreensTest.withText(home.getWindow().getDecorView(), pageId));
            return MarketScreensTest.next(home, Activity.class);
        }
        Intent in = TradeTestSession.openTrade(pageId, null);
        Activity a = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
        MarketScreensTest.pump(1500);
        return a;
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}

package com.wellebex.trade.other;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Screens of the other trades: each screen opened after a real login (holder accounts loaded as the
 * login handler does) the way the program reaches it: by its page id
 * through TradeForwardUtils ("tp:" ids go through startActivityWithTp with the row the calling list
 * hands on); it must be resumed with its content and a view it looks up shown, the query it sends
 * on opening must be answered by the stand-in, and it must show its page's title; its picture is saved as target/route-other/page-id.png. Screens whose
 * jobs TradeOtherScreensTest takes by the same route have no row here.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class OtherScreensRouteTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{1} {0}")
    public static Collection<Object[]> screens() {
        // class, route (page id, or "tp:" page id), session trade type, a view it looks up, extras, the
        // query it sends on opening (0: none) that the stand-in must answer, the title it shows (the page's caption or the screen's own)
        return Arrays.asList(new Object[][]{
                {"com.wellebex.trade.other.baojiahuigou.BjhgEarlyPurchaseActivity", "tp:1-21-11-21", 1, "stock_name", null, 0, "提前回购"},
                {"com.wellebex.trade.other.baojiahuigou.TiQianGouHuiYuYueChaXunActivity", "1-21-11-3", 1, null, null, 28351, "提前购回预约查询"},
                {"com.wellebex.trade.other.baojiahuigou.TiQianGouHuiYuYueCheXiaoChaXunActivity", "1-21-11-4", 1, null, null, 28352, "提前购回预约撤销"},
                {"com.wellebex.trade.other.baojiahuigou.HistoryEntrustQueryActivity", "1-21-11-9", 1, "date_input", null, 7750, "历史委托"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-11-11", 1, null, null, 7737, "现金未了结查询"},
                {"com.wellebex.trade.other.baojiahuigou.fzquanyouli.BjhgAgencyPage", "1-21-11-12", 1, null, null, 7700, "泉友利委托"},
                {"com.wellebex.trade.other.baojiahuigou.fzquanyouli.BjhgAgencyPage", "1-21-11-13", 1, null, null, 9607, "泉友利转账"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-11-14", 1, null, null, 28799, "泉友利历史转账"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage", "1-21-11-15", 1, null, null, 0, "泉友利开通"},
                {"com.wellebex.trade.other.baojiahuigou.BuZaiXuZuoYuYueActivity", "1-21-11-16", 1, null, null, 7727, "不再续做预约"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-11-17", 1, null, null, 28427, "区间查询"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeWithdrawPage", "1-21-11-18", 1, null, null, 7700, "行情查询"},
                {"com.wellebex.trade.other.refinance.loan.LoanReferActivity", "1-21-22-1-3", 3, null, null, 9056, "同意展期"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-5", 3, null, null, 9056, "出借合约"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-6", 3, null, null, 9055, "当日出借委托"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-7", 3, null, null, 28833, "当日出借成交"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-22-1-8", 3, null, null, 28830, "历史出借合约"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-22-1-9", 3, null, null, 28832, "历史出借委托"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-22-1-10", 3, null, null, 28831, "历史出借成交"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-11", 3, null, null, 28834, "出借人信息"},
                {"com.wellebex.trade.other.refinance.convention.ConventionRzActivity", "1-21-22-2-1", 3, null, null, 9011, "约定融资"},
                {"com.wellebex.trade.other.refinance.convention.ConventionEntrustActivity", "1-21-22-2-3", 3, null, null, 9018, "约定融券委托"},
                {"com.wellebex.trade.other.refinance.convention.ConventionReferActivity", "1-21-22-2-5", 3, null, null, 9019, "约定展期"},
                {"com.wellebex.trade.other.refinance.convention.ConventionReturnActivity", "1-21-22-2-6", 3, null, null, 9019, "约定归还"},
                {"com.wellebex.trade.other.refinance.convention.ConventionExchangeActivity", "1-21-22-2-7", 3, null, null, 9019, "约定变更"},
                {"com.wellebex.trade.other.refinance.convention.ConventionContractActivity", "1-21-22-2-8", 3, null, null, 9019, "约定合约"},
                {"com.wellebex.trade.other.refinance.convention.ConventionHisEntrustActivity", "1-21-22-2-9", 3, null, null, 9090, "约定历史委托"},
                {"com.wellebex.trade.other.refinance.convention.ConventionHisContractActivity", "1-21-22-2-10", 3, null, null, 9091, "约定历史合约"},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMarginRZMRActivity", "1-21-22-3-1", 3, null, null, 715, "融资买入"},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMarginRQMCActivity", "1-21-22-3-2", 3, null, null, 9019, "融券卖出"},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMoneyQueryActivity", "1-21-22-3-3", 3, null, null, 740, "专项资金查询"},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialStockQueryActivity", "1-21-22-3-4", 3, null, null, 741, "专项证券查询"},
                {"com.wellebex.trade.other.xinjinbao.RedeemByHandActivity", "1-21-56-4", 1, "product_code", null, 7470, "手动赎回"},
                {"com.wellebex.trade.other.xinjinbao.UpdateSetActivtiy", "1-21-56-6", 1, "product_code", null, 7470, "修改设置"},
                {"com.wellebex.trade.other.xinjinbao.HoldQueryActivity", "1-21-56-7", 1, "product_code", null, 7470, "持有七天期合约查询"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-56-8", 1, null, null, 28781, "七日期以外持仓明细查询"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-56-9", 1, null, null, 28782, "委托信息查询"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeWithdrawPage", "1-21-56-10", 1, null, null, 28782, "委托撤单"},
                {"com.wellebex.trade.other.uniauth.LastEchoInfoActivity", "1-21-20-1", 1, "reserved_info", null, 0, "上次回显信息"},
                {"com.wellebex.trade.other.uniauth.ReservedInfoEditActivity", "1-21-20-2", 1, "modify_message_et", null, 0, "预留信息编辑"},
                {"com.wellebex.trade.other.pbox.TradePboxFundTransferActivity", "1-21-64-1-1", 1, "bank_card_sp", null, 0, "一键转入"},
                {"com.wellebex.trade.other.pbox.TradePboxFundTransferActivity", "1-21-64-1-2", 1, "bank_card_sp", null, 0, "一键转出"},
                {"com.wellebex.trade.other.pbox.TradePboxFundAccountTransferActivity", "1-21-64-2-1", 1, "from_function_tv", null, 0, "资金调拨"},
                {"com.wellebex.trade.other.pbox.TradePboxStockAccountTransferActivity", "1-21-64-2-2", 1, "from_function_tv", null, 0, "股份调拨"},
                {"com.wellebex.trade.other.zhuanguhuishou.MainActivity", "1-21-4-40", 1, "tab_pager", null, 0, "债转股"},
        });
    }

    /** What a screen must show besides its title: the convention rate (9003), the agency form's first tab. */
    private static final Map<String, String> SHOWS = new HashMap<String, String>();
    static {
        SHOWS.put("1-21-22-2-1", "6.50");
        SHOWS.put("1-21-11-12", "登记");
    }

    private final String className;
    private final String route;
    private final int tradeType;
    private final String viewId;
    private final String extras;
    private final int query;
    private final String title;

    public OtherScreensRouteTest(String className, String route, int tradeType, String viewId, String extras, int query,
            String title) {
        this.className = className;
        this.route = route;
        this.tradeType = tradeType;
        this.viewId = viewId;
        this.extras = extras;
        this.query = query;
        this.title = title;
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login(tradeType, tradeType == 4 ? "期权交易" : tradeType == 3 ? "融资融券" : "普通交易");
        assertTrue("holder accounts", TradeTestSession.loadHolderAccounts(10000));
    }

    @After
    public void settle() throws Exception {
        TradeTestSession.settle();
    }

    @Test
    public void opens() throws Exception {
        Activity screen = TradeTestSession.openScreen(className, route, extras, viewId);
        if (query > 0) {
            assertTrue(TradeTestSession.awaitAnswer(query, 10000));
        }
        Screens.turn(3);
        Screens.shot(screen, "route-other/" + route.replace(":", "-") + ".png");
        // the page's caption, as the function config names its page id, or the screen's own title
        View decor = screen.getWindow().getDecorView();
        assertNotNull(title, Screens.byText(decor, title));
        if (SHOWS.containsKey(route)) {
            assertNotNull(SHOWS.get(route), Screens.byText(decor, SHOWS.get(route)));
        }
        // no picker shows an object's class name for its item
        String shown = Screens.texts(decor);
        assertTrue(shown, !shown.contains("com.wellebex."));
        // a list's column titles stand above it
        View titles = screen.findViewById(screen.getResources().getIdentifier("trade_list_titles", "id", screen.getPackageName()));
        View list = screen.findViewById(screen.getResources().getIdentifier("trade_list", "id", screen.getPackageName()));
        if (titles != null && list != null && titles.isShown() && list.isShown()) {
            int[] t = new int[2];
            int[] l = new int[2];
            titles.getLocationInWindow(t);
            list.getLocationInWindow(l);
            assertTrue("titles below the list", t[1] < l[1]);
        }
    }
}

package com.wellebex.trade.other;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collection;
import com.wellebex.winner.trade.TradeStandIn;

/**
 * Screens of the other trades: each screen opened after a real login (holder accounts loaded as the
 * login handler does) the way the program reaches it: by its page id
 * through TradeForwardUtils ("tp:" ids go through startActivityWithTp with the row the calling list
 * hands on); it must be resumed with its content and a view it looks up shown, the query it sends
 * on opening must be answered by the stand-in, and it must show what the stand-in answered for the
 * account, most for an order the row places first; its picture is saved as
 * target/route-other/page-id.png. Screens whose jobs another test takes by the same route have no row here,
 * nor 泉友利开通 (1-21-11-15), whose change no screen shows, nor 预留信息修改 (1-21-20-2), whose message only a later login reads back.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class OtherScreensRouteTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{1} {0}")
    public static Collection<Object[]> screens() {
        // class, route (page id, or "tp:" page id), session trade type, a view it looks up, what the
        // account did before (requests "function key=value ...", ";" between them, "$key" the
        // previous answer's value), the query it sends on opening (0: none) that the stand-in must
        // answer, what is typed ("id=text") and pressed on it (the screen's button, then the dialog's),
        // and what it shows from the stand-in's answers ("dialog:" or "toast:" what it tells)
        String repo = "7702 stock_code=205001 exchange_type=1 entrust_balance=";
        String lent = "9051 exchange_type=2 stock_code=000001 ref_term=14 entrust_amount=";
        String signed = "7475 fund_code=970001";
        return Arrays.asList(new Object[][]{
                {"com.wellebex.trade.other.baojiahuigou.BjhgEarlyPurchaseActivity", "tp:1-21-11-21", 1, "stock_name", repo + "15000;7721", 0, "purchase_money=5000 确定 确认", "| 可回购金额 | 10000.00 | 回购金额 | 0 | 全部回购 |"},
                {"com.wellebex.trade.other.baojiahuigou.TiQianGouHuiYuYueChaXunActivity", "1-21-11-3", 1, null, repo + "11000" + ";7705 entrust_no=$entrust_no", 28351, null, "| 11000.00 | 新开回购 |"},
                {"com.wellebex.trade.other.baojiahuigou.TiQianGouHuiYuYueCheXiaoChaXunActivity", "1-21-11-4", 1, null, repo + "12000" + ";7705 entrust_no=$entrust_no", 28352, null, "| 12000.00 | 新开回购 |"},
                {"com.wellebex.trade.other.baojiahuigou.HistoryEntrustQueryActivity", "1-21-11-9", 1, "date_input", repo + "13000", 7750, null, "| 13000.00 | 新开回购 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-11-11", 1, null, repo + "14000", 7737, null, "| 14000.00 | 新开回购 |"},
                {"com.wellebex.trade.other.baojiahuigou.BuZaiXuZuoYuYueActivity", "1-21-11-16", 1, null, repo + "16000", 7727, null, "| 16000.00 | 新开回购 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-11-17", 1, null, repo + "17000", 28427, null, "| 17000.00 | 新开回购 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-11-14", 1, null, "9873 bank_no=1 trans_type=1 occur_balance=4200 begin_date=20260101 end_date=20271231", 28799, null, "| 已登记 | 4200.00 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeWithdrawPage", "1-21-11-18", 1, null, null, 7700, null, "205002 | 报价回购14天 | 14 | 2.80 |"},
                // before the rows that lend: the shares lent are its own 40
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-11", 3, null, lent + "40" + " cbpconfer_id=A001", 28834, null, "| 出借中 | 40 |"},
                {"com.wellebex.trade.other.refinance.loan.LoanReferActivity", "1-21-22-1-3", 3, null, lent + "100" + " cbpconfer_id=A001", 9056, null, "000001 | 平安银行 | 100 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-5", 3, null, lent + "110" + " cbpconfer_id=A001", 9056, null, "000001 | 平安银行 | 110 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-6", 3, null, lent + "120", 9055, null, "000001 | 平安银行 | 120 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-7", 3, null, lent + "130" + " cbpconfer_id=A001", 28833, null, "000001 | 平安银行 | 130 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-22-1-8", 3, null, lent + "140" + " cbpconfer_id=A001", 28830, null, "000001 | 平安银行 | 140 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-22-1-9", 3, null, lent + "150", 28832, null, "000001 | 平安银行 | 150 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-22-1-10", 3, null, lent + "160" + " cbpconfer_id=A001", 28831, null, "000001 | 平安银行 | 160 |"},
                {"com.wellebex.trade.other.refinance.convention.ConventionRzActivity", "1-21-22-2-1", 3, null, "704 exchange_type=1 stock_code=600000 entrust_price=10.35 entrust_amount=1000 entrust_bs=1 entrust_type=6", 9011, null, "| 489650.00 |"},
                {"com.wellebex.trade.other.refinance.convention.ConventionEntrustActivity", "1-21-22-2-3", 3, null, "9014 exchange_type=1 stock_code=600000 entrust_amount=1000 ref_term=14", 9018, null, "600000 | 浦发银行 | 1000 |"},
                {"com.wellebex.trade.other.refinance.convention.ConventionHisEntrustActivity", "1-21-22-2-9", 3, null, "9014 exchange_type=1 stock_code=600000 entrust_amount=900 ref_term=14", 9090, null, "600000 | 浦发银行 | 900 |"},
                {"com.wellebex.trade.other.refinance.convention.ConventionHisContractActivity", "1-21-22-2-10", 3, null, "9013 ref_term=14 entrust_balance=54000", 9091, null, "| 54000.00 |"},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMarginRZMRActivity", "1-21-22-3-1", 3, null, null, 715, null, "600000 | 浦发银行 | 1.00 | 28900 | 8.35 |"},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMarginRQMCActivity", "1-21-22-3-2", 3, null, null, 9019, "code_et=000001 price_et=11.80 amount_et=30000 @trade_ok_btn 确认", "dialog:提示 | 融券额度不足 |"},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialStockQueryActivity", "1-21-22-3-4", 3, null, null, 741, null, "601398 | 工商银行 | 10000 | 10000 | 6.48 | 64800.00 |"},
                {"com.wellebex.trade.other.xinjinbao.UpdateSetActivtiy", "1-21-56-6", 1, "product_code", signed + " ofcash_balance=300", 7470, "new_cash_balance=800 @edit_cash_product 是", "| 970001 | 产品名称 | 现金宝1号 | 登记机构 | 本公司注册登记 | 原留存金额 | 800.00 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-56-8", 1, null, signed + ";28496 fund_code=970001 balance=2300", 28781, null, "970001 | 现金宝1号 | 2300.00 |"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-56-9", 1, null, signed + ";28496 fund_code=970001 balance=2100", 28782, null, "970001 | 现金宝1号 | 2100.00 |"},
        });
    }

    private final String className;
    private final String route;
    private final int tradeType;
    private final String viewId;
    private final String given;
    private final int query;
    private final String press;
    private final String shows;

    public OtherScreensRouteTest(String className, String route, int tradeType, String viewId, String given, int query,
            String press, String shows) {
        this.className = className;
        this.route = route;
        this.tradeType = tradeType;
        this.viewId = viewId;
        this.given = given;
        this.query = query;
        this.press = press;
        this.shows = shows;
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login(tradeType, tradeType == 4 ? "期权交易" : tradeType == 3 ? "融资融券" : "普通交易");
        assertTrue("holder accounts", TradeTestSession.loadHolderAccounts(10000));
    }

    @After
    public void settle() throws Exception {
        TradeTestSession.settle();
        TradeStandIn.logOff();
    }

    @Test
    public void opens() throws Exception {
        if (given != null) {
            TradeTestSession.given(given);
        }
        ShadowToast.reset();
        Activity screen = TradeTestSession.openScreen(className, route, null, viewId);
        if (query > 0) {
            assertTrue(TradeTestSession.awaitAnswer(query, 10000));
        }
        Screens.turn(3);
        if (press != null) {
            Screens.act(screen, press);
        }
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(shows); i++) {
            Screens.turn(1);
            shown = Screens.shown(screen);
        }
        Screens.shot(screen, "route-other/" + route.replace(":", "-") + ".png");
        assertTrue(shown, shown.contains(shows));
        // no picker shows an object's class name for its item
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

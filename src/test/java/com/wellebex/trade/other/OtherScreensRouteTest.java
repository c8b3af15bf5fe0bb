package com.wellebex.trade.other;

import static org.junit.Assert.assertTrue;

import com.wellebex.trade.TradeTestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collection;

/**
 * Screens of the other trades: each screen opened after a real login (holder accounts loaded as the
 * login handler does) the way the program reaches it: by its page id
 * through TradeForwardUtils where the page config maps one ("tp:" ids go through
 * startActivityWithTp with the row the calling list hands on), otherwise by the intent its caller
 * builds (extras as key=value); it must be resumed with its content and a view it looks up shown,
 * and the query it sends on opening must be answered by the stand-in.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class OtherScreensRouteTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{1} {0}")
    public static Collection<Object[]> screens() {
        // class, route (page id, "tp:" page id, or null for an intent), session trade type, a view it
        // looks up, extras, the query it sends on opening (0: none) that the stand-in must answer
        return Arrays.asList(new Object[][]{
                {"com.wellebex.trade.other.baojiahuigou.BjhgEarlyPurchaseActivity", "tp:1-21-11-21", 1, "stock_name", null, 0},
                {"com.wellebex.trade.other.baojiahuigou.XinKaiHuiGouActivity", "1-21-11-1", 1, "bjhg_shareholder_sp", null, 7700},
                {"com.wellebex.trade.other.baojiahuigou.TiQianGouHuiActivity", "1-21-11-2", 1, null, null, 7721},
                {"com.wellebex.trade.other.baojiahuigou.TiQianGouHuiYuYueChaXunActivity", "1-21-11-3", 1, null, null, 28351},
                {"com.wellebex.trade.other.baojiahuigou.TiQianGouHuiYuYueCheXiaoChaXunActivity", "1-21-11-4", 1, null, null, 28352},
                {"com.wellebex.trade.other.baojiahuigou.ZhanQiTiaoZhengActivity", "1-21-11-5", 1, null, null, 7727},
                {"com.wellebex.trade.other.baojiahuigou.TDEntrustQueryActivity", "1-21-11-8", 1, null, null, 7720},
                {"com.wellebex.trade.other.baojiahuigou.HistoryEntrustQueryActivity", "1-21-11-9", 1, "date_input", null, 7750},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-11-11", 1, null, null, 7737},
                {"com.wellebex.trade.other.baojiahuigou.fzquanyouli.BjhgAgencyPage", "1-21-11-12", 1, null, null, 7700},
                {"com.wellebex.trade.other.baojiahuigou.fzquanyouli.BjhgAgencyPage", "1-21-11-13", 1, null, null, 7700},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-11-14", 1, null, null, 28799},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeEntrustPage", "1-21-11-15", 1, null, null, 0},
                {"com.wellebex.trade.other.baojiahuigou.BuZaiXuZuoYuYueActivity", "1-21-11-16", 1, null, null, 7727},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-11-17", 1, null, null, 28427},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeWithdrawPage", "1-21-11-18", 1, null, null, 7700},
                {"com.wellebex.trade.other.debtswap.DebtSwapActivity", null, 1, "tab_view", null, 0},
                {"com.wellebex.trade.other.debtswap.DebtSwapRequrchaseActivity", null, 1, null, null, 0},
                {"com.wellebex.trade.other.pbox.TradePboxFundAccountTransferActivity", null, 1, "from_function_tv", null, 0},
                {"com.wellebex.trade.other.pbox.TradePboxFundTransferActivity", null, 1, "bank_card_sp", null, 0},
                {"com.wellebex.trade.other.pbox.TradePboxStockAccountTransferActivity", null, 1, "from_function_tv", null, 0},
                {"com.wellebex.trade.other.refinance.loan.LoanActivity", "1-21-22-1-1", 3, null, null, 403},
                {"com.wellebex.trade.other.refinance.loan.LoanAheadReturnActivity", "1-21-22-1-2", 3, null, null, 9056},
                {"com.wellebex.trade.other.refinance.loan.LoanReferActivity", "1-21-22-1-3", 3, null, null, 9056},
                {"com.wellebex.trade.other.refinance.loan.LoanWithdrawActivity", "1-21-22-1-4", 3, null, null, 9055},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-5", 3, null, null, 9056},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-6", 3, null, null, 9055},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-7", 3, null, null, 28833},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-22-1-8", 3, null, null, 28830},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-22-1-9", 3, null, null, 28832},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-22-1-10", 3, null, null, 28831},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-22-1-11", 3, null, null, 28834},
                {"com.wellebex.trade.other.refinance.convention.ConventionRzActivity", "1-21-22-2-1", 3, null, null, 9011},
                {"com.wellebex.trade.other.refinance.convention.ConventionRqActivity", "1-21-22-2-2", 3, null, null, 28824},
                {"com.wellebex.trade.other.refinance.convention.ConventionEntrustActivity", "1-21-22-2-3", 3, null, null, 9018},
                {"com.wellebex.trade.other.refinance.convention.ConventionWithdrawActivity", "1-21-22-2-4", 3, null, null, 9018},
                {"com.wellebex.trade.other.refinance.convention.ConventionReferActivity", "1-21-22-2-5", 3, null, null, 9019},
                {"com.wellebex.trade.other.refinance.convention.ConventionReturnActivity", "1-21-22-2-6", 3, null, null, 9019},
                {"com.wellebex.trade.other.refinance.convention.ConventionExchangeActivity", "1-21-22-2-7", 3, null, null, 9019},
                {"com.wellebex.trade.other.refinance.convention.ConventionContractActivity", "1-21-22-2-8", 3, null, null, 9019},
                {"com.wellebex.trade.other.refinance.convention.ConventionHisEntrustActivity", "1-21-22-2-9", 3, null, null, 9090},
                {"com.wellebex.trade.other.refinance.convention.ConventionHisContractActivity", "1-21-22-2-10", 3, null, null, 9091},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMarginRZMRActivity", "1-21-22-3-1", 3, null, null, 715},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMarginRQMCActivity", "1-21-22-3-2", 3, null, null, 9019},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMoneyQueryActivity", "1-21-22-3-3", 3, null, null, 740},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialStockQueryActivity", "1-21-22-3-4", 3, null, null, 741},
                {"com.wellebex.trade.other.rongzidaxin.RZDXHistoryQueryActivity", null, 1, "date_input", null, 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXNewEntrustQueryActivity", null, 1, null, null, 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXNewRateQueryActivity", null, 1, null, "type=1", 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXNewStockRationActivity", null, 1, null, null, 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXNewWithdrawActivity", null, 1, null, null, 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXNewZhiyaQueryActivity", null, 1, null, null, 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXQuestionnaireActivity", null, 1, "ade_question_lin", null, 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockDanbaoActivity", null, 1, "guanlian_sp", "type=1", 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockInitActivity", null, 1, "zijin_use_sp", null, 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockZhiyaActivity", null, 1, "datelimit_sp", null, 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockBackActivity", null, 1, null, "type=1", 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockCurrentActivity", null, 1, "date_input", null, 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockNewRongzitActivity", null, 1, null, "type=1", 0},
                {"com.wellebex.trade.other.rongzidaxin.RZDXWithdrawActivity", null, 1, null, null, 0},
                {"com.wellebex.trade.other.stockprice.WebHomeTradeActivity", null, 1, "webview", null, 0},
                {"com.wellebex.trade.other.stockrepurchase.MyRepurchaseActivity", null, 1, "zongbenjin_tv", null, 0},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseBucangActivity", null, 1, null, null, 0},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseBucangAddActivity", null, 1, null, "shizhi=0", 0},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseHisEntrustActivity", null, 1, null, null, 0},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseNormalAddActivity", null, 1, "trade_list_title1", null, 0},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseReturnAddActivity", null, 1, null, null, 0},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseZhanqiActivity", null, 1, null, null, 0},
                {"com.wellebex.trade.other.uniauth.LastEchoInfoActivity", null, 1, "reserved_info", null, 0},
                {"com.wellebex.trade.other.uniauth.ReservedInfoEditActivity", null, 1, "container", null, 0},
                {"com.wellebex.trade.other.vote.StockVoteMeeting", "1-21-4-36", 1, "vote_meeting_layout", null, 0},
                {"com.wellebex.trade.other.vote.VotePsdActivity", "1-21-68-3", 1, "stock_account", null, 0},
                {"com.wellebex.trade.other.yuedinggouhui.InitApplyActivity", null, 1, "sv", null, 0},
                {"com.wellebex.trade.other.xinjinbao.GuarantySignActivity", "1-21-56-1", 1, "fund_code", null, 7470},
                {"com.wellebex.trade.other.xinjinbao.TerminateSignActivity", "1-21-56-2", 1, "product_code", null, 7470},
                {"com.wellebex.trade.other.xinjinbao.SubscribeByHandActivity", "1-21-56-3", 1, "product_code", null, 7470},
                {"com.wellebex.trade.other.xinjinbao.RedeemByHandActivity", "1-21-56-4", 1, "product_code", null, 7470},
                {"com.wellebex.trade.other.xinjinbao.OfCashCancelActivity", "1-21-56-5", 1, "signed_product_code", null, 28494},
                {"com.wellebex.trade.other.xinjinbao.UpdateSetActivtiy", "1-21-56-6", 1, "product_code", null, 7470},
                {"com.wellebex.trade.other.xinjinbao.HoldQueryActivity", "1-21-56-7", 1, "product_code", null, 7470},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "1-21-56-8", 1, null, null, 28781},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-56-9", 1, null, null, 28782},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeWithdrawPage", "1-21-56-10", 1, null, null, 28782},
                {"com.wellebex.trade.other.zhuanguhuishou.MainActivity", "1-21-4-40", 1, "tab_pager", null, 0},
        });
    }

    private final String className;
    private final String route;
    private final int tradeType;
    private final String viewId;
    private final String extras;
    private final int query;

    public OtherScreensRouteTest(String className, String route, int tradeType, String viewId, String extras, int query) {
        this.className = className;
        this.route = route;
        this.tradeType = tradeType;
        this.viewId = viewId;
        this.extras = extras;
        this.query = query;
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
        TradeTestSession.openScreen(className, route, extras, viewId);
        if (query > 0) {
            assertTrue(TradeTestSession.awaitAnswer(query, 10000));
        }
    }
}

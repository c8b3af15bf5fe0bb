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
 * builds (extras as key=value); it must be resumed with its content and a view it looks up shown.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class OtherScreensRouteTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // class, route (page id, "tp:" page id, or null for an intent), session trade type, a view it looks up, extras
        return Arrays.asList(new Object[][]{
                {"com.wellebex.trade.other.baojiahuigou.BjhgEarlyPurchaseActivity", "tp:1-21-11-21", 1, "stock_name", null},
                {"com.wellebex.trade.other.baojiahuigou.BuZaiXuZuoYuYueActivity", null, 1, null, null},
                {"com.wellebex.trade.other.baojiahuigou.HistoryEntrustQueryActivity", null, 1, null, null},
                {"com.wellebex.trade.other.baojiahuigou.TDEntrustQueryActivity", null, 1, null, null},
                {"com.wellebex.trade.other.baojiahuigou.TiQianGouHuiActivity", null, 1, null, null},
                {"com.wellebex.trade.other.baojiahuigou.TiQianGouHuiYuYueChaXunActivity", null, 1, null, null},
                {"com.wellebex.trade.other.baojiahuigou.TiQianGouHuiYuYueCheXiaoChaXunActivity", null, 1, null, null},
                {"com.wellebex.trade.other.baojiahuigou.XinKaiHuiGouActivity", "1-21-11-1", 1, "bjhg_shareholder_sp", null},
                {"com.wellebex.trade.other.baojiahuigou.ZhanQiTiaoZhengActivity", null, 1, null, null},
                {"com.wellebex.trade.other.debtswap.DebtSwapActivity", null, 1, "tab_view", null},
                {"com.wellebex.trade.other.debtswap.DebtSwapRequrchaseActivity", null, 1, null, null},
                {"com.wellebex.trade.other.pbox.TradePboxFundAccountTransferActivity", null, 1, "from_function_tv", null},
                {"com.wellebex.trade.other.pbox.TradePboxFundTransferActivity", null, 1, "bank_card_sp", null},
                {"com.wellebex.trade.other.pbox.TradePboxStockAccountTransferActivity", null, 1, "from_function_tv", null},
                {"com.wellebex.trade.other.refinance.convention.ConventionContractActivity", null, 3, null, null},
                {"com.wellebex.trade.other.refinance.convention.ConventionEntrustActivity", "1-21-22-2-3", 3, null, null},
                {"com.wellebex.trade.other.refinance.convention.ConventionHisContractActivity", null, 3, null, null},
                {"com.wellebex.trade.other.refinance.convention.ConventionHisEntrustActivity", null, 3, null, null},
                {"com.wellebex.trade.other.refinance.convention.ConventionWithdrawActivity", null, 3, null, null},
                {"com.wellebex.trade.other.refinance.loan.LoanWithdrawActivity", null, 3, null, null},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMarginRQMCActivity", null, 3, null, null},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMarginRZMRActivity", null, 3, null, null},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialMoneyQueryActivity", null, 3, null, null},
                {"com.wellebex.trade.other.refinance.specialmargin.SpecialStockQueryActivity", null, 3, null, null},
                {"com.wellebex.trade.other.rongzidaxin.RZDXHistoryQueryActivity", null, 1, "date_input", null},
                {"com.wellebex.trade.other.rongzidaxin.RZDXNewEntrustQueryActivity", null, 1, null, null},
                {"com.wellebex.trade.other.rongzidaxin.RZDXNewRateQueryActivity", null, 1, null, "type=1"},
                {"com.wellebex.trade.other.rongzidaxin.RZDXNewStockRationActivity", null, 1, null, null},
                {"com.wellebex.trade.other.rongzidaxin.RZDXNewWithdrawActivity", null, 1, null, null},
                {"com.wellebex.trade.other.rongzidaxin.RZDXNewZhiyaQueryActivity", null, 1, null, null},
                {"com.wellebex.trade.other.rongzidaxin.RZDXQuestionnaireActivity", null, 1, "ade_question_lin", null},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockDanbaoActivity", null, 1, "guanlian_sp", "type=1"},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockInitActivity", null, 1, "zijin_use_sp", null},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockZhiyaActivity", null, 1, "datelimit_sp", null},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockBackActivity", null, 1, null, "type=1"},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockCurrentActivity", null, 1, "date_input", null},
                {"com.wellebex.trade.other.rongzidaxin.RZDXStockNewRongzitActivity", null, 1, null, "type=1"},
                {"com.wellebex.trade.other.rongzidaxin.RZDXWithdrawActivity", null, 1, null, null},
                {"com.wellebex.trade.other.stockprice.WebHomeTradeActivity", null, 1, "webview", null},
                {"com.wellebex.trade.other.stockrepurchase.MyRepurchaseActivity", null, 1, "zongbenjin_tv", null},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseBucangActivity", null, 1, null, null},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseBucangAddActivity", null, 1, null, null},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseHisEntrustActivity", null, 1, null, null},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseNormalAddActivity", null, 1, "trade_list_title1", null},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseReturnAddActivity", null, 1, null, null},
                {"com.wellebex.trade.other.stockrepurchase.RepurchaseZhanqiActivity", null, 1, null, null},
                {"com.wellebex.trade.other.uniauth.LastEchoInfoActivity", null, 1, "reserved_info", null},
                {"com.wellebex.trade.other.uniauth.ReservedInfoEditActivity", null, 1, "container", null},
                {"com.wellebex.trade.other.vote.StockVoteMeeting", "1-21-4-36", 1, "vote_meeting_layout", null},
                {"com.wellebex.trade.other.vote.VotePsdActivity", "1-21-68-3", 1, "stock_account", null},
                {"com.wellebex.trade.other.xinjinbao.GuarantySignActivity", null, 1, "fund_code", null},
                {"com.wellebex.trade.other.xinjinbao.HoldQueryActivity", null, 1, "product_code", null},
                {"com.wellebex.trade.other.xinjinbao.OfCashCancelActivity", "1-21-56-5", 1, "signed_product_code", null},
                {"com.wellebex.trade.other.xinjinbao.RedeemByHandActivity", null, 1, "product_code", null},
                {"com.wellebex.trade.other.xinjinbao.SubscribeByHandActivity", null, 1, "product_code", null},
                {"com.wellebex.trade.other.xinjinbao.TerminateSignActivity", null, 1, "product_code", null},
                {"com.wellebex.trade.other.xinjinbao.UpdateSetActivtiy", null, 1, "product_code", null},
                {"com.wellebex.trade.other.yuedinggouhui.InitApplyActivity", null, 1, "sv", null},
                {"com.wellebex.trade.other.zhuanguhuishou.MainActivity", null, 1, "tab_pager", null},

        });
    }

    private final String className;
    private final String route;
    private final int tradeType;
    private final String viewId;
    private final String extras;

    public OtherScreensRouteTest(String className, String route, int tradeType, String viewId, String extras) {
        this.className = className;
        this.route = route;
        this.tradeType = tradeType;
        this.viewId = viewId;
        this.extras = extras;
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
    }
}

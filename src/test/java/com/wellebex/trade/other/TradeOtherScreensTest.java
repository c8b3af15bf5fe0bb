package com.wellebex.trade.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.Screens;
import com.wellebex.trade.other.baojiahuigou.TDEntrustQueryActivity;
import com.wellebex.trade.other.baojiahuigou.TiQianGouHuiActivity;
import com.wellebex.trade.other.baojiahuigou.XinKaiHuiGouActivity;
import com.wellebex.trade.other.baojiahuigou.ZhanQiTiaoZhengActivity;
import com.wellebex.trade.other.baojiahuigou.fzquanyouli.BjhgAgencyPage;
import com.wellebex.trade.other.pbox.TradePboxFundAccountTransferActivity;
import com.wellebex.trade.other.pbox.TradePboxFundTransferActivity;
import com.wellebex.trade.other.pbox.TradePboxStockAccountTransferActivity;
import com.wellebex.trade.other.refinance.convention.ConventionRqActivity;
import com.wellebex.trade.other.rongzidaxin.RZDXQuestionnaireActivity;
import com.wellebex.trade.other.refinance.convention.ConventionWithdrawActivity;
import com.wellebex.trade.other.refinance.loan.LoanActivity;
import com.wellebex.trade.other.refinance.loan.LoanAheadReturnActivity;
import com.wellebex.trade.other.refinance.loan.LoanWithdrawActivity;
import com.wellebex.trade.other.vote.NetVoteDetailActivity;
import com.wellebex.trade.other.vote.NetVoteTabActivity;
import com.wellebex.trade.other.stockrepurchase.RepurchaseBuCangEntrustPage;
import com.wellebex.trade.other.stockrepurchase.RepurchaseBucangAddActivity;
import com.wellebex.trade.other.stockrepurchase.RepurchaseNormalAddActivity;
import com.wellebex.trade.other.stockrepurchase.RepurchaseNormalEntrustPage;
import com.wellebex.trade.other.stockrepurchase.RepurchaseReturnAddActivity;
import com.wellebex.trade.other.stockrepurchase.RepurchaseZhanqiEntrustPage;
import com.wellebex.trade.other.stockrepurchase.StockRepurchaseTabActivity;
import com.wellebex.trade.other.vote.StockNetVote;
import com.wellebex.trade.other.vote.StockVoteMeeting;
import com.wellebex.trade.other.vote.VotePsdActivity;
import com.wellebex.trade.other.xinjinbao.GuarantySignActivity;
import com.wellebex.trade.other.xinjinbao.SubscribeByHandActivity;
import com.wellebex.trade.other.xinjinbao.TerminateSignActivity;
import com.wellebex.trade.other.zhuanguhuishou.DebtToEquityFragment;
import com.wellebex.trade.other.zhuanguhuishou.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import com.wellebex.winner.trade.TradeStandIn;

/** Key screens of the other trades, each opened by its page id as the trade menu does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class TradeOtherScreensTest {

    @After
    public void logOff() throws Exception {
        TradeTestSession.settle();
        TradeStandIn.logOff();
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
    }

    /**
     * Quoted repurchase: 新开回购 (1-21-11-1) of 205001 for 10000 by its 确定 button (an empty amount
     * told first); the contract's row button renews it in 展期调整 (1-21-11-5, 28807), then buys it
     * back in 提前购回 (1-21-11-2, 7704); both stand in today's orders (1-21-11-8).
     */
    @Test
    public void repurchaseIsRenewedAndBoughtBackFromItsRow() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        XinKaiHuiGouActivity buy = Robolectric.buildActivity(XinKaiHuiGouActivity.class, TradeTestSession.openTrade("1-21-11-1", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7700, 10000));
        Screens.turn(5);
        View submit = buy.findViewById(R.id.submit_button);
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        assertTrue("submit not shown", submit.isShown() && submit.getHeight() > 0 && at[1] + submit.getHeight() <= 1920);
        submit.performClick();
        assertEquals("回购金额不能为空", ShadowToast.getTextOfLatestToast());
        Screens.keys(buy.findViewById(R.id.bjhg_amouunt_money_tv), "1", "0", "0", "0", "0", "隐藏");
        Screens.shot(buy, "i67-repo-form.png");
        String form = Screens.texts(buy.getWindow().getDecorView());
        assertTrue(form, form.contains("品种代码 | 205001 | 品种名称 | 报价回购7天 | ") && form.contains(" | 可用资金 | ") && form.contains(" | 回购金额 | 10000 | 是否续约 | "));
        buy.findViewById(R.id.submit_button).performClick();
        Screens.press("确认");
        assertTrue( TradeTestSession.awaitAnswer(7702, 10000));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("委托成功！"));
        Screens.shot(buy, "h33-repo-bought.png");

        TradeTestSession.clearLog();
        Activity plan = Robolectric.buildActivity(ZhanQiTiaoZhengActivity.class, TradeTestSession.openTrade("1-21-11-5", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7727, 10000));
        Screens.turn(3);
        ((View) Screens.byText(plan.getWindow().getDecorView(), "续约")).performClick();
        Screens.turn(3);
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(28807, 10000));
        Screens.turn(5);
        Screens.shot(plan, "h33-repo-renewed.png");

        Activity ahead = Robolectric.buildActivity(TiQianGouHuiActivity.class, TradeTestSession.openTrade("1-21-11-2", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7721, 10000));
        Screens.turn(3);
        ((View) Screens.byText(ahead.getWindow().getDecorView(), "全部\n购回")).performClick();
        Screens.turn(3);
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(7704, 10000));
        Screens.turn(5);
        // the contract bought back whole is gone from the list
        assertEquals("没有记录！", ShadowToast.getTextOfLatestToast());

        TradeTestSession.clearLog();
        Activity orders = Robolectric.buildActivity(TDEntrustQueryActivity.class, TradeTestSession.openTrade("1-21-11-8", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7720, 10000));
        Screens.turn(5);
        Screens.shot(orders, "h33-repo-orders.png");
        String shown = Screens.texts(orders.getWindow().getDecorView());
        assertTrue(shown, shown.contains("续约") && shown.contains("提前购回"));
    }

    /**
     * 约定融券 (1-21-22-2-2, margin session): a tapped row of the borrowable stocks (28824) fills the
     * code (600000); an empty amount told, then 1000 applied for (9014); 约定撤单 (1-21-22-2-4) lists the
     * application (9018) and its 撤单 and 确定 withdraw it (9017).
     */
    @Test
    public void conventionBorrowingIsAppliedAndWithdrawn() throws Exception {
        TradeTestSession.login(3, "融资融券");
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        ConventionRqActivity apply = Robolectric.buildActivity(ConventionRqActivity.class, TradeTestSession.openTrade("1-21-22-2-2", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(28824, 10000));
        Screens.turn(3);
        View row = (View) Screens.byText(apply.getWindow().getDecorView(), "600000").getParent();
        ListView stocks = (ListView) apply.findViewById(R.id.trade_list);
        while (row.getParent() != stocks) {
            row = (View) row.getParent();
        }
        stocks.performItemClick(row, stocks.getPositionForView(row), 0);
        assertEquals("600000", ((TextView) apply.findViewById(R.id.trade_code)).getText().toString());
        assertTrue(TradeTestSession.awaitAnswer(9010, 10000));
        apply.findViewById(R.id.trade_submit).performClick();
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        Screens.type(apply, R.id.trade_amount, "1000");
        apply.findViewById(R.id.trade_submit).performClick();
        Screens.turn(3);
        assertTrue(TradeTestSession.awaitAnswer(9014, 10000));
        assertTrue(TradeTestSession.sent().contains("\"stock_code\":\"600000\""));
        Screens.turn(3);
        Screens.shot(apply, "h33-convention-applied.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托成功，申请编号："));
        Activity withdraw = Robolectric.buildActivity(ConventionWithdrawActivity.class, TradeTestSession.openTrade("1-21-22-2-4", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(9018, 10000));
        Screens.turn(3);
        ((View) Screens.byText(withdraw.getWindow().getDecorView(), "撤单")).performClick();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(9017, 10000));
        assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
        Screens.turn(3);
        Screens.shot(withdraw, "h33-convention-withdrawn.png");
    }

    /**
     * 约定归还 (1-21-22-2-6, margin session): the tapped row of a 51000 convention contract (9013)
     * takes its id; 1500 returned (9016) leave it 49500.00 in 约定合约查询 (1-21-22-2-8, 9019).
     */
    @Test
    public void conventionCashIsReturned() throws Exception {
        TradeTestSession.login(3, "融资融券");
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        TradeTestSession.given("9013 ref_term=14 entrust_balance=51000");
        Activity back = TradeTestSession.openScreen("com.wellebex.trade.other.refinance.convention.ConventionReturnActivity", "1-21-22-2-6", null, null);
        assertTrue(TradeTestSession.awaitAnswer(9019, 10000));
        Screens.turn(3);
        // the list's header names its columns, two to a column as the rows hold them
        assertEquals("日期/\n合约编号", ((TextView) back.findViewById(R.id.trade_list_title1)).getText().toString());
        Screens.act(back, "row:51000.00 trade_amount=1500 确定");
        assertTrue(TradeTestSession.awaitAnswer(9016, 10000));
        Screens.turn(3);
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托成功，申请编号："));
        TradeTestSession.clearLog();
        Activity contracts = TradeTestSession.openScreen("com.wellebex.trade.other.refinance.convention.ConventionContractActivity", "1-21-22-2-8", null, null);
        assertTrue(TradeTestSession.awaitAnswer(9019, 10000));
        Screens.turn(3);
        Screens.shot(contracts, "h49-convention-returned.png");
        String shown = Screens.texts(contracts.getWindow().getDecorView());
        // the header names the columns over the rows
        assertTrue(shown, ((TextView) contracts.findViewById(R.id.tablethlabel1)).isShown() && shown.contains("| 日期/\n合约编号 | 合约金额/\n到期日 | "));
        assertTrue(shown, shown.contains("| 49500.00 |") && !shown.contains("51000.00"));
    }

    /**
     * 约定展期 (1-21-22-2-5) of a tapped 52000 convention contract of 14 days (the row fills its id and
     * amount) carries it 14 days on;
     * 约定变更 (1-21-22-2-7) of 2000 of it to 7 days (9015) gives them a contract of their own:
     * 约定合约查询 (1-21-22-2-8) shows 50000.00 due in 28 days and 2000.00 due in 7.
     */
    @Test
    public void conventionCashIsReferredAndExchanged() throws Exception {
        TradeTestSession.login(3, "融资融券");
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        TradeTestSession.given("9013 ref_term=14 entrust_balance=52000");
        for (String page : new String[] { "ConventionReferActivity:1-21-22-2-5", "ConventionExchangeActivity:1-21-22-2-7" }) {
            Activity a = TradeTestSession.openScreen("com.wellebex.trade.other.refinance.convention." + page.split(":")[0], page.split(":")[1], null, null);
            assertTrue(TradeTestSession.awaitAnswer(9019, 10000));
            Screens.turn(3);
            if (page.startsWith("ConventionExchange")) {
                ((Spinner) a.findViewById(R.id.trade_date)).setSelection(1);
            }
            Screens.act(a, "row:52000.00" + (page.startsWith("ConventionRefer") ? "" : " trade_amount=2000") + " 确定");
            assertTrue(TradeTestSession.awaitAnswer(9015, 10000));
            Screens.turn(3);
            Screens.shot(a, "i61-convention-" + page.split(":")[1] + ".png");
            assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托成功，申请编号："));
            TradeTestSession.clearLog();
        }
        Activity contracts = TradeTestSession.openScreen("com.wellebex.trade.other.refinance.convention.ConventionContractActivity", "1-21-22-2-8", null, null);
        assertTrue(TradeTestSession.awaitAnswer(9019, 10000));
        Screens.turn(3);
        Screens.shot(contracts, "i61-convention-contracts.png");
        String shown = Screens.texts(contracts.getWindow().getDecorView());
        java.time.LocalDate today = java.time.LocalDate.now();
        assertTrue(shown, shown.contains("| 50000.00 | " + today.plusDays(28).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE))
                && shown.contains("| 2000.00 | " + today.plusDays(7).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
    }

    /**
     * 专项融券卖出 (1-21-22-3-2, margin session): 100 of 000001 at 11.80 are sold (704), the result
     * says the counter's word before the entrust number, and 当日合约 (1-21-9-5-14) lists the lending
     * contract the sell opened.
     */
    @Test
    public void specialLendingSellSaysItsWord() throws Exception {
        TradeTestSession.login(3, "融资融券");
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        Activity sell = TradeTestSession.openScreen("com.wellebex.trade.other.refinance.specialmargin.SpecialMarginRQMCActivity", "1-21-22-3-2", null, null);
        assertTrue(TradeTestSession.awaitAnswer(9019, 10000));
        Screens.turn(3);
        Screens.act(sell, "code_et=000001 price_et=11.80 amount_et=100 @trade_ok_btn 确认");
        assertTrue(TradeTestSession.awaitAnswer(704, 10000));
        Screens.turn(3);
        Screens.shot(sell, "i54-special-sell.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托已成交 委托号："));
        Activity contracts = TradeTestSession.openPage("1-21-9-5-14", 28501);
        Screens.shot(contracts, "i62-special-sell-contract.png");
        String shown = Screens.texts(contracts.getWindow().getDecorView());
        assertTrue(shown, shown.contains("000001 | 平安银行 | 融券 | " + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + " | 1180.00 | 100 | "));
    }

    /**
     * Refinance lending (1-21-22-1-1, margin session): an intention order (意向委托) of 300 000001,
     * an empty amount told first, waits; 出借撤单 (1-21-22-1-4) lists it (9055) and its 撤单 and 确定
     * withdraw it (9052).
     */
    @Test
    public void waitingLendingOrderIsWithdrawn() throws Exception {
        TradeTestSession.login(3, "融资融券");
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        LoanActivity lend = Robolectric.buildActivity(LoanActivity.class, TradeTestSession.openTrade("1-21-22-1-1", null)).setup().get();
        Screens.type(lend, R.id.trade_code, "000001");
        assertTrue(TradeTestSession.awaitAnswer(9050, 10000));
        lend.findViewById(R.id.trade_submit).performClick();
        assertEquals("委托数量不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(lend, R.id.trade_amount, "300");
        lend.findViewById(R.id.trade_submit).performClick();
        assertTrue(TradeTestSession.awaitAnswer(9051, 10000));
        Activity withdraw = Robolectric.buildActivity(LoanWithdrawActivity.class, TradeTestSession.openTrade("1-21-22-1-4", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(9055, 10000));
        Screens.turn(3);
        Screens.shot(withdraw, "h33-loan-waiting.png");
        ((View) Screens.byText(withdraw.getWindow().getDecorView(), "撤单")).performClick();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(9052, 10000));
        assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(TradeTestSession.awaitAnswer(9055, 10000));
        Screens.turn(3);
        Screens.shot(withdraw, "h33-loan-withdrawn.png");
        assertNull(Screens.byText(withdraw.getWindow().getDecorView(), "撤单"));
    }

    /**
     * Refinance lending (1-21-22-1-1, margin session): 500 of the held 000001 lent (9051) as a
     * confirmed order, its empty agreement number told first; 提前归还
     * (1-21-22-1-2) lists the contract (9056), a tap on it takes its id, 确定 and 确认 return it (9053)
     * with the contract's market.
     */
    @Test
    public void lentSharesAreReturnedAhead() throws Exception {
        TradeTestSession.login(3, "融资融券");
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        LoanActivity lend = Robolectric.buildActivity(LoanActivity.class, TradeTestSession.openTrade("1-21-22-1-1", null)).setup().get();
        Screens.type(lend, R.id.trade_code, "000001");
        assertTrue(TradeTestSession.awaitAnswer(9050, 10000));
        Screens.type(lend, R.id.trade_amount, "500");
        // a confirmed order (确定委托) deals at once against its agreement number
        ((Spinner) lend.findViewById(R.id.trade_type)).setSelection(1);
        lend.findViewById(R.id.trade_submit).performClick();
        assertEquals("约定号不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(lend, R.id.trade_no, "A001");
        lend.findViewById(R.id.trade_submit).performClick();
        assertTrue(TradeTestSession.awaitAnswer(9051, 10000));
        Screens.turn(3);
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托成功，委托编号："));
        LoanAheadReturnActivity back = Robolectric.buildActivity(LoanAheadReturnActivity.class,
                TradeTestSession.openTrade("1-21-22-1-2", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(9056, 10000));
        Screens.turn(3);
        ListView contracts = (ListView) back.findViewById(R.id.trade_list);
        contracts.performItemClick(null, 0, 0);
        TradeTestSession.clearLog();
        back.findViewById(R.id.trade_submit).performClick();
        // the contract looked up again while the confirmation shows fills what the return sends
        assertTrue(TradeTestSession.awaitAnswer(9056, 10000));
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(9053, 10000));
        assertTrue(TradeTestSession.sent().contains("\"exchange_type\":\"2\""));
        Screens.turn(3);
        Screens.shot(back, "h19b-loan-returned.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托成功，委托编号："));
    }

    /**
     * 泉友利委托 (1-21-11-12): 205001 with 5000 kept back registered by 登记, the agreement ticked
     * (255); the 取消 tab lists the plan (28796), a tap on it fills the code and 取消 drops it (256).
     */
    @Test
    public void agencyEntrustIsRegisteredListedAndCancelled() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        Activity page = Robolectric.buildActivity(BjhgAgencyPage.class, TradeTestSession.openTrade("1-21-11-12", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(405, 10000));
        Screens.type(page, R.id.trade_code, "205001");
        assertTrue(TradeTestSession.awaitAnswer(7700, 10000));
        Screens.turn(3);
        Screens.type(page, R.id.bjhg_agency_remainder_money_ed, "5000");
        page.findViewById(R.id.trade_submit).performClick();
        Screens.turn(3);
        Screens.press("确认");
        Screens.dialog().findViewById(R.id.qly_check).performClick();
        TradeTestSession.clearLog();
        ShadowToast.reset();
        Screens.press("确定");
        // the form's reset after it looks up the emptied code (7700) and shows no toast of a code not unique
        assertTrue(TradeTestSession.awaitAnswer(255, 10000) && TradeTestSession.awaitAnswer(7700, 10000));
        Screens.turn(5);
        Screens.shot(page, "h37-agency-entrust-registered.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托成功，委托序号："));
        assertFalse(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("输入的股票代码不唯一！"));
        TradeTestSession.clearLog();
        ((View) Screens.byText(page.getWindow().getDecorView(), "取消")).performClick();
        assertTrue(TradeTestSession.awaitAnswer(28796, 10000));
        Screens.turn(5);
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("205001") && shown.contains("5000.00"));
        Screens.shot(page, "h37-agency-entrust-listed.png");
        ListView plans = (ListView) page.findViewById(R.id.trade_list);
        plans.performItemClick(null, 0, 0);
        assertEquals("205001", ((TextView) page.findViewById(R.id.trade_code)).getText().toString());
        TradeTestSession.clearLog();
        page.findViewById(R.id.trade_submit).performClick();
        Screens.turn(3);
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(256, 10000));
        assertTrue(TradeTestSession.awaitAnswer(28796, 10000));
        Screens.turn(5);
        Screens.shot(page, "h37-agency-entrust-cancelled.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托成功"));
        assertNull(Screens.byText(page.getWindow().getDecorView(), "5000.00"));
        // back on 登记 the code field takes input again
        ((View) Screens.byText(page.getWindow().getDecorView(), "登记")).performClick();
        assertTrue(page.findViewById(R.id.trade_code).isFocusableInTouchMode());
    }

    /**
     * 泉友利转账 (1-21-11-13): a plan of 3000 from the first bank registered by 登记 with the bank
     * password and the agreement ticked (9873) is listed (9607); on the 取消 tab a tap on it and 取消
     * drop it (9875).
     */
    @Test
    public void agencyTransferIsRegisteredListedAndCancelled() throws Exception {
        Activity page = Robolectric.buildActivity(BjhgAgencyPage.class, TradeTestSession.openTrade("1-21-11-13", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(9607, 10000));
        Screens.turn(5);
        Screens.type(page, R.id.bjhg_agency_remainder_money_ed, "3000");
        Screens.type(page, R.id.bjhg_agency_bank_pas_ed, "111111");
        TradeTestSession.clearLog();
        page.findViewById(R.id.trade_submit).performClick();
        Screens.turn(3);
        Screens.press("确认");
        Screens.dialog().findViewById(R.id.qly_check).performClick();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(9873, 10000));
        assertTrue(TradeTestSession.awaitAnswer(9607, 10000));
        Screens.turn(5);
        Screens.shot(page, "h37-agency-transfer-registered.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托成功，委托序号："));
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("3000.00"));
        ((View) Screens.byText(page.getWindow().getDecorView(), "取消")).performClick();
        Screens.turn(3);
        ((ListView) page.findViewById(R.id.trade_list)).performItemClick(null, 0, 0);
        TradeTestSession.clearLog();
        page.findViewById(R.id.trade_submit).performClick();
        Screens.turn(3);
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(9875, 10000));
        assertTrue(TradeTestSession.awaitAnswer(9607, 10000));
        Screens.turn(5);
        Screens.shot(page, "h37-agency-transfer-cancelled.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("委托成功"));
        assertNull(Screens.byText(page.getWindow().getDecorView(), "3000.00"));
    }

    /**
     * PBOX 资金调拨 (1-21-64-2-1): from the normal trading center the PBOX center's funds (28380)
     * show; 1000 moved by the screen's button and 确定 (9411) shows the normal center's funds (405)
     * after the direction switch, and the PBOX center's 1000 more after switching back.
     */
    @Test
    public void pboxFundTransferMovesCashBetweenCenters() throws Exception {
        Activity screen = Robolectric.buildActivity(TradePboxFundAccountTransferActivity.class, TradeTestSession.openTrade("1-21-64-2-1", null)).setup().get();
        assertEquals("普通交易中心", ((TextView) screen.findViewById(R.id.from_function_tv)).getText().toString());
        assertTrue(TradeTestSession.awaitAnswer(28380, 10000));
        Screens.turn(5);
        double pbox = Double.parseDouble(((TextView) screen.findViewById(R.id.enable_tv)).getText().toString());
        Screens.type(screen, R.id.money_et, "1000");
        TradeTestSession.clearLog();
        screen.findViewById(R.id.submit_btn).performClick();
        Screens.turn(3);
        Screens.dialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(TradeTestSession.awaitAnswer(9411, 10000));
        Screens.turn(5);
        assertNotNull(Screens.byText(Screens.dialog(), "调拨成功"));
        TradeTestSession.clearLog();
        screen.findViewById(R.id.trans_iv).performClick();
        assertTrue(TradeTestSession.awaitAnswer(405, 10000));
        Screens.turn(5);
        assertEquals("PBOX交易中心", ((TextView) screen.findViewById(R.id.from_function_tv)).getText().toString());
        assertNotNull(Screens.byText(screen.getWindow().getDecorView(), "人民币"));
        Screens.shot(screen, "h37-pbox-fund-normal-after.png");
        TradeTestSession.clearLog();
        screen.findViewById(R.id.trans_iv).performClick();
        assertTrue(TradeTestSession.awaitAnswer(28380, 10000));
        Screens.turn(5);
        Screens.shot(screen, "h37-pbox-fund-transferred.png");
        assertEquals(pbox + 1000, Double.parseDouble(((TextView) screen.findViewById(R.id.enable_tv)).getText().toString()), 0.001);
    }

    /** PBOX 资金调拨 shown again after the user left it lists each currency once, not once per query. */
    @Test
    public void pboxFundTransferResumedListsEachCurrencyOnce() throws Exception {
        org.robolectric.android.controller.ActivityController<TradePboxFundAccountTransferActivity> c = Robolectric.buildActivity(TradePboxFundAccountTransferActivity.class, TradeTestSession.openTrade("1-21-64-2-1", null)).setup();
        assertTrue(TradeTestSession.awaitAnswer(28380, 10000));
        Screens.turn(5);
        Spinner money = (Spinner) c.get().findViewById(R.id.money_type_sp);
        int rows = money.getCount();
        TradeTestSession.clearLog();
        c.pause().stop().restart().start().resume();
        assertTrue(TradeTestSession.awaitAnswer(28380, 10000));
        Screens.turn(5);
        assertTrue(rows > 0);
        assertEquals(rows, money.getCount());
    }

    /** PBOX 一键转入 (1-21-64-1-1) of an account with no bank card: its notice closed, 确定 leaves the screen open. */
    @Test
    public void pboxTransferInWithoutCardsSubmitStaysOpen() throws Exception {
        HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setCommBankBodies(new com.wellebex.common.model.BankBody[0]);
        Activity screen = Robolectric.buildActivity(TradePboxFundTransferActivity.class, TradeTestSession.openTrade("1-21-64-1-1", null)).setup().get();
        Screens.turn(3);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
        screen.findViewById(R.id.submit_btn).performClick();
        assertFalse(screen.isFinishing());
    }

    /** PBOX 资金调拨: 确定 pressed as the direction is switched, before that side's funds are listed, sends no transfer. */
    @Test
    public void pboxFundTransferConfirmedBeforeFundsListedSendsNothing() throws Exception {
        Activity screen = Robolectric.buildActivity(TradePboxFundAccountTransferActivity.class, TradeTestSession.openTrade("1-21-64-2-1", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(28380, 10000));
        Screens.turn(5);
        TradeTestSession.clearLog();
        screen.findViewById(R.id.trans_iv).performClick();
        Screens.type(screen, R.id.money_et, "1000");
        screen.findViewById(R.id.submit_btn).performClick();
        Screens.dialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(TradeTestSession.sent().contains("FunctionId:9411"));
    }

    /** PBOX 一键转入 (1-21-64-1-1) from a card with no money type: 100 moved in by 确定 (28428). */
    @Test
    public void pboxTransferInFromCardWithoutMoneyType() throws Exception {
        com.wellebex.common.model.BankBody card = new com.wellebex.common.model.BankBody();
        card.setBankNo("1");
        card.setBankName("工商银行");
        card.setMoneyType("");
        HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setCommBankBodies(new com.wellebex.common.model.BankBody[] { card });
        Activity screen = Robolectric.buildActivity(TradePboxFundTransferActivity.class, TradeTestSession.openTrade("1-21-64-1-1", null)).setup().get();
        Screens.turn(3);
        Screens.type(screen, R.id.bank_passwrod_et, "888888");
        Screens.type(screen, R.id.balance_et, "100");
        screen.findViewById(R.id.submit_btn).performClick();
        Screens.dialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(TradeTestSession.awaitAnswer(28428, 10000));
    }

    /** 约定购回初始申请 of 000001, a Shenzhen share (217 names market 2), is sent (7770) for market 2. */
    @Test
    public void initialApplyIsSentForTheCodesMarket() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        Activity apply = Robolectric.buildActivity(com.wellebex.trade.other.yuedinggouhui.InitApplyActivity.class).setup().get();
        Screens.type(apply, R.id.code_et, "000001");
        assertTrue(TradeTestSession.awaitAnswer(217, 10000));
        Screens.turn(5);
        Screens.type(apply, R.id.entrust_money_et, "1");
        Screens.type(apply, R.id.entrust_amount_et, "1");
        TradeTestSession.clearLog();
        apply.findViewById(R.id.entrust_btn).performClick();
        String sent = TradeTestSession.sent();
        assertTrue(sent, sent.contains("FunctionId:7770") && sent.contains("\"exchange_type\":\"2\""));
    }

    /**
     * PBOX 股份调拨 (1-21-64-2-2): each row shows its stock and no amount box; a tap opens the tapped
     * row's box alone, named 调拨数量 under the list's column names, and 100 shares typed there are
     * moved by its 确定 (9412).
     */
    @Test
    public void pboxStockTransferRowOpensItsAmountBox() throws Exception {
        Activity screen = Robolectric.buildActivity(TradePboxStockAccountTransferActivity.class, TradeTestSession.openTrade("1-21-64-2-2", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(403, 10000));
        Screens.turn(5);
        ListView list = (ListView) screen.findViewById(R.id.stock_list);
        Screens.shot(screen, "h60-pbox-stock-rows.png");
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.item1)).getText().length() > 0);
        assertFalse(list.getChildAt(0).findViewById(R.id.amount_et).isShown());
        list.getChildAt(0).performClick();
        Screens.turn(3);
        assertTrue(list.getChildAt(0).findViewById(R.id.amount_et).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.amount_et).isShown());
        // the list names its columns, the box its amount
        assertNotNull(Screens.byText(screen.getWindow().getDecorView(), "成本价"));
        View named = Screens.byText(list.getChildAt(0), "调拨数量");
        assertNotNull(named);
        ((TextView) ((ViewGroup) named.getParent()).findViewById(R.id.amount_et)).setText("100");
        Screens.shot(screen, "h60-pbox-stock-tapped.png");
        TradeTestSession.clearLog();
        list.getChildAt(0).findViewById(R.id.comfrim_btn).performClick();
        assertTrue(TradeTestSession.awaitAnswer(9412, 10000));
        Screens.turn(5);
        assertNotNull(Screens.byText(Screens.dialog(), "调拨成功"));
    }

    /**
     * Risk questionnaire (1-21-4-27-1, which the suitability flow forwards to): its questions (28339)
     * shown, 确定 with none chosen names the first unanswered question. (Answered and scored from
     * 适当性管理 in OrdinaryTradeTest.)
     */
    @Test
    public void riskQuestionnaireTellsTheUnansweredQuestion() throws Exception {
        Activity paper = Robolectric.buildActivity(RZDXQuestionnaireActivity.class, TradeTestSession.openTrade("1-21-4-27-1", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(28339, 10000));
        Screens.turn(3);
        ((View) Screens.byText(paper.getWindow().getDecorView(), "确定")).performClick();
        assertEquals("第1题没有选择", ShadowToast.getTextOfLatestToast());
        Screens.shot(paper, "h33-risk-questionnaire.png");
    }

    /**
     * Net vote (1-21-69): the meeting listed by the stand-in (28850) is tapped, its motions (7805)
     * are all agreed with the screen's 全部同意, 提交 and 确定 send the ballot (28558), which is accepted.
     */
    @Test
    public void netVoteIsSubmitted() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-69", null);
        assertEquals(NetVoteTabActivity.class.getName(), in.getComponent().getClassName());
        NetVoteTabActivity tab = Robolectric.buildActivity(NetVoteTabActivity.class, in).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(28850, 10000));
        Screens.turn(10);
        ((View) Screens.byText(tab.getWindow().getDecorView(), "2026年第一次临时股东大会").getParent()).performClick();
        Intent detail = shadowOf(tab).getNextStartedActivity();
        assertEquals(NetVoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        NetVoteDetailActivity screen = Robolectric.buildActivity(NetVoteDetailActivity.class, detail).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7805, 10000));
        Screens.turn(10);
        screen.findViewById(R.id.r1).performClick();
        ((View) Screens.byText(screen.getWindow().getDecorView(), "提交").getParent()).performClick();
        Screens.turn(3);
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(28558, 10000));
        Screens.turn(5);
        assertNotNull(Screens.byText(Screens.dialog(), "提交成功!"));
        assertTrue(TradeTestSession.sent().contains("\"batch_info\""));
        Screens.shot(screen, "h19-net-vote.png");
        // the meeting list (1-21-4-36) tells the meeting voted on from the one not yet voted on
        Activity meetings = Robolectric.buildActivity(StockVoteMeeting.class, TradeTestSession.openTrade("1-21-4-36", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(28850, 10000));
        Screens.turn(5);
        Screens.shot(meetings, "h33-vote-meetings.png");
        String shown = Screens.texts(meetings.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2026年第一次临时股东大会 | 已投票") && shown.contains("2026年第二次临时股东大会 | 未投票"));
        // the second meeting (1002) offers its own motions
        Screens.press("确定");
        TradeTestSession.clearLog();
        ((View) Screens.byText(tab.getWindow().getDecorView(), "2026年第二次临时股东大会").getParent()).performClick();
        Activity second = Robolectric.buildActivity(NetVoteDetailActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7805, 10000));
        Screens.turn(10);
        Screens.shot(second, "h55-net-vote-1002.png");
        shown = Screens.texts(second.getWindow().getDecorView());
        assertTrue(shown, shown.contains("利润分配方案") && shown.contains("续聘会计师事务所"));
    }

    /**
     * Vote password (1-21-68-3, a row of the 更多 page) for the Shenzhen holder account, whose meeting the stand-in lists:
     * an empty check code told, then the typed one activated by 提交 and 确定 (302 of 369999).
     */
    @Test
    public void votePasswordIsActivated() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        Activity screen = Robolectric.buildActivity(VotePsdActivity.class, TradeTestSession.fromMore("投票密码", "投票密码")).setup().get();
        // the fields show what the pickers start on, the account the one sent
        String fields = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(fields, fields.contains("上交所 | ") && fields.contains("深A-") && fields.contains("激活密码 | "));
        Screens.shot(screen, "h33-vote-password-form.png");
        screen.findViewById(R.id.commmit_btn).performClick();
        assertEquals("校验码不能为空!", ShadowToast.getTextOfLatestToast());
        Screens.type(screen, R.id.check_code_et, "246810");
        screen.findViewById(R.id.commmit_btn).performClick();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(302, 10000));
        assertTrue(TradeTestSession.sent().contains("\"stock_code\":\"369999\""));
        Screens.turn(5);
        Screens.shot(screen, "h33-vote-password.png");
        assertNotNull(Screens.byText(Screens.dialog(), "委托已提交"));
    }

    /**
     * Vote password's three pickers: 交易所 turned to 深交所 and 股东账号 to the Shenzhen account, activated
     * there; then 业务类别 turned to 挂失密码, each with 完成; the form shows them and the request (302)
     * carries them.
     */
    @Test
    public void votePasswordPickersChooseWhatIsSent() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        Activity screen = Robolectric.buildActivity(VotePsdActivity.class, TradeTestSession.fromMore("投票密码", "投票密码")).setup().get();
        Screens.turn(5);
        screen.findViewById(R.id.market_type).performClick();
        Screens.turn(3);
        Screens.pickRow("深交所");
        Screens.shot(screen, "i65-vote-market-picker.png");
        Screens.press("完成");
        screen.findViewById(R.id.stock_account).performClick();
        Screens.turn(3);
        android.widget.NumberPicker wheel = com.wellebex.winner.application.StartPath.find(Screens.dialog(), android.widget.NumberPicker.class);
        String sz = null;
        for (String account : wheel.getDisplayedValues()) {
            if (account.startsWith("深A-")) {
                sz = account;
            }
        }
        assertNotNull(java.util.Arrays.toString(wheel.getDisplayedValues()), sz);
        Screens.pickRow(sz);
        Screens.shot(screen, "i65-vote-account-picker.png");
        Screens.press("完成");
        // activated first for that account, as a password must be before it is reported lost
        Screens.type(screen, R.id.check_code_et, "246810");
        TradeTestSession.clearLog();
        screen.findViewById(R.id.commmit_btn).performClick();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(302, 10000));
        assertTrue(TradeTestSession.sent().contains("\"entrust_price\":\"1\""));
        Screens.turn(5);
        assertNotNull(Screens.byText(Screens.dialog(), "委托已提交"));
        // back closes the result
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
        Screens.turn(3);
        screen.findViewById(R.id.business_type).performClick();
        Screens.turn(3);
        Screens.pickRow("挂失密码");
        Screens.shot(screen, "i65-vote-business-picker.png");
        Screens.press("完成");
        String fields = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(fields, fields.contains("交易所 | 深交所 | 股东账号 | " + sz + " | 业务类别 | 挂失密码 | "));
        Screens.type(screen, R.id.check_code_et, "246810");
        Screens.shot(screen, "i65-vote-password-form.png");
        TradeTestSession.clearLog();
        screen.findViewById(R.id.commmit_btn).performClick();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(302, 10000));
        String sent = TradeTestSession.sent();
        assertTrue(sent, sent.contains("\"stock_code\":\"369999\"") && sent.contains("\"exchange_type\":\"2\"")
                && sent.contains("\"entrust_price\":\"2\"") && sent.contains("\"stock_account\":\"" + sz.substring(3) + "\""));
    }

    /**
     * Vote password: 上交所 taken with 完成 while the form shows the Shenzhen account moves the account
     * to the Shanghai one; the form shows that account and the request (302) carries it.
     */
    @Test
    public void votePasswordMarketMovesTheAccountShown() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        Activity screen = Robolectric.buildActivity(VotePsdActivity.class, TradeTestSession.fromMore("投票密码", "投票密码")).setup().get();
        Screens.turn(5);
        screen.findViewById(R.id.market_type).performClick();
        Screens.turn(3);
        Screens.pickRow("上交所");
        Screens.press("完成");
        String fields = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(fields, fields.contains("交易所 | 上交所 | 股东账号 | 沪A-"));
        String sh = fields.substring(fields.indexOf("沪A-") + 3, fields.indexOf(" | ", fields.indexOf("沪A-")));
        Screens.type(screen, R.id.check_code_et, "246810");
        TradeTestSession.clearLog();
        screen.findViewById(R.id.commmit_btn).performClick();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(302, 10000));
        String sent = TradeTestSession.sent();
        assertTrue(sent, sent.contains("\"stock_code\":\"799988\"") && sent.contains("\"stock_account\":\"" + sh + "\""));
    }

    /**
     * Shanghai shareholder vote (1-21-4-37-1) with a meeting handed on as the meeting list does:
     * asks for its motions (7805) and offers the meeting's vote code.
     */
    @Test
    public void shareholderVoteOffersTheMeetingsVoteCode() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("meeting_seq", "1001");
        extras.putExtra("meeting_name", "年度股东大会");
        extras.putExtra("code_name", "600000  浦发银行");
        Intent in = TradeTestSession.openTrade("1-21-4-37-1", extras);
        assertEquals(StockNetVote.class.getName(), in.getComponent().getClassName());
        StockNetVote screen = Robolectric.buildActivity(StockNetVote.class, in).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7805, 10000));
        shadowOf(Looper.getMainLooper()).idle();
        Spinner codes = (Spinner) screen.findViewById(R.id.net_vote_code_spinner);
        assertEquals(1, codes.getCount());
        assertEquals("投票代码:600000", codes.getItemAtPosition(0));
        // Choosing the code asks for its motions: one choice group per motion, then the all-choice row.
        LinearLayout motions = (LinearLayout) screen.findViewById(R.id.net_vote_linear);
        for (int i = 0; i < 100 && motions.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, motions.getChildCount());
    }

    /**
     * 债转股 (1-21-4-40): its tab loads the holder accounts (407) and shows the first; the form shows
     * its own fields, not its account picker's 取消/完成.
     */
    @Test
    public void debtToEquityShowsHolderAccount() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, TradeTestSession.openTrade("1-21-4-40", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(407, 10000));
        shadowOf(Looper.getMainLooper()).idle();
        DebtToEquityFragment tab = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DebtToEquityFragment) {
                tab = (DebtToEquityFragment) f;
            }
        }
        assertNotNull(tab);
        TextView accountText = (TextView) tab.getView().findViewById(R.id.accountText);
        // The presenter posts the accounts to the screen after the answer's own handler has run.
        for (int i = 0; i < 100 && accountText.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String account = accountText.getText().toString();
        assertTrue(account, account.endsWith("-A100010000"));
        Screens.shot(screen, "h60-debt-to-equity.png");
        assertNull(tab.getView().findViewById(R.id.account_cancel));
    }

    /**
     * Daily repurchase tab host (1-51): its product page lists the products of both kinds (7785),
     * and each tab of its bar turns to its page, four of them the screens it embeds through
     * LocalActivityManager. Robolectric's activity thread has no system context, which the SDK
     * sandbox check Android 15 makes when an activity is started in-process reads, so that check is
     * switched off here as on a device without the SDK sandbox.
     */
    @Test
    public void repurchaseTabsEmbedTheirScreens() throws Exception {
        StockRepurchaseTabActivity screen = dailyRepurchase();
        Screens.shot(screen, "h33-daily-repurchase.png");
        View decor = screen.getWindow().getDecorView();
        assertNotNull(Screens.byText(decor, "天天回购7天"));
        assertNotNull(Screens.byText(decor, "个人回购365天"));
        ViewPager pages = (ViewPager) screen.findViewById(R.id.viewpage);
        String[] tabs = { "融资", "归还", "展期", "补仓", "我的质押" };
        for (int i = tabs.length - 1; i >= 0; i--) {
            Screens.byText(decor, tabs[i]).performClick();
            Screens.turn(2);
            assertEquals(tabs[i], i, pages.getCurrentItem());
            if (i == 4) {
                Screens.turn(5);
                Screens.shot(screen, "h33-daily-repurchase-mine.png");
            }
        }
    }

    /** 天天回购 (1-51) opened by its page id, its products (7785) listed. */
    private static StockRepurchaseTabActivity dailyRepurchase() throws Exception {
        Field flags = Flags.class.getDeclaredField("FEATURE_FLAGS");
        flags.setAccessible(true);
        FakeFeatureFlagsImpl noSandbox = new FakeFeatureFlagsImpl((FeatureFlags) flags.get(null));
        noSandbox.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        flags.set(null, noSandbox);
        Intent in = TradeTestSession.openTrade("1-51", null);
        assertEquals(StockRepurchaseTabActivity.class.getName(), in.getComponent().getClassName());
        StockRepurchaseTabActivity screen = Robolectric.buildActivity(StockRepurchaseTabActivity.class, in).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7785, 10000));
        Screens.turn(5);
        return screen;
    }

    /**
     * 天天回购's 融资 (1-51): a product row opens its form (RepurchaseNormalEntrustPage), whose 添加
     * lists the stocks the account can pledge (RepurchaseNormalAddActivity, 28841); an amount typed
     * on a row comes back as the form's total with its fees (7790), and 确定, scrolled to, submits it (7789).
     * 我的质押 then lists it (28836, 7786), 归还 returns part of it early (28541, 28538), 展期
     * moves its day back (7792, 7791) and 补仓 adds shares to its cover (7790, 7789).
     */
    @Test
    public void pledgeRepurchaseIsAddedListedAndReturned() throws Exception {
        StockRepurchaseTabActivity tab = dailyRepurchase();
        ListView products = (ListView) tab.findViewById(R.id.normal_list);
        products.performItemClick(products.getChildAt(0), 0, 0);
        Intent in = shadowOf(tab).getNextStartedActivity();
        assertEquals(RepurchaseNormalEntrustPage.class.getName(), in.getComponent().getClassName());
        RepurchaseNormalEntrustPage form = Robolectric.buildActivity(RepurchaseNormalEntrustPage.class, in).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7785, 10000));
        Screens.turn(5);
        assertNotNull(Screens.byText(form.getWindow().getDecorView(), "天天回购7天"));
        form.findViewById(R.id.trade_submit).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.add_btn).performClick();
        Intent add = shadowOf(form).getNextStartedActivity();
        assertEquals(RepurchaseNormalAddActivity.class.getName(), add.getComponent().getClassName());
        RepurchaseNormalAddActivity stocks = Robolectric.buildActivity(RepurchaseNormalAddActivity.class, add).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(28841, 10000));
        Screens.turn(5);
        // 50000 free shares of 601398 at 6.48 lend half their value
        ListView rows = (ListView) stocks.findViewById(R.id.chooseList);
        View row = rows.getChildAt(0);
        assertEquals("工商银行", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("162000.00", ((TextView) row.findViewById(R.id.money)).getText().toString());
        ((TextView) row.findViewById(R.id.trade_option)).setText("20000");
        // the row tells the shares the sum takes once typing rests (7790)
        assertTrue(TradeTestSession.awaitAnswer(7790, 10000));
        Screens.turn(5);
        Screens.shot(stocks, "h33-pledge-stocks.png");
        assertTrue(Screens.texts(stocks.getWindow().getDecorView()), Screens.texts(stocks.getWindow().getDecorView()).contains("名称 | 可融资金额/质押数 | 申请金额 | 工商银行 | 162000.00 | 6200股 | 20000 | "));
        stocks.findViewById(R.id.ok_btn).performClick();
        assertTrue(stocks.isFinishing());
        shadowOf(form).receiveResult(add, shadowOf(stocks).getResultCode(), shadowOf(stocks).getResultIntent());
        TradeTestSession.clearLog();
        // the total, its fees (0.03% of 20000, 0.1% of 6200 × 6.48) and what comes in
        assertTrue(TradeTestSession.awaitAnswer(7790, 10000));
        Screens.turn(5);
        String shown = Screens.texts(form.getWindow().getDecorView());
        assertTrue(shown, shown.contains("20000.00 | ") && shown.contains("40.18 | ") && shown.contains("19953.82 | "));
        Screens.shot(form, "i67-pledge-form.png");
        assertTrue(shown, shown.contains("申请金额 | 20000.00 | ") && shown.contains("预计到账 | 19953.82 | "));
        // 确定 stands below the form's rows: the form scrolls to it
        View ok = form.findViewById(R.id.trade_submit);
        ((android.widget.ScrollView) ok.getParent().getParent()).scrollTo(0, ok.getBottom());
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(ok.getGlobalVisibleRect(seen) && seen.height() == ok.getHeight());
        ok.performClick();
        Screens.turn(3);
        Screens.shot(form, "h33-pledge-confirm.png");
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(7789, 10000));
        Screens.turn(5);
        Screens.shot(form, "h33-pledge-submitted.png");
        assertTrue(Screens.texts(Screens.dialog()).contains("工商银行:委托成功"));
        assertTrue(TradeTestSession.sent().contains("\"entrust_balance\":\"20000\""));
    
        // 我的质押's 日历 lists what falls due: 20000 and its 7 days at 6.80% (7785's first product)
        View decor = tab.getWindow().getDecorView();
        ViewPager pages = (ViewPager) tab.findViewById(R.id.viewpage);
        tab(decor, "我的质押");
        TradeTestSession.clearLog();
        page(pages, R.id.rili_btn).findViewById(R.id.rili_btn).performClick();
        assertTrue(TradeTestSession.awaitAnswer(28836, 10000));
        Screens.turn(5);
        Screens.shot(tab, "h33-pledge-mine.png");
        assertTrue(Screens.texts(decor), Screens.texts(decor).contains("工商银行到期购回 | 20026.44 | "));
        // 归还's 添加 lists the contract with what it owes; 5000 typed comes back as the sum and a
        // day's interest (28541), and 确定 returns it (28538)
        tab(decor, "归还");
        View back = page(pages, R.id.benjin_tv);
        // the platform attaches an embedded screen to its host, Robolectric's activity shadow does not
        Context b = back.findViewById(R.id.benjin_tv).getContext();
        while (!(b instanceof Activity)) {
            b = ((ContextWrapper) b).getBaseContext();
        }
        shadowOf((Activity) b).setParent(tab);
        back.findViewById(R.id.add_btn).performClick();
        Intent pick = shadowOf(tab).getNextStartedActivity();
        assertEquals(RepurchaseReturnAddActivity.class.getName(), pick.getComponent().getClassName());
        RepurchaseReturnAddActivity contracts = Robolectric.buildActivity(RepurchaseReturnAddActivity.class, pick).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7786, 10000));
        Screens.turn(5);
        View contract = ((ListView) contracts.findViewById(R.id.chooseList)).getChildAt(1);
        assertEquals("20000.00", ((TextView) contract.findViewById(R.id.money)).getText().toString());
        ((TextView) contract.findViewById(R.id.trade_option)).setText("5000");
        contracts.findViewById(R.id.ok_btn).performClick();
        shadowOf(tab).receiveResult(pick, shadowOf(contracts).getResultCode(), shadowOf(contracts).getResultIntent());
        assertTrue(TradeTestSession.awaitAnswer(28541, 10000));
        Screens.turn(5);
        assertEquals("0.94", ((TextView) back.findViewById(R.id.rate_tv)).getText().toString());
        Screens.shot(tab, "i67-pledge-return-form.png");
        assertTrue(Screens.texts(back), Screens.texts(back).contains("利息 | 0.94 | "));
        back.findViewById(R.id.trade_submit).performClick();
        Screens.turn(3);
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(28538, 10000));
        Screens.turn(5);
        Screens.shot(tab, "h33-pledge-returned.png");
        assertTrue(Screens.texts(Screens.dialog()).contains("工商银行:委托成功"));
        // 我的质押's 明细 shows what the contract still owes
        tab(decor, "我的质押");
        page(pages, R.id.mingxi_btn).findViewById(R.id.mingxi_btn).performClick();
        assertTrue(TradeTestSession.awaitAnswer(7786, 10000));
        Screens.turn(5);
        Screens.shot(tab, "h33-pledge-mine-detail.png");
        assertTrue(Screens.texts(decor), Screens.texts(decor).contains("工商银行 | 20000.00 | 4700 | 0.94 | 15000.00 | "));
        // 展期 lists it: its row's 展期 opens the form, a day back a week later (as the picker puts
        // it) shows the interest the days add (7792), and 确定 moves the day back there (7791)
        TradeTestSession.clearLog();
        tab(decor, "展期");
        assertTrue(TradeTestSession.awaitAnswer(7786, 10000));
        Screens.turn(5);
        View button = null;
        for (int i = 0; button == null && i < pages.getChildCount(); i++) {
            button = Screens.byText(pages.getChildAt(i), "展期");
            // an embedded page stands under 天天回购's title, with none of its own
            assertNull(pages.getChildAt(i).findViewById(R.id.winner_title_header));
        }
        button.performClick();
        Intent move = shadowOf(tab).getNextStartedActivity();
        assertEquals(RepurchaseZhanqiEntrustPage.class.getName(), move.getComponent().getClassName());
        RepurchaseZhanqiEntrustPage extend = Robolectric.buildActivity(RepurchaseZhanqiEntrustPage.class, move).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7792, 10000));
        String day = ((TextView) extend.findViewById(R.id.yuanlai_date_tv)).getText().toString();
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.setTime(new java.text.SimpleDateFormat("yyyyMMdd").parse(day));
        later.add(java.util.Calendar.DAY_OF_MONTH, 7);
        String newDay = new java.text.SimpleDateFormat("yyyyMMdd").format(later.getTime());
        TradeTestSession.clearLog();
        ((TextView) extend.findViewById(R.id.end_date_et)).setText(newDay);
        assertTrue(TradeTestSession.awaitAnswer(7792, 10000));
        Screens.turn(3);
        // 15000 at 6.80% for 7 days more
        assertEquals("19.83", ((TextView) extend.findViewById(R.id.zhanqibuchang_tv)).getText().toString());
        Screens.shot(extend, "i72-pledge-extend-form.png");
        String extendShown = Screens.texts(extend.getWindow().getDecorView());
        assertTrue(extendShown, extendShown.matches("(?s).*合约编号 \\| [^|]+ \\| 原购回日期 \\| " + day + " \\| 调整购回日期 \\| " + newDay
                + " \\| 到期年利率 \\| [^|]+ \\| 补偿金 \\| 19.83 \\| 确定 \\| .*"));
        extend.findViewById(R.id.trade_submit).performClick();
        assertTrue(TradeTestSession.awaitAnswer(7791, 10000));
        Screens.turn(3);
        Screens.shot(extend, "h33-pledge-extended.png");
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(7786, 10000));
        Screens.turn(3);
        assertEquals(newDay, ((TextView) extend.findViewById(R.id.yuanlai_date_tv)).getText().toString());
        // 补仓 lists it: its row's 补仓 opens the form, whose 添加 lists the holdings of its market
        // (403); 1000 more 601398 typed come back as their value with the registration fee
        // (7790), and 确定 pledges them to the contract (7789), whose cover then stands higher
        TradeTestSession.clearLog();
        tab(decor, "补仓");
        assertTrue(TradeTestSession.awaitAnswer(7786, 10000));
        Screens.turn(5);
        button = null;
        for (int i = 0; button == null && i < pages.getChildCount(); i++) {
            button = Screens.byText(pages.getChildAt(i), "补仓");
        }
        TradeTestSession.clearLog();
        button.performClick();
        Intent top = shadowOf(tab).getNextStartedActivity();
        assertEquals(RepurchaseBuCangEntrustPage.class.getName(), top.getComponent().getClassName());
        RepurchaseBuCangEntrustPage cover = Robolectric.buildActivity(RepurchaseBuCangEntrustPage.class, top).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(7786, 10000));
        Screens.turn(3);
        // 4700 × 6.48 against the 15000 owed
        assertEquals("203.04", ((TextView) cover.findViewById(R.id.dangqianbaozhang_tv)).getText().toString());
        cover.findViewById(R.id.add_btn).performClick();
        Intent hold = shadowOf(cover).getNextStartedActivity();
        assertEquals(RepurchaseBucangAddActivity.class.getName(), hold.getComponent().getClassName());
        RepurchaseBucangAddActivity holdings = Robolectric.buildActivity(RepurchaseBucangAddActivity.class, hold).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(403, 10000));
        Screens.turn(5);
        ListView held = (ListView) holdings.findViewById(R.id.chooseList);
        View stock = null;
        for (int i = 0; stock == null && i < held.getChildCount(); i++) {
            if ("601398".equals(((TextView) held.getChildAt(i).findViewById(R.id.code)).getText().toString())) {
                stock = held.getChildAt(i);
            }
        }
        ((TextView) stock.findViewById(R.id.trade_option)).setText("1000");
        Screens.shot(holdings, "h33-pledge-cover-stocks.png");
        holdings.findViewById(R.id.ok_btn).performClick();
        shadowOf(cover).receiveResult(hold, shadowOf(holdings).getResultCode(), shadowOf(holdings).getResultIntent());
        assertTrue(TradeTestSession.awaitAnswer(7790, 10000));
        Screens.turn(3);
        assertEquals("6480.00", ((TextView) cover.findViewById(R.id.zhuijia_tv)).getText().toString());
        assertEquals("6.48", ((TextView) cover.findViewById(R.id.dengjifei_tv)).getText().toString());
        Screens.shot(cover, "i67-pledge-cover-form.png");
        assertTrue(Screens.texts(cover.getWindow().getDecorView()), Screens.texts(cover.getWindow().getDecorView()).contains("登记费 | 6.48 | "));
        TradeTestSession.clearLog();
        cover.findViewById(R.id.trade_submit).performClick();
        Screens.turn(3);
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(7789, 10000));
        assertTrue(TradeTestSession.awaitAnswer(7786, 10000));
        Screens.turn(3);
        Screens.shot(cover, "h33-pledge-covered.png");
        assertTrue(Screens.texts(Screens.dialog()).contains("工商银行:委托成功"));
        // 5700 × 6.48 against the 15000 owed
        assertEquals("246.24", ((TextView) cover.findViewById(R.id.dangqianbaozhang_tv)).getText().toString());
    }

    /**
     * 预留信息修改 (1-21-20-2): the message typed and set by 确定 (65032) is what the next login answers,
     * and 上次回显信息 (1-21-20-1) shows it.
     */
    @Test
    public void reservedMessageIsShownAfterTheNextLogin() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        Activity edit = TradeTestSession.openScreen("com.wellebex.trade.other.uniauth.ReservedInfoEditActivity", "1-21-20-2", null, "modify_message_et");
        Screens.act(edit, "modify_message_et=山间清泉 确定");
        assertTrue(TradeTestSession.awaitAnswer(65032, 10000));
        Screens.press("确定");
        Screens.shot(edit, "reserved-info-edit.png");
        TradeTestSession.given("login");
        Activity echo = TradeTestSession.openScreen("com.wellebex.trade.other.uniauth.LastEchoInfoActivity", "1-21-20-1", null, "reserved_info");
        Screens.shot(echo, "reserved-info-echo.png");
        assertEquals("山间清泉", ((TextView) echo.findViewById(R.id.reserved_info)).getText().toString());
    }

    /**
     * With 交易登录显示安全信息 on, a login through the login screen shows 安全信息 with the previous login's
     * time, station, MAC address and region; 统一认证's 上次回显信息 (1-21-20-1) shows them again.
     */
    @Test
    public void loginSafetyInfoNamesThePreviousLogin() throws Exception {
        // the previous login, from a device whose Wi-Fi address its requests name
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("3c:a0:67:5e:21:08");
        shadowOf((android.net.wifi.WifiManager) HsConfiguration.getInstance().getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        TradeTestSession.given("login");
        HsConfiguration.getInstance().getParamConfig().setConfig("trade_login_show_security_info", "true");
        try {
            com.wellebex.winner.trade.TradeStandIn.login("10001", "123456");
            assertTrue("no 安全信息", com.wellebex.winner.trade.TradeStandIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.last_login_time) != null, 15000));
        } finally {
            HsConfiguration.getInstance().getParamConfig().setConfig("trade_login_show_security_info", "false");
        }
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        int[] ids = { R.id.last_login_time, R.id.network_addr, R.id.mac_addr, R.id.addr };
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = ((TextView) d.findViewById(ids[i])).getText().toString();
            assertTrue(i + ": " + shown[i], shown[i].length() > 0 && !shown[i].contains("null"));
        }
        assertEquals("3c:a0:67:5e:21:08", shown[2]);
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity echo = TradeTestSession.openScreen("com.wellebex.trade.other.uniauth.LastEchoInfoActivity", "1-21-20-1", null, "last_login_time");
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) echo.findViewById(ids[i])).getText().toString());
        }
    }

    /** Opens a tab of 天天回购 and lets its pager settle on the page. */
    private static void tab(View decor, String name) {
        Screens.byText(decor, name).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The page of 天天回购's pager that holds the view of this id. */
    private static View page(ViewPager pages, int id) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).findViewById(id) != null) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no page holds " + id);
}
}

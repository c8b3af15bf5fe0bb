package com.wellebex.trade.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Spinner;

import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.bank.BankPostBalanceActivity;
import com.wellebex.trade.other.xinjinbao.GuarantySignActivity;
import com.wellebex.trade.other.xinjinbao.SubscribeByHandActivity;
import com.wellebex.trade.other.xinjinbao.TerminateSignActivity;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.biz.accountmanager.AccountManageActivity;
import com.wellebex.winner.trade.biz.cdr.activity.CdrRiskAgreementActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Ordinary-account jobs from the start (the splash behind the sign check, then the trade login):
 * 信金保 and the bank balance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class OrdinaryJobsFromStartTest {
    /**
     * Assigned only by start(); JUnit makes a new instance for each test, so if start() throws
     * before the assignment, tearDown hands null to TradeStandIn.stop.
     */
    private QuoteTradeServer server;

    @After
    public void tearDown() {
        TradeStandIn.stop(server);
    }

    private void start() throws Exception {
        // loginOk must follow startApp: the tests read the current session, and its fund_account
        // in particular, only after this pair has run.
        server = TradeStandIn.startApp(new Intent[1]);
        TradeStandIn.loginOk();
    }

    /**
     * 信金保 for a professional investor, with the products the start's parameter update names as
     * 信金保 (credit_codes_filter): 申请签署 (1-21-56-1) offers them (28494), an empty retained amount
     * told, then signs the first with the agreement ticked (7414, 28498, 7475); 手动申购 (1-21-56-3)
     * subscribes 2000 (28496); 解除签署 (1-21-56-2) ends the signing (28847).
     */
    @Test
    public void cashProductIsSignedSubscribedAndTerminated() throws Exception {
        start();
        // Runs before the sign screen is built, because building it triggers its first queries;
        // the flag "1" is filed under the fund_account of the session that start() logged in.
        server.putProfFlag((String) HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                .getUserInfo().get("fund_account"), "1");
        Activity sign = Robolectric.buildActivity(GuarantySignActivity.class, TradeTestSession.openTrade("1-21-56-1", null)).setup().get();
        // The spinner is read only after both of these answers have come, each waited for up to
        // 10000 ms.
        assertTrue(TradeTestSession.awaitAnswer(28494, 10000));
        assertTrue(TradeTestSession.awaitAnswer(28497, 10000));
        // both products the filter names are offered; 970001 is picked
        Spinner products = (Spinner) sign.findViewById(com.wellebex.trade.other.R.id.fund_code);
        // With its two items, only the one equal to 970001 gets selected; if neither matched, the
        // selection would stay put and the fund_code check after signing would fail.
        assertEquals(2, products.getCount());
        for (int i = 0; i < products.getCount(); i++) {
            if ("970001".equals(products.getItemAtPosition(i))) {
                products.setSelection(i);
            }
        }
        // the selection is told on the next layout
        Screens.shot(sign, "i42-cash-sign-form.png");
        // Runs the main looper about 90 ms (3 × 30 ms) so the chosen product is in place before
        // the sign button reads it.
        Screens.turn(3);
        sign.findViewById(com.wellebex.trade.other.R.id.sign_agreement_btn).performClick();
        // This first click comes before an amount is typed or the agreement box is ticked, so it
        // checks that the empty-amount refusal comes first.
        assertEquals("请输入留存金额", ShadowToast.getTextOfLatestToast());
        Screens.type(sign, com.wellebex.trade.other.R.id.sign_retain_money, "1000");
        sign.findViewById(com.wellebex.trade.other.R.id.sign_agreement).performClick();
        sign.findViewById(com.wellebex.trade.other.R.id.sign_agreement_btn).performClick();
        // Cleared just before the confirming 是, so sent() afterwards holds the sign request and
        // not the queries the screen sent while opening.
        TradeTestSession.clearLog();
        Screens.press("是");
        assertTrue(TradeTestSession.awaitAnswer(7475, 10000));
        String sent = TradeTestSession.sent();
        assertTrue(sent, sent.contains("\"fund_code\":\"970001\""));
        Screens.turn(3);
        Screens.shot(sign, "i42-cash-signed.png");
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());

        // The subscribe screen is built while the sign screen still exists; only its own product
        // query is awaited before typing.
        Activity subscribe = Robolectric.buildActivity(SubscribeByHandActivity.class, TradeTestSession.openTrade("1-21-56-3", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(28494, 10000));
        Screens.turn(3);
        // 2000 typed on the app's keyboard goes into 申购金额, the row below 可用资金
        Screens.keys(subscribe.findViewById(com.wellebex.trade.other.R.id.subs_money), "2", "0", "0", "0", "隐藏");
        Screens.shot(subscribe, "i67-cash-subscribe-form.png");
        String form = Screens.texts(subscribe.getWindow().getDecorView());
        // texts() writes each shown TextView as "text | " in tree order, so each label must be
        // directly followed by its value; 可用资金 is matched without its value, which is not pinned.
        assertTrue(form, form.contains("产品代码 | 970001 | 产品名称 | 现金宝1号 | ") && form.contains(" | 可用资金 | ") && form.contains("申购金额 | 2000 | 申购 | "));
        subscribe.findViewById(com.wellebex.trade.other.R.id.sign_agreement_btn).performClick();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(28496, 10000));
        Screens.turn(3);
        Screens.shot(subscribe, "i42-cash-subscribed.png");
        // Only the prefix is pinned; the order number the server appends after it is not checked.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("委托成功，委托号："));

        Activity end = Robolectric.buildActivity(TerminateSignActivity.class, TradeTestSession.openTrade("1-21-56-2", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(28494, 10000));
        Screens.turn(3);
        // each field by its name, the button at the foot
        Screens.shot(end, "i72-cash-terminate-form.png");
        String terms = Screens.texts(end.getWindow().getDecorView());
        // (?s) lets . also match line breaks; [^|]+ accepts any non-empty value for 登记机构 and 签署状态
        // while keeping the labels in this order.
        assertTrue(terms, terms.matches("(?s).*产品代码 \\| 970001 \\| 产品名称 \\| 现金宝1号 \\| 登记机构 \\| [^|]+ \\| 签署状态 \\| [^|]+ \\| 解除签署 \\| .*"));
        end.findViewById(com.wellebex.trade.other.R.id.cancel_agreement_btn).performClick();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(28847, 10000));
        // 7470 must also arrive after 28847 before the status text is looked for.
        assertTrue(TradeTestSession.awaitAnswer(7470, 10000));
        Screens.turn(3);
        Screens.shot(end, "i42-cash-terminated.png");
        // byText needs an exact, shown match, so a status that merely contains 已解约 would not pass.
        assertNotNull(Screens.byText(end.getWindow().getDecorView(), "已解约"));
    }

    /** 手动申购 (1-21-56-3) submitted before its product codes have come tells the empty code. */
    @Test
    public void cashSubscribeBeforeItsCodesTellsTheEmptyCode() throws Exception {
        start();
        // Nothing is awaited here: the button is clicked at once, before any product query has
        // answered.
        Activity subscribe = Robolectric.buildActivity(SubscribeByHandActivity.class, TradeTestSession.openTrade("1-21-56-3", null)).setup().get();
        subscribe.findViewById(com.wellebex.trade.other.R.id.sign_agreement_btn).performClick();
        assertEquals("代码不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** 查询银行余额 (1-21-6-4): with the bank password typed, the bank's balance (28854) is shown. */
    @Test
    public void bankBalanceIsShown() throws Exception {
        start();
        Activity bank = Robolectric.buildActivity(BankPostBalanceActivity.class, TradeTestSession.openTrade("1-21-6-4", null)).setup().get();
        // The password is typed only after answer 452 has come in.
        assertTrue(TradeTestSession.awaitAnswer(452, 10000));
        Screens.turn(5);
        // R here is the R class of this test's own package, com.wellebex.trade.general, because it
        // is used without qualification.
        Screens.type(bank, R.id.bankpwd, "888888");
        bank.findViewById(R.id.submit_ok_button).performClick();
        assertTrue(TradeTestSession.awaitAnswer(28854, 10000));
        Screens.turn(5);
        Screens.shot(bank, "i42-bank-balance.png");
        // dialog() fails the test if no dialog has been shown; the balance must appear with two
        // decimals.
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("余额：200000.00"));
    }

    /** A futures balance query that asks for both passwords (pass flag 3) sends each in its own field. */
    @Test
    public void futuresBalanceSendsBothPasswords() throws Exception {
        start();
        TradeTestSession.clearLog();
        // No screen is involved. The answer would reach a handler on the main looper but is not
        // awaited: sent() is read straight after the call and only the outgoing fields are
        // checked.
        TradeRequestAPI.checkBankAccoBalance("1", "888888", "123456", "0", 2, new Handler(Looper.getMainLooper()), 3, "", "");
        String sent = TradeTestSession.sent();
        assertTrue(sent, sent.contains("\"bank_password\":\"888888\"") && sent.contains("\"fund_password\":\"123456\""));
    }

    /** 账号管理 (1-21-10) opens where the app type is "gszq". */
    @Test
    public void accountManageOpensForGszq() throws Exception {
        start();
        // The old value is saved so that the finally block can restore it even when the assertion
        // fails, leaving later tests with the original app type.
        String appType = HsConfiguration.getInstance().getParamConfig().getConfig("app_type");
        HsConfiguration.getInstance().getParamConfig().setConfig("app_type", "gszq");
        try {
            // setup() runs create, start and resume; isResumed() is false if the screen finished
            // during its own start-up.
            assertTrue(Robolectric.buildActivity(AccountManageActivity.class, TradeTestSession.openTrade("1-21-10", null)).setup().get().isResumed());
        } finally {
            HsConfiguration.getInstance().getParamConfig().setConfig("app_type", appType);
        }
    }

    /** The CDR agreement, given a new intent without a type, still signs: its sign button sends 28943. */
    @Test
    public void cdrAgreementSignsAfterNewIntentWithoutType() throws Exception {
        start();
        ActivityController<CdrRiskAgreementActivity> agreement = Robolectric.buildActivity(CdrRiskAgreementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CdrRiskAgreementActivity.class)).setup();
        // The new intent carries no extras at all, so the screen loses whatever its first intent
        // told it.
        agreement.newIntent(new Intent());
        TradeTestSession.clearLog();
        agreement.get().findViewById(com.wellebex.winner.trade.R.id.sign_btn).performClick();
        // Matched on the plain "FunctionId:" marker in the log rather than on a JSON field.
        assertTrue(TradeTestSession.sent().contains("FunctionId:28943"));
    }

    /** 产品信息 (1-21-21-1-2) where the app type is "sczq": 查询 asks 28756 for the typed product code alone. */
    @Test
    public void productInfoQuerySendsOnlyTheTypedCode() throws Exception {
        start();
        String appType = HsConfiguration.getInstance().getParamConfig().getConfig("app_type");
        HsConfiguration.getInstance().getParamConfig().setConfig("app_type", "sczq");
        try {
            // Built straight from an activity_id extra instead of through openTrade, so the sczq
            // app type set above applies from the screen's creation.
            Activity page = Robolectric.buildActivity(com.wellebex.winner.trade.tradepage.WinnerTradeTablePage.class,
                    new Intent(RuntimeEnvironment.getApplication(), com.wellebex.winner.trade.tradepage.WinnerTradeTablePage.class)
                            .putExtra("activity_id", "1-21-21-1-2")).setup().get();
            Screens.type(page, com.wellebex.winner.trade.R.id.stock_code, "970001");
            TradeTestSession.clearLog();
            page.findViewById(com.wellebex.winner.trade.R.id.query).performClick();
            String sent = TradeTestSession.sent();
            // The three other fields must be sent as empty strings; that is how "the typed code
            // alone" is checked.
            assertTrue(sent, sent.contains("\"prod_code\":\"970001\"") && sent.contains("\"prodta_no\":\"\"")
                    && sent.contains("\"en_prod_status\":\"\"") && sent.contains("\"position_str\":\"\""));
        } finally {
            HsConfiguration.getInstance().getParamConfig().setConfig("app_type", appType);
        }
    }
}

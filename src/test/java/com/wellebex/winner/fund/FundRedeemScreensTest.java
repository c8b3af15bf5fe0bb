package com.wellebex.winner.fund;

import static com.wellebex.winner.fund.MarketScreensTest.click;
import static com.wellebex.winner.fund.MarketScreensTest.dialog;
import static com.wellebex.winner.fund.MarketScreensTest.dialogText;
import static com.wellebex.winner.fund.MarketScreensTest.open;
import static com.wellebex.winner.fund.MarketScreensTest.shot;
import static com.wellebex.winner.fund.MarketScreensTest.shown;
import static com.wellebex.winner.fund.MarketScreensTest.text;
import static com.wellebex.winner.fund.MarketScreensTest.type;
import static com.wellebex.winner.fund.MarketScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.trade.TradeTestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import com.wellebex.winner.trade.TradeStandIn;

/**
 * The redemption side of funds, ETF and LOF, the fund account and the fund risk assessment, each
 * from the page the trade home forwards to, against the stand-in's market desk (its account holds
 * shares bought before today).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class FundRedeemScreensTest {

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

    /**
     * Fund redemption (1-21-5-3): the held 000001 is listed; an empty code gives the code's own
     * message; 1000 of its 5000 shares are confirmed, accepted, and its free shares drop to 4000.
     */
    @Test
    public void fundRedeem() throws Exception {
        FundShuhuiActivity form = open("1-21-5-3", null, FundShuhuiActivity.class);
        assertTrue(text(form), text(form).contains("000001|华夏成长混合|5000.00|5000.00|"));
        // the exceed flag shows only with its tab, which this configuration leaves hidden
        assertNull(shown(form.getWindow().getDecorView(), R.id.max_redeem_spinner));
        click(form.findViewById(R.id.fund_ok_button));
        assertEquals(form.getString(R.string.codeisnull), ShadowToast.getTextOfLatestToast());
        type(form, R.id.fund_code, "000001");
        type(form, R.id.balance, "1000");
        // the fund's name, net value and redeemable shares each stand beside their name
        assertTrue(text(form), text(form).contains("基金名称|华夏成长混合|基金净值|1.0520|可赎回份额|5000"));
        shot(form.getWindow().getDecorView(), "fund-redeem-form");
        click(form.findViewById(R.id.fund_ok_button));
        assertTrue(dialogText(), dialogText().contains("华夏成长混合|基金代码|000001|赎回数量|1000"));
        shot(dialog(), "fund-redeem-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("基金赎回已提交,合同号:"));
        shot(dialog(), "fund-redeem-done");
        assertTrue(text(form), text(form).contains("000001|华夏成长混合|5000.00|4000.00|"));
    }

    /**
     * Fund account opening (1-21-5-10): the registrars are the fund companies the counter lists;
     * an empty post code gives the code's own message; with one, 易方达基金's account is opened.
     */
    @Test
    public void fundOpenAccount() throws Exception {
        FundOpenAccountActivity form = open("1-21-5-10", null, FundOpenAccountActivity.class);
        android.widget.Spinner companies = (android.widget.Spinner) form.findViewById(R.id.register_department_spinner);
        assertEquals(3, companies.getCount());
        assertEquals("易方达基金", companies.getItemAtPosition(1).toString());
        assertEquals("测试客户", ((android.widget.EditText) form.findViewById(R.id.client_number_et)).getText().toString());
        click(form.findViewById(R.id.fund_ok_button));
        assertEquals("提示|邮政编码不能为空！|确定|", dialogText());
        click(withText(dialog(), "确定"));
        companies.setSelection(1);
        type(form, R.id.post_code_et, "100000");
        shot(form.getWindow().getDecorView(), "fund-open-form");
        click(form.findViewById(R.id.fund_ok_button));
        assertTrue(dialogText(), dialogText().contains("基金开户成功"));
        shot(dialog(), "fund-open-done");
    }

    /**
     * ETF redemption (1-21-13-1-4): an empty code is refused; of the 1000000 held 510050, 300000
     * are confirmed and accepted, and the redeemable portion drops to 700000.
     */
    @Test
    public void etfRedeem() throws Exception {
        android.app.Activity form = open("1-21-13-1-4", null, com.wellebex.winner.etffund.activity.ShuHuiActivity.class);
        click(form.findViewById(R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("提示|" + form.getString(R.string.codeisnull) + "|"));
        click(withText(dialog(), "确定"));
        type(form, R.id.code_et, "510050");
        assertTrue(text(form), text(form).contains("|1000000|"));
        type(form, R.id.price_amount, "300000");
        click(form.findViewById(R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("50ETF|证券代码|510050|委托数量|300000"));
        shot(dialog(), "etf-redeem-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托号："));
        shot(dialog(), "etf-redeem-accepted");
        click(withText(dialog(), "确定"));
        type(form, R.id.code_et, "510050");
        assertTrue(text(form), text(form).contains("|700000|"));
        shot(form.getWindow().getDecorView(), "etf-redeem-after");
        // 实时成分证券 (1-21-13-1-5) lists the open redemption's components, and a row's 撤单
        // withdraws it (7711): it leaves the list, and all 1000000 are redeemable again
        android.app.Activity list = open("1-21-13-1-5", null, com.wellebex.winner.etffund.activity.SSCCActivity.class);
        assertTrue(text(list), text(list).contains("ETF赎回|") && text(list).contains("|已报|"));
        shot(list.getWindow().getDecorView(), "etf-redeem-open");
        click(withText(list.getWindow().getDecorView(), "撤单"));
        click(withText(dialog(), "确定"));
        assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
        shot(list.getWindow().getDecorView(), "etf-redeem-withdrawn");
        assertTrue(text(list), !text(list).contains("ETF赎回|"));
        type(form, R.id.code_et, "510050");
        assertTrue(text(form), text(form).contains("|1000000|"));
    }

    /**
     * LOF redemption and withdrawal (1-21-51-3): an empty amount is refused; 161725 picked from the
     * holdings under the form shows its 10000 free shares; 4000 are confirmed and accepted, leaving
     * 6000 free; the 撤单 tab lists the order and withdraws it, and all 10000 are free again.
     */
    @Test
    public void lofRedeemListedAndWithdrawn() throws Exception {
        android.app.Activity form = open("1-21-51-3", null, com.wellebex.winner.new_lof.LofMainActivity.class);
        android.view.View page = form.getWindow().getDecorView();
        click(shown(page, R.id.btn_lof_submit));
        assertEquals("赎回数量格式错误!", ShadowToast.getTextOfLatestToast());
        // 161725 picked from the holdings under the form
        click(withText(page, "白酒LOF"));
        assertTrue(text(form), text(form).contains("|10,000"));
        type(form, R.id.edit_value_input, "4000");
        click(shown(page, R.id.btn_lof_submit));
        assertTrue(dialogText(), dialogText().contains("基金名称|白酒LOF|基金代码|161725|赎回数量|4000"));
        shot(dialog(), "lof-redeem-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托提交成功"));
        shot(dialog(), "lof-redeem-accepted");
        click(withText(dialog(), "确认"));
        assertTrue(text(form), text(form).contains("161725|白酒LOF|10000|6000|"));

        // the 撤单 tab lists it (28903) and withdraws it (28902): the shares are free again
        click(withText(form.findViewById(R.id.tab_view), "撤单"));
        click(page.findViewWithTag("head_btn_refresh"));
        // with the time it was placed
        assertTrue(text(form), text(form).matches("(?s).*161725\\|白酒LOF\\|赎回\\|\\|4000\\|已报\\|[0-9:]{6,8}\\|.*"));
        // the list's titles stand side by side above its columns
        int[] code = new int[2], kind = new int[2];
        android.view.View list = form.findViewById(R.id.lof_withdraw);
        withText(list, "代码/名称").getLocationInWindow(code);
        withText(list, "业务/金额").getLocationInWindow(kind);
        assertTrue(code[1] == kind[1] && code[0] < kind[0]);
        shot(page, "lof-withdraw-list");
        click(withText(page, "已报"));
        assertTrue(dialogText(), dialogText().contains("基金名称|白酒LOF|基金代码|161725|委托编号|"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托提交成功|委托号为："));
        shot(dialog(), "lof-withdrawn");
        click(withText(dialog(), "确认"));
        assertTrue(text(form), !text(form).contains("已报"));
        click(withText(form.findViewById(R.id.tab_view), "赎回"));
        click(page.findViewWithTag("head_btn_refresh"));
        assertTrue(text(form), text(form).contains("161725|白酒LOF|10000|10000|"));
        shot(page, "lof-withdraw-after");
    }

    /**
     * Fund risk assessment (1-21-5-16): the questionnaire (28308) is drawn; an unanswered question
     * gives the code's own message; answered, it is scored by the counter and sets the level.
     */
    @Test
    public void fundRiskQuestion() throws Exception {
        FundRiskQuestionActivity form = open("1-21-5-16", null, FundRiskQuestionActivity.class);
        android.view.View page = form.getWindow().getDecorView();
        assertTrue(text(form), text(form).contains("1.您的投资经验有多少年?|A.无经验|B.1至5年|C.5年以上|2."));
        click(withText(page, "A.无经验"));
        click(withText(page, "确定"));
        assertEquals("第2题没有选择", ShadowToast.getTextOfLatestToast());
        click(withText(page, "B.本金的10%以内"));
        click(withText(page, "B.基金"));
        shot(page, "fund-risk-form");
        click(withText(page, "确定"));
        assertTrue(dialogText(), dialogText().contains("您的风险等级为谨慎型"));
        shot(dialog(), "fund-risk-done");

        // scored again 积极型: the client's data (415, as the next login loads it) and its fund
        // risk level (7424) say so
        form = open("1-21-5-16", null, FundRiskQuestionActivity.class);
        page = form.getWindow().getDecorView();
        click(withText(page, "C.5年以上"));
        click(withText(page, "C.本金的30%以上"));
        click(withText(page, "C.股票"));
        click(withText(page, "确定"));
        assertTrue(dialogText(), dialogText().contains("您的风险等级为积极型"));
        TradeTestSession.login();
        TradeTestSession.clearLog();
        assertTrue(TradeTestSession.loadHolderAccounts(10000) && TradeTestSession.awaitAnswer(415, 10000));
        com.wellebex.common.model.Session session = com.wellebex.common.config.HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        assertEquals("4|积极型", session.getQueryUserInfo().getInfoByParam("corp_risk_level") + "|"
                + session.getQueryUserInfo().getInfoByParam("corp_risk_level_name"));
        final java.util.concurrent.atomic.AtomicReference<Object> level = new java.util.concurrent.atomic.AtomicReference<Object>();
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                level.set(msg.obj);
            }
        };
        com.wellebex.common.network.RequestAPI.sendJYrequest(new com.wellebex.armo.sdk.common.busi.TablePacket(103, 7424), handler);
        assertTrue(TradeTestSession.awaitAnswer(7424, 10000) && TradeTestSession.await(level, 10000));
        // held weakly by the trade channel until here
        handler.removeCallbacksAndMessages(null);
        com.wellebex.armo.sdk.common.busi.TablePacket answer = new com.wellebex.armo.sdk.common.busi.TablePacket(
                ((com.wellebex.armo.sdk.interfaces.event.INetworkEvent) level.get()).getMessageBody());
        assertEquals("1|4|积极型", answer.getInfoByParam("valid_flag") + "|" + answer.getInfoByParam("client_risklevel")
                + "|" + answer.getInfoByParam("client_risklevel_name"));
        shot(dialog(), "fund-risk-active");
    }
}

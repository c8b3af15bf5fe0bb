package com.wellebex.trade.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.Screens;
import com.wellebex.trade.other.rongzidaxin.RZDXQuestionnaireActivity;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.biz.adequacy.AppropriatenessMatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Screens whose answers follow what the stand-in keeps for the account: its one risk assessment
 * with the suitability it gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class StandInAnswersTest {

    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
    }

    /** Taps what shows text under root (the row or button that takes the tap). */
    private static void tap(View root, String text) throws Exception {
        View v = Screens.byText(root, text);
        assertNotNull("no " + text + ": " + Screens.texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Screens.turn(3);
    }

    /**
     * Answers the risk questionnaire (1-21-4-27-1, its questions asked on the first visit only) with
     * the choices and returns its scored level's message (28340).
     */
    private static String score(String... choices) throws Exception {
        Activity paper = Robolectric.buildActivity(RZDXQuestionnaireActivity.class, TradeTestSession.openTrade("1-21-4-27-1", null))
                .setup().get();
        Screens.turn(30);
        for (String c : choices) {
            tap(paper.getWindow().getDecorView(), c);
        }
        TradeTestSession.clearLog();
        tap(paper.getWindow().getDecorView(), "确定");
        assertTrue(TradeTestSession.awaitAnswer(28340, 10000));
        Screens.turn(5);
        return Screens.texts(Screens.dialog());
    }

    /**
     * The questionnaire scores 谨慎型 (无经验 1, 本金的10%以内 3, 中期 2: 6 points); then both
     * 风险承受能力查询 (1-21-4-27-2, 415) and 评估结果 (1-21-4-27-3, 272) say 谨慎型 and give the
     * stored assessment's one expiry date.
     */
    @Test
    public void assessedLevelIsTheOneBothScreensShow() throws Exception {
        String scored = score("无经验", "本金的10%以内", "中期(1至5年)");
        assertTrue(scored, scored.contains("风险等级为谨慎型"));
        Activity query = TradeTestSession.openPage("1-21-4-27-2", 415);
        String shown = Screens.texts(query.getWindow().getDecorView());
        assertTrue(shown, shown.contains("谨慎型") && !shown.contains("稳健型"));
        Screens.shot(query, "i43-risk-query.png");
        Activity result = TradeTestSession.openPage("1-21-4-27-3", 272);
        shown = Screens.texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("谨慎型"));
        Screens.shot(result, "i43-risk-result.png");
        String end = ((TextView) result.findViewById(R.id.pingce_end_time)).getText().toString();
        shown = ((TextView) query.findViewById(R.id.corp_end_date)).getText().toString();
        assertTrue(shown + " / " + end, end.length() == 8
                && shown.contains(end.substring(0, 4) + "." + end.substring(4, 6) + "." + end.substring(6)));
    }

    /** 基金认购 (1-21-5-1) of 000001 for 1000 confirmed, up to its suitability check (431). */
    private static Activity subscribe() throws Exception {
        Activity form = Robolectric.buildActivity(com.wellebex.winner.fund.FundRengouActivity.class,
                TradeTestSession.openTrade("1-21-5-1", null)).setup().get();
        Screens.turn(10);
        Screens.type(form, com.wellebex.winner.fund.R.id.fund_code, "000001");
        Screens.turn(30);
        Screens.type(form, com.wellebex.winner.fund.R.id.balance, "1000");
        form.findViewById(com.wellebex.winner.fund.R.id.fund_ok_button).performClick();
        Screens.turn(10);
        TradeTestSession.clearLog();
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(431, 10000));
        Screens.turn(20);
        return form;
    }

    /**
     * A 保守型 client (3 points) subscribing 000001 (中风险, an equity fund) is shown its kinds, term
     * and loss as not suiting it, marked as its risk level is; a 积极型 one (11 points, 长期) has all
     * suit it and goes on to the sheet of a suiting product.
     */
    @Test
    public void suitabilityFollowsTheAssessedLevel() throws Exception {
        assertTrue(score("无经验", "不能亏损", "短期(1年以内)").contains("风险等级为保守型"));
        Activity form = subscribe();
        Screens.shot(form, "i43-suitability-cautious.png");
        View d = Screens.dialog();
        int unsuited = ((TextView) d.findViewById(R.id.corp_risk_level)).getCurrentTextColor();
        for (int id : new int[] { R.id.en_invest_kind, R.id.en_invest_term, R.id.en_maxdeficit_rate }) {
            assertEquals(Screens.texts(d), unsuited, ((TextView) d.findViewById(id)).getCurrentTextColor());
        }
        assertTrue(score("5年以上", "本金的10%以内", "长期(5年以上)").contains("风险等级为积极型"));
        form = subscribe();
        Intent in = shadowOf(form).getNextStartedActivity();
        assertEquals(AppropriatenessMatchActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(0, in.getIntExtra("type", -1));
        Screens.shot(Robolectric.buildActivity(AppropriatenessMatchActivity.class, in).setup().get(), "i43-suitability-active.png");
    }

    /**
     * The suitability dialog holds its message and its two buttons: a 保守型 client's 基金认购 of
     * 000001 offers 取消, which closes it, and 重新评测, which opens the risk questionnaire; a 谨慎型
     * client's offers 继续交易, which goes on to the sheet of a product that does not suit it.
     */
    @Test
    public void suitabilityDialogOffersItsButtons() throws Exception {
        assertTrue(score("无经验", "不能亏损", "短期(1年以内)").contains("风险等级为保守型"));
        Activity form = subscribe();
        View d = Screens.dialog();
        assertTrue(Screens.texts(d), Screens.texts(d).contains("您委托的华夏成长混合(000001)与") && Screens.texts(d).contains("是否要重新评测？"));
        for (String button : new String[] { "取消", "重新评测" }) {
            View b = Screens.byText(d, button);
            assertTrue(button + " not shown", b != null && b.isShown() && b.getHeight() > 0 && b.getWidth() > 0);
        }
        Screens.shot(form, "i66-suitability-reassess.png");
        Screens.press("取消");
        assertTrue("取消 left it open", !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        form = subscribe();
        Screens.press("重新评测");
        Intent in = shadowOf(form).getNextStartedActivity();
        assertNotNull("重新评测 opened nothing", in);
        assertEquals(RZDXQuestionnaireActivity.class.getName(), in.getComponent().getClassName());
        Thread.sleep(600); // the forwarding drops a second start of one screen within 500 ms
        assertTrue(score("无经验", "本金的10%以内", "中期(1至5年)").contains("风险等级为谨慎型"));
        form = subscribe();
        d = Screens.dialog();
        assertTrue(Screens.texts(d), Screens.texts(d).contains("是否要继续交易？") && Screens.byText(d, "继续交易").getHeight() > 0);
        Screens.shot(form, "i66-suitability-continue.png");
        Screens.press("继续交易");
        in = shadowOf(form).getNextStartedActivity();
        assertNotNull("继续交易 opened nothing", in);
        assertEquals(AppropriatenessMatchActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(1, in.getIntExtra("type", -1));
    }

    /**
     * A 保守型 client's buy (1-21-4-1) of 500 万科A (000002) at 7.25 is checked against its
     * suitability (300): the message names the share once, by its name and code, with no "null".
     */
    @Test
    public void shareSuitabilityNamesTheShareOnce() throws Exception {
        assertTrue(score("无经验", "不能亏损", "短期(1年以内)").contains("风险等级为保守型"));
        com.wellebex.winner.trade.biz.stock.HsTradeMainActivity trade = Robolectric.buildActivity(
                com.wellebex.winner.trade.biz.stock.HsTradeMainActivity.class, TradeTestSession.openTrade("1-21-4-1", null)).setup().get();
        Screens.turn(10);
        View buy = com.wellebex.winner.trade.OrdinaryTradeTest.page(trade, 0);
        ((TextView) buy.findViewById(com.wellebex.winner.trade.R.id.hs_trade_code_search_layout)
                .findViewById(com.wellebex.winner.trade.R.id.code_et)).setText("000002");
        Screens.turn(30);
        View form = buy.findViewById(com.wellebex.winner.trade.R.id.tradenormalentrustview);
        ((android.widget.EditText) form.findViewById(com.wellebex.winner.trade.R.id.price_et)).setText("7.25");
        ((android.widget.EditText) form.findViewById(com.wellebex.winner.trade.R.id.amount_et)).setText("500");
        TradeTestSession.clearLog();
        buy.findViewById(com.wellebex.winner.trade.R.id.trade_ok_btn).performClick();
        assertTrue(TradeTestSession.awaitAnswer(300, 10000));
        Screens.turn(20);
        String shown = Screens.texts(Screens.dialog());
        assertTrue(shown, shown.contains("您委托的万科A(000002)与") && !shown.contains("null"));
    }
}

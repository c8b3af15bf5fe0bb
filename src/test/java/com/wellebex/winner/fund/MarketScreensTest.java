package com.wellebex.winner.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.base.menu.ListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The jobs of funds and the other markets, each from the page the trade home forwards to, typed and
 * pressed through the screens' own fields and buttons against the stand-in's market desk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MarketScreensTest {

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
     * Fund subscription, from the trade home's 场外基金 list: an empty code gives the code's own
     * message; 000001 for 1000 is confirmed, passes the suitability sheet, is listed in today's
     * applications and is withdrawn there.
     */
    @Test
    public void fundSubscribeListedAndWithdrawn() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("function_id", "1-21-5");
        extras.putExtra("title_name", "场外基金");
        ListActivity menu = open("1-21-63", extras, ListActivity.class);
        click(withText(menu.getWindow().getDecorView(), "基金认购"));
        FundRengouActivity form = next(menu, FundRengouActivity.class);

        click(form.findViewById(R.id.fund_ok_button));
        assertEquals(form.getString(R.string.codeisnull), ShadowToast.getTextOfLatestToast());

        type(form, R.id.fund_code, "000001");
        type(form, R.id.balance, "1000");
        click(form.findViewById(R.id.fund_ok_button));
        assertTrue(dialogText(), dialogText().contains("华夏成长混合"));
        shot(dialog(), "fund-subscribe-confirm");
        click(withText(dialog(), "确认"));
        Activity sheet = next(form, Activity.class);
        click(withText(sheet.getWindow().getDecorView(), "签署"));
        assertTrue(dialogText(), dialogText().contains("基金认购已提交!委托编号:"));
        shot(form.getWindow().getDecorView(), "fund-subscribe-done");

        // 基金当日委托 (1-21-5-7) lists it in rows of its own list
        FundTodayApplyActivity today = open("1-21-5-7", null, FundTodayApplyActivity.class);
        assertTrue(text(today), text(today).contains("华夏成长混合"));
        android.widget.ListView rows = (android.widget.ListView) today.findViewById(android.R.id.list);
        assertTrue(rows.getChildCount() == 1 && rows.getChildAt(0).getHeight() > 0);
        // no class wires the list layout's date row here: it stays hidden
        assertTrue(!today.findViewById(R.id.date_input).isShown());
        shot(today.getWindow().getDecorView(), "fund-today-apply");

        // today's applications still open, as the withdraw page lists them (7410)
        FundWithdrawActivity withdraw = open("1-21-5-5", null, FundWithdrawActivity.class);
        assertTrue(text(withdraw), text(withdraw).contains("华夏成长混合|认购|1000|0|已报"));
        shot(withdraw.getWindow().getDecorView(), "fund-today");
        click(withText(withdraw.getWindow().getDecorView(), "撤单"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("基金撤单成功"));
        shot(dialog(), "fund-withdrawn");
        click(withText(dialog(), "关闭"));
        assertTrue(text(withdraw), !text(withdraw).contains("华夏成长混合"));
    }

    /** Fund purchase (1-21-5-2): 000001 for 2000 confirmed and signed is sent (7402) and listed as 申购 among today's applications. */
    @Test
    public void fundPurchaseListed() throws Exception {
        FundShengouActivity form = open("1-21-5-2", null, FundShengouActivity.class);
        type(form, R.id.fund_code, "000001");
        type(form, R.id.balance, "2000");
        click(form.findViewById(R.id.fund_ok_button));
        click(withText(dialog(), "确认"));
        click(withText(next(form, Activity.class).getWindow().getDecorView(), "签署"));
        assertTrue(dialogText(), dialogText().contains("基金申购已提交,合同号:"));
        shot(form.getWindow().getDecorView(), "fund-purchase-done");
        FundWithdrawActivity withdraw = open("1-21-5-5", null, FundWithdrawActivity.class);
        assertTrue(text(withdraw), text(withdraw).contains("华夏成长混合|申购|2000|0|已报"));
    }

    /**
     * Fixed invest, as the trade home opens its one item 基金定投 (1-21-54-1): 添加 opens the plan
     * form; 000001 on day 8 for 500 a period without its end date gives the code's own message; the
     * end date from the field's picker passes the risk check and the suitability sheet, is
     * confirmed, accepted and listed.
     */
    @Test
    public void fixedInvestPlanAddedAndListed() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("title_name", "基金定投");
        Activity plans = open("1-21-54-1", extras, com.wellebex.winner.fixedinvest.activity.FundFixedInvestActivity.class);
        assertTrue(text(plans), !text(plans).contains("华夏成长混合"));
        click(withText(plans.getWindow().getDecorView(), "添加"));
        Activity form = next(plans, com.wellebex.winner.fixedinvest.activity.FundFixedUnInvestSettingActivity.class);
        type(form, R.id.code_et, "000001");
        // the risk text's link opens the fund's risk disclosure page (1-90)
        android.widget.TextView risk = (android.widget.TextView) form.findViewById(R.id.fund_invest_agreement_text);
        ((android.text.Spanned) risk.getText()).getSpans(0, risk.length(), android.text.style.ClickableSpan.class)[0].onClick(risk);
        String url = shadowOf(form).getNextStartedActivity().getStringExtra("key_url");
        assertEquals("http://127.0.0.1:8080/econtract/000001.html", url);
        // the agreement's tick stands beside its words, unticked, and a tap ticks it
        View tick = shown(form.getWindow().getDecorView(), R.id.fund_invest_agreement);
        assertTrue(tick != null && tick.getHeight() > 0);
        android.graphics.drawable.Drawable unticked = tick.getBackground();
        click(tick);
        assertTrue(tick.getBackground() != unticked);
        type(form, R.id.pay_date, "8");
        type(form, R.id.balance, "500");
        click(withText(form.getWindow().getDecorView(), "添加"));
        assertEquals("结束日期不能为空", ShadowToast.getTextOfLatestToast());
        click(shown(form.getWindow().getDecorView(), R.id.end_date_tv));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 11, 31);
        click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shot(form.getWindow().getDecorView(), "plan-form");
        click(withText(form.getWindow().getDecorView(), "添加"));
        Activity sheet = next(form, Activity.class);
        click(withText(sheet.getWindow().getDecorView(), "签署"));
        String confirm = dialogText().replace("\t", "");
        assertTrue(confirm, confirm.contains("基金名称:华夏成长混合") && confirm.contains("每月8日") && confirm.contains("结束日期:20271231"));
        shot(dialog(), "plan-confirm");
        click(withText(dialog(), "确定"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        plans = open("1-21-54-1", extras, com.wellebex.winner.fixedinvest.activity.FundFixedInvestActivity.class);
        assertTrue(text(plans), text(plans).contains("000001|华夏成长混合|500|8|"));
        shot(plans.getWindow().getDecorView(), "plans");
        // the plan's row opens its detail (1-21-54-2), 修改 and 取消 at its foot
        click(withText(plans.getWindow().getDecorView(), "华夏成长混合"));
        Activity detail = next(plans, com.wellebex.winner.fixedinvest.activity.FundFixedInvestDetailActivity.class);
        assertTrue(text(detail), text(detail).contains("000001"));
        // every row of the plan, down to its remark, and the fund's block
        assertTrue(text(detail), text(detail).contains("备注") && text(detail).contains("华夏基金"));
        shot(detail.getWindow().getDecorView(), "plan-detail");
    }

    /**
     * 基金定投's 可投产品 tab lists the funds a plan may take under their column names; a plan's 修改
     * opens with its end date, and a new amount passes the suitability sheet and is sent and listed;
     * its 取消 stops it.
     */
    @Test
    public void fixedInvestProductsListedPlanChangedAndStopped() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("title_name", "基金定投");
        Activity plans = open("1-21-54-1", extras, com.wellebex.winner.fixedinvest.activity.FundFixedInvestActivity.class);
        click(withText(plans.getWindow().getDecorView(), "可投产品"));
        assertTrue(text(plans), text(plans).contains("代码/名称|净值/风险|起投|") && text(plans).contains("110022|易方达消费行业|3.2150|"));

        click(withText(plans.getWindow().getDecorView(), "添加"));
        Activity form = next(plans, com.wellebex.winner.fixedinvest.activity.FundFixedUnInvestSettingActivity.class);
        type(form, R.id.code_et, "110022");
        click(shown(form.getWindow().getDecorView(), R.id.fund_invest_agreement));
        type(form, R.id.pay_date, "12");
        type(form, R.id.balance, "800");
        click(shown(form.getWindow().getDecorView(), R.id.end_date_tv));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2028, 8, 30);
        click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        click(withText(form.getWindow().getDecorView(), "添加"));
        // a fund above the client's risk level is asked about first
        click(withText(dialog(), "继续添加"));
        click(withText(dialog(), "继续交易"));
        click(withText(next(form, Activity.class).getWindow().getDecorView(), "签署"));
        click(withText(dialog(), "确定"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        plans = open("1-21-54-1", extras, com.wellebex.winner.fixedinvest.activity.FundFixedInvestActivity.class);
        click(withText(plans.getWindow().getDecorView(), "易方达消费行业"));
        Activity detail = next(plans, com.wellebex.winner.fixedinvest.activity.FundFixedInvestDetailActivity.class);
        click(detail.findViewById(R.id.modify_btn));
        Intent in = shadowOf(detail).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<? extends Activity> change = Robolectric.buildActivity(
                Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup();
        pump(1500);
        form = change.get();
        assertEquals("20280930", ((TextView) form.findViewById(R.id.end_date_tv)).getText().toString());
        type(form, R.id.balance, "1200");
        click(shown(form.getWindow().getDecorView(), R.id.fund_invest_agreement));
        click(withText(form.getWindow().getDecorView(), "变约定投"));
        click(withText(dialog(), "继续添加"));
        click(withText(dialog(), "继续交易"));
        // the suitability sheet covers the form, which comes back when it is signed
        Activity sheet = next(form, Activity.class);
        change.pause().stop();
        click(withText(sheet.getWindow().getDecorView(), "签署"));
        change.restart().resume();
        pump(1500);
        String confirm = dialogText().replace("\t", "");
        assertTrue(confirm, confirm.contains("申购金额:1200") && confirm.contains("结束日期:20280930"));
        click(withText(dialog(), "确定"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        plans = open("1-21-54-1", extras, com.wellebex.winner.fixedinvest.activity.FundFixedInvestActivity.class);
        assertTrue(text(plans), text(plans).contains("110022|易方达消费行业|1200|12|"));

        click(withText(plans.getWindow().getDecorView(), "易方达消费行业"));
        detail = next(plans, com.wellebex.winner.fixedinvest.activity.FundFixedInvestDetailActivity.class);
        click(detail.findViewById(R.id.cancel_btn));
        click(withText(dialog(), "取消本基金定投"));
        assertEquals("成功取消定投", ShadowToast.getTextOfLatestToast());
        plans = open("1-21-54-1", extras, com.wellebex.winner.fixedinvest.activity.FundFixedInvestActivity.class);
        assertTrue(text(plans), !text(plans).contains("易方达消费行业|1200"));
    }

    /** The plan form's start date, picked from its own field's picker, stands in that field, not in the end date. */
    @Test
    public void fixedInvestStartDatePickedStandsInItsField() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("title_name", "基金定投");
        Activity plans = open("1-21-54-1", extras, com.wellebex.winner.fixedinvest.activity.FundFixedInvestActivity.class);
        click(withText(plans.getWindow().getDecorView(), "添加"));
        Activity form = next(plans, com.wellebex.winner.fixedinvest.activity.FundFixedUnInvestSettingActivity.class);
        click(shown(form.getWindow().getDecorView(), R.id.fund_start_date));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 0, 15);
        click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("20270115", ((TextView) form.findViewById(R.id.fund_start_date)).getText().toString());
        assertEquals("", ((TextView) form.findViewById(R.id.end_date_tv)).getText().toString());
        assertTrue(form.findViewById(R.id.fund_start_date).isEnabled());
    }

    /** ETF code state (1-21-13-1-1), asked with no code: every ETF is listed, 510050 among them. */
    @Test
    public void etfCodeState() throws Exception {
        Activity list = open("1-21-13-1-1", null, com.wellebex.winner.etffund.activity.CodeStateActivity.class);
        assertTrue(text(list), text(list).contains("510050|50ETF|"));
        shot(list.getWindow().getDecorView(), "etf-code-state");
    }

    /**
     * ETF purchase, from the trade home's ETF基金 and its ETF申购 (1-21-13-1-3): an empty code is
     * refused; 510050 typed on the app's keyboard is named beside its code, and 100000 shares of it (one unit,
     * at the ETF's value) are confirmed and accepted, and 实时成分证券 (1-21-13-1-5) lists the unit's component securities.
     */
    @Test
    public void etfPurchase() throws Exception {
        Activity home = Robolectric.buildActivity(com.wellebex.winner.trade.biz.activity.TradeMainActivity.class).setup().get();
        pump(1500);
        click(withText(home.getWindow().getDecorView(), "ETF基金"));
        ListActivity menu = next(home, ListActivity.class);
        click(withText(menu.getWindow().getDecorView(), "ETF申购"));
        Activity form = next(menu, com.wellebex.winner.etffund.activity.ShenGouActivity.class);
        click(form.findViewById(R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("提示|" + form.getString(R.string.codeisnull) + "|"));
        click(withText(dialog(), "确定"));
        com.wellebex.trade.general.Screens.keys(form.findViewById(R.id.code_et), "5", "1", "0", "0", "5", "0", "隐藏");
        pump(1500);
        type(form, R.id.price_amount, "100000");
        // the group names its code and its name beside them, the account spinner beside its name
        assertTrue(text(form), text(form).contains("|股东账号|") && text(form).contains("|申购代码|510050|股票名称|50ETF|"));
        int[] label = new int[2], code = new int[2];
        form.findViewById(R.id.code_label).getLocationInWindow(label);
        form.findViewById(R.id.code_et).getLocationInWindow(code);
        assertTrue(label[0] < code[0] && Math.abs(label[1] - code[1]) < 40);
        shot(form.getWindow().getDecorView(), "etf-form");
        click(okAboveTheList(form));
        assertTrue(dialogText(), dialogText().contains("50ETF|证券代码|510050|委托数量|100000"));
        shot(dialog(), "etf-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托号："));
        shot(dialog(), "etf-accepted");
        Activity components = open("1-21-13-1-5", null, com.wellebex.winner.etffund.activity.SSCCActivity.class);
        assertTrue(text(components), text(components).contains("|600000|浦发银行|1700|") && text(components).contains("|601398|工商银行|3800|"));
        shot(components.getWindow().getDecorView(), "etf-components");
    }

    /**
     * Cross-market ETF cash subscription (1-21-13-2-6): an empty code is refused; 100000 shares of
     * 510050 (looked up by its third code field) are confirmed and accepted, and 认购成交查询
     * (1-21-13-2-8) lists them open, and withdraws them by their 撤单, a part first, which leaves the rest open.
     */
    @Test
    public void etfCashSubscribeListed() throws Exception {
        Activity form = open("1-21-13-2-6", null, com.wellebex.winner.etffund.activity.CrashRengouActivity.class);
        click(shown(form.getWindow().getDecorView(), R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("代码不能为空！"));
        click(withText(dialog(), "确定"));
        type(form, R.id.code_et, "510050");
        type(form, R.id.price_amount, "100000");
        shot(form.getWindow().getDecorView(), "etf-cash-form");
        click(shown(form.getWindow().getDecorView(), R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("证券名称|50ETF|证券代码|510050|认购金额|100000|买卖方向|现金认购"));
        shot(dialog(), "etf-cash-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托号："));
        Activity list = open("1-21-13-2-8", null, com.wellebex.winner.etffund.activity.MoneySSCCActivity.class);
        // open at the last price, which it took the cash at
        assertTrue(text(list), text(list).contains("|510050|50ETF|现金认购|") && text(list).contains("|100000|已报|撤单|"));
        // the row's pairs stand in the header's columns: code, kind and amount on one line
        int[] code = new int[2], kind = new int[2];
        withText(list.getWindow().getDecorView(), "510050").getLocationInWindow(code);
        withText(list.getWindow().getDecorView(), "现金认购").getLocationInWindow(kind);
        assertTrue(code[1] == kind[1] && code[0] < kind[0]);
        shot(list.getWindow().getDecorView(), "etf-cash-listed");
        // its 撤单 takes the amount to withdraw and 确认 withdraws it (28431): 25000 leaves the rest open,
        // all the rest then leaves the list
        for (String amount : new String[] { "25000", "75000" }) {
            click(withText(list.getWindow().getDecorView(), "撤单"));
            // the dialog names the open amount above the field it asks for
            assertEquals(amount.equals("25000") ? "可撤数量：100000" : "可撤数量：75000",
                    ((TextView) dialog().findViewById(R.id.can_cancel_num)).getText().toString());
            if (amount.equals("25000")) {
                shot(dialog(), "etf-cash-withdraw-dialog");
            }
            ((EditText) dialog().findViewById(R.id.entrust_num)).setText(amount);
            click(dialog().findViewById(R.id.btn_ok));
            click(withText(dialog(), "确认"));
            assertEquals("撤单委托提交成功！", ShadowToast.getTextOfLatestToast());
            assertTrue(text(list), amount.equals("75000") || text(list).contains("|75000|已报|撤单|"));
        }
        shot(list.getWindow().getDecorView(), "etf-cash-withdrawn");
        assertTrue(text(list), !text(list).contains("现金认购"));
    }

    /**
     * Cross-market ETF share exchange (1-21-13-2-5): an empty code is refused; 510050 subscribed
     * with 3800 shares of its component 601398 is confirmed and accepted, and 换购成交查询
     * (1-21-13-2-7) lists it.
     */
    @Test
    public void etfShareExchangeListed() throws Exception {
        Activity form = open("1-21-13-2-5", null, com.wellebex.winner.etffund.activity.SharesRedemptionActivity.class);
        click(withText(form.getWindow().getDecorView(), "确定"));
        assertTrue(dialogText(), dialogText().contains("代码不能为空！"));
        click(withText(dialog(), "确定"));
        ((com.wellebex.winner.trade.views.LinkageViewGroup) form.findViewById(R.id.rengouLinkedGroup)).getEditText().setText("510050");
        ((com.wellebex.winner.trade.views.LinkageViewGroup) form.findViewById(R.id.stockLinkedGroup)).getEditText().setText("601398");
        type(form, R.id.price_amount, "3800");
        shot(form.getWindow().getDecorView(), "etf-share-form");
        click(withText(form.getWindow().getDecorView(), "确定"));
        assertTrue(dialogText(), dialogText().contains("认购代码|510050|认购名称|50ETF|股票代码|601398|股票名称|工商银行|换购数量|3800|"));
        shot(dialog(), "etf-share-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托号：9"));
        shot(dialog(), "etf-share-accepted");
        Activity list = open("1-21-13-2-7", null, com.wellebex.winner.etffund.activity.SSCCActivity.class);
        assertTrue(text(list), text(list).contains("|510050|50ETF|股份换购||3800|已成|"));
        shot(list.getWindow().getDecorView(), "etf-share-listed");
    }

    /**
     * ETF cash subscription (1-21-13-2-6) of 510050: its 认购下限 and 认购上限 (6304) show figures, the
     * lower below the upper; its 认购金额 60000 is what leaves 可用资金, as the form shows it for the code
     * typed again.
     */
    @Test
    public void etfCashSubscribeTakesItsAmountAndShowsItsLimits() throws Exception {
        Activity form = open("1-21-13-2-6", null, com.wellebex.winner.etffund.activity.CrashRengouActivity.class);
        type(form, R.id.code_et, "510050");
        double before = figure(form, R.id.enable_num);
        double up = Double.parseDouble(((TextView) form.findViewById(R.id.rengou_up)).getText().toString());
        double down = Double.parseDouble(((TextView) form.findViewById(R.id.rengou_down)).getText().toString());
        assertTrue(text(form), down > 0 && down < 60000 && up >= 60000);
        type(form, R.id.price_amount, "60000");
        click(okAboveTheList(form));
        assertTrue(dialogText(), dialogText().contains("认购金额|60000|"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托号："));
        form = open("1-21-13-2-6", null, com.wellebex.winner.etffund.activity.CrashRengouActivity.class);
        type(form, R.id.code_et, "510050");
        assertEquals(before - 60000, figure(form, R.id.enable_num), 0.005);
    }

    /** The figure the view of that id shows, once its answer has filled it (up to 30 s). */
    private static double figure(Activity form, int id) throws Exception {
        return Double.parseDouble(filled(form, id));
    }

    /** The text the view of that id shows, once its answer has filled it (up to 30 s). */
    private static String filled(Activity form, int id) throws Exception {
        for (int i = 0; i < 150 && ((TextView) form.findViewById(id)).getText().length() == 0; i++) {
            pump(200);
        }
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * Share exchange (1-21-13-2-5) into the second ETF, 510300, with its component 000001: 可用数量
     * shows the shares of it the account holds; 800 of them are exchanged, which leaves the rest.
     */
    @Test
    public void etfShareExchangeShowsTheHeldAmount() throws Exception {
        Activity form = open("1-21-13-2-5", null, com.wellebex.winner.etffund.activity.SharesRedemptionActivity.class);
        ((com.wellebex.winner.trade.views.LinkageViewGroup) form.findViewById(R.id.rengouLinkedGroup)).getEditText().setText("510300");
        ((com.wellebex.winner.trade.views.LinkageViewGroup) form.findViewById(R.id.stockLinkedGroup)).getEditText().setText("000001");
        pump(1500);
        String held = filled(form, R.id.enable_num);
        assertEquals(text(form), "1000", held);
        type(form, R.id.price_amount, "800");
        click(okAboveTheList(form));
        assertTrue(dialogText(), dialogText().contains("认购代码|510300|认购名称|300ETF|股票代码|000001|股票名称|平安银行|换购数量|800|"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托号："));
        form = open("1-21-13-2-5", null, com.wellebex.winner.etffund.activity.SharesRedemptionActivity.class);
        ((com.wellebex.winner.trade.views.LinkageViewGroup) form.findViewById(R.id.rengouLinkedGroup)).getEditText().setText("510300");
        ((com.wellebex.winner.trade.views.LinkageViewGroup) form.findViewById(R.id.stockLinkedGroup)).getEditText().setText("000001");
        pump(1500);
        String left = filled(form, R.id.enable_num);
        assertEquals(text(form), "200", left);
    }

    /** ETF申购 (1-21-13-1-3) of the second ETF: 510300 typed on the app's keyboard is named, and 100000 shares of it are accepted, which 资金查询 shows taken from 可用资金 at the ETF's value. */
    @Test
    public void etfPurchaseOfTheSecondEtf() throws Exception {
        double cash = cash();
        Activity form = open("1-21-13-1-3", null, com.wellebex.winner.etffund.activity.ShenGouActivity.class);
        com.wellebex.trade.general.Screens.keys(form.findViewById(R.id.code_et), "5", "1", "0", "3", "0", "0", "隐藏");
        pump(1500);
        TradeStandIn.await(() -> text(form).contains("|申购代码|510300|股票名称|300ETF|"), 30000);
        assertTrue(text(form), text(form).contains("|申购代码|510300|股票名称|300ETF|"));
        type(form, R.id.price_amount, "100000");
        click(form.findViewById(R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("300ETF|证券代码|510300|委托数量|100000"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托号："));
        // the units cost the ETF's value, 3.962 each
        assertEquals(cash - 396200, cash(), 0.005);
    }

    /** 可用资金 as 资金查询 (1-21-4-7) shows it once answered (up to 30 s). */
    private static double cash() throws Exception {
        Activity funds = open("1-21-4-7", null, com.wellebex.winner.trade.biz.stock.STMoneyActivity.class);
        java.util.regex.Pattern figure = java.util.regex.Pattern.compile("可用资金:\\|([0-9.]+)\\|");
        assertTrue(text(funds), TradeStandIn.await(() -> figure.matcher(text(funds)).find(), 30000));
        java.util.regex.Matcher m = figure.matcher(text(funds));
        m.find();
        return Double.parseDouble(m.group(1));
    }

    /**
     * HK connect buy (1-21-39): an empty code is refused; 100 shares of 00700 at 350 are confirmed and
     * accepted. 资金查询 (1-21-39-8) then shows the cash and the shares' value; 投票申报 (1-21-39-4)
     * refuses an empty code, lists the held share's motion, takes it with its declarable amount by a
     * tap and sends the declaration.
     */
    @Test
    public void hkConnectBuyFundsAndVote() throws Exception {
        Activity form = open("1-21-39", null, com.wellebex.hk.hugangtong.HKStockTabActivity.class);
        View buy = form.findViewById(R.id.tab_view).getRootView();
        click(withText(buy, "买入"));
        assertTrue(dialogText(), dialogText().contains("提示|代码不能为空！|"));
        click(withText(dialog(), "确定"));
        type(form, R.id.code_et, "00700");
        type(form, R.id.price_et, "350.00");
        type(form, R.id.amount_et, "100");
        click(withText(buy, "买入"));
        assertTrue(dialogText(), dialogText().contains("证券代码|00700|委托价格|350.00|委托数量|100"));
        shot(dialog(), "hk-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托提交成功"));
        shot(form.getWindow().getDecorView(), "hk-accepted");

        Activity funds = open("1-21-39-8", null, com.wellebex.hk.hugangtong.HKFundsQueryActivity.class);
        assertTrue(text(funds), text(funds).contains("港股市值:|35000.00|"));
        shot(funds.getWindow().getDecorView(), "hk-funds");

        Activity vote = open("1-21-39-4", null, com.wellebex.hk.hugangtong.HKVoteDeclarationActivity.class);
        // the empty form says what each field takes
        assertEquals("公告编号", ((TextView) vote.findViewById(R.id.trade_hk_announcement_id_et)).getHint().toString());
        shot(vote.getWindow().getDecorView(), "hk-vote-form");
        click(vote.findViewById(R.id.declaration));
        assertTrue(dialogText(), dialogText().contains("证券代码不能为空"));
        click(withText(dialog(), "确定"));
        click(withText(vote.getWindow().getDecorView(), "P202601"));
        assertEquals("100", ((TextView) vote.findViewById(R.id.trade_hk_pros_count_et)).getText().toString());
        shot(vote.getWindow().getDecorView(), "hk-vote");
        click(vote.findViewById(R.id.declaration));
        click(withText(dialog(), "确定"));
        assertTrue(dialogText(), dialogText().contains("申报成功,请求号为:"));
        shot(dialog(), "hk-vote-sent");
    }


    /**
     * LOF purchase (1-21-51-2): the form shows its fields alone (not its account picker's 取消/完成);
     * an empty amount is refused; 161725 picked from the holdings under the form and 1000 yuan are
     * confirmed and accepted.
     */
    @Test
    public void lofPurchase() throws Exception {
        Activity form = open("1-21-51-2", null, com.wellebex.winner.new_lof.LofMainActivity.class);
        View page = form.getWindow().getDecorView();
        shot(page, "lof-form");
        assertNull(form.findViewById(R.id.account_cancel));
        click(shown(page, R.id.btn_lof_submit));
        assertEquals("申购金额格式错误!", ShadowToast.getTextOfLatestToast());
        // 161725 picked from the holdings under the form
        click(withText(page, "白酒LOF"));
        type(form, R.id.edit_value_input, "1000");
        click(shown(page, R.id.btn_lof_submit));
        assertTrue(dialogText(), dialogText().contains("基金名称|白酒LOF|基金代码|161725|申购金额|1000"));
        shot(dialog(), "lof-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托提交成功"));
        shot(dialog(), "lof-accepted");
    }

    /**
     * LOF subscription (1-21-51-1): 可用资金 is the yuan balance and falls by the 1500 yuan that
     * 161725 takes; LOF撤单 (1-21-51-11) lists the order as 认购.
     */
    @Test
    public void lofSubscribeLowersCashListedAsSubscription() throws Exception {
        Activity form = open("1-21-51-1", null, com.wellebex.winner.new_lof.LofMainActivity.class);
        View page = form.getWindow().getDecorView();
        double before = Double.parseDouble(((TextView) shown(page, R.id.text_enable)).getText().toString().replace(",", ""));
        click(withText(page, "白酒LOF"));
        type(form, R.id.edit_value_input, "1500");
        click(shown(page, R.id.btn_lof_submit));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托提交成功"));
        pump(1500);
        double after = Double.parseDouble(((TextView) shown(page, R.id.text_enable)).getText().toString().replace(",", ""));
        assertEquals(before - 1500, after, 0.001);
        Activity withdraw = open("1-21-51-11", null, com.wellebex.winner.new_lof.LofMainActivity.class);
        assertTrue(text(withdraw), text(withdraw).contains("161725|白酒LOF|认购|1500|"));
    }

    /**
     * SH connect, from the trade home's 深港通 column (group 0): its buy page refuses an empty code;
     * 100 shares of 00005 at 62.50 are confirmed and accepted, and 持仓's 港股市值 rises by their
     * value. On the share bought, 投票申报
     * (1-21-58-25) refuses an empty code, then a vote typed is declared; 投票撤单 (1-21-58-31) lists
     * and withdraws it; a company action typed on 公司行为申报 (1-21-58-26) is declared, listed and
     * withdrawn on 公司行为撤单 (1-21-58-32).
     */
    @Test
    public void shConnectFromColumnBuyAndDeclarations() throws Exception {
        com.wellebex.winner.trade.home.childView.TradeFragment home = com.wellebex.winner.trade.home.childView.TradeFragment.newInstance();
        new com.wellebex.winner.trade.home.childView.TradeHomePresenterImpl(home);
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        pump(1500);
        click(withText(home.getView(), "深港通"));
        Intent in = shadowOf(host).getNextStartedActivity();
        assertEquals(com.wellebex.hk.shengangtong.SHStockTabActivity.class.getName(), in.getComponent().getClassName());
        Activity sh = Robolectric.buildActivity(com.wellebex.hk.shengangtong.SHStockTabActivity.class, in).setup().get();
        pump(1500);
        View page = sh.getWindow().getDecorView();
        // 持仓's 港股市值 before the buy
        click(withText(sh.findViewById(R.id.tab_view), "持仓"));
        double before = Double.parseDouble(((TextView) shown(page, R.id.money_hk_shizhi)).getText().toString().replace(",", ""));
        click(withText(sh.findViewById(R.id.tab_view), "买入"));
        click(shown(page, R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("代码不能为空！"));
        click(withText(dialog(), "确定"));
        type(sh, R.id.code_et, "00005");
        type(sh, R.id.price_et, "62.50");
        type(sh, R.id.amount_et, "100");
        click(shown(page, R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("证券名称|汇丰控股|产品代码|00005|委托价格|62.50|委托数量|100|"));
        shot(dialog(), "sh-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托提交成功"));
        shot(sh.getWindow().getDecorView(), "sh-accepted");
        click(withText(dialog(), "确定"));
        // 持仓's 港股市值 counts the 100 shares bought, at their last 62.50
        click(withText(sh.findViewById(R.id.tab_view), "持仓"));
        double after = Double.parseDouble(((TextView) shown(page, R.id.money_hk_shizhi)).getText().toString().replace(",", ""));
        assertEquals(6250.00, after - before, 0.001);
        shot(page, "sh-hold");

        Activity vote = open("1-21-58-25", null, com.wellebex.hk.shengangtong.SHVoteDeclarationActivity.class);
        click(vote.findViewById(R.id.declaration));
        assertTrue(dialogText(), dialogText().contains("证券代码不能为空"));
        click(withText(dialog(), "确定"));
        type(vote, R.id.trade_hk_zhengquan_code_et, "00005");
        type(vote, R.id.trade_hk_announcement_id_et, "P202602");
        type(vote, R.id.trade_hk_motion_id_et, "1");
        type(vote, R.id.trade_hk_pros_count_et, "60");
        type(vote, R.id.trade_hk_opposition_count_et, "40");
        shot(vote.getWindow().getDecorView(), "sh-vote");
        click(vote.findViewById(R.id.declaration));
        click(withText(dialog(), "确定"));
        assertTrue(dialogText(), dialogText().contains("申报成功,请求号为:9"));
        shot(dialog(), "sh-vote-sent");
        click(withText(dialog(), "确定"));
        withdrawDeclaration(open("1-21-58-31", null, com.wellebex.hk.shengangtong.SHVoteWithdrawActivity.class),
                "|00005|汇丰控股|P202602|1|100|已报|", "sh-vote-withdraw");

        Activity action = open("1-21-58-26", null, com.wellebex.hk.shengangtong.SHCompanyActionDeclarationActivity.class);
        type(action, R.id.trade_hk_company_code_et, "H6402");
        type(action, R.id.trade_hk_zhengquan_code_et, "00005");
        type(action, R.id.trade_hk_declaration_count_et, "100");
        shot(action.getWindow().getDecorView(), "sh-action");
        click(action.findViewById(R.id.declaration));
        click(withText(dialog(), "确定"));
        assertTrue(dialogText(), dialogText().contains("申报成功,请求号为:9"));
        click(withText(dialog(), "确定"));
        withdrawDeclaration(open("1-21-58-32", null, com.wellebex.hk.shengangtong.SHCompanyWithdrawActivity.class),
                "|00005|汇丰控股|H6402|SGBG|100|已报|", "sh-action-withdraw");
    }

    /** A declaration withdraw screen lists the declaration (its row as given) and withdraws it by a tap on the row. */
    private static void withdrawDeclaration(Activity list, String row, String name) throws Exception {
        assertTrue(text(list), text(list).contains(row));
        shot(list.getWindow().getDecorView(), name);
        click(withText(list.getWindow().getDecorView(), "汇丰控股"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("撤单已提交，委托编号:9"));
        shot(dialog(), name + "n");
        click(withText(dialog(), "确认"));
        assertTrue(text(list), !text(list).contains("汇丰控股"));
    }

    /**
     * STAR board after-hours trade (1-21-80): an empty code is refused; 200 shares of 688001 at
     * 36.00, below the last price, pass the suitability check and wait as submitted; the 撤单 tab
     * lists the order and withdraws it.
     */
    @Test
    public void starBoardOrderListedAndWithdrawn() throws Exception {
        Activity trade = open("1-21-80", null, com.wellebex.winner.kcb.activity.KcbTradeMainActivity.class);
        View form = shown(trade.getWindow().getDecorView(), R.id.tradenormalentrustview);
        // the buy page draws its entry form on the screen
        int[] at = new int[2];
        form.getLocationInWindow(at);
        assertTrue(form.getHeight() > 0 && at[1] + form.getHeight() <= 1920);
        // the page's own order button
        click(shown(trade.getWindow().getDecorView(), R.id.trade_ok_btn));
        assertEquals(trade.getString(R.string.codeisnull), ShadowToast.getTextOfLatestToast());
        ((EditText) shown(form, R.id.entrust_code_et)).setText("688001");
        pump(1500);
        ((EditText) shown(form, R.id.price_et)).setText("36.00");
        ((EditText) shown(form, R.id.amount_et)).setText("200");
        pump(1000);
        click(shown(trade.getWindow().getDecorView(), R.id.trade_ok_btn));
        shot(trade.getWindow().getDecorView(), "star-form");
        assertTrue(dialogText(), dialogText().contains("688001"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托已提交 委托号："));
        shot(dialog(), "star-accepted");
        click(withText(dialog(), "确认"));

        click(withText(trade.getWindow().getDecorView(), "撤单"));
        assertTrue(text(trade), text(trade).contains("|688001|华兴源创|大宗交易|36.00|200|已报|"));
        shot(trade.getWindow().getDecorView(), "star-withdraw-list");
        click(withText(trade.getWindow().getDecorView(), "华兴源创"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("撤单已提交，委托编号:"));
        shot(dialog(), "star-withdrawn");
        click(withText(dialog(), "确认"));
        assertTrue(text(trade), !text(trade).contains("|688001|华兴源创|大宗交易|"));
    }

    /**
     * NEEQ limit buy (1-21-30-10): an empty code is refused; 1000 shares of 830001 at 10.00, below its
     * last price, are confirmed and accepted, and 撤单 (1-21-30-9) lists the order.
     */
    @Test
    public void neeqLimitBuyListed() throws Exception {
        Activity buy = open("1-21-30-10", null, com.wellebex.sharetransfer.activity.LimitBuyActivity.class);
        View form = buy.findViewById(R.id.tradenormalentrustview);
        click(shown(form, R.id.trade_ok_btn));
        assertEquals("代码不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) ((com.wellebex.sharetransfer.widget.TransferCodeAndNameEditWidget) form.findViewById(R.id.code_name_widget)).getmCodeAndName()).setText("830001");
        pump(1500);
        ((EditText) form.findViewById(R.id.price_et)).setText("10.00");
        ((EditText) form.findViewById(R.id.amount_et)).setText("1000");
        pump(1500);
        shot(buy.getWindow().getDecorView(), "neeq-limit-form");
        click(shown(form, R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("股东账户|股转A-0100010900|证券代码|830001|证券名称|新三板优先|委托价格|10.00|委托数量|1000|委托方向|买入"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托成功.\n委托编号："));
        shot(dialog(), "neeq-limit-accepted");
        Activity list = open("1-21-30-9", null, com.wellebex.sharetransfer.activity.NewthridmarketWeiTuoCheDanActivity.class);
        assertTrue(text(list), text(list).contains("830001") && text(list).contains("10.00"));
        shot(list.getWindow().getDecorView(), "neeq-limit-listed");
    }

    /** NEEQ fixed-price buy (1-21-30-1-2): an empty code is refused; 1000 shares of 830001 at 10.00 are confirmed and accepted. */
    @Test
    public void neeqFixedPriceBuy() throws Exception {
        Activity form = open("1-21-30-1-2", null, com.wellebex.sharetransfer.neeq.NeeqFixedPriceBuyActivity.class);
        // the rows the fixed price hides take their inputs with them
        assertNull(shown(form.getWindow().getDecorView(), R.id.agreementno_et));
        click(form.findViewById(R.id.submit_button));
        assertEquals(form.getString(R.string.codeisnull), ShadowToast.getTextOfLatestToast());
        ((EditText) ((com.wellebex.sharetransfer.widget.TransferCodeAndNameEditWidget) form.findViewById(R.id.code_name_widget)).getmCodeAndName()).setText("830001");
        pump(1500);
        type(form, R.id.price_et, "10.00");
        type(form, R.id.number_et, "1000");
        click(withText(form.getWindow().getDecorView(), "买入"));
        shot(form.getWindow().getDecorView(), "neeq-form");
        assertTrue(dialogText(), dialogText().contains("股东代码|0100010900|证券代码|830001|委托价格|10.00|委托数量|1000"));
        shot(dialog(), "neeq-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托编号"));
        shot(dialog(), "neeq-accepted");
    }

    /** NEEQ limit buy (1-21-30-10): its entry form is shown above the five prices, typed into and its 确定 within the screen. */
    @Test
    public void neeqLimitBuyShowsItsEntryForm() throws Exception {
        Activity form = open("1-21-30-10", null, com.wellebex.sharetransfer.activity.LimitBuyActivity.class);
        type(form, R.id.price_et, "10.00");
        type(form, R.id.amount_et, "1000");
        // the button shows the balance typed after its word (确定￥10,000.00)
        View ok = shown(form.getWindow().getDecorView(), R.id.trade_ok_btn);
        int[] at = new int[2];
        ok.getLocationInWindow(at);
        assertTrue(ok.getHeight() > 0 && at[1] + ok.getHeight() <= 1920);
        assertEquals("10.00", ((EditText) shown(form.getWindow().getDecorView(), R.id.price_et)).getText().toString());
        shot(form.getWindow().getDecorView(), "neeq-limit-buy");
    }

    /** Block-trade intention buy (1-21-53-1): an empty code is refused; 10000 shares of 600000 at 10.35 are confirmed and accepted. */
    @Test
    public void blockTradeIntention() throws Exception {
        Activity form = open("1-21-53-1", null, com.wellebex.winner.blocktrade.activity.BlockTradeIntentionActivity.class);
        // an intention buy hides the seat and agreement rows, inputs and all
        assertNull(shown(form.getWindow().getDecorView(), R.id.block_trade_seat_ET));
        click(form.findViewById(R.id.ot_loffund_purchase_entrust_Btn));
        assertTrue(dialogText(), dialogText().contains("代码不能为空!"));
        click(withText(dialog(), "确定"));
        type(form, R.id.block_trade_stockCode_ET, "600000");
        type(form, R.id.block_trade_entrustPrices_ET, "10.35");
        type(form, R.id.block_trade_rgCount_ET, "10000");
        type(form, R.id.block_trade_contact_ET, "张三");
        type(form, R.id.block_trade_phone_ET, "13800000000");
        // the buy form names the cash and the amount it may buy, the amount shown
        assertTrue(text(form), text(form).contains("可用资金|1000000.00|可买数量|96500|"));
        click(form.findViewById(R.id.ot_loffund_purchase_entrust_Btn));
        shot(form.getWindow().getDecorView(), "block-form");
        assertTrue(dialogText(), dialogText().contains("600000"));
        shot(dialog(), "block-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托成功,委托编号："));
        shot(dialog(), "block-accepted");
    }

    /**
     * Option buy to open (1-21-24-1-1) under an option session: an empty underlying is refused; the
     * contracts of 510050 are listed, 10000001 takes its name and premium, 2 are bought to open and
     * 合约持仓 (1-21-24-2-3) lists them.
     */
    @Test
    public void optionBuyToOpen() throws Exception {
        TradeTestSession.login(4, "期权交易");
        assertTrue(TradeTestSession.loadHolderAccounts(10000) && TradeTestSession.awaitAnswer(28511, 10000));
        Activity form = open("1-21-24-1-1", null, com.wellebex.option.OptionEntrustPage.class);
        click(withText(form.getWindow().getDecorView(), "买入开仓"));
        assertEquals(form.getString(R.string.codecannotempty), ShadowToast.getTextOfLatestToast());
        type(form, R.id.trade_code, "510050");
        type(form, R.id.trade_contract, "10000001");
        type(form, R.id.trade_amount, "2");
        assertTrue(text(form), text(form).contains("合约名称|50ETF购3月2600|委托类型|限价|委托价格|0.0850|"));
        shot(form.getWindow().getDecorView(), "option-form");
        click(withText(form.getWindow().getDecorView(), "买入开仓"));
        assertTrue(dialogText(), dialogText().contains("合约代码|10000001|合约名称|50ETF购3月2600|委托价格|0.0850|委托数量|2|委托方式|买入开仓"));
        shot(dialog(), "option-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托成功. 委托编号:"));
        shot(dialog(), "option-accepted");
        Activity holdings = open("1-21-24-2-3", null, com.wellebex.winner.trade.tradepage.WinnerTradeTablePage.class);
        assertTrue(text(holdings), text(holdings).contains("|10000001|50ETF购3月2600|权利仓|2|2|0.0850|"));
        shot(holdings.getWindow().getDecorView(), "option-holdings");
        // 资金查询 (1-21-24-2-5) shows the option account's funds (28810), the 2 contracts' value among them
        Activity funds = open("1-21-24-2-5", null, com.wellebex.winner.trade.tradepage.WinnerTradeMoneyPage.class);
        assertTrue(text(funds), text(funds).contains("1700.00"));
        shot(funds.getWindow().getDecorView(), "option-funds");
    }

    /**
     * Option withdraw (1-21-24-1-4): 3 bought to open below the last premium wait as reported, are
     * listed with their 撤单 button and withdrawn there; the list then shows them withdrawn.
     */
    @Test
    public void optionOrderListedAndWithdrawn() throws Exception {
        Activity form = optionForm("3");
        type(form, R.id.trade_price, "0.0800");
        click(withText(form.getWindow().getDecorView(), "买入开仓"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托成功. 委托编号:"));
        Activity list = open("1-21-24-1-4", null, com.wellebex.winner.trade.tradepage.WinnerTradeWithdrawPage.class);
        assertTrue(text(list), text(list).contains("10000001|50ETF购3月2600|买入开仓|0.0800|3|已报|撤单|"));
        shot(list.getWindow().getDecorView(), "option-withdraw-list");
        click(withText(list.getWindow().getDecorView(), "撤单"));
        click(withText(dialog(), "确定"));
        assertTrue(dialogText(), dialogText().contains("撤单请求已提交，委托编号："));
        shot(dialog(), "option-withdrawn");
        click(withText(dialog(), "确定"));
        shot(list.getWindow().getDecorView(), "option-withdraw-after");
        assertTrue(text(list), text(list).contains("|0.0800|3|已撤|") && withText(list.getWindow().getDecorView(), "撤单") == null);
    }

    /** Option split order: 50 over the contract's single-order limit of 30 go to the split screen as 30 and 20, and are accepted. */
    @Test
    public void optionSplitOrder() throws Exception {
        Activity form = optionForm("50");
        click(withText(form.getWindow().getDecorView(), "买入开仓"));
        Activity split = next(form, com.wellebex.option.splitbill.OptionSplitEntrustActivity.class);
        assertTrue(text(split), text(split).contains("10000001|买入开仓|0.0850|30|A910001|10000001|买入开仓|0.0850|20|A910001|"));
        shot(split.getWindow().getDecorView(), "option-split");
        click(split.findViewById(R.id.submit_btn));
        assertEquals("提示|委托成功|确定|", dialogText());
        shot(dialog(), "option-split-accepted");
    }

    /** The option entrust form under an option session, 510050's contract 10000001 and the amount typed. */
    private static Activity optionForm(String amount) throws Exception {
        TradeTestSession.login(4, "期权交易");
        assertTrue(TradeTestSession.loadHolderAccounts(10000) && TradeTestSession.awaitAnswer(28511, 10000));
        Activity form = open("1-21-24-1-1", null, com.wellebex.option.OptionEntrustPage.class);
        type(form, R.id.trade_code, "510050");
        type(form, R.id.trade_contract, "10000001");
        type(form, R.id.trade_amount, amount);
        return form;
    }

    // ---- helpers: the screens' own widgets, found by their text, and the run's pictures

    static <T extends Activity> T open(String pageId, Intent extras, Class<T> kind) throws Exception {
        Intent in = TradeTestSession.openTrade(pageId, extras);
        assertEquals(kind.getName(), in.getComponent().getClassName());
        T a = Robolectric.buildActivity(kind, in).setup().get();
        pump(1500);
        return a;
    }

    /** The screen the given one started, opened. */
    static <T extends Activity> T next(Activity from, Class<T> kind) throws Exception {
        Intent in = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", in);
        Class<? extends Activity> c = Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class);
        assertTrue(c.getName(), kind.isAssignableFrom(c));
        Activity a = Robolectric.buildActivity(c, in).setup().get();
        pump(1500);
        return kind.cast(a);
    }

    static void pump(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Types into the shown field of that id (pages of a pager share ids). */
    static void type(Activity a, int id, String text) throws Exception {
        ((EditText) shown(a.getWindow().getDecorView(), id)).setText(text);
        pump(1500);
    }

    /** The form's 确定 as it is shown: whole, on the screen and above the holdings list's header. */
    static View okAboveTheList(Activity form) {
        View ok = shown(form.getWindow().getDecorView(), R.id.trade_ok_btn);
        android.graphics.Rect seen = new android.graphics.Rect();
        int[] at = new int[2], list = new int[2];
        assertTrue("确定 not shown whole", ok != null && ok.getGlobalVisibleRect(seen) && seen.height() == ok.getHeight());
        ok.getLocationInWindow(at);
        form.findViewById(R.id.trade_titlelist).getLocationInWindow(list);
        assertTrue("确定 at " + at[1] + " list at " + list[1], at[1] + ok.getHeight() <= list[1]);
        return ok;
    }

    static View shown(View v, int id) {
        layout(v.getRootView());
        return byId(v, id);
    }

    private static View byId(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = byId(((ViewGroup) v).getChildAt(i), id);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static void click(View v) throws Exception {
        assertNotNull("no such button", v);
        v.performClick();
        pump(1500);
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        texts(dialog(), sb);
        return sb.toString();
    }

    /** The texts shown on the screen, its lists laid out. */
    static String text(Activity a) {
        layout(a.getWindow().getDecorView());
        StringBuilder sb = new StringBuilder();
        texts(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The shown view under root whose text is exactly text (laid out first, so lists have rows). */
    static View withText(View root, String text) {
        layout(root);
        return find(root, text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            // a list row's text: the row takes the tap
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
                if (row.hasOnClickListeners()) {
                    return row;
                }
                row = (View) row.getParent();
            }
            return row.getParent() instanceof android.support.v7.widget.RecyclerView ? row : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Saves the view as target/market-NAME.png. */
    static void shot(View root, String name) throws Exception {
        root = root.getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, w, Math.max(root.getMeasuredHeight(), 200));
        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(root.getMeasuredHeight(), 200), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffffffff);
        root.draw(new Canvas(bitmap));
        com.wellebex.winner.application.StartPath.save(bitmap, "market-" + name + ".png");
    }
}

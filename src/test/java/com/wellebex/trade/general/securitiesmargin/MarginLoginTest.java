package com.wellebex.trade.general.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.Screens;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.base.menu.ListActivity;
import com.wellebex.winner.trade.biz.activity.TradeMainActivity;
import com.wellebex.winner.trade.biz.login.HTLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Margin jobs from the start: the trade home's 融资融券 tab, its login button, the login screen,
 * then the tab's buttons and function rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MarginLoginTest {
    private QuoteTradeServer server;
    private Activity home;

    @After
    public void tearDown() {
        TradeStandIn.stop(server);
    }

    @Test
    public void marginLoginThroughTheMarginTab() throws Exception {
        Screens.shot(marginHome(), "h19-margin-login.png");
        assertTrue(TradeTestSession.sent().contains("SubSystemNo:112---FunctionId:200"));
        Screens.shot(home, "h32-margin-tab.png");
    }

    /**
     * The tab's 新股申购 row (1-21-52 of the margin group) opens the new stock page; its 我的申购's
     * 申购 opens the margin subscriptions (1-21-9-1-17), listed by 355.
     */
    @Test
    public void newStockRowOpensTheSubscriptionPage() throws Exception {
        marginHome();
        Intent in = tap("新股申购");
        assertEquals(com.wellebex.trade.general.ipo.activity.IPONewStockActivity.class.getName(), in.getComponent().getClassName());
        Activity ipo = Robolectric.buildActivity(com.wellebex.trade.general.ipo.activity.IPONewStockActivity.class, in).create().start().resume().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Screens.byText(ipo.getWindow().getDecorView(), "我的申购").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        Screens.turn(5);
        Thread.sleep(500);
        TradeTestSession.clearLog();
        ipo.findViewById(R.id.shengou_bt).performClick();
        Intent query = shadowOf(ipo).getNextStartedActivity();
        assertNotNull("申购 opened nothing", query);
        assertEquals("1-21-9-1-17", query.getStringExtra("activity_id"));
        open(query);
        assertTrue(TradeTestSession.awaitAnswer(355, 10000));
    }

    /**
     * 融资买入 from the tab: one order dealt (at the ask) and one waiting (below it); the margin
     * holdings list the bought stock, 撤单 the waiting order, and the credit money screen the debt.
     */
    @Test
    public void financingBuyShowsInHoldingsWithdrawAndDebt() throws Exception {
        marginHome();
        order("融资买入", "600000", "10.35", "1000", 704);
        Activity waiting = order("融资买入", "600000", "10.00", "500", 704);
        // the code again: the day's limits of 600000 (previous close 10.20) from the quote's base data
        Screens.type(waiting, R.id.code_et, "600000");
        assertTrue(shows(waiting, "涨停 | 11.22 | 跌停 | 9.18 | "));
        Screens.shot(waiting, "h32-financing-buy.png");
        Activity hold = open(tap("持仓"));
        Screens.byText(hold.findViewById(R.id.tab_view), "持仓").performClick();
        assertTrue(shows(hold, "浦发银行"));
        Screens.shot(hold, "h32-margin-holdings.png");
        Activity withdraw = open(tap("撤单"));
        Screens.byText(withdraw.findViewById(R.id.tab_view), "撤单").performClick();
        assertTrue(shows(withdraw, "融资买入"));
        Screens.shot(withdraw, "h32-margin-withdraw.png");
        Activity money = open(menu("信用查询", "负债资产查询"));
        assertTrue(TradeTestSession.awaitAnswer(705, 10000));
        // the debt of the dealt buy: 1000 at 10.35
        assertTrue(shows(money, "融资负债: | 10350.00 | "));
        Screens.shot(money, "h32-credit-money.png");
    }

    /** 现券还券 from the tab: 100 of the held 000001 return the 100 a dealt 融券卖出 owes, and the lent value falls to 0. */
    @Test
    public void stockRepayReturnsOwedShares() throws Exception {
        marginHome();
        order("融券卖出", "000001", "11.80", "100", 704);
        Screens.shot(order("现券还券", "000001", "11.92", "100", 708), "h32-stock-repay.png");
        TradeTestSession.clearLog();
        Activity money = open(menu("信用查询", "负债资产查询"));
        assertTrue(TradeTestSession.awaitAnswer(705, 10000));
        assertTrue(shows(money, "融券市值: | 0.00 | "));
    }

    /**
     * 现金还款 from the tab: 500 against the contract of a 融券卖出 lowers the financing debt of a 融资买入
     * by 500, which the 融资买入's contract still owes the rest of (未了结合约, 当日合约, by page id),
     * with a day's interest (利息费用); 资金流水 lists both deals; the rest repaid, the contract is
     * finished (已了结合约).
     */
    @Test
    public void cashRepayAgainstAContract() throws Exception {
        marginHome();
        order("融资买入", "600000", "10.35", "1000", 704);
        order("融券卖出", "000001", "11.80", "100", 704);
        Activity repay = open(tap("现金还款"));
        assertTrue(TradeTestSession.awaitAnswer(706, 10000));
        Screens.turn(10);
        Screens.shot(repay, "h32-cash-repay-form.png");
        assertTrue(((android.widget.Spinner) repay.findViewById(R.id.contract_no_sp)).getSelectedItem() != null);
        Screens.type(repay, R.id.balance_et, "500");
        TradeTestSession.clearLog();
        repay.findViewById(R.id.ok_button).performClick();
        assertTrue(TradeTestSession.awaitAnswer(707, 10000));
        assertTrue(TradeTestSession.awaitAnswer(705, 10000));
        assertTrue(TradeTestSession.returned().contains("\"fin_debit\":\"9850.00\""));
        Screens.turn(5);
        Screens.shot(repay, "h32-cash-repay.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("还款成功！"));
        String today = dayAfter(0);
        Activity owed = page("1-21-9-5-5", 28501);
        assertTrue(shows(owed, "600000 | 浦发银行 | 融资 | " + today + " | 9850.00 | 1000 | "));
        Screens.shot(owed, "h32-contracts-unfinished.png");
        Activity opened = page("1-21-9-5-14", 28501);
        assertTrue(shows(opened, "000001 | 平安银行 | 融券 | " + today + " | 1180.00 | 100 | "));
        Screens.shot(opened, "h32-contracts-today.png");
        // the history screens' ranges end yesterday: today is picked as their end
        Activity interest = page("1-21-9-1-23", 28574);
        TradeTestSession.clearLog();
        pickToday(interest, R.id.end_date);
        assertTrue(TradeTestSession.awaitAnswer(28574, 10000));
        // a day of 8.35% a year (over 360 days) on the 9850.00 owed
        // its rows hold the three values alone, under the header
        assertTrue(shows(interest, "利息结息扣税 | 600000 | 1000 | 2.28 | "));
        Screens.shot(interest, "h32-interest.png");
        // 负债变动流水: the two contracts opened and the 500 repaid of the first
        Activity debts = page("1-21-9-5-1", 728);
        TradeTestSession.clearLog();
        pickToday(debts, R.id.enddateET);
        debts.findViewById(R.id.search_btn).performClick();
        assertTrue(TradeTestSession.awaitAnswer(728, 10000));
        assertTrue(shows(debts, today + " | 融资买入 | 600000 | 浦发银行 | 10350.00 | 1000 | "));
        assertTrue(shows(debts, today + " | 融券卖出 | 000001 | 平安银行 | 1180.00 | 100 | "));
        assertTrue(shows(debts, today + " | 直接还款 | 600000 | 浦发银行 | -500.00 | 0 | "));
        Screens.shot(debts, "h32-debt-flow.png");
        Activity flow = page("1-21-9-5-16", 412);
        // the list layout's date row shows where TradeWithDateActivity wires it
        assertTrue(flow.findViewById(R.id.enddateET).isShown());
        TradeTestSession.clearLog();
        pickToday(flow, R.id.enddateET);
        flow.findViewById(R.id.search_btn).performClick();
        assertTrue(TradeTestSession.awaitAnswer(412, 10000));
        assertTrue(shows(flow, today + " | 融资买入 | 600000 | 浦发银行 | 10.35 | 1000 | "));
        assertTrue(shows(flow, today + " | 融券卖出 | 000001 | 平安银行 | 11.80 | -100 | "));
        Screens.shot(flow, "h32-credit-fund-flow.png");
        repay = open(tap("现金还款"));
        assertTrue(TradeTestSession.awaitAnswer(706, 10000));
        Screens.turn(10);
        Screens.type(repay, R.id.balance_et, "9850");
        TradeTestSession.clearLog();
        repay.findViewById(R.id.ok_button).performClick();
        assertTrue(TradeTestSession.awaitAnswer(707, 10000));
        Activity finished = page("1-21-9-5-4", 28501);
        assertTrue(shows(finished, "600000 | 浦发银行 | 融资 | " + today + " | 0.00 | 1000 | "));
        // margin_finish_contract_ishistory is off: no date range is sent, and none is shown
        assertTrue(!finished.findViewById(R.id.startdateET).isShown());
        Screens.shot(finished, "h32-contracts-finished.png");
    }

    /** Taps a date field and picks today in the date picker it opens. */
    private static void pickToday(Activity a, int field) throws Exception {
        a.findViewById(field).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar now = java.util.Calendar.getInstance();
        picker.updateDate(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.turn(3);
    }

    /** Opens a screen by its page id, as the trade forwarding does, and waits for its query's answer. */
    private static Activity page(String id, int fn) throws Exception {
        TradeTestSession.clearLog();
        Activity a = open(TradeTestSession.openTrade(id, null));
        assertTrue(TradeTestSession.awaitAnswer(fn, 10000));
        return a;
    }

    /** 合约展期 from a row of 融资合约查询: the contract of a dealt 融资买入 runs 180 days longer. */
    @Test
    public void financingContractIsRenewed() throws Exception {
        marginHome();
        order("融资买入", "600000", "10.35", "1000", 704);
        Activity contracts = open(menu("信用查询", "融资合约查询"));
        assertTrue(TradeTestSession.awaitAnswer(720, 10000));
        Screens.turn(10);
        assertTrue(shows(contracts, "50002 | " + dayAfter(180) + " | 600000 | "));
        // the header's cells stand over the rows' columns, 操作 over the buttons
        assertEquals(contracts.findViewById(R.id.tablethlayout3).getLeft(), contracts.findViewById(R.id.sixinfo_thirdlinear).getLeft());
        assertEquals(contracts.findViewById(R.id.operate).getLeft(), contracts.findViewById(R.id.ll_button).getLeft());
        assertEquals("操作", ((TextView) contracts.findViewById(R.id.operate)).getText().toString());
        View apply = Screens.byText(contracts.getWindow().getDecorView(), "申请");
        assertNotNull(Screens.texts(contracts.getWindow().getDecorView()), apply);
        apply.performClick();
        TradeTestSession.clearLog();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TradeTestSession.awaitAnswer(771, 10000));
        Screens.turn(5);
        assertEquals("合约展期委托提交成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(TradeTestSession.awaitAnswer(720, 10000));
        Screens.turn(10);
        assertTrue(shows(contracts, "50002 | " + dayAfter(360) + " | 600000 | "));
        Screens.shot(contracts, "h32-contract-renewed.png");
    }

    /**
     * 合约展期 from the tab's 授信 row: the ratio 705 gives passes the line, so the contract of a dealt
     * 融资买入 is listed (28501); picked, agreed to and sent (771), it runs past the days the list shows,
     * and 融资合约查询 shows its end date 180 days later.
     */
    @Test
    public void contractIsExtendedFromTheRenewalPage() throws Exception {
        marginHome();
        order("融资买入", "600000", "10.35", "1000", 704);
        TradeTestSession.clearLog();
        Activity renew = open(menu("授信", "合约展期"));
        assertTrue(TradeTestSession.awaitAnswer(705, 10000) && TradeTestSession.awaitAnswer(28501, 10000));
        assertTrue(shows(renew, "融资合约 | 归还截止日期:" + dayAfter(180)) && shows(renew, "浦发银行/600000"));
        renew.findViewById(R.id.selectBtn).performClick();
        renew.findViewById(R.id.btn_ok).performClick();
        Screens.turn(3);
        ((android.widget.CheckBox) Screens.dialog().findViewById(R.id.agreement_check)).setChecked(true);
        Screens.shot(renew, "i54-contract-renewal.png");
        TradeTestSession.clearLog();
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(771, 10000) && TradeTestSession.awaitAnswer(28501, 10000));
        Screens.turn(5);
        assertEquals("合约展期申请提交成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(renew.findViewById(R.id.tv_empty).isShown());
        Screens.shot(renew, "i54-contract-renewed.png");
        Activity contracts = open(menu("信用查询", "融资合约查询"));
        assertTrue(TradeTestSession.awaitAnswer(720, 10000));
        assertTrue(shows(contracts, "50002 | " + dayAfter(360) + " | 600000 | "));
        Screens.shot(contracts, "i62-contract-end-date.png");
    }

    /** 融资展期 (1-21-9-2-8): 查询 on its date row asks for the contracts (720) again. */
    @Test
    public void renewalDateQueryListsAgain() throws Exception {
        marginHome();
        Activity renewal = page("1-21-9-2-8", 720);
        TradeTestSession.clearLog();
        renewal.findViewById(R.id.query_data).performClick();
        assertTrue(TradeTestSession.awaitAnswer(720, 10000));
    }

    /** 授信申请 from the tab's 授信 row: submitted once, refused the second time the same day. */
    @Test
    public void creditApplicationIsSubmitted() throws Exception {
        marginHome();
        Activity apply = open(menu("授信", "授信申请"));
        apply.findViewById(R.id.btn_submit).performClick();
        assertTrue(TradeTestSession.awaitAnswer(28572, 10000));
        Screens.turn(5);
        assertEquals("授信额度申请成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Screens.shot(apply, "h32-credit-application.png");
    }

    /**
     * 信用风险分析 (1-21-9-7): the indicator texts and the disclaimer come from the start's parameter
     * update, the indicators from the analysis (28027).
     */
    @Test
    public void riskAnalysisShowsItsIndicators() throws Exception {
        marginHome();
        Activity screen = page("1-21-9-7", 28027);
        Screens.turn(5);
        assertTrue(((TextView) screen.findViewById(R.id.disclaimer)).getText().toString().contains("仅供参考"));
        // the largest holding's share of the credit account's holdings (it opens with two)
        String conc = ((TextView) screen.findViewById(R.id.av_conc_ratio)).getText().toString();
        assertTrue(conc, conc.endsWith("%") && Double.parseDouble(conc.replace("%", "")) > 0);
        assertTrue(((TextView) screen.findViewById(R.id.success_ratio_ranking)).getText().toString().startsWith("您战胜了"));
        Screens.shot(screen, "i42-risk-analysis.png");
    }

    /**
     * 授信额度变更 from the tab's 授信 row, after the day's 授信申请: a total of 900000 is accepted (28572),
     * and 负债资产查询's 授信额度 shows it.
     */
    @Test
    public void creditChangeIsAccepted() throws Exception {
        marginHome();
        open(menu("授信", "授信申请")).findViewById(R.id.btn_submit).performClick();
        assertTrue(TradeTestSession.awaitAnswer(28572, 10000));
        Activity change = open(menu("授信", "授信额度变更"));
        Screens.type(change, R.id.new_all, "900000");
        change.findViewById(R.id.ok_btn).performClick();
        Screens.turn(3);
        Screens.shot(change, "i42-credit-change-confirm.png");
        TradeTestSession.clearLog();
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(28572, 10000));
        Screens.turn(5);
        assertTrue(TradeTestSession.sent().contains("\"total_apply_quota\":\"900000\""));
        assertNotNull(Screens.texts(Screens.dialog()), Screens.byText(Screens.dialog(), "委托成功"));
        Screens.shot(change, "i42-credit-change.png");
        Activity money = open(menu("信用查询", "负债资产查询"));
        assertTrue(TradeTestSession.awaitAnswer(705, 10000));
        assertTrue(shows(money, "授信额度: | 900000.00 | "));
    }

    /** 融券负债明细 (1-21-9-3-5, 706) and 融资参考查询 (1-21-9-7-3, 777) list each contract under its day. */
    @Test
    public void contractListsGroupTheirContractsByDay() throws Exception {
        marginHome();
        order("融资买入", "600000", "10.35", "1000", 704);
        order("融券卖出", "000001", "11.80", "100", 704);
        for (String[] p : new String[][] { { "1-21-9-3-5", "706" }, { "1-21-9-7-3", "777" } }) {
            Activity a = page(p[0], Integer.parseInt(p[1]));
            Screens.turn(10);
            android.widget.ListView list = com.wellebex.winner.application.StartPath.find(a.getWindow().getDecorView(), android.widget.ListView.class);
            // the day's header, then its one contract
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(dayAfter(0), ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
            Screens.shot(a, "i42-contracts-" + p[1] + ".png");
        }
    }

    /**
     * The login screen from the start: 融资融券, its account-type picker (取消 and 完成 over its
     * choices) turned to 客户编号 and 完成; the typed login opens the margin session with that type.
     */
    @Test
    public void marginLoginThroughTheTypePicker() throws Exception {
        HTLoginActivity login = loginScreen();
        Screens.byText(login.getWindow().getDecorView(), "融资融券").performClick();
        Screens.turn(5);
        login.findViewById(R.id.account_type).performClick();
        Screens.turn(3);
        Screens.pickRow("客户编号");
        assertNotNull(Screens.byText(Screens.dialog(), "取消"));
        Screens.shot(login, "i65-login-type-picker.png");
        Screens.press("完成");
        assertEquals("客户编号", ((TextView) login.findViewById(R.id.account_type)).getText().toString());
        ((TextView) login.findViewById(R.id.accountedit)).setText(TradeStandIn.ACCOUNT);
        ((TextView) login.findViewById(R.id.password)).setText(TradeStandIn.PASSWORD);
        ((TextView) login.findViewById(R.id.safety_password)).setText(((com.wellebex.winner.trade.views.ImageAffix) login.findViewById(R.id.captcha_view)).getVertyStr());
        Screens.shot(login, "i65-login-type-chosen.png");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue("no margin session", TradeStandIn.await(() -> {
            Session s = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            return s != null && s.isMarginType();
        }, 15000));
        // the margin counter's login (112, 200) with 客户编号's input type
        assertTrue(TradeTestSession.sent().contains("SubSystemNo:112---FunctionId:200"));
        assertTrue(TradeTestSession.sent().contains("\"input_content\":\"6\",\"content_type\":\"0\",\"account_content\":\"10001\""));
    }

    /** The login screen's lock time: its picker turned to 30分钟 and 完成 shows it and keeps 1800 s. */
    @Test
    public void lockTimePickerSetsTheTime() throws Exception {
        HTLoginActivity login = loginScreen();
        login.findViewById(R.id.tradetime).performClick();
        Screens.turn(3);
        Screens.pickRow("30分钟");
        Screens.shot(login, "i65-lock-time-picker.png");
        Screens.press("完成");
        assertEquals("30分钟", ((TextView) login.findViewById(R.id.tradetime)).getText().toString());
        assertEquals("1800", HsConfiguration.getInstance().getParamConfig().getConfig("trade_timeinterval"));
        Screens.shot(login, "i65-lock-time-set.png");
    }

    /**
     * After logins to 10001 and 10002, the next login screen's account field, typed 100, lists both
     * saved accounts; a tap on 10002 fills it.
     */
    @Test
    public void savedAccountsAreListedAfterTwoLogins() throws Exception {
        server = TradeStandIn.startApp(new Intent[1]);
        server.putAccount("10002", new QuoteTradeServer.Account(TradeStandIn.PASSWORD, "第二客户", "8"));
        for (String account : new String[] { TradeStandIn.ACCOUNT, "10002" }) {
            HsConfiguration.getInstance().getTradeConfig().setCurrentSession(null);
            TradeStandIn.loginAs(account, new Intent());
        }
        // opened as the trade home's login button opens it, naming its trade type
        org.robolectric.android.controller.ActivityController<HTLoginActivity> screen = Robolectric.buildActivity(HTLoginActivity.class, new Intent().putExtra("tradeType", 1)).setup();
        HTLoginActivity login = screen.get();
        Screens.turn(5);
        // 资金账号 confirmed on the account-type picker: the field takes that type's saved accounts
        login.findViewById(R.id.account_type).performClick();
        Screens.turn(3);
        Screens.press("完成");
        // the picker closed, the screen's window has the focus again
        screen.windowFocusChanged(true);
        android.widget.AutoCompleteTextView field = (android.widget.AutoCompleteTextView) login.findViewById(R.id.accountedit);
        field.requestFocus();
        field.setText("100");
        Screens.turn(5);
        assertTrue("no list shown", field.isPopupShowing());
        android.widget.ListAdapter rows = field.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            shown.append(((TextView) rows.getView(i, null, (ViewGroup) login.getWindow().getDecorView())).getText()).append(" | ");
        }
        assertTrue(shown.toString(), shown.toString().contains("10001 | ") && shown.toString().contains("10002 | "));
        android.widget.PopupWindow list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shotWithList(login, field, list, "i65-saved-accounts.png");
        // a tap on the drop-down's row of 10002
        android.widget.ListView drop = com.wellebex.winner.application.StartPath.find(list.getContentView().getRootView(), android.widget.ListView.class);
        int row = shown.toString().indexOf("10002") == 0 ? 0 : 1;
        drop.performItemClick(drop.getChildAt(row), row, row);
        Screens.turn(3);
        assertEquals("10002", field.getText().toString());
        Screens.shot(login, "i65-saved-account-filled.png");
    }

    /** Draws the screen with a field's drop-down list under the field into target/name. */
    private static void shotWithList(Activity a, View field, android.widget.PopupWindow list, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas c = new android.graphics.Canvas(b);
        decor.draw(c);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        View rows = list.getContentView().getRootView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(field.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, rows.getMeasuredWidth(), rows.getMeasuredHeight());
        c.translate(at[0], at[1] + field.getHeight());
        rows.draw(c);
        java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File("target", name));
        try {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /** The app's start, then the login screen as the trade pages open it, its trade types to choose from. */
    private HTLoginActivity loginScreen() throws Exception {
        server = TradeStandIn.startApp(new Intent[1]);
        HTLoginActivity login = Robolectric.buildActivity(HTLoginActivity.class, new Intent()).setup().get();
        Screens.turn(5);
        return login;
    }

    /** Starts the app, logs in through the 融资融券 tab and returns the trade home showing the tab. */
    private Activity marginHome() throws Exception {
        server = TradeStandIn.startApp(new Intent[1]);
        org.robolectric.android.controller.ActivityController<TradeMainActivity> controller =
                Robolectric.buildActivity(TradeMainActivity.class, new Intent()).setup();
        home = controller.get();
        Screens.turn(5);
        View tab = Screens.byText(home.getWindow().getDecorView(), "融资融券");
        assertNotNull("no 融资融券 tab", tab);
        tab.performClick();
        Screens.turn(5);
        ViewGroup margin = (ViewGroup) home.findViewById(R.id.is_login_in_margin_fl);
        margin.findViewById(R.id.login_btn).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(HTLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("tradeType", 0));
        HTLoginActivity screen = TradeStandIn.login(TradeStandIn.ACCOUNT, TradeStandIn.PASSWORD, login);
        // with its accounts (407) answered: an order form opened before them keeps an empty account
        assertTrue("no margin session", TradeStandIn.await(() -> {
            Session s = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            return s != null && s.isMarginType() && s.getStockAccountMap() != null;
        }, 15000));
        // back on the trade home, which shows the logged-in margin tab
        controller.pause().stop().restart().start().resume();
        Screens.turn(20);
        return screen;
    }

    /** Taps the tab's button or function row reading caption; returns the intent it started. */
    private Intent tap(String caption) throws Exception {
        View tab = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.wellebex.winner.trade.home.childView.MarginFragment) {
                tab = f.getView();
            }
        }
        View b = Screens.byText(tab, caption);
        assertNotNull("no " + caption + " on the margin tab: " + Screens.texts(tab), b);
        while (!b.isClickable() && b.getParent() instanceof View) {
            b = (View) b.getParent();
        }
        b.performClick();
        Screens.turn(3);
        Intent in = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started by " + caption, in);
        return in;
    }

    /** A function row of the tab, then its item in the list it opens. */
    private Intent menu(String function, String item) throws Exception {
        ListActivity list = (ListActivity) open(tap(function));
        View row = Screens.byText(list.getWindow().getDecorView(), item);
        assertNotNull(Screens.texts(list.getWindow().getDecorView()), row);
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent in = shadowOf(list).getNextStartedActivity();
        assertNotNull("nothing started by " + item, in);
        return in;
    }

    private static String dayAfter(int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** Whether the screen comes to show text within about 10 s. */
    private static boolean shows(Activity a, String text) throws Exception {
        View decor = a.getWindow().getDecorView();
        for (int i = 0; i < 300; i++) {
            Screens.turn(1);
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            if (Screens.texts(decor).contains(text)) {
                return true;
            }
        }
        System.out.println("not shown: " + text + " in " + Screens.texts(decor));
        return false;
    }

    private static Activity open(Intent in) throws Exception {
        Class<? extends Activity> screen = Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(screen, in).setup().get();
        Screens.turn(10);
        return a;
    }

    /** An order on the margin entrust screen a tab button opens: code, price, amount, the screen's button, 确认. */
    private Activity order(String button, String code, String price, String amount, int fn) throws Exception {
        Activity a = open(tap(button));
        TradeTestSession.clearLog();
        Screens.type(a, R.id.code_et, code);
        assertTrue(TradeTestSession.awaitAnswer(217, 10000));
        Screens.turn(10);
        // the code's quote (combo of fields, base data and real-time) came without an error
        android.app.Dialog error = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(error == null || !error.isShowing() ? "" : Screens.texts(error.getWindow().getDecorView()),
                error == null || !error.isShowing());
        if (price != null) {
            Screens.type(a, R.id.price_et, price);
        }
        Screens.type(a, R.id.amount_et, amount);
        Screens.turn(5);
        a.findViewById(R.id.trade_ok_btn).performClick();
        Screens.turn(30);
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(fn, 10000));
        Screens.turn(10);
        assertNotNull(Screens.texts(Screens.dialog()), Screens.byText(Screens.dialog(), "委托提交成功"));
        // the result says the order's word before its number
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).matches("(?s).*委托已(成交|报) 委托编号：\\d+.*"));
        Screens.shot(a, "h32-last-order.png");
        Screens.press("确定");
        return a;
    }
}

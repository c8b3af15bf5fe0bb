package com.wellebex.trade.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.Stock;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.ModifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.trade.general.bank.BankSecuritiesActivity;
import com.wellebex.trade.general.password.PasswordActivity;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.trade.general.bond.NationalDebtActivity;
import com.wellebex.trade.general.bond.NationalDebtListActivity;
import com.wellebex.trade.general.multibank.MultiBankMasterSlaveActivity;
import com.wellebex.trade.general.multibank.MultiBankTodayMoneyDetailActivity;
import com.wellebex.trade.general.ipo.activity.IPOLuckyQueryActivity;
import com.wellebex.trade.general.securitiesmargin.MarginMQHKActivity;
import com.wellebex.trade.general.securitiesmargin.MarginMQHQActivity;
import com.wellebex.trade.general.securitiesmargin.MarginRQMCActivity;
import com.wellebex.trade.general.ipo.activity.PurchaseAllActivity;
import com.wellebex.trade.general.securitiesmargin.CreditLimitActivity;
import com.wellebex.trade.general.securitiesmargin.MarginRiskAnalysisActivity;
import com.wellebex.trade.general.securitiesmargin.MarginRZMRActivity;
import com.wellebex.winner.trade.base.menu.ListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * NATIVE graphics lets the screenshots draw real bitmaps. The qualifiers fix the screen at 360×640
 * dp at xxhdpi (3×), which is 1080×1920 px, the same size the screenshots and manual layouts use.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class TradeGeneralScreensTest {

    /**
     * Runs after every test, including those that made extra logins such as the margin ones.
     */
    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    /**
     * Gives each test a logged-in ordinary session; the margin tests log in again with login(3,
     * "融资融券") on top of it.
     */
    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
    }

    /** 账号切换's 添加账号: its picker turned to 融资融券 and 完成 opens the login screen for a margin account. */
    @Test
    public void switchSessionAddsAMarginAccount() throws Exception {
        // The screen gets an empty activity_id extra rather than one from openTrade.
        Activity screen = Robolectric.buildActivity(com.wellebex.winner.trade.biz.accountmanager.SwitchSessionActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.wellebex.winner.trade.biz.accountmanager.SwitchSessionActivity.class).putExtra("activity_id", "")).setup().get();
        Screens.turn(5);
        screen.findViewById(R.id.add_account_btn).performClick();
        Screens.turn(3);
        // Rolls the picker in the last dialog until its middle row reads 融资融券; pickRow fails the
        // test if this has not happened after 20 steps.
        Screens.pickRow("融资融券");
        Screens.shot(screen, "i65-add-account-picker.png");
        Screens.press("完成");
        // Waits up to 5000 ms for a start of the login screen. Its tradeType 3 is the same value
        // the margin tests pass to TradeTestSession.login.
        Intent login = com.wellebex.winner.trade.TradeStandIn.nextStarted(com.wellebex.winner.trade.biz.login.HTLoginActivity.class, 5000);
        assertNotNull("no login screen", login);
        assertEquals(3, login.getIntExtra("tradeType", 0));
        Activity opened = Robolectric.buildActivity(com.wellebex.winner.trade.biz.login.HTLoginActivity.class, login).setup().get();
        Screens.turn(5);
        Screens.shot(opened, "i65-add-account-login.png");
    }

    /**
     * 账户编辑 (1-21-14-1) after logins to 10001 and 10002 lists both; 10001 ticked and 删除 leaves 10002.
     */
    @Test
    public void accountEditDeletesATickedAccount() throws Exception {
        // Adds a second server account with password 123456 so that both logins below can succeed.
        TradeTestSession.server().putAccount("10002", new com.wellebex.armo.server.QuoteTradeServer.Account("123456", "第二客户", "8"));
        for (String account : new String[] { "10001", "10002" }) {
            // The current session is cleared before each login, so each login starts with no
            // current session.
            HsConfiguration.getInstance().getTradeConfig().setCurrentSession(null);
            com.wellebex.winner.trade.TradeStandIn.loginAs(account, new Intent().putExtra("tradeType", 1));
        }
        Activity edit = Robolectric.buildActivity(com.wellebex.winner.trade.biz.accountmanager.AccountEidtActivity.class, TradeTestSession.openTrade("1-21-14-1", null)).setup().get();
        Screens.turn(5);
        ListView list = (ListView) edit.findViewById(R.id.edit_message_list);
        // A ListView only creates child rows when it is laid out; without this measure and layout,
        // getChildCount() below could be zero and nothing would get ticked.
        edit.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        edit.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        String rows = Screens.texts(list);
        assertTrue(rows, rows.contains("10001") && rows.contains("10002"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.byText(list.getChildAt(i), "10001") != null) {
                list.getChildAt(i).findViewById(R.id.account_check_box).performClick();
            }
        }
        Screens.shot(edit, "i65-account-edit-ticked.png");
        // A height above zero shows the delete bar was laid out (the screenshot just before lays
        // the screen out) once a row was ticked.
        assertTrue(edit.findViewById(R.id.delete_layout).getHeight() > 0);
        edit.findViewById(R.id.delete_layout).performClick();
        Screens.turn(5);
        rows = Screens.texts(list);
        assertTrue(rows, !rows.contains("10001") && rows.contains("10002"));
        Screens.shot(edit, "i65-account-edit-deleted.png");
    }

    /**
     * Bank transfer from menu 1-21-6: 银行转证券 with no amount is refused once, 1000 with the bank
     * password is transferred and the funds rise by it; 证券转银行 of 1000 brings them back; 资金流水
     * (1-21-4-8) to today lists both with their sums.
     */
    @Test
    public void bankTransferFromTheMenuAndBack() throws Exception {
        // The baseline that both transfers are measured against, since funds carry over from
        // earlier tests.
        double before = cash();
        BankSecuritiesActivity in = bank("1-21-6-1");
        Screens.type(in, R.id.bankpwd, "888888");
        in.findViewById(R.id.submit_ok_button).performClick();
        Screens.turn(5);
        // The first submit has the password but no amount; the dialog is dismissed with 确认 before
        // the real attempt.
        assertTrue(Screens.texts(Screens.dialog()).contains("请输入金额"));
        Screens.press("确认");
        // The password is typed again together with the amount before the second submit.
        Screens.type(in, R.id.bankpwd, "888888");
        Screens.type(in, R.id.balance, "1000");
        in.findViewById(R.id.submit_ok_button).performClick();
        assertTrue(TradeTestSession.awaitAnswer(500, 10000));
        Screens.turn(5);
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("转账成功"));
        Screens.shot(in, "h32-bank-to-securities.png");
        // A tolerance of 0.001 absorbs double rounding; for example, 5000.0 before must read
        // 6000.0 after.
        assertEquals(before + 1000, cash(), 0.001);
        BankSecuritiesActivity out = bank("1-21-6-2");
        // No bank password is typed on the securities-to-bank screen.
        Screens.type(out, R.id.balance, "1000");
        out.findViewById(R.id.submit_ok_button).performClick();
        assertTrue(TradeTestSession.awaitAnswer(500, 10000));
        Screens.turn(5);
        Screens.shot(out, "h32-securities-to-bank.png");
        assertEquals(before, cash(), 0.001);
        Intent flowIn = TradeTestSession.openTrade("1-21-4-8", null);
        TradeTestSession.clearLog();
        // The screen class is taken from the resolved intent, because openTrade decides which
        // activity serves 1-21-4-8.
        Activity flow = Robolectric.buildActivity(Class.forName(flowIn.getComponent().getClassName()).asSubclass(Activity.class), flowIn).setup().get();
        // 412 is awaited twice: once as the screen opens, and once after its end date is changed.
        assertTrue(TradeTestSession.awaitAnswer(412, 10000));
        // its range ends yesterday as it opens: today is picked as its end
        TradeTestSession.clearLog();
        flow.findViewById(R.id.end_date).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Calendar.MONTH and DatePickerDialog.updateDate both count months from 0, so the value
        // passes through unchanged.
        picker.updateDate(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TradeTestSession.awaitAnswer(412, 10000));
        Screens.turn(10);
        Screens.shot(flow, "h32-fund-flow-transfers.png");
        String listed = Screens.texts(flow.getWindow().getDecorView());
        // The outgoing transfer is listed with a minus sign, as -1000.00.
        assertTrue(listed, listed.contains("银行转证券") && listed.contains("1000.00") && listed.contains("证券转银行") && listed.contains("-1000.00"));
    }

    /**
     * Multi-bank: bank to securities (1-21-7-2) lists the banks of the client's main and auxiliary
     * fund accounts (9601), and 1000 from the second bank goes into the auxiliary account; the
     * master-slave transfer (1-21-7) shows both accounts (9602), and 1000 from the main one into
     * the auxiliary one (9603) shows 转账成功！ and moves the balances; today's money in (1-21-7-6,
     * 9604) tells the 2000 the auxiliary account got.
     */
    @Test
    public void multiBankTransfers() throws Exception {
        // with the item id a menu hands on, which tells the screen the direction
        Intent in = TradeTestSession.openTrade("1-21-7-2", new Intent().putExtra("next_activity_id", "1-21-7-2"));
        // Passing next_activity_id makes 1-21-7-2 resolve to the ordinary transfer screen.
        assertEquals(BankSecuritiesActivity.class.getName(), in.getComponent().getClassName());
        TradeTestSession.clearLog();
        BankSecuritiesActivity bank = Robolectric.buildActivity(BankSecuritiesActivity.class, in).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(9601, 10000));
        Screens.turn(10);
        ((android.widget.Spinner) bank.findViewById(R.id.bankTypeSpinner)).setSelection(1, false);
        Screens.turn(10);
        Screens.type(bank, R.id.bankpwd, "888888");
        Screens.type(bank, R.id.balance, "1000");
        bank.findViewById(R.id.submit_ok_button).performClick();
        assertTrue(TradeTestSession.awaitAnswer(500, 10000));
        Screens.turn(5);
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("转账成功"));
        Screens.shot(bank, "h32-multibank-bank-in.png");
        in = TradeTestSession.openTrade("1-21-7", null);
        assertEquals(MultiBankMasterSlaveActivity.class.getName(), in.getComponent().getClassName());
        TradeTestSession.clearLog();
        MultiBankMasterSlaveActivity screen = Robolectric.buildActivity(MultiBankMasterSlaveActivity.class, in).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(9602, 10000));
        Screens.turn(10);
        ((android.widget.Spinner) screen.findViewById(R.id.inAccountSpinner)).setSelection(1);
        Screens.turn(10);
        TextView out = (TextView) screen.findViewById(R.id.out_current_balance);
        TextView into = (TextView) screen.findViewById(R.id.in_current_balance);
        // The balances must be plain numbers; parseDouble throws on anything else, which would
        // fail the test here.
        double outBefore = Double.parseDouble(out.getText().toString());
        double inBefore = Double.parseDouble(into.getText().toString());
        Screens.type(screen, R.id.balance, "1000");
        screen.findViewById(R.id.submit_ok_button).performClick();
        Screens.turn(5);
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(9603, 10000));
        Screens.turn(5);
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("转账成功！"));
        Screens.press("关闭");
        // the accounts asked again (9602) after the transfer
        for (int i = 0; i < 200 && Double.parseDouble(out.getText().toString()) == outBefore; i++) {
            Screens.turn(1);
        }
        Screens.shot(screen, "h32-multibank-transfer.png");
        assertEquals(outBefore - 1000, Double.parseDouble(out.getText().toString()), 0.001);
        assertEquals(inBefore + 1000, Double.parseDouble(into.getText().toString()), 0.001);
        Activity today = Robolectric.buildActivity(MultiBankTodayMoneyDetailActivity.class, TradeTestSession.openTrade("1-21-7-6", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(9604, 10000));
        Screens.turn(10);
        String shown = Screens.texts(today.getWindow().getDecorView());
        // The whole row is pinned, in column order, as texts() joins it with " | ".
        assertTrue(shown, shown.contains("1000101 | 建设银行 | 0 | 2000.00 | "));
        Screens.shot(today, "h32-multibank-today.png");
    }

    /** 银行转证券 (1-21-6-1) in a futures session: 1000 with the bank password goes out as the futures transfer (1011). */
    @Test
    public void futuresBankTransferIsSent() throws Exception {
        // A trade type named 期货 with value 2 is put on the current session before the transfer
        // screen opens.
        com.wellebex.common.model.TradeType futures = new com.wellebex.common.model.TradeType();
        futures.setTypeName("期货");
        futures.setTypeValue(2);
        HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setTradeType(futures);
        BankSecuritiesActivity in = bank("1-21-6-1");
        assertTrue(TradeTestSession.awaitAnswer(452, 10000));
        Screens.type(in, R.id.bankpwd, "888888");
        Screens.type(in, R.id.balance, "1000");
        // Cleared right before the click; sent() is then read with no wait, so only the request
        // sent from the click itself is checked.
        TradeTestSession.clearLog();
        in.findViewById(R.id.submit_ok_button).performClick();
        String sent = TradeTestSession.sent();
        assertTrue(sent, sent.contains("FunctionId:1011") && sent.contains("\"occur_balance\":\"1000\"") && sent.contains("\"bank_password\":\"888888\""));
    }

    /** The transfer screen an item of menu 1-21-6 opens, with the bank list (452) loaded. */
    private static BankSecuritiesActivity bank(String item) throws Exception {
        // The menu screen is built and an item is chosen through onListFragmentInteraction, using
        // the item's entry from the trade system config, in place of a tap.
        Intent list = TradeTestSession.openTrade("1-21-6", null);
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        ListActivity menu = Robolectric.buildActivity(ListActivity.class, list).setup().get();
        menu.onListFragmentInteraction(HsConfiguration.getInstance().getTradeSysConfig().getTradeSysConfigMap().get(item));
        // Takes the intent the menu tried to start; Robolectric does not start it, so it is built
        // below.
        Intent bank = shadowOf(menu).getNextStartedActivity();
        assertEquals(BankSecuritiesActivity.class.getName(), bank.getComponent().getClassName());
        TradeTestSession.clearLog();
        // Cleared before the screen is built, so the log holds only what the screen sends as it
        // opens, such as the bank list the callers wait on.
        BankSecuritiesActivity screen = Robolectric.buildActivity(BankSecuritiesActivity.class, bank).setup().get();
        Screens.turn(10);
        return screen;
    }

    /** The account's available cash as the funds query (405) tells it. */
    private static double cash() throws Exception {
        // request sends the funds query and returns its answer event; the body is parsed back into
        // a BankCapitalQuery.
        INetworkEvent e = com.wellebex.winner.trade.TradeStandIn.request(h -> TradeRequestAPI.sendJYrequest(new BankCapitalQuery(), h));
        BankCapitalQuery q = new BankCapitalQuery(e.getMessageBody());
        // Row 0 of the answer is read; parseDouble throws if enable_balance is missing or not a
        // number.
        q.setIndex(0);
        return Double.parseDouble(q.getInfoByParam("enable_balance"));
    }

    /**
     * Password change (1-21-2): its type list comes from the config's items, 交易密码 first; the
     * trade password changed there logs in, the old one no longer.
     */
    @Test
    public void tradePasswordChangedLogsIn() throws Exception {
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, TradeTestSession.openTrade("1-21-2", null)).setup().get();
        android.widget.Spinner types = (android.widget.Spinner) screen.findViewById(R.id.pwdTypeSpinner);
        // Three password types are offered, and the first, 交易密码, is selected by default.
        assertEquals(3, types.getCount());
        assertEquals("交易密码", types.getSelectedItem());
        Screens.type(screen, R.id.oldpwd, "123456");
        Screens.type(screen, R.id.newpwd, "654321");
        Screens.type(screen, R.id.checkpwd, "654321");
        Screens.shot(screen, "i67-password-form.png");
        String form = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(form, form.contains("密码类型 | 交易密码 | 旧密码 | ") && form.contains(" | 新密码 | ") && form.contains(" | 确认密码 | ") && form.contains(" | 重置 | 提交 | "));
        // Checks that the confirm field kept the typed value exactly.
        assertEquals("654321", ((android.widget.TextView) screen.findViewById(R.id.checkpwd)).getText().toString());
        screen.findViewById(R.id.submit_ok_button).performClick();
        Screens.turn(5);
        Screens.press("确认");
        try {
            assertTrue(TradeTestSession.awaitAnswer(201, 10000));
            Screens.turn(5);
            Screens.shot(screen, "h32-password-changed.png");
            assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("交易密码修改成功"));
            // A return code of 0 marks a successful login; the old password must now give a
            // non-zero code.
            assertEquals(0, logIn("654321"));
            assertTrue(logIn("123456") != 0);
        } finally {
            // other tests log in with the first password
            ModifyPacket back = new ModifyPacket();
            back.setOldPwd("654321");
            back.setNewPwd("123456");
            back.setNewPwdCheck("123456");
            back.setPwdType("2");
            com.wellebex.winner.trade.TradeStandIn.request(h -> TradeRequestAPI.sendJYrequest(back, h));
        }
    }

    /** The return code of a trade login of 10001 with the password. */
    private static int logIn(String password) throws Exception {
        // The same three fields a login screen would send, for account 10001.
        SecuLoginPacket login = new SecuLoginPacket();
        login.setInfoByParam("input_content", "1");
        login.setInfoByParam("account_content", "10001");
        login.setInfoByParam("password", password);
        return com.wellebex.winner.trade.TradeStandIn.request(h -> RequestAPI.sendJYrequest(login, h)).getReturnCode();
    }

    /** Lucky/payment query (1-21-4-14-4) sends its query (355) and gets the answer. */
    @Test
    public void ipoLuckyQuerySendsItsQuery() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-4-14-4", null);
        assertEquals(IPOLuckyQueryActivity.class.getName(), in.getComponent().getClassName());
        // No click is made: the query is expected to go out as the screen sets up.
        Robolectric.buildActivity(IPOLuckyQueryActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(355, 10000));
    }

    /** Margin debt limit query (1-21-9-5-8) in a margin session sends 28325 on the credit subsystem. */
    @Test
    public void marginCreditQueryInAMarginSession() throws Exception {
        TradeTestSession.login(3, "融资融券");
        Intent in = TradeTestSession.openTrade("1-21-9-5-8", null);
        assertEquals(CreditLimitActivity.class.getName(), in.getComponent().getClassName());
        Robolectric.buildActivity(CreditLimitActivity.class, in).setup();
        assertTrue(TradeTestSession.awaitAnswer(28325, 10000));
        // The log must show the request on subsystem 112, not just the function number.
        assertTrue(TradeTestSession.sent().contains("SubSystemNo:112---FunctionId:28325"));
    }

    /** Margin ids without a margin session go to the trade login, carrying the wanted page. */
    @Test
    public void marginPageWithoutMarginSessionGoesToLogin() throws Exception {
        // Sessions outlive each test: margin ones that other tests made are dropped.
        for (Iterator<Session> it = HsConfiguration.getInstance().getTradeConfig().getSessions().iterator(); it.hasNext(); ) {
            if (it.next().isMarginType()) {
                it.remove();
            }
        }
        Intent in = TradeTestSession.openTrade("1-21-9-5-8", null);
        // Instead of the credit screen, openTrade returns the login page (1-21-1) with trade type
        // "3" as a string and the wanted page id passed on.
        assertEquals("1-21-1", in.getStringExtra("activity_id"));
        assertEquals("3", in.getStringExtra("login_trade_type"));
        assertEquals("1-21-9-5-8", in.getStringExtra("next_activity_id"));
    }

    /**
     * Margin order on a margin screen reached by its page id: code typed and resolved, price and
     * amount typed, the screen's own button, the confirm dialog's 确认, and the order accepted.
     */
    static Activity marginOrder(String pageId, Class<? extends Activity> screen, String code, String price,
            String amount) throws Exception {
        // Each answer is awaited in turn: 217 after the code is typed, then 704 after confirming;
        // turn(30) gives the confirm dialog about 900 ms to appear before 确认 is pressed.
        Activity a = Robolectric.buildActivity(screen, TradeTestSession.openTrade(pageId, null)).setup().get();
        Screens.turn(10);
        TradeTestSession.clearLog();
        Screens.type(a, R.id.code_et, code);
        assertTrue(TradeTestSession.awaitAnswer(217, 10000));
        Screens.turn(10);
        Screens.type(a, R.id.price_et, price);
        Screens.type(a, R.id.amount_et, amount);
        Screens.turn(5);
        a.findViewById(R.id.trade_ok_btn).performClick();
        Screens.turn(30);
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(704, 10000));
        Screens.turn(10);
        // The message is the dialog's texts, so a failed check shows what the dialog said instead.
        assertNotNull(Screens.texts(Screens.dialog()), Screens.byText(Screens.dialog(), "委托提交成功"));
        return a;
    }

    /** Financing buy (1-21-9-2-1) of 600000 after a margin login: the order is accepted. */
    @Test
    public void marginFinancingBuyIsAccepted() throws Exception {
        TradeTestSession.login(3, "融资融券");
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        Screens.shot(marginOrder("1-21-9-2-1", MarginRZMRActivity.class, "600000", "10.35", "1000"), "h19-margin-financing-buy.png");
        // The sent log must carry entrust_type "6".
        assertTrue(TradeTestSession.sent().contains("\"entrust_type\":\"6\""));
    }

    /** Sell to repay (1-21-9-2-2) of collateral held in the credit account is accepted. */
    @Test
    public void marginSellToRepayIsAccepted() throws Exception {
        TradeTestSession.login(3, "融资融券");
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        Screens.shot(marginOrder("1-21-9-2-2", MarginMQHKActivity.class, "601398", "6.48", "1000"), "h19-margin-sell-to-repay.png");
    }

    /** Buy to return (1-21-9-3-2) after a lending sell (1-21-9-3-1) of the same stock is accepted. */
    @Test
    public void marginBuyToReturnIsAccepted() throws Exception {
        TradeTestSession.login(3, "融资融券");
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        // The lending sell goes first so that the same 100 shares of 000001 can then be bought
        // back to return.
        marginOrder("1-21-9-3-1", MarginRQMCActivity.class, "000001", "11.80", "100");
        Screens.shot(marginOrder("1-21-9-3-2", MarginMQHQActivity.class, "000001", "11.92", "100"), "h19-margin-buy-to-return.png");
    }

    /** One-key IPO purchase (1-21-4-14-10) of today's Shanghai new stock: typed amount, checked, confirmed. */
    @Test
    public void ipoPurchaseOfTodaysNewStock() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        Intent in = TradeTestSession.openTrade("1-21-4-14-10", null);
        assertEquals(PurchaseAllActivity.class.getName(), in.getComponent().getClassName());
        PurchaseAllActivity screen = Robolectric.buildActivity(PurchaseAllActivity.class, in).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(107, 10000));
        Screens.turn(20);
        // The row is taken as the grandparent of the view reading 732168, so this depends on how
        // deeply the row nests its code text.
        View row = (View) Screens.byText(screen.getWindow().getDecorView(), "732168").getParent().getParent();
        ((TextView) row.findViewById(R.id.amount_et)).setText("1000");
        // The second row gets an amount but is left unticked; the result must start with 732168
        // and contain no 失败.
        View other = (View) Screens.byText(screen.getWindow().getDecorView(), "301568").getParent().getParent();
        ((TextView) other.findViewById(R.id.amount_et)).setText("500");
        ((android.widget.CheckBox) row.findViewById(R.id.ipo_check)).setChecked(true);
        screen.findViewById(R.id.purchase_btn).performClick();
        Screens.turn(20);
        Screens.press("确认");
        // The trade channel holds reply handlers weakly: a collection now must not lose the purchase.
        System.gc();
        assertTrue(TradeTestSession.awaitAnswer(1731, 10000));
        Screens.turn(5);
        String result = ((TextView) Screens.dialog().findViewById(R.id.common_dialog_content)).getText().toString();
        assertTrue(result, result.startsWith("732168") && result.contains("委托号") && !result.contains("失败"));
        Screens.shot(screen, "h19-ipo-purchase.png");
    }

    /**
     * National debt lending: every term of the list (1-21-65, the 更多 page's 国债逆回购) is quoted, none
     * shows "--"; the 2天期 term, 204002, tapped opens its entrust; 150000 gives the screen's
     * multiple-of-100000 message, 200000 is confirmed and accepted.
     */
    @Test
    public void nationalDebtLending() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        NationalDebtListActivity list = Robolectric.buildActivity(NationalDebtListActivity.class,
                TradeTestSession.fromMore("国债逆回购", null)).setup().get();
        Screens.turn(20);
        ListView terms = (ListView) list.findViewById(R.id.lv_nationaldebt_debt);
        String rows = Screens.texts(terms);
        // No term row may show "--"; both a short and a long term code must be listed.
        assertTrue(rows, rows.contains("204002") && rows.contains("204182") && !rows.contains("--"));
        int at = -1;
        // at holds the index, among the laid-out children, of the row showing 204002; the adapter
        // position is the first visible position plus that index.
        for (int i = 0; i < terms.getChildCount(); i++) {
            at = Screens.byText(terms.getChildAt(i), "204002") != null ? i : at;
        }
        terms.performItemClick(terms.getChildAt(at), terms.getFirstVisiblePosition() + at, 0);
        Intent in = shadowOf(list).getNextStartedActivity();
        assertEquals(NationalDebtActivity.class.getName(), in.getComponent().getClassName());
        // The entrust screen receives the chosen term as a serialized Stock under stock_key.
        assertEquals("204002", ((Stock) in.getSerializableExtra("stock_key")).getCode());
        TradeTestSession.clearLog();
        NationalDebtActivity screen = Robolectric.buildActivity(NationalDebtActivity.class, in).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(308, 10000));
        Screens.turn(10);
        // a fourth decimal rounds half up on the rate shown: 2.3455 reads 2.346%
        Screens.type(screen, R.id.price_et, "2.3455");
        assertEquals("2.346%", ((TextView) screen.findViewById(R.id.accrual_earnings)).getText().toString());
        Screens.type(screen, R.id.price_et, "2.350");
        Screens.type(screen, R.id.amount_et, "150000");
        Screens.shot(screen, "i67-national-debt-form.png");
        String shown = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("年化利率") && shown.contains("借出金额") && shown.contains("可借出")
                && shown.contains("计息天数") && shown.contains("预计收益") && shown.contains("到期可取"));
        // 150000 is 1.5 × 100000, not a whole multiple, so the refusal dialog appears; 200000 (2 ×
        // 100000) is accepted further on.
        screen.findViewById(R.id.submit_btn).performClick();
        Screens.turn(5);
        assertNotNull(Screens.byText(Screens.dialog(), "交易沪市国债，借出资金必须为10万元的整数倍"));
        Screens.press("确定");
        Screens.type(screen, R.id.amount_et, "200000");
        screen.findViewById(R.id.submit_btn).performClick();
        Screens.turn(20);
        Screens.press("确认");
        // 302 confirms the lending order was answered.
        assertTrue(TradeTestSession.awaitAnswer(302, 10000));
        Screens.turn(5);
        assertEquals("委托提交成功", ((TextView) Screens.dialog().findViewById(R.id.entrust_result_title)).getText().toString());
        Screens.shot(screen, "h19-national-debt-lending.png");
    }

    /** One-key IPO purchase (1-21-4-14-10) of 301568 beyond the account's Shenzhen quota, which its row offers, is refused. */
    @Test
    public void ipoPurchaseBeyondTheQuotaIsRefused() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        PurchaseAllActivity screen = Robolectric.buildActivity(PurchaseAllActivity.class,
                TradeTestSession.openTrade("1-21-4-14-10", null)).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(107, 10000));
        Screens.turn(20);
        View row = (View) Screens.byText(screen.getWindow().getDecorView(), "301568").getParent().getParent();
        ((TextView) row.findViewById(R.id.amount_et)).setText("1500");
        ((android.widget.CheckBox) row.findViewById(R.id.ipo_check)).setChecked(true);
        TradeTestSession.clearLog();
        screen.findViewById(R.id.purchase_btn).performClick();
        Screens.turn(20);
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(1731, 10000));
        Screens.turn(5);
        String result = ((TextView) Screens.dialog().findViewById(R.id.common_dialog_content)).getText().toString();
        assertTrue(result, result.contains("301568委托提交失败！超过可申购额度"));
    }

    /**
     * National debt lending in Shenzhen: 国债逆回购's 深市(1千起) tab stands on the screen beside 沪市 and
     * lists the Shenzhen terms; 131810 tapped takes 3000 (a multiple of 1000), confirmed and accepted.
     */
    @Test
    public void nationalDebtLendingInShenzhen() throws Exception {
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        NationalDebtListActivity list = Robolectric.buildActivity(NationalDebtListActivity.class,
                TradeTestSession.fromMore("国债逆回购", null)).setup().get();
        Screens.turn(5);
        View tab = Screens.byText(list.getWindow().getDecorView(), "深市(1千起)");
        android.graphics.Rect shown = new android.graphics.Rect();
        // The tab's visible rect must be as wide as the tab and wider than zero, which shows it is
        // on screen and not clipped.
        assertTrue(tab.getGlobalVisibleRect(shown) && shown.width() == tab.getWidth() && shown.width() > 0);
        tab.performClick();
        Screens.turn(5);
        ListView terms = (ListView) list.findViewById(R.id.lv_nationaldebt_debt);
        // Position 0 is passed as the adapter position; this matches child 0 only while the list
        // is scrolled to its top.
        terms.performItemClick(terms.getChildAt(0), 0, 0);
        Intent in = shadowOf(list).getNextStartedActivity();
        assertEquals("131810", ((Stock) in.getSerializableExtra("stock_key")).getCode());
        TradeTestSession.clearLog();
        NationalDebtActivity screen = Robolectric.buildActivity(NationalDebtActivity.class, in).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(308, 10000));
        Screens.turn(10);
        Screens.type(screen, R.id.price_et, "2.000");
        Screens.type(screen, R.id.amount_et, "3000");
        screen.findViewById(R.id.submit_btn).performClick();
        Screens.turn(20);
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(302, 10000));
        Screens.turn(5);
        assertEquals("委托提交成功", ((TextView) Screens.dialog().findViewById(R.id.entrust_result_title)).getText().toString());
        assertTrue(TradeTestSession.sent(), TradeTestSession.sent().contains("\"stock_code\":\"131810\""));
        Screens.shot(screen, "national-debt-lending-sz.png");
    }

    /** 国债逆回购's 说明 (1-21-65, from 更多) opens its page, with its text. */
    @Test
    public void nationalDebtHelpOpensItsPage() throws Exception {
        NationalDebtListActivity list = Robolectric.buildActivity(NationalDebtListActivity.class,
                TradeTestSession.fromMore("国债逆回购", null)).setup().get();
        Screens.turn(5);
        View explain = Screens.byText(list.getWindow().getDecorView(), "说明");
        assertNotNull("no 说明: " + Screens.texts(list.getWindow().getDecorView()), explain);
        // Climbs to the nearest clickable ancestor, as the text view reading 说明 may not handle the
        // click itself.
        while (!explain.isClickable() && explain.getParent() instanceof View) {
            explain = (View) explain.getParent();
        }
        explain.performClick();
        Intent in = shadowOf(list).getNextStartedActivity();
        assertEquals(com.wellebex.winner.trade.base.TradeHtmlActivity.class.getName(), in.getComponent().getClassName());
        Activity help = Robolectric.buildActivity(com.wellebex.winner.trade.base.TradeHtmlActivity.class, in).setup().get();
        Screens.turn(5);
        android.webkit.WebView web = (android.webkit.WebView) com.wellebex.winner.trade.OrdinaryTradeTest.find(
                help.getWindow().getDecorView(), android.webkit.WebView.class);
        // The page must load from the app's assets at exactly this URL.
        assertEquals("file:///android_asset/TreasuryBondCashHelp/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(com.wellebex.winner.trade.OrdinaryTradeTest.page(web).contains("借出资金必须为10万元的整数倍"));
        com.wellebex.winner.trade.OrdinaryTradeTest.shotWithPages(help.getWindow().getDecorView(), "national-debt-help");
    }
}

/*
 * Drives the margin collateral transfer screens under Robolectric, each test starting from a
 * margin login made by TradeTestSession. The first test follows the transfer screen to the
 * collateral login and back. It then submits a transfer, withdraws it on the withdrawal list and
 * reopens the transfer screen to see the holding restored. The second test checks that the
 * collateral login still asks for holder accounts when the trade type has no branch list. After
 * each test, logOff settles the session and logs it off.
 */
package com.wellebex.trade.general.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.wellebex.winner.trade.TradeStandIn;

/** The collateral transfer with its own login; kept apart as its login answers arrive after the screen is built. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class CollateralTransferTest {

    /**
     * Runs after each test so the next one does not inherit this test's login; settle is called
     * before logOff.
     */
    @After
    public void logOff() throws Exception {
        TradeTestSession.settle();
        TradeStandIn.logOff();
    }

    /**
     * Collateral transfer (1-21-9-4-1) without a stock session goes to the collateral login
     * (1-21-9-4-6), which logs in with the client's data, takes the holder accounts (407) and
     * comes back to the transfer, which then opens with its form; a held stock typed there with an
     * amount is frozen (711) and transferred into the credit account (712).
     */
    @Test
    public void collateralTransferLogsInFirst() throws Exception {
        TradeTestSession.login(3, "融资融券");
        // The menu intent names the transfer page in next_activity_id; openTrade turns it into the
        // intent the app would start, which must target DanBWDActivity.
        Intent menu = new Intent().putExtra("tradeType", 3).putExtra("next_activity_id", "1-21-9-4-1");
        Intent in = TradeTestSession.openTrade("1-21-9-4-1", menu);
        assertEquals(DanBWDActivity.class.getName(), in.getComponent().getClassName());
        DanBWDActivity first = Robolectric.buildActivity(DanBWDActivity.class, in).setup().get();
        // With no collateral login yet, the transfer screen finishes during setup and starts the
        // login screen, marking it with dbw_login set to true.
        assertTrue(first.isFinishing());
        Intent login = shadowOf(first).getNextStartedActivity();
        assertEquals(DBWLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("dbw_login", false));
        DBWLoginActivity dbw = Robolectric.buildActivity(DBWLoginActivity.class, login).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(407, 20000));
        Intent back = null;
        for (int i = 0; i < 50 && back == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            back = shadowOf(dbw).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(DanBWDActivity.class.getName(), back.getComponent().getClassName());
        // The dbw extra marks the return from the login; a transfer screen built with it stays
        // resumed instead of finishing again.
        assertTrue(back.getBooleanExtra("dbw", false));
        DanBWDActivity transfer = Robolectric.buildActivity(DanBWDActivity.class, back).setup().get();
        assertTrue(transfer.isResumed());
        // the ordinary account's held 000001 goes into the credit account
        TradeTestSession.clearLog();
        Screens.type(transfer, R.id.code_et, "000001");
        // 217 answers the typed code; the turns that follow let the stock name fill in before the
        // amount is typed.
        assertTrue(TradeTestSession.awaitAnswer(217, 10000));
        Screens.turn(20);
        Screens.type(transfer, R.id.shuLiang, "100");
        Screens.shot(transfer, "i67-collateral-form.png");
        String form = Screens.texts(transfer.getWindow().getDecorView());
        // The screen's texts come back joined by " | ", so each label sits next to its value. The
        // whole text is passed as the message so a failure shows what the screen held.
        assertTrue(form, form.contains("证券代码 | 000001 | 证券名称 | 平安银行 | ") && form.contains("划转数量 | 100 | ") && form.contains(" | 确定 | "));
        transfer.findViewById(R.id.ok_button).performClick();
        Screens.turn(20);
        assertNotNull(Screens.byText(Screens.dialog(), "平安银行"));
        Screens.press("确认");
        // The freeze (711) must be answered before the transfer into the credit account (712).
        assertTrue(TradeTestSession.awaitAnswer(711, 10000));
        assertTrue(TradeTestSession.awaitAnswer(712, 10000));
        Screens.turn(5);
        assertNotNull(Screens.texts(Screens.dialog()), Screens.byText(Screens.dialog(), "委托提交成功"));
        Screens.shot(transfer, "h19-collateral-transfer.png");
        Screens.press("确认");
        // 担保品撤单 (1-21-9-4-3) lists the waiting transfer (28721)
        TradeTestSession.clearLog();
        // The withdrawal list is opened with no menu intent. Its 28721 query is not awaited here;
        // the 30 turns give the answer time to fill the list.
        DanBWCheDanActivity withdraw = Robolectric.buildActivity(DanBWCheDanActivity.class,
                TradeTestSession.openTrade("1-21-9-4-3", null)).setup().get();
        Screens.turn(30);
        String shown = Screens.texts(withdraw.getWindow().getDecorView());
        assertTrue(shown, shown.contains("平安银行"));
        Screens.shot(withdraw, "h32-collateral-withdraw.png");
        // tapping the row and confirming withdraws it (719): the list says 已撤 and the
        // transfer screen holds the 1000 shares again
        View row = Screens.byText(withdraw.getWindow().getDecorView(), "平安银行");
        // The matched text view is not itself clickable, so the loop climbs to the first clickable
        // ancestor. It has no stop at the root, so a clickable row must exist above the text.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.turn(5);
        assertNotNull(Screens.texts(Screens.dialog()), Screens.byText(Screens.dialog(), "确认撤单"));
        TradeTestSession.clearLog();
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(719, 10000));
        Screens.turn(10);
        // The withdrawal (719) is confirmed by a dialog showing its order number; pressing 确认 then
        // reloads the list (28721).
        assertNotNull(Screens.texts(Screens.dialog()), Screens.byText(Screens.dialog(), "撤单已提交，委托编号:50002"));
        Screens.press("确认");
        assertTrue(TradeTestSession.awaitAnswer(28721, 10000));
        Screens.turn(10);
        shown = Screens.texts(withdraw.getWindow().getDecorView());
        assertTrue(shown, shown.contains("100 | 已撤 | "));
        Screens.shot(withdraw, "h32-collateral-withdrawn.png");
        // Reusing the back intent, which still carries dbw, opens the transfer form without
        // another login. Its 403 answer must show 1000 shares of 000001 again once the 100 are
        // withdrawn.
        DanBWDActivity again = Robolectric.buildActivity(DanBWDActivity.class, back).setup().get();
        assertTrue(TradeTestSession.awaitAnswer(403, 10000));
        Screens.turn(10);
        shown = Screens.texts(again.getWindow().getDecorView());
        assertTrue(shown, shown.contains("000001 | 平安银行 | 1000 | 1000 | "));
        Screens.shot(again, "h32-collateral-back.png");
    }

    /**
     * The collateral login (1-21-9-4-6) answered with a blank branch, where the trade type lists
     * no branches, goes on to the holder accounts (407).
     */
    @Test
    public void collateralLoginWithBlankBranchGoesOn() throws Exception {
        TradeTestSession.login(3, "融资融券");
        // Account 10009 has an empty third field, which stands for the blank branch; it becomes
        // the current session's client.
        TradeTestSession.server().putAccount("10009", new com.wellebex.armo.server.QuoteTradeServer.Account("123456", "测试客户", ""));
        com.wellebex.common.config.HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setClientId("10009");
        com.wellebex.common.model.TradeType type = com.wellebex.common.config.HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(0);
        String[][] branches = type.getBranchList();
        // The first trade type's branch list is saved and cleared; the finally block puts it back,
        // so later tests in the same process see the original list.
        type.setBranchList(null);
        try {
            Robolectric.buildActivity(DBWLoginActivity.class, TradeTestSession.openTrade("1-21-9-4-6", null)).setup();
            assertTrue(TradeTestSession.awaitAnswer(407, 20000));
        } finally {
            type.setBranchList(branches);
        }
    }
}

/*
 * Logs in through TradeTestSession before each test and logs off after it, then opens e-contract
 * screens by their trade page ids, checking that each id routes to the expected activity. A
 * request counts as made once its function id's answer arrives and "FunctionId:<id>" appears in
 * the session's sent log. clearLog empties that log between steps, so a later match cannot come
 * from an earlier request. Buttons are found by their shown text after a forced 1080x1920 layout,
 * and each click waits for the session to settle. Signing, unsigning, reserve cash and account
 * opening change the server's state, which is read back by opening the screen again.
 */
package com.wellebex.winner.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.common.config.HsConfiguration;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.application.StartPath;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.TradeStandIn;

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

/** The e-contract screens, opened by their trade page ids after a real login to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WinnerApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FundEtcContractScreensTest {

    /**
     * Paired with the login in setUp, so every test starts from a new session.
     */
    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
    }

    /**
     * openTrade returns the Intent the page id forwards to; comparing its class name first stops a
     * wrong route from being built as the expected activity.
     */
    private static Activity open(String pageId, Class<? extends Activity> expected) {
        Intent next = TradeTestSession.openTrade(pageId, new Intent());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Waits for the answer to functionId with a limit of 5000, then requires the sent log to name
     * the id. (?s) lets .* span line breaks, and \b stops 653 from matching a logged 6530.
     */
    private static void assertAsked(int functionId) throws Exception {
        TradeTestSession.awaitAnswer(functionId, 5000);
        String sent = TradeTestSession.sent();
        // The whole sent log is the failure message, so a miss shows what was actually sent.
        assertTrue(sent, sent.matches("(?s).*FunctionId:" + functionId + "\\b.*"));
    }

    /**
     * A fund's e-contract signed on the sign screen (its box ticked, 同意, 是) is listed on the unsign
     * screen, and cancelled there (解约, 确定) leaves that list.
     */
    @Test
    public void contractSignedIsListedAndUnsigned() throws Exception {
        // The sign screen must query 653 before any row exists to click.
        Activity sign = open("1-21-15-1", FundEtcContractSignActivity.class);
        assertAsked(653);
        click(buttonOfRow(sign, "华夏成长混合", "签署"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((CheckBox) dialog.findViewById(R.id.tract_agree)).setChecked(true);
        View agree = dialog.findViewById(R.id.winner_dialog_positive);
        // Ticking the agreement box must enable the positive button; if it stays disabled, this
        // message is reported.
        assertTrue("同意 stays off with the box ticked", agree.isEnabled());
        click(agree);
        // A second confirmation dialog follows the agreement dialog; only its positive button
        // leads to the 7437 request checked next.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertAsked(7437);
        assertEquals("签署成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(text(sign).contains("华夏成长混合"));

        // Cleared so that the 7437 expected after unsigning cannot be matched by the signing
        // request's 7437.
        TradeTestSession.clearLog();
        Activity unsign = open("1-21-15-6", FundEtcContractUnSignActivity.class);
        assertAsked(7439);
        StartPath.save(StartPath.draw(unsign), "shot-econtract-signed.png");
        click(buttonOfRow(unsign, "华夏成长混合", "解约"));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertAsked(7437);
        assertEquals("解约成功！", ShadowToast.getTextOfLatestToast());

        TradeTestSession.clearLog();
        // Opened again so the check rests on a fresh 7439 answer, not on the list already on
        // screen.
        Activity again = open("1-21-15-6", FundEtcContractUnSignActivity.class);
        assertAsked(7439);
        assertFalse(text(again).contains("华夏成长混合"));
    }

    /** Reserve cash typed and submitted (确定) is what the screen then shows as the current reserve. */
    @Test
    public void reserveCashSubmittedIsShown() throws Exception {
        Activity reserve = open("1-21-15-5", FundEtcContractReserveCashActivity.class);
        assertAsked(28504);
        assertEquals("0.00", ((TextView) reserve.findViewById(R.id.current_money_edit)).getText().toString());
        ((EditText) reserve.findViewById(R.id.modify_edit)).setText("2000");
        // Cleared just before 确定, so both checks below must be met by requests sent after the
        // click.
        TradeTestSession.clearLog();
        click(reserve.findViewById(R.id.ok_btn));
        // Both 28503 and a fresh 28504 must be sent; afterwards the field shows the typed 2000
        // with two decimals, as 2000.00.
        assertAsked(28503);
        assertAsked(28504);
        assertEquals("预留资金设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("2000.00", ((TextView) reserve.findViewById(R.id.current_money_edit)).getText().toString());
        StartPath.save(StartPath.draw(reserve), "shot-econtract-reserve.png");
    }

    @Test
    public void unSignListsTheSignedContracts() throws Exception {
        open("1-21-15-6", FundEtcContractUnSignActivity.class);
        assertAsked(7439);
    }

    @Test
    public void signListsTheContracts() throws Exception {
        open("1-21-15-1", FundEtcContractSignActivity.class);
        assertAsked(653);
    }

    /** Two funds side by side in the list, both signed, are both gone when the sign screen opens again. */
    @Test
    public void contractsSignedSideBySideLeaveTheList() throws Exception {
        // Each fund is signed on a newly opened sign screen, so each pass needs its own 653 answer
        // and 7437 request; clearing the log first keeps the first pass's requests from meeting
        // the second pass's checks.
        for (String fund : new String[] { "易方达消费行业", "招商中证白酒LOF" }) {
            TradeTestSession.clearLog();
            Activity sign = open("1-21-15-1", FundEtcContractSignActivity.class);
            assertAsked(653);
            click(buttonOfRow(sign, fund, "签署"));
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((CheckBox) dialog.findViewById(R.id.tract_agree)).setChecked(true);
            click(dialog.findViewById(R.id.winner_dialog_positive));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            assertAsked(7437);
        }
        TradeTestSession.clearLog();
        Activity again = open("1-21-15-1", FundEtcContractSignActivity.class);
        assertAsked(653);
        // The screen's joined text is the failure message, so a fund still listed shows up in the
        // report.
        assertFalse(text(again), text(again).contains("易方达消费行业") || text(again).contains("招商中证白酒LOF"));
    }

    @Test
    public void reserveCashAsksTheReserve() throws Exception {
        open("1-21-15-5", FundEtcContractReserveCashActivity.class);
        assertAsked(28504);
    }

    @Test
    public void accountOpenOffersTheShanghaiAccounts() throws Exception {
        // As the holder query after login fills it (the stand-in serves no holder query).
        StockholderQuery holders = new StockholderQuery();
        // Exchange type "1" with account A100001 is set as the session's current stock account
        // before the screen opens; the screen's spinner must then offer it first.
        holders.setInfoByParam("exchange_type", "1");
        holders.setInfoByParam("stock_account", "A100001");
        HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setCurStockAccount(holders);
        Activity activity = open("1-21-15-7", FundEtcContractAccountOpenActivity.class);
        Spinner accounts = (Spinner) activity.findViewById(R.id.account_open_stockaccount);
        assertEquals("A100001", accounts.getAdapter().getItem(0));
        // The id is taken from UserInfoQuery itself instead of a literal.
        assertAsked(new UserInfoQuery().getFunctionId());
        StartPath.save(StartPath.draw(activity), "shot-econtract-account-open.png");
        // 确定 on the form and 确认 on its confirmation ask the opening; the screen opened again finds the account
        click(activity.findViewById(R.id.ok_btn));
        click(withText(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "确认"));
        assertAsked(7421);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("开户请求发送成功"));
        TradeTestSession.clearLog();
        open("1-21-15-7", FundEtcContractAccountOpenActivity.class);
        // Opening the screen again must send 7414, and its dialog must report the account as open.
        assertAsked(7414);
        assertTrue(text(ShadowDialog.getLatestDialog()), text(ShadowDialog.getLatestDialog()).contains("沪市TA账号已开"));
    }

    @Test
    public void agreementSignShowsItUnsigned() throws Exception {
        Activity activity = open("1-21-15-8", FundEtcContractAgreementSignActivity.class);
        assertEquals("未签署", ((TextView) activity.findViewById(R.id.agreement_status)).getText().toString());
        // While the agreement is unsigned, the submit button stays disabled.
        assertFalse(activity.findViewById(R.id.agreement_submit).isEnabled());
        StartPath.save(StartPath.draw(activity), "shot-econtract-agreement.png");
    }

    /**
     * A null view fails with "no such button" instead of a NullPointerException, and settle lets
     * the request sent by the click, and its answer, finish before the next step.
     */
    private static void click(View v) throws Exception {
        assertTrue("no such button", v != null);
        v.performClick();
        TradeTestSession.settle();
    }

    /** The texts the screen shows, its list laid out. */
    private static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    private static String text(android.app.Dialog d) {
        return text(d.getWindow().getDecorView());
    }

    /**
     * Lays out the root, then joins the text of every shown TextView in tree order, each followed
     * by '|'; a row showing a code and then a name gives "code|name|".
     */
    private static String text(View decor) {
        View root = laidOut(decor);
        StringBuilder sb = new StringBuilder();
        texts(root, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        // A parent's text comes before its children's, and children follow their order in the
        // group, so the string's order follows the view tree.
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The button of that word in the list row that shows name. */
    private static View buttonOfRow(Activity a, String name, String word) {
        laidOut(a.getWindow().getDecorView());
        // Climbs from the view showing name through its ancestors and returns the first match for
        // word. That match lies in the smallest ancestor holding one, so it comes from name's own
        // row and not from another row in the list.
        for (View row = withText(a.getWindow().getDecorView(), name); row != null; row = (View) row.getParent()) {
            View button = withText(row, word);
            if (button != null) {
                return button;
            }
            // Stops at the top of the view tree, whose parent is not a View, so the cast in the
            // loop's update is never reached for it.
            if (!(row.getParent() instanceof View)) {
                break;
            }
        }
        // Null when name is not shown or no ancestor holds word; click then fails with "no such
        // button".
        return null;
    }

    /** The shown view under root whose text is exactly text. */
    private static View withText(View v, String text) {
        // contentEquals needs the shown text to match the whole string, so "确定" does not match a
        // longer text that contains it.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first and first match wins, so with two shown matches the earlier one in tree
        // order is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = withText(((ViewGroup) v).getChildAt(i), text);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private static View laidOut(View root) {
        // Measures exactly 1080 by 1920 pixels and lays out at that size, so list rows are made
        // and views get positions without a real window; every call uses the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }
}

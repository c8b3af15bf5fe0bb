package com.wellebex.trade.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.trade.general.Screens;
import com.wellebex.trade.other.rongzidaxin.RZDXQuestionnaireActivity;
import com.wellebex.winner.trade.TradeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the other trades from the start (the splash behind the sign check, then the trade login). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class OtherJobsFromStartTest {
    /**
     * Handle from TradeStandIn.start, kept so tearDown stops the same instance.
     */
    private QuoteTradeServer server;

    @Before
    public void setUp() throws Exception {
        server = TradeStandIn.start();
        // Called only after start has returned the running server.
        TradeStandIn.loginOk();
    }

    @After
    public void tearDown() {
        // JUnit runs setUp and tearDown around every test, so each test gets its own server.
        TradeStandIn.stop(server);
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView in this activity, or the cast or getText call throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * On 手动赎回, tooMuch is refused by the redeem (fn) as 可赎回份额不足, then amount is redeemed, the
     * holding reloaded (7472) and the entrust number told.
     */
    private static void refusedThenRedeemed(Activity redeem, int fn, String tooMuch, String amount, String refusedShot, String redeemedShot)
            throws Exception {
        // The first amount is above the redeemable shares, so the redeem is expected to be
        // refused.
        Screens.type(redeem, R.id.entrust_amount, tooMuch);
        redeem.findViewById(R.id.redeem_btn).performClick();
        Screens.press("确定");
        // Polls up to 10000 ms until the returned log holds "FunctionId:" plus fn, for example
        // "FunctionId:7488".
        assertTrue(TradeStandIn.await(() -> TradeTestSession.returned().contains("FunctionId:" + fn), 10000));
        Screens.turn(5);
        Screens.shot(redeem, refusedShot);
        // The dialog's texts are also the failure message, so a wrong dialog shows what it said.
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("可赎回份额不足"));
        Screens.press("确定");
        Screens.type(redeem, R.id.entrust_amount, amount);
        // Derives the typed screenshot's name, for example "i48-cash-redeemed.png" becomes
        // "i48-cash-redeemed-typed.png".
        Screens.shot(redeem, redeemedShot.replace(".png", "-typed.png"));
        assertEquals(amount, text(redeem, R.id.entrust_amount));
        redeem.findViewById(R.id.redeem_btn).performClick();
        // The log is cleared after the click but before the confirm, so the refused call's fn
        // answer from above cannot satisfy the wait below.
        TradeTestSession.clearLog();
        Screens.press("确定");
        // && waits for fn first and for the 7472 holding reload only after fn has answered.
        assertTrue(TradeTestSession.awaitAnswer(fn, 10000) && TradeTestSession.awaitAnswer(7472, 10000));
        Screens.turn(5);
        Screens.shot(redeem, redeemedShot);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("委托成功，委托号："));
    }

    /**
     * 信金保 970001 signed and 2000 subscribed: 持有七天期合约查询 (1-21-56-7) shows the 2000 held
     * (7472, 7411); 手动赎回 (1-21-56-4) shows 2000 redeemable, tells an empty amount, refuses 5000 and
     * redeems 500 (7488), after which both pages show 1500.
     */
    @Test
    public void cashProductIsHeldAndRedeemed() throws Exception {
        // Entries are separated by ';', each a function number followed by key=value fields; here
        // 970001 is signed and 2000 is subscribed.
        TradeTestSession.given("7475 fund_code=970001;28496 fund_code=970001 balance=2000");
        Activity hold = TradeTestSession.openPage("1-21-56-7", 7472);
        assertEquals("2000.00", text(hold, R.id.enchash_amount));
        assertEquals("2000.00", text(hold, R.id.current_amount));
        Screens.shot(hold, "i48-cash-held.png");
        Activity redeem = TradeTestSession.openPage("1-21-56-4", 7472);
        // On the redeem page, the redeemable shares sit in the view with id annualized_return.
        assertEquals("2000.00", text(redeem, R.id.annualized_return));
        // The amount is still empty, so the click only raises the prompt toast.
        redeem.findViewById(R.id.redeem_btn).performClick();
        assertEquals("请输入赎回份额", ShadowToast.getTextOfLatestToast());
        Screens.shot(redeem, "i67-cash-redeem-form.png");
        String form = Screens.texts(redeem.getWindow().getDecorView());
        // Screens.texts joins texts with " | ", so the empty amount field shows as nothing between
        // two separators.
        assertTrue(form, form.contains("产品名称 | 现金宝1号 | ") && form.contains("赎回方式 | T+0赎回 | 可赎回份额 | 2000.00 | ")
                && form.contains("赎回份额 |  | 赎回 | "));
        // 5000 exceeds the 2000 held and is refused; 500 is then redeemed, leaving 2000 - 500 =
        // 1500.
        refusedThenRedeemed(redeem, 7488, "5000", "500", "i48-cash-redeem-refused.png", "i48-cash-redeemed.png");
        assertEquals("1500.00", text(redeem, R.id.annualized_return));
        // The hold page is opened again so its figure comes from a fresh 7472 answer.
        hold = TradeTestSession.openPage("1-21-56-7", 7472);
        assertEquals("1500.00", text(hold, R.id.enchash_amount));
        Screens.shot(hold, "i48-cash-held-after.png");
    }

    /**
     * 信金保 手动赎回 (1-21-56-4) by its second redeem type (7473): of 2000 held, 2001 refused and 300
     * redeemed, after which 持有七天期合约查询 (1-21-56-7) shows 1700.
     */
    @Test
    public void cashProductIsRedeemedByTheSecondType() throws Exception {
        TradeTestSession.given("7475 fund_code=970001;28496 fund_code=970001 balance=2000");
        Activity redeem = TradeTestSession.openPage("1-21-56-4", 7472);
        ((android.widget.Spinner) redeem.findViewById(R.id.redeem_type)).setSelection(1);
        Screens.turn(3);
        // 2001 is one share above the 2000 held; 300 redeemed leaves 1700.
        refusedThenRedeemed(redeem, 7473, "2001", "300", "i54-cash-redeem2-refused.png", "i54-cash-redeem2.png");
        Activity hold = TradeTestSession.openPage("1-21-56-7", 7472);
        assertEquals("1700.00", text(hold, R.id.enchash_amount));
        Screens.shot(hold, "i54-cash-held-1700.png");
    }

    /**
     * 信金保改签 (1-21-56-5): 970001 signed, 2030 subscribed, 970002 picked and confirmed (28493) says
     * 改签成功, 修改设置 (1-21-56-6) then shows 970002, and 手动申购 (1-21-56-3) the 2030 back in the cash.
     */
    @Test
    public void cashProductSigningIsChanged() throws Exception {
        TradeTestSession.given("7475 fund_code=970001 ofcash_balance=300;28496 fund_code=970001 balance=2030");
        // Cash before the change, used as the baseline for the final check.
        double cash = Double.parseDouble(text(TradeTestSession.openPage("1-21-56-3", 405), R.id.expland_money));
        Activity change = TradeTestSession.openPage("1-21-56-5", 7470);
        android.widget.Spinner allowed = (android.widget.Spinner) change.findViewById(R.id.allow_signed_product_code);
        // The spinner fills asynchronously, so the selection is retried inside the wait until
        // 970002 is present and selected.
        assertTrue(TradeStandIn.await(() -> {
            for (int i = 0; i < allowed.getCount(); i++) {
                if ("970002".equals(allowed.getItemAtPosition(i))) {
                    allowed.setSelection(i);
                }
            }
            return "970002".equals(allowed.getSelectedItem());
        }, 10000));
        Screens.turn(3);
        Screens.shot(change, "i54-cash-resign-form.png");
        change.findViewById(R.id.change_sign_btn).performClick();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(28493, 10000));
        Screens.turn(5);
        Screens.shot(change, "i54-cash-resigned.png");
        assertEquals("改签成功", ShadowToast.getTextOfLatestToast());
        Activity set = TradeTestSession.openPage("1-21-56-6", 7470);
        Screens.shot(set, "i54-cash-resigned-set.png");
        String shown = Screens.texts(set.getWindow().getDecorView());
        assertTrue(shown, shown.contains("产品代码 | 970002 | 产品名称 | 现金宝2号"));
        Activity subscribe = TradeTestSession.openPage("1-21-56-3", 405);
        Screens.shot(subscribe, "i61-cash-resigned-cash.png");
        // Compares doubles within 0.001; the signed 2030 must be added to the baseline cash.
        assertEquals(cash + 2030, Double.parseDouble(text(subscribe, R.id.expland_money)), 0.001);
    }

    /**
     * 信金保 委托撤单 (1-21-56-10): a subscribe of 2000 waits as 已报 (28782) and its 撤单 withdraws it
     * (7474): it leaves the list, and 持有七天期合约查询 (1-21-56-7) no longer holds it.
     */
    @Test
    public void cashSubscribeIsWithdrawn() throws Exception {
        TradeTestSession.given("7475 fund_code=970001;28496 fund_code=970001 balance=2000");
        Activity list = TradeTestSession.openPage("1-21-56-10", 28782);
        Screens.turn(3);
        Screens.shot(list, "i54-cash-withdraw-list.png");
        View decor = list.getWindow().getDecorView();
        assertTrue(Screens.texts(decor), Screens.texts(decor).contains("2000.00 | 已报"));
        Screens.byText(decor, "撤单").performClick();
        // Cleared after the 撤单 click and before its confirm, so the later 28782 wait sees the
        // list's reload, not its first load.
        TradeTestSession.clearLog();
        Screens.press("确定");
        assertTrue(TradeTestSession.awaitAnswer(7474, 10000));
        Screens.turn(5);
        Screens.shot(list, "i54-cash-withdrawn.png");
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("撤单委托提交成功！"));
        // The dialog is kept before the press, so the check below is made on that same dialog.
        android.app.Dialog result = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.press("确定");
        assertFalse("the result stays up", result.isShowing());
        // After the dialog closes, the list asks 28782 again.
        assertTrue(TradeTestSession.awaitAnswer(28782, 10000));
        Screens.turn(5);
        Screens.shot(list, "i54-cash-withdraw-after.png");
        // Passes only when the withdrawn 2000.00 row is gone from the reloaded list.
        assertTrue(Screens.texts(decor), !Screens.texts(decor).contains("2000.00"));
        Activity hold = TradeTestSession.openPage("1-21-56-7", 7472);
        assertEquals("0.00", text(hold, R.id.enchash_amount));
        Screens.shot(hold, "i54-cash-held-withdrawn.png");
    }

    /** Draws a popup's content into target/png; returns the content. */
    private static View shot(android.widget.PopupWindow popup, String png) throws Exception {
        // The popup's content is not drawn with the activity, so it is measured and laid out by
        // hand.
        View content = popup.getContentView();
        // 1080x1920 px is the 360x640 dp screen of the qualifiers at xxhdpi, where 3 px make 1 dp.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        // ARGB_8888 keeps full colour and alpha for the saved image.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        content.draw(new android.graphics.Canvas(b));
        com.wellebex.winner.application.StartPath.save(b, png);
        return content;
    }

    /** 申请签署 (sign) with 970001 picked, 1000 kept out of it and the agreement ticked: the sign button and 是. */
    private static void signCashProduct(Activity sign) throws Exception {
        android.widget.Spinner products = (android.widget.Spinner) sign.findViewById(R.id.fund_code);
        // The sign form is filled only once the product spinner holds exactly two entries.
        assertTrue(TradeStandIn.await(() -> products.getCount() == 2, 10000));
        for (int i = 0; i < products.getCount(); i++) {
            if ("970001".equals(products.getItemAtPosition(i))) {
                products.setSelection(i);
            }
        }
        Screens.shot(sign, "i54-cash-sign-form.png");
        Screens.type(sign, R.id.sign_retain_money, "1000");
        // Clicking toggles the box, and this helper runs twice in one test, so it clicks only
        // while the box is unticked.
        if (!((android.widget.CompoundButton) sign.findViewById(R.id.sign_agreement)).isChecked()) {
            sign.findViewById(R.id.sign_agreement).performClick();
        }
        sign.findViewById(R.id.sign_agreement_btn).performClick();
        // Cleared before 是, so waits after this call see only answers to this signing.
        TradeTestSession.clearLog();
        Screens.press("是");
    }

    /** Taps the shown view reading text, or its clickable parent. */
    private static void tap(View root, String text) {
        View v = Screens.byText(root, text);
        // Walks up the parents until one is clickable, so the text must sit inside a clickable
        // view.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * 信金保 申请签署 (1-21-56-1) for 10001, no professional investor and with no assessment in its
     * session: the suitability check opens the risk questionnaire (1-21-4-27-1), answered (28340);
     * signed again, the risk notice (431) shows the match, and its confirm sends the signing
     * (7475), which 修改设置 (1-21-56-6) then shows.
     */
    @Test
    public void cashProductIsSignedThroughTheQuestionnaire() throws Exception {
        Activity sign = TradeTestSession.openPage("1-21-56-1", 28497);
        // its agreement opens in the suitability inform popup, closed by its back button
        sign.findViewById(R.id.read_me).performClick();
        // The read_me click opens a PopupWindow, which is taken as the application's latest popup.
        android.widget.PopupWindow protocol = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.texts(shot(protocol, "i54-cash-sign-protocol.png")).contains("信金保服务协议"));
        protocol.getContentView().findViewById(R.id.left_back_button).performClick();
        // The back button must close the agreement popup before signing starts.
        assertTrue(!protocol.isShowing());
        signCashProduct(sign);
        // Without an assessment the sign is expected to start the questionnaire; this waits up to
        // 10000 ms for that intent.
        android.content.Intent next = TradeStandIn.nextStarted(RZDXQuestionnaireActivity.class, 10000);
        assertTrue("no questionnaire", next != null);
        // Robolectric does not start the next activity itself, so it is built by hand from the
        // captured intent.
        Activity paper = org.robolectric.Robolectric.buildActivity(RZDXQuestionnaireActivity.class, next).setup().get();
        // 28339 is awaited before answering; the answers are then tapped by their option text.
        assertTrue(TradeTestSession.awaitAnswer(28339, 10000));
        Screens.turn(3);
        for (String answer : new String[] { "1至5年", "本金的10%以内", "长期(5年以上)" }) {
            tap(paper.getWindow().getDecorView(), answer);
        }
        tap(paper.getWindow().getDecorView(), "确定");
        assertTrue(TradeTestSession.awaitAnswer(28340, 10000));
        Screens.turn(3);
        Screens.shot(paper, "i54-cash-sign-questionnaire.png");
        Screens.press("确定");
        // The questionnaire is finished before the form is signed again on the sign page.
        paper.finish();
        // With the questionnaire answered (28340), the second sign is expected to reach the risk
        // notice (431).
        signCashProduct(sign);
        assertTrue(TradeTestSession.awaitAnswer(431, 10000));
        Screens.turn(3);
        android.widget.PopupWindow notice = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no risk notice", notice != null && notice.isShowing());
        // the confirm is enabled once its reading time is over
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        View content = shot(notice, "i54-cash-sign-notice.png");
        String shown = Screens.texts(content);
        // The notice must name the product, the match and the 0到1年 term.
        assertTrue(shown, shown.contains("现金宝1号") && shown.contains("匹配") && shown.contains("0到1年"));
        TradeTestSession.clearLog();
        content.findViewById(R.id.confirm_btn).performClick();
        assertTrue(TradeTestSession.awaitAnswer(7475, 10000));
        Screens.turn(3);
        Screens.shot(sign, "i54-cash-signed.png");
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        Activity set = TradeTestSession.openPage("1-21-56-6", 7470);
        Screens.shot(set, "i54-cash-signed-set.png");
        shown = Screens.texts(set.getWindow().getDecorView());
        assertTrue(shown, shown.contains("产品代码 | 970001 | 产品名称 | 现金宝1号"));
    }

    /** The PBOX trading centre's cash as 资金调拨 (1-21-64-2-1) shows it (28380). */
    private static double pboxCash(String png) throws Exception {
        Activity a = TradeTestSession.openPage("1-21-64-2-1", 28380);
        Screens.shot(a, png);
        // The cash is parsed from enable_tv as a double.
        return Double.parseDouble(text(a, R.id.enable_tv));
    }

    /** 一键转入 or 一键转出 (page) of amount with the bank password typed, confirmed; returns the result dialog's texts. */
    private static String transfer(String page, String password, String amount, String png) throws Exception {
        // the bank (452) is asked once, then kept in the session
        Activity a = TradeTestSession.openPage(page, 0);
        // Nothing is typed until the bank card spinner holds at least one card.
        assertTrue(TradeStandIn.await(() -> ((android.widget.Spinner) a.findViewById(R.id.bank_card_sp)).getCount() > 0, 10000));
        Screens.type(a, R.id.bank_passwrod_et, password);
        Screens.type(a, R.id.balance_et, amount);
        a.findViewById(R.id.submit_btn).performClick();
        Screens.turn(3);
        // btn_ok confirms the transfer dialog that submit opened.
        Screens.dialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(TradeStandIn.await(() -> TradeTestSession.returned().contains("FunctionId:28428"), 10000));
        Screens.turn(5);
        Screens.shot(a, png);
        // The result texts are read before 确认 dismisses the dialog.
        String shown = Screens.texts(Screens.dialog());
        Screens.press("确认");
        return shown;
    }

    /**
     * PBOX 一键转入 (1-21-64-1-1) with a wrong bank password is refused; 1000 with the bank's
     * password and 一键转出 (1-21-64-1-2) of 300 are accepted (28428), each moving the PBOX centre's
     * cash by its amount.
     */
    @Test
    public void pboxCashIsTransferredFromAndToTheBank() throws Exception {
        // Baseline cash before any transfer.
        double before = pboxCash("i48-pbox-cash-before.png");
        // 111111 is expected to be refused as a wrong bank password and to leave the cash
        // unchanged.
        String shown = transfer("1-21-64-1-1", "111111", "1000", "i48-pbox-in-refused.png");
        assertTrue(shown, shown.contains("转入失败") && shown.contains("银行密码错误"));
        shown = transfer("1-21-64-1-1", "888888", "1000", "i48-pbox-in.png");
        assertTrue(shown, shown.contains("转入成功"));
        // Only the accepted 1000 counts: before + 1000.
        assertEquals(before + 1000, pboxCash("i48-pbox-cash-in.png"), 0.001);
        // The transfer out is made with an empty bank password.
        shown = transfer("1-21-64-1-2", "", "300", "i48-pbox-out.png");
        assertTrue(shown, shown.contains("转出成功"));
        // 1000 in, then 300 out, gives before + 1000 - 300 = before + 700.
        assertEquals(before + 700, pboxCash("i48-pbox-cash-out.png"), 0.001);
    }

    /** The row of 000001 in 股份调拨's list (1-21-64-2-2), scrolled into view, or null. */
    private static View shareRow(Activity a) {
        android.widget.ListView list = (android.widget.ListView) a.findViewById(R.id.stock_list);
        for (int i = 0; i < list.getCount(); i++) {
            // The second item of each row holds the stock code.
            if ("000001".equals(((com.wellebex.winner.trade.biz.query.view.TitleListViewItem) list.getItemAtPosition(i)).getItem2().getText())) {
                // Selecting scrolls the row into view; the measure and layout that follow create
                // its child views.
                list.setSelection(i);
                View decor = a.getWindow().getDecorView();
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 1080, 1920);
                // Child index is adapter position minus the first visible position, for example
                // position 12 with first visible 10 gives child 2.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        // Null when no row has 000001, which transferable turns into 0.
        return null;
    }

    /** The shares of 000001 股份调拨 lists on the side they leave from (0 when none). */
    private static long transferable(Activity a, String png) throws Exception {
        Screens.shot(a, png);
        View row = shareRow(a);
        // Thousands separators are stripped before parsing, so "1,200" gives 1200.
        return row == null ? 0 : Long.parseLong(((TextView) row.findViewById(R.id.item5)).getText().toString().replace(",", ""));
    }

    /** 100 of 000001 typed on its row of 股份调拨 and confirmed (9412); the list asked again (fn). */
    private static void transferShares(Activity a, int fn, String png) throws Exception {
        // The row is looked up again before each step, since each shareRow call re-runs layout and
        // returns the current child.
        shareRow(a).performClick();
        Screens.shot(a, png);
        ((TextView) shareRow(a).findViewById(R.id.amount_et)).setText("100");
        // Cleared before confirming, so 9412 and the list's refresh are answers to this confirm
        // only.
        TradeTestSession.clearLog();
        shareRow(a).findViewById(R.id.comfrim_btn).performClick();
        assertTrue(TradeTestSession.awaitAnswer(9412, 10000) && TradeTestSession.awaitAnswer(fn, 10000));
        Screens.turn(5);
        Screens.shot(a, png);
        assertTrue(Screens.texts(Screens.dialog()), Screens.texts(Screens.dialog()).contains("调拨成功"));
        Screens.press("确认");
    }

    /**
     * PBOX 股份调拨 (1-21-64-2-2): 普通→PBOX lists the ordinary holdings (403), from which 100 of
     * 000001 move to the PBOX centre; flipped, PBOX→普通 lists the PBOX centre's (28381), from which
     * they move back, each side's holding changing by 100.
     */
    @Test
    public void pboxSharesMoveInAndBack() throws Exception {
        Activity a = TradeTestSession.openPage("1-21-64-2-2", 403);
        // Ordinary 000001 shares before any move.
        long held = transferable(a, "i54-pbox-shares-ordinary.png");
        // every row is a holding (a code), no title row
        android.widget.ListView rows = (android.widget.ListView) a.findViewById(R.id.stock_list);
        for (int i = 0; i < rows.getCount(); i++) {
            // Every item's code must be six digits, so a title row would fail here.
            assertTrue(((com.wellebex.winner.trade.biz.query.view.TitleListViewItem) rows.getItemAtPosition(i)).getItem2().getText().matches("\\d{6}"));
        }
        transferShares(a, 403, "i54-pbox-shares-in.png");
        // 100 moved to PBOX leaves held - 100 on the ordinary side.
        assertEquals(held - 100, transferable(a, "i54-pbox-shares-ordinary-after.png"));
        TradeTestSession.clearLog();
        // trans_iv flips the direction to PBOX→普通, which asks 28381 for the PBOX centre's
        // holdings.
        a.findViewById(R.id.trans_iv).performClick();
        assertTrue(TradeTestSession.awaitAnswer(28381, 10000));
        // Exactly 100 means the PBOX centre held no 000001 before the move in.
        assertEquals(100, transferable(a, "i54-pbox-shares-pbox.png"));
        transferShares(a, 28381, "i54-pbox-shares-out.png");
        // The row is gone after moving the 100 back, so transferable reports 0.
        assertEquals(0, transferable(a, "i54-pbox-shares-pbox-after.png"));
        TradeTestSession.clearLog();
        a.findViewById(R.id.trans_iv).performClick();
        assertTrue(TradeTestSession.awaitAnswer(403, 10000));
        // Flipping back asks 403 again, and the ordinary side must show the original amount.
        assertEquals(held, transferable(a, "i54-pbox-shares-ordinary-back.png"));
    }

    /** 泉友利委托 (1-21-11-12) of 205001 registered: the 修改 tab's list (28796) shows its status as a word. */
    @Test
    public void agencyEntrustListShowsItsStatusAsAWord() throws Exception {
        // Seeds a 205001 registration with a reserve_balance of 5000 under function 255.
        TradeTestSession.given("255 exchange_type=1 stock_code=205001 reserve_balance=5000");
        Activity page = TradeTestSession.openPage("1-21-11-12", 405);
        // Cleared before the tab click, so the 28796 wait sees the 修改 tab's own query.
        TradeTestSession.clearLog();
        Screens.byText(page.getWindow().getDecorView(), "修改").performClick();
        assertTrue(TradeTestSession.awaitAnswer(28796, 10000));
        Screens.turn(5);
        Screens.shot(page, "i48-agency-entrust-status.png");
        String shown = Screens.texts(page.findViewById(R.id.trade_list));
        // The status must read as the word 正常 next to the code 205001.
        assertTrue(shown, shown.contains("205001") && shown.contains("正常"));
    }
}

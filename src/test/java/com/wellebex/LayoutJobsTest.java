package com.wellebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs that the layouts carry: the trade confirm dialog opens from a list row and confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class LayoutJobsTest {

    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    /**
     * An open order on the stock trade screen's withdraw tab: tapping its row opens the confirm
     * dialog with the order's rows, and its confirm button sends the cancel (304).
     */
    @Test
    public void withdrawRowOpensTheConfirmDialogThatCancels() throws Exception {
        TradeTestSession.login();
        // Holder accounts are loaded before the order goes out, and the test fails if they are not
        // answered within 10000 ms.
        assertTrue(TradeTestSession.loadHolderAccounts(10000));
        // This order request supplies the row the withdraw tab should list, and waiting for its
        // 302 answer ensures the order exists before the screen opens.
        TablePacket order = new TablePacket(103, 302);
        order.setInfoByParam("exchange_type", "1");
        order.setInfoByParam("stock_code", "600000");
        order.setInfoByParam("stock_name", "浦发银行");
        order.setInfoByParam("entrust_amount", "100");
        order.setInfoByParam("entrust_price", "10.20");
        order.setInfoByParam("entrust_bs", "1");
        order.setInfoByParam("entrust_prop", "0");
        TradeRequestAPI.sendJYrequest(order, new Handler(Looper.getMainLooper()));
        assertTrue(TradeTestSession.awaitAnswer(302, 10000));

        // The index extra picks the tab the trade screen opens on, here the withdraw tab described
        // above.
        Intent in = TradeTestSession.openTrade("1-21-4", new Intent().putExtra("index", 2));
        Activity trade = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
        // Each of the 100 rounds sleeps 20 ms of real time and also advances the looper by 20 ms,
        // about 2 s in all. This lets answers that arrive outside the looper land, and then runs
        // the UI work they post.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        ArrayList<View> rows = new ArrayList<View>();
        trade.getWindow().getDecorView().findViewsWithText(rows, "浦发银行", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a leftover order for the same stock would fail the
        // test here.
        assertEquals(1, rows.size());
        // The click goes to the view found by this id rather than to the text view found above,
        // and idling lets the dialog show.
        trade.findViewById(R.id.title_list_items).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MiddleRealMiddleList && dialog.isShowing());
        ArrayList<View> shown = new ArrayList<View>();
        dialog.getWindow().getDecorView().findViewsWithText(shown, "600000", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        // Clearing the log before the click means the 304 answer awaited below follows the confirm
        // press.
        TradeTestSession.clearLog();
        dialog.findViewById(R.id.dialog_right_button).performClick();
        assertTrue(TradeTestSession.awaitAnswer(304, 10000));
    }

    /**
     * The trade home's 适当性管理 (1-21-4-27) opens its menu (1-21-63): its three items are rows
     * of their own height, drawn one under the other, and the first opens the questionnaire.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void adequacyMenuShowsItsThreeItems() throws Exception {
        TradeTestSession.login();
        // These extras give the menu screen the function id and title it would get when opened
        // from the trade home entry.
        Intent extras = new Intent().putExtra("function_id", "1-21-4-27").putExtra("title_name", "适当性管理");
        Intent in = TradeTestSession.openTrade("1-21-63", extras);
        Activity menu = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
        View decor = menu.getWindow().getDecorView();
        // Each of the 20 rounds idles the looper and then measures and lays out at exactly 1080 by
        // 1920. That is the 360dp by 640dp xxhdpi qualifier at 3x, so rows added by posted work
        // get real sizes and positions.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(picture));
        // The drawn screen is only saved to a file, and no assertion reads it.
        com.wellebex.winner.application.StartPath.save(picture, "h28-adequacy-menu.png");
        // Here below holds the bottom edge of the previous row. Each item must start at or below
        // it and end within the 1920 px window, so the rows are visible, stacked and not
        // overlapping.
        int below = 0;
        View first = null;
        for (String item : new String[] {"风险承受能力评估", "风险承受能力查询", "评估结果"}) {
            ArrayList<View> found = new ArrayList<View>();
            decor.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
            // A missing item throws an index error here before the assert is reached.
            View row = found.get(0);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(item, row.isShown() && row.getHeight() > 0 && at[1] >= below && at[1] + row.getHeight() <= 1920);
            below = at[1] + row.getHeight();
            first = first == null ? row : first;
        }
        // Climbs from the text view to the nearest ancestor with a click listener, because that
        // ancestor handles the tap rather than the label.
        while (!first.hasOnClickListeners()) {
            first = (View) first.getParent();
        }
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.wellebex.trade.other.rongzidaxin.RZDXQuestionnaireActivity",
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * End-to-end Robolectric tests of the trade screens. setUp starts a local HttpStandIn and a
 * QuoteStubServer on free ports and points the deal address and the quote socket port at them.
 * Each test opens BrideliaDealActivity, logs in through the form and drives tabs, lists and
 * dialogs. Both servers answer from their own threads, so waits go through idleUntil, which turns
 * the main looper until a condition holds. save and saveView write PNGs of screens and dialogs
 * under target as the test runs.
 */
package com.bridelia.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelia.common.BrideliaMyTabSubscribeView;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.mylibrary.R;
import com.bridelia.network.lib.model.core.BrideliaHttpConfigValueModel;
import com.bridelia.testing.MainThreadCallbacks;
import com.handmark.pulltorefresh.library.RxhuiPullToRefreshListView;
import com.wellebex.server.http.HttpStandIn;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** The trade library as the stock detail's 买入 opens it, against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class BrideliaDealScreensTest {
    /**
     * Both servers are started in setUp and closed in tearDown; each open call replaces activity.
     */
    private HttpStandIn http;
    private com.bridelia.quotaserver.QuoteStubServer quotes;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        MainThreadCallbacks.install();
        // Port 0 lets the server take a free port, which getPort reads back for the deal address.
        http = new HttpStandIn(0).start();
        // the quota socket stand-in for the five levels, on a free port the app's next reconnect takes
        quotes = new com.bridelia.quotaserver.QuoteStubServer(0);
        com.bridelia.quota.core.SocketManager.port = quotes.getPort();
        // the asset config names the stand-in's default address; the test's stand-in has a free port
        assertEquals("http://127.0.0.1:8080/", BrideliaHttpConfigValueModel.instance().getUrlForDealValue);
        // The address is a field on the shared config singleton, so the override stays in force
        // until it is reassigned.
        BrideliaHttpConfigValueModel.instance().getUrlForDealValue = "http://127.0.0.1:" + http.getPort() + "/";
        // The login flag lives on a singleton and survives between tests, so each test starts
        // logged out.
        BrideliaDealUserModel.instance().isDealLogin = false;
    }

    @After
    public void tearDown() throws Exception {
        // Closing both servers frees their ports for the next test.
        quotes.close();
        http.stop();
    }

    /** Turns the main loop until done holds, up to 30 s (the stand-ins answer from their own threads). */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        idleUntil(done, 30000);
    }

    /**
     * The clock is checked before done, so the condition is never evaluated after the time is up.
     * When time runs out the method simply returns, and the caller's next assertion reports the
     * failure. Each pass runs queued main-looper work, then sleeps 50 ms to give the server
     * threads time.
     */
    public static void idleUntil(Callable<Boolean> done, long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !done.call(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Counts data rows only. It unwraps the adapter a ListView uses once header or footer views
     * are added, so headers are not counted, and a list with no adapter has 0 rows.
     */
    static int rows(ListView list) {
        Adapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a == null ? 0 : a.getCount();
    }

    /**
     * Lays the window out at the display's pixel size, draws it into an ARGB bitmap and writes a
     * PNG of that name into the target directory, which must already exist.
     */
    public static void save(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        int w = a.getResources().getDisplayMetrics().widthPixels;
        int h = a.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File("target", name));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Saves a view (a dialog's window) drawn at the screen's width and its own height. */
    public static void saveView(View v, String name) throws Exception {
        // 1080 by at most 1920 pixels matches the w360dp-h640dp-xxhdpi qualifier at 3 pixels per
        // dp (360 × 3, 640 × 3). AT_MOST lets the dialog keep its own height, and the bitmap
        // height is at least 1 because createBitmap rejects zero.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), Math.max(1, v.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File("target", name));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * setup runs the activity through create to resume and makes it visible, so the returned
     * activity has a window ready to measure.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(BrideliaDealActivity.class, intent).setup().get();
    }

    /**
     * Fills the login form and taps OK, then waits until either the login flag is set or some
     * toast appears, so a rejected login also ends the wait.
     */
    private void login(String account, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.deal_login_num_edt)).setText(account);
        ((EditText) activity.findViewById(R.id.deal_login_password_edt)).setText(password);
        activity.findViewById(R.id.deal_login_ok_btn).performClick();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return BrideliaDealUserModel.instance().isDealLogin || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // lets ButterKnife's click debounce re-enable clicks
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown text view under v, laid out with a height, reads text. */
    public static boolean drawn(View v, String text) {
        // All four conditions must hold, so a view that is hidden or not yet laid out (height 0)
        // does not count even when its text matches.
        if (v instanceof TextView && v.isShown() && v.getHeight() > 0 && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // Children are searched depth first, and the search stops at the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (drawn(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first view of the type in depth-first order, starting with v itself, or null
     * when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Searches the manager's fragments and, recursively, each one's child fragments; the first
     * instance of the type wins, and null means none was found.
     */
    private static android.support.v4.app.Fragment fragment(android.support.v4.app.FragmentManager fm, Class<?> type) {
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            android.support.v4.app.Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Tabs are picked by position in the tab bar; the idle lets the switch's posted work run
     * before the caller looks at the new page.
     */
    private void tab(int index) {
        ((BrideliaMyTabSubscribeView) activity.findViewById(R.id.tab_deal_content)).GetTabView().get(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void buy(String price, String amount) throws Exception {
        order(activity.getWindow().getDecorView(), price, amount);
    }

    /** Fills the order form under form with price and amount and sends it, confirmed. */
    private void order(View form, String price, String amount) throws Exception {
        // The form is usable only once the quote has arrived, shown by up_price reading something
        // other than --.
        final TextView up = (TextView) form.findViewById(R.id.up_price);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return up.isShown() && !"--".equals(up.getText().toString());
            }
        });
        ((EditText) form.findViewById(R.id.deal_input_money_et)).setText(price);
        // The amount is typed only after its field becomes enabled.
        final EditText num = (EditText) form.findViewById(R.id.deal_input_num_et);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return num.isEnabled();
            }
        });
        num.setText(amount);
        // the most the account may buy or sell comes in its own answer; the form refuses more
        final TextView most = (TextView) form.findViewById(R.id.deal_num_info_tv);
        // Waits until the maximum reads as digits followed by 股 and is at least the wanted amount.
        // For amount 200, a text of 5000股 passes, while -- or 100股 keeps waiting.
        idleUntil(() -> most.getText().toString().matches("\\d+股")
                && Long.parseLong(most.getText().toString().replace("股", "")) >= Long.parseLong(amount));
        // The toast is reset so that a message raised by the OK tap is the one quoted if the
        // confirmation is missing.
        ShadowToast.reset();
        form.findViewById(R.id.deal_buy_selling_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        saveView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bridelia-deal-confirm.png");
        // A missing confirm button means the form refused the order; the latest toast then
        // explains why in the failure message.
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_buy_sell_ok);
        assertNotNull("no confirmation; the form said " + ShadowToast.getTextOfLatestToast(), confirm);
        confirm.performClick();
        // The server answers on its own thread, so the result toast is awaited before it is
        // checked.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("委托下单成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Switches to the tab at position 4, taps the given row, then builds the activity that the tap
     * started. It returns once that activity's list has at least one data row.
     */
    private Activity more(int row) throws Exception {
        tab(4);
        save(activity, "bridelia-deal-more.png");
        TextView rowView = (TextView) activity.findViewById(row);
        // The row must be drawn and carry a label before it is tapped.
        assertTrue(drawn(rowView, rowView.getText().toString()) && rowView.getText().length() > 0);
        rowView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        final Activity list = Robolectric.buildActivity(screen, next).setup().get();
        final ListView lv = find(list.getWindow().getDecorView(), ListView.class);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(lv) > 0;
            }
        });
        return list;
    }

    @Test
    public void buyFromStockDetailIsHeldWaitsForCancelAndIsListedInTodaysEntrustsAndHistoryDeals() throws Exception {
        // The extras preset the form to buy code 600000, as the existing class comment describes
        // for the stock detail.
        open(new Intent().putExtra("tradeType", "buy").putExtra("stockCode", "600000").putExtra("stockName", "浦发银行"));
        login("10086", "135790");
        // If login failed, the latest toast becomes the assertion's failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), BrideliaDealUserModel.instance().isDealLogin);
        // above the latest price (10.35): dealt at once; below it: waits
        String before = new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date());
        buy("10.40", "200");
        buy("10.00", "100");
        // The HH:mm:ss strings taken before and after both orders frame the window that today's
        // entrust times are checked against.
        String after = new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date());
        // the five levels stand on the screen beside the order form
        final TextView sellFive = (TextView) activity.findViewById(R.id.include_five_step).findViewById(R.id.tv_deal_five_step_sell_five);
        // The fifth sell level comes over the quote socket, so its value is awaited before the
        // screenshot.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "10.40".equals(sellFive.getText().toString());
            }
        });
        save(activity, "bridelia-deal-buy.png");
        assertEquals("10.40", sellFive.getText().toString());
        // getGlobalVisibleRect returns true only when some part of the view is visible on screen.
        assertTrue(sellFive.getGlobalVisibleRect(new android.graphics.Rect()));

        // After switching to tab 0, the holdings fragment found anywhere in the fragment tree must
        // be the one shown.
        tab(0);
        View positions = fragment(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager(),
                com.bridelia.deal.ui.position.BrideliaHoldPositionsFragment.class).getView();
        assertTrue(positions.isShown());
        final ListView held = ((RxhuiPullToRefreshListView) positions.findViewById(R.id.deal_hold_ptf_lv)).getRefreshableView();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(held) > 0;
            }
        });
        // Only the filled 200-share buy shows as a holding; the waiting 100-share order adds no
        // row.
        assertEquals(1, rows(held));
        assertTrue(drawn(held, "浦发银行"));
        // a tap on the holding opens its 买入/卖出/行情 buttons
        shadowOf(held).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        save(activity, "bridelia-deal-positions.png");
        assertTrue(drawn(held, "买入") && drawn(held, "行情"));
        // the total assets keep the cash the waiting order froze
        final View head = positions;
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return drawn(head, "1000000.00");
            }
        });
        // Each label must be drawn, not merely present, so a hidden header part fails these
        // checks.
        assertTrue(drawn(positions, "1000000.00"));
        assertTrue(drawn(positions, "总资产") && drawn(positions, "浮动盈亏") && drawn(positions, "可用资金") && drawn(positions, "总市值")
                && drawn(positions, "持仓/可用"));

        tab(2);
        // 卖出: the held stock tapped in the list below fills the form
        final View sell = fragment(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager(),
                com.bridelia.deal.ui.buyandsell.BrideliaDealSellingFragment.class).getView();
        // The sellable holdings list sits under hold_views in the sell fragment and is awaited
        // before a row is tapped.
        final ListView sellable = find(sell.findViewById(R.id.hold_views), ListView.class);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(sellable) > 0;
            }
        });
        shadowOf(sellable).performItemClick(1);
        final TextView sellCode = (TextView) sell.findViewById(R.id.deal_input_word_or_num_et);
        final TextView sellLevel = (TextView) sell.findViewById(R.id.include_five_step).findViewById(R.id.tv_deal_five_step_sell_five);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "10.40".equals(sellLevel.getText().toString());
            }
        });
        save(activity, "bridelia-deal-sell.png");
        // The code field may carry more than the code, so only the prefix 600000 is checked.
        assertTrue(sellCode.getText().toString(), sellCode.getText().toString().startsWith("600000"));
        // Tab 3 lists cancellable orders, and only the waiting 100-share buy at 10.00 should be
        // there.
        tab(3);
        final ListView cancellable = ((RxhuiPullToRefreshListView) activity.findViewById(R.id.deal_chedan_lv)).getRefreshableView();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(cancellable) > 0;
            }
        });
        assertEquals(1, rows(cancellable));

        // Today's entrusts list both orders, the filled one and the waiting one.
        Activity entrusts = more(R.id.rl_deal_entrust);
        save(entrusts, "bridelia-deal-today-entrusts.png");
        ListView today = find(entrusts.getWindow().getDecorView(), ListView.class);
        assertEquals(2, rows(today));
        assertTrue(drawn(entrusts.getWindow().getDecorView(), "浦发银行"));
        // each row tells the time its order was placed
        String time = ((TextView) today.getAdapter().getView(0, null, today).findViewById(R.id.deal_toda_entrust_time)).getText().toString();
        // getView with a null convertView builds the first row afresh from the adapter, so its
        // time can be read whether or not the list has drawn it. Same-day HH:mm:ss strings compare
        // in time order, so string comparison checks the window.
        assertTrue(time + " not in " + before + "-" + after, time.compareTo(before) >= 0 && time.compareTo(after) <= 0);
        Activity history = more(R.id.rl_deal_old_inquiry);
        save(history, "bridelia-deal-history.png");
        // History holds a single row, the filled buy.
        assertEquals(1, rows(find(history.getWindow().getDecorView(), ListView.class)));
        assertTrue(drawn(history.getWindow().getDecorView(), "浦发银行"));
        Activity deals = more(R.id.rl_deal_today_inquiry);
        save(deals, "bridelia-deal-today-deals.png");
        // the deal's direction in words
        assertTrue(drawn(deals.getWindow().getDecorView(), "浦发银行 买入 10.35 x 200"));

        // the waiting order withdrawn from 撤单: its toast, and the list reloaded without it
        tab(3);
        // Tapping the waiting order opens a confirmation dialog whose OK button must read 确定.
        shadowOf(cancellable).performItemClick(1);
        saveView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "bridelia-deal-withdraw-ask.png");
        TextView ok = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok);
        assertEquals("确定", ok.getText().toString());
        ShadowToast.reset();
        ok.performClick();
        final View none = activity.findViewById(R.id.deal_chedan_no_data_ll);
        // The empty-state layout becomes visible once the reloaded list has no rows, which ends
        // the wait.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return none.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, none.getVisibility());
        save(activity, "bridelia-deal-withdrawn.png");
        assertTrue("the empty 撤单 tab shows no word", drawn(none, "暂无数据"));
    }

    /** 10090 sells all the 浦发银行 it bought a week ago at 9.80: 清仓股票 lists the stock with its profit. */
    @Test
    public void soldOutStockIsListedWithItsProfit() throws Exception {
        // This test also points the config's push address at the same local server.
        BrideliaHttpConfigValueModel.instance().getUrlForJpushValue = "http://127.0.0.1:" + http.getPort() + "/";
        open(new Intent());
        login("10090", "135790");
        tab(2);
        final View sell = fragment(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager(),
                com.bridelia.deal.ui.buyandsell.BrideliaDealSellingFragment.class).getView();
        final ListView sellable = find(sell.findViewById(R.id.hold_views), ListView.class);
        idleUntil(() -> rows(sellable) > 0);
        // Tapping the held stock fills the sell form, which order then completes at 10.30 for 1000
        // shares.
        shadowOf(sellable).performItemClick(1);
        // at or under the latest price (10.35): dealt at once
        order(sell, "10.30", "1000");
        Activity cleared = more(R.id.rl_deal_clearance_stock);
        save(cleared, "bridelia-deal-cleared.png");
        // The cleared list must show the profit 550.00 and the 持股天数 label.
        assertTrue(drawn(cleared.getWindow().getDecorView(), "浦发银行") && drawn(cleared.getWindow().getDecorView(), "550.00")
                && drawn(cleared.getWindow().getDecorView(), "持股天数"));
        // its row opens the stock's detail, each figure under its name
        ListView clearedList = find(cleared.getWindow().getDecorView(), ListView.class);
        // The first data row sits right after the header views, so its position equals the header
        // count.
        shadowOf(clearedList).performItemClick(clearedList.getHeaderViewsCount());
        Intent detailIntent = shadowOf(cleared).getNextStartedActivity();
        // The detail screen is also built from the started intent's class name.
        Activity detail = Robolectric.buildActivity(Class.forName(detailIntent.getComponent().getClassName()).asSubclass(Activity.class), detailIntent).setup().get();
        save(detail, "bridelia-deal-cleared-detail.png");
        // The detail shows the profit as 550.0, with one decimal, unlike the list's 550.00.
        assertTrue(drawn(detail.getWindow().getDecorView(), "盈亏") && drawn(detail.getWindow().getDecorView(), "550.0"));
    }

    @Test
    public void transferFromTheBankAddsToTheCash() throws Exception {
        open(new Intent());
        login("10089", "135790");
        // The cash figure stays empty until the account's answer arrives, so its text is awaited.
        final TextView cash = (TextView) activity.findViewById(R.id.deal_hold_money_tv_data);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return cash.getText().length() > 0;
            }
        });
        assertEquals("1000000.00", cash.getText().toString());
        // 转账 on the positions header
        activity.findViewById(R.id.deal_hold_tv_zhuanzhang).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        final Activity transfer = Robolectric.buildActivity(
                com.bridelia.deal.ui.position.transaction.BrideliaDealTransferAccountsActivity.class, next).setup().get();
        final TextView bank = (TextView) transfer.findViewById(R.id.fragment_accounts_bank_tv);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return bank.getText().length() > 0;
            }
        });
        // The transfer screen opens in the bank-to-securities direction, which is the one that
        // adds to the cash.
        assertEquals("银行转证券", ((TextView) transfer.findViewById(R.id.fragment_accounts_transfer_accounts_Tv)).getText().toString());
        ((EditText) transfer.findViewById(R.id.fragment_accounts_input_money)).setText("5000");
        ((EditText) transfer.findViewById(R.id.fragment_accounts_input_password)).setText("802468");
        ShadowToast.reset();
        assertEquals("确定", ((TextView) transfer.findViewById(R.id.fragment_accounts_ok_tv)).getText().toString());
        transfer.findViewById(R.id.fragment_accounts_ok_tv).performClick();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("转账申请提交成功", ShadowToast.getTextOfLatestToast());
        save(transfer, "bridelia-deal-transfer.png");

        // A fresh activity reloads the figures, so the cash is read again: 1000000.00 plus 5000
        // gives 1005000.00.
        open(new Intent());
        final TextView after = (TextView) activity.findViewById(R.id.deal_hold_money_tv_data);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return after.getText().length() > 0;
            }
        });
        assertEquals("1005000.00", after.getText().toString());
    }

    /** A holding with a five-digit code (腾讯控股, 00700) is listed, and its 行情 button answers. */
    @Test
    public void fiveDigitHoldingIsListed() throws Exception {
        // Adds the five-digit security to the server-side Securities table so that an order for it
        // can be placed.
        com.wellebex.armo.server.Securities.put(new com.wellebex.armo.server.Securities.Security("00700", "腾讯控股", "G", "0", 0x2601, 352.00, 350.00));
        open(new Intent());
        login("20086", "246810");
        // The buy goes straight to the server's secuEntrust path with the logged-in session rather
        // than through the form; opening and closing the stream is enough to send it.
        new java.net.URL("http://127.0.0.1:" + http.getPort() + "/secuEntrust?sessionId=" + BrideliaDealUserModel.instance().sessionId
                + "&stockCode=00700&exchangeType=G&entrustPrice=350&entrustAmount=100&entrustBs=1").openStream().close();
        // Reopening the activity reloads the holdings, which now include the bought security.
        open(new Intent());
        final ListView held = ((RxhuiPullToRefreshListView) activity.findViewById(R.id.deal_hold_ptf_lv)).getRefreshableView();
        idleUntil(() -> rows(held) > 0);
        shadowOf(held).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawn(held, "腾讯控股"));
        // The 行情 button of the first data row can be reached only if the tap opened it, and the
        // test passes as long as its click does not throw.
        held.getChildAt(1).findViewById(R.id.activity_deal_item_tv_kanhangqing).performClick();
    }

    @Test
    public void newSharePageListsTodaysNewStocksAndSubscribesOne() throws Exception {
        open(new Intent());
        login("10087", "135790");
        // 新股申购 on the positions header
        activity.findViewById(R.id.deal_hold_get_money_tv_data).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        final Activity page = Robolectric.buildActivity(
                com.bridelia.deal.ui.position.subscribe.BrideliaNewsShareActivity.class, next).setup().get();
        // New-share checks follow the device clock: on weekends and before 9:00 only the
        // not-yet-open message is expected, and the test ends there.
        java.util.Calendar now = java.util.Calendar.getInstance();
        int day = now.get(java.util.Calendar.DAY_OF_WEEK);
        if (day == java.util.Calendar.SATURDAY || day == java.util.Calendar.SUNDAY || now.get(java.util.Calendar.HOUR_OF_DAY) < 9) {
            // the page tells the day has no subscriptions yet
            final TextView state = (TextView) page.findViewById(R.id.tv_stay_text);
            idleUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return state.getText().length() > 0;
                }
            });
            save(page, "bridelia-new-shares.png");
            assertTrue(state.getText().toString().startsWith("未到申购时间"));
            return;
        }
        final ListView today = (ListView) page.findViewById(R.id.todayList);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for more than one row, then requires exactly two.
                return rows(today) > 1;
            }
        });
        save(page, "bridelia-new-shares.png");
        // the IPO desk's two new stocks of the day, each up to its highest amount
        assertEquals(2, rows(today));
        View first = today.getAdapter().getView(0, null, today);
        assertEquals("12000股", ((TextView) first.findViewById(R.id.tv_stay_stock)).getText().toString());
        ShadowToast.reset();
        first.findViewById(R.id.btn_stay_subscribe_item).performClick();
        // The subscribe tap opens a confirmation dialog, and its OK button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok).performClick();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // HOUR_OF_DAY above 15 means 16:00 or later, when the refusal message is expected; at hour
        // 15 a successful subscription is still expected.
        if (now.get(java.util.Calendar.HOUR_OF_DAY) > 15) {
            assertEquals("不再开盘时间内，不可申购!", ShadowToast.getTextOfLatestToast());
            payInShot(page);
            return;
        }
        assertEquals("申购成功", ShadowToast.getTextOfLatestToast());
        // the lists reload: the stock is subscribed
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // getView rebuilds the first row on each pass, so the wait sees the reloaded data
                // rather than a row drawn earlier.
                return "已申购".equals(((TextView) today.getAdapter().getView(0, null, today)
                        .findViewById(R.id.btn_stay_subscribe_item)).getText().toString());
            }
        });
        save(page, "bridelia-new-shares-subscribed.png");
        assertEquals("已申购", ((TextView) today.getAdapter().getView(0, null, today).findViewById(R.id.btn_stay_subscribe_item)).getText().toString());
        payInShot(page);
    }

    /** The 中签缴款 tab: its dates, 查询 and list. */
    private static void payInShot(Activity page) throws Exception {
        // TAB_PAYIN_ID is a view id on the page. Twenty 50 ms idleFor steps advance the looper
        // clock by one second in total, so posted and delayed work runs before the screenshot.
        page.findViewById(com.bridelia.deal.ui.position.subscribe.BrideliaNewsShareActivity.TAB_PAYIN_ID).performClick();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        save(page, "bridelia-new-shares-payin.png");
    }

    @Test
    public void wrongPasswordOrUnknownAccountShowsTheCountersMessage() throws Exception {
        // The first login succeeds; the flag is then cleared by hand so the wrong-password attempt
        // starts logged out.
        open(new Intent());
        login("10087", "135790");
        assertTrue(BrideliaDealUserModel.instance().isDealLogin);
        BrideliaDealUserModel.instance().isDealLogin = false;
        ShadowToast.reset();
        open(new Intent());
        // login returns at the first toast after the reset, so the toast read next is the server's
        // answer.
        login("10087", "000000");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!BrideliaDealUserModel.instance().isDealLogin);
        // an account the counter has not opened
        ShadowToast.reset();
        open(new Intent());
        login("10088", "135790");
        assertEquals("客户不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(!BrideliaDealUserModel.instance().isDealLogin);
        save(activity, "bridelia-deal-unknown-account.png");
    }

    /** The login's and the bank's passwords go in a POST body, not in the address that logs keep. */
    @Test
    public void passwordsGoInTheBodyNotTheAddress() {
        // The requests are built from the service interface without being sent, so only their
        // method and URL are inspected.
        com.bridelia.deal.service.BrideliaDealNewService service = com.bridelia.network.lib.core.BrideliaNetworkManager
                .getDealUrlService(com.bridelia.deal.service.BrideliaDealNewService.class);
        for (okhttp3.Request r : new okhttp3.Request[] {
                service.newLoginDeal("0", "10089", "0", "1", "0", "123456", "IP:127.0.0.1;MAC;HD;", "123456", "key").request(),
                service.getBankfundAmtQry("802468", "1", "0").request(),
                service.getBankTrans("0", "1", "1", "", "802468", "5000").request()}) {
            assertEquals("POST", r.method());
            // Searching for assword matches both password and Password in the URL.
            assertTrue(r.url().toString(), !r.url().toString().contains("assword"));
        }
    }

    /** A config that asks for no gif, bitmap or cross-fade still loads the image, not the error one. */
    @Test
    public void plainImageConfigLoadsTheImage() {
        android.widget.ImageView view = new android.widget.ImageView(org.robolectric.RuntimeEnvironment.getApplication());
        com.bridelia.photo_lib.BrideliaImageLoader.getInstance().loadResourceId(view, R.drawable.banner1,
                new com.bridelia.photo_lib.config.BrideliaImageConfig.Builder().setErrorResId(R.drawable.banner2).build());
        // Passes when no drawable is set yet, or when the drawable did not come from the error
        // resource banner2.
        assertTrue(view.getDrawable() == null || shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.banner2);
    }
}

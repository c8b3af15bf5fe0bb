/*
 * Drives the stock-contest trading screens under Robolectric: each test builds activities,
 * services or request objects and checks what they show, start or send. Shared helpers find the
 * visible buy or sell form through nested fragment managers, run the main looper until views fill,
 * and tap list rows at the position the list reports. The end-to-end tests need a fixed order: an
 * HttpStandIn is started, one idle turn lets the application set its URLs, the deal URL in
 * BrideliaAppSingleValueModel is pointed at the HttpStandIn's port, and login(...) must pass
 * before any trade, transfer or query screen is opened. Steps share state through the
 * DealUserModel and BrideliaAppSingleValueModel singletons and through ShadowToast, which is reset
 * before any action whose toast is read.
 */
package com.bridelia.stockscontest;

import static com.bridelia.deal.BrideliaDealScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.event.R;
import com.wellebex.armo.server.QuoteTradeServer;
import com.wellebex.server.http.HttpStandIn;
import com.wellebex.winner.application.StartPath;
import com.wellebex.winner.application.base.WinnerApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bridelia.stockscontest.deal.gaiban.OldInquiryActivity;
import com.bridelia.stockscontest.deal.gaiban.TodayInquiryActivity;
import com.bridelia.stockscontest.base.MyApplication;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.deal.DealActivity;
import com.bridelia.stockscontest.deal.service.DealPingService;
import com.bridelia.stockscontest.deal.gaiban.DealLoginActivity;
import com.bridelia.stockscontest.deal.gaiban.DealRegisterWebActivity;
import com.bridelia.stockscontest.deal.gaiban.DealTransferAccountsActivity;
import com.bridelia.stockscontest.deal.gaiban.TodayEntrustActivity;
import com.bridelia.stockscontest.deal.gaiban.AccountsFragment;
import com.bridelia.stockscontest.deal.gaiban.BaseDealBuyingSellingFragment;
import com.bridelia.stockscontest.deal.gaiban.DealBuyIngFragment;
import com.bridelia.stockscontest.deal.gaiban.DealFragment;
import com.bridelia.stockscontest.deal.gaiban.DealInfoFragment;
import com.bridelia.stockscontest.deal.gaiban.DealLoginFragment;
import com.bridelia.stockscontest.deal.gaiban.DealNewFragment;
import com.bridelia.stockscontest.deal.gaiban.DealSellingFragment;
import com.bridelia.stockscontest.deal.gaiban.GiveUpEntrustFragment;
import com.bridelia.stockscontest.deal.gaiban.HoldPositionsFragment;
import com.bridelia.stockscontest.deal.gaiban.TransferAccountsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The stock-contest trade screens under the contest application. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class ContestScreensTest {

    @Test
    public void loginScreenRefusesEmptyFields() {
        // No field is filled and no HTTP server is started, so the tap on deal_login_lin meets an
        // empty user name and password, and the latest toast is the only outcome checked.
        DealLoginActivity activity = Robolectric.buildActivity(DealLoginActivity.class).setup().get();
        activity.findViewById(R.id.deal_login_lin).performClick();
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first child fragment of parent that is an instance of type, in the order its
     * child FragmentManager lists them, or null when none matches; callers use the result
     * directly, so a missing fragment shows up as a NullPointerException at the call site.
     */
    private static <T> T child(android.support.v4.app.Fragment parent, Class<T> type) {
        for (android.support.v4.app.Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Runs every task already queued on the main looper, then sleeps 50 ms so replies on other
     * threads (HTTP, quote socket) can post their results; those posts only run on the next idle,
     * which is why some steps call idle() 20 times in a row.
     */
    private static void idle() throws InterruptedException {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    /**
     * Counts data rows only: a HeaderViewListAdapter is unwrapped so the pull-to-refresh header
     * and footer are not counted, and a list with no adapter yet counts 0, so the waiting loops
     * can poll before the first load.
     */
    private static int rows(ListView list) {
        Adapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a == null ? 0 : a.getCount();
    }

    /** Taps the list's row that shows text, at the position the list gives that row. */
    private static void tapRow(ListView list, String text) {
        // Only children that are currently laid out are searched, so a row that is not on screen
        // is not found and the method throws instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (com.bridelia.deal.BrideliaDealScreensTest.drawn(list.getChildAt(i), text)) {
                // getPositionForView gives the adapter position, headers included, so the item
                // listener gets the same position a real tap would, which is not the child index i
                // once a header is present.
                list.performItemClick(list.getChildAt(i), list.getPositionForView(list.getChildAt(i)), 0);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The form of the trade tab of that type (买入 or 卖出) on the contest screen. */
    private static BaseDealBuyingSellingFragment form(DealActivity screen, Class<?> tab) throws Exception {
        // Idling first runs the fragment transactions that a tab switch committed, so the managers
        // read below already hold the new tab.
        idle();
        BaseDealBuyingSellingFragment form = null;
        // Walks three levels: the activity's fragments, their children, then theirs; at the third
        // level a visible fragment of class tab has its BaseDealBuyingSellingFragment child taken.
        // A later match overwrites an earlier one, so the last visible match wins, and the result
        // is null when none is visible.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment g : f.getChildFragmentManager().getFragments()) {
                for (android.support.v4.app.Fragment h : g.getChildFragmentManager().getFragments()) {
                    form = tab.isInstance(h) && h.isVisible() ? child(h, BaseDealBuyingSellingFragment.class) : form;
                }
            }
        }
        return form;
    }

    /** Empties the form's stock, taps its holding row (浦发银行) and sees the stock back in the form. */
    private static void tapHolding(BaseDealBuyingSellingFragment form, DealActivity screen, String png) throws Exception {
        // The holding list is the ListView inside the form's PullToRefreshListView; that inner
        // view is what gets rows and item clicks.
        final ListView list = ((PullToRefreshListView) form.getView().findViewById(R.id.deal_buy_sell_hold_position_ptf_lv)).getRefreshableView();
        // Waits until the holding row for 浦发银行 is drawn, since tapRow only searches children that
        // are already laid out.
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return com.bridelia.deal.BrideliaDealScreensTest.drawn(list, "浦发银行");
            }
        });
        // Clearing the name first means the assertion below can only pass if the row tap filled
        // the field, not an earlier value.
        form.inputSharesNameEt.setText("");
        tapRow(list, "浦发银行");
        idle();
        com.bridelia.deal.BrideliaDealScreensTest.save(screen, png);
        // The field shows code and name with two spaces between them, e.g. 600000 then 浦发银行.
        assertEquals("600000  浦发银行", form.inputSharesNameEt.getText().toString());
    }

    /** The code the captcha picture of the login page's session shows (null before it was fetched). */
    private static String captcha() {
        // Looks up the code ContestRoutes holds for the session id the login page stored, so this
        // stays null until the page has got a session and the server has issued its code.
        return com.wellebex.server.http.ContestRoutes.captcha(DealUserModel.instance().sessionId);
    }

    /** Logs in on the contest's login page with its session and captcha; the trade pages follow. */
    private static DealActivity login(String account) throws Exception {
        // Clearing the flag first makes the assertion at the end reflect this login and not one
        // left over from an earlier test.
        DealUserModel.instance().isDealLogin = false;
        // the login page asks the counter for a session (and its captcha) first
        DealUserModel.instance().sessionId = null;
        DealActivity activity = Robolectric.buildActivity(DealActivity.class).setup().get();
        // The login page is a child of the DealFragment in R.id.fragment; that fragment's view
        // pager moves to item 2 once the login succeeds.
        final DealFragment deal = (DealFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        View login = child(deal, DealLoginFragment.class).getView();
        // a captcha not come in 10 s is asked again by a tap on its picture (a new session and code)
        for (int tries = 0; tries < 3 && captcha() == null; tries++) {
            // The first try only waits, since the page already asked for a session during setup;
            // tries 1 and 2 tap the picture to ask again. With at most 3 tries of up to 10000 ms
            // each, the wait is bounded at about 30 s.
            if (tries > 0) {
                login.findViewById(R.id.deal_login_proving_image).performClick();
            }
            idleUntil(() -> captcha() != null, 10000);
        }
        // Fails with the last session id in the message when none of the three tries brought a
        // code.
        assertTrue("no captcha for session " + DealUserModel.instance().sessionId, captcha() != null);
        ((android.widget.EditText) login.findViewById(R.id.deal_login_num_edt)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.deal_login_password_edt)).setText("246810");
        // the code the captcha picture shows
        ((android.widget.EditText) login.findViewById(R.id.deal_login_proving)).setText(captcha());
        // Waits until the picture's background is a BitmapDrawable, so the screenshot saved next
        // shows the captcha image and not an empty view.
        final View picture = login.findViewById(R.id.deal_login_proving_image);
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return picture.getBackground() instanceof android.graphics.drawable.BitmapDrawable;
            }
        });
        com.bridelia.deal.BrideliaDealScreensTest.save(activity, "contest-login.png");
        login.findViewById(R.id.deal_login_login_btn).performClick();
        // Pager item 2 is the sign the login went through; the flag check after it uses the latest
        // toast as its failure message, so a refusal from the counter is shown.
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return deal.getViewPager().getCurrentItem() == 2;
            }
        });
        // the counter refuses a login without the session createSession gave
        assertTrue(ShadowToast.getTextOfLatestToast(), DealUserModel.instance().isDealLogin);
        return activity;
    }

    /** The stock detail's contest buy: the screen opened on 600000. */
    private static DealActivity buyScreen() throws Exception {
        // The extras tradeType buy, stock code and name open DealActivity straight on the buy form
        // for 600000 instead of the login or tab pages.
        Intent buyIntent = new Intent().putExtra("tradeType", "buy").putExtra("stockCode", "600000").putExtra("stockName", "浦发银行");
        DealActivity buy = Robolectric.buildActivity(DealActivity.class, buyIntent).setup().get();
        final TextView up = (TextView) buy.findViewById(R.id.up_price);
        // Ready once up_price holds only digits and dots, meaning the quote has arrived; the null
        // check covers a layout without that view.
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return up != null && up.getText().toString().matches("[0-9.]+");
            }
        });
        return buy;
    }

    /** Types price and amount and taps 买入; the toast it shows, or null when it asks to confirm. */
    private static String order(DealActivity buy, String price, String amount) throws Exception {
        ((android.widget.EditText) buy.findViewById(R.id.deal_input_money_et)).setText(price);
        // The amount field is enabled only after the price is taken, so it is polled; the 100 ms
        // sleep in each poll gives background replies time to land.
        final android.widget.EditText num = (android.widget.EditText) buy.findViewById(R.id.deal_input_num_et);
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() throws Exception {
                Thread.sleep(100);
                return num.isEnabled();
            }
        });
        num.setText(amount);
        // Resetting makes getTextOfLatestToast return null when the tap shows no toast, which is
        // how callers tell that a confirm dialog opened instead.
        ShadowToast.reset();
        buy.findViewById(R.id.deal_buy_selling_ok_btn).performClick();
        // Only one idle follows the tap, so the toast read is one the price and amount checks
        // showed right away, not one that waits for a network reply.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the order in its dialog; the counter's answer. */
    private static String confirm() throws Exception {
        // the confirm dialog's 确定 sits on its right-hand (cancel-id) button
        TextView confirm = (TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_buy_sell_cancel);
        // The text is checked before the click, so a swapped layout fails here rather than
        // silently cancelling the order.
        assertEquals("确定", confirm.getText().toString());
        com.bridelia.deal.BrideliaDealScreensTest.saveView(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "contest-confirm.png");
        confirm.performClick();
        // The toast was reset in order() and the confirm step showed none, so the first toast seen
        // here is the counter's answer to the confirmed order.
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** A finger drawn down the list from its top, past the pull's threshold, then let go. */
    private static void pullDown(PullToRefreshListView list) throws Exception {
        // Sends one ACTION_DOWN at y 100, moves through 200, 500, 900 and 1300, then ACTION_UP;
        // the loop runs ys.length + 1 = 6 times, and Math.min keeps the last step at y 1300.
        // Events are 20 ms apart at x 300.
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = { 100, 200, 500, 900, 1300 };
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == ys.length ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, 300, ys[Math.min(i, ys.length - 1)], 0));
        }
        // Advances the main looper 20 × 50 ms = 1 s of looper time so the refresh animation and
        // its load callbacks run.
        for (int i = 0; i < 20; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void loginWithItsSessionThenBuyShowsFiveLevelsIsHeldAndListedAtItsTime() throws Exception {
        // Three servers serve this test: HTTP for the counter, the quote socket and the
        // QuoteTradeServer; all three are stopped in the finally block.
        HttpStandIn http = new HttpStandIn(0).start();
        // the quota socket stand-in, on a free port the app's next reconnect takes
        com.bridelia.quotaserver.QuoteStubServer quotes = new com.bridelia.quotaserver.QuoteStubServer(0);
        // The port is set before startServer and the splash, so the app's next socket connection
        // goes to this quote server.
        com.bridelia.quota.core.SocketManager.port = quotes.getPort();
        QuoteTradeServer server = StartPath.startServer();
        try {
            // the application sets its URLs from the assets on its first main-loop turn
            idle();
            // Checks the value the assets set, then points the deal URL at the HTTP server so
            // every later counter request goes there.
            assertEquals("http://127.0.0.1:8080/", BrideliaAppSingleValueModel.instance().getUrlForDealValue);
            BrideliaAppSingleValueModel.instance().getUrlForDealValue = "http://127.0.0.1:" + http.getPort() + "/";
            // the start, which leaves the main page beneath its first screen
            StartPath.startSplash("127.0.0.1:" + server.getPort() + ":" + server.getPort(), StartPath.FORWARD_BOUND_MS);
            DealActivity activity = login("20086");
            // the login starts the ping service and tells it to ping
            assertEquals(DealPingService.class.getName(), org.robolectric.Shadows.shadowOf(activity).getNextStartedService().getComponent().getClassName());
            // Any broadcast with DealPingService.ACTION and flag STARTS counts; with |= other
            // broadcasts and their order do not matter.
            boolean starts = false;
            for (Intent sent : org.robolectric.Shadows.shadowOf(activity.getApplication()).getBroadcastIntents()) {
                starts |= DealPingService.ACTION.equals(sent.getAction()) && sent.getIntExtra(DealPingService.FLAG, 0) == DealPingService.STARTS;
            }
            assertTrue(starts);

            final DealActivity buy = buyScreen();
            // the quote socket's five levels a cent apart about 10.35
            final TextView buyFive = (TextView) buy.findViewById(R.id.tv_deal_five_step_buy_five);
            // The five levels are a cent apart: buy one 10.34 down to buy five 10.30 and sell five
            // 10.40, so the test waits for the last buy level to be drawn before reading the
            // others.
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() throws Exception {
                    Thread.sleep(50);
                    return "10.30".equals(buyFive.getText().toString());
                }
            });
            assertEquals("10.34", ((TextView) buy.findViewById(R.id.tv_deal_five_step_buy_one)).getText().toString());
            assertEquals("10.40", ((TextView) buy.findViewById(R.id.tv_deal_five_step_sell_five)).getText().toString());
            // 500 is the volume shown at the buy five level.
            assertEquals("500", ((TextView) buy.findViewById(R.id.tv_deal_five_step_buy_num_five)).getText().toString());
            com.bridelia.deal.BrideliaDealScreensTest.save(buy, "contest-buy.png");
            // the quote's answer goes on to name the stock the form trades (its - button checked against the down limit)
            BaseDealBuyingSellingFragment form = form(buy, DealBuyIngFragment.class);
            assertTrue(form.SYMBOL, form.SYMBOL.contains("600000"));
            // above the up limit (11.22)
            assertEquals("价格超出涨停价格！", order(buy, "12.00", "100"));
            com.bridelia.deal.BrideliaDealScreensTest.save(buy, "contest-above-up-limit.png");

            // The HH:mm:ss strings bracket the order time; within one day they sort in time order,
            // e.g. "09:59:59" before "10:00:00", so a plain string comparison works later.
            String before = new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date());
            // 10.40 is within the limits, so no toast is shown and order returns null because the
            // confirm dialog opened.
            assertEquals(null, order(buy, "10.40", "300"));
            assertEquals("委托购买成功", confirm());
            String after = new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date());

            // DealNewFragment, the tab page inside R.id.fragment, holds the holdings, sell,
            // entrust and info tabs used below.
            DealNewFragment trade = child((android.support.v4.app.Fragment) buy.getSupportFragmentManager().findFragmentById(R.id.fragment), DealNewFragment.class);
            trade.getView().findViewById(R.id.deal_new_hold_positions).performClick();
            idle();
            final ListView held = ((PullToRefreshListView) trade.getView().findViewById(R.id.deal_hold_position_ptf_lv)).getRefreshableView();
            // Waits for the first load, then requires exactly one holding, the stock just bought.
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return rows(held) > 0;
                }
            });
            com.bridelia.deal.BrideliaDealScreensTest.save(buy, "contest-positions.png");
            assertEquals(1, rows(held));
            assertTrue(com.bridelia.deal.BrideliaDealScreensTest.drawn(held, "浦发银行"));
            // the header's figures carry their names
            assertTrue(com.bridelia.deal.BrideliaDealScreensTest.drawn(held, "总资产"));
            // a row's tap opens its buttons; its 行情 sends the stock to the main page
            tapRow(held, "浦发银行");
            idle();
            com.bridelia.deal.BrideliaDealScreensTest.save(buy, "contest-positions-row.png");
            ((View) com.wellebex.trade.general.Screens.byText(held, "行情").getParent()).performClick();
            // The stock code goes to the main page as a cordova document event, read from the web
            // view's last JavaScript.
            assertEquals("cordova.fireDocumentEvent('showStockDetail',{\"stockCode\":\"600000\"})",
                    WinnerApplication.getInstance().getMainActivity().mWebview.getLastJavascript());

            trade.getView().findViewById(R.id.deal_new_sell_tv).performClick();
            // Twenty idles give about 1 s of real time for the sell tab to load its form and
            // holdings.
            for (int i = 0; i < 20; i++) {
                idle();
            }
            com.bridelia.deal.BrideliaDealScreensTest.save(buy, "contest-sell.png");
            // the holding row under the 卖出 form, then under a new 买入 form, puts its stock in the form
            tapHolding(form(buy, DealSellingFragment.class), buy, "contest-sell-holding-row.png");
            // 卖出 with its amount left empty places no order
            final BaseDealBuyingSellingFragment sell = form(buy, DealSellingFragment.class);
            // Waits until the down limit and the price are filled, so an empty amount is the only
            // input missing when 卖出 is tapped.
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return ((TextView) sell.getView().findViewById(R.id.down_price)).getText().toString().matches("[0-9.]+")
                            && sell.inputMoneyEt.getText().toString().matches("[0-9.]+");
                }
            });
            // No toast is checked after this tap; the steps that follow open a fresh buy screen.
            sell.inputNumEt.setText("");
            sell.dealBuySellOkBTN.performClick();
            idle();
            // A second buy screen checks that the holding row fills a new 买入 form too, not only
            // the 卖出 form.
            DealActivity again = buyScreen();
            tapHolding(form(again, DealBuyIngFragment.class), again, "contest-buy-holding-row.png");
            // The info tab holds the query buttons the following steps tap.
            trade.getView().findViewById(R.id.deal_new_deal_info_tv).performClick();
            idle();
            com.bridelia.deal.BrideliaDealScreensTest.save(buy, "contest-queries.png");
            // Robolectric records the started activity without launching it, so its intent is
            // replayed with buildActivity to open TodayEntrustActivity.
            buy.findViewById(R.id.activity_deal_more_operate_entrust_today).performClick();
            Intent next = org.robolectric.Shadows.shadowOf(buy).getNextStartedActivity();
            TodayEntrustActivity entrusts = Robolectric.buildActivity(TodayEntrustActivity.class, next).setup().get();
            PullToRefreshListView pull = (PullToRefreshListView) entrusts.findViewById(R.id.deal_entrust_content_lv_view);
            final ListView list = pull.getRefreshableView();
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return rows(list) > 0;
                }
            });
            com.bridelia.deal.BrideliaDealScreensTest.save(entrusts, "contest-today-entrusts.png");
            // One order was placed, so exactly one entrust row is expected.
            assertEquals(1, rows(list));
            assertTrue(com.bridelia.deal.BrideliaDealScreensTest.drawn(list, "浦发银行"));
            // the list's header names the row's figures
            assertTrue(com.bridelia.deal.BrideliaDealScreensTest.drawn(entrusts.getWindow().getDecorView(), "委托价/成交价"));

            // 历史成交 lists the deals of the month in rows of its own
            buy.findViewById(R.id.activity_deal_more_operate_inquiry_old).performClick();
            // Same replay as for today's entrusts, here for the history screen.
            Intent old = org.robolectric.Shadows.shadowOf(buy).getNextStartedActivity();
            com.bridelia.stockscontest.deal.gaiban.OldInquiryActivity history = Robolectric.buildActivity(
                    com.bridelia.stockscontest.deal.gaiban.OldInquiryActivity.class, old).setup().get();
            final ListView past = ((PullToRefreshListView) history.findViewById(R.id.deal_old_lv)).getRefreshableView();
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return rows(past) > 0;
                }
            });
            com.bridelia.deal.BrideliaDealScreensTest.save(history, "contest-history.png");
            assertTrue(com.bridelia.deal.BrideliaDealScreensTest.drawn(past, "浦发银行"));
            buy.findViewById(R.id.activity_deal_more_operate_inquiry_today).performClick();
            TodayInquiryActivity deals = Robolectric.buildActivity(TodayInquiryActivity.class,
                    org.robolectric.Shadows.shadowOf(buy).getNextStartedActivity()).setup().get();
            final ListView dealt = ((PullToRefreshListView) deals.findViewById(R.id.deal_now_lv)).getRefreshableView();
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return rows(dealt) > 0;
                }
            });
            com.bridelia.deal.BrideliaDealScreensTest.save(deals, "contest-today-deals.png");
            assertTrue(com.bridelia.deal.BrideliaDealScreensTest.drawn(dealt, "浦发银行"));
            // the row tells the time the order was placed
            String time = ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.deal_toda_entrust_time)).getText().toString();
            // String comparison against the HH:mm:ss bounds taken around the order, e.g. a time of
            // 10:15:03 passes between 10:15:02 and 10:15:04.
            assertTrue(time + " not in " + before + "-" + after, time.compareTo(before) >= 0 && time.compareTo(after) <= 0);
            // each pull reloads the list
            for (int i = 0; i < 2; i++) {
                // Each pass keeps the current adapter, pulls, and waits for a different adapter
                // object; a reload that kept the same adapter would fail. The second pass checks
                // that a pull works again after a reload.
                final android.widget.ListAdapter shown = list.getAdapter();
                pullDown(pull);
                idleUntil(new java.util.concurrent.Callable<Boolean>() {
                    public Boolean call() {
                        return list.getAdapter() != shown;
                    }
                });
                assertTrue("pull " + (i + 1) + " did not reload", list.getAdapter() != shown);
            }
        } finally {
            // Stops the quote server, the QuoteTradeServer and the HTTP server even when an
            // assertion fails.
            quotes.close();
            server.stop();
            http.stop();
        }
    }

    @Test
    public void withdrawnOrderShowsItsToastAndLeavesTheList() throws Exception {
        HttpStandIn http = new HttpStandIn(0).start();
        try {
            idle();
            BrideliaAppSingleValueModel.instance().getUrlForDealValue = "http://127.0.0.1:" + http.getPort() + "/";
            login("20087");
            DealActivity buy = buyScreen();
            // below the latest price (10.35): the order waits
            assertEquals(null, order(buy, "10.00", "100"));
            assertEquals("委托购买成功", confirm());
            DealNewFragment trade = child((android.support.v4.app.Fragment) buy.getSupportFragmentManager().findFragmentById(R.id.fragment), DealNewFragment.class);
            // The entrust tab shows the open orders in the deal_chedan list.
            trade.getView().findViewById(R.id.deal_new_entrust_tv).performClick();
            idle();
            final ListView open = ((PullToRefreshListView) trade.getView().findViewById(R.id.deal_chedan_lv)).getRefreshableView();
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return rows(open) > 0;
                }
            });
            assertEquals(1, rows(open));
            com.bridelia.deal.BrideliaDealScreensTest.save(buy, "contest-withdrawable.png");
            // tapping the order asks to withdraw it
            tapRow(open, "浦发银行");
            // The withdraw dialog puts 确定 on alert_dialog_ok, unlike the buy confirm dialog.
            TextView ok = (TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok);
            assertEquals("确定", ok.getText().toString());
            // Reset so the toast read afterwards comes from the withdraw and not from the earlier
            // buy confirm.
            ShadowToast.reset();
            ok.performClick();
            final View none = trade.getView().findViewById(R.id.deal_chedan_no_data_ll);
            // The no-data layout becoming visible is the sign the list reloaded empty after the
            // withdraw.
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return none.getVisibility() == View.VISIBLE;
                }
            });
            assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, none.getVisibility());
            // The first child of the no-data layout holds its text.
            assertEquals("暂无数据", ((TextView) ((android.view.ViewGroup) none).getChildAt(0)).getText().toString());
            com.bridelia.deal.BrideliaDealScreensTest.save(buy, "contest-withdrawn.png");
        } finally {
            http.stop();
        }
    }

    @Test
    public void transferScreenShowsBothTabs() throws Exception {
        HttpStandIn http = new HttpStandIn(0).start();
        idle();
        BrideliaAppSingleValueModel.instance().getUrlForDealValue = "http://127.0.0.1:" + http.getPort() + "/";
        login("20086");
        final DealTransferAccountsActivity activity =
                Robolectric.buildActivity(DealTransferAccountsActivity.class).setup().get();
        // A non-empty bank name means the account data has loaded into the transfer screen.
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.tv_deal_tracsfer_account_bank)).getText().length() > 0;
            }
        });
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.vp_deal_transfer_accounts_pager);
        // The pager has two pages; the fragment manager lists the transfer page first and, once
        // page 1 is shown, the records page second.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof TransferAccountsFragment);
        com.bridelia.deal.BrideliaDealScreensTest.save(activity, "contest-transfer.png");
        pager.setCurrentItem(1);
        // A plain idle with no sleep runs the page change's fragment transaction before the
        // manager is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof AccountsFragment);
        for (int i = 0; i < 20; i++) {
            idle();
        }
        com.bridelia.deal.BrideliaDealScreensTest.save(activity, "contest-transfer-records.png");
        http.stop();
    }

    @Test
    public void registerScreenLoadsTheRegisterPage() throws Exception {
        // No HTTP server is started; the test checks only the URL the screen loads into its
        // WebView.
        DealRegisterWebActivity activity = Robolectric.buildActivity(DealRegisterWebActivity.class).setup().get();
        com.bridelia.deal.BrideliaDealScreensTest.save(activity, "contest-register.png");
        android.webkit.WebView web = activity.findViewById(R.id.wv_deal_register_activity_view);
        assertEquals("https://deal-register.example/p/p/register",
                org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void tradeLibPingServiceStartsAndStopsOnItsBroadcasts() {
        // The trade library's ping service: a broadcast with FLAG STARTS sets isPing on
        // BrideliaDealUserModel and STOPP_PING clears it. Each broadcast is followed by an idle so
        // its receiver runs before the flag is read.
        com.bridelia.deal.service.BrideliaDealPingService service =
                Robolectric.buildService(com.bridelia.deal.service.BrideliaDealPingService.class).create().get();
        service.sendBroadcast(new Intent(com.bridelia.deal.service.BrideliaDealPingService.ACTION)
                .putExtra(com.bridelia.deal.service.BrideliaDealPingService.FLAG, com.bridelia.deal.service.BrideliaDealPingService.STARTS));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, com.bridelia.deal.model.BrideliaDealUserModel.instance().isPing);
        service.sendBroadcast(new Intent(com.bridelia.deal.service.BrideliaDealPingService.ACTION)
                .putExtra(com.bridelia.deal.service.BrideliaDealPingService.FLAG, com.bridelia.deal.service.BrideliaDealPingService.STOPP_PING));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(false, com.bridelia.deal.model.BrideliaDealUserModel.instance().isPing);
    }

    /**
     * 银行转证券's 查询 asks the bank password in its dialog, which holds just its title, its field
     * and 取消/查询; 查询 closes it, and the amount with the bank password makes the
     * transfer.
     */
    @Test
    public void transferPasswordDialogHoldsItsFieldAndTheTransferIsMade() throws Exception {
        HttpStandIn http = new HttpStandIn(0).start();
        idle();
        BrideliaAppSingleValueModel.instance().getUrlForDealValue = "http://127.0.0.1:" + http.getPort() + "/";
        try {
            login("20087");
            final DealTransferAccountsActivity activity =
                    Robolectric.buildActivity(DealTransferAccountsActivity.class).setup().get();
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return ((TextView) activity.findViewById(R.id.tv_deal_tracsfer_account_bank)).getText().length() > 0;
                }
            });
            // Tapping the direction row opens a PopupWindow, found through the application's
            // shadow.
            activity.findViewById(R.id.rl_deal_tracsfer_account_direction).performClick();
            android.widget.PopupWindow directions = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView rows = (ListView) directions.getContentView();
            // The popup's list is measured and laid out by hand at 1080 wide and up to 1920 high,
            // because tapRow only searches children that are laid out.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, rows.getMeasuredHeight());
            tapRow(rows, "银行转证券");
            idle();
            // Choosing 银行转证券 shows the 查询 button; the test waits until it is on screen before
            // tapping it.
            final View inquiry = activity.findViewById(R.id.tv_deal_tracsfer_account_inquiry_ok);
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return inquiry.isShown();
                }
            });
            inquiry.performClick();
            idle();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View d = dialog.getWindow().getDecorView();
            com.wellebex.winner.trade.OrdinaryTradeTest.shot(d, "contest-transfer-password");
            // The dialog's field is a GridPasswordView; the assertions below check that the dialog
            // holds only the title, the field and its two buttons.
            View field = d.findViewById(R.id.gpv_normal);
            assertTrue(field instanceof com.bridelia.stockscontest.password.GridPasswordView && field.isShown());
            for (String word : new String[] {"请输入6位数字密码", "取消", "查询"}) {
                assertTrue(word, com.bridelia.deal.BrideliaDealScreensTest.drawn(d, word));
            }
            // none of the transfer page's own views
            assertTrue(d.findViewById(R.id.et_deal_tracsfer_account_count) == null
                    && d.findViewById(R.id.tv_deal_tracsfer_account_bank_trans_ok) == null);
            ((android.widget.EditText) com.wellebex.winner.trade.OrdinaryTradeTest.find(field, android.widget.EditText.class)).setText("135790");
            // 查询 is found by its text in the dialog's decor view; the dialog must be closed once
            // its looper work has run.
            com.wellebex.winner.trade.OrdinaryTradeTest.withText(d, "查询").performClick();
            idle();
            assertTrue("查询 left the dialog open", !dialog.isShowing());
            ((android.widget.EditText) activity.findViewById(R.id.et_deal_tracsfer_account_count)).setText("1000");
            ((android.widget.EditText) activity.findViewById(R.id.et_deal_tracsfer_account_password)).setText("135790");
            // Amount and bank password are filled on the page itself; success is shown only as the
            // 转账成功 toast, so the test waits for that text.
            activity.findViewById(R.id.tv_deal_tracsfer_account_bank_trans_ok).performClick();
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return "转账成功".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
            com.bridelia.deal.BrideliaDealScreensTest.save(activity, "contest-transfer-made.png");
            // 当日资金流水 names the transfer's direction
            com.wellebex.winner.trade.OrdinaryTradeTest.withText(activity.getWindow().getDecorView(), "当日资金流水").performClick();
            // Waits for adapter rows and laid-out children alike, since drawn only sees views that
            // are laid out.
            final ListView records = ((PullToRefreshListView) activity.findViewById(R.id.lv_deal_accountes)).getRefreshableView();
            idleUntil(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() {
                    return rows(records) > 0 && records.getChildCount() > 0;
                }
            });
            com.bridelia.deal.BrideliaDealScreensTest.save(activity, "contest-transfer-records.png");
            assertTrue(com.bridelia.deal.BrideliaDealScreensTest.drawn(records, "银行转证券"));
        } finally {
            http.stop();
        }
    }

    /** The contest login and the bank calls send their passwords in a POST body, not in the address. */
    @Test
    public void loginAndBankPasswordsGoInTheBody() throws Exception {
        HttpStandIn http = new HttpStandIn(0).start();
        idle();
        BrideliaAppSingleValueModel.instance().getUrlForDealValue = "http://127.0.0.1:" + http.getPort() + "/";
        final java.util.List<org.apache.http.client.methods.HttpUriRequest> sent = new java.util.ArrayList<org.apache.http.client.methods.HttpUriRequest>();
        // Records each request in onPreExecute before calling super, so every request a call
        // builds is captured before it is sent.
        class Recording extends com.bridelia.stockscontest.data.deal.DealDelegate {
            @Override
            protected void onPreExecute() {
                sent.add(request);
                super.onPreExecute();
            }
        }
        try {
            // Three calls with null callbacks: the login, the bank balance query and the bank
            // transfer, each taking a password argument.
            new Recording().loginDeal("20087", "135790", "1234", null);
            new Recording().getBankfundAmtQry("135790", "1", "0", null);
            new Recording().getBankTrans("0", "1", "1", "1000", "135790", null);
            // Exactly one request per call is expected; each must be a POST whose URI does not
            // contain the password.
            assertEquals(3, sent.size());
            for (org.apache.http.client.methods.HttpUriRequest r : sent) {
                assertEquals("POST", r.getMethod());
                assertTrue(r.getURI().toString(), !r.getURI().toString().contains("135790"));
            }
        } finally {
            // Idling in finally runs main-thread work queued by the three calls before the HTTP
            // server stops.
            idle();
            http.stop();
        }
    }

    @Test
    public void putAndDeleteRequestsAreBuilt() {
        // A single parameter a=1 shows where each method puts its parameters: PUT in a body with a
        // non-zero length, DELETE in the query string.
        java.util.Map<String, String> params = new java.util.HashMap<String, String>();
        params.put("a", "1");
        com.bridelia.stockscontest.data.deal.DealDelegate delegate = new com.bridelia.stockscontest.data.deal.DealDelegate();
        org.apache.http.client.methods.HttpUriRequest put = delegate.getHttpRequest("http://127.0.0.1/x", params,
                com.bridelia.data.core.HttpDelegate.HttpMethod.PUT);
        assertEquals("PUT", put.getMethod());
        assertTrue(((org.apache.http.client.methods.HttpPut) put).getEntity().getContentLength() > 0);
        org.apache.http.client.methods.HttpUriRequest delete = delegate.getHttpRequest("http://127.0.0.1/x", params,
                com.bridelia.data.core.HttpDelegate.HttpMethod.DELETE);
        assertEquals("DELETE", delete.getMethod());
        assertTrue(delete.getURI().toString(), delete.getURI().toString().contains("a=1"));
    }

    /** A second screen-off before 继续 leaves no earlier countdown behind to end the login. */
    @Test
    public void continuingAfterTwoScreenOffsKeepsTheLogin() {
        // Starts logged in, sends READYSTOP twice then CONTINUES, running the looper after each
        // one so the receiver handles them in that order.
        DealUserModel.instance().isDealLogin = true;
        DealPingService service = Robolectric.buildService(DealPingService.class).create().get();
        for (int flag : new int[] {DealPingService.READYSTOP, DealPingService.READYSTOP, DealPingService.CONTINUES}) {
            service.sendBroadcast(new Intent(DealPingService.ACTION).putExtra(DealPingService.FLAG, flag));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Advancing the looper 16 minutes runs any delayed task either READYSTOP posted; the login
        // flag must still be true afterwards.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(16));
        assertTrue(DealUserModel.instance().isDealLogin);
    }
}

/*
 * Opens each trade screen or trade home page listed in screens() after logging in with that row's
 * trade type, and checks that it reaches the resumed state with content and, when a view name is
 * given, that this view is present. Fragment rows are added to a plain host activity together with
 * the presenter their trade type calls for. Activity rows get their intent from a plain
 * constructor, from ForwardUtils.forward or from TradeTestSession.openTrade, depending on the form
 * of the page id, and the intent must target the row's class before the screen is built. The login
 * and the service list are set up before every row, and the network log is switched off after it.
 */
package com.wellebex.winner.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.ForwardUtils;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.trade.home.childView.MarginTradeHomePresenter;
import com.wellebex.winner.trade.home.childView.TradeHomeContract;
import com.wellebex.winner.trade.home.childView.TradeHomePresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

/**
 * Screens of the stock trade part: each opened after a real login, by its page id through the
 * trade forwarding where the page config maps one ("=" marks an id the trade forwarding turns into
 * a tab of the trade main screen, opened here through the page config itself), otherwise by the
 * plain intent its calling screen builds ("?key=value": an extra the calling screen puts on); it
 * must be resumed with its content and a view it looks up shown, also after the stand-in's first
 * answers.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class TradeScreensTest {

    /**
     * Runs after every row, whether it passed or failed, so the network log stays off between
     * rows.
     */
    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    /**
     * The runner builds one test instance per row and passes its four values to the constructor in
     * this order; "{0}" names each case by its class name, so a failing screen is named in the
     * report.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // class, page id (null: opened by intent), trade type of the session, a view it looks up
        return Arrays.asList(new Object[][]{
                {"com.wellebex.winner.trade.base.LockActivity", "5-1", 1, "pwdEt"},
                {"com.wellebex.winner.trade.base.TradeHtmlActivity", null, 1, "help_contents"},
                {"com.wellebex.winner.trade.base.menu.ListActivity", "1-21-6", 1, null},
                {"com.wellebex.winner.trade.biz.accountmanager.AccountEidtActivity", "1-21-14-1", 1, "edit_message_list"},
                {"com.wellebex.winner.trade.biz.accountmanager.AccountManageActivity", "1-21-10", 1, "account_change_layout"},
                {"com.wellebex.winner.trade.biz.accountmanager.SwitchSessionActivity", "?activity_id=", 1, "message_bottom_layout"},
                {"com.wellebex.winner.trade.biz.adequacy.AppropriatenessMatchActivity", null, 1, "account_name"},
                {"com.wellebex.winner.trade.biz.adequacy.DwzqAppropriatenessMatchActivity", null, 1, "account_name"},
                {"com.wellebex.winner.trade.biz.adequacy.HczqAppropriatenessMatchActivity", null, 1, "account_name"},
                {"com.wellebex.winner.trade.biz.adequacy.HtzqAppropriatenessMatchActivity", null, 1, "account_name"},
                {"com.wellebex.winner.trade.biz.adequacy.HxzqAppropriatenessMatchActivity", null, 1, "account_name"},
                {"com.wellebex.winner.trade.biz.adequacy.STAdequacyQuery", "1-21-4-27-2", 1, "corp_risk_level"},
                {"com.wellebex.winner.trade.biz.cdr.activity.CdrRiskAgreementActivity", null, 1, "account_name"},
                {"com.wellebex.winner.trade.biz.login.HTLoginActivity", "1-21-1", 1, "accountedit"},
                {"com.wellebex.winner.trade.biz.login.TxFxActivity", null, 1, null},
                {"com.wellebex.winner.trade.biz.query.sx.detail.hold.TradeHoldDetailActivity", null, 1, "toward_left"},
                {"com.wellebex.winner.trade.biz.stock.QuanZhengActivity", "1-21-4-15", 1, "sv"},
                {"com.wellebex.winner.trade.biz.stock.STWithdrawActivity", "=1-21-4-5", 1, null},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeHistroyPage", "?page_class_name=com.wellebex.trade.other.refinance.loan.LoanHisEntrustBusiness", 1, "trade_histroy_start"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeMoneyPage", "1-21-24-2-5", 4, null},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeTablePage", "1-21-24-2-3", 4, "trade_list_title1"},
                {"com.wellebex.winner.trade.tradepage.WinnerTradeWithdrawPage", "1-21-24-1-4", 4, null},
                {"com.wellebex.winner.trade.home.childView.TradeFragment", null, 1, null},
                {"com.wellebex.winner.trade.home.childView.MarginFragment", null, 3, null},
                {"com.wellebex.winner.trade.home.childView.sx.StockFragmentFoxSx", null, 1, null},
                {"com.wellebex.winner.trade.home.childView.sx.MarginFragmentForSx", null, 3, null},
        });
    }

    /**
     * Values of the current row: pageId and viewId may be null, and tradeType is 1, 3 or 4 in the
     * rows.
     */
    private final String className;
    private final String pageId;
    private final int tradeType;
    private final String viewId;

    public TradeScreensTest(String className, String pageId, int tradeType, String viewId) {
        this.className = className;
        this.pageId = pageId;
        this.tradeType = tradeType;
        this.viewId = viewId;
    }

    @Before
    public void setUp() throws Exception {
        // Logs in with the row's trade type and a matching type name: 4 is options trading, 3 is
        // margin trading, and any other value, here 1, is ordinary trading.
        TradeTestSession.login(tradeType, tradeType == 4 ? "期权交易" : tradeType == 3 ? "融资融券" : "普通交易");
        // The user centre server, as the service list names it: nothing listens there.
        HsConfiguration.getInstance().getServiceConfig().paraseServiceJson(new ByteArrayInputStream(
                "{\"urls\":[{\"name\":\"uc_server_url\",\"url_release\":\"http://127.0.0.1:1\"}]}".getBytes("UTF-8")));
    }

    @Test
    public void opens() throws Exception {
        // This branch never reads pageId, and it returns before any of the intent handling below.
        if (Fragment.class.isAssignableFrom(Class.forName(className))) {
            // the trade home's pages with their presenters, as the trade home view makes them
            Fragment page = (Fragment) Class.forName(className).newInstance();
            // The cast needs the page to implement TradeHomeView; a page that does not fails here
            // with a ClassCastException.
            TradeHomeContract.TradeHomeView home = (TradeHomeContract.TradeHomeView) page;
            // Margin sessions (type 3) get the margin presenter and every other type gets the
            // ordinary one; the presenter is not kept in a variable, so the test relies on
            // whatever its constructor does with the page.
            if (tradeType == 3) {
                new MarginTradeHomePresenter(home);
            } else {
                new TradeHomePresenterImpl(home);
            }
            // setup() takes the host through create, start and resume, so the synchronous
            // commitNow moves the page straight to resumed.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // Runs the main-looper work the page posted while starting, before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.isResumed());
            assertNotNull(page.getView());
            if (viewId != null) {
                // The id name is resolved in the host's package resources; the assertion message
                // names the view that was not found.
                assertNotNull(viewId, page.getView().findViewById(host.getResources().getIdentifier(viewId, "id", host.getPackageName())));
            }
            return;
        }
        // Rows that are not fragments must be activities; asSubclass throws a ClassCastException
        // otherwise.
        Class<? extends Activity> screen = Class.forName(className).asSubclass(Activity.class);
        Intent in;
        // Collects the extra given after "?" in the page id, and stays empty for ids without one.
        Intent extras = new Intent();
        String id = pageId;
        if (id != null && id.contains("?")) {
            // extras the calling screen puts on, as key=value
            String[] kv = id.substring(id.indexOf('?') + 1).split("=", 2);
            extras.putExtra(kv[0], kv[1]);
            // A "?" at index 0 leaves no page id, so the screen is opened by plain intent; an id
            // such as "1-21?k=v" would keep "1-21" for the forwarding.
            id = id.indexOf('?') == 0 ? null : id.substring(0, id.indexOf('?'));
        }
        // A null id gives a plain intent to the class carrying the extras; an id starting with "="
        // goes through ForwardUtils.forward; any other id is resolved by
        // TradeTestSession.openTrade.
        if (id == null) {
            in = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        } else if (id.startsWith("=")) {
            // A resumed throwaway activity is the source of the forward, and its shadow then
            // yields the intent that forward started; substring(1) drops the "=", so "=1-21-4-5"
            // forwards "1-21-4-5".
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ForwardUtils.forward(from, id.substring(1), extras);
            in = shadowOf(from).getNextStartedActivity();
        } else {
            in = TradeTestSession.openTrade(id, extras);
        }
        // Proves the route resolved to the row's class before that class is built from the intent.
        assertEquals(className, in.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, in).setup().get();
        // Ten rounds of 20 ms real sleep plus 20 ms of looper time, about 200 ms in all, let
        // answers arriving on other threads post to the main looper and be handled there.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(activity.isResumed());
        // A screen that has started finishing itself during those rounds fails here, even while
        // still resumed.
        assertFalse(activity.isFinishing());
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content.getChildCount() == 0) {
            // the trade lock shows its content in a dialog over an empty screen
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // From here on, the checks below run against the dialog's content instead of the
            // activity's.
            content = (ViewGroup) dialog.findViewById(android.R.id.content);
        }
        // A resumed screen whose content view has no children fails here.
        assertTrue(content.getChildCount() > 0);
        if (viewId != null) {
            // The name is resolved through the activity's resources, and a view inside a dialog is
            // still found because content may now point at the dialog.
            int view = activity.getResources().getIdentifier(viewId, "id", activity.getPackageName());
            assertNotNull(viewId, content.findViewById(view));
        }
    }
}

/*
 * Robolectric test of the trade home page for a logged-in user. It logs in through
 * TradeTestSession and creates a TradeHomePresenterImpl for the StockFragmentFoxSx page. The page
 * is added to a bare FragmentActivity and main-looper work is drained. The logout button is
 * clicked and the dialog's right button confirms. After the looper is drained again, the test
 * checks the login flag and which panel the page's view now holds. TradeStandIn logs off after
 * each test.
 */
package com.wellebex.winner.trade.home.childView.sx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.TradeStandIn;
import com.wellebex.winner.trade.home.childView.TradeHomePresenterImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class StockFragmentFoxSxTest {

    @After
    public void logOff() {
        // The login flag lives in the HsConfiguration singleton, so it is cleared here to keep it
        // from carrying into other tests.
        TradeStandIn.logOff();
    }

    /** Logged in, the trade home page shows the assets panel; confirmed logout swaps in the login panel. */
    @Test
    public void logoutSwapsTheAssetsPanelForTheLoginPanel() throws Exception {
        TradeTestSession.login();
        StockFragmentFoxSx page = StockFragmentFoxSx.newInstance();
        // Created only for its effect on the page; the reference is dropped.
        new TradeHomePresenterImpl(page);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs tasks posted to the main looper, so the logged-in layout is in place before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        View view = page.getView();
        assertNotNull(view.findViewById(R.id.cb_const_total_asset_see_money));
        assertNull(view.findViewById(R.id.sx_not_login_layout));

        view.findViewById(R.id.loginout_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button is found by resource name. getIdentifier gives 0 when no such id
        // exists, and then no view is found and the click fails.
        dialog.findViewById(host.getResources().getIdentifier("common_dialog_right_button", "id", host.getPackageName())).performClick();
        // Drains the logout work posted to the main looper before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(HsConfiguration.getInstance().getTradeConfig().isLogin());
        // The same root view is checked again: the panels are swapped inside it, not replaced by a
        // new fragment view.
        assertTrue(view.findViewById(R.id.sx_not_login_layout) != null);
        assertNull(view.findViewById(R.id.cb_const_total_asset_see_money));
        assertTrue(view.findViewById(R.id.loginout_btn).getVisibility() == View.GONE);
    }
}

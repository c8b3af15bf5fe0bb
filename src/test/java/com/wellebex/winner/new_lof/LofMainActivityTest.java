package com.wellebex.winner.new_lof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.new_lof.merge.LofMergeFragment;
import com.wellebex.winner.new_lof.purchase.LofPurchaseFragment;
import com.wellebex.winner.new_lof.redeem.LofRedeemFragment;
import com.wellebex.winner.new_lof.split.LofSplitFragment;
import com.wellebex.winner.new_lof.subscribe.LofSubscribeFragment;
import com.wellebex.winner.new_lof.withdraw.LofWithdrawFragment;
import com.wellebex.winner.trade.TradeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class LofMainActivityTest {

    @After
    public void logOff() {
        TradeStandIn.logOff();
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
    }

    /** The page shown on the pager: its fragment is of the given kind and has its view. */
    private static void assertPage(FragmentActivity screen, int index, Class<? extends Fragment> kind) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.tab_pager);
        assertEquals(index, pager.getCurrentItem());
        // The tag FragmentPagerAdapter gives the page it adds.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
        assertTrue(kind.isInstance(page));
        assertTrue(page.isResumed());
        assertNotNull(page.getView());
    }

    /**
     * Redeem (1-21-51-3) with a typed code but no fund picked from the search (none matched) is
     * refused with its message once the account has come, rather than reading the missing fund.
     */
    @Test
    public void redeemWithoutAPickedFundIsRefused() throws Exception {
        Intent in = TradeTestSession.openTrade("1-21-51-3", null);
        LofMainActivity screen = Robolectric.buildActivity(LofMainActivity.class, in).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.tab_pager);
        final View page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":2").getView();
        assertTrue("no account", TradeStandIn.await(
                () -> ((TextView) page.findViewById(R.id.lof_account_selector)).getText().length() > 0, 10000));
        ((EditText) page.findViewById(R.id.edit_code_input)).setText("169999");
        ((EditText) page.findViewById(R.id.edit_value_input)).setText("100");
        page.findViewById(R.id.btn_lof_submit).performClick();
        assertEquals("无此代码，或该账号不支持此类股票交易!", ShadowToast.getTextOfLatestToast());
    }

    /** Each LOF menu id (1-21-51-1/2/3/11) opens the LOF screen on its own page. */
    @Test
    public void eachMenuIdOpensItsPage() throws Exception {
        String[] ids = {"1-21-51-1", "1-21-51-2", "1-21-51-3", "1-21-51-11"};
        Class<?>[] kinds = {LofSubscribeFragment.class, LofPurchaseFragment.class, LofRedeemFragment.class, LofWithdrawFragment.class};
        for (int i = 0; i < ids.length; i++) {
            Intent in = TradeTestSession.openTrade(ids[i], null);
            assertEquals(LofMainActivity.class.getName(), in.getComponent().getClassName());
            LofMainActivity screen = Robolectric.buildActivity(LofMainActivity.class, in).setup().get();
            assertEquals(4, ((ViewPager) screen.findViewById(R.id.tab_pager)).getAdapter().getCount());
            assertPage(screen, i, kinds[i].asSubclass(Fragment.class));
        }
    }

    /** Split (1-21-51-5) and merge (1-21-51-6), opened as the LOF menu opens them, show their own pages. */
    @Test
    public void splitAndMergeOpenTheirPages() throws Exception {
        String[] ids = {"1-21-51-5", "1-21-51-6"};
        Class<?>[] kinds = {LofSplitFragment.class, LofMergeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            Intent extras = new Intent();
            extras.putExtra("next_activity_id", ids[i]);
            extras.putExtra("tradeType", 1);
            extras.putExtra("fromActivity", ids[i]);
            Intent in = TradeTestSession.openTrade(ids[i], extras);
            assertEquals(LofSplitMergeActivity.class.getName(), in.getComponent().getClassName());
            LofSplitMergeActivity screen = Robolectric.buildActivity(LofSplitMergeActivity.class, in).setup().get();
            assertPage(screen, i, kinds[i].asSubclass(Fragment.class));
        }
    }

    /**
     * The LOF entry of the trade home (1-21-51, with its function id and title) opens the LOF menu:
     * its list holds the functions without a button of their own, and the purchase button opens
     * the LOF screen on the purchase page.
     */
    @Test
    public void lofMenuListsTheOtherFunctionsAndOpensPurchase() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("function_id", "1-21-51");
        extras.putExtra("title_name", "LOF基金");
        Intent in = TradeTestSession.openTrade("1-21-51", extras);
        assertEquals(LofMenuActivity.class.getName(), in.getComponent().getClassName());
        LofMenuActivity menu = Robolectric.buildActivity(LofMenuActivity.class, in).setup().get();
        assertEquals(3, ((RecyclerView) menu.findViewById(R.id.lof_list)).getAdapter().getItemCount());

        menu.findViewById(R.id.lof_menu_purchase_btn).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(LofMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1-21-51-2", next.getStringExtra("activity_id"));
    }
}

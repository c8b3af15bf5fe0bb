package com.bridelia.stockscontest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.bridelia.event.R;
import com.bridelia.stockscontest.base.MyApplication;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.deal.DealActivity;
import com.bridelia.stockscontest.deal.service.DealPingService;
import com.bridelia.stockscontest.deal.gaiban.ArticleDetailActivity;
import com.bridelia.stockscontest.deal.gaiban.DealLoginActivity;
import com.bridelia.stockscontest.deal.gaiban.DealRegisterWebActivity;
import com.bridelia.stockscontest.deal.gaiban.DealTransferAccountsActivity;
import com.bridelia.stockscontest.deal.gaiban.TodayEntrustActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The stock-contest trade screens under the contest application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ContestScreensTest {

    @Test
    public void loginScreenRefusesEmptyFields() {
        DealLoginActivity activity = Robolectric.buildActivity(DealLoginActivity.class).setup().get();
        activity.findViewById(R.id.deal_login_lin).performClick();
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void todayEntrustScreenShowsItsList() {
        TodayEntrustActivity activity = Robolectric.buildActivity(TodayEntrustActivity.class).setup().get();
        View list = activity.findViewById(R.id.deal_entrust_content_lv_view);
        assertNotNull(list);
    }

    @Test
    public void dealScreenHoldsTheDealFragment() {
        DealActivity activity = Robolectric.buildActivity(DealActivity.class).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment));
    }

    @Test
    public void transferScreenShowsBothTabs() {
        DealTransferAccountsActivity activity =
                Robolectric.buildActivity(DealTransferAccountsActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.vp_deal_transfer_accounts_pager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void registerScreenLoadsTheRegisterPage() {
        DealRegisterWebActivity activity = Robolectric.buildActivity(DealRegisterWebActivity.class).setup().get();
        android.webkit.WebView web = activity.findViewById(R.id.wv_deal_register_activity_view);
        assertEquals("https://deal-register.example/p/p/register",
                org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void articleScreenTitlesItsType() {
        Intent intent = new Intent().putExtra("id", "1").putExtra("type", "news");
        ArticleDetailActivity activity =
                Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.ndt_nodata));
    }

    @Test
    public void pingServiceStartsAndStopsOnItsBroadcasts() {
        DealPingService service = Robolectric.buildService(DealPingService.class).create().get();
        service.sendBroadcast(new Intent(DealPingService.ACTION).putExtra(DealPingService.FLAG, DealPingService.STARTS));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, DealUserModel.instance().isPing);
        service.sendBroadcast(new Intent(DealPingService.ACTION).putExtra(DealPingService.FLAG, DealPingService.STOPP_PING));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(false, DealUserModel.instance().isPing);
    }

    @Test
    public void tradeLibPingServiceStartsAndStopsOnItsBroadcasts() {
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
}

package com.bridelia.stockscontest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.event.R;
import com.bridelia.testing.LoopbackHttpServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bridelia.stockscontest.deal.gaiban.OldInquiryActivity;
import com.bridelia.stockscontest.deal.gaiban.TodayInquiryActivity;
import com.bridelia.stockscontest.base.MyApplication;
import com.bridelia.stockscontest.data.deal.DealUserModel;
import com.bridelia.stockscontest.deal.DealActivity;
import com.bridelia.stockscontest.deal.service.DealPingService;
import com.bridelia.stockscontest.deal.gaiban.ArticleDetailActivity;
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
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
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

    private static <T> T child(android.support.v4.app.Fragment parent, Class<T> type) {
        for (android.support.v4.app.Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    @Test
    public void dealScreenLogsInOnItsLoginPageThenSwitchesTradeTabs() throws Exception {
        LoopbackHttpServer server = new LoopbackHttpServer();
        try {
            // the application sets its URLs from the assets on its first main-loop turn
            idle();
            BrideliaAppSingleValueModel.instance().getUrlForDealValue = server.url();
            server.answer("createSession", "{\"message\":{\"code\":\"0\",\"message\":\"\"},\"sessionId\":\"S1\"}")
                    .answer("clientLogin", OK + ",\"results\":[{\"fundAccount\":\"F1\",\"clientName\":\"W\"}]}");
            DealUserModel.instance().isDealLogin = false;
            DealActivity activity = Robolectric.buildActivity(DealActivity.class).setup().get();
            DealFragment deal = (DealFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
            assertEquals(0, deal.getViewPager().getCurrentItem());
            View login = child(deal, DealLoginFragment.class).getView();
            ((android.widget.EditText) login.findViewById(R.id.deal_login_num_edt)).setText("10086");
            ((android.widget.EditText) login.findViewById(R.id.deal_login_password_edt)).setText("pw");
            ((android.widget.EditText) login.findViewById(R.id.deal_login_proving)).setText("1234");
            login.findViewById(R.id.deal_login_login_btn).performClick();
            for (int i = 0; i < 200 && deal.getViewPager().getCurrentItem() != 2; i++) {
                idle();
            }
            String ask = server.awaitRequest("clientLogin");
            assertTrue(ask, ask.contains("accountContent=10086") && ask.contains("magicCode=1234"));
            assertEquals(2, deal.getViewPager().getCurrentItem());
            idle();
            DealNewFragment trade = child(deal, DealNewFragment.class);
            Class<?>[] tabs = {DealBuyIngFragment.class, DealSellingFragment.class, GiveUpEntrustFragment.class,
                    DealInfoFragment.class, HoldPositionsFragment.class};
            int[] ids = {R.id.deal_new_buy_tv, R.id.deal_new_sell_tv, R.id.deal_new_entrust_tv,
                    R.id.deal_new_deal_info_tv, R.id.deal_new_hold_positions};
            for (int i = 0; i < tabs.length; i++) {
                trade.getView().findViewById(ids[i]).performClick();
                idle();
                android.support.v4.app.Fragment shown = trade.getChildFragmentManager().findFragmentById(R.id.deal_fraglayout);
                assertTrue(String.valueOf(shown), tabs[i].isInstance(shown) && shown.getView() != null);
                if (i < 2) {
                    // buying and selling both carry the shared order form
                    assertTrue(child(shown, BaseDealBuyingSellingFragment.class).getView() != null);
                }
            }
        } finally {
            server.close();
        }
    }

    @Test
    public void transferScreenShowsBothTabs() {
        DealTransferAccountsActivity activity =
                Robolectric.buildActivity(DealTransferAccountsActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.vp_deal_transfer_accounts_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof TransferAccountsFragment);
        pager.setCurrentItem(1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof AccountsFragment);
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

    private static final String OK = "{\"message\":{\"code\":\"0\",\"message\":\"ok\"}";

    /** Idles the main looper until the list shows rows or 10 s pass; returns the row count. */
    private static int rowsWhenLoaded(ListView list) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Adapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a == null ? -1 : a.getCount();
    }

    @Test
    public void todayDealsScreenAsksAllRowsAndListsThem() throws Exception {
        LoopbackHttpServer server = new LoopbackHttpServer();
        try {
            BrideliaAppSingleValueModel.instance().getUrlForDealValue = server.url();
            server.answer("secuRealtimeQry", OK + ",\"results\":[{\"entrustBs\":\"1\",\"businessBalance\":100,\"businessTime\":93015,\"initDate\":20261214,\"businessPrice\":10,\"businessAmount\":10,\"occurAmount\":10,\"stockName\":\"A\",\"stockCode\":\"600000\"},"
                    + "{\"entrustBs\":\"1\",\"businessBalance\":100,\"businessTime\":93015,\"initDate\":20261214,\"businessPrice\":10,\"businessAmount\":10,\"occurAmount\":10,\"stockName\":\"B\",\"stockCode\":\"000009\"}]}");
            // DealInfoFragment opens it with a plain intent
            TodayInquiryActivity activity = Robolectric.buildActivity(TodayInquiryActivity.class).setup().get();
            ListView list = ((PullToRefreshListView) activity.findViewById(R.id.deal_now_lv)).getRefreshableView();
            assertEquals(2, rowsWhenLoaded(list));
            String ask = server.awaitRequest("secuRealtimeQry");
            assertTrue(ask, ask.contains("requestNum=10000") && ask.contains("queryDirection=0"));
        } finally {
            server.close();
        }
    }

    @Test
    public void oldDealsScreenAsksDateSpanAndDropsBookkeepingRows() throws Exception {
        LoopbackHttpServer server = new LoopbackHttpServer();
        try {
            BrideliaAppSingleValueModel.instance().getUrlForDealValue = server.url();
            server.answer("hisBusinessQry", OK + ",\"results\":[{\"entrustBs\":\"1\",\"businessBalance\":100,\"businessTime\":93015,\"initDate\":20261214,\"businessPrice\":10,\"businessAmount\":10,\"occurAmount\":10,\"stockName\":\"A\",\"remark\":\"证券买入\"},"
                    + "{\"entrustBs\":\"1\",\"businessBalance\":100,\"businessTime\":93015,\"initDate\":20261214,\"businessPrice\":10,\"businessAmount\":10,\"occurAmount\":10,\"stockName\":\"B\",\"remark\":\"股息入帐\"}]}");
            OldInquiryActivity activity = Robolectric.buildActivity(OldInquiryActivity.class).setup().get();
            ListView list = ((PullToRefreshListView) activity.findViewById(R.id.deal_old_lv)).getRefreshableView();
            assertEquals(1, rowsWhenLoaded(list));
            String ask = server.awaitRequest("hisBusinessQry");
            assertTrue(ask, ask.contains("startDate=") && ask.contains("endDate=") && ask.contains("requestNum=10000"));
        } finally {
            server.close();
        }
    }
}

package com.bridelia.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.RxhuiPullToRefreshListView;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.deal.ui.BrideliaDealFragmentNew;
import com.bridelia.deal.ui.BrideliaDealLoginFragment;
import com.bridelia.deal.ui.buyandsell.BrideliaBaseDealBuyingSellingFragment;
import com.bridelia.deal.ui.cancelorder.BrideliaGiveUpEntrustFragment;
import com.bridelia.deal.ui.position.BrideliaHoldPositionsFragment;
import com.bridelia.deal.ui.position.subscribe.BrideliaNewsStayFragment;
import com.bridelia.deal.ui.position.subscribe.BrideliaNewsPayInFragment;
import com.bridelia.deal.ui.position.transaction.BrideliaTransferAccountsFragment;
import com.bridelia.deal.ui.buyandsell.BrideliaDealBuyIngFragment;
import com.bridelia.deal.ui.buyandsell.BrideliaDealSellingFragment;
import com.bridelia.deal.ui.details.BrideliaDealInfoFragment;
import com.bridelia.deal.ui.position.subscribe.BrideliaNewsShareActivity;
import com.bridelia.deal.ui.position.transaction.BrideliaDealTransferAccountsActivity;
import com.bridelia.deal.ui.details.todaybargain.BrideliaTodayInquiryActivity;
import com.bridelia.mylibrary.R;
import com.bridelia.network.lib.model.core.BrideliaHttpConfigValueModel;
import com.bridelia.stockscontest.base.MyApplication;
import com.bridelia.testing.LoopbackHttpServer;
import com.bridelia.testing.MainThreadCallbacks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The trade entry screen as the app starts it: MyApplication wires the trade library from the assets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class BrideliaDealScreensTest {
    private static final String OK = "{\"message\":{\"code\":\"0\",\"message\":\"ok\"}";
    private LoopbackHttpServer server;
    private BrideliaDealActivity activity;

    @Before
    public void setUp() throws Exception {
        MainThreadCallbacks.install();
        server = new LoopbackHttpServer();
        // The asset config points at 127.0.0.1:8080; the test moves it to its own stand-in.
        assertTrue(BrideliaHttpConfigValueModel.instance().getUrlForDealValue.startsWith("http://127.0.0.1:"));
        BrideliaHttpConfigValueModel.instance().getUrlForDealValue = server.url();
        BrideliaDealUserModel.instance().isDealLogin = false;
        server.answer("createSession", "{\"message\":{\"code\":0,\"message\":\"\"},\"sessionId\":\"S1\"}")
                .answer("clientLogin", OK + ",\"results\":[{\"fundAccount\":\"F100\",\"clientName\":\"Wang\"}]}")
                .answer("secuStockQry", OK + ",\"results\":["
                        + "{\"stockName\":\"A\",\"stockCode\":\"600000\",\"incomeBalance\":100.5,\"costPrice\":1.0,\"lastPrice\":1.0},"
                        + "{\"stockName\":\"R\",\"stockCode\":\"204001\",\"incomeBalance\":5,\"costPrice\":1.0,\"lastPrice\":1.0},"
                        + "{\"stockName\":\"B\",\"stockCode\":\"000009\",\"incomeBalance\":-20,\"costPrice\":1.0,\"lastPrice\":1.0}]}")
                .answer("secuEntrustQry", OK + ",\"results\":["
                        + "{\"stockName\":\"A\",\"entrustStatus\":\"2\",\"entrustNo\":1,\"positionStr\":\"p1\"},"
                        + "{\"stockName\":\"B\",\"entrustStatus\":\"8\",\"entrustNo\":2,\"positionStr\":\"p2\"},"
                        + "{\"stockName\":\"C\",\"entrustStatus\":\"C\",\"entrustNo\":3,\"positionStr\":\"p3\"}]}");
        activity = Robolectric.buildActivity(BrideliaDealActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void login() throws Exception {
        assertTrue(child(BrideliaDealLoginFragment.class).isVisible());
        ((EditText) activity.findViewById(R.id.deal_login_num_edt)).setText("10086");
        ((EditText) activity.findViewById(R.id.deal_login_password_edt)).setText("pw");
        activity.findViewById(R.id.deal_login_ok_btn).performClick();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return BrideliaDealUserModel.instance().isDealLogin;
            }
        });
        assertTrue(server.requests.toString(), BrideliaDealUserModel.instance().isDealLogin);
    }

    private static int rows(ListView list) {
        Adapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a.getCount();
    }

    private BrideliaDealFragmentNew main() {
        return (BrideliaDealFragmentNew) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void loginWithSessionThenPositionsSumProfitWithoutAntiRepo() throws Exception {
        login();
        assertEquals("F100", BrideliaDealUserModel.instance().fundAccount);
        String loginLine = server.awaitRequest("clientLogin");
        assertNotNull(loginLine);
        assertTrue(loginLine, loginLine.contains("sessionId=S1"));
        assertNotNull(server.awaitRequest("secuStockQry"));
        final TextView profit = (TextView) activity.findViewById(R.id.deal_hold_profit_and_loss_tv_data);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return profit.getText().length() > 0;
            }
        });
        // 100.5 - 20; the 204001 repo row is left out.
        assertEquals("80.50", profit.getText().toString());
        assertTrue(child(BrideliaHoldPositionsFragment.class).isVisible());
    }

    @Test
    public void emptyPasswordSendsNothing() throws Exception {
        ((EditText) activity.findViewById(R.id.deal_login_num_edt)).setText("10086");
        activity.findViewById(R.id.deal_login_ok_btn).performClick();
        Thread.sleep(300);
        // lets ButterKnife's click debounce re-enable clicks for later tests
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void cancelTabListsOnlyCancellableOrders() throws Exception {
        login();
        main().setIndex(4);
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = ((RxhuiPullToRefreshListView) activity.findViewById(R.id.deal_chedan_lv)).getRefreshableView();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) > 0;
            }
        });
        // statuses 2 and C can be cancelled, 8 (filled) cannot
        assertEquals(2, rows(list));
        assertTrue(child(BrideliaGiveUpEntrustFragment.class).isVisible());
    }

    private BrideliaDealBuyIngFragment buyFragment() {
        for (android.support.v4.app.Fragment f : main().getChildFragmentManager().getFragments()) {
            if (f instanceof BrideliaDealBuyIngFragment) {
                return (BrideliaDealBuyIngFragment) f;
            }
        }
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BrideliaDealBuyIngFragment) {
                return (BrideliaDealBuyIngFragment) f;
            }
        }
        return null;
    }

    @Test
    public void buyOrderSendsEnteredCodePriceAmountAndShowsAnswer() throws Exception {
        server.answer("stockCodeQry", OK + ",\"results\":[{\"stockCode\":\"600000\",\"stockName\":\"A\","
                        + "\"stockType\":\"0\",\"exchangeType\":\"1\",\"upPrice\":11,\"downPrice\":9}]}")
                .answer("secuEnBuy", OK + ",\"results\":{\"enableAmount\":1000,\"enableBuyAmount\":1000}}")
                .answer("secuEntrust", "{\"message\":{\"code\":\"-1\",\"message\":\"[-1][funds short]\"}}");
        login();
        main().setIndex(2);
        shadowOf(Looper.getMainLooper()).idle();
        BrideliaDealBuyIngFragment buy = buyFragment();
        // the order form is the shared buying/selling base
        assertTrue(buy instanceof BrideliaBaseDealBuyingSellingFragment && buy.isVisible());
        buy.onItemClickListener("A", "600000", 0);
        assertNotNull(server.awaitRequest("stockCodeQry"));
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !"--".equals(((TextView) activity.findViewById(R.id.down_price)).getText().toString());
            }
        });
        ((EditText) activity.findViewById(R.id.deal_input_money_et)).setText("10");
        final EditText num = (EditText) activity.findViewById(R.id.deal_input_num_et);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return num.isEnabled();
            }
        });
        num.setText("200");
        activity.findViewById(R.id.deal_buy_selling_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_buy_sell_ok).performClick();
        String order = server.awaitRequest("secuEntrust?");
        assertNotNull(ShadowToast.getTextOfLatestToast(), order);
        assertTrue(order, order.contains("stockCode=600000") && order.contains("entrustAmount=200")
                && order.contains("entrustPrice=10.00"));
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "funds short".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("funds short", ShadowToast.getTextOfLatestToast());
    }

    private <T> T child(Class<T> type) {
        for (android.support.v4.app.Fragment f : main().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void sellTabAsksHoldingOfChosenCodeAndShowsSellableAmount() throws Exception {
        server.answer("stockCodeQry", OK + ",\"results\":[{\"stockCode\":\"600000\",\"stockName\":\"A\","
                + "\"stockType\":\"0\",\"exchangeType\":\"1\",\"upPrice\":11,\"downPrice\":9}]}");
        login();
        server.answer("secuStockQry", OK + ",\"results\":[{\"stockName\":\"A\",\"stockCode\":\"600000\",\"enableAmount\":300,"
                + "\"incomeBalance\":5,\"costPrice\":1.0,\"lastPrice\":1.0}]}");
        main().setIndex(3);
        shadowOf(Looper.getMainLooper()).idle();
        BrideliaDealSellingFragment sell = child(BrideliaDealSellingFragment.class);
        sell.onItemClickListener("A", "600000", 1);
        final TextView max = (TextView) sell.getView().findViewById(R.id.deal_num_info_tv);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "300股".equals(max.getText().toString());
            }
        });
        String ask = server.awaitRequest("exchangeType=1&stockCode=600000");
        assertTrue(String.valueOf(server.requests), ask != null && ask.contains("secuStockQry") && ask.contains("sessionId=S1"));
        assertEquals("300股", max.getText().toString());
    }

    @Test
    public void moreTabOpensTodayDeals() throws Exception {
        login();
        main().setIndex(5);
        shadowOf(Looper.getMainLooper()).idle();
        child(BrideliaDealInfoFragment.class).getView().findViewById(R.id.rl_deal_today_inquiry).performClick();
        // lets ButterKnife's click debounce re-enable clicks for later tests
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrideliaTodayInquiryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newShareScreenAsksTodaysIssuesAndShowsWeekendNotice() throws Exception {
        // 2026-12-12 12:00 UTC, a Saturday
        server.answer("userNewStkCodeQry", "{\"message\":{\"code\":0,\"message\":\"\"},\"serverTime\":1797076800000,\"results\":[]}");
        login();
        // the positions header opens it with a plain intent
        android.app.Activity share = Robolectric.buildActivity(BrideliaNewsShareActivity.class).setup().get();
        assertTrue(((BrideliaNewsShareActivity) share).getSupportFragmentManager()
                .findFragmentById(BrideliaNewsShareActivity.CONTAINER_ID) instanceof BrideliaNewsStayFragment);
        final TextView text = (TextView) share.findViewById(R.id.tv_stay_text);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.getText().length() > 0;
            }
        });
        String ask = server.awaitRequest("userNewStkCodeQry");
        assertTrue(ask, ask.contains("sessionId=S1") && ask.contains("issueDate=2"));
        assertEquals("未到申购时间", text.getText().toString());
        assertEquals("周六", ((TextView) share.findViewById(R.id.tv_stay_week)).getText().toString());
    }

    @Test
    public void newShareScreenPayInTabAsksLastMonthsAllotmentsAndShowsBalance() throws Exception {
        server.answer("userNewStkCodeQry", "{\"message\":{\"code\":0,\"message\":\"\"},\"serverTime\":1797076800000,\"results\":[]}")
                .answer("clientExactFundAllQry", OK + ",\"results\":[{\"enableBalance\":1200.5}]}")
                .answer("hisLuckyMatchAndNewStockQry", "{\"message\":{\"code\":0,\"message\":\"\"},\"results\":["
                        + "{\"stockName\":\"N1\",\"stockCode\":\"601918\",\"businessAmount\":1000,\"initDate\":20261201}]}");
        login();
        BrideliaNewsShareActivity share = Robolectric.buildActivity(BrideliaNewsShareActivity.class).setup().get();
        share.findViewById(BrideliaNewsShareActivity.TAB_PAYIN_ID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.getSupportFragmentManager()
                .findFragmentById(BrideliaNewsShareActivity.CONTAINER_ID) instanceof BrideliaNewsPayInFragment);
        final TextView money = (TextView) share.findViewById(R.id.tv_payin_money);
        final ListView list = (ListView) share.findViewById(R.id.list_query);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return money.getText().length() > 0 && list.getAdapter().getCount() > 0;
            }
        });
        assertEquals("1200.5元", money.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        String ask = server.awaitRequest("hisLuckyMatchAndNewStockQry");
        assertTrue(ask, ask.contains("sessionId=S1") && ask.contains("beginDate=") && ask.contains("endDate="));
    }

    @Test
    public void transferScreenAsksBankAccountsAndPicksFirstWithItsPasswordHint() throws Exception {
        server.answer("clientBankAccQry", OK + ",\"results\":[{\"bankName\":\"中行存管\",\"bankNo\":\"4\"},"
                + "{\"bankName\":\"建行存管\",\"bankNo\":\"5\"}]}");
        login();
        // the positions header opens it with a plain intent
        android.app.Activity transfer = Robolectric.buildActivity(BrideliaDealTransferAccountsActivity.class).setup().get();
        assertTrue(((BrideliaDealTransferAccountsActivity) transfer).getSupportFragmentManager()
                .findFragmentById(BrideliaDealTransferAccountsActivity.CONTAINER_ID) instanceof BrideliaTransferAccountsFragment);
        final TextView bank = (TextView) transfer.findViewById(R.id.fragment_accounts_bank_tv);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "中行存管".equals(bank.getText().toString());
            }
        });
        String ask = server.awaitRequest("clientBankAccQry");
        assertTrue(ask, ask.contains("sessionId=S1"));
        assertEquals("中行存管", bank.getText().toString());
        assertEquals("电话银行密码",
                ((EditText) transfer.findViewById(R.id.fragment_accounts_input_password)).getHint().toString());
    }
}

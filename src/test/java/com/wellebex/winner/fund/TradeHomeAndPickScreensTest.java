package com.wellebex.winner.fund;

import static com.wellebex.winner.fund.MarketScreensTest.click;
import static com.wellebex.winner.fund.MarketScreensTest.dialogText;
import static com.wellebex.winner.fund.MarketScreensTest.next;
import static com.wellebex.winner.fund.MarketScreensTest.open;
import static com.wellebex.winner.fund.MarketScreensTest.pump;
import static com.wellebex.winner.fund.MarketScreensTest.shot;
import static com.wellebex.winner.fund.MarketScreensTest.shown;
import static com.wellebex.winner.fund.MarketScreensTest.text;
import static com.wellebex.winner.fund.MarketScreensTest.type;
import static com.wellebex.winner.fund.MarketScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.trade.TradeTestSession;
import com.wellebex.winner.application.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.wellebex.winner.trade.TradeStandIn;

/** Trade home columns and a code picked from a form's suggestions, driven through the screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class TradeHomeAndPickScreensTest {

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login();
        assertTrue(TradeTestSession.loadHolderAccounts(10000) && TradeTestSession.awaitAnswer(407, 10000));
    }

    @After
    public void settle() throws Exception {
        TradeTestSession.settle();
        TradeStandIn.logOff();
    }

    /**
     * The trade home counts the new stocks (107) and the convertible bonds (108) of the day, as
     * 今日打新 lists them; its 可转债申购 (1-21-70) lists the bond, offered up to its cap.
     */
    @Test
    public void tradeHomeCountsNewStocks() throws Exception {
        Activity home = home();
        assertTrue(TradeTestSession.awaitAnswer(108, 10000));
        pump(1500);
        shot(home.getWindow().getDecorView(), "home-new-stocks");
        assertTrue(text(home), text(home).contains("今日有2只新股申购") && text(home).contains("今日有1只可转债申购"));
        click(withText(home.getWindow().getDecorView(), "可转债申购"));
        Activity bonds = next(home, com.wellebex.trade.general.ipo.activity.IPONewStockActivity.class);
        pump(1500);
        shot(bonds.getWindow().getDecorView(), "new-bonds");
        // offered up to its own cap, 1000 hands of ten
        assertTrue(text(bonds), text(bonds).contains("754168") && text(bonds).contains("可申购10000张"));
        // 10 张 of it, by the page's own 申购, are accepted
        type(bonds, R.id.amount_et, "10");
        click(shown(bonds.getWindow().getDecorView(), R.id.purchase_btn));
        click(withText(MarketScreensTest.dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("754168 委托号："));
        // reloaded after it, the page offers what the cap leaves (301)
        click(withText(MarketScreensTest.dialog(), "确定"));
        pump(1500);
        assertTrue(text(bonds), text(bonds).contains("可申购9990张"));
    }

    /**
     * 新股申购 from the trade home shows the 沪 and 深 quotas and both new stocks; + past what
     * 301568 can take warns above the row and − still lowers it; 1000 and 500 by 申购 are accepted
     * and the reloaded page shows both rows 已申购;
     * 我的申购's balance explains itself in a dialog its close button closes.
     */
    @Test
    public void newStocksSubscribedFromHome() throws Exception {
        Activity home = home();
        click(withText(home.getWindow().getDecorView(), "新股申购"));
        Activity ipo = next(home, com.wellebex.trade.general.ipo.activity.IPONewStockActivity.class);
        pump(1500);
        shot(ipo.getWindow().getDecorView(), "new-stocks");
        assertTrue(text(ipo), text(ipo).contains("|沪市申购额度|证券为32000 股|") && text(ipo).contains("|深市申购额度|证券为1000 股|")
                && text(ipo).contains("|732168|") && text(ipo).contains("|301568|"));
        View shen = withText(ipo.getWindow().getDecorView(), "301568");
        while (shen.findViewById(R.id.purchase_amount_ht) == null) {
            shen = (View) shen.getParent();
        }
        EditText amount = (EditText) shen.findViewById(R.id.amount_et);
        String most = amount.getText().toString();
        click(shen.findViewById(R.id.btn_jia));
        android.widget.PopupWindow warning = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(warning.isShowing() && withText(warning.getContentView(), "已达可申购数量上限") != null);
        click(shen.findViewById(R.id.btn_jian));
        assertTrue(amount.getText().toString(), amount.getText().toString().equals(most));
        amount.setText("500");
        View hu = withText(ipo.getWindow().getDecorView(), "732168");
        while (hu.findViewById(R.id.purchase_amount_ht) == null) {
            hu = (View) hu.getParent();
        }
        ((EditText) hu.findViewById(R.id.amount_et)).setText("1000");
        click(shown(ipo.getWindow().getDecorView(), R.id.purchase_btn));
        // 申购确认 names each column over its figures: 732168 stands under 证券代码, 1000 under 申购数量
        View confirm = MarketScreensTest.dialog();
        shot(confirm, "new-stocks-confirm");
        assertTrue(dialogText(), dialogText().contains("|证券名称|证券代码|申购价格|申购数量|"));
        assertEquals(centre(withText(confirm, "证券代码")), centre(withText(confirm, "732168")), 2);
        assertEquals(centre(withText(confirm, "申购数量")), centre(withText(confirm, "1000")), 2);
        click(withText(MarketScreensTest.dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("732168 委托号：") && dialogText().contains("301568 委托号："));
        click(withText(MarketScreensTest.dialog(), "确定"));
        pump(1500);
        shot(ipo.getWindow().getDecorView(), "new-stocks-bought");
        assertTrue(text(ipo), text(ipo).contains("|已申购1000股|") && text(ipo).contains("|已申购500股|"));
        ((android.support.v4.view.ViewPager) ipo.findViewById(R.id.viewpage)).setCurrentItem(2, false);
        click(shown(ipo.getWindow().getDecorView(), R.id.enable_money));
        shot(MarketScreensTest.dialog(), "my-purchase-balance");
        assertTrue(dialogText(), dialogText().startsWith("可用资金|可用资金为"));
        android.app.Dialog balance = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(shown(MarketScreensTest.dialog(), R.id.close_btn));
        assertFalse(balance.isShowing());
    }

    /**
     * The trade home shows 期权交易; from its menu an option buy to open of 2 contracts 10000001 is
     * accepted and listed in 合约持仓.
     */
    @Test
    public void optionColumnBuyToOpenHeld() throws Exception {
        TradeTestSession.login(4, "期权交易");
        assertTrue(TradeTestSession.loadHolderAccounts(10000) && TradeTestSession.awaitAnswer(28511, 10000));
        Activity home = home();
        shot(home.getWindow().getDecorView(), "home-option-column");
        click(withText(home.getWindow().getDecorView(), "期权交易"));
        com.wellebex.winner.trade.base.menu.ListActivity menu = next(home, com.wellebex.winner.trade.base.menu.ListActivity.class);
        shot(menu.getWindow().getDecorView(), "option-menu");
        // 拆分委托 takes the order from the entrust form, so the menu does not list it
        assertFalse(text(menu), text(menu).contains("拆分委托"));
        click(withText(menu.getWindow().getDecorView(), "期权委托"));
        Activity form = next(menu, com.wellebex.option.OptionEntrustPage.class);
        type(form, R.id.trade_code, "510050");
        type(form, R.id.trade_contract, "10000001");
        type(form, R.id.trade_amount, "2");
        click(withText(form.getWindow().getDecorView(), "买入开仓"));
        click(withText(MarketScreensTest.dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托成功. 委托编号:"));
        click(withText(menu.getWindow().getDecorView(), "合约持仓"));
        Activity holdings = next(menu, com.wellebex.winner.trade.tradepage.WinnerTradeTablePage.class);
        shot(holdings.getWindow().getDecorView(), "option-column-holdings");
        assertTrue(text(holdings), text(holdings).contains("|10000001|50ETF购3月2600|权利仓|2|2|0.0850|"));
    }

    /** Screens opened by their page id show their own titles: 信用股东查询 (1-21-9-5-12) and 电子合同签署 (1-21-15-1). */
    @Test
    public void pagesOpenedByIdShowTheirTitles() throws Exception {
        TradeTestSession.login(3, "融资融券");
        Activity holders = open("1-21-9-5-12", null, com.wellebex.trade.general.securitiesmargin.CreditStockHolderQueryActivity.class);
        shot(holders.getWindow().getDecorView(), "title-credit-holders");
        assertTrue(text(holders), text(holders).startsWith("信用股东查询|"));
        Activity contract = open("1-21-15-1", null, com.wellebex.winner.etc.FundEtcContractSignActivity.class);
        shot(contract.getWindow().getDecorView(), "title-etc-contract");
        assertTrue(text(contract), text(contract).startsWith("电子合同签署|"));
    }

    /** The trade home opened and closed leaves none of its pages' listeners on the shared advert helper. */
    @Test
    public void closedTradeHomeLeavesNoAdvertListener() throws Exception {
        java.lang.reflect.Field field = com.wellebex.winner.trade.utils.TradeAdvertiseHelper.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        Object helper = com.wellebex.winner.trade.utils.TradeAdvertiseHelper.getInstance();
        int before = field.get(helper) == null ? 0 : ((java.util.List<?>) field.get(helper)).size();
        org.robolectric.android.controller.ActivityController<com.wellebex.winner.trade.biz.activity.TradeMainActivity> home =
                org.robolectric.Robolectric.buildActivity(com.wellebex.winner.trade.biz.activity.TradeMainActivity.class).setup();
        pump(1500);
        home.pause().stop().destroy();
        assertEquals(before, ((java.util.List<?>) field.get(helper)).size());
    }

    /** The trade home as the app opens it, its presenter's requests answered. */
    private static Activity home() throws Exception {
        Activity home = org.robolectric.Robolectric.buildActivity(com.wellebex.winner.trade.biz.activity.TradeMainActivity.class).setup().get();
        TradeTestSession.awaitAnswer(107, 10000);
        pump(1500);
        return home;
    }

    /**
     * NEEQ limit buy from the trade home's 股转系统: 830001 typed shows the NEEQ account and its quote's
     * figures, each named; it is confirmed with its name and the account, and sent with its own market.
     */
    @Test
    public void neeqLimitBuyFromHomeKeepsNameAndMarket() throws Exception {
        Activity home = home();
        click(withText(home.getWindow().getDecorView(), "股转系统"));
        Activity neeq = next(home, com.wellebex.sharetransfer.activity.StockShareMainActivity.class);
        click(withText(neeq.getWindow().getDecorView(), "限价买入"));
        Activity buy = next(neeq, com.wellebex.sharetransfer.activity.LimitBuyActivity.class);
        View form = buy.findViewById(R.id.tradenormalentrustview);
        ((EditText) ((com.wellebex.sharetransfer.widget.TransferCodeAndNameEditWidget) form.findViewById(R.id.code_name_widget)).getmCodeAndName()).setText("830001");
        pump(1500);
        ((EditText) form.findViewById(R.id.price_et)).setText("10.00");
        ((EditText) form.findViewById(R.id.amount_et)).setText("1000");
        pump(1500);
        // the form names its account and the quote's figures beside them
        assertTrue(text(buy), text(buy).contains("股东账号|股转A-0100010900|证券代码|830001|") && text(buy).contains("|最新|10.200|涨跌幅|+2.00%|昨收|10.000|"));
        click(shown(form, R.id.trade_ok_btn));
        shot(MarketScreensTest.dialog(), "neeq-typed-confirm");
        assertTrue(dialogText(), dialogText().contains("股东账户|股转A-0100010900|证券代码|830001|证券名称|新三板优先|"));
        TradeTestSession.clearLog();
        click(withText(MarketScreensTest.dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托成功"));
        assertTrue(TradeTestSession.sent().contains("\"exchange_type\":\"9\",\"stock_code\":\"830001\""));
    }

    /**
     * 更多 lists the functions no home column holds; each opens its function list from there, and
     * every row of those lists opens its own page (天天回购 and 债券逆回购 their own).
     */
    @Test
    public void moreOpensEachFunctionAndEveryRow() throws Exception {
        // 天天回购 starts its tabs in-process, which the SDK sandbox check of Android 15 refuses
        // without a system context: switched off as on a device without the SDK sandbox
        java.lang.reflect.Field flags = com.android.sdksandbox.flags.Flags.class.getDeclaredField("FEATURE_FLAGS");
        flags.setAccessible(true);
        com.android.sdksandbox.flags.FakeFeatureFlagsImpl noSandbox = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl((com.android.sdksandbox.flags.FeatureFlags) flags.get(null));
        noSandbox.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        flags.set(null, noSandbox);
        Activity more = more();
        shot(more.getWindow().getDecorView(), "more-functions");
        assertNotNull("编辑 not shown", withText(more.getWindow().getDecorView(), "编辑"));
        View page = (View) listOf(withText(more.getWindow().getDecorView(), "常用功能")).getParent();
        ((View) page.getParent()).scrollTo(0, page.getHeight());
        shot(more.getWindow().getDecorView(), "more-functions-end");
        // each function and the page id and screen each row of its list opens
        String[][] functions = {
                {"密码修改", "1-21-2 PasswordActivity 1-21-12 PasswordActivity 1-21-16 PasswordActivity"},
                {"报价回购", "1-21-11-1 XinKaiHuiGouActivity 1-21-11-2 TiQianGouHuiActivity "
                        + "1-21-11-3 TiQianGouHuiYuYueChaXunActivity "
                        + "1-21-11-4 TiQianGouHuiYuYueCheXiaoChaXunActivity "
                        + "1-21-11-5 ZhanQiTiaoZhengActivity 1-21-11-8 TDEntrustQueryActivity "
                        + "1-21-11-9 HistoryEntrustQueryActivity 1-21-11-11 WinnerTradeTablePage "
                        + "1-21-11-12 BjhgAgencyPage 1-21-11-13 BjhgAgencyPage "
                        + "1-21-11-14 WinnerTradeHistroyPage 1-21-11-15 WinnerTradeEntrustPage "
                        + "1-21-11-16 BuZaiXuZuoYuYueActivity 1-21-11-17 WinnerTradeTablePage "
                        + "1-21-11-18 WinnerTradeWithdrawPage"},
                {"转融通", "1-21-22-1-1 LoanActivity 1-21-22-1-2 LoanAheadReturnActivity "
                        + "1-21-22-1-3 LoanReferActivity 1-21-22-1-4 LoanWithdrawActivity "
                        + "1-21-22-1-5 WinnerTradeTablePage 1-21-22-1-6 WinnerTradeTablePage "
                        + "1-21-22-1-7 WinnerTradeTablePage 1-21-22-1-8 WinnerTradeHistroyPage "
                        + "1-21-22-1-9 WinnerTradeHistroyPage 1-21-22-1-10 WinnerTradeHistroyPage "
                        + "1-21-22-1-11 WinnerTradeTablePage 1-21-22-2-3 ConventionEntrustActivity "
                        + "1-21-22-2-1 ConventionRzActivity 1-21-22-2-2 ConventionRqActivity "
                        + "1-21-22-2-4 ConventionWithdrawActivity 1-21-22-2-5 ConventionReferActivity "
                        + "1-21-22-2-6 ConventionReturnActivity 1-21-22-2-7 ConventionExchangeActivity "
                        + "1-21-22-2-8 ConventionContractActivity "
                        + "1-21-22-2-9 ConventionHisEntrustActivity "
                        + "1-21-22-2-10 ConventionHisContractActivity "
                        + "1-21-22-3-1 SpecialMarginRZMRActivity 1-21-22-3-2 SpecialMarginRQMCActivity "
                        + "1-21-22-3-3 SpecialMoneyQueryActivity 1-21-22-3-4 SpecialStockQueryActivity"},
                {"薪金宝", "1-21-56-5 OfCashCancelActivity 1-21-56-1 GuarantySignActivity "
                        + "1-21-56-2 TerminateSignActivity 1-21-56-3 SubscribeByHandActivity "
                        + "1-21-56-4 RedeemByHandActivity 1-21-56-6 UpdateSetActivtiy "
                        + "1-21-56-7 HoldQueryActivity 1-21-56-8 WinnerTradeHistroyPage "
                        + "1-21-56-9 WinnerTradeTablePage 1-21-56-10 WinnerTradeWithdrawPage"},
                {"代理配售划款", "1-21-64-1-1 TradePboxFundTransferActivity "
                        + "1-21-64-1-2 TradePboxFundTransferActivity "
                        + "1-21-64-2-1 TradePboxFundAccountTransferActivity "
                        + "1-21-64-2-2 TradePboxStockAccountTransferActivity"},
                {"统一认证", "1-21-20-1 LastEchoInfoActivity 1-21-20-2 ReservedInfoEditActivity"},
                {"天天回购", "1-51 StockRepurchaseTabActivity"},
                {"债券逆回购", "1-21-4-40 MainActivity"}};
        for (String[] function : functions) {
            tapRow(more.getWindow().getDecorView(), function[0]);
            com.wellebex.winner.trade.base.menu.ListActivity menu = next(more, com.wellebex.winner.trade.base.menu.ListActivity.class);
            shot(menu.getWindow().getDecorView(), "more-" + function[0]);
            RecyclerView list = (RecyclerView) menu.findViewById(R.id.list);
            StringBuilder opened = new StringBuilder();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                text(menu);
                click(list.findViewHolderForAdapterPosition(i).itemView);
                Activity row = next(menu, Activity.class);
                shot(row.getWindow().getDecorView(), "more-" + function[0] + "-" + i);
                assertFalse(function[0] + " row " + i, row.isFinishing());
                opened.append(i > 0 ? " " : "").append(row.getIntent().getStringExtra("next_activity_id")).append(' ').append(row.getClass().getSimpleName());
            }
            assertEquals(function[0], function[1], opened.toString());
        }
    }

    /** A NEEQ limit buy of 830001 (price and amount to follow; its last price is 10.20, below which it waits). */
    private static final String NEEQ_BUY = "332 exchange_type=9 stock_account=0100010900 stock_code=830001 entrust_bs=1 ";

    /**
     * 股转系统's queries from the trade home, after a NEEQ buy above the last price: it is dealt at
     * the last price, so 持仓查询 lists the NEEQ share held grown by it (not to be sold today),
     * 当日委托 and 历史委托 the order dealt, 当日成交 and 历史成交 its deal.
     */
    @Test
    public void neeqQueriesOpenFromHome() throws Exception {
        TradeTestSession.given(NEEQ_BUY + "entrust_price=10.30 entrust_amount=2000");
        Activity home = home();
        click(withText(home.getWindow().getDecorView(), "股转系统"));
        Activity neeq = next(home, com.wellebex.sharetransfer.activity.StockShareMainActivity.class);
        String order = "|830001|新三板优先|买入|10.30|2000|已成|", deal = "|830001|新三板优先|买入|10.20|2000|20400.00|";
        String[] lists = {"|830001|新三板优先|7000|5000|", order, deal, order, deal};
        int[] answers = {403, 401, 402, 421, 411};
        String[] rows = {"持仓查询", "当日委托", "当日成交", "历史委托", "历史成交"};
        for (int i = 0; i < rows.length; i++) {
            TradeTestSession.clearLog();
            click(withText(neeq.getWindow().getDecorView(), rows[i]));
            Activity query = next(neeq, com.wellebex.winner.trade.biz.query.HsTradeGeneralQueryActivity.class);
            assertTrue(rows[i], TradeTestSession.awaitAnswer(answers[i], 10000));
            if (i > 2) {
                // the history's range ends yesterday as it opens: today is picked as its end
                TradeTestSession.clearLog();
                click(shown(query.getWindow().getDecorView(), R.id.end_date));
                android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
                java.util.Calendar now = java.util.Calendar.getInstance();
                picker.updateDate(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH));
                click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
                assertTrue(rows[i], TradeTestSession.awaitAnswer(answers[i], 10000));
                pump(500);
            }
            shot(query.getWindow().getDecorView(), "neeq-query-" + i);
            assertTrue(text(query), text(query).startsWith(rows[i]) && text(query).contains(lists[i]));
        }
    }

    /**
     * 网络投票 from 更多: its 其他 tab's 网络投票股东大会 lists meeting 1001, whose motions are all agreed
     * with 全部同意 and 投票; the vote is accepted and the meeting list then shows it 已投票.
     */
    @Test
    public void meetingVotedWithAllAgreeFromMore() throws Exception {
        Activity more = more();
        tapRow(more.getWindow().getDecorView(), "网络投票");
        Activity vote = next(more, com.wellebex.trade.other.vote.NetVoteTabActivity.class);
        click(withText(vote.findViewById(R.id.tab_view), "其他"));
        shot(vote.getWindow().getDecorView(), "vote-other");
        tapRow(vote.getWindow().getDecorView(), "网络投票股东大会");
        Activity meetings = next(vote, com.wellebex.trade.other.vote.StockVoteMeeting.class);
        click(withText(meetings.getWindow().getDecorView(), "2026年第一次临时股东大会"));
        Activity ballot = next(meetings, com.wellebex.trade.other.vote.StockNetVote.class);
        pump(1500);
        shot(ballot.getWindow().getDecorView(), "vote-motions");
        assertTrue(text(ballot), text(ballot).contains("股东大会|2026年第一次临时股东大会|") && text(ballot).contains("投票时间|"));
        click(withText(ballot.getWindow().getDecorView(), "全部同意"));
        click(withText(ballot.getWindow().getDecorView(), "投票"));
        click(withText(MarketScreensTest.dialog(), "确定"));
        assertTrue(dialogText(), dialogText().contains("提交成功!"));
        shot(MarketScreensTest.dialog(), "vote-accepted");
        Thread.sleep(600); // the forwarding drops a second start of one screen within 500 ms
        tapRow(vote.getWindow().getDecorView(), "网络投票股东大会");
        meetings = next(vote, com.wellebex.trade.other.vote.StockVoteMeeting.class);
        shot(meetings.getWindow().getDecorView(), "vote-meetings");
        assertTrue(text(meetings), text(meetings).contains("2026年第一次临时股东大会|已投票|"));
    }

    /**
     * 股转系统 from the trade home names its two groups of 限价 forms, 挂牌公司 and 两网及退市; the
     * first group's 限价买入 lists the NEEQ share held (403) under its column names.
     */
    @Test
    public void neeqMenuNamesItsGroupsAndLimitFormListsHoldings() throws Exception {
        Activity home = home();
        click(withText(home.getWindow().getDecorView(), "股转系统"));
        Activity neeq = next(home, com.wellebex.sharetransfer.activity.StockShareMainActivity.class);
        assertTrue(text(neeq), text(neeq).contains("挂牌公司|限价买入|限价卖出|两网及退市|限价买入|限价卖出|"));
        click(withText(neeq.getWindow().getDecorView(), "限价买入"));
        Activity buy = next(neeq, com.wellebex.sharetransfer.activity.LimitBuyActivity.class);
        shot(buy.getWindow().getDecorView(), "neeq-limit-holdings");
        assertTrue(text(buy), text(buy).contains("代码/名称|持仓/可卖|成本/现价|市值/盈亏|830001|新三板优先|"));
    }

    /** 股转系统's 两网及退市 限价买入: 1000 of 400002, a share of that board, are confirmed and accepted. */
    @Test
    public void delistedBoardShareBought() throws Exception {
        Activity home = home();
        click(withText(home.getWindow().getDecorView(), "股转系统"));
        Activity neeq = next(home, com.wellebex.sharetransfer.activity.StockShareMainActivity.class);
        click(neeq.findViewById(R.id.xjmr_ll2));
        Activity buy = next(neeq, com.wellebex.sharetransfer.activity.LimitBuyActivity.class);
        View form = buy.findViewById(R.id.tradenormalentrustview);
        ((EditText) ((com.wellebex.sharetransfer.widget.TransferCodeAndNameEditWidget) form.findViewById(R.id.code_name_widget)).getmCodeAndName()).setText("400002");
        pump(1500);
        ((EditText) form.findViewById(R.id.amount_et)).setText("1000");
        pump(1500);
        click(shown(form, R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("证券代码|400002|证券名称|两网退市|"));
        click(withText(MarketScreensTest.dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托成功"));
        shot(MarketScreensTest.dialog(), "neeq-delisted-bought");
    }

    /**
     * 优先股's 定价买入: 8 typed on the app's keyboard finds 830001 and opens no dialog; 2000 at 10.10
     * are then confirmed (the confirm ending under its rows) and accepted.
     */
    @Test
    public void preferredShareCodeTypedOnceOpensNoDialog() throws Exception {
        Activity home = home();
        click(withText(home.getWindow().getDecorView(), "股转系统"));
        Activity neeq = next(home, com.wellebex.sharetransfer.activity.StockShareMainActivity.class);
        click(withText(neeq.getWindow().getDecorView(), "优先股"));
        Activity preferred = next(neeq, com.wellebex.sharetransfer.neeq.NeeqStockMainActivity.class);
        click(withText(preferred.getWindow().getDecorView(), "定价买入"));
        Activity form = next(preferred, com.wellebex.sharetransfer.neeq.NeeqFixedPriceBuyActivity.class);
        // the activity reports no focused view by itself: it is told each one, as a device knows it
        form.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(
                (was, now) -> org.robolectric.Shadows.shadowOf(form).setCurrentFocus(now));
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        EditText code = ((com.wellebex.sharetransfer.widget.TransferCodeAndNameEditWidget) form.findViewById(R.id.code_name_widget)).getmCodeAndName();
        com.wellebex.winner.trade.OrdinaryTradeTest.keys(com.wellebex.winner.trade.OrdinaryTradeTest.keyboard(code), "8");
        pump(2000);
        assertEquals("830001", code.getText().toString());
        assertEquals(dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        type(form, R.id.price_et, "10.10");
        type(form, R.id.number_et, "2000");
        click(withText(form.getWindow().getDecorView(), "买入"));
        shot(form.getWindow().getDecorView(), "neeq-preferred-typed");
        assertTrue(dialogText(), dialogText().contains("证券代码|830001|委托价格|10.10|委托数量|2000"));
        // the confirm ends under its last row, so its 确认 lies wholly inside the window
        ListView rows = StartPath.find(MarketScreensTest.dialog(), ListView.class);
        assertEquals(rows.getHeight(), rows.getChildAt(rows.getChildCount() - 1).getBottom());
        View ok = withText(MarketScreensTest.dialog(), "确认");
        int[] at = new int[2];
        ok.getLocationOnScreen(at);
        assertTrue(ok.getHeight() > 0 && at[1] + ok.getHeight() <= 1920);
        click(ok);
        assertTrue(dialogText(), dialogText().contains("委托编号"));
    }

    /** 科创板盘后's 查询 tab lists 当日委托, which lists the day's 盘后 order of 688001. */
    @Test
    public void starBoardQueryListsTheDaysOrder() throws Exception {
        TradeTestSession.given("7714 exchange_type=1 stock_account=A100010000 stock_code=688001 entrust_bs=1 entrust_prop=PFP entrust_price=35.90 entrust_amount=400");
        Activity home = home();
        click(withText(home.getWindow().getDecorView(), "科创板盘后"));
        Activity trade = next(home, com.wellebex.winner.kcb.activity.KcbTradeMainActivity.class);
        click(withText(trade.getWindow().getDecorView(), "查询"));
        pump(1500);
        tapRow(trade.getWindow().getDecorView(), "当日委托");
        Activity list = next(trade, com.wellebex.winner.trade.biz.query.HsTradeGeneralQueryActivity.class);
        assertTrue(TradeTestSession.awaitAnswer(7724, 10000));
        pump(500);
        shot(list.getWindow().getDecorView(), "star-query-today");
        assertTrue(text(list), text(list).contains("|688001|华兴源创|大宗交易|35.90|400|已报|"));
    }

    /** The trade home's 更多 page. */
    private static Activity more() throws Exception {
        Activity home = home();
        click(withText(home.getWindow().getDecorView(), "更多"));
        return next(home, com.wellebex.winner.trade.biz.setting.TradeMoreSettingActivity.class);
    }

    /** Taps the list row that shows text, as the list hands a tap on its row to its listener. */
    private static void tapRow(View root, String text) throws Exception {
        View row = withText(root, text);
        assertNotNull("no row " + text, row);
        AbsListView list = listOf(row);
        list.performItemClick(row, list.getPositionForView(row), 0);
        pump(1500);
    }

    /** The list that holds the view. */
    private static AbsListView listOf(View v) {
        while (!(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return (AbsListView) v.getParent();
    }

    /** 优先股 (from 股转系统 on the trade home) shows its ten rows, and 委托查询 lists the day's NEEQ order (401). */
    @Test
    public void preferredShareRowsShownAndEntrustQueryOpens() throws Exception {
        TradeTestSession.given(NEEQ_BUY + "entrust_price=9.80 entrust_amount=1000");
        Activity home = home();
        click(withText(home.getWindow().getDecorView(), "股转系统"));
        Activity neeq = next(home, com.wellebex.sharetransfer.activity.StockShareMainActivity.class);
        click(withText(neeq.getWindow().getDecorView(), "优先股"));
        Activity preferred = next(neeq, com.wellebex.sharetransfer.neeq.NeeqStockMainActivity.class);
        shot(preferred.getWindow().getDecorView(), "neeq-preferred");
        assertTrue(text(preferred), text(preferred).contains("|定价买入|定价卖出|成交确认买入|成交确认卖出|互报成交确认买入|互报成交确认卖出|撤单|委托查询|申报查询|成交查询|"));
        TradeTestSession.clearLog();
        click(withText(preferred.getWindow().getDecorView(), "委托查询"));
        Activity query = next(preferred, com.wellebex.winner.trade.biz.query.HsTradeGeneralQueryActivity.class);
        assertTrue(TradeTestSession.awaitAnswer(401, 10000));
        shot(query.getWindow().getDecorView(), "neeq-preferred-entrusts");
        assertTrue(text(query), text(query).startsWith("委托查询|") && text(query).contains("|830001|新三板优先|买入|9.80|1000|已报|"));
    }

    /**
     * 沪港通 and 深港通 from the trade home show their 买入 form; 00700 and 00005 bought there below
     * their last price, each on its market's holder account, are accepted and listed on 撤单, still
     * open; 持仓 and 查询 show their lists.
     */
    @Test
    public void connectHubsFromHomeBuyAndListTheOrder() throws Exception {
        String[][] buys = {{"沪港通", "00700", "340.00", "腾讯控股", "A100010800"}, {"深港通", "00005", "60.00", "汇丰控股", "0100010800"}};
        for (String[] buy : buys) {
            Activity home = home();
            click(withText(home.getWindow().getDecorView(), buy[0]));
            Activity hub = next(home, Activity.class);
            View page = hub.getWindow().getDecorView();
            shot(page, "hub-" + buy[1] + "-buy");
            type(hub, R.id.code_et, buy[1]);
            type(hub, R.id.price_et, buy[2]);
            type(hub, R.id.amount_et, "100");
            click(shown(page, R.id.trade_ok_btn));
            // on the holder account of the hub's own market (港股通 G, 深股通 S)
            assertTrue(dialogText(), dialogText().contains("股东代码|" + buy[4] + "|"));
            click(withText(MarketScreensTest.dialog(), "确认"));
            assertTrue(dialogText(), dialogText().contains("委托提交成功"));
            click(withText(MarketScreensTest.dialog(), "确定"));
            for (String tab : new String[]{"持仓", "查询", "撤单"}) {
                click(withText(hub.findViewById(R.id.tab_view), tab));
                shot(page, "hub-" + buy[1] + "-" + tab);
                // 持仓's funds carry their names
                assertTrue(!"持仓".equals(tab) || text(hub).contains("|港股市值|"));
            }
            assertTrue(text(hub), text(hub).contains("|" + buy[1] + "|" + buy[3] + "|港股通买卖|" + buy[2] + "|100|已报|"));
            Thread.sleep(600); // the forwarding drops a second start of one screen within 500 ms
        }
    }

    /** The middle of the view across the window. */
    private static double centre(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0] + v.getWidth() / 2;
    }

    /** 新股申购's and 可转债申购's 打新说明 open their pages, each with its text. */
    @Test
    public void newStockAndBondHelpOpenTheirPages() throws Exception {
        Activity home = home();
        String[][] pages = {{"新股申购", "new_stock_help", "勾选申购代码"}, {"可转债申购", "new_bond_help", "可转债申购为信用申购"}};
        for (String[] p : pages) {
            click(withText(home.getWindow().getDecorView(), p[0]));
            Activity ipo = next(home, com.wellebex.trade.general.ipo.activity.IPONewStockActivity.class);
            pump(500);
            click(shown(ipo.getWindow().getDecorView(), R.id.new_stock_help));
            Activity help = next(ipo, com.wellebex.winner.trade.base.TradeHtmlActivity.class);
            pump(500);
            android.webkit.WebView web = (android.webkit.WebView) com.wellebex.winner.trade.OrdinaryTradeTest.find(
                    help.getWindow().getDecorView(), android.webkit.WebView.class);
            assertEquals("file:///android_asset/" + p[1] + "/pages/index.html", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
            assertTrue(com.wellebex.winner.trade.OrdinaryTradeTest.page(web).contains(p[2]));
            assertTrue(text(help), text(help).contains("打新说明"));
            com.wellebex.winner.trade.OrdinaryTradeTest.shotWithPages(help.getWindow().getDecorView(), p[1]);
            Thread.sleep(600); // the forwarding drops a second start of one screen within 500 ms
        }
    }
}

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
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.wellebex.trade.TradeTestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
    }

    /**
     * The trade home counts the new stocks (107) and the convertible bonds (108) of the day, as
     * 今日打新 lists them; its 可转债申购 (1-21-70) lists the bond.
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
        assertTrue(text(bonds), text(bonds).contains("754168"));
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

    /** The trade home as the app opens it, its presenter's requests answered. */
    private static Activity home() throws Exception {
        Activity home = org.robolectric.Robolectric.buildActivity(com.wellebex.winner.trade.biz.activity.TradeMainActivity.class).setup().get();
        TradeTestSession.awaitAnswer(107, 10000);
        pump(1500);
        return home;
    }

    /**
     * NEEQ limit buy from the trade home's 股转系统: 830001 typed is confirmed with its name and the
     * NEEQ account, and sent with its own market.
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
        click(shown(form, R.id.trade_ok_btn));
        shot(MarketScreensTest.dialog(), "neeq-typed-confirm");
        assertTrue(dialogText(), dialogText().contains("股东账户|股转A-0100010900|证券代码|830001|证券名称|新三板优先|"));
        TradeTestSession.clearLog();
        click(withText(MarketScreensTest.dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托成功"));
        assertTrue(TradeTestSession.sent().contains("\"exchange_type\":\"9\",\"stock_code\":\"830001\""));
    }
}

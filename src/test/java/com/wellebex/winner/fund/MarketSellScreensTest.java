package com.wellebex.winner.fund;

import static com.wellebex.winner.fund.MarketScreensTest.click;
import static com.wellebex.winner.fund.MarketScreensTest.dialog;
import static com.wellebex.winner.fund.MarketScreensTest.dialogText;
import static com.wellebex.winner.fund.MarketScreensTest.open;
import static com.wellebex.winner.fund.MarketScreensTest.pump;
import static com.wellebex.winner.fund.MarketScreensTest.shot;
import static com.wellebex.winner.fund.MarketScreensTest.type;
import static com.wellebex.winner.fund.MarketScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wellebex.trade.TradeTestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import com.wellebex.winner.trade.TradeStandIn;

/** The sell side of the other markets: HK connect, NEEQ fixed price and block trade, against the stand-in's market desk. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MarketSellScreensTest {

    /**
     * A test starts only once the holder accounts have loaded and answer 407 has arrived, each
     * within 10000 ms.
     */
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
     * HK connect sell (1-21-39, tab 卖出): 100 of 00700 bought at 352 are held and may be sold the
     * same day; an empty code is refused; 100 at 360 are confirmed, accepted, listed on the 撤单 tab
     * and withdrawn there.
     */
    @Test
    public void hkConnectSellListedAndWithdrawn() throws Exception {
        // The screen opens on its buy page, so 00700 typed here is bought at 352 to create the
        // holding that is sold below.
        Activity form = open("1-21-39", null, com.wellebex.hk.hugangtong.HKStockTabActivity.class);
        type(form, R.id.code_et, "00700");
        type(form, R.id.price_et, "352.00");
        type(form, R.id.amount_et, "100");
        // Searching from the root view covers the whole window, not only the tab strip.
        click(withText(form.findViewById(R.id.tab_view).getRootView(), "买入"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托提交成功"));
        click(withText(dialog(), "确定"));

        // The tab label and the sell button both read 卖出, so the button is looked up inside the
        // sell page that page() returns.
        click(withText(form.findViewById(R.id.tab_view), "卖出"));
        View sell = page(form, com.wellebex.hk.hugangtong.HKStockSellPage.class);
        // Submitting with no code first checks the refusal; dialogText joins the dialog's texts
        // with "|".
        click(withText(sell, "卖出"));
        assertTrue(dialogText(), dialogText().contains("提示|代码不能为空！|"));
        click(withText(dialog(), "确定"));
        // The buy and sell pages share field ids, and findViewById on the activity returns the
        // first match, so the fields are found within the sell page.
        enter(sell, R.id.code_et, "00700");
        enter(sell, R.id.price_et, "360.00");
        enter(sell, R.id.amount_et, "100");
        // Sellable 100 is the 100 bought above, which may be sold the same day.
        assertTrue(MarketScreensTest.text(form), MarketScreensTest.text(form).contains("可卖:|100|每手股数:|100|"));
        click(withText(sell, "卖出"));
        assertTrue(dialogText(), dialogText().contains("证券代码|00700|委托价格|360.00|委托数量|100|买卖方向|委托卖出"));
        shot(dialog(), "hk-sell-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托提交成功| 委托号："));
        shot(dialog(), "hk-sell-accepted");
        click(withText(dialog(), "确定"));

        click(withText(form.findViewById(R.id.tab_view), "撤单"));
        View withdraw = page(form, com.wellebex.hk.hugangtong.HKTradeWithdrawPage.class);
        // Tapping the order's 已报 status opens its withdraw confirm.
        click(withText(withdraw, "已报"));
        assertTrue(dialogText(), dialogText().contains("证券名称|腾讯控股|证券代码|00700|委托价格|360.00|委托数量|100"));
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("撤单已提交，委托编号:"));
        shot(dialog(), "hk-withdrawn");
        click(withText(dialog(), "确认"));
        // Once withdrawn, no row naming 腾讯控股 is left on the page.
        assertNull(withText(withdraw, "腾讯控股"));
    }

    /** NEEQ fixed-price sell (1-21-30-1-3): an empty code is refused; 1000 of the 830001 held at 10.00 are confirmed and accepted. */
    @Test
    public void neeqFixedPriceSell() throws Exception {
        Activity form = open("1-21-30-1-3", null, com.wellebex.sharetransfer.neeq.NeeqFixedPriceSellActivity.class);
        // An empty code is refused with a toast, not a dialog, matched against the codeisnull
        // string resource.
        click(form.findViewById(R.id.submit_button));
        assertEquals(form.getString(R.string.codeisnull), ShadowToast.getTextOfLatestToast());
        ((EditText) ((com.wellebex.sharetransfer.widget.TransferCodeAndNameEditWidget) form.findViewById(R.id.code_name_widget)).getmCodeAndName()).setText("830001");
        // The wait lets the answer to the typed code arrive before price and amount are entered;
        // the confirm later shows holder 0100010900.
        pump(1500);
        type(form, R.id.price_et, "10.00");
        type(form, R.id.number_et, "1000");
        shot(form.getWindow().getDecorView(), "neeq-sell-form");
        click(withText(form.getWindow().getDecorView(), "卖出"));
        // The confirm keeps an empty 票面利率 cell between its neighbours.
        assertTrue(dialogText(), dialogText().contains("股东代码|0100010900|证券代码|830001|委托价格|10.00|委托数量|1000|票面利率||买卖方向|定价卖出"));
        shot(dialog(), "neeq-sell-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托编号"));
        shot(dialog(), "neeq-sell-accepted");
    }

    /** Block-trade intention sell (1-21-53-2): an empty code is refused; 10000 of the 601398 held at 6.48 are confirmed and accepted. */
    @Test
    public void blockTradeSellIntention() throws Exception {
        Activity form = open("1-21-53-2", null, com.wellebex.winner.blocktrade.activity.BlockTradeIntentionActivity.class);
        // The same button both refuses an empty code and submits the filled form.
        click(form.findViewById(R.id.ot_loffund_purchase_entrust_Btn));
        assertTrue(dialogText(), dialogText().contains("代码不能为空!"));
        click(withText(dialog(), "确定"));
        type(form, R.id.block_trade_stockCode_ET, "601398");
        type(form, R.id.block_trade_entrustPrices_ET, "6.48");
        type(form, R.id.block_trade_rgCount_ET, "10000");
        type(form, R.id.block_trade_contact_ET, "张三");
        type(form, R.id.block_trade_phone_ET, "13800000000");
        // A cell reading 50000 appears once code, price, amount, contact and phone are in.
        assertTrue(MarketScreensTest.text(form), MarketScreensTest.text(form).contains("|50000|"));
        shot(form.getWindow().getDecorView(), "block-sell-form");
        click(form.findViewById(R.id.ot_loffund_purchase_entrust_Btn));
        assertTrue(dialogText(), dialogText().contains("证券名称|工商银行|证券代码|601398|委托价格|6.48|委托数量|10000|联系人|张三"));
        shot(dialog(), "block-sell-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托成功,委托编号："));
        shot(dialog(), "block-sell-accepted");
    }

    /**
     * Block-trade intention sell of a Shanghai stock (1-21-53-2): its 股份类别 spinner opens its rows and
     * 受限股份 is taken; what may be sold (7713) and the order ask for restricted shares.
     */
    @Test
    public void blockTradeStockKindTakesRestrictedShares() throws Exception {
        Activity form = open("1-21-53-2", null, com.wellebex.winner.blocktrade.activity.BlockTradeIntentionActivity.class);
        type(form, R.id.block_trade_stockCode_ET, "601398");
        // shown returns the spinner only where it is displayed, so a null here fails with "no
        // 股份类别".
        android.widget.Spinner kind = (android.widget.Spinner) MarketScreensTest.shown(form.getWindow().getDecorView(), R.id.block_trade_stockkind_SP);
        org.junit.Assert.assertNotNull("no 股份类别", kind);
        click(kind);
        // The spinner's rows open in a PopupWindow, taken as the latest one the application has
        // shown.
        android.widget.PopupWindow rows = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no drop-down", rows != null && rows.isShowing());
        View list = rows.getContentView().getRootView();
        // The popup's content is measured to the spinner's width and at most 1000 px high, then
        // laid out, so its rows have sizes for the shot and for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(kind.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        shot(list, "i65-block-stock-kind-rows");
        android.widget.ListView choices = com.wellebex.winner.application.StartPath.find(list, android.widget.ListView.class);
        // Row 1 of the drop-down is 受限股份; row 0 is not checked.
        assertEquals("受限股份", ((android.widget.TextView) choices.getChildAt(1)).getText().toString());
        // The log is cleared so that sent() holds only the request the pick triggers.
        TradeTestSession.clearLog();
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        pump(1500);
        assertEquals("受限股份", kind.getSelectedItem());
        // Picking the kind sends a request answered as 7713, which carries reduction_type "1".
        assertTrue(TradeTestSession.awaitAnswer(7713, 10000));
        assertTrue(TradeTestSession.sent().contains("\"reduction_type\":\"1\""));
        shot(form.getWindow().getDecorView(), "i65-block-stock-kind");
    }

    /** The page of that kind in the screen's tab pager. */
    private static View page(Activity a, Class<?> kind) {
        // Only direct children of tab_pager are scanned, and the first instance of the class wins.
        // If the pager has not created that page, the test fails with an AssertionError naming the
        // class.
        ViewGroup pager = (ViewGroup) a.findViewById(R.id.tab_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (kind.isInstance(pager.getChildAt(i))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + kind.getName());
    }

    /** Types into the field of that id on the page. */
    private static void enter(View page, int id, String text) throws Exception {
        ((EditText) page.findViewById(id)).setText(text);
        // The wait lets whatever the new text triggers, such as a code lookup, answer before the
        // next field is filled.
        pump(1500);
    }
}

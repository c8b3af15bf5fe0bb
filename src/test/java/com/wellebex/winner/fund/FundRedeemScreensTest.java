package com.wellebex.winner.fund;

import static com.wellebex.winner.fund.MarketScreensTest.click;
import static com.wellebex.winner.fund.MarketScreensTest.dialog;
import static com.wellebex.winner.fund.MarketScreensTest.dialogText;
import static com.wellebex.winner.fund.MarketScreensTest.open;
import static com.wellebex.winner.fund.MarketScreensTest.shot;
import static com.wellebex.winner.fund.MarketScreensTest.shown;
import static com.wellebex.winner.fund.MarketScreensTest.text;
import static com.wellebex.winner.fund.MarketScreensTest.type;
import static com.wellebex.winner.fund.MarketScreensTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.trade.TradeTestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The redemption side of funds, ETF and LOF and the fund account, each from the page the trade
 * home forwards to, against the stand-in's market desk (its account holds shares bought before today).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class FundRedeemScreensTest {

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
     * Fund redemption (1-21-5-3): the held 000001 is listed; an empty code gives the code's own
     * message; 1000 of its 5000 shares are confirmed, accepted, and its free shares drop to 4000.
     */
    @Test
    public void fundRedeem() throws Exception {
        FundShuhuiActivity form = open("1-21-5-3", null, FundShuhuiActivity.class);
        assertTrue(text(form), text(form).contains("000001|华夏成长混合|5000.00|5000.00|"));
        click(form.findViewById(R.id.fund_ok_button));
        assertEquals(form.getString(R.string.codeisnull), ShadowToast.getTextOfLatestToast());
        type(form, R.id.fund_code, "000001");
        type(form, R.id.balance, "1000");
        shot(form.getWindow().getDecorView(), "fund-redeem-form");
        click(form.findViewById(R.id.fund_ok_button));
        assertTrue(dialogText(), dialogText().contains("华夏成长混合|基金代码|000001|赎回数量|1000"));
        shot(dialog(), "fund-redeem-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("基金赎回已提交,合同号:"));
        shot(dialog(), "fund-redeem-done");
        assertTrue(text(form), text(form).contains("000001|华夏成长混合|5000.00|4000.00|"));
    }

    /**
     * Fund account opening (1-21-5-10): the registrars are the fund companies the counter lists;
     * an empty post code gives the code's own message; with one, 易方达基金's account is opened.
     */
    @Test
    public void fundOpenAccount() throws Exception {
        FundOpenAccountActivity form = open("1-21-5-10", null, FundOpenAccountActivity.class);
        android.widget.Spinner companies = (android.widget.Spinner) form.findViewById(R.id.register_department_spinner);
        assertEquals(3, companies.getCount());
        assertEquals("易方达基金", companies.getItemAtPosition(1).toString());
        assertEquals("测试客户", ((android.widget.EditText) form.findViewById(R.id.client_number_et)).getText().toString());
        click(form.findViewById(R.id.fund_ok_button));
        assertEquals("提示|邮政编码不能为空！|确定|", dialogText());
        click(withText(dialog(), "确定"));
        companies.setSelection(1);
        type(form, R.id.post_code_et, "100000");
        shot(form.getWindow().getDecorView(), "fund-open-form");
        click(form.findViewById(R.id.fund_ok_button));
        assertTrue(dialogText(), dialogText().contains("基金开户成功"));
        shot(dialog(), "fund-open-done");
    }

    /**
     * ETF redemption (1-21-13-1-4): an empty code is refused; of the 1000000 held 510050, 300000
     * are confirmed and accepted, and the redeemable portion drops to 700000.
     */
    @Test
    public void etfRedeem() throws Exception {
        android.app.Activity form = open("1-21-13-1-4", null, com.wellebex.winner.etffund.activity.ShuHuiActivity.class);
        click(form.findViewById(R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("提示|" + form.getString(R.string.codeisnull) + "|"));
        click(withText(dialog(), "确定"));
        type(form, R.id.code_et, "510050");
        assertTrue(text(form), text(form).contains("|1000000|"));
        type(form, R.id.price_amount, "300000");
        click(form.findViewById(R.id.trade_ok_btn));
        assertTrue(dialogText(), dialogText().contains("50ETF|证券代码|510050|委托数量|300000"));
        shot(dialog(), "etf-redeem-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托号："));
        shot(dialog(), "etf-redeem-accepted");
        click(withText(dialog(), "确定"));
        type(form, R.id.code_et, "510050");
        assertTrue(text(form), text(form).contains("|700000|"));
        shot(form.getWindow().getDecorView(), "etf-redeem-after");
    }

    /**
     * LOF redemption (1-21-51-3): an empty amount is refused; 161725 picked from the code search
     * shows its 10000 free shares; 4000 are confirmed and accepted, and the holdings show 6000 free.
     */
    @Test
    public void lofRedeem() throws Exception {
        android.app.Activity form = open("1-21-51-3", null, com.wellebex.winner.new_lof.LofMainActivity.class);
        android.view.View page = form.getWindow().getDecorView();
        click(shown(page, R.id.btn_lof_submit));
        assertEquals("赎回数量格式错误!", ShadowToast.getTextOfLatestToast());
        click(shown(page, R.id.edit_code_input));
        type(form, R.id.code_et, "161725");
        assertTrue(text(form), text(form).contains("|10,000"));
        type(form, R.id.edit_value_input, "4000");
        click(shown(page, R.id.btn_lof_submit));
        assertTrue(dialogText(), dialogText().contains("基金名称|白酒LOF|基金代码|161725|赎回数量|4000"));
        shot(dialog(), "lof-redeem-confirm");
        click(withText(dialog(), "确认"));
        assertTrue(dialogText(), dialogText().contains("委托提交成功"));
        shot(dialog(), "lof-redeem-accepted");
        click(withText(dialog(), "确认"));
        assertTrue(text(form), text(form).contains("161725|白酒LOF|10000|6000|"));
        shot(page, "lof-redeem-after");
    }
}

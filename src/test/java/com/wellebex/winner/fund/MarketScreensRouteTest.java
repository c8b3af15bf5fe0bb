package com.wellebex.winner.fund;

import com.wellebex.trade.TradeTestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collection;

/**
 * Screens of funds and the other markets: each screen opened after a real login the way the program reaches it: by its page id
 * through TradeForwardUtils where the page config maps one ("tp:" ids go through
 * startActivityWithTp with the row the calling list hands on), otherwise by the intent its caller
 * builds (extras as key=value); it must be resumed with its content and a view it looks up shown.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class MarketScreensRouteTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // class, route (page id, "tp:" page id, or null for an intent), session trade type, a view it looks up, extras
        return Arrays.asList(new Object[][]{
                {"com.wellebex.hk.hugangtong.HKCompanyActionDeclarationActivity", null, 1, "sv", null},
                {"com.wellebex.hk.hugangtong.HKFractionSellActivity", null, 1, "tab_view", null},
                {"com.wellebex.hk.hugangtong.HKFundsQueryActivity", null, 1, null, null},
                {"com.wellebex.hk.hugangtong.HKStockTabActivity", "1-21-39", 1, "tab_view", null},
                {"com.wellebex.hk.hugangtong.HKVoteDeclarationActivity", null, 1, "sv", null},
                {"com.wellebex.hk.shengangtong.SHCompanyActionDeclarationActivity", null, 1, "sv", null},
                {"com.wellebex.hk.shengangtong.SHCompanyWithdrawActivity", null, 1, "tab_view", null},
                {"com.wellebex.hk.shengangtong.SHFractionSellActivity", null, 1, "tab_view", null},
                {"com.wellebex.hk.shengangtong.SHStockTabActivity", "1-21-58", 1, "tab_view", null},
                {"com.wellebex.hk.shengangtong.SHVoteDeclarationActivity", null, 1, "sv", null},
                {"com.wellebex.hk.shengangtong.SHVoteWithdrawActivity", null, 1, "tab_view", null},
                {"com.wellebex.option.splitbill.OptionSplitEntrustActivity", "1-21-24-1-6", 4, "list", null},
                {"com.wellebex.sharetransfer.activity.LimitBuyActivity", "1-21-30-10", 1, "tab_view", null},
                {"com.wellebex.sharetransfer.activity.LimitSellActivity", "1-21-30-11", 1, "tab_view", null},
                {"com.wellebex.sharetransfer.activity.NewThirdHelpActivity", null, 1, "help_txt", null},
                {"com.wellebex.sharetransfer.activity.NewthridmarketWeiTuoCheDanActivity", "1-21-30-9", 1, "operate", null},
                {"com.wellebex.sharetransfer.activity.ProtocolEachBuyActivity", "1-21-30-12", 1, "radio_et", null},
                {"com.wellebex.sharetransfer.activity.ProtocolEachSellActivity", "1-21-30-13", 1, null, null},
                {"com.wellebex.sharetransfer.activity.StockShareMainActivity", "1-21-30", 1, "xjmr_ll1", null},
                {"com.wellebex.sharetransfer.neeq.NeeqStockMainActivity", "1-21-30-1-1", 1, "djmr_ll", null},
                {"com.wellebex.sharetransfer.neeq.NeeqConfirmBuyActivity", "1-21-30-1-4", 1, "xiwei_ll", null},
                {"com.wellebex.sharetransfer.neeq.NeeqConfirmSellActivity", "1-21-30-1-5", 1, "xiwei_ll", null},
                {"com.wellebex.sharetransfer.neeq.NeeqEachBuyActivity", "1-21-30-1-6", 1, null, null},
                {"com.wellebex.sharetransfer.neeq.NeeqEachSellActivity", "1-21-30-1-7", 1, null, null},
                {"com.wellebex.sharetransfer.neeq.NeeqFixedPriceBuyActivity", "1-21-30-1-2", 1, "xiwei_ll", null},
                {"com.wellebex.sharetransfer.neeq.NeeqFixedPriceSellActivity", "1-21-30-1-3", 1, "xiwei_ll", null},
                {"com.wellebex.winner.etffund.activity.CodeStateActivity", null, 1, null, null},
                {"com.wellebex.winner.etffund.activity.CrashRengouActivity", null, 1, null, null},
                {"com.wellebex.winner.etffund.activity.ETFCurEntrustQueryActivity", null, 1, null, null},
                {"com.wellebex.winner.etffund.activity.ETFHisEntrustQueryActivity", null, 1, null, null},
                {"com.wellebex.winner.etffund.activity.ETFPurchaseRedemptActivity", null, 1, "etfleftview", null},
                {"com.wellebex.winner.etffund.activity.MoneySSCCActivity", null, 1, null, "activity_id=1-21-13-2-8"},
                {"com.wellebex.winner.etffund.activity.MoneyShenGouActivity", null, 1, null, null},
                {"com.wellebex.winner.etffund.activity.MoneyShuHuiActivity", null, 1, null, null},
                {"com.wellebex.winner.etffund.activity.RenGouActivity", null, 1, null, null},
                {"com.wellebex.winner.etffund.activity.SSCCActivity", null, 1, "operate", "activity_id=1-21-13-2-7"},
                {"com.wellebex.winner.etffund.activity.SharesRedemptionActivity", null, 1, null, null},
                {"com.wellebex.winner.etffund.activity.ShenGouActivity", "1-21-13-1-3", 1, null, null},
                {"com.wellebex.winner.etffund.activity.ShuHuiActivity", null, 1, null, null},
                {"com.wellebex.winner.fixedinvest.activity.FundFixedInvestDetailActivity", "1-21-54-2", 1, "trade_detail_view", "fund_code=000001"},
                {"com.wellebex.winner.fixedinvest.activity.FundFixedUnInvestSettingActivity", "1-21-54-3", 1, "tradenormalentrustview", null},
                {"com.wellebex.winner.fund.FundFenhongActivity", null, 1, "fund_code", null},
                {"com.wellebex.winner.fund.FundItemActivity", null, 1, null, null},
                {"com.wellebex.winner.fund.FundMergeActivity", null, 1, "layout_lof_code_search", null},
                {"com.wellebex.winner.fund.FundMoreAccountActivity", null, 1, "tablethlabel1", null},
                {"com.wellebex.winner.fund.FundOpenAccountActivity", null, 1, "sv", null},
                {"com.wellebex.winner.fund.FundPanHouWithdrawActivity", null, 1, null, null},
                {"com.wellebex.winner.fund.FundPanHouZhuanHuanActivity", null, 1, "outcode_et", null},
                {"com.wellebex.winner.fund.FundRengouActivity", "1-21-5-1", 1, "balance", null},
                {"com.wellebex.winner.fund.FundRiskQuestionActivity", null, 1, "fund_risk_question_linear", null},
                {"com.wellebex.winner.fund.FundSearchActivity", null, 1, null, null},
                {"com.wellebex.winner.fund.FundShengouActivity", "1-21-5-2", 1, "fund_price_label", null},
                {"com.wellebex.winner.fund.FundShuhuiActivity", null, 1, "fund_price_label", null},
                {"com.wellebex.winner.fund.FundSplitActivity", null, 1, "layout_lof_code_search", null},
                {"com.wellebex.winner.fund.FundTodayApplyActivity", null, 1, null, null},
                {"com.wellebex.winner.fund.FundWithdrawActivity", null, 1, null, null},
                {"com.wellebex.winner.fund.InnerFundFenhongActivity", null, 1, "fenhong_xianjin_rb", null},
                {"com.wellebex.winner.fund.InnerFundWithdrawActivity", null, 1, "tablethlabel1", null},
                {"com.wellebex.winner.loffund.LofFundMergeActivity", null, 1, "loffund_enableMoney_TV", null},
                {"com.wellebex.winner.loffund.LofFundPurchaseActivity", null, 1, "loffund_enableMoney_TV", null},
                {"com.wellebex.winner.loffund.LofFundRedeemActivity", null, 1, "loffund_enableRedeem_TV", null},
                {"com.wellebex.winner.loffund.LofFundSplitActivity", null, 1, "loffund_entrustCount_ET", null},
                {"com.wellebex.winner.loffund.LofFundSubscribeActivity", null, 1, "loffund_enableMoney_TV", null},
                {"com.wellebex.winner.loffund.LofFundZTGActivity", null, 1, "loffund_enableMoney_TV", null},
                {"com.wellebex.winner.loffund.OTLofFundPurchaseRedeemActivity", null, 1, "lfp_enablepurchaseuplimit_row", null},

        });
    }

    private final String className;
    private final String route;
    private final int tradeType;
    private final String viewId;
    private final String extras;

    public MarketScreensRouteTest(String className, String route, int tradeType, String viewId, String extras) {
        this.className = className;
        this.route = route;
        this.tradeType = tradeType;
        this.viewId = viewId;
        this.extras = extras;
    }

    @Before
    public void setUp() throws Exception {
        TradeTestSession.login(tradeType, tradeType == 4 ? "期权交易" : tradeType == 3 ? "融资融券" : "普通交易");
        TradeTestSession.loadHolderAccounts(10000);
        if (tradeType == 1) {
            // The listeners are told on the first of the two answers.
            TradeTestSession.awaitAnswer(407, 10000);
        }
    }

    @After
    public void settle() throws Exception {
        TradeTestSession.settle();
    }

    @Test
    public void opens() throws Exception {
        TradeTestSession.openScreen(className, route, extras, viewId);
    }
}

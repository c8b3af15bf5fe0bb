/*
 * Withdraw tab page that reuses TradeWithdrawPage and only supplies its own business object.
 */
package com.wellebex.hk.shengangtong;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawPage;

public class SHTradeWithdrawPage extends TradeWithdrawPage {
  
  public SHTradeWithdrawPage(Context context, TabViewPagerController tabViewPagerController) {
        super(context, tabViewPagerController);
    }

    public SHTradeWithdrawPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void inits() {
      // mWithdrawBiz comes from HKBusinessFactory under the id "1-21-58-3"; the vote withdraw page
      // uses "1-21-58-31" instead.
      mWithdrawBiz = HKBusinessFactory.createWithdrawBusiness("1-21-58-3");
    }
}

/*
 * Withdraw page whose business object comes from HKBusinessFactory under "1-21-58-31", the same id
 * that SHVoteWithdrawEntrust uses for its query business; SHVoteWithdrawActivity shows it as its
 * only page.
 */
package com.wellebex.hk.shengangtong;

import android.content.Context;

import com.wellebex.hk.factory.HKBusinessFactory;
import com.wellebex.winner.business.hswidget.tab.TabViewPagerController;
import com.wellebex.winner.trade.biz.query.withdraw.TradeWithdrawPage;

public class SHVoteWithDrawPage extends TradeWithdrawPage {

  
  public SHVoteWithDrawPage(Context context, TabViewPagerController tabViewPagerController) {
    super(context, tabViewPagerController);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void inits() {
    mWithdrawBiz=  HKBusinessFactory.createWithdrawBusiness("1-21-58-31");
  }
  
  
}

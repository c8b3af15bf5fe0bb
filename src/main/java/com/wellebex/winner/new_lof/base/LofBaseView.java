/*
 * The presenter is injected through setPresenter and then pushes data back through these
 * callbacks: accounts, the selected account, code search results, stock info, the enable amount,
 * holdings, toasts and the entrust outcome dialog. isAlive lets the view's liveness be queried.
 */
package com.wellebex.winner.new_lof.base;

import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.model.AccountBean;
import com.wellebex.winner.trade.model.Simple217Stock;

import java.util.List;

public interface LofBaseView<T extends LofBasePresenter> {

	void setPresenter(T presenter);

	void initAccountView(List<AccountBean> accountList);

	void showSelectedAccount(int position, AccountBean account);

	void showCodeQueryResult(List<Simple217Stock> list);

	void showStockInfo(Simple217Stock stock);

	void showEnable(String enable);

	void refresh();

	void showHoldList(TitleListViewTitle title, List<TitleListViewItem> list);

	void showToast(String toastStr);

	boolean isAlive();

	void showEntrustResultDialog(boolean success, String msg);

}

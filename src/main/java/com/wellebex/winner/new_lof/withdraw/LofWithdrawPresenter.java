/*
 * Connects the withdraw screen to LofModel. It loads today's entrusts and converts the returned
 * TradeQuery into a title and items through TradeQueryBusiness. The query is kept so that a row
 * tap can read that row's name, code and entrust number. Withdrawals are submitted through the
 * model, and either outcome is passed to the view as a result dialog. The constructor registers
 * itself with the view, so the view has its presenter before it starts.
 */
package com.wellebex.winner.new_lof.withdraw;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.new_lof.base.LofModel;
import com.wellebex.winner.trade.biz.query.TradeQueryBusiness;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.factory.BusinessFactory;

import java.util.List;

public final class LofWithdrawPresenter implements LofWithdrawContract.Presenter {
    private TradeQueryBusiness business;
    private TradeQuery query;
    private LofModel model;
    private LofWithdrawContract.View view;
    public LofWithdrawPresenter(LofModel m, LofWithdrawContract.View v){
        // The business object is used only to turn a TradeQuery into list items and a title.
        business = BusinessFactory.getQuery("");
        model = m;
        view = v;
        view.setPresenter(this);
    }
    @Override
    public void start() {
        // start and refresh both run the same query; neither keeps the old list.
        loadTodayEntrust();
    }

    @Override
    public void refresh() {
        loadTodayEntrust();
    }

    private void loadTodayEntrust() {
        model.queryTodayEntrust(new LofModel.QueryTodayEntrustCallback() {
            @Override
            public void onQueryTodayEntrustSuccess(TradeQuery tq) {
                // Each success replaces the kept query, so row taps always index into the most
                // recently loaded result.
                query = tq;
                List<TitleListViewItem> items = business.getItems(tq);
                TitleListViewTitle title = business.getTitle();
                view.showTodayEntrustList(title, items);
            }
            @Override
            public void onError(String msg) {
                // A failed load only shows a toast; the kept query and the shown list stay as they
                // were.
                view.showToast(msg);
            }
        });
    }

    @Override
    public void onListItemClick(int row) {
        // Taps before the first successful load are ignored. Taps past the last row are ignored
        // too: with rowCount 3, row 3 returns here.
        if (query == null) return;
        int rowCount = query.getRowCount();
        if (rowCount <= row) return;

        // Moving the query's index makes the following getInfoByParam calls read fields from the
        // tapped row.
        query.setIndex(row);

        String stockName = query.getInfoByParam("stock_name");
        String stockCode = query.getInfoByParam("stock_code");
        String entrustNo = query.getInfoByParam("entrust_no");
        view.showWithdrawConfirmDialog(stockName, stockCode, entrustNo);
    }

    /**
     * 撤单
     *
     * @param entrustNo 委托单号
     */
    @Override
    public void withdraw(String entrustNo) {
        // Null or empty numbers never reach the model, for example a retry after a success has
        // cleared the fragment's stored number.
        if (Tools.isEmpty(entrustNo)) {
            view.showToast("委托号为空");
            return;
        }
        model.withdrawEntrust(entrustNo, new LofModel.LofWithdrawCallback() {
            @Override
            public void onWithdrawSuccess(String entrustNo) {
                // The success text uses the entrust number passed back by the model's callback.
                view.showWithdrawResultDialog(true, String.format("委托号为：%s",entrustNo));
            }
            @Override
            public void onError(String msg) {
                view.showWithdrawResultDialog(false, msg);
            }
        });
    }

}

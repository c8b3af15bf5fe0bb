package com.wellebex.winner.new_lof.withdraw;

import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;

import java.util.List;

/**
 * Links the LOF withdraw page and its presenter; each side holds the other.
 */
public interface LofWithdrawContract {
    interface View{
        /**
         * 显示查询结果.
         * @param titles 列的头部
         */
        void showTodayEntrustList(TitleListViewTitle titles, List<TitleListViewItem> items);

        /**
         * 显示弹窗，委托号字段一定要保留，否则撤单失败时无法重新撤单。
         * 确定后调用{@link Presenter#withdraw} 来撤单
         * @param stockName 证券名字
         * @param stockCode 证券代码
         * @param entrustNo 委托号
         */
        void showWithdrawConfirmDialog(String stockName, String stockCode, String entrustNo);

        /**
         * 显示提示信息
         * 1. 撤单成功，显示单号。点击"确认"刷新查询
         * 2. 撤单失败，显示错误信息。点击"重新提交"调用 {@link Presenter#withdraw} 重新撤单
         * @param isSuccess 是否撤单成功
         * @param message 提示信息
         */
        void showWithdrawResultDialog(boolean isSuccess, String message);

        /**
         * 显示简短消息
         * @param message 消息内容
         */
        void showToast(String message);

        /**
         * 设置 presenter
         * @param presenter presenter
         */
        void setPresenter(Presenter presenter);
    }
    /**
     * Every call here ends in a View callback: a list, a dialog or a toast.
     */
    interface Presenter{
        /**
         * 初次加载
         */
        void start();

        /**
         * 刷新查询
         */
        void refresh();

        /**
         * 列表条目点击事件.
         * @param position 位置
         */
        void onListItemClick(int position);

        /**
         * 撤单
         * @param entrustNo 委托号
         */
        void withdraw(String entrustNo);
    }
}

/*
 * Declares the two roles for one holding detail page. The activity drives a Presenter through
 * init, the loaders, refresh and navigation. The Presenter pushes holding info and trade lists
 * back through View, which also performs the jumps to the quote, detail and order pages.
 */
package com.wellebex.winner.trade.biz.query.sx.detail.hold;

import android.content.Intent;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.model.Stock;
import com.wellebex.winner.trade.biz.query.sx.detail.data.DealRecord;
import com.wellebex.winner.trade.biz.query.sx.detail.data.HoldInfo;

import java.util.List;

public interface TradeHoldDetailPageContract {

    interface Presenter {
        /**
         * TradeHoldDetailActivity calls init once per page, with the row's code, the title target
         * and the holding snapshot, before calling any load method.
         */
        void init(String code, TradeHoldTitle title, HoldInfo holdInfo);

        void loadBaseData();

        void loadDealData();

        void loadHqData();

        void refreshView();

        void forwardDetail(int position, int code);

        /**
         * 进入委托界面(点击买入卖出直接进入下单页面)
         *
         * @param strType 委托方向
         */
        void forwardEntrustPage(int strType);

        void forwardQuote();

        void removeHandler();
    }

    interface View {
        void setPresenter(Presenter presenter);

        /**
         * View是否存活
         */
        boolean isAlive();

        /**
         * 更新列表
         */
        void showDealView(List<DealRecord> dealRecords, TradeQuery queryPacket, TradeQuery historyPacket);

        /**
         * 更新持仓信息
         */
        void showHoldView(HoldInfo holdInfo);

        /**
         * 跳转到行情
         */
        void forwardQuote(Stock mStock);

        /**
         * 跳转
         *
         * @param acId
         * @param intent
         */
        void forwardDetail(String acId, Intent intent);

        /**
         * 进入委托下单界面
         */
        void forwardEntrustPage(String strType, Intent intent);
    }

}

package com.wellebex.winner.trade.home.childView;

import android.content.Intent;

import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.winner.business.picture.AdvertiseModel;
import com.wellebex.winner.trade.model.TradeMoney;

import java.util.List;

/**
 * Presenter and view pair for the trade home page. The view renders, and the presenter loads data
 * and handles navigation and logout.
 */
public interface TradeHomeContract {

    /**
     * Called by the view. init() runs when the page is created.
     */
    interface TradeHomePresenter {

        /**
         * 初始化UI、数据
         */
        void init();

        /**
         * 刷新金额资产
         */
        void refresh();

        /**
         * 初始化常用交易数据
         */
        void queryBaseTradeItems();

        /**
         * 初始化自定义交易数据
         */
        void fetchCustomTradeData();

        /**
         * 请求新股申购信息
         */
        void requestNewStock();

        /**
         * 交易内容标签并开始请求广告数据
         */
        void queryAdvertiseItem();

        /**
         * 跳转到各个功能模块
         * @param name 功能模块名字
         */
        void forwardColumnBtn(String name, String title);

        /**
         * 退出登录操作
         */
        void logout();

        /**
         * 页面销毁时注销广告回调
         */
        void destroy();
    }

    /**
     * Called by the presenter with loaded data. Callers should check isAlive() first so they do
     * not touch views of a detached fragment.
     */
    interface TradeHomeView {

        /**
         * true shows the logged-in panel with logout and password change. false shows the login
         * prompt and clears the account label.
         */
        void showLoginView(boolean isLogin);

        /**
         * Shows asset amounts inside the logged-in panel.
         */
        void setData(TradeMoney tradeMoney);

        /**
         * 根据配置表生成配置的常用交易模块
         *
         * @param itemList 配置表，其中包括icon Name Caption Hint，默认显示Caption
         */
        void generateBaseBtn(List<TradeSysConfig.TradeSysConfigItem> itemList);

        /**
         * 根据配置表生成固定的交易模块:
         * 需要配置内容和事件，如果要在跳转后刷新数据，可以在{@link #refreshNewStockNum}配置的判断中写
         *
         * @param itemList 配置表，其中包括icon Name Caption Hint，默认显示Caption
         */
        void generateStaticItem(List<TradeSysConfig.TradeSysConfigItem> itemList);

        /**
         * 根据配置表生成非固定的交易模块
         *
         * @param itemList 配置表，其中包括icon Name Caption Hint，默认显示Caption
         */
        void generateDynamicItem(List<TradeSysConfig.TradeSysConfigItem> itemList);

        /**
         * 重新绘制自定义列表部分
         * @param itemList 自定义列表配置表
         */
        void reBindMoreTradeView(final List<TradeSysConfig.TradeSysConfigItem> itemList);

        /**
         * 开始请求交易大的广告置标题板块
         * @param advertises 广告列表，为空时隐藏广告板块
         */
        void generateImagePager(List<AdvertiseModel> advertises);

        /**
         * 刷新交易大的广告置标题板块UI
         * @param tag 不为-1时重置适配器并重新开始滚动
         * @param advertises 广告列表
         */
        void processSuccLoadImage(final int tag, List<AdvertiseModel> advertises);

        /**
         * 刷新新股标题内容及设置相应的文本显示
         */
        void refreshNewStockNum();

        /**
         * 点击新股认购后刷新的文本提示
         * @param newShareTitle 新股申购文本提示
         */
        void showNewShareSuccess(String newShareTitle);

        /**
         * 点击可转债申购后刷新的文本提示
         * @param newBondTitle 可转债文本提示
         */
        void showNewBondSuccess(String newBondTitle);

        /**
         * 检测view是否还显示
         */
        boolean isAlive();

        /**
         * 模块点击后跳转固定位置或应用内跳转或其他类型跳转
         * @param activityID 跳转的页面id
         * @param intent intent
         *               如果为空的话，将默认初期化一个intent
         * @param isOpenTradeActivity false应用内跳转，true为fa封装跳转的type为tradeFramework的activity
         */
        void forward(String activityID, Intent intent, boolean isOpenTradeActivity);

        /**
         * 绑定presenter
         */
        void setPresenter(TradeHomePresenter presenter);

    }
}

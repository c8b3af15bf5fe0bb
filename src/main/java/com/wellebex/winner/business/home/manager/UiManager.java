/*
 * Switches BaseView pages inside one middle LinearLayout and keeps their navigation state in a
 * single eagerly created instance. changeView resolves an id through ViewMapping to a BaseView
 * class and reuses the instance cached in VIEWMAP under that class's simple name, or builds one by
 * reflection. It then pauses the outgoing page, swaps the container content and notifies
 * observers. Three id sets decide which of three back stacks owns a page; quote pages are pushed
 * when shown, and handleLeftHomeButton pops the owning stack to go back.
 */
package com.wellebex.winner.business.home.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.business.base.BaseView;
import com.wellebex.winner.business.home.HomeActivity;
import com.wellebex.winner.business.utils.MemoryManager;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.Stack;

/**
 * 视图管理器，所以的view切换、视图都应交由此类来管理，如栈的维护、回退等操作
 * 
 */
public class UiManager extends Observable {
    private static final String TAG = "UiManager1";
    /**
     * Created when the class loads, so the constructor, including the configuration read in
     * hasInfomtionMenu, runs on first use of UiManager.
     */
    private static UiManager instance = new UiManager();
    private LinearLayout middleContainer;
    /**
     * The page shown last; it is paused when replaced, and nextHomePage and handleLeftHomeButton
     * need it to be non-null.
     */
    private BaseView currentView;
    private Context context;
    // 缓存所有的视图
    private static Map<String, BaseView> VIEWMAP;
    // 弹出的viewid
    private String mPopId = null;

    // 先把栈独立出来维护
    private Set<String> homeSets = new HashSet<String>();
    /**
     * Membership in these sets, tested in the order quote, trade, home, decides which back stack
     * owns a page id.
     */
    private Set<String> quoteSets = new HashSet<String>();
    private Set<String> tradeSets = new HashSet<String>();

    // 初始化的时候把viewid装载进栈里面
    private Stack<String> homeBackStack = new Stack<String>();
    private Stack<String> quoteBackStack = new Stack<String>();
    private Stack<String> tradeBackStack = new Stack<String>();

    /**
     * Overwritten on every switch; the four-argument changeView sets it, and the two-argument one
     * then sets it again from the same id.
     */
    private Class<? extends BaseView> targetViewClass;

    static {
        // Chosen once at class load: with enough memory cached views are held strongly, otherwise
        // SoftReferenceMap lets the collector reclaim them and a reclaimed view is rebuilt on its
        // next display.
        if (MemoryManager.hasAcailMemory()) {
            VIEWMAP = new HashMap<String, BaseView>();
        } else {
            VIEWMAP = new SoftReferenceMap<String, BaseView>();
        }
    }

    private UiManager() {
        // 资讯模式去除了资讯需要的栈处理
        if (!this.hasInfomtionMenu()) {
            homeSets.add(ViewMapping.STOCK_INFO_MAIN);
        }
        quoteSets.add(ViewMapping.STOCK_BLOCK);
        quoteSets.add(ViewMapping.STOCK_QUOTE_LIST);
        quoteSets.add(ViewMapping.STOCK_HK_SH_QUOTE);
        quoteSets.add(ViewMapping.STOCK_HK_SZ_QUOTE);
        quoteSets.add(ViewMapping.STOCK_SORT);
        quoteSets.add(ViewMapping.DA_PAN);
        quoteSets.add(ViewMapping.DELIST_BLOCK);
        quoteSets.add(ViewMapping.STOCK_FUND_QUOTE);
        quoteSets.add(ViewMapping.NEEQ_STOCK_SHARE_TRANSFER_SORT);
        quoteSets.add(ViewMapping.STOCK_SHARE_TRANSFER_SORT);
        quoteSets.add(ViewMapping.STOCK_HK_QUOTE);
        quoteSets.add(ViewMapping.STOCK_HK_AH);
        quoteSets.add(ViewMapping.STOCK_OPTION_QUOTE);
        quoteSets.add(ViewMapping.STOCK_FUTRUES_LIST);
        quoteSets.add(ViewMapping.STOCK_FUTRUES_QUOTE);
        quoteSets.add(ViewMapping.STOCK_OPTION_QUOTE_DETAIL_LIST);

        // Within this class, trade and home ids are never pushed by changeView; their stacks
        // change here only through clearStack and peekStack.
        tradeSets.add(ViewMapping.STOCK_TAB);
        tradeSets.add(ViewMapping.STOCK_BUYBACK);
    }

    public static UiManager getInstance() {
        return instance;
    }

    public Set<String> getHomeSets() {
        return homeSets;
    }

    public Set<String> getQuoteSets() {
        return quoteSets;
    }

    public Set<String> getTradeSets() {
        return tradeSets;
    }

    public void init(Activity context) {

        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setMiddleContainer(LinearLayout container) {
        this.middleContainer = container;
    }

    public Stack<String> getHomeBackStack() {
        return homeBackStack;
    }

    public Stack<String> getQuoteBackStack() {
        return quoteBackStack;
    }

    public Stack<String> getTradeBackStack() {
        return tradeBackStack;
    }

    // 修改皮肤的便利入口
    public BaseView getBaseView(String id) {
        // The id must be registered, since its struct's class is read without a null check; null
        // is returned when no instance of that class is cached.
        Class<? extends BaseView> clazz = ViewMapping.getInstance().getViewMap()
                .get(id).getClassName();
        if (clazz != null && UiManager.VIEWMAP.containsKey(clazz.getSimpleName())) {
            return UiManager.VIEWMAP.get(clazz.getSimpleName());
        }
        return null;
    }

    /**
     * Returns false when id is not registered or its view cannot be built, otherwise true. Without a middle container the
     * host HomeActivity is opened, and it shows the view.
     */
    public boolean changeView(final String id, final Bundle bundle) {
        boolean result = false;
        ViewStruct target = null;
        target = ViewMapping.getInstance().getViewMap().get(id);
        if (target == null) {
            return result;
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        if (middleContainer == null) {
            Intent intent = new Intent(WinnerApplication.getInstance(), HomeActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.putExtra(HomeActivity.EXTRA_VIEW_ID, id);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WinnerApplication.getInstance().startActivity(intent);
            return true;
        }
        targetViewClass = target.getClassName();
        LogUtils.i(String.class.getSimpleName(), "目标类是" + targetViewClass.toString());
        BaseView view = null;
        // 初始化之前先判断懒加载缓存里面有没有
        if (UiManager.VIEWMAP.containsKey(targetViewClass.getSimpleName())) {
            view = UiManager.VIEWMAP.get(targetViewClass.getSimpleName());
            if (bundle != null) {
                view.setBundle(bundle);
            }
        }
        if (view == null) {
            Constructor<? extends BaseView> constructor;
            try {
                LogUtils.i(targetViewClass.getSimpleName(), targetViewClass + "before construct");
                // getConstructor finds only a public (Context, String, Bundle) constructor; any
                // failure, including an exception thrown by that constructor, is logged and leaves
                // view null, so false is returned.
                constructor = targetViewClass.getConstructor(Context.class,
                        String.class, Bundle.class);
                LogUtils.i(targetViewClass.getSimpleName(), targetViewClass + "home has started");
                view = constructor.newInstance(middleContainer.getContext(), id,
                        bundle);
                LogUtils.i(targetViewClass.getSimpleName(), "home has created");
                // Keyed by simple name, so every id mapped to the same class reuses this one
                // instance and gets only a new bundle.
                UiManager.VIEWMAP.put(targetViewClass.getSimpleName(), view);
            } catch (NullPointerException e) {
                LogUtils.e("view construct has error");
                LogUtils.e("HSEXCEPTION", e.getMessage());
            } catch (Exception e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
        if (view == null) {
            return result;
        }
        // If a pop id is pending, from setPopId or handleLeftHomeButton, the outgoing page also
        // receives onPop and the pending id is cleared.
        if (this.currentView != null) {
            this.currentView.onPause();
            // 有弹出的视图时通知当前视图被弹出
            if (!TextUtils.isEmpty(mPopId)) {
                this.currentView.onPop();
                mPopId = null;
            }
        }
        middleContainer.removeAllViews();
        View content = view.getView();
        // The very first page shown gets no onResume here; after that each incoming page, cached
        // or new, does.
        if (this.currentView != null) {
            view.onResume();
        }
        this.currentView = view;
        // 在这个时机进行切换
        changeTitleandBottom(view.getId());

        // A cached view's root may still sit in another parent, and Android's addView throws for a
        // child that already has one, so that parent is emptied first.
        if (this.currentView.getView().getParent() != null) {
            ViewParent subContainer = this.currentView.getView().getParent();
            if (subContainer instanceof ViewGroup) {
                ((ViewGroup) subContainer).removeAllViews();
            }
        }
        middleContainer.addView(content);
        // 对报价的栈进行操作
        if (quoteSets.contains(id)) {
            // The stack is seeded with STOCK_QUOTE under Tools.isHTZQ(), otherwise with the
            // function guide page. Example without HTZQ: showing 1-9 on an empty stack gives
            // [1-21-31, 1-9], and showing 1-9 again leaves it unchanged.
            if (Tools.isHTZQ()) {
                pushStackOperation(
                        UiManager.getInstance().getQuoteBackStack(), id,
                        ViewMapping.STOCK_QUOTE);
            } else {
                pushStackOperation(
                        UiManager.getInstance().getQuoteBackStack(), id,
                        ViewMapping.STOCK_FUNCTION_GUIDE_QUOTE);
            }
        }

        result = true;
        return result;
    }

    /**
     * viewId must be registered. clearStack empties the stack owning viewId, even if false is
     * returned afterwards. When the target class matches the current page's class, false is
     * returned unless quitCurrentView is set, in which case the cached instance is dropped so a
     * fresh one is built.
     */
    public boolean changeView(String viewId, Bundle tradeMenuData,
            boolean quitCurrentView, boolean clearStack) {

        ViewStruct target = null;
        target = ViewMapping.getInstance().getViewMap().get(viewId);
        targetViewClass = target.getClassName();
        LogUtils.i(String.class.getSimpleName(), "目标类是" + targetViewClass.toString());
        // 需要时清空目标视图所在的返回栈
        if (clearStack) {
            if (quoteSets.contains(viewId)) {
                this.quoteBackStack.clear();
            } else if (tradeSets.contains(viewId)) {
                this.tradeBackStack.clear();
            } else if (homeSets.contains(viewId)) {
                this.homeBackStack.clear();
            }
        }
        // 如果是跳转到同一页面需要把当前的类先移除掉
        if (this.currentView != null
                && this.currentView.getClass() == targetViewClass) {

            if (!quitCurrentView) {
                return false;
            } else {
                if (UiManager.VIEWMAP.containsKey(targetViewClass
                        .getSimpleName()))
                    UiManager.VIEWMAP.remove(targetViewClass.getSimpleName());
            }
        }
        return this.changeView(viewId, tradeMenuData);
    }

    /**
     * 是否有上页，当前处于首页类视图（自选、首页、功能导航、用户信息）时返回false
     */
    public boolean nextHomePage() {
        // Needs a current view. Example: quote stack [1-21-31, 1-9] with 1-9 shown gives true;
        // with the function guide page shown it gives false.
        if ((this.quoteBackStack.size() > 1 || this.tradeBackStack.size() > 1 || this.homeBackStack
                .size() > 1)
                && !ViewMapping.STOCK_MYSTOCK.equals(UiManager.getInstance()
                        .getCurrentView().getId())
                && !ViewMapping.STOCK_HOME.equals(UiManager.getInstance()
                        .getCurrentView().getId())
                && !ViewMapping.STOCK_FUNCTION_GUIDE_QUOTE
                        .equals(UiManager.getInstance().getCurrentView()
                                .getId()) && !ViewMapping.USER_INFO.equals(UiManager.getInstance()
                                        .getCurrentView().getId())) {
            return true;
        }
        return false;
    }

    public void handleLeftHomeButton() {

        String homeId = null;
        if (this.quoteBackStack.isEmpty() && this.tradeBackStack.isEmpty()
                && this.homeBackStack.isEmpty()) {
            try {
                throw new Exception("没返回元素了，竟然有返回键");
            } catch (Exception e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
            }
        }
        // 暂时思路是判断当前视图是管理器里面的哪个栈，然后从栈里面peek出来，执行
        BaseView current = UiManager.getInstance().getCurrentView();
        // Recorded so the next changeView calls onPop on the page being left.
        mPopId = current.getId();
        // If no set holds the current id, homeId stays null and the switch below finds no
        // registered page for it.
        if (quoteSets.contains(current.getId())) {
            homeId = peekStack(quoteBackStack);
        } else if (tradeSets.contains(current.getId())) {
            homeId = peekStack(tradeBackStack);
        } else if (homeSets.contains(current.getId())) {
            homeId = peekStack(homeBackStack);
        }

        // 切换到上一个界面
        UiManager.getInstance().changeView(homeId, null);
    }

    /**
     * Pops the current page and returns the id now on top, which stays in the stack; at least two
     * entries are needed, or peek throws EmptyStackException. Example: [1-21-31, 1-9] returns
     * "1-21-31" and leaves [1-21-31].
     */
    public String peekStack(Stack stack) {
        stack.pop();
        return String.valueOf(stack.peek());
    }

    /**
     * 切换视图的时候改变最上面和最下面的按钮状态
     */
    private void changeTitleandBottom(String id) {
        // Observable notifies only while the changed flag is set, and notifyObservers clears it
        // again.
        setChanged();
        notifyObservers(id);
    }

    public BaseView getCurrentView() {
        return currentView;
    }

    /**
     * Expects a VIEWMAP key, which is a view class's simple name rather than a page id.
     */
    public boolean isAliveOfViewMap(String id) {
        if (UiManager.VIEWMAP.containsKey(id)) {
            if (UiManager.VIEWMAP.get(id) != null) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 保存弹出界面的视图id
     * 
     */
    public void setPopId(String popId) {
        this.mPopId = popId;
    }

    /**
     * 根据条件添加返回栈
     */
    private void pushStackOperation(Stack<String> stack, String viewId,
            String firstViewId) {
        // Seeds an empty stack with the root page, then pushes viewId unless it is already on top,
        // so showing the same page again adds nothing.
        if (stack.isEmpty()) {
            stack.push(firstViewId);
        }
        if (!stack.peek().equals(viewId)) {
            stack.push(viewId);
        }
    }

    /**
     * 是否有资讯模块
     */
    private boolean hasInfomtionMenu() {
        return HsConfiguration.getInstance().getParamConfig()
                .getConfig("bottom_menu_function")
                .contains(ViewMapping.STOCK_INFO_MAIN);
    }
}

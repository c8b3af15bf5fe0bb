/*
 * Builds the trading home screen as the view half of TradeHomeContract: the presenter, bound
 * through setPresenter, is started from onWellebexInitPage and then pushes data back through the
 * view methods. The login state swaps one of two lazily created child views into loginLayout and
 * toggles the logout and password rows. Configuration lists become a grid of function buttons,
 * fixed new-stock and bond panels, and a rebuildable list of custom rows. An advertisement pager
 * is filled through the handler, and its auto-scroll follows the fragment's resume and pause;
 * clicks go either to the presenter or straight to TradeForwardUtils.
 */
package com.wellebex.winner.trade.home.childView;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.NoticeNum;
import com.wellebex.winner.business.hswidget.RollViewPager;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.picture.AdvertiseModel;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.home.OnAccountChangeListener;
import com.wellebex.winner.trade.model.TradeMoney;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TradeFragment extends AbstractGeneralFragment implements TradeHomeContract.TradeHomeView {
    /**
     * Optional; when null, login changes are simply not reported outward.
     */
    protected OnAccountChangeListener accountListener;    //页面交互
    /**
     * One params object is shared by whichever login child view is added: full width, height
     * wrapped to content.
     */
    protected ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    protected FrameLayout loginLayout;
    /**
     * Created at most once each in showLoginView and reused on every later login-state change.
     */
    protected NotLoginFragment notLoginView;
    protected LoginSuccFragment loginSucView;
    protected FrameLayout mAdvLayout;
    protected RollViewPager mIvPager;
    protected NoticeNum mNoticeNum;

    //新股认购
    protected TextView mTvNewStockTitle;
    protected TextView mTvNewStockSubTitle;
    protected TextView mTvNewStockNum;
    protected TextView mTvNewStockSuccess;
    protected RelativeLayout mRlNewStock;

    //可转债
    protected TextView mTvNewBondTitle;
    protected TextView mTvNewBondSubTitle;
    protected TextView mTvNewBondNum;
    protected TextView mTvNewBondSuccess;
    protected RelativeLayout mRlNewBond;

    private RelativeLayout mMoreTradeRl;
    /**
     * Holds only the rows added by reBindMoreTradeView, so the next rebind removes exactly those
     * from dynamicFuncLayout; rows built by generateDynamicItem are not recorded here.
     */
    protected List<RelativeLayout> viewRlList = new ArrayList<RelativeLayout>();
    /**
     * Set this before the first showLoginView call, otherwise the initial account text is never
     * delivered.
     */
    public void setOnAccountChangeListener(OnAccountChangeListener accountListener) {
        this.accountListener = accountListener;
    }

    public static TradeFragment newInstance(){
        return new TradeFragment();
    }

    @Override
    public void setPresenter(TradeHomeContract.TradeHomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return isAdded();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void findView(View view) {
        // The super call runs first so the inherited views are found before the panels used by the
        // later generate and refresh methods.
        super.findView(view);
        loginLayout = view.findViewById(R.id.is_login_in_trade_fl);
        mAdvLayout = view.findViewById(R.id.adv_layout);
        mIvPager = view.findViewById(R.id.iv_pager);
        mNoticeNum = view.findViewById(R.id.item_notice_num);

        mTvNewStockTitle = view.findViewById(R.id.tv_new_stock_title);
        mTvNewStockSubTitle = view.findViewById(R.id.tv_new_stock_sub_title);
        mTvNewStockSuccess = view.findViewById(R.id.tv_new_stock_success);
        mTvNewStockNum = view.findViewById(R.id.tv_new_stock_num);
        mRlNewStock = view.findViewById(R.id.rl_new_stock);

        mTvNewBondTitle = view.findViewById(R.id.tv_new_bond_title);
        mTvNewBondSubTitle = view.findViewById(R.id.tv_new_bond_sub_title);
        mTvNewBondSuccess = view.findViewById(R.id.tv_new_bond_success);
        mTvNewBondNum = view.findViewById(R.id.tv_new_bond_num);
        mRlNewBond = view.findViewById(R.id.rl_new_bond);

        mMoreTradeRl = view.findViewById(R.id.more_trade_rl);

    }

    /**
     * 页面创建时调用
     */
    @Override
    protected void onWellebexInitPage() {
        // Hands control to the presenter, which then calls back into the view methods of this
        // class.
        mPresenter.init();
    }

    /**
     * Replaces the contents of loginLayout with the not-logged-in or logged-in child view and sets
     * the rows that only make sense for a logged-in account.
     */
    @Override
    public void showLoginView(boolean loginState) {
        if (!loginState) {
            if (accountListener != null) {
                // An empty string tells the listener that no account is active.
                accountListener.onAccountChange("");
            }
            if (notLoginView == null) {
                notLoginView = new NotLoginFragment(getContext());
                notLoginView.setCurTradeType(1);
            }
            // Clearing first keeps exactly one child in loginLayout, because both child views are
            // cached and re-added.
            loginLayout.removeAllViews();
            loginLayout.addView(notLoginView, layoutParams);
            notLoginView.resume();
            mModifyPasswdRl.setVisibility(View.GONE);
            mLoginoutBtn.setVisibility(View.GONE);
            // Success hints from an earlier session are hidden so they do not show after logout.
            mTvNewStockSuccess.setVisibility(View.GONE);
            mTvNewBondSuccess.setVisibility(View.GONE);
        } else {
            if (accountListener != null) {
                Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                // Reads the account text from the current trade session, so a session must exist
                // whenever loginState is true.
                accountListener.onAccountChange(currentSession.getAccountContent());
            }
            if (loginSucView == null) {
                loginSucView = new LoginSuccFragment(getContext());
                loginSucView.setCurTradeType(1);
            }
            loginLayout.removeAllViews();
            loginLayout.addView(loginSucView, layoutParams);
            // Setting the listener again on each login replaces the old one instead of stacking
            // listeners.
            mLoginoutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TradeDialogUtils.showCommonSelectDialog(getActivity(), "退出登录", "是否确认退出登录", "取消", new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            if (dialog != null && dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    }, "确认", new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            // The dialog is dismissed before logout is requested, so it does not
                            // stay open while the presenter changes the login state.
                            if (dialog != null && dialog.isShowing()){
                                dialog.dismiss();
                            }
                            mPresenter.logout();
                        }
                    });

                }
            });
            mLoginoutBtn.setVisibility(View.VISIBLE);
            mModifyPasswdRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reStartRoll();
    }


    @Override
    public void onPause() {
        super.onPause();
        pauseRoll();
    }

    /**
     * Depends on showLoginView(true) having run first, because loginSucView is only created there;
     * money is passed on only while that view reports itself alive.
     */
    @Override
    public void setData(TradeMoney tradeMoney) {
        //设置金额
        if (loginSucView.isAlive()) {
            loginSucView.setData(tradeMoney);
        }
    }

    @Override
    public void generateBaseBtn(final List<TradeSysConfig.TradeSysConfigItem> itemList) {
        // Four buttons share the screen width, e.g. a width of 1080 gives 270 per button.
        int widthPerView = Tools.getWidth() / 4;
        if (itemList == null){
            return;
        }
        for (int i = 0; i < itemList.size(); i++) {
            final TradeSysConfig.TradeSysConfigItem tradeSysConfigItem = itemList.get(i);
            ViewGroup baseFunLayout = mUpLl;
            // Items 0–3 fill mUpLl and every later item goes to mDownLl, so 6 items give 4 on top
            // and 2 below.
            if (i >= 4) {
                baseFunLayout = mDownLl;
            }
            Button button = (Button) View.inflate(getContext(), R.layout.fragment_trade_item_button, null);
            baseFunLayout.addView(button);
            button.setWidth(widthPerView);
            button.setText(tradeSysConfigItem.getCaption());
            int iconRid = R.drawable.trade_home_show_widget;
            if (tradeSysConfigItem.getIcon() != null) {
                // getIdentifier returns 0 when no drawable has that name, which the next check
                // turns back into the default icon.
                iconRid = getResources().getIdentifier(tradeSysConfigItem.getIcon(), "drawable", getActivity().getPackageName());
            }
            if (iconRid == 0) {
                iconRid = R.drawable.trade_home_show_widget;
            }
            button.setCompoundDrawablesWithIntrinsicBounds(0, iconRid, 0, 0);
            // The loop index is copied into a final variable so the click listener can send the
            // item's position in the intent.
            final int finalI = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("tradeType", 1);
                    intent.putExtra("index", finalI);
                    intent.putExtra("next_activity_id", tradeSysConfigItem.getName());
                    TradeForwardUtils.openTradeActivity(getActivity(), tradeSysConfigItem.getName(), intent);
                }
            });
        }
    }

    /**
     * Only the item names matched below affect the screen; other names are ignored, and panels
     * whose name is absent keep their layout visibility.
     */
    @Override
    public void generateStaticItem(List<TradeSysConfig.TradeSysConfigItem> itemList) {

        for (int index = 0; index < itemList.size(); index++) {
            final TradeSysConfig.TradeSysConfigItem item = itemList.get(index);
            switch (item.getName()) {
                /*
                    固定的功能模块要在这里配置显示内容和事件
                    如有的模块只需要一个TextView和一个简单的页面跳转：可以在这个case中配置
                    如有的模块需要点击更新数据上的更新的操作：则需要另外写一个方法去更新数据
                 */
                case "1-21-52": {
                    // The new-stock panel appears only when configured, and its success hint is
                    // reset each time the list is applied.
                    mRlNewStock.setVisibility(View.VISIBLE);
                    mTvNewStockSuccess.setVisibility(View.GONE);
                    mTvNewStockTitle.setText(item.getCaption());
                    mTvNewStockTitle.getPaint().setFakeBoldText(true);
                    mTvNewStockSubTitle.setText(item.getHint());
                    mRlNewStock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.forwardColumnBtn(item.getName(), item.getCaption());
                        }
                    });
                    break;
                }
                //  可转债
                case "1-21-70": {
                    mRlNewBond.setVisibility(View.VISIBLE);
                    mTvNewBondSuccess.setVisibility(View.GONE);
                    mTvNewBondTitle.setText(item.getCaption());
                    mTvNewBondTitle.getPaint().setFakeBoldText(true);
                    mTvNewBondSubTitle.setText(item.getHint());
                    mRlNewBond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.forwardColumnBtn(item.getName(), item.getCaption());
                        }
                    });
                    break;
                }
                // 期权
                case "1-21-24":{
                    //根据是否开通期权股东代码来判断期权入口是否显示
                    if (HsConfiguration.getInstance().getTradeConfig().isExistOptionAccount()){
                        // The option entry is added only when an option holder account exists;
                        // otherwise the item produces nothing.
                        generateColumnFunction(item);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }


    /**
     *
     * @param itemList 默认内容+用户配置内容
     */
    @Override
    public void generateDynamicItem(List<TradeSysConfig.TradeSysConfigItem> itemList) {
        // Each item becomes a row through generateColumnFunction; the "more" and password-change
        // click handlers are also attached here, so those rows do nothing until this method has
        // run.
        for (int index = 0; index < itemList.size(); index++) {
            generateColumnFunction(itemList.get(index));
        }
        mMoreTradeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TDTools.onClickEvent(getActivity(), "TDSX0019", null);
                TradeForwardUtils.forward(getActivity(), "1-21-62");//跳转到更多页面
            }
        });
        mModifyPasswdRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.forwardColumnBtn("1-21-2", "密码修改");
            }
        });
    }

    /**
     * Rebuilds the custom rows: the rows from the previous call are removed, new rows are created,
     * and their top margins are set.
     */
    @Override
    public void reBindMoreTradeView(List<TradeSysConfig.TradeSysConfigItem> itemList) {
        for (int i = 0; i < viewRlList.size(); i++) {
            dynamicFuncLayout.removeView(viewRlList.get(i));
        }
        viewRlList.clear();
        // Both spacings are read from dimension resources and truncated to whole pixels.
        int padding_left_right = (int) getResources().getDimension(R.dimen.trade_textview_padding_l_r);
        int padding_up_down = (int) getResources().getDimension(R.dimen.list_div_height);

        LinearLayout.LayoutParams temp_layout_params;
        for (int i = 0; i < itemList.size(); i++) {
            RelativeLayout itemLayout = generateColumnFunction(itemList.get(i));
            // The cast assumes generateColumnFunction returns a row already placed in a
            // LinearLayout.
            temp_layout_params = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            switch (i) {
                case 0:
                    // Only the first row gets the larger gap from the content above; with 3 items,
                    // row 0 uses padding_left_right and rows 1–2 use padding_up_down.
                    temp_layout_params.setMargins(0, padding_left_right, 0, 0);//第一个离上方padding_left_right
                    break;
                default:
                    temp_layout_params.setMargins(0, padding_up_down, 0, 0);//其余离上个padding_up_down
                    break;
            }
            viewRlList.add(itemLayout);
        }

        //最后再调整more_trade
        temp_layout_params = (LinearLayout.LayoutParams) mMoreTradeRl.getLayoutParams();
        // The "more" row takes the small gap when custom rows sit above it and the larger gap when
        // there are none.
        if (viewRlList.size() > 0) {
            temp_layout_params.setMargins(0, padding_up_down, 0, 0);
        } else {
            //下层无项目时，padding_left_right
            temp_layout_params.setMargins(0, padding_left_right, 0, 0);
        }
    }

    /**
     * Entry point for banner data: a non-empty list is drawn, while null or empty hides both the
     * pager and the page counter.
     */
    @Override
    public void generateImagePager(final List<AdvertiseModel> advertises) {

        if (advertises != null && advertises.size() != 0) {
            // A tag of -1 skips resetting the adapter and restarting the roll; scrolling then
            // starts from reStartRoll in onResume.
            processSuccLoadImage(-1, advertises);
        }else{
            if (mIvPager != null) {
                mIvPager.setVisibility(View.GONE);
            }
            if (mNoticeNum != null) {
                mNoticeNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void processSuccLoadImage(final int tag, final List<AdvertiseModel> advertises) {
        // Posting to the handler lets callers on any thread use this method, since all view
        // changes happen inside the runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (advertises == null || advertises.size() == 0) {
                    mIvPager.setVisibility(View.GONE);
                    mNoticeNum.setVisibility(View.GONE);
                }else{
                    if (mIvPager != null) {
                        mIvPager.setVisibility(View.VISIBLE);
                    }
                    if (mNoticeNum != null) {
                        mNoticeNum.setVisibility(View.VISIBLE);
                    }
                    // Rolling is stopped before init so the old image set is not scrolling while
                    // it is replaced.
                    mIvPager.stopRoll();
                    String[] images = new String[advertises.size()];
                    for (int i = 0; i < advertises.size(); i++) {
                        images[i] = advertises.get(i).getImagePath();
                    }
                    // The counter is sized to the number of ads and also passed to init, so the
                    // pager can update it as pages change.
                    mNoticeNum.setNum(advertises.size());
                    // 计算高度
                    if (mAdvLayout != null) {
                        // The banner height is recomputed on every load instead of being taken
                        // from the layout file.
                        mAdvLayout.getLayoutParams().height = TradeTools.scaleBanderImageHeight(getActivity(), 375, 100);
                    }
                    mIvPager.init(images, mNoticeNum, new RollViewPager.OnPagerClickCallback() {
                        @Override
                        public void onPagerClick(int index) {
                            Intent intent = new Intent();
                            // The clicked page index picks the ad whose link and title are sent to
                            // the "1-65" target.
                            intent.putExtra("url", advertises.get(index).getLinked());
                            intent.putExtra("title_name", advertises.get(index).getTitle());
                            TradeForwardUtils.forward(getActivity(), "1-65", intent);
                        }
                    });
                    // Any tag other than -1 means the data replaced a running pager, so the
                    // adapter is reset and rolling restarts from the first page.
                    if (tag != -1) {
                        mIvPager.resetAdapter();
                        reStartRoll();
                    }
                }
            }
        });
    }

    /**
     * Counts cached subscription items by type and writes the totals into the new-stock and bond
     * panels.
     */
    @Override
    public void refreshNewStockNum() {
        // A missing cache entry leaves both counts at zero, so the text then reports 0.
        List<IPOPurchaseItem> ipoPurList = (List<IPOPurchaseItem>) HsConfiguration.getInstance().getDataMan().getCache().getObject("new_stock_items");
        int stockNum = 0, bondNum = 0;
        if (ipoPurList != null) {
            for (IPOPurchaseItem item : ipoPurList) {
                if (item.isBond()) {
                    bondNum++;
                } else {
                    stockNum++;
                }
            }
        }
        mTvNewStockNum.setVisibility(View.VISIBLE);
        //根据配置计算今日对应可申购的股票只数
        int showNum = HsConfiguration.getInstance().getParamConfig().getConfigBoolean("is_show_new_stock_type") ? stockNum + bondNum : stockNum;
        mTvNewStockNum.setText("今日有" + showNum + "只新股申购");
        // The bond count is written only if generateStaticItem made the bond panel visible.
        if (mRlNewBond.getVisibility() == View.VISIBLE) {
            mTvNewBondNum.setVisibility(View.VISIBLE);
            mTvNewBondNum.setText(String.format(Locale.getDefault(), "今日有%d只可转债申购", bondNum));
        }
    }

    @Override
    public void showNewShareSuccess(String newShareTitle) {
        mTvNewStockSuccess.setVisibility(View.VISIBLE);
        mTvNewStockSuccess.setText(newShareTitle);
    }

    @Override
    public void showNewBondSuccess(String newBondTitle) {
        mTvNewBondSuccess.setVisibility(View.VISIBLE);
        mTvNewBondSuccess.setText(newBondTitle);
    }

    /**
     * Does nothing while the pager is hidden, so a screen without banners never starts rolling;
     * otherwise it restarts from the first page.
     */
    public void reStartRoll() {
        if (mIvPager != null && mIvPager.getVisibility() == View.VISIBLE) {
            mIvPager.startRoll();
            mIvPager.setCurrentItem(0);
        }
    }

    /**
     * Uses the same visibility check as reStartRoll, so pausing and resuming are skipped together
     * when there are no banners.
     */
    public void pauseRoll() {
        if (mIvPager != null && mIvPager.getVisibility() == View.VISIBLE) {
            mIvPager.stopRoll();
        }
    }

    /**
     * A null intent is replaced with an empty one; isOldActivity chooses openTradeActivity for
     * trade-framework pages and the general forward for everything else.
     */
    @Override
    public void forward(String id, Intent intent, boolean isOldActivity) {
        if (intent == null) {
            intent = new Intent();
        }
        if (isOldActivity){
            TradeForwardUtils.openTradeActivity(getActivity(), id, intent);
        }else {
            TradeForwardUtils.forward(getActivity(), id, intent);
        }
    }
}

/*
 * Builds the trading home screen for credit accounts as a view driven by a TradeHomeContract
 * presenter. The presenter is started from onWellebexInitPage and then calls back into the
 * show/generate/refresh methods here to fill four areas: a login area, a grid of function buttons,
 * the new-stock and new-bond subscription rows, and an advertising banner. Clicks go back through
 * mPresenter.forwardColumnBtn or straight to TradeForwardUtils. loginLayout holds one of two
 * cached child views at a time and swaps them each time the login state changes. Banner rolling
 * follows onResume and onPause, and runs only while the pager is visible.
 */
package com.wellebex.winner.trade.home.childView;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.home.OnAccountChangeListener;
import com.wellebex.winner.trade.model.TradeMoney;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.List;

/**
 * 类描述:信用用户页面
 */
public class MarginFragment extends AbstractGeneralFragment implements TradeHomeContract.TradeHomeView
{
    /**
     * Container whose single child is swapped between notLoginView and loginSucView by
     * showLoginView.
     */
    protected FrameLayout loginLayout;
    protected FrameLayout mAdvLayout;  //顶部banner区域
    protected NotLoginFragment notLoginView;
    protected LoginSuccFragment loginSucView;
    /**
     * Shared by both child views when they are added: full width, with height wrapping the child's
     * content.
     */
    protected ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Banner pager and its page-number indicator; the null checks below guard against findView not
     * finding these ids.
     */
    private RollViewPager mIvPager;
    private NoticeNum mNoticeNum;
    protected RelativeLayout mRlNewBond;
    protected RelativeLayout mRlNewStock;
    private TextView mTvNewBondNum;
    protected TextView mTvNewBondSubTitle;
    protected TextView mTvNewBondSuccess;
    protected TextView mTvNewBondTitle;
    private TextView mTvNewStockNum;
    protected TextView mTvNewStockSubTitle;
    protected TextView mTvNewStockSuccess;
    protected TextView mTvNewStockTitle;

    /**
     * Receives the current account text on each login-state change; it stays null until
     * setOnAccountChangeListener is called, so every use is null-checked.
     */
    protected OnAccountChangeListener accountListener;

    public static MarginFragment newInstance()
    {
        return new MarginFragment();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_margin;
    }

    @Override
    protected void findView(View v)
    {
        super.findView(v);
        loginLayout = (FrameLayout) v.findViewById(R.id.is_login_in_margin_fl);
        mAdvLayout = (FrameLayout) v.findViewById(R.id.adv_layout);
        mIvPager = (RollViewPager) v.findViewById(R.id.iv_pager);
        mNoticeNum = (NoticeNum) v.findViewById(R.id.item_notice_num);

        mTvNewStockTitle = (TextView) v.findViewById(R.id.tv_new_stock_title);
        mTvNewStockSubTitle = (TextView) v.findViewById(R.id.tv_new_stock_sub_title);
        mTvNewStockSuccess = (TextView) v.findViewById(R.id.tv_new_stock_success);
        mTvNewStockNum = (TextView) v.findViewById(R.id.tv_new_stock_num);
        mRlNewStock = (RelativeLayout) v.findViewById(R.id.rl_new_stock);

        mTvNewBondTitle = (TextView) v.findViewById(R.id.tv_new_bond_title);
        mTvNewBondSubTitle = (TextView) v.findViewById(R.id.tv_new_bond_sub_title);
        mTvNewBondSuccess = (TextView) v.findViewById(R.id.tv_new_bond_success);
        mTvNewBondNum = (TextView) v.findViewById(R.id.tv_new_bond_num);
        mRlNewBond = (RelativeLayout) v.findViewById(R.id.rl_new_bond);
    }

    @Override
    protected void onWellebexInitPage()
    {
        // Entry point of the presenter cycle; the later view callbacks (login view, buttons,
        // items, banner) are expected to come after this.
        mPresenter.init();
    }

    @Override
    public void showLoginView(boolean showLoginView)
    {
        // Logged-out branch: clears the account text, shows the not-logged-in view and hides
        // controls that need a session.
        if (!showLoginView)
        {
            // The empty account text is pushed only while this fragment is visible, so a hidden
            // tab does not overwrite the account shown by another one.
            if (accountListener != null && isVisible())
            {
                accountListener.onAccountChange("");
            }

            // Created once and reused, with trade type 3, the same value this class puts into its
            // button intents.
            if (notLoginView == null)
            {
                notLoginView = new NotLoginFragment(getContext());
                notLoginView.setCurTradeType(3);
            }
            // The cached view may still be attached from an earlier call; removing all children
            // first lets it be re-added without the already-has-a-parent error.
            loginLayout.removeAllViews();
            loginLayout.addView(notLoginView, layoutParams);
            // Recomputes the pbox button visibility and open-account label each time the view is
            // shown.
            notLoginView.resume();
            mModifyPasswdRl.setVisibility(View.GONE);
            mLoginoutBtn.setVisibility(View.GONE);
            mTvNewStockSuccess.setVisibility(View.GONE);
            mTvNewBondSuccess.setVisibility(View.GONE);

        } else
        {
            // Logged-in branch: the account text comes from the current trade session, with no
            // visibility check, unlike the logout branch.
            if (accountListener != null)
            {
                Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                accountListener.onAccountChange(session.getAccountContent());
            }

            if (loginSucView == null)
            {
                loginSucView = new LoginSuccFragment(getContext());
                loginSucView.setCurTradeType(3);
            }
            loginLayout.removeAllViews();
            loginLayout.addView(loginSucView, layoutParams);
            // The listener is replaced on every call, so repeated logins do not stack handlers.
            mLoginoutBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Two-button confirm dialog: the first button only closes it, and the second
                    // closes it and then asks the presenter to log out.
                    TradeDialogUtils.showCommonSelectDialog(getActivity(), "退出登录", "是否确认退出登录", "取消",
                            new CommonSelectDialog.OnDialogClickListener()
                            {
                                @Override
                                public void onClickListener(CommonSelectDialog dialog)
                                {
                                    if (dialog != null && dialog.isShowing())
                                    {
                                        dialog.dismiss();
                                    }
                                }
                            }, "确认", new CommonSelectDialog.OnDialogClickListener()
                            {
                                @Override
                                public void onClickListener(CommonSelectDialog dialog)
                                {
                                    if (dialog != null && dialog.isShowing())
                                    {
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
    public void onResume()
    {
        super.onResume();
        // Banner rolling resumes with the fragment and is paused in onPause so it does not run in
        // the background.
        reStartRoll();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        pauseRoll();
    }

    @Override
    public void setData(TradeMoney tradeMoney)
    {
        // Funds data is passed on only while the logged-in view reports itself alive; this assumes
        // showLoginView(true) has already created loginSucView.
        if (loginSucView.isAlive())
        {
            loginSucView.setData(tradeMoney);
        }
    }

    @Override
    public void generateBaseBtn(final List<TradeSysConfig.TradeSysConfigItem> tradeSysConfigItems)
    {
        // Each button takes a quarter of the screen width, so four buttons fill a row.
        int width = Tools.getWidth() / 4;
        if (tradeSysConfigItems != null)
        {
            for (int i = 0; i < tradeSysConfigItems.size(); i++)
            {
                final TradeSysConfig.TradeSysConfigItem item = tradeSysConfigItems.get(i);
                ViewGroup ll;
                // The first four items go to the upper row and the rest to the lower one; with six
                // items, indexes 0–3 go up and 4–5 go down.
                if (i < 4)
                {
                    ll = mUpLl;
                } else
                {
                    ll = mDownLl;
                }

                // Final copy of the loop index so the click listener can send the button's
                // position as the index extra.
                final int id = i;

                Button b = (Button) View.inflate(getContext(), R.layout.fragment_trade_item_button, null);
                ll.addView(b);
                b.setWidth(width);
                b.setText(item.getCaption());
                int id_pic = R.drawable.trade_home_show_widget;
                if (item.getIcon() != null)
                {
                    // Resolves the configured icon name to a drawable id in the app package;
                    // getIdentifier returns 0 when no such drawable exists.
                    id_pic = getResources().getIdentifier(item.getIcon(), "drawable", getActivity().getPackageName());
                }

                // Falls back to the default icon when the name did not resolve.
                if (id_pic == 0)
                {
                    id_pic = R.drawable.trade_home_show_widget;
                }
                // Only the top drawable is set, so the icon sits above the caption.
                b.setCompoundDrawablesWithIntrinsicBounds(
                        0
                        , id_pic
                        , 0
                        , 0);

                b.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent();
                        // The target activity receives trade type 3, the button position and the
                        // item name, which also selects the column to open.
                        intent.putExtra("tradeType", 3);
                        intent.putExtra("index", id);
                        intent.putExtra("next_activity_id", item.getName());
                        TradeForwardUtils.openTradeActivity(getActivity(), item.getName(), intent);

                    }
                });
            }
        }
    }

    @Override
    public void generateStaticItem(final List<TradeSysConfig.TradeSysConfigItem> tradeSysConfigItems)
    {

        // Requires a non-null list; only items named 1-21-52 or 1-21-70 are used, and any other
        // item is ignored.
        for (int i = 0; i < tradeSysConfigItems.size(); i++)
        {
            final TradeSysConfig.TradeSysConfigItem finalItem = tradeSysConfigItems.get(i);

            if (finalItem.getName().equals("1-21-52"))
            {
                //开启新股申购
                mRlNewStock.setVisibility(View.VISIBLE);
                // Success labels start hidden and are shown later only by showNewShareSuccess or
                // showNewBondSuccess.
                mTvNewStockSuccess.setVisibility(View.GONE);
                mTvNewStockTitle.setText(finalItem.getCaption());
                mTvNewStockTitle.getPaint().setFakeBoldText(true);
                mTvNewStockSubTitle.setText(finalItem.getHint());
                mRlNewStock.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Name and caption are captured from this item, so the row forwards to the
                        // column it was built from.
                        mPresenter.forwardColumnBtn(finalItem.getName(), finalItem.getCaption());
                    }
                });
            } else if ("1-21-70".equals(finalItem.getName()))
            {
                //开启可转债申购
                mRlNewBond.setVisibility(View.VISIBLE);
                mTvNewBondSuccess.setVisibility(View.GONE);
                mTvNewBondTitle.setText(finalItem.getCaption());
                mTvNewBondTitle.getPaint().setFakeBoldText(true);
                mTvNewBondSubTitle.setText(finalItem.getHint());

                // The bond row mirrors the stock row; its visibility is what refreshNewStockNum
                // checks before showing the bond count.
                mRlNewBond.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mPresenter.forwardColumnBtn(finalItem.getName(), finalItem.getCaption());
                    }
                });
            }
        }
    }

    @Override
    public void generateDynamicItem(List<TradeSysConfig.TradeSysConfigItem> tradeSysConfigItems)
    {
        // Each item is turned into a column entry by generateColumnFunction, one call per item in
        // list order.
        for (int i = 0; i < tradeSysConfigItems.size(); i++)
        {
            generateColumnFunction(tradeSysConfigItems.get(i));
        }

        // 修改密码点击跳转
        mModifyPasswdRl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPresenter.forwardColumnBtn("1-21-2", "密码修改");
            }
        });
    }

    @Override
    public void reBindMoreTradeView(List<TradeSysConfig.TradeSysConfigItem> tradeSysConfigItems)
    {

    }

    @Override
    public void generateImagePager(List<AdvertiseModel> advList)
    {
        // A null or empty list hides the banner and its indicator directly, without posting to the
        // handler.
        if (advList == null || advList.size() == 0)
        {
            if (mIvPager != null)
            {
                mIvPager.setVisibility(View.GONE);
            }

            if (mNoticeNum != null)
            {
                mNoticeNum.setVisibility(View.GONE);
            }
        } else
        {
            // A loadType of -1 marks the first build, so processSuccLoadImage skips the adapter
            // reset and roll restart.
            processSuccLoadImage(-1, advList);
        }
    }

    @Override
    public void processSuccLoadImage(final int loadType, final List<AdvertiseModel> advList)
    {
        // The update is posted to the handler, so it runs later on the handler's thread, and
        // advList is read at that time.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (advList == null || advList.size() == 0)
                {
                    mIvPager.setVisibility(View.GONE);
                    mNoticeNum.setVisibility(View.GONE);
                } else
                {
                    if (mIvPager != null)
                    {
                        mIvPager.setVisibility(View.VISIBLE);
                    }

                    if (mNoticeNum != null)
                    {
                        mNoticeNum.setVisibility(View.VISIBLE);
                    }
                    // Rolling is stopped before re-initialising so the old pages do not keep
                    // cycling during the rebuild.
                    mIvPager.stopRoll();
                    // Image paths keep list order, so page position i maps back to advList element
                    // i in the click callback.
                    String[] imgs = new String[advList.size()];
                    for (int i = 0; i < advList.size(); i++)
                    {
                        imgs[i] = advList.get(i).getImagePath();
                    }
                    // The indicator gets one mark per advert.
                    mNoticeNum.setNum(advList.size());
                    if (mAdvLayout != null)
                    {
                        ViewGroup.LayoutParams lp = mAdvLayout.getLayoutParams();
                        // Sets the banner container height on the existing layout params object
                        // from TradeTools.scaleBanderImageHeight.
                        lp.height = TradeTools.scaleBanderImageHeight(getActivity(), 375, 100);
                    }
                    // 广告初始化
                    mIvPager.init(imgs, mNoticeNum, new RollViewPager.OnPagerClickCallback()
                    {
                        @Override
                        public void onPagerClick(int position)
                        {
                            Intent intent = new Intent();
                            // The clicked advert's link and title are passed to column 1-65.
                            intent.putExtra("url", advList.get(position).getLinked());
                            intent.putExtra("title_name", advList.get(position).getTitle());
                            TradeForwardUtils.forward(getActivity(), "1-65", intent);
                        }
                    });

                    // Any reload other than the first resets the pager adapter and restarts
                    // rolling from page 0.
                    if (loadType != -1)
                    {
                        mIvPager.resetAdapter();
                        reStartRoll();
                    }
                }
            }
        });
    }

    @Override
    public void refreshNewStockNum()
    {
        // Cached IPO items are counted as bonds or stocks; a missing cache entry leaves both
        // counts at 0.
        Object object = HsConfiguration.getInstance().getDataMan().getCache().getObject("new_stock_items");
        int newBondCount = 0;
        int newStockCount = 0;
        if (object != null)
        {
            List<IPOPurchaseItem> iPOPurcaseItemList = (List<IPOPurchaseItem>) object;
            for (IPOPurchaseItem iPOPurchaseItem : iPOPurcaseItemList)
            {
                if (iPOPurchaseItem.isBond())
                {
                    newBondCount++;
                } else
                {
                    newStockCount++;
                }
            }
        }
        mTvNewStockNum.setVisibility(View.VISIBLE);
        // The stock count includes bonds only when is_show_new_stock_type is true. For example,
        // with 5 stocks and 2 bonds it shows 7 when the flag is true and 5 when it is false.
        newStockCount += newBondCount;
        if (!HsConfiguration.getInstance().getParamConfig().getConfigBoolean("is_show_new_stock_type"))
        {
            newStockCount -= newBondCount;
        }
        mTvNewStockNum.setText("今日有" + newStockCount + "只新股申购");

        // The bond count is shown only if generateStaticItem has already made the bond row
        // visible, so that call must come first.
        if (mRlNewBond.getVisibility() == View.VISIBLE)
        {
            mTvNewBondNum.setVisibility(View.VISIBLE);
            mTvNewBondNum.setText("今日有" + newBondCount + "只可转债申购");
        }
    }

    @Override
    public void showNewShareSuccess(String newShareSuccess)
    {
        mTvNewStockSuccess.setVisibility(View.VISIBLE);
        mTvNewStockSuccess.setText(newShareSuccess);
    }

    @Override
    public void showNewBondSuccess(String newStockSuccess)
    {
        mTvNewBondSuccess.setVisibility(View.VISIBLE);
        mTvNewBondSuccess.setText(newStockSuccess);
    }

    @Override
    public void setPresenter(TradeHomeContract.TradeHomePresenter presenter)
    {
        // Stores the presenter in the field that the click handlers and onWellebexInitPage use.
        this.mPresenter = presenter;
    }

    @Override
    public boolean isAlive()
    {
        // Reports the view as alive while the fragment is attached to its activity.
        return isAdded();
    }

    /**
     * 启动轮循
     */
    public void reStartRoll()
    {
        // Does nothing while the pager is hidden (no adverts); otherwise it starts rolling again
        // from the first page.
        if (mIvPager != null && mIvPager.getVisibility() == View.VISIBLE)
        {
            mIvPager.startRoll();
            mIvPager.setCurrentItem(0);
        }
    }

    /**
     * 暂停轮循
     */
    public void pauseRoll()
    {
        // Rolling is stopped only while the pager is visible.
        if (mIvPager != null && mIvPager.getVisibility() == View.VISIBLE)
        {
            mIvPager.stopRoll();
        }
    }

    @Override
    public void forward(String colId, Intent intent, boolean inTrade)
    {
        // A null intent is replaced so callers can forward without any extras.
        if (intent == null)
        {
            intent = new Intent();
        }
        // inTrade selects openTradeActivity; otherwise the column is opened through the general
        // forward.
        if (inTrade)
        {
            TradeForwardUtils.openTradeActivity(getActivity(), colId, intent);
        } else
        {
            TradeForwardUtils.forward(getActivity(), colId, intent);
        }
    }

    public void setOnAccountChangeListener(OnAccountChangeListener onAccountChangeListener)
    {
        accountListener = onAccountChangeListener;
    }
}

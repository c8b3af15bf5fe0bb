/*
 * Builds the stock trading tab on the sx layout, swapping LoginSucViewForSx and NotLoginViewForSx
 * with trade type 1 as the margin tab does. It also wires an account-analysis entry, which opens a
 * configured URL through CenterControlNavigator. It overrides parseColumnForward so the whole row
 * is the click target and forwards clicks to the presenter. reBindMoreTradeView rebuilds all list
 * rows and sets their spacing. findView must run before onWellebexInitPage, because the click
 * wiring uses the view found there.
 */
package com.wellebex.winner.trade.home.childView.sx;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.center.CenterControlData;
import com.wellebex.winner.business.center.CenterControlNavigator;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.home.childView.ColumnViewHolder;
import com.wellebex.winner.trade.home.childView.TradeFragment;
import com.wellebex.winner.trade.home.childView.TradeHomeContract;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.List;

/**
 * Description：股票交易
 */
public class StockFragmentFoxSx extends TradeFragment implements TradeHomeContract.TradeHomeView {

    /**
     * Looked up in findView and used in onWellebexInitPage, so it relies on findView having run
     * first.
     */
    private View accountAnalysisView;

    /**
     * A plain factory with no arguments or state.
     */
    public static StockFragmentFoxSx newInstance() {
        return new StockFragmentFoxSx();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sx_fragment_trade;
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        accountAnalysisView = view.findViewById(R.id.rl_sx_account_analysis);
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

        // Attached after the parent's setup. Each tap rebuilds the URL from config instead of
        // caching it.
        accountAnalysisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardAccountAnalysis();
            }
        });

    }

    void forwardAccountAnalysis() {
        // Appends a fixed query to the configured url_release value; a base value X becomes
        // X?login_flag=2&hasHeader=0.
        String evt = HsConfiguration.getInstance().getServiceConfig().getCofing("uc_account_analyse_url").url_release;
        evt += "?login_flag=2&hasHeader=0";
        // The URL travels as the evt field of a CenterControlData, and the navigator opens it from
        // the current activity.
        CenterControlData data = new CenterControlData();
        data.setEvt(evt);
        CenterControlNavigator.navigate(data, getActivity());
    }

    /**
     * 显示登录界面
     **/
    @Override
    public void showLoginView(boolean isLogin) {
        if (isLogin) {
            if (accountListener != null) {
                // The listener gets the current session's account text here and an empty string in
                // the logged-out branch.
                Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                accountListener.onAccountChange(currentSession.getAccountContent());
            }
            // Created only on the first login and reused afterwards. Trade type 1 is set once, at
            // creation.
            if (loginSucView == null) {
                loginSucView = new LoginSucViewForSx(this.getContext());
                loginSucView.setCurTradeType(1);
            }
            // Clearing first keeps only one of the two views in loginLayout, and it detaches a
            // reused view so addView does not throw.
            loginLayout.removeAllViews();
            loginLayout.addView(loginSucView, layoutParams);


            // The listener is replaced on every logged-in call.
            mLoginoutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Cancel" only dismisses the dialog. "Confirm" dismisses it and then calls
                    // the presenter's logout.
                    TradeDialogUtils.showCommonSelectDialog(getActivity(), "退出登录", "是否确认退出登录", "取消", new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                        }
                    }, "确认", new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClickListener(CommonSelectDialog dialog) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            mPresenter.logout();
                        }
                    });


                }
            });


            // These two controls appear only while logged in and are hidden again in the other
            // branch.
            mLoginoutBtn.setVisibility(View.VISIBLE);
            mModifyPasswdRl.setVisibility(View.VISIBLE);
        } else {
            if (accountListener != null) {
                accountListener.onAccountChange("");
            }
            if (notLoginView == null) {
                notLoginView = new NotLoginViewForSx(this.getContext());
                notLoginView.setCurTradeType(1);
            }
            loginLayout.removeAllViews();
            loginLayout.addView(notLoginView, layoutParams);
            mModifyPasswdRl.setVisibility(View.GONE);
            mLoginoutBtn.setVisibility(View.GONE);

            // The logged-out branch hides both new-issue notices; the login branch leaves them to
            // other code.
            mTvNewStockSuccess.setVisibility(View.GONE);
            mTvNewBondSuccess.setVisibility(View.GONE);
        }
    }

    /**
     * 生成常用功能按钮，填充按钮的图标、文字、点击事件；前四个放在第一行，其余放在第二行。
     */
    @Override
    public void generateBaseBtn(List<TradeSysConfig.TradeSysConfigItem> itemList) {
        // A quarter of the width per button; for example, 1080 gives 270, so four buttons fill a
        // row.
        int PLACE_WIDTH = Tools.getWidth() / 4;
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                final TradeSysConfig.TradeSysConfigItem item = itemList.get(i);
                // Positions 0 to 3 go to the top row and the rest to the bottom row, which has no
                // cap. Nine items split as four and five.
                final ViewGroup LL = i >= 4 ? mDownLl : mUpLl;
                final Button btn = (Button) View.inflate(getContext(), R.layout.fragment_trade_item_button, null);

                // 添加到相应的行
                LL.addView(btn);

                // 设置button的宽度
                btn.setWidth(PLACE_WIDTH);
                // 设置text
                btn.setText(item.getCaption());
                // Falls back to the default icon when the name is null or getIdentifier finds no
                // drawable, which it reports as 0.
                int res = R.drawable.trade_home_show_widget;
                if (item.getIcon() != null)
                    res = getResources().getIdentifier(item.getIcon(), "drawable", getActivity().getPackageName());
                if (res == 0) {
                    // 找不到图标时使用默认图标
                    res = R.drawable.trade_home_show_widget;
                }
                btn.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
                // 设置点击事件

                //塞点

                final int finalI = i;
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Names outside this list send no analytics event but still open their
                        // page.
                        if ("1-21-4-1".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0008", null);
                        } else if ("1-21-4-2".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0009", null);
                        } else if ("1-21-4-5".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0010", null);
                        } else if ("1-21-4-6".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0011", null);
                        } else if ("1-21-4-9".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0012", null);
                        } else if ("1-21-4-51".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0013", null);
                        } else if ("general_stock_query".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0014", null);
                        } else if ("general_stock_other".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0015", null);
                        }
                        // Same intent shape as the margin tab, but with trade type 1.
                        Intent intent = new Intent();
                        intent.putExtra("tradeType", 1);
                        intent.putExtra("index", finalI);
                        intent.putExtra("next_activity_id", item.getName());
                        TradeForwardUtils.openTradeActivity(getActivity(), item.getName(), intent);
                    }
                });
            }
        }
    }

    /**
     * 生成更多功能
     */
    @Override
    protected RelativeLayout generateColumnFunction(final TradeSysConfig.TradeSysConfigItem item) {


        // 生成功能
        RelativeLayout functionView = (RelativeLayout) mInflater.inflate(R.layout.sx_fragment_trade_item_column, dynamicFuncLayout, false);

        // Inflated with the parent's params but not attached, so it is added explicitly. This also
        // gives later code non-null layout params.
        dynamicFuncLayout.addView(functionView);

        ColumnViewHolder columnViewHolder = new ColumnViewHolder(functionView);
        // Only "1-21-17" hides the extra view. Other rows keep it as the layout inflates it and
        // load nothing into it.
        if ("1-21-17".equals(item.name))
            columnViewHolder.extendView.setVisibility(View.GONE);
        // Gives "1-21-24" a 9dp bottom margin. The cast requires dynamicFuncLayout to be a
        // LinearLayout.
        if ("1-21-24".equals(item.name))
        {
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) functionView.getLayoutParams();
            mLayoutParams.bottomMargin = Tools.dpToPx(9.0F);
        }
        // 文字
        columnViewHolder.titleView.setText(item.caption);

        // 副标题
        if (TextUtils.isEmpty(item.hint)) {
            // With no hint, the row takes the single-title height and a 14dip title. With a hint,
            // it takes the taller height, and a subtitle is expanded from its stub if needed.
            ViewGroup.LayoutParams layoutParams = functionView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.list_column_main_title_height);
            columnViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        } else {
            ViewGroup.LayoutParams layoutParams = functionView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.list_column_main_sub_title_height);
            TextView subTitleView = (TextView) ((columnViewHolder.subTitleView instanceof ViewStub)
                    ? ((ViewStub) columnViewHolder.subTitleView).inflate() : columnViewHolder.subTitleView);
            subTitleView.setText(item.hint);
        }

        // Final copies for the click listener built in parseColumnForward.
        final String name = item.name;
        final String caption = item.caption;
        parseColumnForward(columnViewHolder, name, caption);
        return functionView;
    }

    @Override
    protected void parseColumnForward(final ColumnViewHolder columnViewHolder, final String name, final String caption) {
        // A tap sends the row's name and caption to the presenter, which decides where to go.
        View.OnClickListener onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.forwardColumnBtn(name, caption);
            }
        };

        // The enter button is only decoration: transparent, with an arrow drawable on its right.
        // The listener goes on the row root, so the whole row reacts.
        columnViewHolder.enterButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        columnViewHolder.enterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_trade_disclosure_indicator, 0);
        columnViewHolder.rootView.setBackgroundResource(R.drawable.bg_column_list_selector);
        columnViewHolder.rootView.setOnClickListener(onclickListener);
    }


    @Override
    public void reBindMoreTradeView(List<TradeSysConfig.TradeSysConfigItem> itemList) {
        // Removes only the rows recorded by the previous rebind; other children of
        // dynamicFuncLayout stay.
        for (int i = 0; i < viewRlList.size(); i++) {
            dynamicFuncLayout.removeView(viewRlList.get(i));

        }

        // Cleared so that the list tracks only the rows built in this pass.
        viewRlList.clear();
        int divHeight = (int) getResources().getDimension(R.dimen.list_div_height);
        int paddingTopBottom = (int) getResources().getDimension(R.dimen.trade_textview_padding_l_r);
        for (int i = 0; i < itemList.size(); i++) {
            TradeSysConfig.TradeSysConfigItem item = itemList.get(i);
            // generateColumnFunction has already added the row to dynamicFuncLayout. This loop
            // only adjusts its margin and records it.
            RelativeLayout functionView = generateColumnFunction(item);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) functionView.getLayoutParams();
            // The first row gets a top margin of trade_textview_padding_l_r. Later rows are spaced
            // by list_div_height. Only the top margin is set, so other margins stay.
            if (i == 0) {
                layoutParams.topMargin = paddingTopBottom;
            } else {
                layoutParams.topMargin = divHeight;
            }
            // Recorded so the next rebind can remove this row.
            viewRlList.add(functionView);

        }
    }
}

/*
 * Builds the margin-trading tab of the trade home on the sx layout. showLoginView swaps the login
 * area between a LoginSucViewForSx and a NotLoginViewForSx. Each of these is created once, tagged
 * with trade type 3, and reused. generateBaseBtn lays out the quick-function buttons in two rows.
 * generateColumnFunction builds each list row and leaves its click wiring to the inherited
 * parseColumnForward. The layout containers, presenter and listener fields it uses are inherited
 * from MarginFragment.
 */
package com.wellebex.winner.trade.home.childView.sx;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.model.Session;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.home.childView.ColumnViewHolder;
import com.wellebex.winner.trade.home.childView.MarginFragment;
import com.wellebex.winner.trade.home.childView.TradeHomeContract;
import com.wellebex.winner.trade.utils.FundYieldHelp;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.List;

/**
 * Description：融资融券页面
 */
public class MarginFragmentForSx extends MarginFragment implements TradeHomeContract.TradeHomeView{

    public static MarginFragmentForSx newInstance() {
        return new MarginFragmentForSx();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.sx_fragment_margin;
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

    }

    /**
     * 显示登录界面
     **/
    @Override
    public void showLoginView(boolean isLogin) {
        if (isLogin) {
            if (accountListener != null) {
                Session currentSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                // The listener gets the current session's account text on login and an empty
                // string on logout.
                accountListener.onAccountChange(currentSession.getAccountContent());
            }
            // Created only on the first login. The trade type 3 is set at creation and kept for
            // later reuse.
            if (loginSucView == null) {
                loginSucView = new LoginSucViewForSx(this.getContext());
                loginSucView.setCurTradeType(3);
            }
            // Clearing first keeps at most one of the two views in loginLayout. It also detaches a
            // reused view, because addView throws if the child still has a parent.
            loginLayout.removeAllViews();
            loginLayout.addView(loginSucView, layoutParams);

            // A new listener is attached on each logged-in call and replaces the previous one.
            mLoginoutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first button only dismisses the dialog. The second dismisses it and then
                    // asks the presenter to log out.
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

            // The logout button and the change-password row are shown only while logged in.
            mLoginoutBtn.setVisibility(View.VISIBLE);
            mModifyPasswdRl.setVisibility(View.VISIBLE);
        } else {
            if (accountListener != null) {
                accountListener.onAccountChange("");
            }
            if (notLoginView == null) {
                notLoginView = new NotLoginViewForSx(this.getContext());
                notLoginView.setCurTradeType(3);
            }
            loginLayout.removeAllViews();
            loginLayout.addView(notLoginView, layoutParams);
            mModifyPasswdRl.setVisibility(View.GONE);
            mLoginoutBtn.setVisibility(View.GONE);

            // The logout branch hides the new-stock and new-bond notices; the login branch does
            // not touch them here.
            mTvNewStockSuccess.setVisibility(View.GONE);
            mTvNewBondSuccess.setVisibility(View.GONE);
        }
    }

    /**
     * 生成常用功能按钮，填充按钮的图标、文字、点击事件；前四个放在第一行，其余放在第二行。
     */
    @Override
    public void generateBaseBtn(List<TradeSysConfig.TradeSysConfigItem> itemList) {
        // A quarter of the width per button, so four fit in a row; for example, 1080 gives 270.
        int PLACE_WIDTH = Tools.getWidth() / 4;
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                final TradeSysConfig.TradeSysConfigItem item = itemList.get(i);
                // Indices 0 to 3 go to the top row and every later index goes to the bottom row.
                // Six items split as four and two, and the bottom row has no cap.
                final ViewGroup LL = i >= 4 ? mDownLl : mUpLl;
                final Button btn = (Button) View.inflate(getContext(), R.layout.fragment_trade_item_button, null);

                // 添加到相应的行
                LL.addView(btn);

                // 设置button的宽度
                btn.setWidth(PLACE_WIDTH);
                // 设置text
                btn.setText(item.getCaption());
                // The default icon is used when the item has no icon name, or when getIdentifier
                // returns 0 because no drawable has that name.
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
                        // Sends an analytics event only for the listed item names. Any other name
                        // sends no event but still opens its page below.
                        if ("1-21-9-1-1".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0026", null);
                        } else if ("1-21-9-1-2".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0027", null);
                        } else if ("1-21-9-1-5".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0028", null);
                        } else if ("1-21-9-1-7".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0029", null);
                        } else if ("1-21-9-2-1".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0030", null);
                        } else if ("1-21-9-3-1".equals(item.getName())) {
                            TDTools.onClickEvent(getActivity(), "TDSX0031", null);
                        }

                        // The intent carries trade type 3, the button's position and the item
                        // name. The name is also the target id for openTradeActivity.
                        Intent intent = new Intent();
                        intent.putExtra("tradeType", 3);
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

        // Inflating with the parent but without attaching gives the row layout params of the
        // parent's type. That is why it must be added here and why getLayoutParams below is
        // non-null.
        dynamicFuncLayout.addView(functionView);

        // Only item "1-21-17" has its extra view filled by FundYieldHelp; every other row hides
        // it.
        ColumnViewHolder columnViewHolder = new ColumnViewHolder(functionView);
        // 百分比请求
        if (item.name.equals("1-21-17"))
            FundYieldHelp.getInstance().loadDataView(getActivity(), columnViewHolder.extendView);
        else {
            columnViewHolder.extendView.setVisibility(View.GONE);
        }
        // 文字
        columnViewHolder.titleView.setText(item.caption);

        // 副标题
        if (TextUtils.isEmpty(item.hint)) {
            // Without a hint, the row uses the single-title height and a 14dip title.
            ViewGroup.LayoutParams layoutParams = functionView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.list_column_main_title_height);
            columnViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        } else {
            ViewGroup.LayoutParams layoutParams = functionView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.list_column_main_sub_title_height);
            // The subtitle may still be an unexpanded ViewStub. inflate replaces it and returns
            // the real view, and a view that was already expanded is used as it is.
            TextView subTitleView = (TextView) ((columnViewHolder.subTitleView instanceof ViewStub)
                    ? ((ViewStub) columnViewHolder.subTitleView).inflate() : columnViewHolder.subTitleView);
            subTitleView.setText(item.hint);
        }

        // This class does not override parseColumnForward, so the click wiring comes from
        // MarginFragment.
        parseColumnForward(columnViewHolder, item.name, item.caption);
        return functionView;
    }
}

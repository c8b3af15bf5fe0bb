/*
 * Abstract base fragment that inflates a layout chosen by the subclass, looks up shared container
 * views, and builds clickable column rows inside dynamicFuncLayout from config items. Rows for
 * "1-21-17" and "1-21-65" under Tools.isHTZQ() get their right-side text from helper callbacks,
 * which hop to the UI thread and do nothing once the fragment has no activity. All other rows show
 * the item's static right hint. A row click calls the presenter's forwardColumnBtn with the row's
 * name and caption, so subclasses are expected to set mPresenter, which onDestroy also calls.
 */
package com.wellebex.winner.trade.home.childView;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.HtzqFundYieldHelp;
import com.wellebex.winner.trade.utils.NationalDebtDataHelper;

public abstract class AbstractGeneralFragment extends AbstractBaseFragment {
    protected LayoutInflater mInflater;

    protected Button mLoginoutBtn;
    protected LinearLayout dynamicFuncLayout;
    protected RelativeLayout mModifyPasswdRl;

    protected TradeHomeContract.TradeHomePresenter mPresenter;

    protected LinearLayout mainLl;
    protected LinearLayout mUpLl;
    protected LinearLayout mDownLl;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for later use, because generateColumnFunction inflates rows with it;
        // onCreateContentView must therefore run before any rows are built.
        mInflater = inflater;
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        findView(view);
        return view;
    }

    protected Handler handler = new Handler();


    protected abstract int getLayoutResId();

    /**
     * findViewById returns null for any id the subclass layout lacks, so each field may be null
     * depending on that layout.
     */
    protected void findView(View view) {
        mainLl = view.findViewById(R.id.main_ll);
        mUpLl = view.findViewById(R.id.up_ll);
        mDownLl = view.findViewById(R.id.down_ll);

        dynamicFuncLayout = view.findViewById(R.id.dynamic_function_layout);
        mModifyPasswdRl = view.findViewById(R.id.modify_passwd_rl);
        mLoginoutBtn = view.findViewById(R.id.loginout_btn);
    }

    protected RelativeLayout generateColumnFunction(TradeSysConfig.TradeSysConfigItem item) {
        // Inflating against dynamicFuncLayout without attaching gives the row layout params, which
        // the height code below edits. The row is then added explicitly, so rows appear in call
        // order.
        RelativeLayout relativeLayout = (RelativeLayout) mInflater.inflate(R.layout.fragment_trade_item_column, dynamicFuncLayout, false);
        dynamicFuncLayout.addView(relativeLayout);

        ColumnViewHolder holder = new ColumnViewHolder(relativeLayout);

        // Both the name and Tools.isHTZQ() must match; with either one false, the item falls
        // through to the static right-hint branch.
        if (item.name.equals("1-21-17") && Tools.isHTZQ()) {
            HtzqFundYieldHelp.getInstance().loadData(new HtzqFundYieldHelp.DataViewCallback() {
                @Override
                public void onDataBack(final String data) {
                    // The callback can arrive after the fragment has left its activity;
                    // getActivity() is then null and the update is dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // View changes are posted to the UI thread whatever thread delivered the data.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Empty data hides the extra text instead of showing a blank field.
                            if (!Tools.isEmpty(data)) {
                                holder.extendView.setVisibility(View.VISIBLE);
                                holder.extendView.setText(data);
                            } else {
                                holder.extendView.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        } else if (item.getName().equals("1-21-65") && Tools.isHTZQ()) {
            // Same pattern as above, but fed by debt-price updates, which onResume triggers again
            // through freshTopDebtInfo.
            NationalDebtDataHelper.getInstance().getTopDebtInfo(new NationalDebtDataHelper.NationalDebtListener() {
                @Override
                public void debtPriceChange(final String data) {
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!Tools.isEmpty(data)) {
                                holder.extendView.setVisibility(View.VISIBLE);
                                holder.extendView.setText(data);
                            } else {
                                holder.extendView.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        } else {
            // Only this static-hint branch forces the blue color; rows filled by the callbacks
            // keep the layout's text color.
            if (!Tools.isEmpty(item.getRightHint())) {
                holder.extendView.setVisibility(View.VISIBLE);
                holder.extendView.setText(item.getRightHint());
                holder.extendView.setTextColor(getResources().getColor(R.color.blue));
            } else {
                holder.extendView.setVisibility(View.GONE);
            }
        }

        holder.titleView.setText(item.caption);
        // With no hint, the row uses the single-title height and a 14dp title; with a hint, it
        // uses the taller title-plus-subtitle height.
        if (TextUtils.isEmpty(item.hint)) {
            relativeLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.list_column_main_title_height);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            relativeLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.list_column_main_sub_title_height);
            // The subtitle may still be a ViewStub. inflate() replaces it with the real view, and
            // since each row has its own new holder, this happens once per row.
            TextView sub = (TextView) (holder.subTitleView instanceof ViewStub ? ((ViewStub) holder.subTitleView).inflate() : holder.subTitleView);
            sub.setText(item.hint);
        }

        parseColumnForward(holder, item.name, item.caption);
        return relativeLayout;
    }

    /**
     * The click listener sits on the whole row, not only the button. "1-21-24" and "1-88-1" get an
     * orange-outlined labelled button, and every other id gets a transparent button with a
     * trailing indicator icon.
     */
    protected void parseColumnForward(ColumnViewHolder holder, final String name, final String caption) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.forwardColumnBtn(name, caption);
            }
        };
        if (name.equals("1-21-24") || name.equals("1-88-1")) {
            holder.enterButton.setText("点击进入");
            holder.enterButton.setBackgroundResource(R.drawable.bg_orange_corner_borader);
            holder.enterButton.setTextColor(getResources().getColor(R.color.orange_color));
        } else {
            holder.enterButton.setBackgroundColor(getResources().getColor(R.color.transparent));
            holder.enterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_trade_disclosure_indicator, 0);
        }
        holder.rootView.setBackgroundResource(R.drawable.bg_column_list_selector);
        holder.rootView.setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so nothing posted to this
        // handler runs after destruction.
        handler.removeCallbacksAndMessages(null);
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh debt info on each resume, so a "1-21-65" row can update its text when the
        // user returns.
        NationalDebtDataHelper.getInstance().freshTopDebtInfo();
    }

}

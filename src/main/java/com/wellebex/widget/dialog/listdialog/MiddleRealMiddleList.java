/*
 * A dialog with a title, an optional tips strip, a content area filled from a ListView and/or a
 * LinearLayout the caller supplies, and one of three button rows. Builder gathers settings, and
 * create() copies them into a new dialog through setParam. The first show() runs onCreate, which
 * inflates the layout and has initView apply the copied fields once. show() then sizes the window.
 * Each button dismisses the dialog before calling its own listener with the dialog.
 */
package com.wellebex.widget.dialog.listdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.widget.R;
import com.wellebex.widget.dialog.listdialog.interfaces.OnClickPositionListener;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.widget.utils.WidgetTools;

import java.util.ArrayList;
import java.util.List;

public class MiddleRealMiddleList extends Dialog {
    /**
     * Size in pixels from Builder.setProperty. initView casts these to int for the root layout,
     * while show() tests the raw float against zero.
     */
    private float mHeight;
    private float mWidth;
    /**
     * Menu items gathered by Builder.addMenuListItem. The reference is shared with the builder,
     * and dismiss() sets it to null.
     */
    private List<MiddleListMenuItem> btnMenu;
    private String mTips;
    private String mTitle;
    /**
     * Set on mListView only when a ListView was supplied; without one, initView ignores it.
     */
    private BaseAdapter mAdapter;
    private String mLeftButtonText;
    private String mRightButtonText;
    private String mMoreButton1Text;
    private String mMoreButton2Text;
    private String mMoreButton3Text;
    /**
     * Package-private listeners filled by Builder.setParam. Each is null-checked before its click
     * handler calls it.
     */
    OnDialogClickListener leftClickListener;
    OnDialogClickListener rightClickListener;
    OnDialogClickListener mMore1ClickListener;
    OnDialogClickListener mMore2ClickListener;
    OnDialogClickListener mMore3ClickListener;
    private String mSingleButtonText;
    OnDialogClickListener mSingleClickListener;
    /**
     * Rows of the three button layouts, found in initView. The show*Button methods toggle their
     * visibility so that one row is visible.
     */
    private View singleButton;
    private View dialogTwoButton;
    private View dialogMoreButton;
    /**
     * Caller-owned view moved into the dialog's content area. It must not be in use elsewhere,
     * because initView detaches it from its current parent.
     */
    private ListView mListView;
    /**
     * Optional tab layout placed above the list. When it is set, the list keeps its own height
     * instead of the measured one.
     */
    private LinearLayout mLinearLayout;

    /**
     * @param context 上下文
     */
    public MiddleRealMiddleList(@NonNull Context context) {
        // Every instance uses the common_dialog theme, and only the builder's setParam fills the
        // settings.
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The animation style is set before setContentView so it applies from the first time the
        // window appears.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.listDialogWindowAnim);
        }
        setContentView(R.layout.common_middle_list_dialog);
        setCanceledOnTouchOutside(true);
        // This runs after setCanceledOnTouchOutside(true), so the back key cannot cancel the
        // dialog. The button handlers close it through dismiss().
        setCancelable(false);
        // Fields must be set before the first show(), because onCreate reads them only once.
        initView();
    }

    /**
     * Applies the fields in a fixed order: title, root size, content views, tips, then the button
     * row. Views are looked up here, so the button methods must run after setContentView.
     */
    private void initView() {
        TextView title = findViewById(R.id.dialog_title);
        // An empty or null title leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }
        LinearLayout center = findViewById(R.id.menu_content);
        // Clears the content area before views are added, so it holds only the supplied list
        // views.
        center.removeAllViews();
        LinearLayout parent = findViewById(R.id.parent);
        ViewGroup.LayoutParams param = parent.getLayoutParams();
        // Width and height are pixels truncated to int. The builder default of 0 leaves the
        // layout's own size, and -1 or -2 pass through as MATCH_PARENT or WRAP_CONTENT.
        if ((int) mHeight != 0) {
            param.height = (int) mHeight;
        }
        if ((int) mWidth != 0) {
            param.width = (int) mWidth;
        }
        parent.setLayoutParams(param);
        // 添加list
        if (mLinearLayout != null) {
            // A view can have only one parent, and addView would throw if it still had one. The
            // old parent is cast to LinearLayout, so it must be one. Adding this before the list
            // puts the tabs first in center.
            LinearLayout par = (LinearLayout) mLinearLayout.getParent();
            if (par != null) {
                par.removeView(mLinearLayout);
            }
            center.addView(mLinearLayout);
        }
        if (mListView != null) {
            // Same detach step as for the tab layout. Reusing a builder for a second dialog moves
            // this same ListView into the newer dialog.
            LinearLayout par = (LinearLayout) mListView.getParent();
            if (par != null) {
                par.removeView(mListView);
            }
            center.addView(mListView);
            if (mAdapter != null) {
                mListView.setAdapter(mAdapter);
                // 所用的View总高度
                int listViewViewHeight = 0;
                // Auto-height applies only to a list shown alone. Each row is built with getView
                // without a recycled view, and measure(0, 0) passes UNSPECIFIED specs, so each row
                // reports its natural height.
                if (mLinearLayout == null) {
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        View temp = mAdapter.getView(i, null, mListView);
                        temp.measure(0, 0);
                        listViewViewHeight += temp.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams p = mListView.getLayoutParams();
                    // Rows plus the dividers between them. For example, three 48px rows with a 2px
                    // divider give 144 + 2 × 2 = 148px, so the list shows every row without
                    // scrolling.
                    p.height = listViewViewHeight + mListView.getDividerHeight() * (mAdapter.getCount() - 1);
                    mListView.setLayoutParams(p);
                }
            }
        }
        LinearLayout title2 = findViewById(R.id.tips);
        TextView tv = findViewById(R.id.tips_tv);
        // With no tips text, the whole tips strip is hidden, not just left empty.
        if (TextUtils.isEmpty(mTips)) {
            title2.setVisibility(View.GONE);
        } else {
            title2.setVisibility(View.VISIBLE);
            tv.setText(mTips);
        }
        // 1按钮 2按钮 更多按钮布局控制
        singleButton = findViewById(R.id.single_button);
        dialogTwoButton = findViewById(R.id.dialog_two_button);
        dialogMoreButton = findViewById(R.id.dialog_more_button);
        // Priority: the two-button row needs both left and right text; otherwise single-button
        // text is used. For example, with only the left text and the single text set, the single
        // row is shown.
        if (!TextUtils.isEmpty(mLeftButtonText) && !TextUtils.isEmpty(mRightButtonText)) {
            showTwoButton();
        } else if (!TextUtils.isEmpty(mSingleButtonText)) {
            showSingleButton();
        } else if (!TextUtils.isEmpty(mMoreButton1Text) && !TextUtils.isEmpty(mMoreButton2Text) && !TextUtils.isEmpty(mMoreButton3Text)) {
            showMoreButton();
        }
    }

    /**
     * 展示1按钮
     */
    private void showSingleButton() {
        // The other two rows are hidden first, so only the single row remains visible.
        dialogTwoButton.setVisibility(View.GONE);
        dialogMoreButton.setVisibility(View.GONE);
        singleButton.setVisibility(View.VISIBLE);
        TextView loginButton = findViewById(R.id.mTv_Cancel);
        loginButton.setText(mSingleButtonText);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener receives a dialog that is
                // already dismissed and has its btnMenu cleared.
                MiddleRealMiddleList.this.dismiss();
                if (mSingleClickListener != null) {
                    mSingleClickListener.onClickListener(MiddleRealMiddleList.this);
                }
            }
        });
    }

    /**
     * 展示2按钮
     */
    private void showTwoButton() {
        // Hides the single and more rows so the left/right pair is shown alone.
        singleButton.setVisibility(View.GONE);
        dialogMoreButton.setVisibility(View.GONE);
        dialogTwoButton.setVisibility(View.VISIBLE);
        TextView leftButton = findViewById(R.id.dialog_left_button);
        TextView rightButton = findViewById(R.id.dialog_right_button);
        leftButton.setText(mLeftButtonText);
        rightButton.setText(mRightButtonText);
        // 左按钮监听
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left and right handlers follow the same order as the single button: dismiss
                // first, then call the listener only if it is non-null.
                MiddleRealMiddleList.this.dismiss();
                if (leftClickListener != null) {
                    leftClickListener.onClickListener(MiddleRealMiddleList.this);
                }
            }
        });
        // 右按钮监听
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiddleRealMiddleList.this.dismiss();
                if (rightClickListener != null) {
                    rightClickListener.onClickListener(MiddleRealMiddleList.this);
                }
            }
        });
    }

    /**
     * 展示更多按钮
     */
    private void showMoreButton() {
        // Shows the three-button row alone. Each button is tied to its own listener from the
        // three-argument setOnClickListener.
        singleButton.setVisibility(View.GONE);
        dialogTwoButton.setVisibility(View.GONE);
        dialogMoreButton.setVisibility(View.VISIBLE);
        TextView moreButton1 = findViewById(R.id.dialog_more_button_1);
        TextView moreButton2 = findViewById(R.id.dialog_more_button_2);
        TextView moreButton3 = findViewById(R.id.dialog_more_button_3);
        moreButton1.setText(mMoreButton1Text);
        moreButton2.setText(mMoreButton2Text);
        moreButton3.setText(mMoreButton3Text);
        // 按钮1监听
        moreButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three handlers share the same pattern: dismiss, then call the matching
                // listener if it is set.
                MiddleRealMiddleList.this.dismiss();
                if (mMore1ClickListener != null) {
                    mMore1ClickListener.onClickListener(MiddleRealMiddleList.this);
                }
            }
        });
        // 按钮2监听
        moreButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiddleRealMiddleList.this.dismiss();
                if (mMore2ClickListener != null) {
                    mMore2ClickListener.onClickListener(MiddleRealMiddleList.this);
                }
            }
        });
        // 按钮3监听
        moreButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiddleRealMiddleList.this.dismiss();
                if (mMore3ClickListener != null) {
                    mMore3ClickListener.onClickListener(MiddleRealMiddleList.this);
                }
            }
        });
    }

    @Override
    public void show() {
        // super.show() runs first, so onCreate has already built the content before the window
        // attributes are changed.
        super.show();
        Window window = getWindow();
        if (window != null) {
            // When width is zero or negative, the window gets a fixed 280dp width and wraps its
            // content height. Since initView tests (int) mWidth, a width of -1 makes the root
            // MATCH_PARENT inside that 280dp window. A width of 0.5 leaves the root size alone and
            // keeps the theme's window width.
            if (mWidth <= 0) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Converted from density-independent units, so the width stays the same physical
                // size across screens.
                params.width = WidgetTools.dpToPx(getContext(), 280);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void dismiss() {
        // After the base dismissal, the menu list reference is dropped. Views, adapter and
        // listeners stay attached.
        super.dismiss();
        btnMenu = null;
    }

    /**
     * Collects dialog settings. Every setter returns the builder for chaining, and create()
     * produces a new dialog each call.
     */
    public static class Builder {
        private float mHeight;
        private float mWidth;
        private Context mContext;
        /**
         * Starts as an empty list, so addMenuListItem can append without a null check.
         */
        private List<MiddleListMenuItem> btnMenu = new ArrayList<>();
        private String mTips;
        private String mTitle;
        private BaseAdapter mAdapter;
        private String mLeftButtonText;
        private String mRightButtonText;
        private OnDialogClickListener leftClickListener;
        private OnDialogClickListener rightClickListener;
        private OnDialogClickListener mSingleClickListener;
        private String mSingleButtonText;
        private String mMoreButton1Text;
        private String mMoreButton2Text;
        private String mMoreButton3Text;
        private OnDialogClickListener mMore1ClickListener;
        private OnDialogClickListener mMore2ClickListener;
        private OnDialogClickListener mMore3ClickListener;
        private ListView mListView;
        private LinearLayout mLinearLayout;

        /**
         * 初始化
         *
         * @param context 上下文
         */
        public Builder(Context context) {
            // Zero size means initView keeps the layout's own dimensions, and show() applies the
            // 280dp default width.
            this.mHeight = 0f;
            this.mWidth = 0f;
            this.mContext = context;
        }

        /**
         * 添加菜单内容
         * @param menuItems menuItems
         */
        public Builder addMenuListItem(String[] menuItems, String[] itemColor, OnClickPositionListener onClickPositionListener) {
            // itemColor is read at the same index as menuItems, so it must be at least as long.
            // Every item shares the one position listener, and repeated calls append items.
            for (int i = 0, size = menuItems.length; i < size; i++) {
                MiddleListMenuItem item = new MiddleListMenuItem(menuItems[i], itemColor[i], onClickPositionListener);
                btnMenu.add(item);
            }
            return this;
        }

        /**
         * 属性设定
         *
         * @param width  width
         * @param height height
         */
        public Builder setProperty(float width, float height) {
            // Values are pixels. Zero keeps the defaults, and -1 or -2 reach the root layout as
            // MATCH_PARENT or WRAP_CONTENT.
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        /**
         *  设置Tips
         *
         * @param tips tips
         */
        public Builder setTips(String tips) {
            this.mTips = tips;
            return this;
        }

        /**
         *  设置标题
         *
         * @param title title
         */
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         *  单列表
         *
         * @param listView listView
         */
        public Builder setSingleListView(ListView listView) {
            // The list is shown alone and auto-heightened only if no tab layout is also set.
            this.mListView = listView;
            return this;
        }

        /**
         *  Tab列表
         *
         * @param linearLayout 列表
         */
        public Builder setListTabView(LinearLayout linearLayout) {
            // When set, it is added above the list, and the list's measured-height step is
            // skipped.
            this.mLinearLayout = linearLayout;
            return this;
        }

        /**
         *  设置适配器
         *
         * @param adapter adapter
         */
        public Builder setAdapter(BaseAdapter adapter) {
            // Used only together with setSingleListView; initView attaches it to that ListView.
            this.mAdapter = adapter;
            return this;
        }

        /**
         *  设置左按钮文字
         *
         * @param mLeftButtonText 左按钮文字
         */
        public Builder setLeftButtonText(String mLeftButtonText) {
            this.mLeftButtonText = mLeftButtonText;
            return this;
        }

        /**
         *  设置右按钮文字
         *
         * @param mRightButtonText 右按钮文字
         */
        public Builder setRightButtonText(String mRightButtonText) {
            this.mRightButtonText = mRightButtonText;
            return this;
        }

        /**
         * 两按钮点击事件
         * @param leftListener 左边事件
         * @param rightListener 右边事件
         * @return Builder
         */
        public Builder setOnClickListener(OnDialogClickListener leftListener, OnDialogClickListener rightListener) {
            // This two-argument overload serves the left/right row. Either listener may be null,
            // and its button then only dismisses.
            this.leftClickListener = leftListener;
            this.rightClickListener = rightListener;
            return this;
        }

        /**
         *  设置单按钮文字
         *
         * @param mSingleButtonText 单按钮文字
         */
        public Builder setSingleButtonText(String mSingleButtonText) {
            this.mSingleButtonText = mSingleButtonText;
            return this;
        }

        /**
         * 单按钮点击事件
         * @param listener 单按钮事件
         * @return Builder
         */
        public Builder setOnSingleClickListener(OnDialogClickListener listener) {
            this.mSingleClickListener = listener;
            return this;
        }

        /**
         *  设置更多按钮文字
         *
         * @param mMoreButton1Text 多按钮文字
         */
        public Builder setMoreButton1Text(String mMoreButton1Text) {
            this.mMoreButton1Text = mMoreButton1Text;
            return this;
        }

        /**
         *  设置更多按钮文字
         *
         * @param mMoreButton2Text 多按钮文字
         */
        public Builder setMoreButton2Text(String mMoreButton2Text) {
            this.mMoreButton2Text = mMoreButton2Text;
            return this;
        }

        /**
         *  设置更多按钮文字
         *
         * @param mMoreButton3Text 多按钮文字
         */
        public Builder setMoreButton3Text(String mMoreButton3Text) {
            this.mMoreButton3Text = mMoreButton3Text;
            return this;
        }

        /**
         * 更多按钮点击事件
         * @param more1Listener 按钮1事件
         * @param more2Listener 按钮2事件
         * @param more3Listener 按钮3事件
         * @return Builder
         */
        public Builder setOnClickListener(OnDialogClickListener more1Listener, OnDialogClickListener more2Listener, OnDialogClickListener more3Listener) {
            // This three-argument overload serves the more-buttons row, which appears only when
            // all three texts are non-empty.
            this.mMore1ClickListener = more1Listener;
            this.mMore2ClickListener = more2Listener;
            this.mMore3ClickListener = more3Listener;
            return this;
        }

        void setParam(MiddleRealMiddleList dialogFragment) {
            // Assigns references, not copies. The dialog shares the menu list, adapter and views
            // with this builder.
            dialogFragment.btnMenu = this.btnMenu;
            dialogFragment.mHeight = this.mHeight;
            dialogFragment.mWidth = this.mWidth;
            dialogFragment.mTips = this.mTips;
            dialogFragment.mTitle = this.mTitle;
            dialogFragment.mAdapter = this.mAdapter;
            dialogFragment.mLeftButtonText = this.mLeftButtonText;
            dialogFragment.mRightButtonText = this.mRightButtonText;
            dialogFragment.leftClickListener = this.leftClickListener;
            dialogFragment.rightClickListener = this.rightClickListener;
            dialogFragment.mSingleButtonText = this.mSingleButtonText;
            dialogFragment.mSingleClickListener = this.mSingleClickListener;
            dialogFragment.mMoreButton1Text = this.mMoreButton1Text;
            dialogFragment.mMoreButton2Text = this.mMoreButton2Text;
            dialogFragment.mMoreButton3Text = this.mMoreButton3Text;
            dialogFragment.mMore1ClickListener = this.mMore1ClickListener;
            dialogFragment.mMore2ClickListener = this.mMore2ClickListener;
            dialogFragment.mMore3ClickListener = this.mMore3ClickListener;
            // Because views are passed by reference, two dialogs from one builder compete for the
            // same ListView and LinearLayout.
            dialogFragment.mListView = this.mListView;
            dialogFragment.mLinearLayout = this.mLinearLayout;
        }

        public MiddleRealMiddleList create() {
            // The context passed to the Builder constructor becomes the dialog's context. Settings
            // are copied at this point, so builder changes made afterwards do not reach this
            // dialog, except through the shared list and views.
            MiddleRealMiddleList dialog = new MiddleRealMiddleList(mContext);
            setParam(dialog);
            return dialog;
        }
    }


}

/*
 * Builds a horizontal row of equal-weight button tabs whose backgrounds depend on where each tab
 * sits: first, last or in between. Callers add tabs with addTab, optionally set backgrounds,
 * divider and colors, then call show. show wraps each button and its hidden icon in a
 * RelativeLayout, adds dividers, assigns the position backgrounds and tags, and posts a click on
 * tab 0. The click listener restores the previous tab's normal background and color, gives the
 * clicked tab its selected look, and records selectedTabIndex.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellebex.winner.business.R;

import java.util.ArrayList;
import java.util.List;

public class HsTabView4NinePatch extends LinearLayout {
    /**
     * Position tags that setTabDrawables stores on each button; the click listener reads them to
     * choose between the normal and selected background sets.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int MIDDLE = 2;
    /**
     * Divider background resource; while it stays -1, show inserts no dividers.
     */
    private int tabLine = -1;

    private List<Button> btnTabs = new ArrayList<Button>();
    /**
     * Holds one icon per button at the same index, which setIcon and show rely on.
     */
    List<ImageView> iconTabs = new ArrayList<ImageView>();

    private int normalColor;

    /**
     * normalColor is still 0 here; init and addTab overwrite both colors.
     */
    private int selectColor = normalColor;
    /**
     * Selected backgrounds come only from setSelectedTabDrawables and stay 0 until it is called.
     */
    private int leftSelectedDrawable;
    private int rightSelectedDrawable;
    private int middleSelectedDrawable;

    /**
     * tab标签的点击事件
     *
     */
    private class TabClickListener implements android.view.View.OnClickListener {
        private int tabIndex;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public void onClick(View v) {
            // Clicking the tab that is already selected does nothing.
            if (selectedTabIndex != tabIndex) {
                // Before the first selection the index is -1, so tab 0 is treated as the previous
                // tab. For the click that show posts, previous and current are both tab 0: it is
                // reset first and then styled as selected, so it ends up selected.
                if (selectedTabIndex == -1)
                    selectedTabIndex = 0;

                // Tags exist only after setTabDrawables has run, so clicks are expected after show
                // or setTabDrawables.
                int newpos = (Integer) v.getTag();

                Button previousOption = btnTabs.get(selectedTabIndex);
                Button currentOption = (Button) v;

                int oldpos = (Integer) previousOption.getTag();
                previousOption.setTextColor(normalColor);

                if (oldpos == LEFT) {
                    previousOption.setBackgroundResource(leftBackgroundRes);
                } else if (oldpos == RIGHT) {
                    previousOption.setBackgroundResource(rightBackgroundRes);
                } else if (oldpos == MIDDLE) {
                    previousOption.setBackgroundResource(midBackgroundRes);
                }
                currentOption.setTextColor(selectColor);
                if (newpos == LEFT) {
                    currentOption.setBackgroundResource(leftSelectedDrawable);
                } else if (newpos == RIGHT) {
                    currentOption.setBackgroundResource(rightSelectedDrawable);
                } else if (newpos == MIDDLE) {
                    currentOption.setBackgroundResource(middleSelectedDrawable);
                }

                // isInit starts false, so the first selection (the one show posts) is not reported
                // to the listener; every later change is.
                if (onTabChangeListener != null && isInit)
                    onTabChangeListener.onTabChanged(tabIndex);
                isInit = true;

                selectedTabIndex = tabIndex;
            }
        }

    }

    private int selectedTabIndex;

    private boolean isInit;

    private OnTabChangeListener onTabChangeListener;

    public HsTabView4NinePatch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HsTabView4NinePatch(Context context) {
        super(context);
        init();
    }

    private void init() {
        selectedTabIndex = -1;
        normalColor = getResources().getColor(R.color.home_text_color);
        selectColor = normalColor;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Builds a button and its icon but does not attach them; show does that. The listener index is
     * the list size at the time of adding. textColor replaces normalColor and selectColor for
     * every tab, so the last call wins, and setSelectedTabColor must be called after the last
     * addTab.
     */
    public void addTab(String title, float txtSize, int textColor) {

        Button btnTab = new Button(getContext());

        LayoutParams params = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        params.weight = 1;
        btnTab.setText(title);
        btnTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
        normalColor = textColor;
        selectColor = normalColor;
        btnTab.setTextColor(textColor);
        btnTab.setPadding(0, 0, 0, 0);
        btnTabs.add(btnTab);

        btnTab.setLayoutParams(params);
        btnTab.setOnClickListener(new TabClickListener(btnTabs.size() - 1));

        // The icon sits at the right edge of the tab's RelativeLayout, centered vertically, and
        // stays GONE until setIcon shows it.
        ImageView iconTab = new ImageView(getContext());
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        iconTab.setLayoutParams(params2);
        iconTab.setVisibility(View.GONE);
        iconTabs.add(iconTab);
    }

    /**
     * Uses TextView's default unit (sp), unlike addTab's explicit sp unit.
     */
    public void setTabTextSize(int txtSize) {
        for (int i = 0; i < btnTabs.size(); i++) {
            btnTabs.get(i).setTextSize(txtSize);
        }
    }

    /**
     * Only repaints the current text; normalColor and selectColor are unchanged, so the next
     * selection change restores them.
     */
    public void setTabTextColor(int textColor) {
        for (int i = 0; i < btnTabs.size(); i++) {
            btnTabs.get(i).setTextColor(textColor);
        }
    }

    /**
     * Call this once, after every addTab. With a divider set and three tabs, the children become
     * tab, divider, tab, divider, tab; each divider is 2 px wide and fills the height.
     */
    public void show() {
        for (int i = 0; i < btnTabs.size(); i++) {
            RelativeLayout newLayout = new RelativeLayout(getContext());
            LayoutParams params = new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            params.weight = 1.0f;
            newLayout.setLayoutParams(params);
            newLayout.addView(btnTabs.get(i));
            newLayout.addView(iconTabs.get(i));
            addView(newLayout);
            if (tabLine != -1 && i != btnTabs.size() - 1) {
                ImageView iv = new ImageView(getContext());
                iv.setBackgroundResource(tabLine);
                addView(iv, 2, LayoutParams.FILL_PARENT);
            }
        }
        // Tags must be assigned before the posted click, because the listener reads them.
        setTabDrawables();
        setSelectedTab(0);
    }

    /**
     * 给新加的Option添加Icon图片显示...
     *
     * @param pos
     * @param icon
     */
    public void setIcon(int pos, final Drawable icon) {
        final int position = pos;
        // Work is posted, so the icon changes on a later pass of the UI thread; a null drawable
        // hides the icon.
        if (position != -1 && position < iconTabs.size()) {
            post(new Runnable() {

                @Override
                public void run() {
                    ImageView iconTab = iconTabs.get(position);
                    iconTab.setVisibility(icon == null ? View.GONE
                            : View.VISIBLE);
                    iconTab.setImageDrawable(icon);
                }
            });

        }
    }

    public void setIcon(int pos, final int icon) {
        final int position = pos;
        if (position != -1 && position < iconTabs.size()) {
            post(new Runnable() {

                @Override
                public void run() {
                    ImageView iconTab = iconTabs.get(position);
                    // An icon value of -1 hides the image.
                    iconTab.setVisibility(icon == -1 ? View.GONE : View.VISIBLE);
                    iconTab.setImageResource(icon);
                }
            });

        }
    }

    public int getTabSize() {
        return btnTabs == null ? 0 : btnTabs.size();
    }

    /*
     * 图片往往根据tab的数目去指定
     */
    private int leftBackgroundRes;
    private int midBackgroundRes;
    private int rightBackgroundRes;

    /**
     * Stores the normal backgrounds and applies them at once; this also works before show, because
     * it only touches buttons already added.
     */
    public void setTabDrawables(int left, int mid, int right) {
        leftBackgroundRes = left;
        midBackgroundRes = mid;
        rightBackgroundRes = right;
        setTabDrawables();
    }

    private void setTabDrawables() {
        // With 4 tabs the tags become LEFT, MIDDLE, MIDDLE, RIGHT; with 2, LEFT and RIGHT; a
        // single tab gets MIDDLE; with no tabs nothing happens.
        if (btnTabs.size() >= 3) {
            int last = btnTabs.size() - 1;
            for (int i = 0; i < btnTabs.size(); i++) {
                Button button = btnTabs.get(i);
                if (i == 0) {
                    button.setBackgroundResource(leftBackgroundRes);
                    button.setTag(LEFT);
                } else if (i == last) {
                    button.setBackgroundResource(rightBackgroundRes);
                    button.setTag(RIGHT);
                } else {
                    button.setBackgroundResource(midBackgroundRes);
                    button.setTag(MIDDLE);
                }
            }
        } else if (btnTabs.size() == 2) {
            Button button = btnTabs.get(0);
            button.setBackgroundResource(leftBackgroundRes);
            button.setTag(LEFT);
            button = btnTabs.get(1);
            button.setBackgroundResource(rightBackgroundRes);
            button.setTag(RIGHT);
        } else if (btnTabs.size() == 1) {
            Button button = btnTabs.get(0);
            button.setBackgroundResource(midBackgroundRes);
            button.setTag(MIDDLE);
        }
    }

    /**
     * Selection goes through performClick, so it takes the same path as a user click. Because it
     * is posted, getCurrentTabIndex returns the old value until the runnable runs.
     */
    public void setSelectedTab(int pos) {
        final int position = pos;
        if (position < btnTabs.size()) {
            final Button button = btnTabs.get(position);
            post(new Runnable() {

                @Override
                public void run() {
                    button.performClick();
                }
            });
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.onTabChangeListener = tabChangeListener;
    }

    /**
     * 内部tab分割线的Drawable，可以是一个灰色表示的图片或者纯粹的一个view，background
     */
    public void setTabDivider(int divider) {
        tabLine = divider;
    }

    public interface OnTabChangeListener {
        public void onTabChanged(int index);
    }

    /**
     * Only later selection changes use these; the tab selected now keeps its current background.
     */
    public void setSelectedTabDrawables(int left, int mid, int right) {
        leftSelectedDrawable = left;
        middleSelectedDrawable = mid;
        rightSelectedDrawable = right;
    }

    public void setSelectedTabColor(int color) {
        selectColor = color;
    }

    /**
     * Stays -1 until the first posted selection has run.
     */
    public int getCurrentTabIndex() {
        return selectedTabIndex;
    }
}

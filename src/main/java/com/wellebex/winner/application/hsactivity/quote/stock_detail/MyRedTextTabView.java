/*
 * Builds a bar of badge-capable text tabs above or below a single content area, inside a vertical
 * LinearLayout. setTabs creates one equally weighted RedTextView per name, tagged with its 1-based
 * position. Clicks move the highlight, report the tag to the listener and record it as the current
 * index. The content area shows one view at a time: either a view the caller supplies or the
 * loading view, sized to the area's current height. setMap must come before setTabs, and
 * setOnTabSelectedListener before the first click, because both are read without a null check.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.widget.LoadingView;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyRedTextTabView extends LinearLayout {
    public enum TabType {
        NORMAL, INDICATOR
    }
    private LoadingView loadingView;
    private LinearLayout tabLayout;
    private LinearLayout viewLayout;
    private OnTabViewSelectedListener onTabViewSelectedListener;
    private int fontSize;
    private int tabHeight;
    private RedTextView selectedTextView;
    private String[] tabNames;
    /**
     * 0 表示tabLayout在上面 1 表示在下面
     */
    private int tabLayoutType = 0;
    private List<RedTextView> viewList = new ArrayList<>();
    private TabType type;
    private int defaultSelected;
    /**
     * 1-based, matching the tab tags; it starts at 1 and setTabs sets it to defaultSelected + 1.
     */
    private int currentIndex = 1;
    /**
     * When false, tapping the tab that is already selected notifies the listener again.
     */
    private boolean isSelect = true;
    private String text;
    private int num;
    // 存放消息数量(key：目录名，值：数量)
    private HashMap<String, Integer> maps;

    /**
     * 调用点击事件
     */
    public void clickTabView(int position) {
        // position is a 0-based child index, unlike the 1-based tag given to the listener; the
        // click runs through the same listener as a user tap.
        TextView textView = (TextView) tabLayout.getChildAt(position);
        textView.performClick();
    }


    public interface OnTabViewSelectedListener {

        public void onTabViewSelected(int tabIndex);
    }

    public MyRedTextTabView(Context context) {
        super(context);
        initView();
    }


    public MyRedTextTabView(Context context, int type) {
        super(context);
        this.tabLayoutType = type;
        initView();
    }

    public MyRedTextTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);

        loadingView = new LoadingView(getContext());
        tabLayout = new LinearLayout(getContext());
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setBackgroundColor(getResources().getColor(R.color._f6f6f7));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewLayout = new LinearLayout(getContext());
        viewLayout.setOrientation(LinearLayout.HORIZONTAL);
        lp.setMargins(0, 0, 0, 0);
        tabLayout.setLayoutParams(lp);
        viewLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The order of addView sets placement: type 1 adds the content first so it sits on top,
        // and any other value puts the tabs on top. The type constructor assigns tabLayoutType
        // before calling initView for this reason.
        if (tabLayoutType == 1) {
            addView(viewLayout);
            addView(tabLayout);
        } else {
            addView(tabLayout);
            addView(viewLayout);
        }
    }

    public void setTabLayouMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Changes the existing params in place; the new margins show on the next layout pass.
        LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        tabLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public void setTabs(String[] tabs, int fontSize, int tabHeight, TabType type, int defaultSelected) {
        this.tabNames = tabs;
        this.fontSize = fontSize;
        this.tabHeight = tabHeight;
        // Tags and currentIndex are 1-based: defaultSelected 0 gives currentIndex 1, and the first
        // tab's tag is 1.
        this.currentIndex = defaultSelected + 1;
        this.type = type;
        this.defaultSelected = defaultSelected;
        for (int i = 0; i < tabs.length; i++) {
            Log.e("-----MyRedTextTabView--", "---");
            RedTextView redTextView1 = new RedTextView(getContext());
            // A width of 0 with weight 1 splits the bar evenly among the tabs; the height is
            // tabHeight in dp.
            LayoutParams redTextViewLp = new LinearLayout.LayoutParams(0, Tool.dpToPx(tabHeight), 1);
            redTextView1.setLayoutParams(redTextViewLp);
            redTextView1.setText(tabs[i]);
            redTextView1.setGravity(Gravity.CENTER);
            redTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            redTextView1.setTag(i + 1);
            // maps must already be set through setMap; the badge count is looked up by tab name.
            redTextView1.drawRed(tabs[i], maps.get(tabs[i]));
            // In NORMAL mode the last tab gets the right-hand background and the others the
            // left-hand one; INDICATOR uses one background for every tab.
            if (i == tabs.length - 1) {
                if (type == TabType.NORMAL) {
                    redTextView1.setBackgroundResource(R.drawable.stockdetail_tab_right);
                } else {
                    redTextView1.setBackgroundResource(R.drawable.stock_detail_tab_indicater);
                }
            } else {
                if (type == TabType.NORMAL) {
                    redTextView1.setBackgroundResource(R.drawable.stockdetail_tab_left);
                } else {
                    redTextView1.setBackgroundResource(R.drawable.stock_detail_tab_indicater);
                }
            }
            redTextView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedTextView tab = (RedTextView) view;
                    // The badge is hidden on every tap, even when the tap selects nothing new.
                    tab.isRedVisibility(false);
                    if (selectedTextView != view || !isSelect) {
                        // selectedTextView comes from defaultSelected, so defaultSelected must be
                        // a valid index or this is null on the first tap.
                        selectedTextView.setSelected(false);
                        selectedTextView.setTextColor(getResources().getColor(R.color._676769));
                        view.setSelected(true);
                        selectedTextView = (RedTextView) view;
                        selectedTextView.setTextColor(ColorUtils.getColor(R.color.title_bg_red));
                        // The listener gets the 1-based tag before currentIndex is updated to it.
                        onTabViewSelectedListener.onTabViewSelected((Integer) view.getTag());
                        currentIndex = (Integer) view.getTag();
                    }
                }
            });
            if (i == defaultSelected) {
                selectedTextView = redTextView1;
                selectedTextView.setSelected(true);
                selectedTextView.setTextColor(ColorUtils.getColor(R.color.title_bg_red));
            } else {
                redTextView1.setTextColor(getResources().getColor(R.color._676769));
            }
            // Each call appends tabs, since neither viewList nor tabLayout is cleared here.
            viewList.add(redTextView1);
            tabLayout.addView(redTextView1);
        }
        setTabView(viewList);
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setTabView(List<RedTextView> list) {
        viewList = list;
    }

    /**
     * Returns the live list, so changes the caller makes to it also affect reSet.
     */
    public List<RedTextView> GetTabView() {
        return viewList;
    }

    public void showLoadingView() {
        // The loading view takes the content area's current height so that swapping it in keeps
        // the layout steady; a difference of 5 px or less is ignored. Before the first layout this
        // height is 0.
        final int h = viewLayout.getHeight();
        if (Math.abs(h - loadingView.getHeight()) > 5) {
            loadingView.resetLayoutParams(h);
        }
        viewLayout.removeAllViews();
        viewLayout.addView(loadingView);
    }

    public void setTextAndNum(String text, int num) {
        this.text = text;
        this.num = num;
    }

    public void setMap(HashMap<String, Integer> maps) {
        this.maps = maps;
    }

    public void showView(View view) {
        viewLayout.removeAllViews();
        viewLayout.addView(view);
    }

    public View getShowView() {
        // Null when the area holds no view.
        return viewLayout.getChildAt(0);
    }

    public void setViewLayoutHeight(int height) {
        // Replaces the params, so margins set earlier with setViewLayouMargin are dropped.
        viewLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setViewLayoutHeight(int height, int weight) {
        viewLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, weight));
    }

    public void setViewLayoutBg(int resid) {
        viewLayout.setBackgroundResource(resid);
    }

    public void setViewLayouMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) viewLayout.getLayoutParams();
        tabLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public void setOnTabSelectedListener(OnTabViewSelectedListener onTabSelectedListener) {
        this.onTabViewSelectedListener = onTabSelectedListener;
    }

    public void hideTabs() {
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * 重新设置
     */
    public void reSet() {
        // Restores each tab's name from tabNames and draws the same text and number from
        // setTextAndNum on every tab. It then selects the first tab, using colours different from
        // those setTabs uses. currentIndex and the listener are left unchanged, and tabNames must
        // have at least as many entries as viewList.
        for (int i = 0; i < viewList.size(); i++) {
            RedTextView tabView = viewList.get(i);
            tabView.setText(tabNames[i]);
            tabView.drawRed(text, num);
            if (i == 0) {
                selectedTextView = tabView;
                tabView.setSelected(true);
                tabView.setTextColor(getResources().getColor(R.color._b4a46b));
            } else {
                tabView.setSelected(false);
                tabView.setTextColor(getResources().getColor(R.color._333333));
            }
        }
    }

    /**
     * 清空
     */
    public void clearContent() {
        viewLayout.removeAllViews();
    }

    /**
     * 获取当前点击索引
     */
    public int getCurrentIndex() {
        return currentIndex;
    }
}

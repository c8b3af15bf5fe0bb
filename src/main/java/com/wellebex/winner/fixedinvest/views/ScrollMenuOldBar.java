/*
 * Builds a horizontally scrolling row of radio-button tabs with a sliding underline indicator.
 * setText rebuilds the buttons and gives each one an id equal to its index, so a checked id also
 * indexes radioButtons. When a tab is checked, the listener records it and, at the next pre-draw,
 * sizes and moves the indicator under it; it then notifies the outside callback, scrolls the tab
 * toward the screen centre and recolours every tab. Each tab's width is settled at its first
 * pre-draw: tabs share the screen width evenly when they fit, and are padded and scrolled when
 * they don't.
 */
package com.wellebex.winner.fixedinvest.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuBar;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuOnCheckedListenner;

import java.util.ArrayList;

/**
 * HorizontalScrollViewTab 水平滚动的多个tab
 */
public class ScrollMenuOldBar extends ScrollMenuBar {

    public Context mContext;
    /**
     * 已创建的tab计数，同时作为下一个tab的id
     */
    public int radioNum;
    /**
     * 屏幕宽度
     */
    public int scrrenW;
    /**
     * 底部指示器图标
     */
    public ImageView indexBar;
    /**
     * 放置tab的布局
     */
    public RadioGroup radioGroup;
    /**
     * 可以水平长滑动的scrollview
     */
    public HorizontalScrollView horizontalScrollView;
    /**
     * 放置指示器的布局
     */
    public LinearLayout imageLayout;
    /**
     * 整个tab滑动条布局
     */
    public LinearLayout menubarLayout;
    /**
     * tab数组
     */
    public RadioButton[] radioButtons;
    /**
     * 获取viewtreeobserver
     */
    public ViewTreeObserver vto;
    /**
     * tab数量
     */
    public int radioButtonNum;

    /**
     * Both hold colour resource ids rather than colour values; they are resolved with
     * getResources().getColor each time tabs are recoloured.
     */
    private int defColor;
    private int focColor;
    /**
     * Index of the checked tab; the pre-draw listener reads it later, when layout has run, rather
     * than capturing it.
     */
    private int preId;
    private ScrollMenuOnCheckedListenner scrollMenuOnCheckedListenner;

    public ScrollMenuOldBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ScrollMenuOldBar(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.scroll_menu_bar, this);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this.checkedChangeListener);
        radioGroup.setBackgroundResource(R.color.white_list_bg);
        indexBar = (ImageView) this.findViewById(R.id.indexBar);


        preId = 0;
        imageLayout = (LinearLayout) this.findViewById(R.id.index_layout);
        imageLayout.setBackgroundResource(R.color.white_list_bg);
        menubarLayout = (LinearLayout) findViewById(R.id.menubar_layout);
        menubarLayout.setBackgroundResource(R.color.white_list_bg);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, read once; it is used both to centre the checked tab and to
        // decide how tab widths are split.
        scrrenW = wm.getDefaultDisplay().getWidth();
        // Both start as black, so checked and unchecked tabs look the same until setDefColor or
        // setFocColor is called.
        defColor = focColor = R.color.black;

    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        @SuppressLint("ResourceType")
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (radioButtons == null) {
                return;
            }
            if (radioButtons.length < checkedId) {
                return;
            }

            // Ids are assigned as array indices in getRadioButton, so checkedId can be used
            // directly to index radioButtons.
            preId = checkedId;
            if (radioButtons[preId] != null) {
                vto = radioButtons[preId].getViewTreeObserver();
                // The indicator is placed at pre-draw because measured widths are only valid after
                // the new layout pass.
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Once is enough: the layout changes below ask for another layout.
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        // Example: a tab measuring 200 px with 20 px padding on each side gives
                        // 160; the indicator becomes 80 wide and starts at tabX+20+40, which
                        // centres it under the text area.
                        int borderwidth = radioButtons[preId].getMeasuredWidth()
                                - radioButtons[preId].getPaddingLeft()
                                - radioButtons[preId].getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = indexBar.getLayoutParams();
                        layoutParams.width = borderwidth / 2;
                        indexBar.setLayoutParams(layoutParams);
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageLayout
                                .getLayoutParams();
                        int containerWidth = getRadioButtonX(preId)
                                + radioButtons[preId].getPaddingLeft();
                        // The bottom margin keeps the indicator 2 dp above the bar's bottom edge.
                        linearParams.setMargins(containerWidth + borderwidth / 4, 0,
                                0, Tools.dpToPx(2.0f));

                        imageLayout.setLayoutParams(linearParams);
                        return true;
                    }
                });
            }
            if (scrollMenuOnCheckedListenner != null) {
                scrollMenuOnCheckedListenner.onCheckedChanged(group, checkedId);
            }
            // This scrolls so the tab sits in the middle of the screen. Example: screen 1080, tab
            // at x 600 and 200 wide gives 600 - (1080-200)/2 = 160.
            horizontalScrollView
                    .smoothScrollTo(
                            getRadioButtonX(checkedId)
                                    - (scrrenW - radioButtons[checkedId]
                                    .getMeasuredWidth()) / 2, 0);

            // Only the tab whose id matches gets the focus colour; every other tab is reset to the
            // default colour.
            for (RadioButton rb : radioButtons) {
                if (rb.getId() == checkedId) {
                    rb.setTextColor(getResources().getColor(focColor));
                } else {
                    rb.setTextColor(getResources().getColor(defColor));
                }
            }

        }
    };

    @Override
    public void setRadioGroupListener(RadioGroup.OnCheckedChangeListener listener) {
        // Replacing this removes the built-in handling (indicator, scrolling, recolouring and the
        // outside callback) along with it.
        this.checkedChangeListener = listener;
        radioGroup.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setText(ArrayList<String> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        // With a single tab, the bar fills its parent and is centred horizontally instead of
        // scrolling.
        if (list.size() == 1) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL; // 这里将该布局显示在父容器的中间
            menubarLayout.setLayoutParams(layoutParams);

        }

        // The counter is reset so ids restart at 0 and keep matching array indices. radioButtonNum
        // is set before the buttons are created because their pre-draw listeners read it.
        radioGroup.removeAllViews();
        radioNum = 0;
        radioButtonNum = list.size();// tab数量

        radioButtons = new RadioButton[list.size()];
        for (int i = 0; i < list.size(); i++) {
            radioGroup.addView(getRadioButton(list.get(i)));
        }
        // Checking the first tab fires checkedChangeListener, which places the indicator and
        // applies the colours.
        radioButtons[0].setChecked(true);
    }

    @Override
    public void setText(String[] str) {
        if (str == null || str.length <= 0) {
            return;
        }

        if (str.length == 1) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL; // 这里将该布局显示在父容器的中间
            menubarLayout.setLayoutParams(layoutParams);
        }

        radioGroup.removeAllViews();
        radioNum = 0;
        radioButtonNum = str.length;// tab数量

        radioButtons = new RadioButton[str.length];
        for (int i = 0; i < str.length; i++) {
            RadioButton radioButton = getRadioButton(str[i]);
            // Weight 1 makes the tabs share the row; only the array overload sets this.
            radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            radioGroup.addView(radioButton);
        }
        radioButtons[0].setChecked(true);
        // Red is applied after setChecked, so it overrides the focus colour the listener has just
        // given the first tab.
        radioButtons[0].setTextColor(getResources().getColor(R.color.red));
    }

    public RadioButton getRadioButton(String lText) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so its XML root layout params are dropped and the
        // parent's defaults apply when it is added.
        RadioButton radioButton = (RadioButton) inflater.inflate(
                R.layout.radio_button, null);
        // The id equals the number of tabs created so far, which is this tab's index.
        radioButton.setId(radioNum);
        radioButton.setText(lText);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);// 设置字体大小sp
        vto = radioButton.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                int w = radioButton.getMeasuredWidth();
                // Example: screen 1080 with 4 tabs of 300 px gives 1200 > 1080, so tabs get 12 dp
                // side padding and the row scrolls; at 200 px each, 800 fits, so every tab is set
                // to 1080/4 = 270.
                if (scrrenW < (w * radioButtonNum)) {
                    radioButton.setPadding(dip2px(mContext, 12), 0, dip2px(mContext, 12), 0);
                } else {
                    LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    radioButton.setWidth(scrrenW / radioButtonNum);
                    radioButton.setLayoutParams(rl);

                }
                return true;
            }
        });
        // This relies on setText having allocated radioButtons with a slot for radioNum.
        radioButtons[radioNum] = radioButton;
        radioNum++;
        return radioButton;
    }

    /**
     * Returns the left x offset of the tab, taken as the sum of the measured widths of the tabs
     * before it. Example: widths 200 and 250 give 450 for index 2, and index 0 gives 0.
     */
    private int getRadioButtonX(int index) {
        int containerWidth = 0;
        for (int i = 0; i <= index - 1; i++) {
            containerWidth = containerWidth + radioButtons[i].getMeasuredWidth();
        }
        return containerWidth;
    }

    @Override
    public void setCheckedListener(ScrollMenuOnCheckedListenner scrollMenuOnCheckedListenner) {
        this.scrollMenuOnCheckedListenner = scrollMenuOnCheckedListenner;

    }

    @Override
    public void setChecked(int i) {
        // Checking the button fires the group listener, which repositions the indicator for index
        // i.
        preId = i;
        radioButtons[i].setChecked(true);
    }

    @Override
    public void setBackground(int resId) {
        horizontalScrollView.setBackgroundResource(resId);

    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 3, 12 dp gives
        // 36.5, which becomes 36.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This uses the same rounding in reverse; at density 3, 100 px gives 33.8, which becomes
        // 33.
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public void setDefColor(int color) {
        // Expects a colour resource id, as listed under the colour fields.
        defColor = color;

    }

    @Override
    public void setFocColor(int color) {
        focColor = color;

    }

}

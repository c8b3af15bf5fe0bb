/*
 * A RelativeLayout title bar that inflates a title, a child title and three button rows, then
 * builds side buttons from HeaderTypeName entries. Each button is an image, a text or a
 * ScrollMenuBar wrapped in a RelativeLayout container tagged with the bare button type. Container
 * clicks and title clicks go through HeaderClickListener to the OnWinnerHeaderListener.
 * Construction installs a back button on the left. Each setButtons call replaces one side's
 * buttons while buttonTypes tracks which types exist. Callers later find buttons by tag to hide,
 * disable or click them.
 */
package com.wellebex.winner.business.hswidget.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 添加意义：
 * 统一各个页面的标题头
 * 
 * 使用方式：
 * 1.注意WinnerHeaderView为RelativeLayout
 * 2.setTitle给标题
 * 3.setButtons设置左侧或右侧的按钮
 * 4.setOnWinnerHeaderListener回调
 * 
 */
public class WinnerHeaderView extends RelativeLayout {

    private TextView        titleView;
    private TextView        childTitleView;
    /**
     * Index 0 is the left row, 1 the right row and 2 the center row; setButtons fills only 0 and
     * 1.
     */
    private LinearLayout[]  buttonsViews;

    /**
     * Holds the types currently added by setButtons on either side. hasButton checks this list.
     */
    private List<String>    buttonTypes        = new ArrayList<String>(6); //button名称列表

    /**
     * Package-private so HeaderClickListener and HeaderCheckedListener can read it; while it is
     * null, clicks are dropped.
     */
    OnWinnerHeaderListener  listener;

    /**
     * Shared by the title and every button container, so one listener sees all header clicks.
     */
    private OnClickListener clickListener      = new HeaderClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkedListener   = new HeaderCheckedListener(this);

    public WinnerHeaderView(Context context) {
        super(context);
        initView();
    }

    public WinnerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WinnerHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        // Inflating with this view as root places the layout under the header, so the findViewById
        // calls below resolve against it.
        inflate(getContext(), R.layout.winner_header, this);

        titleView = (TextView) findViewById(R.id.winner_header_title);
        // HeaderClickListener drops title clicks unless the title view carries a String tag.
        titleView.setOnClickListener(clickListener);
        childTitleView = (TextView) findViewById(R.id.winner_header_child_title);

        buttonsViews = new LinearLayout[3];
        buttonsViews[0] = (LinearLayout) findViewById(R.id.winner_header_left_buttons);
        buttonsViews[1] = (LinearLayout) findViewById(R.id.winner_header_right_buttons);
        buttonsViews[2] = (LinearLayout) findViewById(R.id.winner_header_center_buttons);

        // Tagged so callers can reach the title area through setButtonVisibility or
        // findViewWithTag.
        findViewById(R.id.title_text_center_layout).setTag("text_center_layout");

        // Every header starts with a back button on the left; a later setButtons(0, ...) replaces
        // it.
        setButtons(0, new HeaderTypeName("head_btn_back", null));
    }

    /**
     * 设置标题
     */
    public void setTitle(CharSequence title) {
        // A null title becomes an empty string. The size is reapplied on every call from
        // headview_title_size, in pixels.
        titleView.setText(title == null ? "" : title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.getDimensionPixelSize(R.dimen.headview_title_size));
    }

    /**
     * 设置子标题
     */
    public void setChildTitle(String childTitle) {
        // The child title becomes visible on first set; nothing in this class hides it again.
        childTitleView.setVisibility(View.VISIBLE);
        childTitleView.setText(childTitle);
    }

    /**
     * 设置按钮
     * 
     * @param type
     *            0-左侧
     *            1-右侧
     * @param param
     *            按钮
     */
    public void setButtons(int type, HeaderTypeName... param) {
        // Only sides 0 and 1 are accepted; the center row and a null array are ignored silently.
        if (type < 0 || type > 1 || param == null) {
            return;
        }

        ViewGroup buttons = buttonsViews[type];

        // 每次设置按钮之前先移除之前的按钮
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Each child's tag is the button type set on its container, so old types leave
            // buttonTypes before their views go. One occurrence is removed per child.
            buttonTypes.remove(buttons.getChildAt(i).getTag());
        }
        // Clears the whole row, including any children the inflated layout put there.
        buttons.removeAllViews();

        // Half of title_padding goes on each side of every container.
        int padding = getResources().getDimensionPixelSize(R.dimen.title_padding);
        for (HeaderTypeName typeName : param) {
            
            if (typeName == null) {
                continue;
            }
            
            String buttonType = typeName.getType();

            int drawableId = -1;//资源id为-1则不显示图片按钮

            //如果有资源id则取资源id，否则根据type映射到固定的资源id
            //如要接入新的按钮，在这里添加id映射，使之显示相应的样式
            if (typeName.getDrawable() != 0) {
                drawableId = typeName.getDrawable();
            } else if (buttonType.equals("head_btn_message")) {
                drawableId = R.drawable.top_icon_message;
            } else if (buttonType.equals("head_btn_back")) {
                drawableId = R.drawable.home_title_btn_back;
            } else if (buttonType.equals("head_btn_set")) {
                drawableId = R.drawable.top_icon_setting;
            } else if (buttonType.equals("head_btn_search")) {
                drawableId = R.drawable.home_title_search;
            } else if (buttonType.equals("head_btn_close")) {
                drawableId = R.drawable.icon_close_btn;
            } else if (buttonType.equals("head_btn_refresh")) {
                drawableId = R.drawable.home_title_refresh;
            }else if (buttonType.equals("head_btn_edit_account")) {
                // 该类型不显示图片
            }else if (buttonType.equals("head_collect")) {
                drawableId = R.drawable.title_more_btn; 
            }else if (buttonType.equals("head_share")) {
                drawableId = R.drawable.tile_fenxiang; 
            }else if (buttonType.equals("ke_fu")) {
                // The ke_fu icon depends on Tools.isSXZQ().
                if(Tools.isSXZQ()){
                    drawableId = R.drawable.sx_znkf_icon;
                }else{
                    drawableId = R.drawable.new_icon_kefu;
                }
            }
            
            View view = null;
            
            String buttonValue = typeName.getName();
            //0、如果有自定义文字，则显示对应文字
            if(!TextUtils.isEmpty(buttonValue)){
                // 文字
                TextView textView = new TextView(getContext());
                textView.setText(buttonValue);
                textView.setTextColor(getResources().getColor(R.color._ffffff));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize_18));
                view = textView;
            }
            //1、如果有图片资源，则显示对应图片
            else if(drawableId != -1){
                // 图片
                ImageView button = new ImageView(getContext());
                button.setImageResource(drawableId);
                view = button;
            }
            else if(buttonType.equals("scroll_menu_bar")){
                view = new ScrollMenuBar(getContext());
            }
 
            // Entries that produce no view are skipped, so hasButton stays false for their type.
            if (view == null) {
                continue;
            }

            // 换肤时使用的skinTag
            String skinTag = typeName.getSkinTag();
            if(!TextUtils.isEmpty(skinTag)){
                // Stored under R.id.skin_tag_id so it doesn't clash with the plain tag set below.
                view.setTag(R.id.skin_tag_id, skinTag);
            }
            
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            
            // 设置tag和button
            view.setTag(buttonType + "_button");

            // 装载view的容器
            RelativeLayout container = new RelativeLayout(getContext());

            LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            container.setLayoutParams(containerLayoutParams);
            container.setGravity(Gravity.CENTER);
            container.setTag(buttonType);
            // container添加进去单元
            container.addView(view);
            // 把type设置为contentDescription
            container.setContentDescription(buttonType);
            
            if (container != null) {
                //绑定点击事件，所以添加到按钮的是container而不是button
                container.setOnClickListener(clickListener);

                LayoutParams layoutParams2 = (LayoutParams) container.getLayoutParams();
 
                if (type == 0) {//如果是左边的按钮的话，需要设置按钮的左边距
                    layoutParams2.leftMargin = Tools.dpToPx(5);
                } else {
                    layoutParams2.rightMargin = Tools.dpToPx(5);
                }

                container.setPadding(padding / 2, 0, padding / 2, 0);

                // 左边插入到最后一个按钮之前，右边插入到最前面
                if(type == 0){
                    // For entries A, B, C the left row ends as B, C, A. The first add into the
                    // cleared row uses index -1, which appends; later adds go before the last
                    // child. The right row ends as C, B, A.
                    buttons.addView(container, buttons.getChildCount() - 1);
                }else{
                    buttons.addView(container, 0);
                }

                // 数组中添加元素
                buttonTypes.add(buttonType);
            }
            
        }
    }

    /**
     * 根据tag设置button的visibility
     *
     * @param buttonTag 按钮tag
     * @param visibility 是否可见
     */
    public void setButtonVisibility(String buttonTag , int visibility){
        // Searches the header's whole view tree and uses the first match. A bare type matches a
        // button container, and "text_center_layout" matches the title area.
        View view= this.findViewWithTag(buttonTag);
        if(view != null){
            view.setVisibility(visibility);
        }
    }

    /**
     * Reflects only which buttons setButtons built, including the default back button, not their
     * visibility or enabled state.
     */
    public boolean hasButton(String buttonType) {
        return buttonTypes.contains(buttonType);
    }

    /**
     * 根据tag模拟点击按钮
     * @param tag 按钮tag
     */
    public void performClick(String tag){
        // Calls the found view's own performClick, so a container tag runs HeaderClickListener
        // just as a tap would.
        View findViewWithTag = findViewWithTag(tag);
        if(findViewWithTag != null){
            findViewWithTag.performClick();
        }
    }

    public TextView getTitleView(){
        return  titleView ;
    }

    /**
     * 页面头部监听
     */
    public interface OnWinnerHeaderListener {
        void onHeaderClick(String headerType);
    }

    /**
     * 设置listener
     */
    public void setOnWinnerHeaderListener(OnWinnerHeaderListener listener) {
        // Passing null turns off all header callbacks.
        this.listener = listener;
    }

    /**
     * enable设置
     *  @param type 按钮类型
     *  @param enable Enable
     */
    public void setButtonEnable(String type, boolean enable) {
        // Uses the same tag lookup as setButtonVisibility and does nothing when no view matches.
        View findViewWithTag = findViewWithTag(type);
        if(findViewWithTag != null){
            findViewWithTag.setEnabled(enable);
        }
    }

    /**
     * 获取按钮布局
     *@param type 0-左侧,1-右侧,2-中间
     */
    public LinearLayout getButtonsView(int type) {
        // Only the upper bound is checked, so a negative type throws
        // ArrayIndexOutOfBoundsException.
        if (buttonsViews != null && buttonsViews.length > type) {
            return buttonsViews[type];
        }
        return null;
    }

}

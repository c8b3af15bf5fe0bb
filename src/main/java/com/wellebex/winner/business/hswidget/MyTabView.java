/*
 * Builds a vertical container holding a horizontal bar of equal-width tab buttons and a content
 * area, either of which can be left out by the display mode fixed at construction. setTabs fills
 * the bar. changeSelectStatus moves the red text and bottom indicator to a given tab and records
 * its position in currentIndex. showView swaps the single view held in the content area. Tab
 * positions are 1-based everywhere except clickTabView, and they count every child of the bar,
 * including a settings image and tabs hidden by goneTabIndex. A tab whose position equals the
 * number given to setMinuTag also carries a right-hand down-arrow drawable.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.utils.ColorUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.thirdwidget.autofittext.AutofitTextView;
import com.wellebex.winner.skin_module.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class MyTabView extends LinearLayout {

	private LinearLayout contentLayout;
	private LinearLayout bottomTabLayout;
	OnTabViewSelectedListener tabSelectedListener;
	public static int MODE_BOTH = 0;
	public static int MODE_CONTENT_ONLY = 1;
	public static int MODE_TABS_ONLY = 2;
	private int displayMode = 0;
	private List<TextView> tabViews = new ArrayList<TextView>();
	/**
	 * 1-based position of the selected tab: setTabs stores defaultIndex + 1 and changeSelectStatus
	 * copies the chosen tab's tag.
	 */
	private int currentIndex = 1;
	boolean selectable = true;
	OnMinTagSelectedListener minTagListener;
	
	/**
	 * 1-based position compared against tab tags; since tags start at 1, the default 0 matches no
	 * tab.
	 */
	int minuTagIndex;
	private String[] tabNames;
	private int tabTextSize;
	private int tabHeightDp;
	private int defaultIndex;
	private ImageView settingBtn;

	public interface OnTabViewSelectedListener {

		public boolean onTabViewSelected(int tabIndex, TextView selectTab);
	}

	
	public interface OnMinTagSelectedListener {

		public void onClick();
	}


	public enum TabType {NORMAL, INDICATOR};
	
	private TabType tabType;

	TextView selectedTab;

	public MyTabView(Context context) {
		super(context);
		initViews();
	}

	public MyTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * displayMode is set before initViews because initViews reads it to decide which layouts to
	 * add.
	 */
	public MyTabView(Context context, int mode) {
		super(context);
		this.displayMode = mode;
		initViews();
	}

	/**
	 * Takes a 0-based child position, unlike the other index methods; an out-of-range position
	 * makes getChildAt return null and nothing happens. The child is cast to TextView, so the
	 * settings image cannot be clicked through here.
	 */
	public void clickTabView(int index){
		TextView tabView = (TextView)bottomTabLayout.getChildAt(index);
		if(tabView != null){
			tabView.performClick();
		}
	}
	
	private void initViews() {
		setOrientation(VERTICAL);
		bottomTabLayout = new LinearLayout(getContext());
		bottomTabLayout.setOrientation(HORIZONTAL);
		bottomTabLayout.setGravity(Gravity.CENTER);
		bottomTabLayout.setBackgroundColor(getResources().getColor(R.color.white_list_bg));
		LayoutParams tabParam = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(HORIZONTAL);
		tabParam.setMargins(0, 0, 0, 0);
		bottomTabLayout.setLayoutParams(tabParam);
		contentLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The tab bar is added before the content, so in mode 0 it sits on top in this vertical
		// layout.
		if (displayMode == 1) {
			addView(contentLayout);
		} else if (displayMode == 2) {
			addView(bottomTabLayout);
		} else {
			addView(bottomTabLayout);
			addView(contentLayout);
		}
		contentLayout.setTag(R.id.skin_tag_id, "skin:zx_main1_bg:background");
		
	}

	public LinearLayout getBottomTabLayout(){
		return bottomTabLayout;
	}
	
	/**
	 * Edits the params object already attached to the bar rather than installing a new one.
	 */
	public void setTabLayouMargin(int left, int top, int right, int bottom) {
		LayoutParams contentParam = (LayoutParams) bottomTabLayout
				.getLayoutParams();
		contentParam.setMargins(left, top, right, bottom);
	}

	/**
	 * Fields are stored before the loop because getTextView and getSettingBtn read tabHeightDp and
	 * tabTextSize. Example: names {A, B, C} with defaultIndex 1 give tags 1, 2, 3, currentIndex 2,
	 * and B drawn red with the indicator.
	 */
	public void setTabs(String[] names, int textSize, int heightDp, TabType tabType, int defaultIndex) {
		this.tabNames = names;
		this.tabTextSize = textSize;
		this.tabHeightDp = heightDp;
		this.currentIndex = defaultIndex + 1;
		this.tabType = tabType;
		this.defaultIndex = defaultIndex;
		tabViews.clear();
		bottomTabLayout.removeAllViews();
		for (int i = 0; i < names.length; i++) {
			// The name "设置" becomes an image rather than a text tab and is left out of tabViews,
			// so for names after it the tabViews position is one less than the child position.
			if("设置".equals(names[i])){
				ImageView settingBtn = getSettingBtn(i);
				bottomTabLayout.addView(settingBtn);
			} else {
				TextView btn = getTextView(names[i],i);
				if (i == defaultIndex) {
					selectedTab = btn;
					btn.setSelected(true);
					btn.setTextColor(ColorUtils.getColor(R.color.title_bg_red));
					selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_indicator);
				} else {
					if (!SkinManager.getInstance().isEqual("night")) {
						btn.setTextColor(getResources().getColor(R.color.major));
					} else {
						btn.setTextColor(getResources().getColor(R.color.tc_444444_999999_night));
					}
				}
				tabViews.add(btn);
				bottomTabLayout.addView(btn);
			}
		}
		setTabView(tabViews);
	}

	/**
	 * Call before setTabs or changeTabsName so buttons get the arrow as they are built.
	 */
	public void setMinuTag(int index,OnMinTagSelectedListener onMinTagListener) {
		
		minuTagIndex = index;
		minTagListener = onMinTagListener;
	}
	
	public ImageView getSettingBtn(int index) {
		settingBtn = new ImageView(getContext());
		LayoutParams tabParam = new LayoutParams(0, Tools.dpToPx(tabHeightDp), 1);
		tabParam.gravity = Gravity.RIGHT;
		settingBtn.setLayoutParams(tabParam);
		settingBtn.setScaleType(ScaleType.CENTER);
		settingBtn.setImageResource(R.drawable.icon_20_market_set_day);
		// tab tags are 1-based
		settingBtn.setTag(index + 1);
		return settingBtn;
	}
	
	/**
	 * index is 0-based and the tag stores index + 1. The boxed tag equals minuTagIndex only when
	 * both hold the same int. A zero width with weight 1 gives each bar child an equal share.
	 */
	public TextView getTextView(String text, int index) {
		TextView btn = new AutofitTextView(getContext());
		LayoutParams param = new LayoutParams(0, Tools.dpToPx(tabHeightDp), 1);
		btn.setLayoutParams(param);

		btn.setGravity(Gravity.CENTER);
		btn.setText(text);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
		// tab tags are 1-based
		btn.setTag(index + 1);
		if(btn.getTag().equals(minuTagIndex)){
			btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_stock_index_down,0);
		}
		
		btn.setOnClickListener(new TabViewClickListener(this));
		return btn;
	}

	/**
	 * Expects a TextView with an Integer tag. The old tab loses the indicator but keeps the arrow
	 * if it is the minu tag. The new tab gets the indicator, plus the arrow in that case, so both
	 * drawables can show together.
	 */
	public void changeSelectStatus(View view) {
		
		if(selectedTab!=null){
			selectedTab.setSelected(false);
			if (!SkinManager.getInstance().isEqual("night")) {
				selectedTab.setTextColor(getResources().getColor(R.color.major));
			} else {
				selectedTab.setTextColor(getResources().getColor(R.color.tc_444444_999999_night));
			}
			if(((Integer) selectedTab.getTag()) == minuTagIndex){
				selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_stock_index_down,0);
			} else {
				selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
		view.setSelected(true);
		selectedTab = (TextView) view;
		
		selectedTab.setTextColor(ColorUtils.getColor(R.color.title_bg_red));

		currentIndex = (Integer) view.getTag();
		if(currentIndex == minuTagIndex){
			selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_stock_index_down,R.drawable.tab_indicator);
		}else{
			selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,R.drawable.tab_indicator);
		}

	}

	public void setSelect(boolean select) {
		this.selectable = select;
	}

	public void setTabView(List<TextView> tabv){
		tabViews = tabv;
	}
	
	public List<TextView> getTabView(){
		return tabViews;
	}
	
	/**
	 * A view can have only one parent, so a view still attached elsewhere is first detached by
	 * clearing that parent, which is cast to LinearLayout and also loses its other children. A
	 * null view only empties the content area.
	 */
	public void showView(View view) {
		contentLayout.removeAllViews();
		if (view != null) {
			if(view.getParent() != null){	            
            	((LinearLayout)view.getParent()).removeAllViews();
            }
		}
        if (view != null) {
        	contentLayout.addView(view);
		}
        
	}
	
	public View getShowView() {
		return contentLayout.getChildAt(0);
	}
	

	/**
	 * A new params object is installed, so margins set earlier with setViewLayouMargin are
	 * dropped.
	 */
	public void setViewLayoutHeight(int h){
		contentLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, h));
	}
	
	public void setViewLayoutHeight(int h, int weight){
		contentLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, h,weight));
	}
	public void setViewLayoutBg(int resId){
		contentLayout.setBackgroundResource(resId);
	}
	public void setViewLayouMargin(int left, int top, int right, int bottom){
		LayoutParams contentParam = (LayoutParams)contentLayout.getLayoutParams();
		contentParam.setMargins(left, top, right, bottom);
	}

	public void setOnTabSelectedListener(
			OnTabViewSelectedListener tabSelectedListener) {
		this.tabSelectedListener = tabSelectedListener;
	}

	public void hideTabs(){
		bottomTabLayout.setVisibility(INVISIBLE);
	}

	/**
	 * Example: goneTabIndex(1, 9) on a three-child bar hides only the first child and skips 9.
	 */
	public void goneTabIndex(int... index){
		for(int tabIndex : index){
			// tab indexes are 1-based
			tabIndex -=1;
			if(tabIndex >= 0 && tabIndex < bottomTabLayout.getChildCount()){
				bottomTabLayout.getChildAt(tabIndex).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Index 0, or any index beyond the child count, is ignored.
	 */
	public void changeSelectStatus(int index){
		// tab indexes are 1-based
		if((index - 1) < bottomTabLayout.getChildCount() && (index - 1) >= 0){
			changeSelectStatus(bottomTabLayout.getChildAt(index - 1));
		}
	}
	
	/**
	 * @return the visible tab index (the total tabs includes the invisible tabs, start from 1)
	 */
	public int getFirstVisibleIndex() 
	{
		// Gives -1 when no child is visible, including when the bar is empty.
		for (int tabIndex = 0; tabIndex < bottomTabLayout.getChildCount(); tabIndex++) 
		{
			if(bottomTabLayout.getChildAt(tabIndex).getVisibility() == View.VISIBLE)
			{
				return tabIndex + 1;
			}
		}
		return -1;
	}
	
	public void visibleTabs(){
		for (int tabIndex = 0; tabIndex < bottomTabLayout.getChildCount(); tabIndex++) 
		{
			bottomTabLayout.getChildAt(tabIndex).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Acts only when the second entry of tabViews reads "5日". If that tab is hidden while selected
	 * (currentIndex 2), child 0 is clicked first so the selection moves to the first tab before
	 * the tab disappears.
	 */
	public void isShowFiveDayTab(boolean isShow) { // 为了隐藏五日走势
		if (tabViews != null) {
			TextView fiveDayTab = tabViews.get(1);
			if (fiveDayTab != null && "5日".equals(fiveDayTab.getText().toString())) {
				if (isShow) {
					fiveDayTab.setVisibility(View.VISIBLE);
				} else {
					if(currentIndex == 2 && "5日".equals(fiveDayTab.getText()) && fiveDayTab.isShown()){
						currentIndex = 1;
						clickTabView(currentIndex - 1);

					}
					fiveDayTab.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Names within the length of tabViews rename existing tabs. Extra names build new buttons that
	 * are appended to the bar but not to tabViews, tagged with their 0-based position plus one.
	 */
	public void changeTabsName(String... names) {
		for(int index = 0; index < names.length; index++){
			
			if(index >= tabViews.size()){
				TextView btn = getTextView(names[index],index);
				bottomTabLayout.addView(btn);
			}else{
				TextView btn = tabViews.get(index);
				btn.setText(names[index]);
			}
		}
	}
	public void showTabs(){
		bottomTabLayout.setVisibility(VISIBLE);
	}
	
	/**
	 * Restores the names given to setTabs by tabViews position and draws the first entry as
	 * selected.
	 */
	public void reSet(){
		for(int i=0; i<tabViews.size(); i++){
			TextView btn = tabViews.get(i);
			btn.setText(tabNames[i]);
			if(i == 0){
				selectedTab = btn;
				btn.setSelected(true);
				btn.setTextColor(getResources().getColor(R.color.title_bg_red));
				btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_indicator);
			}else{
				btn.setSelected(false);
				btn.setTextColor(getResources().getColor(R.color.major));
				btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
	}

	public void clearContent(){
		contentLayout.removeAllViews();
	}

	public int getCurrentIndex(){
		return currentIndex;
	}

	public void setCurrentIndex(int index){
		currentIndex = index;
	}
	
	public void addTabLayoutBottomLine(){
		// Inserts the divider at child position 1, which in mode 0 falls between the tab bar and
		// the content.
		addView(inflate(getContext(),R.layout.divide_line_layout,null),1);
	}
	
	/**
	 * Returns the image made by the latest getSettingBtn(int) call, or null if none was made.
	 */
	public ImageView getSettingBtn() {
		return settingBtn;
	}
}

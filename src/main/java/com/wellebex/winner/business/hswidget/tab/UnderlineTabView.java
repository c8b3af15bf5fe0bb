/*
 * TabView variant with a light background and a red underline bar kept at the bottom-left of its
 * wrapper. Tab items are 14-size TextViews. The bar is created in getFocusView and sized to the
 * tab item width in onPrepareFocusView. Text colours for the focused and default states are left
 * to TabView.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.business.R;

public class UnderlineTabView extends TabView {

	/**
	 * Set in getFocusView; onPrepareFocusView needs that call to have run first.
	 */
	private View focusView;

    public UnderlineTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnderlineTabView(Context context) {
        super(context);
    }
    
    protected void init() {
    	super.init();
    	// The background is applied after the base setup has run.
    	setBackgroundColor(getResources().getColor(R.color._f6f6f8));
    }
   
    protected View getFocusView() {
    	LinearLayout ll = new LinearLayout(getContext());
    	ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    	focusView = new View(getContext());
    	focusView.setBackgroundColor(getResources().getColor(R.color.red));
    	ll.addView(focusView);
    	return ll;
    }
   
    protected TextView getTabItemView() {
    	TextView tabItem = new TextView(getContext());
    	tabItem.setTextColor(getContext().getResources().getColor(R.color._f6f6f8));
		tabItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize_14));
        return tabItem;
    }
    
    protected void onPrepareFocusView(int tabItemWidth) {
    	// Width follows the tab item; height comes from the shared underline dimension.
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabItemWidth, getResources().getDimensionPixelSize(R.dimen.underline_tab_focus_height));
    	// BOTTOM keeps the bar on the lower edge of its wrapper, and LEFT aligns it at the start.
    	params.gravity = Gravity.BOTTOM | Gravity.LEFT;
    	focusView.setLayoutParams(params);
    }
  
	
}

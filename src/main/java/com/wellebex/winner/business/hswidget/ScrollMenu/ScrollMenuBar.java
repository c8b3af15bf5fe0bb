/*
 * Horizontal tab strip built from a list of titles. setText fills a RadioGroup with one inflated
 * RadioButton per title, and each button's id equals its position, so a checked id indexes the
 * buttons array directly. On each check change, radioGroupListener resizes and shifts the
 * indicator bar under the checked button once layout is measured. It also scrolls the strip to
 * center that button, recolors the titles and forwards the event to checkedListener. Call setText
 * before setChecked, since the buttons array is only built there.
 */
package com.wellebex.winner.business.hswidget.ScrollMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;

import java.util.ArrayList;

/**
 * 滑动菜单栏
 */
public class ScrollMenuBar extends LinearLayout {

  	private Context context;
	HorizontalScrollView scrollView;
	private RadioGroup radioGroup;
	ImageView indexBar;
	/**
	 * Parallel to the RadioGroup's children: index i holds the button with id i.
	 */
	RadioButton[] buttons;
	int checkedIndex; 
	/**
	 * Screen width in pixels, read once at init and used to center the checked button.
	 */
	int displayWidth;
	ViewTreeObserver treeObserver;
	ScrollMenuOnCheckedListenner checkedListener;
	private int buttonIndex; //下一个RadioButton的序号
	private int buttonCount;
	LinearLayout indexLayout;
	private LinearLayout menubarLayout;
	/**
	 * Color resource ids, resolved with getColor on each check change.
	 */
	int defColor;
	int focColor;
	
	/**
	 * Default listener. setRadioGroupListener replaces both this field and the group's listener,
	 * which drops the indicator, scroll and recolor behavior below.
	 */
	private RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (buttons == null || buttons.length < checkedId) {
				return;
			}
			checkedIndex = checkedId;
			
			if (buttons[checkedIndex] != null) {
				
				//状态栏颜按钮所占宽度的变化
				treeObserver = buttons[checkedIndex].getViewTreeObserver();
				treeObserver
						.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
							@Override
							public boolean onPreDraw() {
								// Once is enough: setLayoutParams below asks for another layout, so
								// a listener left in place would relayout the bar on every frame.
								getViewTreeObserver().removeOnPreDrawListener(this);
								// Indicator width matches the button's text area: its measured
								// width minus left and right padding.
								int width = buttons[checkedIndex]
										.getMeasuredWidth()
										- buttons[checkedIndex]
												.getPaddingLeft()
										- buttons[checkedIndex]
												.getPaddingRight();
								android.view.ViewGroup.LayoutParams layoutParams = indexBar
										.getLayoutParams();
								layoutParams.width = width;
								indexBar.setLayoutParams(layoutParams);

								LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) indexLayout
										.getLayoutParams();
								// Left margin is the sum of the measured widths of all buttons
								// before the checked one, plus its own left padding. For example,
								// widths 200 and 180 with checked index 2 give 380 plus padding.
								int leftsize = 0;
								for (int i = 0; i <= checkedIndex - 1; i++) {
									leftsize = leftsize + buttons[i].getMeasuredWidth();
								}
								linearLayoutParams.setMargins(leftsize
										+ buttons[checkedIndex].getPaddingLeft(), 0, 0,
										Tools.dpToPx(2));
								indexLayout.setLayoutParams(linearLayoutParams);
								return true;
							}
						});
			}
			if (checkedListener != null) {
				checkedListener.onCheckedChanged(group, checkedId);
			}
			

			//按钮位移
			int checkedLeft = 0;//checkedId按钮当前的位置
			for (int i = 0; i <= checkedId - 1; i++) {
				checkedLeft = checkedLeft + buttons[i].getMeasuredWidth();
			}
			// Centers the checked button. With displayWidth 1080, three 200 px buttons before it
			// and its own width 200, the target is 600 - (1080 - 200) / 2 = 160. A negative
			// target, as near the start, leaves the strip at its left edge.
			scrollView.smoothScrollTo(
					checkedLeft - (displayWidth - buttons[checkedId].getMeasuredWidth()) / 2,
					0);
			//修改按钮颜色
			for (RadioButton radioButton : buttons) {
				if (radioButton.getId() == checkedId) {
					radioButton.setTextColor(getResources().getColor(focColor));
				}else{
					radioButton.setTextColor(getResources().getColor(defColor));
				}
			}
		}
	};

	public ScrollMenuBar(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public ScrollMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this view, so the findViewById lookups below find the layout's views.
		inflater.inflate(R.layout.scroll_menu_bar, this);

		scrollView = (HorizontalScrollView) this
				.findViewById(R.id.horizontalScrollView);
		radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		// The group keeps this instance until setRadioGroupListener replaces it on the group.
		radioGroup.setOnCheckedChangeListener(radioGroupListener);
		indexBar = (ImageView) this.findViewById(R.id.indexBar);
		checkedIndex = 0;
		indexLayout = (LinearLayout) this.findViewById(R.id.index_layout);
		menubarLayout = (LinearLayout) this.findViewById(R.id.menubar_layout);
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// 获取屏幕宽度
		displayWidth = windowManager.getDefaultDisplay().getWidth();
		// Both default to black, so checked and unchecked titles look the same until setDefColor
		// or setFocColor is called.
		defColor = R.color.black;
		focColor = R.color.black;
	}

	/**
	 * 保存菜单选择事件
	 */
	public void setRadioGroupListener(RadioGroup.OnCheckedChangeListener listener) {
		radioGroupListener = listener;
		radioGroup.setOnCheckedChangeListener(listener);
	}

	/**
	 * 设置菜单项文字
	 * 
	 * @param textList
	 *            菜单项文字
	 */
	public void setText(ArrayList<String> textList) {
		if (textList == null || textList.size() <= 0) {
			return;
		}
		
		// A single item spans the full width with centered gravity.
		if (textList.size() == 1) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			menubarLayout.setLayoutParams(layoutParams);
		}
		
		// Old buttons are removed and the id counter is reset, so ids restart at 0 and stay equal
		// to array positions.
		radioGroup.removeAllViews();
		buttonIndex = 0;
		buttonCount = textList.size();
		buttons = new RadioButton[textList.size()];
		for(int i = 0; i<textList.size(); i++){
			radioGroup.addView(createButton(textList.get(i)));
		}
		// Checking the first button runs the group listener, which places the indicator and
		// applies the colors.
		buttons[0].setChecked(true);
	}
		
	/**
	 * 设置菜单项文字
	 * 
	 * @param textArr
	 *            菜单项文字
	 */
	public void setText(String[] textArr) {
		if (textArr == null || textArr.length <= 0) {
			return;
		}

		if (textArr.length == 1) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			menubarLayout.setLayoutParams(layoutParams);
		}
		
		radioGroup.removeAllViews();
		buttonIndex = 0;
		buttonCount = textArr.length;
		buttons = new RadioButton[textArr.length];
		for (int i = 0; i < textArr.length; i++) {
			RadioButton radioButton = createButton(textArr[i]);
			radioGroup.addView(radioButton);
		}
		buttons[0].setChecked(true);
		// Unlike the list overload, this one also paints the first title red directly.
		buttons[0].setTextColor(getResources().getColor(R.color.red));
	}

	
	private RadioButton createButton(String text){
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the RadioGroup supplies layout params when the button is
		// added.
		RadioButton radioButton = (RadioButton)inflater.inflate(
				R.layout.radio_button, null);
		radioButton.setId(buttonIndex);
		radioButton.setText(text);
		radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// Fills buttons in creation order, which is why the array is allocated before the loop.
		buttons[buttonIndex] = radioButton;
		buttonIndex++;
		return radioButton;
	}
	
	
	public void setCheckedListener(ScrollMenuOnCheckedListenner listener) {
		checkedListener = listener;
	}

	/**
	 * 设置默认选择菜单项
	 */
	public void setChecked(int id) {
		// Throws if setText has not run, since buttons is still null then. It then re-installs
		// radioGroupListener, which holds whatever setRadioGroupListener last stored.
		checkedIndex = id;
		buttons[id].setChecked(true);
		setRadioGroupListener(radioGroupListener);
	}

	/**
	 * 设置菜单栏的背景
	 */
	public void setBackground(int resId) {
		scrollView.setBackgroundResource(resId);
	}

	/**
	 * 指定背景
	 */
	public void specifyBackground() {
		// Brand-colored flat style: hides the indicator, centers the items and spaces them 10 dp
		// apart, with no margin after the last one.
		scrollView.setBackgroundResource(R.color.g1_brand_color);
		indexLayout.setVisibility(GONE);

		radioGroup.setBackgroundResource(R.color.transparent);
		radioGroup.setGravity(Gravity.CENTER);

		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			RadioButton child = (RadioButton) radioGroup.getChildAt(i);
			RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) child
					.getLayoutParams();
			if (i < radioGroup.getChildCount() - 1) {
				params.setMargins(0, 0, Tools.dpToPx(10), 0);
			}
			child.setTextColor(HsConfiguration.getInstance().getContext()
					.getResources().getColor(R.color.white_list_bg));
			child.setGravity(Gravity.CENTER_VERTICAL);
		}
	}

	/**
	 * Resets every title to 16 sp at 80% opacity, then enlarges the one at position to 20 sp and
	 * full opacity. Position indexes the group's children.
	 */
	public void boldSelectedTitle(int position) {
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			RadioButton child = (RadioButton) radioGroup.getChildAt(i);
			child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			child.setAlpha(0.8f);
		}
		RadioButton selectedButton = (RadioButton) radioGroup.getChildAt(position);
		selectedButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		selectedButton.setAlpha(1.0f);
	}

	/**
	 * 设置菜单栏的背景
	 */
	public void setMenubarLayoutBackground(int resId) {
		menubarLayout.setBackgroundResource(resId);
	}
	
	public void setDefColor(int defColor) {
		this.defColor = defColor;
	}
	
	public void setFocColor(int focColor) {
		this.focColor = focColor;
	}
	
}

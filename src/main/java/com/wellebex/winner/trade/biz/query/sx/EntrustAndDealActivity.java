/*
 * Hosts two query pages in a swipeable pager under a custom title bar holding a two-button radio
 * group, and keeps the visible page and the checked button in step in both directions. The
 * launching intent's activity_id picks either today's pair (entrust, then deal) or the history
 * pair (deal, then entrust); any other id finishes the screen. Each page is a QueryFragment that
 * gets its QueryPresenter before the adapter is set. initData runs once, on the first resume, and
 * relies on createTitleView having already filled radioButtons and refreshBtn.
 */
package com.wellebex.winner.trade.biz.query.sx;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.UiTools;

import java.util.ArrayList;
import java.util.List;

public class EntrustAndDealActivity extends AbstractTradeActivity {

	private QueryFragment entrustView;
	private QueryFragment dealView;
	private ViewPager viewPager;
	private RadioButton[] radioButtons;
	private ImageButton refreshBtn;
	/**
	 * Pages in pager order; the same list object is handed to the Adapter, so index i here,
	 * adapter position i and radioButtons[i] always refer to the same page.
	 */
	ArrayList<QueryFragment> fragments = new ArrayList<>();
	String activityId;
	
	@Override
	protected void onSetContentView(Context context, ViewGroup vg) {
		View.inflate(context, R.layout.sx_entrust_and_deal_activity, getMainLayout());
		viewPager = (ViewPager) findViewById(R.id.viewpage);
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Checking the button fires onCheckedChanged, which sees the page is already
				// current and does nothing, so the two listeners do not loop.
				if (radioButtons != null && position < radioButtons.length && radioButtons[position] != null) //假如当前位置不为超界和Null
		    	{
					radioButtons[position].setChecked(true); //设置所在位置的RadioButton选中状态
					// Re-queries a page each time it is swiped to, but only once the fragment is
					// attached and its views exist.
					if (fragments.get(position).isAlive()) {
						fragments.get(position).onRefreshClick();
					}
		    	}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	@Override
	protected void createTitleView() {
		preCreateTitleView();
		RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.sx_entrust_deal_title_layout, null);
		getMainLayout().addView(view,0);
		ImageButton imageButton  = (ImageButton) view.findViewById(R.id.left_back_button);
		if (imageButton != null) {
			imageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		refreshBtn = (ImageButton) view.findViewById(R.id.refresh_button);
		if (refreshBtn != null) {
			refreshBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (viewPager != null && viewPager.getAdapter() != null) {
						// Refreshes only the visible page, found by using the pager's current
						// index into fragments.
						fragments.get(viewPager.getCurrentItem()).onRefreshClick();
						UiTools.refreshAnimation(refreshBtn);
						return;
					}
				}
			});
		}
		
		RadioGroup group = (RadioGroup) view.findViewById(R.id.radio_group);
		// Exactly two buttons; onCheckedChanged indexes this array up to the adapter count, which
		// initToday and initHistory both fix at two.
		radioButtons = new RadioButton[2];
		radioButtons[0]=(RadioButton) group.findViewById(R.id.btn_entrust);
		radioButtons[1]=(RadioButton) group.findViewById(R.id.btn_deal);
		
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (viewPager != null && viewPager.getAdapter() != null) {
					int total = viewPager.getAdapter().getCount();
					for (int i = 0; i < total; i++) {
						if (checkedId == radioButtons[i].getId()) {
							// Skips setCurrentItem when the check came from onPageSelected, where
							// the pager is already on that page.
							if (i != viewPager.getCurrentItem()) {
								viewPager.setCurrentItem(i);
							}
							break;
						}
					}
					return;
				}
			}
		});
		setImmersive(view);
	}
	
	void initData() {
		activityId = getIntent().getStringExtra("activity_id");
		switch (activityId) {
		// Ids 9 and 10 open today's pair and ids 11 and 12 the history pair; the id also chooses
		// the first page shown, so "1-21-4-10" opens on the deal page, index 1.
		case "1-21-4-10":
        case "1-21-4-9":
        	initToday();
        	break;
        case "1-21-4-12":
        case "1-21-4-11":
        	initHistory();
        	break;
        default:
        	finish();
        	break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Guards against running initData on later resumes, which would add two more fragments to
		// the shared list and grow the adapter to four pages.
		if (isFirst) {
			initData();
			isFirst = false;
		}
	}
	boolean isFirst = true;
	
	void initToday() {
		radioButtons[0].setText("当日委托");
		radioButtons[1].setText("当日成交");
		
		entrustView = QueryFragment.newInstance();
		dealView = QueryFragment.newInstance();
		 
		fragments.add(entrustView);
		fragments.add(dealView);
		
		// The presenter constructor calls setPresenter on its fragment, so nothing here needs to
		// keep a reference to it.
		new QueryPresenter(entrustView, "1-21-4-9", "1-21-4-9-1", "当日委托明细");
		
		new QueryPresenter(dealView, "1-21-4-10", "1-21-4-10-1", "当日成交明细");
		
		Adapter adapter = new Adapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		if ("1-21-4-9".equals(activityId)) {
			viewPager.setCurrentItem(0);
		} else if ("1-21-4-10".equals(activityId)) {
			viewPager.setCurrentItem(1);
		}
		
		// Only today's pair makes the refresh button visible; the history pair leaves it as the
		// layout defines it.
		refreshBtn.setVisibility(View.VISIBLE);
	}
	
	void initHistory() {
		radioButtons[0].setText("历史成交");
		radioButtons[1].setText("历史委托");
		
		dealView = QueryFragment.newInstance();
		entrustView = QueryFragment.newInstance();
		
		// History order is reversed: deals are at index 0 and entrusts at index 1, so "1-21-4-12"
		// maps to page 0 and "1-21-4-11" to page 1.
		fragments.add(dealView);
		fragments.add(entrustView);
		
		new QueryPresenter(dealView, "1-21-4-12", "1-21-4-12-1", "历史成交明细");
		
		new QueryPresenter(entrustView, "1-21-4-11", "1-21-4-11-1", "历史委托明细");
		
		Adapter adapter = new Adapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		if ("1-21-4-11".equals(activityId)) {
			viewPager.setCurrentItem(1);
			// Unlike initToday, the history pair checks the matching button directly instead of
			// relying on onPageSelected.
			radioButtons[1].setChecked(true);
		} else if ("1-21-4-12".equals(activityId)) {
			viewPager.setCurrentItem(0);
			radioButtons[0].setChecked(true);
		}
	}
	
	/**
	 * Holds a reference to the list it was given, so getCount follows that list's size; getItem
	 * returns the ready-made fragment at a position rather than building a new one.
	 */
	class Adapter extends FragmentStatePagerAdapter {
		List<QueryFragment> fragmentList;
		public Adapter(FragmentManager fm, List<QueryFragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}
		public void setFragmentList(List<QueryFragment> fragmentList) {
			this.fragmentList = fragmentList;
		}
		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}
		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}
}

/*
 * Lets the user page through the rows of an order query packet, one DetailPageView per row, in a
 * ViewPager with previous and next buttons. The constructor builds the pages up front, or only the
 * row at the given index when isHide is set, which also hides the button bar. It then wires the
 * buttons. curPosition is shared by the page-change listener and the click handler; the buttons
 * move the pager by one, and at either end they show a notice dialog instead of moving.
 */
package com.wellebex.winner.trade.biz.query.sx.detail.entrust;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.sx.detail.DetailPageView;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class EntrustDetailView extends LinearLayout implements View.OnClickListener {

    private ViewPager viewPager; // 委托详情左右滑动的viewpager
    private TextView onPage, nextPage; // 上一页、下一页
    private boolean isDragPage = false; // 是否翻页
    /**
     * Pages are created once and kept for the view's lifetime; the adapter only attaches and
     * detaches them.
     */
    private List<View> views = new ArrayList<View>(); // to save each page view
    private int totalData; // 总数据of swipe to the end
    private int curPosition; // cur page position
    private String activityId;
    private TradeQuery tradeQuery;
    private boolean isHide;

    public EntrustDetailView(Context context, String activityId, TradeQuery tradeQuery,
                             final int index, boolean isHide) {
        super(context);
        this.activityId = activityId;
        this.tradeQuery = tradeQuery;
        this.isHide = isHide;
        this.curPosition = index;
        // The packet's row count bounds the next button: onClick clamps curPosition to totalData -
        // 1.
        this.totalData = tradeQuery.getRowCount();// 总数据of swipe to the end
        initView();
        setListener();
    }

    private void createView(int position) {
        // Every page shares the same packet and receives its own row index.
        View inflate = new DetailPageView(getContext(), activityId, tradeQuery, position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        inflate.setLayoutParams(params);
        views.add(inflate);
    }

    protected void initView() {
        inflate(getContext(), R.layout.sx_detail_view, this);
        viewPager = (ViewPager) findViewById(R.id.detail_viewpage);
        // With isHide set, only the starting row is built, so the pager holds a single page at
        // adapter position 0.
        if (isHide) {
            createView(curPosition);
        } else {
            for (int index = 0; index < totalData; index++) {
                createView(index);
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A cached page may still be attached to an earlier container. Detaching it first
                // avoids adding a view that already has a parent, which ViewGroup.addView rejects
                // with an exception.
                ViewGroup parent = (ViewGroup) views.get(position).getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                isDragPage = false;
            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // isDragPage is true only while the state is dragging; every onPageScrolled
                // callback resets it to false.
                isDragPage = (ViewPager.SCROLL_STATE_DRAGGING == state);
            }
        });
        onPage = (TextView) findViewById(R.id.on_page);
        nextPage = (TextView) findViewById(R.id.next_page);
        LinearLayout bottomLayout =
                (LinearLayout) findViewById(R.id.trade_detail_bottom_ll);
        if (isHide) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            // The starting item is set only when all rows exist, because only then does adapter
            // position equal row index.
            viewPager.setCurrentItem(curPosition); // 外部传入的position
        }
    }

    protected void setListener() {
        if (onPage != null) {
            onPage.setOnClickListener(this);
        }
        if (nextPage != null) {
            nextPage.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.on_page) {
            // curPosition is changed first and clamped back if it leaves 0 to totalData - 1. For
            // example, with 3 rows on the last page, next makes it 3; it is reset to 2 and the
            // last-page dialog appears instead of a move.
            curPosition--;
            if (curPosition < 0) {
                curPosition = 0;
                TradeDialogUtils.showCommonSelectDialog(getContext(), "温馨提示", "已是第一页哦~");
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        } else if (v.getId() == R.id.next_page) {
            curPosition++;
            if (curPosition >= totalData) {
                curPosition = totalData - 1;
                TradeDialogUtils.showCommonSelectDialog(getContext(), "温馨提示", "已是最后一页哦~");
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }
    }
}

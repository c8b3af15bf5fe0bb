/*
 * Shows holding details for each row of a holdings packet passed in the intent, one page per row
 * in a ViewPager, with a custom title bar and a bottom menu. For every row it builds a page view,
 * copies the row's fields into a HoldInfo and creates a HoldDetailPresenter bound to that page.
 * Each presenter gets this activity as its TradeHoldTitle, so it can push title values back
 * through setTitleView. Data is loaded only for the shown page, at start and on each selection.
 * curPosition is shared by the pager listener and onClick, which routes buy, sell, quote and
 * refresh to the current page's presenter.
 */
package com.wellebex.winner.trade.biz.query.sx.detail.hold;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.query.sx.detail.data.HoldInfo;
import com.wellebex.winner.trade.biz.query.sx.detail.data.TitleInfo;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:持仓详情主界面
 */
public class TradeHoldDetailActivity extends AbstractTradeActivity implements View.OnClickListener, TradeHoldTitle {

    private TextView stockNameTitle;//股票名称
    private TextView stockCodeTitle;//股票代码
    private TextView priceTitle;   //现价
    private TextView percentTitle; //涨跌幅
    private ImageView rightRefreshBtn; //右侧刷新按钮

    private ViewPager viewPager; //左右滑动的viewpager
    /**
     * views and presenters are index-aligned: entry i of each belongs to packet row i.
     */
    private List<TradeHoldDetailPageView> views = new ArrayList<>();
    //查询回来的持仓包
    private TradeQuery mPacket;
    /**
     * Index of the shown page; it starts from the intent's "index" extra and then follows
     * onPageSelected.
     */
    private int curPosition;
    private List<HoldDetailPresenter> presenters = new ArrayList<>();

    //刷新按钮的旋转动画
    private ObjectAnimator objectAnimator;

    @Override
    protected void onSetContentView(Context context, ViewGroup content) {
        View.inflate(context, R.layout.sx_activity_trade_hold_detail_layout, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        // Order matters: initData must fill mPacket and curPosition before initViewPager reads
        // them.
        super.onWellebexInitPage();

        //数据
        this.initData();
        //底部按钮
        initBottomMenu();
        //左右滑动
        initViewPager();
    }

    void initData() {
        Intent intent = getIntent();
        // The index defaults to 0 when absent; the packet is rebuilt from the bytes under
        // "byte_data".
        curPosition = intent.getIntExtra("index", 0);
        byte[] bytes = intent.getByteArrayExtra("byte_data");
        mPacket = new TradeQuery(bytes);
    }


    void initBottomMenu() {
        //向左滑
        RelativeLayout towardLeft = (RelativeLayout) findViewById(R.id.toward_left);
        towardLeft.setOnClickListener(this);

        //买入菜单
        TextView buyMenu = (TextView) findViewById(R.id.buy_menu);
        buyMenu.setOnClickListener(this);

        //卖出菜单
        TextView sellMenu = (TextView) findViewById(R.id.sell_menu);
        sellMenu.setOnClickListener(this);

        //行情菜单
        TextView quoteMenu = (TextView) findViewById(R.id.quote_menu);
        quoteMenu.setOnClickListener(this);

        //向右滑
        RelativeLayout towardRigth = (RelativeLayout) findViewById(R.id.toward_rigth);
        towardRigth.setOnClickListener(this);
    }

    /**
     * 左右滑动，加载页面
     */
    void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.hold_detail_viewpage);
        // One page and one presenter are built per packet row; an empty packet gives an empty
        // pager and no presenters.
        for (int i = 0; i < mPacket.getRowCount(); i++) {
            //view
            TradeHoldDetailPageView pageView = new TradeHoldDetailPageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            pageView.setLayoutParams(lp);
            views.add(pageView);

            // presenter init
            mPacket.setIndex(i);
            HoldInfo holdInfo = new HoldInfo();
            holdInfo.setIncomeBalance(mPacket.getInfoByParam("income_balance"));
            holdInfo.setIncomeBalanceRatio(mPacket.getInfoByParam("income_balance_ratio"));
            holdInfo.setMarketValue(mPacket.getInfoByParam("market_value"));
            holdInfo.setCostPrice(mPacket.getInfoByParam("cost_price"));

            holdInfo.setCurrentAmount(mPacket.getInfoByParam("current_amount"));
            holdInfo.setHoldAmount(mPacket.getInfoByParam("hold_amount"));
            holdInfo.setEnableAmount(mPacket.getInfoByParam("enable_amount"));

            HoldDetailPresenter presenter = new HoldDetailPresenter(pageView);
            presenters.add(presenter);
            // init receives the row's code, this activity as the title target, and the row's
            // HoldInfo.
            presenter.init(mPacket.getCode(), this, holdInfo);
        }


        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views == null ? 0 : views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page kept in views may still sit in an earlier container. It is detached first
                // because addView throws for a view that already has a parent.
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

        //curPosition来自入口传入的index
        if (presenters != null && presenters.size() > curPosition) {
            // The starting page is loaded here, guarded against an index past the last presenter.
            // The listener is added only after setCurrentItem, so that first jump never reaches
            // onPageSelected.
            presenters.get(curPosition).loadBaseData();  //加载持仓数据
            presenters.get(curPosition).loadDealData();  //加载成交记录的数据
            presenters.get(curPosition).loadHqData();    //加载行情数据
        }
        viewPager.setCurrentItem(curPosition);  //显示当前界面
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every selection calls all three loaders again for that page, so returning to a
                // page reloads it.
                curPosition = position;
                presenters.get(curPosition).loadBaseData();  //加载持仓数据
                presenters.get(curPosition).loadDealData();  //加载成交数据
                presenters.get(curPosition).loadHqData();    //加载行情数据
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void createTitleView() {
        // Replaces the default title: the custom bar is placed first in the main layout, and the
        // four title TextViews are kept for setTitleView.
        super.preCreateTitleView();
        RelativeLayout titleView = (RelativeLayout) getLayoutInflater().inflate(R.layout.sx_trade_hold_detail_title_layout, null);
        getMainLayout().addView(titleView, 0);

        ImageButton backBtn = (ImageButton) titleView.findViewById(R.id.left_back_button);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        //股票名称
        stockNameTitle = (TextView) titleView.findViewById(R.id.stock_name_title);
        //股票代码
        stockCodeTitle = (TextView) titleView.findViewById(R.id.stock_code_title);
        //现价
        priceTitle = (TextView) titleView.findViewById(R.id.price_title);
        //涨跌幅
        percentTitle = (TextView) titleView.findViewById(R.id.percent_title);

        //右刷新按钮
        rightRefreshBtn = (ImageView) titleView.findViewById(R.id.right_refresh_btn);
        rightRefreshBtn.setOnClickListener(this);

        setImmersive(titleView);

    }

    /**
     * 动态设置标题信息
     *
     * @param titleInfo
     */
    @Override
    public void setTitleView(final TitleInfo titleInfo) {
        // Text updates are posted with runOnUiThread so callers on any thread can use this. Each
        // value passes through dealStr; for example, price "10.50" with a null percent shows
        // "(10.50" and "--)".
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                stockNameTitle.setText(TradeHoldDetailActivity.this.dealStr(titleInfo.getStockName()));
                stockCodeTitle.setText(TradeHoldDetailActivity.this.dealStr(titleInfo.getStockCode()));
                priceTitle.setText(String.format("(%s", TradeHoldDetailActivity.this.dealStr(titleInfo.getPrice())));
                percentTitle.setText(String.format("%s)", TradeHoldDetailActivity.this.dealStr(titleInfo.getPercent())));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.right_refresh_btn) {
            // Refresh does nothing unless a presenter exists for curPosition. The rotation
            // animator is created on the first tap and restarted on later ones.
            if (presenters != null && presenters.size() > curPosition) {
                if (objectAnimator == null) {
                    objectAnimator = ObjectAnimator.ofFloat(rightRefreshBtn, "rotation", 360);
                    objectAnimator.setDuration(2000);
                }
                //开始圈一圈
                objectAnimator.start();
                //刷新数据
                presenters.get(curPosition).refreshView();
            }
        } else if (i == R.id.toward_left) {
            // Bounds are checked against the pager's own current item rather than curPosition; at
            // the first page a notice dialog is shown and nothing moves.
            if (viewPager.getCurrentItem() - 1 < 0) {
                TradeDialogUtils.showCommonSelectDialog(this, "温馨提示", "已是第一页哦~");
                return;
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        } else if (i == R.id.buy_menu) {
            // The order direction is passed as 1 for buy and 2 for sell.
            presenters.get(curPosition).forwardEntrustPage(1);
        } else if (i == R.id.sell_menu) {
            presenters.get(curPosition).forwardEntrustPage(2);
        } else if (i == R.id.quote_menu) {
            presenters.get(curPosition).forwardQuote();
        } else if (i == R.id.toward_rigth) {
            // With 5 rows the last index is 4; from item 4, the check 5 >= 5 shows the last-page
            // dialog instead of moving.
            if (viewPager.getCurrentItem() + 1 >= mPacket.getRowCount()) {
                TradeDialogUtils.showCommonSelectDialog(this, "温馨提示", "已是最后一页哦~");
                return;
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String dealStr(String str) {
        // Null or empty becomes the placeholder "--".
        return TextUtils.isEmpty(str) ? "--" : str;
    }
}

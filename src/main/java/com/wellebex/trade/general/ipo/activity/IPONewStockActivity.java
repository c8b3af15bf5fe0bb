/*
 * Hosts three pages in a ViewPager: today's subscriptions, a calendar and the user's own
 * purchases. The pageDataType intent extra chooses stock or bond titles and help. The header is a
 * three-button RadioGroup when Tools.isSXZQ() is true and a ScrollMenuBar otherwise. Header clicks
 * move the pager, and page changes, through init's listener, check the matching header item, log
 * an analytics event and hide the keyboard. onResume picks the starting page from the
 * FRAGMENT_INDEX extra or the FRAGMENT_SHOW preference, which init and onDestroy reset to 0.
 */
package com.wellebex.trade.general.ipo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.common.utils.SPUtil;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarFragment;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarSXFragment;
import com.wellebex.trade.general.ipo.fragment.MyPurchaseFragment;
import com.wellebex.trade.general.ipo.fragment.TodayNewFragment;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuBar;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuOnCheckedListenner;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.base.TradeHtmlActivity;
import com.wellebex.winner.trade.data.TradeIntentKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * 打新
 */
public class IPONewStockActivity extends AbstractBaseActivity {
    /**
     * 自选股二级子类型：新股新债
     */
    public static final String SUB_STOCK_TYPE = "G1";

    /**
     * Fragments in page order; the adapter serves these same instances, so positions 0, 1 and 2
     * are today, calendar and purchases.
     */
    private ArrayList<AbstractBaseFragment> fragments = new ArrayList<AbstractBaseFragment>();
    /**
     * Three titles in the same page order, shared by both header styles.
     */
    private String[] titleStr;
    private ViewPager viewPager;
    /**
     * Header buttons in page order, created only on the isSXZQ path; init's page listener indexes
     * this array by page position on that path.
     */
    private RadioButton[] radioButtons;
    private ScrollMenuBar scrollMenuBar;

    @Override
    protected void onWellebexInitPage() {
        viewPager = (ViewPager) findViewById(R.id.viewpage);

        // pageDataType 2 selects the bond titles and help page, and any other value selects the
        // stock ones; both extras default when absent.
        pageDataType = getIntent().getIntExtra("pageDataType", 1);
        fragmentIndex = getIntent().getIntExtra(TradeIntentKeys.FRAGMENT_INDEX, 0);
        // 标题
        if (2 == pageDataType) {
            titleStr = new String[] { "今日打新", "新债日历", "我的申购" };
        } else {
            titleStr = new String[] { "今日打新", "新股日历", "我的申购" };
        }

        // 创建Fragment并存放到集合
        TodayNewFragment todayNewFragment = new TodayNewFragment(this);

        IPOCalendarFragment ipoCalendarFragment;
        // The SX calendar variant is used only for stocks (pageDataType 1) under isSXZQ, and it is
        // still held and paged as an IPOCalendarFragment.
        if (Tools.isSXZQ() && pageDataType == 1) {
            ipoCalendarFragment = new IPOCalendarSXFragment(this);
        } else {
            ipoCalendarFragment = new IPOCalendarFragment(this);
        }
        MyPurchaseFragment myPurchaseFragment = new MyPurchaseFragment(this);

        fragments.add(todayNewFragment);
        fragments.add(ipoCalendarFragment);
        fragments.add(myPurchaseFragment);

        FragmentPagerPagerAdapter adapter = new FragmentPagerPagerAdapter(getSupportFragmentManager(), fragments);
        // With three pages, a limit of 3 covers both neighbours of any page, so no page is torn
        // down while swiping.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setAdapter(adapter);// 为viewPager设置adapter
        init();

    }

    @Override
    protected void createTitleView() {
        // This method reads titleStr, which onWellebexInitPage fills with three entries.
        preCreateTitleView();
        // 创建标题
        setImmersive(findViewById(R.id.new_stock_title_layout));

        ImageView backImg = (ImageView) findViewById(R.id.btn_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (Tools.isSXZQ()) {
            // 使用类似“我的”页面样式的RadioButton标题栏代替ScrollMenuBar标题栏
            RadioGroup radioGroup = (RadioGroup) findViewById(R.id.new_stock_radio_group);
            // Exactly three buttons, matching the three fragments and titles; the checked-change
            // loop below relies on that count.
            radioButtons = new RadioButton[3];
            radioButtons[0] = (RadioButton) findViewById(R.id.btn_today);
            radioButtons[0].setText(titleStr[0]);
            radioButtons[1] = (RadioButton) findViewById(R.id.btn_calendar);
            radioButtons[1].setText(titleStr[1]);
            radioButtons[2] = (RadioButton) findViewById(R.id.btn_mine);
            radioButtons[2].setText(titleStr[2]);

            radioGroup.setVisibility(View.VISIBLE);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Maps the checked button id back to its page index by scanning the three
                    // buttons in page order; an unmatched id leaves the pager unchanged.
                    for (int i = 0; i < 3; i++) {
                        if (checkedId == radioButtons[i].getId()) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            });
        } else {
            scrollMenuBar = (ScrollMenuBar) findViewById(R.id.top_bar);
            scrollMenuBar.setVisibility(View.VISIBLE);
            scrollMenuBar.setCheckedListener(new ScrollMenuOnCheckedListenner() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The bar's checkedId is passed straight to setCurrentItem, so its items are
                    // expected to report positions 0 to 2 in page order.
                    scrollMenuBar.boldSelectedTitle(checkedId);
                    viewPager.setCurrentItem(checkedId);
                }

            });
            scrollMenuBar.setFocColor(R.color.white_list_bg);
            scrollMenuBar.setMenubarLayoutBackground(R.color.transparent);
            scrollMenuBar.setText(titleStr);
            scrollMenuBar.setDefColor(R.color.white_list_bg);
            scrollMenuBar.specifyBackground();
        }

        // Both branches show the help label and open TradeHtmlActivity with the same title; stock
        // pages load the bundled new_stock_help page and bond pages load new_bond_help.
        if (pageDataType != 2) {
            TextView help = (TextView) findViewById(R.id.new_stock_help);
            help.setVisibility(View.VISIBLE);
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IPONewStockActivity.this, TradeHtmlActivity.class);
                    intent.putExtra("url", "file:///android_asset/new_stock_help/pages/index.html");
                    intent.putExtra("title_name", "打新说明");
                    IPONewStockActivity.this.startActivity(intent);
                }
            });
        } else {
            TextView help = (TextView) findViewById(R.id.new_stock_help);
            help.setVisibility(View.VISIBLE);
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IPONewStockActivity.this, TradeHtmlActivity.class);
                    intent.putExtra("url", "file:///android_asset/new_bond_help/pages/index.html");
                    intent.putExtra("title_name", "打新说明");
                    IPONewStockActivity.this.startActivity(intent);
                }
            });
        }

    }

    @Override
    protected void onSetContentView(Context context, ViewGroup mainLayout) {
        View.inflate(context, R.layout.new_stock_activity, getMainLayout());
    }

    /**
     * Serves the prebuilt fragment list by position instead of creating fragments; the count is
     * the list size, three here.
     */
    class FragmentPagerPagerAdapter extends FragmentStatePagerAdapter {
        List<AbstractBaseFragment> fragmentList;

        public FragmentPagerPagerAdapter(FragmentManager fm, List<AbstractBaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        /**
         * Replaces the list that getItem and getCount read on their next call.
         */
        public void setFragmentList(List<AbstractBaseFragment> fragmentList) {
            this.fragmentList = fragmentList;

        }

        @Override
        public AbstractBaseFragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    private void init() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each page logs event TDSX0016 with a label for that page; the labels are the
                // stock-mode names even in bond mode.
                if (position == 0) {
                    TDTools.onClickEvent(IPONewStockActivity.this, "TDSX0016", "今日打新");
                } else if (position == 1) {
                    TDTools.onClickEvent(IPONewStockActivity.this, "TDSX0016", "新股日历");
                } else if (position == 2) {
                    TDTools.onClickEvent(IPONewStockActivity.this, "TDSX0016", "我的申购");
                }
                // Keeps the header in step when the page changes by swipe as well as by header
                // click.
                if (Tools.isSXZQ()) {
                    radioButtons[position].setChecked(true);
                } else {
                    scrollMenuBar.setChecked(position);
                }
                hideIputKeyboard();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hides the keyboard as soon as a swipe begins, not only after a page settles.
                hideIputKeyboard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clears the stored page request; onResume reads this key to choose the page.
        SPUtil.put(this, TradeIntentKeys.FRAGMENT_SHOW, 0);
    }

    /**
     * Posts to the UI thread; when no view has focus it does nothing, otherwise it hides the soft
     * keyboard and marks the window's soft input as hidden.
     */
    private void hideIputKeyboard() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        });
    }

    /**
     * Page index from the FRAGMENT_INDEX extra, 0 when absent; used by onResume only on the isHCED
     * path.
     */
    private int fragmentIndex;

    /**
     * Page data kind from the pageDataType extra: 2 for bonds, otherwise treated as stocks.
     */
    int pageDataType = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // When Tools.isHCED() holds and the check on fragmentIndex passes (it is turned into a
        // digit string), the intent's index wins. Otherwise a stored 1 opens the calendar, a
        // stored 2 opens the purchases page, and any other value, including the default 0, opens
        // the first page.
        int yw = (Integer) SPUtil.get(getApplicationContext(), TradeIntentKeys.FRAGMENT_SHOW, 0);
        if (!Tools.isEmpty(fragmentIndex + "") && Tools.isHCED()) {// 合成版显示指定的fragment
            viewPager.setCurrentItem(fragmentIndex);
        } else if (1 == yw) {// 新股新债页面跳转到新股新债日历页面
            viewPager.setCurrentItem(1);
        } else if (2 == yw) {// 新股新债页面跳转到新股新债我的申购页面
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the stored page request to 0 when this screen is destroyed.
        SPUtil.put(getApplicationContext(), TradeIntentKeys.FRAGMENT_SHOW, 0);
    }

    /**
     * Returns the pager found in onWellebexInitPage, or null if that has not run yet.
     */
    public ViewPager getViewPager() {
        return this.viewPager;
    }

}

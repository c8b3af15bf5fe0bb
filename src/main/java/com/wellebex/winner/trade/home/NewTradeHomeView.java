/*
 * Builds the trade home screen: a ViewPager holding a stock page and/or a margin page chosen from
 * the configured trade types, a ScrollMenuBar of tab titles kept in step with the pager, and an
 * account button. The constructor runs init, which inflates the layout, builds the pages through
 * initChild and then styles the tabs in one of two ways depending on Tools.isSXZQ. Tapping a tab
 * moves the pager and swiping re-checks the tab; each page selection posts tracking events and
 * refreshes that page's presenter, and onResume refreshes whichever presenter's page is visible.
 * Both fragments share one account-change listener that shows or hides the account button.
 */
package com.wellebex.winner.trade.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.business.base.BaseView;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuBar;
import com.wellebex.winner.business.hswidget.ScrollMenu.ScrollMenuOnCheckedListenner;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.home.adapter.FragmentPagerPagerAdapter;
import com.wellebex.winner.trade.home.childView.MarginFragment;
import com.wellebex.winner.trade.home.childView.TradeFragment;
import com.wellebex.winner.trade.home.childView.MarginTradeHomePresenter;
import com.wellebex.winner.trade.home.childView.TradeHomePresenterImpl;
import com.wellebex.winner.trade.home.childView.sx.MarginFragmentForSx;
import com.wellebex.winner.trade.home.childView.sx.StockFragmentFoxSx;
import com.wellebex.winner.trade.interaction.HSTradeInteractionIntance;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * UI 新交易主页
 */
public class NewTradeHomeView extends BaseView {

    /**
     * Tab bar whose checked index is used directly as the pager index, and the reverse.
     */
    protected ScrollMenuBar scrollMenuBar;

    protected ViewPager viewPager;

    /**
     * The two fragment fields are compared by identity against pager items to tell which page is
     * shown.
     */
    private TradeFragment stockFragment;
    private MarginFragment marginFragment;
    private TradeHomePresenterImpl tradePresenter;
    private MarginTradeHomePresenter marginPresenter;
    private Button accountBtn;
    public NewTradeHomeView(Context context, String title, Bundle bundle) {
        super(context, title, bundle);
        this.init();
    }

    @Override
    protected void init() {
        container = (LinearLayout) inflater.inflate(R.layout.activity_trade_home_new, null);
        accountBtn = (Button) container.findViewById(R.id.account_button);
        scrollMenuBar = (ScrollMenuBar) container.findViewById(R.id.top_bar);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        initChild();
        // The same Tools.isSXZQ test selects the fragment classes in initChild, so fragments and
        // tab styling always come from the same variant.
        if (Tools.isSXZQ()) {
            initSxTitle();
        } else {
            initTitle();
        }
    }

    private void initChild() {
        // Declared final so the page listener can look up the fragment at a position; it holds
        // each fragment at most once, in order of first appearance, for example types [stock,
        // margin, stock] give [stockFragment, marginFragment], and types of neither kind give an
        // empty list.
        final List<AbstractBaseFragment> mFragments = new ArrayList<AbstractBaseFragment>();
        // Both fragments are created and wired to listeners and presenters even when the
        // configuration adds only one of them to the pager.
        stockFragment = Tools.isSXZQ() ? StockFragmentFoxSx.newInstance() : TradeFragment.newInstance();
        marginFragment = Tools.isSXZQ() ? MarginFragmentForSx.newInstance() : MarginFragment.newInstance();
        for (TradeType mTradeType : HsConfiguration.getInstance().getTradeConfig().getTradeTypes()) {
             if (mTradeType.isStock()) {
                if (!mFragments.contains(stockFragment)) {
                    mFragments.add(stockFragment);
                }
            } else if (mTradeType.isMargin()) {
                if (!mFragments.contains(marginFragment)) {
                    mFragments.add(marginFragment);
                }
            }
         }

        // The context must be a FragmentActivity (the app's screens are), or this cast fails.
        FragmentPagerPagerAdapter adapter = new FragmentPagerPagerAdapter(((FragmentActivity)context).getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        OnAccountChangeListener listener = new OnAccountChangeListener() {
            @Override
            public void onAccountChange(String name) {
                // An empty name hides the button and clears its text.
                if (Tools.isEmpty(name)) {
                    accountBtn.setVisibility(View.GONE);
                    accountBtn.setText(Tools.protectFormatString(""));
                } else {
                    accountBtn.setText(Tools.protectFormatString(name));
                    accountBtn.setVisibility(View.VISIBLE);
                    // A click listener is set on every non-empty name; clicking opens page
                    // "1-21-10".
                    accountBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TradeForwardUtils.forward(context, "1-21-10");
                        }
                    });
                }
            }
        };

        stockFragment.setOnAccountChangeListener(listener);
        marginFragment.setOnAccountChangeListener(listener);

        // Each presenter is bound to its fragment and is refreshed from page selection and from
        // onResume.
        tradePresenter = new TradeHomePresenterImpl(stockFragment);
        marginPresenter = new MarginTradeHomePresenter(marginFragment);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollMenuBar.setChecked(position);
                // The fragment at the position decides whether it is the stock or the margin
                // page, both for tracking and for refreshing.
                if (mFragments.get(position) == stockFragment) {
                    TDTools.onClickEvent(context, "TD000005");
                    TDTools.onClickEvent(context, "TDSX0001", null);
                    // Both branches follow the same steps: two TDTools click events, an EventMsg
                    // whose JSON body carries a "from" key, then a refresh of the matching
                    // presenter.
                    JSONObject jsonObject = new JSONObject();
                    JSONUtils.put(jsonObject, "from", "ptjy");
                    EventExcute.getDefault().post(new EventMsg("普通交易", jsonObject.toString(), "14"));
                    tradePresenter.refresh();
                } else if (mFragments.get(position) == marginFragment) {
                    TDTools.onClickEvent(context, "TD000006");
                    TDTools.onClickEvent(context, "TDSX0002", null);
                    JSONObject jsonObject = new JSONObject();
                    JSONUtils.put(jsonObject, "from", "rzrq");
                    EventExcute.getDefault().post(new EventMsg("融资融券", jsonObject.toString(), "14"));
                    marginPresenter.refresh();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void initTitle() {
        scrollMenuBar.setVisibility(View.VISIBLE);
        // Selected and unselected tab colours are both set to the same colour resource.
        scrollMenuBar.setFocColor(R.color.white_list_bg);
        scrollMenuBar.setMenubarLayoutBackground(R.color.transparent);
        scrollMenuBar.setDefColor(R.color.white_list_bg);
        scrollMenuBar.setCheckedListener(new ScrollMenuOnCheckedListenner() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only this variant bolds the selected title before moving the pager.
                scrollMenuBar.boldSelectedTitle(checkedId);
                viewPager.setCurrentItem(checkedId);
            }
        });
        // Titles come from getTitles, so types removed there get no tab.
        scrollMenuBar.setText(getTitles().toArray(new String[]{}));
        scrollMenuBar.specifyBackground();
    }

    protected void initSxTitle() {

        scrollMenuBar.setVisibility(View.VISIBLE);
        scrollMenuBar.setFocColor(R.color.white_list_bg);
        scrollMenuBar.setDefColor(R.color.white_list_bg);
        scrollMenuBar.setMenubarLayoutBackground(R.color.transparent);
        scrollMenuBar.setText(getTitles().toArray(new String[]{}));
        scrollMenuBar.specifyBackground();

        // The radio group and the index layout are found inside the bar's first child; the loop
        // below styles whichever buttons the group holds after setText has received the titles.
        RadioGroup group = (RadioGroup) scrollMenuBar.getChildAt(0).findViewById(R.id.radioGroup);
        scrollMenuBar.getChildAt(0).findViewById(R.id.index_layout).setVisibility(View.GONE);

        group.setBackgroundResource(R.drawable.sx_new_stock_title_bg);
        group.setGravity(Gravity.CENTER);
        // The group gets 4dp padding on every side, and each button gets 8dp horizontal and 1dp
        // vertical padding with 16sp text.
        group.setPadding(Tools.dpToPx(4), Tools.dpToPx(4), Tools.dpToPx(4), Tools.dpToPx(4));
        for (int i=0; i<group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            button.setPadding(Tools.dpToPx(8), Tools.dpToPx(1), Tools.dpToPx(8), Tools.dpToPx(1));
            button.setBackgroundResource(R.drawable.sx_new_stock_title_tab_selector);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER_VERTICAL);
        }

        scrollMenuBar.setCheckedListener(new ScrollMenuOnCheckedListenner() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                viewPager.setCurrentItem(checkedId);
            }
        });
    }

    protected ArrayList<String> getTitles() {

        // The list stays null when no trade types are configured, which leads to an empty title
        // list.
        List<TradeType> list = null;
        if (HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size() > 0) {
            list = new ArrayList<TradeType>();
            for (int i = 0; i < HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size(); i++) {
                // Duplicates are dropped with contains, so configured types [A, B, A] give titles
                // for A and B only.
                if (!list.contains(HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(i))) {
                    list.add(HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(i));
                }
            }
        }

        ArrayList<String> strings = new ArrayList<String>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String tradeType = list.get(i).getTypeName();
                // Types named 股票期权 or PBOX交易 get no tab title.
                if ("股票期权".equals(tradeType) || "PBOX交易".equals(tradeType)) {
                    continue;
                }
                strings.add(list.get(i).getTypeName());
            }
        }
        return strings;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only the presenter of the visible page, told by the fragment it shows.
        FragmentPagerPagerAdapter pages = (FragmentPagerPagerAdapter) viewPager.getAdapter();
        // The index is checked against the page count so that getItem is never called for a
        // missing page, for example with zero pages; a null page refreshes neither presenter.
        Object page = viewPager.getCurrentItem() < pages.getCount() ? pages.getItem(viewPager.getCurrentItem()) : null;
        if (page == stockFragment) {
            tradePresenter.refresh();
        } else if (page == marginFragment){
            marginPresenter.refresh();
        }

        // The quote time is requested on every resume, whichever page is visible.
        HSTradeInteractionIntance.getDefault().requestQuoteTime();
    }

    public void changeCurrentIndex(int position) {
        // Only positions 0 and 1 reach the tab bar; for example position 2 is ignored, while a
        // negative position is passed on unchanged.
        if (position < 2) {
            scrollMenuBar.setChecked(position);
        }
    }
}

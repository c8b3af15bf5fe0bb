/*
 * Shows two tabs, bank-to-securities transfer and the day's fund flow, in a ViewPager linked to a
 * TabPageIndicator. The adapter creates the transfer fragment for page 0 and an AccountsFragment
 * for page 1 and keeps references to both in the activity's fields. Selecting page 1 calls
 * refresh(true) on the fund-flow fragment.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.BaseActivity;
import com.bridelia.stockscontest.base.BaseFragment;
import com.viewpagerindicator.TabPageIndicator;

public class DealTransferAccountsActivity extends BaseActivity {


    TransferAccountsFragment transferAccountsFragment;
    AccountsFragment accountsFragment;

    /**
     * Its length sets the page count in getCount, and getPageTitle reads tab labels from it by
     * position.
     */
    private static final String[] TITLES = new String[]{"银行转证券"  ,  "当日资金流水"};


    @ViewInject(R.id.tpi_deal_transfer_accounts_indicator)
    private TabPageIndicator indicator;

    @ViewInject(R.id.vp_deal_transfer_accounts_pager)
    private ViewPager viewPager;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_deal_transfer_accounts);

        ViewUtils.inject( this );

        initComponent();

    }

    private void initComponent() {

        // 行为埋点
        setClass("DealTransferAccountsActivity");

        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        indicator.setViewPager(viewPager);

        // The listener is registered on the indicator, which receives page events from the pager
        // after setViewPager.
        indicator.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged( int state ) {

            }

            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
            }

            @Override
            public void onPageSelected( int position ) {
                switch ( position ) {
                    case 1:
                        // Refreshes the fund flow each time its tab is selected. accountsFragment
                        // is assigned in instantiateItem, which also covers restored pages.
                        accountsFragment.refresh(true);
                        break;
                    default:
                        break;
                }

            }
        } );

    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter calls getItem only when its manager has no fragment for the
            // position, so the live instance is taken here instead. The cast treats every position
            // other than 0 as the AccountsFragment page.
            Object item = super.instantiateItem(container, position);
            if ( position != 0 ) {
                accountsFragment = (AccountsFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {

            if ( position == 0 ) {
                // The transfer fragment is given this activity through its constructor.
                transferAccountsFragment = new TransferAccountsFragment( DealTransferAccountsActivity.this );
                return transferAccountsFragment;
            } else {
                accountsFragment = new AccountsFragment();
                return accountsFragment;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With getCount limiting positions to 0 and 1, the modulo leaves the index unchanged
            // and keeps any larger position inside TITLES.
            return TITLES[position % TITLES.length];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }


}

/*
 * Hosts the verification-code and password login forms as two fixed pages of a pager that cannot
 * be swiped, switched by two tab labels. Both page views are created once in initViewPager and
 * kept in the views list that the adapter serves, so typed input survives tab changes. On start,
 * both forms are prefilled with the stored user_telephone when it has 11 characters, and the
 * hosting activity becomes their login callback. Each tab click restyles the tabs, moves the pager
 * and copies the phone typed on the page being left.
 */
package com.wellebex.user.activity.login.sx;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.hs_person.R;
import com.wellebex.user.activity.login.UserLoginActivity;
import com.wellebex.user.view.ScrollViewPage;
import com.wellebex.winner.business.base.AbstractBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SxUserLoginFragment extends AbstractBaseFragment {

    private final String Tag = "UserLoginActivityTag";
    private ViewPager mViewPager;
    private TextView tvLoginType1, tvLoginType2;
    /**
     * List position is pager position: 0 is the verification form and 1 the password form,
     * matching the setCurrentItem calls in initEvent.
     */
    private List<View> views = new ArrayList<View>();

    private SxVerifyLoginView verifyLayout;
    private SxPasswordLoginView passwordLayout;

    public static SxUserLoginFragment newInstance() {
        return new SxUserLoginFragment();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sx_user_login_layout, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.VP_login_view);

        tvLoginType1 = (TextView) view.findViewById(R.id.TV_login_type_verify);
        tvLoginType2 = (TextView) view.findViewById(R.id.TV_login_type_psd);

        return view;
    }

    @Override
    protected void onWellebexInitPage() {
        initViewPager();
        initEvent();
    }

    /**
     * The layout's pager must be a ScrollViewPage and the host activity a UserLoginActivity,
     * because both are cast here. Swiping is disabled, so the tab labels are the only way to
     * change pages.
     */
    private void initViewPager() {
        verifyLayout = new SxVerifyLoginView(getActivity());
        views.add(verifyLayout);

        passwordLayout = new SxPasswordLoginView(getActivity());
        views.add(passwordLayout);

        mViewPager.setAdapter(new MyViewPageAdapter());
        ((ScrollViewPage) mViewPager).setCanScroll(false);

        //回显手机号
        String userTelephone = HsConfiguration.getInstance().getRuntimeConfig().getConfig("user_telephone");
        // Only a stored value whose trimmed length is 11 is used, and it is passed on untrimmed. A
        // null value or any other length leaves both forms empty.
        if (userTelephone != null && userTelephone.trim().length() == 11) {
            verifyLayout.setUserTelephone(userTelephone);
            passwordLayout.setUserTelephone(userTelephone);
        }

        verifyLayout.setLoginCallback((UserLoginActivity) getActivity());
        passwordLayout.setLoginCallback((UserLoginActivity) getActivity());
    }

    protected void initEvent() {
        tvLoginType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabState(v.getId());
                // The phone is copied from the other form on every switch, so the shown form takes
                // whatever was typed there, even an empty string.
                mViewPager.setCurrentItem(0, true);

                //切换到登录页面后，回显手机号
                verifyLayout.setUserTelephone(passwordLayout.getEtPhoneInput());
            }
        });
        tvLoginType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabState(v.getId());
                mViewPager.setCurrentItem(1, true);

                //切换到登录页面后，回显手机号
                passwordLayout.setUserTelephone(verifyLayout.getEtPhoneInput());
            }
        });
    }


    /**
     * Serves the pre-built views by position. instantiateItem attaches the stored view and returns
     * it as the page key, isViewFromObject compares by identity, and destroyItem only detaches the
     * view, so no page is ever recreated.
     */
    class MyViewPageAdapter extends PagerAdapter {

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
            View views1 = views.get(position);
            container.addView(views1);
            return views1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

    /**
     * Gives the tab with the clicked id the selected text color and the bottom underline drawable,
     * and clears the other tab; any other id changes nothing. Until the first click, the tabs keep
     * the look set in the layout.
     */
    void setTabState(int viewId) {
        if (viewId == R.id.TV_login_type_verify) {
            tvLoginType1.setTextColor(Color.parseColor("#414141"));
            tvLoginType1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.sx_tab_under_line));
            tvLoginType2.setTextColor(Color.parseColor("#919191"));
            tvLoginType2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (viewId == R.id.TV_login_type_psd) {
            tvLoginType2.setTextColor(Color.parseColor("#414141"));
            tvLoginType2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.sx_tab_under_line));
            tvLoginType1.setTextColor(Color.parseColor("#919191"));
            tvLoginType1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}

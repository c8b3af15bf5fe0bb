/*
 * Shows one fragment at a time inside the container view. Code outside these methods must fill fm,
 * fragments and containerId before use. showFragment first hides every fragment in one
 * transaction, then shows or adds the chosen one in a second. Fragments implementing
 * IFragmentShowOrHidden are told of each change. After destroy, fragments is null, so no other
 * method may be called.
 */
package com.bridelia.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bridelia.deal.IFragmentShowOrHidden;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用作加载Fragment的类
 */
public class BrideliaBaseFragmentController {

    protected FragmentManager fm;
    protected ArrayList<Fragment> fragments;
    //容器View ID
    protected int containerId;

    /**
     * 设置要显示的Fragment
     *
     * @param position
     */
    public void showFragment(int position) {
        // Hiding everything first means the previously shown fragment gets onShowOrHidden(false)
        // before the new one gets true.
        hideFragments();
        // A position outside the list throws IndexOutOfBoundsException here, after the other
        // fragments are already hidden.
        Fragment fragment = this.fragments.get(position);
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment instanceof IFragmentShowOrHidden) {
            ((IFragmentShowOrHidden) fragment).onShowOrHidden(true);
        }
        // An already added fragment is only shown again and has onResume called directly.
        // Otherwise it is added into containerId the first time.
        if (fragment.isAdded()) {
            ft.show(fragment).commitAllowingStateLoss();
            fragment.onResume();
        } else {
            ft.add(containerId, fragment).show(fragment).commitAllowingStateLoss();

        }
    }


    /**
     * 隐藏所有的fragment
     */
    public void hideFragments() {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                if (fragment != null) {
                    ft.hide(fragment);
                    if (fragment instanceof IFragmentShowOrHidden) {
                        ((IFragmentShowOrHidden) fragment).onShowOrHidden(false);
                    }
                }
            }
        }
        // commitAllowingStateLoss lets the commit run even after the host has saved its state.
        ft.commitAllowingStateLoss();
    }


    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void destroy() {
        this.fragments.clear();
        this.fragments = null;
        this.fm = null;
    }


}

/*
 * PagerAdapter whose pages are the given views themselves: instantiateItem adds the view to the
 * container and returns it as the key, and destroyItem removes it again.
 */
package com.wellebex.winner.business.hswidget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of page views.
 */
public class HsViewPagerAdapter extends PagerAdapter {

    private List<View> pageList = new ArrayList<View>();

    public void setPageList(List<View> pageList) {
        // null becomes an empty list; the list is stored by reference.
        this.pageList = pageList == null ? new ArrayList<View>() : pageList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Views no longer in the list report POSITION_NONE, so the pager removes them after
        // notifyDataSetChanged.
        int index = pageList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pageList.get(position);
        // A view can have only one parent, so it is detached first; adding it while it is still in
        // another container would throw.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Pager adapter over a fixed list of TabPage views; the page views themselves are the pager items.
 * The constructor calls onCreate on each non-null page. After that the host forwards lifecycle
 * calls by index. The resume and stop fields record the last page resumed or stopped, so the same
 * transition is not repeated and activity results reach only the visible page.
 */
package com.wellebex.winner.business.hswidget.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TabPageAdapter extends PagerAdapter {

    private List<? extends TabPage> pages;

    public List<? extends TabPage> geTabPages() {
        return pages;
    }

    public TabPageAdapter(List<? extends TabPage> mPages) {
        pages = mPages;
        for (TabPage tabPage : mPages) {
            if (tabPage != null)
                tabPage.onCreate();
        }
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Items are the page views themselves, so an identity check is enough.
        return view == object;
    }

    /**
     * Checks only the upper bound of position.
     */
    private boolean checkData(int position) {
        return pages != null && pages.size() > position;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        TabPage tp = null;
        if (checkData(position)) {
            tp = pages.get(position);
            ((ViewGroup) container).addView(tp);
        }
        return tp;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (checkData(position)) {
            TabPage tp = pages.get(position);
            ((ViewPager) container).removeView(tp);
        }
    }

    /**
     * -1 means no page; resume and stop clear each other, so at most one of them holds an index.
     */
    private int stop = -1;
    private int resume = -1;

    /**
     * For example, calling resume(2) twice resumes page 2 only once; after stop(2), resume(2) runs
     * it again.
     */
    public void resume(int index) {
        if (checkData(index) && resume != index) {
            resume = index;
            stop = -1;
            TabPage tp = pages.get(index);
            tp.resume();
        }
    }

    /**
     * Resumes the current page again even though it is already resumed, for when the host itself
     * resumes.
     */
    public void onResume(int index) {
        if (checkData(index) && resume == index) {
            TabPage tp = pages.get(index);
            tp.resume();
        }
    }

    /**
     * Only the page last resumed receives the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, int index) {
        if (checkData(index) && resume == index) {
            TabPage tp = pages.get(index);
            tp.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void stop(int index) {
        if (checkData(index) && stop != index) {
            resume = -1;
            stop = index;
            TabPage tp = pages.get(index);
            tp.onStop();
        }
    }

    /**
     * Calls onDestroy on every page in list order.
     */
    public void destroy() {
        for (int i = 0; i < pages.size(); i++) {
            TabPage tp = pages.get(i);
            tp.onDestroy();
        }
    }

    public void setBundle(int index, Bundle b) {
        if (checkData(index)) {
            TabPage tp = pages.get(index);
            tp.setBundle(b);
        }
    }

}

/*
 * Supplies one center-cropped ImageView per list item to a ViewPager. Subclasses fill each view
 * through loadImage, and a tap reports the page position and its item to the optional listener.
 * Items are appended with add, which notifies the pager. Pages are the views themselves, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.bridelia.deal.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器：每页一个 ImageView，由子类 loadImage 加载图片，点击回调条目
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    public interface OnAutoViewPagerItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    private final Context context;
    private final OnAutoViewPagerItemClickListener<T> listener;
    private final List<T> data = new ArrayList<T>();

    public BaseViewPagerAdapter(Context context, OnAutoViewPagerItemClickListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Called once each time a page is created, after the scale type is set and before the view is
     * added to the container.
     */
    public abstract void loadImage(ImageView imageView, int position, T item);

    /**
     * Appends and never replaces. A null list throws from addAll.
     */
    public void add(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changes made through it are not signalled to the pager.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Position and item are captured when the page is created, so a click reports these values
        // even if the list changes later.
        final T item = data.get(position);
        loadImage(imageView, position, item);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

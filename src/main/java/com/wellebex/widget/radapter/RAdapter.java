/*
 * Adapts a list of rows to RecyclerView and lets the delegate pick a view holder class for each
 * position. Each distinct class gets a view type equal to its index, in order of first appearance.
 * Holder creation looks that class up again, inflates the layout named by its RLayout annotation,
 * applies the skin and builds the holder reflectively. Binding gives each holder its position and
 * item before calling bindData.
 */
package com.wellebex.widget.radapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.skin_module.SkinManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class RAdapter<T> extends RecyclerView.Adapter {

    protected RAdapterDelegate<T> delegate;
    protected List<T> data;
    /**
     * Registry of view holder classes, where an index is the view type; entries are only ever
     * added, so a type number keeps meaning the same class.
     */
    private List<Class<? extends RViewHolder<T>>> viewHolderClasses = new ArrayList<>();

    protected Context context;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position and data are set before bindData so bindData sees this row's values. Any
        // exception in binding, including an out-of-range data.get, is rethrown with the position.
        RViewHolder<T> realHolder = (RViewHolder<T>) holder;
        try {
            realHolder.setPosition(position);
            realHolder.setData(data.get(position));
            realHolder.bindData();
        }catch (Exception e){
            throw new IllegalStateException("Failed to bind view holder at position " + position, e);
        }
    }

    /**
     * 根据RLayout注解加载布局，并通过反射创建ViewHolder
     */
    private RViewHolder<T> buildViewHolder(ViewGroup parent, int viewType) {

        RViewHolder<T> viewHolder = null;

        try {
            int layoutId = 0;
            // Relies on getItemViewType having registered this class first, which holds because
            // RecyclerView asks for a position's type before it creates a holder for it.
            Class<? extends RViewHolder<T>> viewHolderClass = viewHolderClasses.get(viewType);

            if ((Class) viewHolderClass != RViewHolder.class) {
                RLayout rLayout = viewHolderClass.getAnnotation(RLayout.class);
                layoutId = context.getResources().getIdentifier(rLayout.layoutName(), "layout", context.getPackageName());
            }

            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

            SkinManager.getInstance().injectSkin(itemView);

            // getConstructor finds only a public constructor taking exactly a View. A missing one
            // ends in the IllegalStateException below, and so does a missing RLayout annotation,
            // because rLayout is then null.
            Constructor<? extends RViewHolder<T>> constructor = viewHolderClass.getConstructor(View.class);
            viewHolder = constructor.newInstance(itemView);

            viewHolder.setAdapter(this);

        } catch (Exception e) {
            throw new IllegalStateException("Failed to create view holder for view type " + viewType, e);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends RViewHolder<T>> type = delegate.getViewHolderClass(position);
        if (!viewHolderClasses.contains(type)) {
            // Example: if the delegate returns class A for position 0 and class B for position 1,
            // A gets type 0 and B gets type 1, and later A rows reuse type 0.
            viewHolderClasses.add(type);
        }
        return viewHolderClasses.indexOf(type);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}

package com.wellebex.widget.radapter;

/**
 * Chooses the view holder class for each row of an {@link RAdapter}.
 */
public interface RAdapterDelegate<T> {
    Class<? extends RViewHolder<T>> getViewHolderClass(int position);
}

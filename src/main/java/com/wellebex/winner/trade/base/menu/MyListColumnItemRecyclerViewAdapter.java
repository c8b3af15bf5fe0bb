/*
 * Shows the flattened menu items in a RecyclerView, one text row per item. It uses the per-tab
 * counts from the fragment in two ways: to mark each tab's first row, which gets a top margin, and
 * to give only the first tab's rows an icon. Taps go back through the fragment's listener with the
 * item bound to that row.
 */
package com.wellebex.winner.trade.base.menu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;

import java.util.List;

public class MyListColumnItemRecyclerViewAdapter extends RecyclerView.Adapter<MyListColumnItemRecyclerViewAdapter.ViewHolder> {
    private final ListColumnItemFragment.OnListFragmentInteractionListener mListener;
    private List<TradeSysConfig.TradeSysConfigItem> mItemsList = null;
    private int[] mColumnNums;
    /**
     * View types: a tab's first row uses topTabFlag, and every other row uses otherTabFlag.
     */
    private static final int topTabFlag = 1;
    private static final int otherTabFlag = 0;

    public MyListColumnItemRecyclerViewAdapter(List<TradeSysConfig.TradeSysConfigItem> items, int[] nums, ListColumnItemFragment.OnListFragmentInteractionListener listener) {
        mItemsList = items;
        mListener = listener;
        mColumnNums = nums;
    }

    //每个TAB的首项为topTabFlag，其余为otherTabFlag
    @Override
    public int getItemViewType(int position) {
        int tabStart = 0;
        int viewType = otherTabFlag;

        // Walks the running start offsets of the tabs. With counts {3, 2}, the starts are 0 and 3,
        // so positions 0 and 3 are top rows while 1, 2 and 4 are not.
        for (int i = 0; i < mColumnNums.length; i++) {
            if (tabStart == position) {
                viewType = topTabFlag;
                break;
            }

            tabStart += mColumnNums[i];
        }

        return viewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_list_column_item, parent, false);

        //如果是每个Tab的第一行，设置项目上边的边距
        if (viewType == topTabFlag) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The margin is set when the view is created, because RecyclerView reuses a holder
            // only for rows of the same view type, so the margin stays correct.
            params.setMargins(0, Tools.dpToPx(5.0F), 0, 0);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mItemsList.get(position);
        holder.mContentView.setText(mItemsList.get(position).getCaption());
        int iconRes = 0;

        // Only rows of the first tab get the square icon. Others get resource 0, which also clears
        // an icon left from a reused view.
        if (position < mColumnNums[0]) {
            iconRes = R.drawable.icon_trade_square;
        }

        holder.mContentView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        // The click reads holder.mItem when the tap happens, so it follows whichever item the
        // holder was last bound to.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mContentView;
        /**
         * Reassigned on every bind.
         */
        public TradeSysConfig.TradeSysConfigItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mContentView = (TextView) view.findViewById(R.id.tv_content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}

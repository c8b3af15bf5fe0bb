/*
 * Binds a list of TitleListViewItem rows into a RecyclerView of up to four columns, where each
 * column shows one or two text cells. setTitle should run before binding, because it fixes the
 * column count and the per-column styles that decide how many cells each column takes from a row,
 * in order. Without it columnCount stays 0 and every column is hidden. setItems stores the rows,
 * closes every menu bar and marks the first row of each run of equal date flags so a date header
 * shows there. One shared click listener handles row taps, which toggle the row's menu bar or
 * report the tap, and menu-button taps, which go to the OnItemMenuClickListener.
 */
package com.wellebex.winner.trade.biz.query.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.view.TextViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListMenuItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.ItemUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeRecyclerViewAdapter extends RecyclerView.Adapter<TradeRecyclerViewAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to build menu buttons and separators in code.
     */
    Context context;

    /**
     * Rows to show, held by reference. When null, getItemCount returns 0.
     */
    private List<TitleListViewItem> items;

    /**
     * Number of columns drawn; binding handles only the first four. Once it is nonzero, a later
     * setTitle without styles keeps the old value rather than recomputing it.
     */
    private int columnCount = 0;

    /**
     * Maps each position that starts a new date flag to true. It is null when the list is empty or
     * the first row has no date flag.
     */
    private Map<Integer, Boolean> datePositionMap;

    /**
     * Per-column style from the title: 1 shows one cell in that column, 2 shows two.
     */
    private int[] columnStyles;

    private boolean isSupportStyle;

    /**
     * One open or closed flag per row, indexed by adapter position and rebuilt by setItems.
     */
    private boolean[] showMenuBar;

    /**
     * When true, opening one row's menu bar closes the others; nothing in this class changes it.
     */
    private boolean singleMenuBar = true;

    private OnItemMenuClickListener onItemMenuClickListener;

    /**
     * Shared by every row container and every menu button. The view id tells them apart, and the
     * view's tag carries the position.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A row container's tag is its adapter position. A menu button's tag is set in
            // createMenuView.
            int index = (int) v.getTag();
            if (v.getId() == R.id.title_list_items) {
                // A row that has menus toggles its menu bar instead of reporting the tap, so
                // onItem fires only for rows without menus.
                if (items.get(index).getItemMenus() != null) {
                    showMenuBar(index);
                } else if (onItemMenuClickListener != null) {
                    onItemMenuClickListener.onItem(index);
                }
            } else {
                // menu button tag encodes itemIndex * 10 + menuIndex
                int itemIndex = index / 10;
                // Example: tag 32 gives row 3 and menu 2. This only decodes correctly while a row
                // has fewer than 10 menus.
                int menuIndex = index % 10;
                TitleListViewItem item = items.get(itemIndex);
                if (onItemMenuClickListener != null) {
                    onItemMenuClickListener.onItemMenu(TradeRecyclerViewAdapter.this,
                            item.getItemMenus().get(menuIndex), itemIndex, menuIndex);
                }
                ItemUtils.protectView(v, 1, false);
            }
        }
    };

    public TradeRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setTitle(TitleListViewTitle titles) {
        columnStyles = titles.getColumnStyles();
        // Reset first so styles from an earlier title do not linger when the new title has none.
        isSupportStyle = false;
        if (columnStyles != null && columnStyles.length > 0) {
            isSupportStyle = true;
            columnCount = columnStyles.length;
        } else if (columnCount == 0) {
            // Two titles share a column, so the title count is halved and rounded up. For example,
            // 7 titles give 3 + 1 = 4 columns.
            columnCount = titles.getTitleLength() / 2 + titles.getTitleLength() % 2;
            if (columnCount == 0) {
                // With no titles at all, four columns are used.
                columnCount = 4;
            }
        }
    }

    public void setItems(List<TitleListViewItem> items) {
        this.items = items;
        // All menu bars start closed, and the array length matches the new list, which binding and
        // showMenuBar index by position.
        showMenuBar = new boolean[items == null ? 0 : items.size()];
        datePositionMap = null;
        // Date headers are used only when the first row has a non-empty date flag.
        if (items != null && items.size() > 0 &&
                !TextUtils.isEmpty(items.get(0).getDateFlag())) {
            datePositionMap = new HashMap<>();
            // Starting from an empty flag means row 0 is always marked as a new date.
            String dateFlag = "";
            for (int i = 0; i < items.size(); i++) {
                // Only a change from the previous row is marked. Rows dated A, A, B, A mark
                // positions 0, 2 and 3.
                if (!dateFlag.equals(items.get(i).getDateFlag())) {
                    dateFlag = items.get(i).getDateFlag();
                    datePositionMap.put(i, true);
                }
            }
        }
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
        this.onItemMenuClickListener = onItemMenuClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.title_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Columns past columnCount are hidden, and style 1 hides a column's second cell. A
        // recycled row shows again what an earlier title hid.
        if(columnCount > 0) {
            holder.titleListColumn1.setVisibility(View.VISIBLE);
            holder.titleListItem2.setVisibility(isSupportStyle && columnStyles[0] == 1 ? View.GONE : View.VISIBLE);
        }else {
            holder.titleListColumn1.setVisibility(View.GONE);
        }

        if(columnCount > 1) {
            holder.titleListColumn2.setVisibility(View.VISIBLE);
            holder.titleListItem4.setVisibility(isSupportStyle && columnStyles[1] == 1 ? View.GONE : View.VISIBLE);
        }else {
            holder.titleListColumn2.setVisibility(View.GONE);
        }

        if(columnCount > 2) {
            holder.titleListColumn3.setVisibility(View.VISIBLE);
            holder.titleListItem6.setVisibility(isSupportStyle && columnStyles[2] == 1 ? View.GONE : View.VISIBLE);
        }else {
            holder.titleListColumn3.setVisibility(View.GONE);
        }

        if(columnCount > 3) {
            holder.titleListColumn4.setVisibility(View.VISIBLE);
            holder.titleListItem8.setVisibility(isSupportStyle && columnStyles[3] == 1 ? View.GONE : View.VISIBLE);
        }else {
            holder.titleListColumn4.setVisibility(View.GONE);
        }

        TitleListViewItem item = items.get(position);

        // The map holds entries only for marked positions, so get returns null elsewhere; the null
        // check comes before unboxing.
        if (datePositionMap != null && datePositionMap.get(position) != null
                && datePositionMap.get(position)) {
            holder.titleListItemsDate.setText(item.getDateFlag());
            holder.titleListItemsDate.setVisibility(View.VISIBLE);
        } else {
            holder.titleListItemsDate.setVisibility(View.GONE);
        }

        // Cleared explicitly so a recycled view does not keep an earlier row's icon.
        if (item.getLeftDrawable() == null) {
            holder.titleListItem1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            holder.titleListItem1.setCompoundDrawablesWithIntrinsicBounds(item.getLeftDrawable(), null, null, null);
        }

        // index walks the row's cells in order. Each column takes one cell, plus a second when
        // there are no styles or its style is 2. Styles {1,2,2,1} read cell 0, then cells 1 and 2,
        // then 3 and 4, then 5.
        int index = 0;
        if (columnCount > 0) {
           setTextView(holder.titleListItem1, item.getItem(index++));
            if (!isSupportStyle || columnStyles[0] == 2) {
                setTextView(holder.titleListItem2, item.getItem(index++));
            }
        }

        if (columnCount > 1) {
            setTextView(holder.titleListItem3, item.getItem(index++));
            if (!isSupportStyle || columnStyles[1] == 2) {
                setTextView(holder.titleListItem4, item.getItem(index++));
            }
        }

        if (columnCount > 2) {
            setTextView(holder.titleListItem5, item.getItem(index++));
            if (!isSupportStyle || columnStyles[2] == 2) {
                setTextView(holder.titleListItem6, item.getItem(index++));
            }
        }

        if (columnCount > 3) {
            // shrink long text in the seventh cell so it fits
            if (index == 6 && !isTextViewEmpty(item.getItem7()) &&
                    item.getItem7().getText() != null &&
                    item.getItem7().getText().length() > 0) {
                int length = item.getItem7().getText().length();
                if (length >= 10) {
                    int size = (int) Math.round(14.0 / (length / 10.0));
                    item.getItem7().setTextSize(size);
                }
            }
            setTextView(holder.titleListItem7, item.getItem(index++));
            if (!isSupportStyle || columnStyles[3] == 2) {
                // Last cell, so index is not advanced.
                setTextView(holder.titleListItem8, item.getItem(index));
            }
        }

        // The divider shows when any one of the three stamps is set.
        if ((item.getStamp() == null)
                && (item.getStamp1() == null)
                && (item.getStamp2() == null)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The listener reads this position back to find the row.
        holder.titleListItems.setTag(position);
        holder.titleListItems.setOnClickListener(listener);

        // Menu views are rebuilt on every bind, because a recycled holder may still carry another
        // row's buttons.
        holder.menu.removeAllViews();
        holder.menu.setBackgroundResource(Tools.isSXZQ() ? R.color._919191 : android.R.color.transparent);
        List<TitleListMenuItem> menus = item.getItemMenus();
        if (menus != null) {
            LinearLayout.LayoutParams lp;
            // One params object is shared by all separators: 0.5dp wide, full height, with 10dp
            // margins top and bottom.
            lp = new LinearLayout.LayoutParams(
                    Tools.dpToPx(0.5f),LinearLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = Tools.dpToPx(10f);
            lp.bottomMargin = Tools.dpToPx(10f);
            for(int i = 0; i < menus.size(); i++) {
                // Separators go only between buttons, so n menus give n - 1 separators.
                if (i > 0) {
                    View view = new View(context);
                    view.setLayoutParams(lp);
                    view.setBackgroundColor(context.getResources().
                            getColor(R.color._f0f0f0));
                    holder.menu.addView(view);
                }
                View v = createMenuView(position, menus.get(i), i);
                holder.menu.addView(v);
            }

        }
        // showMenuBar must have been sized by setItems for the current list. Changing the list
        // without calling setItems again can index past its end.
        holder.menuView.setVisibility(showMenuBar[position] ? View.VISIBLE : View.GONE);
    }

    private boolean isTextViewEmpty(TextViewItem textViewItem) {
        return textViewItem == null;
    }

    /**
     * A null cell hides the view. A value of -1 means unset: the color then falls back to
     * ColorUtils.TRADEFONTCOLOR, while the size and background keep whatever the view last had,
     * which may come from a recycled row.
     */
    private void setTextView(TextView textView, TextViewItem textViewItem) {
        if (textView != null)  {
            if (textViewItem == null) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(textViewItem.getText());
                if (textViewItem.getTextColor() != -1) {
                    textView.setTextColor(textViewItem.getTextColor());
                } else {
                    textView.setTextColor(ColorUtils.TRADEFONTCOLOR);
                }
                if (textViewItem.getTextSize() != -1) {
                    textView.setTextSize(textViewItem.getTextSize());
                }
                if (textViewItem.getBgResource() != -1) {
                    textView.setBackgroundResource(textViewItem.getBgResource());
                }
            }
        }
    }

    private View createMenuView(int position, TitleListMenuItem item, int menuIndex) {
        LinearLayout layout = new LinearLayout(context);
        // Width 0 with weight 1 makes every wrapper take an equal share of the menu bar.
        layout.setLayoutParams(new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        layout.setGravity(Gravity.CENTER);

        Button button = new Button(context);
        button.setText(item.getText());
        button.setTextColor(item.getTextColor());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setCompoundDrawablesWithIntrinsicBounds(null,
                item.getDrawable(), null, null);
        button.setOnClickListener(listener);
        // The listener decodes this value back into row and menu index.
        button.setTag(position * 10 + menuIndex);
        button.setBackgroundColor(context.getResources().
                getColor(android.R.color.transparent));
        button.setPadding(0, 0, 0, 0);
        // The button gets the wrapper's own params, so it also takes full height and weight 1.
        layout.addView(button, layout.getLayoutParams());
        return layout;
    }

    private void showMenuBar(int position) {
        if (singleMenuBar) {
            for (int i = 0; i < showMenuBar.length; i++) {
                // The tapped row flips and every other row closes, so tapping an open row leaves
                // all of them closed.
                showMenuBar[i] = i == position && !showMenuBar[i];
            }
        } else {
            showMenuBar[position] = !showMenuBar[position];
        }
        // A full refresh is used because more than one row may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Caches the view lookups of one inflated row. Binding treats column k as holding cells 2k-1
     * and 2k.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleListItemsDate;
        private LinearLayout titleListItems;
        private TextView titleListItem1;
        private TextView titleListItem2;
        private TextView titleListItem3;
        private TextView titleListItem4;
        private TextView titleListItem5;
        private TextView titleListItem6;
        private TextView titleListItem7;
        private TextView titleListItem8;
        private LinearLayout menu;
        private LinearLayout menuView;
        private View divider;
        private LinearLayout titleListColumn1;
        private LinearLayout titleListColumn2;
        private LinearLayout titleListColumn3;
        private LinearLayout titleListColumn4;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleListItemsDate = itemView.findViewById(R.id.title_list_items_date);
            titleListItems = itemView.findViewById(R.id.title_list_items);
            titleListColumn1 = itemView.findViewById(R.id.title_list_item_column_1);
            titleListColumn2 = itemView.findViewById(R.id.title_list_item_column_2);
            titleListColumn3 = itemView.findViewById(R.id.title_list_item_column_3);
            titleListColumn4 = itemView.findViewById(R.id.title_list_item_column_4);

            titleListItem1 = itemView.findViewById(R.id.title_list_item_1);
            titleListItem2 = itemView.findViewById(R.id.title_list_item_2);
            titleListItem3 = itemView.findViewById(R.id.title_list_item_3);
            titleListItem4 = itemView.findViewById(R.id.title_list_item_4);
            titleListItem5 = itemView.findViewById(R.id.title_list_item_5);
            titleListItem6 = itemView.findViewById(R.id.title_list_item_6);
            titleListItem7 = itemView.findViewById(R.id.title_list_item_7);
            titleListItem8 = itemView.findViewById(R.id.title_list_item_8);
            // Container that receives the generated buttons and separators.
            menu = itemView.findViewById(R.id.title_list_menu_content);
            // The whole menu bar, shown or hidden per row.
            menuView = itemView.findViewById(R.id.title_list_menu);
            divider = itemView.findViewById(R.id.divider);
        }
    }

}

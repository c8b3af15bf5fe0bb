/*
 * Feeds an ExpandableListView with trade settings: each group is a config item, and its children
 * come from that item's getItems list. A child row shows a caption, a hint and a right-hand text
 * that is either fixed or filled in later by asynchronous helpers. The icon on each row depends on
 * edit mode and on whether the item already appears in filterDatas. In edit mode, tapping the icon
 * passes the row's item to the listener's onAddclick. The setters only store values, so callers
 * must refresh the list themselves after changing them.
 */
package com.wellebex.winner.trade.biz.setting.model;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.FundYieldHelp;
import com.wellebex.winner.trade.utils.HtzqFundYieldHelp;
import com.wellebex.winner.trade.utils.NationalDebtDataHelper;

import java.util.List;

public class TradeSettingExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * Groups, each holding its own child list; null is treated as an empty list.
     */
    private List<TradeSysConfig.TradeSysConfigItem> datas;
    /**
     * Entries already chosen; in edit mode a child that matches one of these gets the
     * non-clickable icon.
     */
    private List<TradeSettingData> filterDatas;
    private boolean isEdit;
    private TradeSettingListListener listener;

    public void setListener(TradeSettingListListener listener) {
        this.listener = listener;
    }



    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setDatas(List<TradeSysConfig.TradeSysConfigItem> datas) {
        this.datas = datas;
    }

    public void setFilterDatas(List<TradeSettingData> filterDatas) {
        this.filterDatas = filterDatas;
    }

    @Override
    public int getGroupCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A position past the end yields zero rather than throwing.
        return datas != null && groupPosition < datas.size() ? datas.get(groupPosition).getItems().size() : 0;
    }

    @Override
    public TradeSysConfig.TradeSysConfigItem getGroup(int groupPosition) {
        return datas != null && groupPosition < datas.size() ? datas.get(groupPosition) : null;
    }

    @Override
    public TradeSysConfig.TradeSysConfigItem getChild(int groupPosition, int childPosition) {
        return datas != null && groupPosition < datas.size() && childPosition < datas.get(groupPosition).getItems().size() ? datas.get(groupPosition).getItems().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Combines both positions into one id; for example, group 3, child 4 gives 304.
        return groupPosition * 100 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the root's layout params are not taken from the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trade_more_setting_group_item_layout, null);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.name_tv);
        nameText.setText(getGroup(groupPosition).getCaption());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trade_more_setting_child_item_layout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
            holder.explainText = (TextView) convertView.findViewById(R.id.explain_tv);
            holder.extendText = (TextView) convertView.findViewById(R.id.tv_extend);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            // The listener is set once per new row and reads the item from the icon's tag, which
            // every bind refreshes, so a recycled row reports its current item. Outside edit mode,
            // taps do nothing.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && isEdit) {
                        listener.onAddclick((TradeSysConfig.TradeSysConfigItem) v.getTag());
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final TradeSysConfig.TradeSysConfigItem item = getChild(groupPosition, childPosition);
        // The late callbacks below and FundYieldHelp.loadDataView write into extendText only
        // while it still carries this item, as a recycled row carries another.
        holder.extendText.setTag(item);
        holder.nameText.setText(item.getCaption());
        // The hint is cleared when empty, so a recycled row does not keep the previous row's hint.
        if (!TextUtils.isEmpty(item.getHint())) {
            holder.explainText.setText(item.getHint());
        } else {
            holder.explainText.setText("");
        }

        // An effectively final copy is needed so the anonymous callback can reach the holder.
        final ChildViewHolder holderForCallback = holder;
        // For this item name when Tools.isHTZQ() holds, the right text comes from
        // HtzqFundYieldHelp. The result is applied through runOnUiThread so views are changed on
        // the main thread, which requires the parent's context to be an Activity.
        if (item.getName().equals("1-21-17") && Tools.isHTZQ()) {//基金服务
            HtzqFundYieldHelp.getInstance().loadData(new HtzqFundYieldHelp.DataViewCallback() {
                @Override
                public void onDataBack(final String text) {
                    ((Activity) parent.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (holderForCallback.extendText.getTag() != item) {
                                return;
                            }
                            if (!Tools.isEmpty(text)) {
                                holderForCallback.extendText.setVisibility(View.VISIBLE);
                                holderForCallback.extendText.setText(text);
                            } else {
                                holderForCallback.extendText.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
            // FundYieldHelp also writes into the same text view, after the HtzqFundYieldHelp
            // request has been started.
            FundYieldHelp.getInstance().loadDataView((Activity) parent.getContext(), holder.extendText);
        } else if (item.getName().equals("1-21-65") && Tools.isHTZQ()) {//国债逆回购
            final ChildViewHolder holderForDebt = holder;
            ((Activity) parent.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NationalDebtDataHelper.getInstance().getTopDebtInfo(new NationalDebtDataHelper.NationalDebtListener() {
                        @Override
                        public void debtPriceChange(String propertyValue) {
                            if (holderForDebt.extendText.getTag() != item) {
                                return;
                            }
                            // An empty value hides the text instead of showing a blank.
                            if (!Tools.isEmpty(propertyValue)) {
                                holderForDebt.extendText.setVisibility(View.VISIBLE);
                                holderForDebt.extendText.setText(propertyValue);
                            } else {
                                holderForDebt.extendText.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        } else {
            // Other items show their static right hint in blue, or hide the text when they have
            // none.
            if (!Tools.isEmpty(item.getRightHint())) {
                holder.extendText.setVisibility(View.VISIBLE);
                holder.extendText.setText(item.getRightHint());
                holder.extendText.setTextColor(parent.getContext().getResources().getColor(R.color.blue));
            } else {
                holder.extendText.setVisibility(View.GONE);
            }
        }

        // There are three icon states. Outside edit mode, the row shows a non-clickable disclosure
        // arrow. In edit mode, it shows a non-clickable icon when the item is already in
        // filterDatas, and a clickable add icon otherwise.
        if (!isEdit) {
            holder.imageView.setClickable(false);
            holder.imageView.setImageResource(R.drawable.icon_trade_disclosure_indicator);
        } else {
            if (filterDatas != null && filterDataContains(item)) {
                holder.imageView.setClickable(false);
                holder.imageView.setImageResource(R.drawable.icon_trade_path);
            } else {
                holder.imageView.setClickable(true);
                holder.imageView.setImageResource(R.drawable.icon_trade_combined_shape);
            }
        }
        // Set on every bind so the click listener above sees this row's item.
        holder.imageView.setTag(item);
        return convertView;
    }

    /**
     * Matches by string: an entry counts when its toString equals the item's name, a pipe and its
     * caption. For example, name "A" with caption "B" matches an entry whose toString is "A|B".
     * Returns false when filterDatas is null or empty.
     */
    private boolean filterDataContains(TradeSysConfig.TradeSysConfigItem item) {
        boolean valid = false;
        if (filterDatas != null) {
            for (TradeSettingData data : filterDatas) {
                if (data.toString().equals(item.getName() + "|" + item.getCaption())) {
                    valid = true;
                    break;
                }
            }
        }
        return valid;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached views of one child row, stored in the row's tag so findViewById runs only when the
     * row is inflated.
     */
    final class ChildViewHolder {
        TextView nameText;
        TextView explainText;
        TextView extendText;
        ImageView imageView;
    }
}

/*
 * Binds a list of MiddleListMenuItem to two-column rows, reusing row views through a holder kept
 * in each view's tag. Each row shows the item's left and right text. When an item carries a colour
 * or size, it applies to both columns; otherwise the colour and size the layout had when the row
 * was first inflated are restored, so a recycled row does not keep the previous item's styling.
 */
package com.wellebex.widget.dialog.listdialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.widget.R;

import java.util.List;

public class MiddleListAdapter extends BaseAdapter {

    List<MiddleListMenuItem> btnMenu;
    Context context;

    public MiddleListAdapter(Context context, List<MiddleListMenuItem> btnMenu) {
        this.context = context;
        this.btnMenu = btnMenu;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so the list never asks for getItem or getView.
        return btnMenu == null ? 0 : btnMenu.size();
    }

    @Override
    public MiddleListMenuItem getItem(int position) {
        return btnMenu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MiddleListHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the row is returned to the list, which attaches it.
            convertView = View.inflate(context, R.layout.hs_trade_common_middle_list_dialog_item, null);
            holder = new MiddleListHolder();
            holder.tvLeft = convertView.findViewById(R.id.mTv_left);
            holder.tvRight = convertView.findViewById(R.id.mTv_right);
            // Captures the layout's own colours and sizes before any item styling is applied, to
            // restore them on reuse.
            holder.leftColors = holder.tvLeft.getTextColors();
            holder.rightColors = holder.tvRight.getTextColors();
            holder.leftSize = holder.tvLeft.getTextSize();
            holder.rightSize = holder.tvRight.getTextSize();
            convertView.setTag(holder);
        } else {
            holder = (MiddleListHolder) convertView.getTag();
        }
        MiddleListMenuItem item = btnMenu.get(position);
        holder.tvLeft.setText(item.getLeftContent());
        // -1 means "no colour", so an item colour of exactly -1, which as an ARGB int is opaque
        // white, also falls back to the layout colour.
        if(item.getColor()!=-1){
            holder.tvLeft.setTextColor(item.getColor());
        } else {
            holder.tvLeft.setTextColor(holder.leftColors);
        }
        // Item sizes are in sp, e.g. 14 gives setTextSize(SP, 14); the fallback uses PX because
        // getTextSize returned pixels, so the saved size is not scaled a second time.
        if(item.getTextsize()!=0){
            holder.tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextsize());
        } else {
            holder.tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.leftSize);
        }

        holder.tvRight.setText(item.getRightContent());
        if(item.getColor()!=-1){
            holder.tvRight.setTextColor(item.getColor());
        } else {
            holder.tvRight.setTextColor(holder.rightColors);
        }
        if(item.getTextsize()!=0){
            holder.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextsize());
        } else {
            holder.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.rightSize);
        }
        return convertView;
    }

    /**
     * One holder per inflated row, keeping its two TextViews and their original colours and pixel
     * sizes.
     */
    private class MiddleListHolder {
        public TextView tvLeft,tvRight;
        public ColorStateList leftColors,rightColors;
        public float leftSize,rightSize;
    }
}

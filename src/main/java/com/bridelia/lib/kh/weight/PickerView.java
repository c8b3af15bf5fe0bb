/*
 * Shows a vertical list of text rows inside a ScrollView, with offset blank rows above and below
 * the items. Tapping a real row selects it, and the selection is shown by colour and background
 * only.
 */
package com.bridelia.lib.kh.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：显示条目，点击条目即选中；offset 为上下留白的条目数
 */
public class PickerView extends ScrollView {
    private final LinearLayout container;
    private final List<String> items = new ArrayList<String>();
    private int offset = 1;
    private int selectedIndex = 0;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    /**
     * Takes effect only at the next setItems, because the row positions are computed from it there
     * and in setSeletion.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        for (int i = 0; i < offset; i++) {
            container.addView(createItem("", -1));
        }
        for (int i = 0; i < items.size(); i++) {
            container.addView(createItem(items.get(i), i));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItem("", -1));
        }
        // Keeps the old selection, clamped to the new list: index 4 with a 3-item list becomes 2,
        // and an empty list gives 0.
        setSeletion(Math.min(selectedIndex, Math.max(items.size() - 1, 0)));
    }

    private TextView createItem(String text, final int index) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        // Blank padding rows get index -1 and no click listener, so they cannot be selected.
        if (index >= 0) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSeletion(index);
                }
            });
        }
        return tv;
    }

    /**
     * 选中第 position 个条目（超出范围时不变）
     */
    public void setSeletion(int position) {
        // With an empty list any non-negative position passes and is stored, so getSeletedIndex
        // may be non-zero while getSeletedItem returns null.
        if (position < 0 || (!items.isEmpty() && position >= items.size())) {
            return;
        }
        selectedIndex = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            // Child i belongs to item i - offset. With offset 1 and items A, B, C, the children
            // are blank, A, B, C, blank, so selecting 1 highlights child 2. Every child is a
            // TextView from createItem, so the cast holds.
            container.getChildAt(i).setSelected(i == position + offset);
            // the chosen row in its own colour, on a shaded band
            ((TextView) container.getChildAt(i)).setTextColor(i == position + offset ? 0xFFE8541E : 0xFF999999);
            container.getChildAt(i).setBackgroundColor(i == position + offset ? 0xFFF2F2F2 : 0x00000000);
        }
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }
}

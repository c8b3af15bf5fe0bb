/*
 * A full-width bottom popup that lists the given option strings in a plain ListView. A tap goes
 * straight to the supplied listener with the option's position in the array.
 */
package com.bridelia.lib.kh.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 底部选项弹窗（如 拍照 / 相册）
 */
public class SelectorPopupWindow extends PopupWindow {

    public SelectorPopupWindow(Activity activity, boolean outsideTouchable, String[] options,
                               AdapterView.OnItemClickListener listener) {
        super(activity);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, options));
        // The window stays open after a click unless the listener dismisses it.
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(outsideTouchable);
        // A non-null background lets outside touches and the back key reach the popup on older
        // platform versions, so outsideTouchable works there.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View anchor) {
        // Showing against the anchor's root view places the popup at the bottom of that window
        // wherever the anchor sits.
        showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}

package com.wellebex.widget.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.ListView;

/**
 * View helpers of the widget module.
 */
public class WidgetTools {

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Plain list for list dialogs: thin grey dividers, no selector. */
    public static ListView getMiddleBaseList(Context context) {
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(0xFFE5E5E5));
        listView.setDividerHeight(1);
        listView.setSelector(new ColorDrawable(0));
        listView.setVerticalScrollBarEnabled(false);
        return listView;
    }
}

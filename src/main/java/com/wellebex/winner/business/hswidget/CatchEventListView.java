/*
 * Lets a caller watch every touch event that reaches this list before the normal ListView dispatch
 * runs. The listener only observes: the super call always follows, so it cannot consume or change
 * the event.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CatchEventListView extends ListView {
    private CatchEventListener eventListener;

    public CatchEventListView(Context context) {
        super(context);
    }

    public CatchEventListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatchEventListView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener is null until setOnCatchEventListener is called, and while it is null the
        // list behaves as a plain ListView.
        if (eventListener != null) {
            eventListener.onCatchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnCatchEventListener(CatchEventListener listener) {
        eventListener = listener;
    }

    public interface CatchEventListener {
        void onCatchEvent(MotionEvent ev);
    }
}

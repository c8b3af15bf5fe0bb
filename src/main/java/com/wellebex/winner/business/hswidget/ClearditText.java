/*
 * An EditText that keeps its own list of the TextWatchers added through it, so
 * clearTextChangedListeners can detach all of them in one call. Every add and remove updates both
 * that list and the widget's own registration, which keeps the two in step.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

public class ClearditText extends EditText {
    /**
     * Created on the first add and set back to null by clearTextChangedListeners; a watcher added
     * twice is stored twice.
     */
    private ArrayList<TextWatcher> watchers = null;

    public ClearditText(Context context) {
        super(context);
    }

    public ClearditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ClearditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watchers == null) {
            watchers = new ArrayList<TextWatcher>();
        }
        watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (watchers != null) {
            // indexOf followed by remove by index drops only the first matching entry, so a
            // watcher added twice needs two removes.
            int i = watchers.indexOf(watcher);
            if (i >= 0) {
                watchers.remove(i);
            }
        }
        super.removeTextChangedListener(watcher);
    }

    public void clearTextChangedListeners() {
        if (watchers != null) {
            for (TextWatcher watcher : watchers) {
                // Calls super directly so the overridden remove does not edit the list while it is
                // being iterated, which would throw ConcurrentModificationException.
                super.removeTextChangedListener(watcher);
            }
            watchers.clear();
            watchers = null;
        }
    }
}

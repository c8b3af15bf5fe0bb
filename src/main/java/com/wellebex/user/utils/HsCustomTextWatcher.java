/*
 * Writes a single info log line, made of the context's simple class name and the event id, on the
 * first text change that inserts characters. After that the reported flag stays true for the
 * watcher's lifetime, so later edits log nothing.
 */
package com.wellebex.user.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.common.utils.LogUtils;

/**
 * Records the input event of a field (its event id) once, the first time the user types into it.
 */
public class HsCustomTextWatcher implements TextWatcher {

    private final Context context;
    private final String eventId;
    private boolean reported;

    public HsCustomTextWatcher(Context context, String eventId) {
        this.context = context;
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isReported() {
        return reported;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters inserted. A pure deletion has count 0 and does not
        // trigger the log.
        if (!reported && count > 0) {
            reported = true;
            LogUtils.i("HsCustomTextWatcher", context.getClass().getSimpleName() + " event " + eventId);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

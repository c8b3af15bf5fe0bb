package com.wellebex.winner.business.hswidget.keyboard;

import android.view.View;

/**
 * Closes the keyboard after DelayedClickListener's delay. A view tagged "back" takes the full
 * dismiss path; any other view closes only the search keyboard when curKeyboardType is 1 or 2.
 * Afterwards refreshMyStock runs if a handler listener is registered.
 */
final class DismissRunnable implements Runnable {
    
    final DelayedClickListener listener;
    final View view;
    
    DismissRunnable(DelayedClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }
    @Override
    public final void run() {
        
        Object tag = view.getTag();
        String later = "";
        final String back = "back";
        // A missing or non-String tag is read as an empty string, so it never matches "back".
        if (tag != null && tag instanceof String) {
            later = (String) tag;
        }
        boolean shouldDismiss = later.equals(back);
        if (!shouldDismiss
                && (listener.keyboard.curKeyboardType == 1 
                     || listener.keyboard.curKeyboardType == 2)) {
            listener.keyboard.dismissSearchKeyboard();
        } else {
            listener.keyboard.dismiss();
        }
        if (listener.keyboard.mSoftKeyBoardHandlerListener != null) {
            listener.keyboard.mSoftKeyBoardHandlerListener.refreshMyStock();
        }
    }
}

package com.wellebex.widget.pickerview;

import android.view.View;

/**
 * Called with the picker's custom layout after it is inflated, to wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}

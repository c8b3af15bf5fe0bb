/*
 * Shows or hides the widget's layer and transaction-type views after text changes: a view with
 * non-empty text is made VISIBLE, and an empty one is made GONE. One instance is attached to both
 * views, so a change in either re-checks both.
 */
package com.wellebex.sharetransfer.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 类型和层级文本变化时更新其可见性
 */

final class CodeNameTextWatcher implements TextWatcher {

    final TransferCodeAndNameEditWidget widget;

    CodeNameTextWatcher(final TransferCodeAndNameEditWidget transferCodeAndNameEditWidget) {
        widget = transferCodeAndNameEditWidget;
    }

    /**
     * The edited text s is ignored and each view's current text is read instead, so the order of
     * the two checks does not matter.
     */
    public final void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(widget.layerView.getText().toString())) {
            widget.layerView.setVisibility(View.VISIBLE);
        } else {
            widget.layerView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(widget.transTypeView.getText().toString())) {
            widget.transTypeView.setVisibility(View.VISIBLE);
        } else {
            widget.transTypeView.setVisibility(View.GONE);
        }

    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}

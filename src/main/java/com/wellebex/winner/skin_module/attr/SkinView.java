/*
 * Holds one view with its attribute bindings, and applySkin applies each binding to that view in
 * list order; when the view is null it does nothing.
 */
package com.wellebex.winner.skin_module.attr;

import android.view.View;

import java.util.List;

public final class SkinView {
    private View view;
    private List<SkinAttrBinding> bindings;

    public SkinView(View view, List<SkinAttrBinding> bindings) {
        this.view = view;
        this.bindings = bindings;
    }

    public final void applySkin() {
        if (this.view != null) {
            for (SkinAttrBinding b : this.bindings) {
                b.apply(this.view);
            }
        }
    }
}

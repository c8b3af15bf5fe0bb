/*
 * Pairs one attribute name with a SkinAttrType; apply has that type apply the named attribute to
 * the view it is given.
 */
package com.wellebex.winner.skin_module.attr;

import android.view.View;

public final class SkinAttrBinding {
    private String attrName;
    private SkinAttrType attrType;

    public SkinAttrBinding(String attrName, SkinAttrType attrType) {
        this.attrName = attrName;
        this.attrType = attrType;
    }

    public final void apply(View view) {
        this.attrType.apply(view, this.attrName);
    }
}

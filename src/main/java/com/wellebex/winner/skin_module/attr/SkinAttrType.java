package com.wellebex.winner.skin_module.attr;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.skin_module.SkinManager;

/**
 * The view attributes a "skin:name:type" tag can bind. Each type looks the named resource up for
 * the current skin suffix and sets it on the view; a name with no resource leaves the view as is.
 */
public enum SkinAttrType {
    BACKGROUND("background") {
        @Override
        public void apply(View view, String resName) {
            SkinManager skinManager = SkinManager.getInstance();
            Resources res = view.getResources();
            int id = skinManager.getResourceId(view.getContext(), resName, "drawable");
            if (id != 0) {
                Drawable drawable = res.getDrawable(id);
                view.setBackgroundDrawable(drawable);
                return;
            }
            id = skinManager.getResourceId(view.getContext(), resName, "color");
            if (id != 0) {
                view.setBackgroundColor(res.getColor(id));
            }
        }
    },
    TEXT_COLOR("textColor") {
        @Override
        public void apply(View view, String resName) {
            if (!(view instanceof TextView)) {
                return;
            }
            int id = SkinManager.getInstance().getResourceId(view.getContext(), resName, "color");
            if (id != 0) {
                ColorStateList colors = view.getResources().getColorStateList(id);
                ((TextView) view).setTextColor(colors);
            }
        }
    };

    private final String attrType;

    SkinAttrType(String attrType) {
        this.attrType = attrType;
    }

    public String getAttrType() {
        return attrType;
    }

    public abstract void apply(View view, String resName);
}

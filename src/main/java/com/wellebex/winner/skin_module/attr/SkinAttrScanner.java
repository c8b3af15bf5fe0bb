/*
 * Walks a view tree depth-first and appends a SkinView to the caller's list, in traversal order,
 * for each view whose tag string declares skin attributes. The tag is read from the dedicated skin
 * tag slot first and from the plain view tag otherwise. It is split on '|' into items, and each
 * item of the form skin:name:type whose type is known becomes a SkinAttrBinding. When a view
 * qualifies through its plain tag, that tag is moved into the skin slot and the plain tag is
 * cleared.
 */
package com.wellebex.winner.skin_module.attr;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.winner.skin_module.R;

import java.util.ArrayList;
import java.util.List;

public final class SkinAttrScanner {
    public static void collectSkinViews(View view, List<SkinView> skinViews) {
        SkinView skinView;
        SkinView skinView1 = null;
        // The skin slot wins over the plain tag; the plain tag is read only when the slot is
        // empty, as it is on a view's first scan.
        Object viewTag = view.getTag(R.id.skin_tag_id);
        Object object = viewTag;

        if (viewTag == null) {
            object = view.getTag();
        }

        if (object != null && object instanceof String) {
            String[] split;
            String s = (String) object;
            ArrayList<SkinAttrBinding> attrBindings = new ArrayList<>();
            if (!TextUtils.isEmpty(s)) {
                // The character class matches a literal '|', since a bare '|' in a regex is an
                // empty alternation; for example "skin:a:t|other" yields the items "skin:a:t" and
                // "other", and only the first starts with "skin:".
                for (String skinItem : s.split("[|]")) {
                    if (skinItem.startsWith("skin:")) {
                        split = skinItem.split(":");
                        // Exactly three parts are required, so an item that lacks a type or has an
                        // extra ':' in its name or type is skipped silently.
                        if (split.length == 3) {
                            String attrName = split[1];
                            SkinAttrType type = parseAttrType(split[2]);
                            if (type != null) {
                                attrBindings.add(new SkinAttrBinding(attrName, type));
                            }
                        }
                    }
                }
            }

            if (!attrBindings.isEmpty()) {
                // The move happens only once: on later scans the slot is already filled, so the
                // plain tag, which may hold something else by then, is left alone.
                if (view.getTag(R.id.skin_tag_id) == null) {
                    Object originTag = view.getTag();
                    view.setTag(R.id.skin_tag_id, originTag);
                    view.setTag(null);
                }
                skinView = new SkinView(view, attrBindings);
            } else {
                skinView = skinView1;
            }
        } else {
            skinView = skinView1;
        }

        if (skinView != null) {
            skinViews.add(skinView);
        }

        // Children are scanned whether or not the parent qualified, so skinned views nested under
        // untagged groups are still found.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                collectSkinViews(viewGroup.getChildAt(i), skinViews);
            }
        }
    }

    /**
     * Returns the first SkinAttrType whose getAttrType string equals the value exactly
     * (case-sensitive), or null when none matches, which makes the caller drop that item.
     */
    private static SkinAttrType parseAttrType(String attrTypeValue) {
        for (SkinAttrType attrType : SkinAttrType.values()) {
            if (attrTypeValue.equals(attrType.getAttrType())) {
                return attrType;
            }
        }
        return null;
    }
}

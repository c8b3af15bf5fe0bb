/*
 * Describes one header button for WinnerHeaderView. The type identifies the button and becomes its
 * tag. The button shows either a text name or a drawable, plus an optional skin tag.
 * WinnerHeaderView prefers the name, then the drawable, then an icon it picks by type.
 */
package com.wellebex.winner.business.hswidget.header;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

/**
 * 头部标题按钮的类型，以及显示的文字或图片
 */
public class HeaderTypeName implements Serializable {
    private static final long serialVersionUID = 9073420817651789460L;

    private String            type;  //按钮类型
    private String            name;
    /** 按钮资源*/
    private int drawable = 0;
    /**skinTag 为空则不进行换肤操作*/
    private String            skinTag;

    /**
     * 构造方式1
     * @param type 按钮标记
     * @param name 按钮显示的文字
     */
    public HeaderTypeName(String type, String name) {
        super();
        this.type = type;
        this.name = name;
    }

    /**
     * 构造方式2
     * @param type 按钮标记
     * @param drawable 按钮显示的图片
     */
    public HeaderTypeName(String type ,@DrawableRes int drawable) {
        this.type = type;
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkinTag() {
        return skinTag;
    }

    public void setSkinTag(String skinTag) {
        this.skinTag = skinTag;
    }

    /**
     * Two HeaderTypeName objects are equal when their types match; name, drawable and skin tag are
     * ignored. If this object's type is null, it is unequal to every HeaderTypeName. Any other
     * kind of argument falls back to Object identity.
     */
    @Override
    public boolean equals(Object object) {
        boolean boo = false;
        if (object instanceof HeaderTypeName) {
            HeaderTypeName comparisonVal = (HeaderTypeName) object;
            if (comparisonVal != null && type != null) {
                // If the other object's type is null while this one's isn't, this line throws
                // NullPointerException.
                if (comparisonVal.getType().equals(type)) {
                    boo = true;
                }
            }
        } else {
            boo = super.equals(object);
        }
        return boo;
    }
}

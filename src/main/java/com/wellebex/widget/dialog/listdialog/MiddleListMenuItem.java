/*
 * Holds the data for one two-column list row: left and right text, an optional colour int (-1 for
 * none), an optional text size in sp (0 for none) and an optional position click listener. Only
 * the texts can be changed after construction; colour and size are fixed by the constructor used.
 */
package com.wellebex.widget.dialog.listdialog;

import com.wellebex.widget.dialog.listdialog.interfaces.OnClickPositionListener;

public class MiddleListMenuItem {
    private String leftContent;
    private String rightContent;
    /**
     * -1 tells the adapter to keep the layout's text colour.
     */
    private int color=-1;
    /**
     * 0 tells the adapter to keep the layout's text size; any other value is read as sp.
     */
    private int textsize=0;
    private OnClickPositionListener clickListener;

    public MiddleListMenuItem(String leftContent, String rightContent) {
        this.leftContent = leftContent;
        this.rightContent = rightContent;
    }


    /**
     * Passing -1 or 0 here keeps the layout default for that attribute, as with the shorter
     * constructors.
     */
    public MiddleListMenuItem(String leftContent, String rightContent,int color,int textsize) {
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.color = color;
        this.textsize = textsize;
    }

    /**
     * Leaves colour and size at their defaults, so the row uses the layout styling.
     */
    public MiddleListMenuItem(String leftContent, String rightContent, OnClickPositionListener clickListener) {
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.clickListener = clickListener;
    }

    public String getLeftContent() {
        return leftContent;
    }

    public void setLeftContent(String leftContent) {
        this.leftContent = leftContent;
    }

    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }

    public int getColor() {
        return color;
    }

    public int getTextsize() {
        return textsize;
    }
}

package com.wellebex.widget.indicator;

/**
 * One tab of a {@link SlidingTabLayout}: an id and its text.
 */
public class SlidingModel {
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Display fields for one index row. Text fields start as "--", and hasData stays false until a
 * caller sets it.
 */
package com.wellebex.winner.business.model;

public class IndexModel {

    public String code = "--";
    public String name = "--";
    public int namecolor = 0x060606;
    public String price = "--";
    public String upDown = "--";
    public String upDownPercent = "--";
    public int color = 0xFF9B9B9C;
    public boolean hasData = false;
    public float prevClosePrice;

}

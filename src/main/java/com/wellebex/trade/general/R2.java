/*
 * Holds only static final ints in one nested id class, numbered consecutively from 0x7f0b0f00 to
 * 0x7f0b0f12. Nothing computes or checks them at run time, so a mismatch with the resource table
 * appears only as a wrong or missing view.
 */
package com.wellebex.trade.general;

import android.support.annotation.IdRes;

/**
 * Resource ids as compile-time constants for the butterknife annotations of this module. Each
 * value is pinned to the same number in res/values/public.xml, so R.id and R2.id agree.
 */
public final class R2 {
  public static final class id {
    /**
     * A new id should take the next unused number and get the same entry in public.xml. Two names
     * sharing one value would bind the same view.
     */
    @IdRes
    public static final int btn_purchase = 0x7f0b0f00;
    @IdRes
    public static final int ll_bond_bottom = 0x7f0b0f01;
    @IdRes
    public static final int purchase_amoount = 0x7f0b0f02;
    @IdRes
    public static final int tv_applycode = 0x7f0b0f03;
    @IdRes
    public static final int tv_applydate = 0x7f0b0f04;
    @IdRes
    public static final int tv_applymax = 0x7f0b0f05;
    @IdRes
    public static final int tv_applymin = 0x7f0b0f06;
    @IdRes
    public static final int tv_applyname = 0x7f0b0f07;
    @IdRes
    public static final int tv_begindate = 0x7f0b0f08;
    @IdRes
    public static final int tv_code = 0x7f0b0f09;
    @IdRes
    public static final int tv_desc = 0x7f0b0f0a;
    @IdRes
    public static final int tv_enddate = 0x7f0b0f0b;
    @IdRes
    public static final int tv_issueprice = 0x7f0b0f0c;
    @IdRes
    public static final int tv_listdate = 0x7f0b0f0d;
    @IdRes
    public static final int tv_lockdate = 0x7f0b0f0e;
    @IdRes
    public static final int tv_markettype = 0x7f0b0f0f;
    @IdRes
    public static final int tv_name = 0x7f0b0f10;
    @IdRes
    public static final int tv_successrate = 0x7f0b0f11;
    @IdRes
    public static final int tv_totallssued = 0x7f0b0f12;
  }
}

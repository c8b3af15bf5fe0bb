/*
 * Holds three colour ints, parsed once at class load from hex strings, so callers read ready
 * values instead of parsing them each time.
 */
package com.bridelia.common.utils;

import android.graphics.Color;

public class BrideliaColorUtils
{

    public final static int colorRise = Color.parseColor("#e2373f");// 红色
    public final static int colorFall = Color.parseColor("#01b78a");// 绿色
    public final static int colorNormal = Color.parseColor("#021c3d");
}

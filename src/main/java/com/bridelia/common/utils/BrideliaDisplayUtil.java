package com.bridelia.common.utils;

import android.content.Context;

import java.math.BigDecimal;

/**
 * 尺寸换算与数字显示
 */
public class BrideliaDisplayUtil {

    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 保留两位小数（四舍五入）
     */
    public static String setDouble2Num(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

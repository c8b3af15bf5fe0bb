/*
 * Rounds half-up through BigDecimal, building each operand from its decimal string so that binary
 * floating-point error cannot push a value across the rounding boundary.
 */
package com.norrevel.plugin;

import java.math.BigDecimal;

public class ExtMath {

	/**
	 * 四舍五入，在处理浮点数时会精确一些
	 */
	public static long roundHalfUp(double v) {
		BigDecimal b1 = new BigDecimal(Double.toString(v));
		BigDecimal b2 = new BigDecimal("1");
		return b1.divide(b2, 0, BigDecimal.ROUND_HALF_UP).longValue();
	}
	
	/**
	 * 四舍五入
	 * 
	 * @param v 目标数
	 * @param s 基数
	 * @param scale 放大倍数，0表示直接舍入为整数
	 */
	public static long roundHalfUp(float v,float s, int scale) {
		if(scale<0)
			throw new RuntimeException("roundHalfUp()放大倍数应该大于等于0");
		BigDecimal b = new BigDecimal(Float.toString(v));
		BigDecimal ss = new BigDecimal(Float.toString(s));
		BigDecimal n = new BigDecimal(Integer.toString(scale));
		BigDecimal r = new BigDecimal("1");
		if(scale>0) {
			// With v=3.7, s=1.2 and scale=10, the difference 2.5 becomes 25; with scale 0 the else
			// branch rounds 2.5 itself to 3.
			return b.subtract(ss).multiply(n).divide(r, 0, BigDecimal.ROUND_HALF_UP).longValue();
		} else {
			return b.subtract(ss).divide(r, 0, BigDecimal.ROUND_HALF_UP).longValue();
		}
	}
	

}

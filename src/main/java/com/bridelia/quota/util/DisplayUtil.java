package com.bridelia.quota.util;

public class DisplayUtil {
	 /** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
     */  
    public static int pxTwoDip(float pxValue, float scale) {   
        // Adding 0.5 before the int cast rounds half up for non-negative results: 3px at scale 2.0
        // gives 1.5 + 0.5, which is 2. All four conversions use this rounding.
        return (int)(pxValue/scale + 0.5f);   
    }    
  
    /**
     * 从  dip pixels 的单位 转成为 px(像素)
     * @param dipValue
     * @param scale
     * @return
     */
    public static int dipTwoPx(float dipValue, float scale) {
    	return (int) (dipValue * scale + 0.5f);  
    }
    
    
    /** 
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp 
     */  
    public static int pxTwoSp(float pxValue, float fontScale) {   
        return (int)(pxValue/fontScale + 0.5f);   
    }  
    
    /**
     * 根据手机的分辨率从 sp(缩放用) px 的单位转成 px
     * @param spValue
     * @param fontScale
     * @return
     */
    public static int spTwoPx(float spValue, float fontScale) {
    	return (int) (spValue * fontScale + 0.5f);  
    }

}

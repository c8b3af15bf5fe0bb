package com.bridelia.photo_lib.custom;

/**
 * desc: 图片自定义大小规则model
 */
public interface CustomImageSizeModel {
    /**
     * 根据自定义大小规则生成最终需要加载的图片URL
     * @param originalWidth 原始图片宽度
     * @param originalHeight 原始图片高度
     * @return 目标图片访问URL
     */
    public abstract String requestCustomSizeUrl(int originalWidth, int originalHeight);
}

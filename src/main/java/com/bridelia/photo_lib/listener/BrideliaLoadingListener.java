package com.bridelia.photo_lib.listener;

/**
 * desc: Image加载过程中的监听器
 * 可以选择实现,用于跟踪图片加载状态
 */
public interface BrideliaLoadingListener {
    /**
     * 图片加载成功的回调
     * 需要处理成功的相关逻辑时候可以实现这个方法
     * @param resource 最终的到的资源
     * @param model 图片模型路径
     * @param isFromMemoryCache 是否从内存缓冲
     * @param isFirstResource 是否是第一次加载
     */
    public abstract void onSuccess(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource);

    /**
     * 加载发生异常，失败等
     * @param e 异常信息
     * @param model 图片模型路径
     * @param isFirstResource 是否是第一次加载
     */
    public abstract void onError(Exception e, Object model, boolean isFirstResource);
}

/*
 * Holds a fixed set of Glide 3 image-loading options captured from a Builder. parseBuilder copies
 * an existing config back into a Builder, so it can be altered and rebuilt without touching the
 * original. Options are stored independently, so the code that reads them decides how combinations
 * such as centerCrop with fitCenter, or asGif with asBitmap, apply. Each option appears as a
 * field, a getter, a constructor copy, a parseBuilder copy, and a Builder field with its setter,
 * and a new option needs all five.
 */
package com.bridelia.photo_lib.config;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * 图片加载配置（Glide 选项），由 Builder 生成
 */
public class BrideliaImageConfig {

    /**
     * Maps each choice one-to-one to the Glide DiskCacheStrategy constant of the same name;
     * getStrategy returns that constant.
     */
    public enum DiskCache {
        NONE(DiskCacheStrategy.NONE), SOURCE(DiskCacheStrategy.SOURCE), RESULT(DiskCacheStrategy.RESULT), ALL(DiskCacheStrategy.ALL);

        private final DiskCacheStrategy strategy;

        DiskCache(DiskCacheStrategy strategy) {
            this.strategy = strategy;
        }

        public DiskCacheStrategy getStrategy() {
            return strategy;
        }
    }

    private boolean asGif;
    private boolean asBitmap;
    private boolean centerCrop;
    private boolean fitCenter;
    private boolean roundedCorners;
    /**
     * Meaningful only together with roundedCorners; setRoundedCorners sets both in one call.
     */
    private int roundedRadius;
    private boolean cropCircle;
    private boolean crossFade;
    private boolean skipMemoryCache;
    /**
     * Disk caching defaults to ALL in both this class and the Builder, so a config that never
     * calls setDiskCacheStrategy caches both source and result.
     */
    private DiskCache diskCacheStrategy = DiskCache.ALL;
    private ViewPropertyAnimation.Animator animator;
    /**
     * animResId and errorResId stay 0 unless set.
     */
    private int animResId;
    private int errorResId;
    private SimpleTarget simpleTarget;
    private ViewTarget viewTarget;

    /**
     * Fields are copied one by one, so later Builder changes do not affect a built config. The
     * animator and targets are shared references, not copies.
     */
    private BrideliaImageConfig(Builder b) {
        asGif = b.asGif;
        asBitmap = b.asBitmap;
        centerCrop = b.centerCrop;
        fitCenter = b.fitCenter;
        roundedCorners = b.roundedCorners;
        roundedRadius = b.roundedRadius;
        cropCircle = b.cropCircle;
        crossFade = b.crossFade;
        skipMemoryCache = b.skipMemoryCache;
        diskCacheStrategy = b.diskCacheStrategy;
        animator = b.animator;
        animResId = b.animResId;
        errorResId = b.errorResId;
        simpleTarget = b.simpleTarget;
        viewTarget = b.viewTarget;
    }

    /**
     * 以已有配置为初值的 Builder
     */
    public static Builder parseBuilder(BrideliaImageConfig c) {
        // The reverse of the constructor's copy: parseBuilder(c).build() gives the same options
        // and shares c's animator and target objects.
        Builder b = new Builder();
        b.asGif = c.asGif;
        b.asBitmap = c.asBitmap;
        b.centerCrop = c.centerCrop;
        b.fitCenter = c.fitCenter;
        b.roundedCorners = c.roundedCorners;
        b.roundedRadius = c.roundedRadius;
        b.cropCircle = c.cropCircle;
        b.crossFade = c.crossFade;
        b.skipMemoryCache = c.skipMemoryCache;
        b.diskCacheStrategy = c.diskCacheStrategy;
        b.animator = c.animator;
        b.animResId = c.animResId;
        b.errorResId = c.errorResId;
        b.simpleTarget = c.simpleTarget;
        b.viewTarget = c.viewTarget;
        return b;
    }

    public boolean isAsGif() { return asGif; }
    public boolean isAsBitmap() { return asBitmap; }
    public boolean isCenterCrop() { return centerCrop; }
    public boolean isFitCenter() { return fitCenter; }
    public boolean isRoundedCorners() { return roundedCorners; }
    public int getRoundedRadius() { return roundedRadius; }
    public boolean isCropCircle() { return cropCircle; }
    public boolean isCrossFade() { return crossFade; }
    public boolean isSkipMemoryCache() { return skipMemoryCache; }
    public DiskCache getDiskCacheStrategy() { return diskCacheStrategy; }
    public ViewPropertyAnimation.Animator getAnimator() { return animator; }
    public int getAnimResId() { return animResId; }
    public int getErrorResId() { return errorResId; }
    public SimpleTarget getSimpleTarget() { return simpleTarget; }
    public ViewTarget getViewTarget() { return viewTarget; }

    /**
     * A mutable collector of options; each setter returns this, so calls can be chained before
     * build().
     */
    public static class Builder {
        private boolean asGif;
        private boolean asBitmap;
        private boolean centerCrop;
        private boolean fitCenter;
        private boolean roundedCorners;
        private int roundedRadius;
        private boolean cropCircle;
        private boolean crossFade;
        private boolean skipMemoryCache;
        private DiskCache diskCacheStrategy = DiskCache.ALL;
        private ViewPropertyAnimation.Animator animator;
        private int animResId;
        private int errorResId;
        private SimpleTarget simpleTarget;
        private ViewTarget viewTarget;

        public Builder setAsGif(boolean v) { asGif = v; return this; }
        public Builder setAsBitmap(boolean v) { asBitmap = v; return this; }
        public Builder setCenterCrop(boolean v) { centerCrop = v; return this; }
        public Builder setFitCenter(boolean v) { fitCenter = v; return this; }
        /**
         * Passing false still overwrites the stored radius with the one given.
         */
        public Builder setRoundedCorners(boolean v, int radius) { roundedCorners = v; roundedRadius = radius; return this; }
        public Builder setCropCircle(boolean v) { cropCircle = v; return this; }
        public Builder setCrossFade(boolean v) { crossFade = v; return this; }
        public Builder setSkipMemoryCache(boolean v) { skipMemoryCache = v; return this; }
        public Builder setDiskCacheStrategy(DiskCache v) { diskCacheStrategy = v; return this; }
        public Builder setAnimator(ViewPropertyAnimation.Animator v) { animator = v; return this; }
        public Builder setAnimResId(int v) { animResId = v; return this; }
        public Builder setErrorResId(int v) { errorResId = v; return this; }
        public Builder setSimpleTarget(SimpleTarget v) { simpleTarget = v; return this; }
        public Builder setViewTarget(ViewTarget v) { viewTarget = v; return this; }

        /**
         * Can be called more than once; each call yields a separate config from the Builder's
         * current values.
         */
        public BrideliaImageConfig build() {
            return new BrideliaImageConfig(this);
        }
    }
}

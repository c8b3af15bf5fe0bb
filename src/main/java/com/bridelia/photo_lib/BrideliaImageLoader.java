/*
 * Loads images through Glide using one shared loader. The public load overloads check their source
 * (URL, file, resource id, Uri, GIF URL or any object) and pass it to the private load. load turns
 * a BrideliaImageConfig, or the default bitmap config when none is given, into a single Glide
 * request, adds an optional listener and sends the result to a target from the config or to the
 * ImageView. loadBitmap builds its own uncached bitmap request with a success callback. The other
 * methods clear the memory cache, the disk cache and a custom folder, detach a view's request, and
 * pause or resume requests for a context.
 */
package com.bridelia.photo_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bridelia.photo_lib.config.BrideliaImageConfig;
import com.bridelia.photo_lib.listener.BrideliaBitmapLoadingListener;
import com.bridelia.photo_lib.listener.BrideliaLoadingListener;
import com.bridelia.photo_lib.utils.BrideliaCircleTransform;
import com.bridelia.photo_lib.utils.BrideliaRoundTransform;

import java.io.File;

/**
 * <p>
 * Glide 显示图片使用方法 加载
 */

public class BrideliaImageLoader {


    /**
     * One shared loader that builds Glide requests from an BrideliaImageConfig.
     */
    private static BrideliaImageLoader mInstance;

    /**
     * Used whenever a caller passes a null config, and as the base for loadGif without a config.
     * It decodes as a bitmap with no transform and caches everything on disk.
     */
    private static BrideliaImageConfig defConfig = new BrideliaImageConfig.Builder()
            .setAsBitmap(true)
            .setDiskCacheStrategy(BrideliaImageConfig.DiskCache.ALL)
            .build();

    /**
     * Double-checked creation: the lock is taken only while no instance exists. The second null
     * check stops two threads that both saw null from each creating a loader.
     */
    public static BrideliaImageLoader getInstance() {
        if (mInstance == null) {
            synchronized (BrideliaImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new BrideliaImageLoader();
                }
            }
        }
        return mInstance;
    }

    /**
     * 加载网络资源图片  带加载监听器
     *
     * @param imageView
     * @param imageUrl
     * @param config
     * @param listener
     */
    public void loadNetResource(ImageView imageView, String imageUrl, BrideliaImageConfig config, BrideliaLoadingListener listener) {
        // A null or empty URL returns without doing anything. The view keeps whatever it showed
        // before and the listener is never called.
        if (!TextUtils.isEmpty(imageUrl)) {
            load(imageView.getContext(), imageView, imageUrl, config, listener);
        }
    }

    /**
     * 加载网络资源图片  带加载配置
     *
     * @param imageView
     * @param imageUrl
     * @param config
     */
    public void loadNetResource(ImageView imageView, String imageUrl, BrideliaImageConfig config) {
        if (!TextUtils.isEmpty(imageUrl)) {
            load(imageView.getContext(), imageView, imageUrl, config, null);
        }
    }

    /**
     * 加载网络资源图片  不带加载监听器
     *
     * @param imageView
     * @param imageUrl
     */
    public void loadNetResource(ImageView imageView, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            load(imageView.getContext(), imageView, imageUrl, null, null);
        }
    }

    /**
     * 加载本地资源文件  带加载监听
     *
     * @param fileUrl
     * @param imageView
     * @param config
     * @param listener
     */
    public void loadFile(ImageView imageView, File fileUrl, BrideliaImageConfig config, BrideliaLoadingListener listener) {
        // A null file is skipped silently here, because load would otherwise throw
        // IllegalArgumentException.
        if (fileUrl != null) {
            load(imageView.getContext(), imageView, fileUrl, config, listener);
        }
    }

    /**
     * 加载本地资源文件   带加载配置
     *
     * @param fileUrl
     * @param imageView
     * @param config
     */
    public void loadFile(ImageView imageView, File fileUrl, BrideliaImageConfig config) {
        if (fileUrl != null) {
            load(imageView.getContext(), imageView, fileUrl, config, null);
        }
    }

    /**
     * 加载本地资源文件    不带加载监听
     *
     * @param fileUrl
     * @param imageView
     */
    public void loadFile(ImageView imageView, File fileUrl) {
        if (fileUrl != null) {
            load(imageView.getContext(), imageView, fileUrl, null, null);
        }
    }

    /**
     * 加载本地资源ID  带加载监听
     *
     * @param resourceId
     * @param imageView
     * @param config
     * @param listener
     */
    public void loadResourceId(ImageView imageView, Integer resourceId, BrideliaImageConfig config, BrideliaLoadingListener listener) {
        // There is no null check here, so a null resourceId reaches load and throws
        // IllegalArgumentException to the caller.
        load(imageView.getContext(), imageView, resourceId, config, listener);
    }

    /**
     * 加载本地资源ID  带加载配置
     *
     * @param resourceId
     * @param imageView
     * @param config
     */
    public void loadResourceId(ImageView imageView, Integer resourceId, BrideliaImageConfig config) {
        load(imageView.getContext(), imageView, resourceId, config, null);
    }

    /**
     * 加载本地资源ID  不带加载配置
     *
     * @param resourceId
     * @param imageView
     */
    public void loadResourceId(ImageView imageView, Integer resourceId) {
        load(imageView.getContext(), imageView, resourceId, null, null);
    }

    /**
     * 加载本地资源Uri  带加载监听
     *
     * @param uri
     * @param imageView
     * @param config
     * @param listener
     */
    public void loadUri(ImageView imageView, Uri uri, BrideliaImageConfig config, BrideliaLoadingListener listener) {
        if (uri != null) {
            load(imageView.getContext(), imageView, uri, config, listener);
        }
    }

    /**
     * 加载本地资源Uri  带加载配置
     *
     * @param uri
     * @param imageView
     * @param config
     */
    public void loadUri(ImageView imageView, Uri uri, BrideliaImageConfig config) {
        if (uri != null) {
            load(imageView.getContext(), imageView, uri, config, null);
        }
    }

    /**
     * 加载本地资源Uri  不带加载配置
     *
     * @param uri
     * @param imageView
     */
    public void loadUri(ImageView imageView, Uri uri) {
        if (uri != null) {
            load(imageView.getContext(), imageView, uri, null, null);
        }
    }

    /**
     * 加载网络Gif图片  带加载配置
     *
     * @param gifUrl
     * @param imageView
     * @param config
     */
    public void loadGif(ImageView imageView, String gifUrl, BrideliaImageConfig config) {
        if (!TextUtils.isEmpty(gifUrl)) {
            // The caller's config is copied into a builder with the GIF flag turned on. Because
            // load tests the GIF flag first, any bitmap flag or transform in the config has no
            // effect.
            load(imageView.getContext(), imageView, gifUrl, BrideliaImageConfig.parseBuilder(config).setAsGif(true).build(), null);
        }
    }

    /**
     * 加载网络Gif图片  不带加载配置
     *
     * @param gifUrl
     * @param imageView
     */
    public void loadGif(ImageView imageView, String gifUrl) {
        if (!TextUtils.isEmpty(gifUrl)) {
            // defConfig is copied with GIF turned on. Its bitmap flag is then ignored, but its
            // DiskCache.ALL setting still applies.
            load(imageView.getContext(), imageView, gifUrl, BrideliaImageConfig.parseBuilder(defConfig).setAsGif(true).build(), null);
        }
    }

    /**
     * 加载Target对象
     *
     * @param context
     * @param objUrl
     * @param config
     * @param listener
     */
    public void loadTarget(Context context, Object objUrl, BrideliaImageConfig config, BrideliaLoadingListener listener) {
        // No ImageView is given, so the config should supply a simple or view target. Without one,
        // setTargetView passes a null view to into().
        load(context, null, objUrl, config, listener);
    }

    /**
     * 加载Bitmap
     *
     * @param context
     * @param url
     * @param listener
     */
    public void loadBitmap(Context context, Object url, final BrideliaBitmapLoadingListener listener) {
        // A null source reports onError at once and starts no request.
        if (url == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // Each call skips the disk cache and plays no animation. Only success reaches the
        // listener: SimpleTarget's failure callback is not overridden, so a load that fails after
        // starting is not reported.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (listener != null) {
                            listener.onSuccess(resource);
                        }
                    }
                });

    }

    /**
     * 按配置加载图片
     *
     * @param context
     * @param imageView
     * @param objUrl
     * @param config
     * @param listener
     */
    private void load(Context context, ImageView imageView, Object objUrl, BrideliaImageConfig config, final BrideliaLoadingListener listener) {
        // This check runs before the try block, so the exception goes to the caller instead of
        // showing the error image.
        if (objUrl == null)
            throw new IllegalArgumentException("objUrl is null");

        // Because config is replaced before the try block, the catch below can read it without a
        // null check.
        if (config == null)
            config = defConfig;

        // Any exception while the request is built or started falls to the catch, which puts the
        // config's error resource on the view when one exists.
        try {
            // Type priority is gif, then bitmap, then crossFade. Only the first option that is set
            // applies; with none set, the image loads plainly.
            GenericRequestBuilder request = null;

            //加载Gif
            if (config.isAsGif()) {
                request = Glide
                        .with(context)
                        .load(objUrl)
                        .asGif();
            } else if (config.isAsBitmap()) {
                BitmapRequestBuilder bitmapRequest = Glide
                        .with(context)
                        .load(objUrl)
                        .asBitmap();
                // Only the first shape option that is set takes effect, in the order centre-crop,
                // fit-centre, rounded corners, circle. The rounded and circle shapes first
                // centre-crop the bitmap and then apply the shape, so the output fills the target
                // before it is clipped.
                if (config.isCenterCrop()) {
                    bitmapRequest.centerCrop();
                } else if (config.isFitCenter()) {
                    bitmapRequest.fitCenter();
                } else if (config.isRoundedCorners()) {
                    bitmapRequest.transform(new BitmapTransformation[]{new CenterCrop(context), new BrideliaRoundTransform(context, config.getRoundedRadius())});
                } else if (config.isCropCircle()) {
                    bitmapRequest.transform(new BitmapTransformation[]{new CenterCrop(context), new BrideliaCircleTransform(context)});
                }
                request = bitmapRequest;
            } else if (config.isCrossFade()) {
                request = Glide
                        .with(context)
                        .load(objUrl).crossFade();
            } else {
                request = Glide
                        .with(context)
                        .load(objUrl);
            }

            // 禁止显示过渡动画
            request.dontAnimate();

            //设置磁盘缓存
            request.diskCacheStrategy(config.getDiskCacheStrategy().getStrategy())
                    //是否不缓存到内存中
                    .skipMemoryCache(config.isSkipMemoryCache());

            // dontAnimate has already been applied above. A configured animator, or otherwise a
            // non-zero animation resource, replaces it, and the animator wins when both are set.
            // With neither set, the image appears without a transition.
            if (config.getAnimator() != null) {
                request.animate(config.getAnimator());
            } else if (config.getAnimResId() != 0) {
                request.animate(config.getAnimResId());
            }

            // Zero means no error image is set on the request.
            if (config.getErrorResId() != 0) {
                request.error(config.getErrorResId());
            }

            // The listener is attached before into(), because the request starts when into() is
            // called.
            if (listener != null) {
                setListener(request, listener);
            }

            setTargetView(request, config, imageView);
        } catch (Exception e) {
            if (imageView != null) {
                imageView.setImageResource(config.getErrorResId());
            }
        }
    }

    /**
     * 设置图片加载监听
     *
     * @param request
     * @param listener
     */
    private void setListener(GenericRequestBuilder request, final BrideliaLoadingListener listener) {
        // Both callbacks return false, so Glide still does its normal handling: it sets the
        // resource on the target or shows the error drawable after the listener has been told.
        request
                .listener(new RequestListener() {
                    @Override
                    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                        listener.onError(e, model, isFirstResource);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        listener.onSuccess(resource, model, isFromMemoryCache, isFirstResource);
                        return false;
                    }
                });
    }

    /**
     * 设置显示对象所在view控件
     *
     * @param request
     * @param config
     * @param imageView
     */
    private void setTargetView(GenericRequestBuilder request, BrideliaImageConfig config, ImageView imageView) {
        // Target priority is the config's simple target, then its view target, then the ImageView.
        // The ImageView is used only when the config supplies neither.
        if (config.getSimpleTarget() != null) {
            request.into(config.getSimpleTarget());
        } else if (config.getViewTarget() != null) {
            request.into(config.getViewTarget());
        } else {
            request.into(imageView);
        }
    }

    /**
     * 清理内存缓存
     *
     * @param context
     * @return
     */
    public boolean clearCacheMemory(Context context) {
        // Glide clears its memory cache only on the main thread. Called from any other thread,
        // this method returns false and clears nothing.
        try {
            if (Looper.myLooper() == Looper.getMainLooper())
                Glide.get(context).clearMemory();
            else
                return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清理磁盘缓存
     *
     * @param context
     * @return
     */
    public boolean clearCacheDiskSelf(final Context context) {
        try {
            // Glide's disk clear must run off the main thread. From the main thread it therefore
            // starts a new thread and returns true at once, before the clearing has finished. From
            // any other thread it clears inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            try {
                return false;
            } catch (Exception e0) {
                e0.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 清理加载对象
     *
     * @param view
     */
    public void clearTarget(View view) {
        // Cancels any Glide request tied to the view and frees the resources it held for that
        // view.
        Glide.clear(view);
    }

    /**
     * 清理文件磁盘自定义缓存
     *
     * @return
     */
    public boolean clearCacheFile() {
        // This deletes the BrideliaCacheModule folder on external storage, not Glide's own cache. It
        // returns false if the folder is missing.
        String filePath = Environment.getExternalStorageDirectory().getPath()
                + "/BrideliaCacheModule";
        // For example, if the folder holds a.jpg and sub/b.jpg, deleteDirectory removes a.jpg,
        // then b.jpg and sub, then the folder itself, and returns true.
        return deleteDirectory(filePath);
    }


    /**
     * 删除目录及其下所有文件
     *
     * @param filePath
     * @return
     */
    private boolean deleteDirectory(String filePath) {
        // Deletes depth-first. It stops at the first file or subfolder that cannot be deleted and
        // returns false, so the items already removed stay deleted. An empty folder skips the loop
        // and only removes itself.
        boolean flag = false;
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!new File(filePath).exists() || !(new File(filePath)).isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = new File(filePath).listFiles();
        // listFiles returns null when the folder cannot be listed, for example on an I/O error. In
        // that case nothing is deleted.
        if (files == null) return false;
        //删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            }
            //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;

        //删除当前目录
        if (new File(filePath).delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath
     * @return
     */
    private boolean deleteFile(String filePath) {
        // Returns false both for a path that is missing or is a folder and for a file that
        // File.delete could not remove.
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 恢复请求
     *
     * @param context
     */
    public static void resumeRequests(Context context) {
        // Resumes requests held by the request manager that Glide keeps for this context. It pairs
        // with pauseRequests.
        Glide.with(context).resumeRequests();
    }

    /**
     * 暂停请求
     *
     * @param context
     */
    public static void pauseRequests(Context context) {
        // Pauses the in-progress and queued requests of this context's request manager until
        // resumeRequests is called with the same context.
        Glide.with(context).pauseRequests();
    }


}

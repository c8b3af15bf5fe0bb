/*
 * Loads an image from a relative path into an ImageView through xUtils BitmapUtils, prefixing the
 * resource base URL held by BrideliaAppSingleValueModel. A callback rounds the loaded bitmap's
 * corners before showing it. On a failed load or an empty path, a default drawable is shown
 * through DisplayUtil when one is given. The user-avatar wrappers differ only in the default
 * drawable they pass.
 */
package com.bridelia.stockscontest.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.bridelia.event.R;
import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.utils.StringUtil;

/**
 * 图片加载辅助类
 */
public final class LoadingImageUtil {

	private LoadingImageUtil() {

	}

	/**
	 * 加载首页的用户头像
	 */
	public static void loadBitmapForUserHeaderImageMain(Context context,ImageView imageIV,String url, int corner) {
		loadBitmapForImageView(context,imageIV,url,corner,R.drawable.ic_index_tx);
	}

	/**
	 * 加载用户头像
	 */
	public static void loadBitmapForUserHeaderImage(Context context,ImageView imageIV,String url, int corner) {
		loadBitmapForImageView(context,imageIV,url,corner,R.drawable.ic_index_tx);
	}

	/**
	 * 加载用户小头像
	 */
	public static void loadBitmapForUserHeaderSmallImage(Context context,ImageView imageIV,String url, int corner) {
		loadBitmapForImageView(context,imageIV,url,corner,R.drawable.ic_zhpm_zlr_tx);
	}

	/** 加载图片到imageview */
	public static void loadBitmapForImageView(Context context,ImageView imageIV,String url, int corner) {
		// Passing -1 means no default image, so failures and empty paths leave the view untouched.
		loadBitmapForImageView(context,imageIV,url,corner,-1);
	}

	/** 加载图片到imageview */
	public static void loadBitmapForImageView(Context context,ImageView imageIV,String url, int corner,int defaultImageResourceId) {
		// A null view makes the whole call do nothing.
		if(imageIV != null){
			// A new BitmapUtils is created on every call.
			BitmapUtils bitUtil = new BitmapUtils(context);
			if(StringUtil.isNotEmpty(url)){
				// The path is joined with a slash, so "a.png" becomes the base URL followed by
				// "/a.png".
				bitUtil.display(imageIV, BrideliaAppSingleValueModel.instance().getUrlForResourceValue+"/"+url, loadingImageCallBack(context,corner, defaultImageResourceId));
			}else{
				if(defaultImageResourceId >0 ){
					DisplayUtil.setDefaultImage(context, imageIV, corner, defaultImageResourceId);
				}
			}
		}
	}

	/** 设置加载图片过程中的回调函数 */
	private static BitmapLoadCallBack<ImageView> loadingImageCallBack(
			final Context context,final int corner,final int defaultImageResourceId) {
		BitmapLoadCallBack<ImageView> callback = (new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadStarted(ImageView container, String uri,
					BitmapDisplayConfig config) {
				super.onLoadStarted(container, uri, config);
			}

			@Override
			public void onLoadFailed(ImageView container, String uri,
					Drawable drawable) {
				// Only positive resource ids count as a default; the -1 marker skips this.
				if(defaultImageResourceId > 0){
					DisplayUtil.setDefaultImage(context, container, corner, defaultImageResourceId);
				}
			}

			@Override
			public void onLoadCompleted(ImageView header, String uri,
					Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom from) {
				// corner is passed to DisplayUtil.toRoundCorner as the rounding amount for the
				// loaded bitmap.
				Bitmap heardIcon = DisplayUtil.toRoundCorner(bitmap, corner);
				header.setImageBitmap(heardIcon);
			}
		});
		return callback;
	}
}

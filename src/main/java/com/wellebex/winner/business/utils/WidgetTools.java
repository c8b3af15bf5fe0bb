/*
 * Static Android UI helpers. They detect and hide a device smart bar through reflection, label and
 * tint a market-type badge from a CodeInfo, show alert dialogs, capture screenshots, size list
 * views to their rows, scale banner heights and format byte counts. The dialog methods share
 * sAlertDialog and sDialogContext, so a call made while a dialog is still showing for the same
 * context is dropped, and each button press clears both fields so that the next call can show
 * again. Dialogs are always built on the main thread, either inline or posted through the
 * main-looper handler.
 */
package com.wellebex.winner.business.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.utils.viewprotect.ProtectViewThread;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

public class WidgetTools {
	/**
	 * Context of the last dialog shown, compared by identity, so a call from another context
	 * builds a new dialog even while one is showing.
	 */
	static Context sDialogContext;
	/**
	 * Last dialog shown; reset to null by any button press in the dialogs built here.
	 */
	static AlertDialog sAlertDialog;

	/**
	 * Calls a static hasSmartBar method on Build by reflection; when lookup or invocation throws,
	 * the answer comes from Build.DEVICE instead, where "mx2" gives true and any other device
	 * gives false.
	 */
	public static boolean hasSmartBar() {
		boolean isSmartBar = false;
		try {
			Method method = Class.forName("android.os.Build").getMethod(
					"hasSmartBar");
			isSmartBar = (Boolean) method.invoke(null);
		} catch (Exception e) {
			if (Build.DEVICE.equals("mx2")) {
				isSmartBar = true;
			} else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
				isSmartBar = false;
			}
		}
		return isSmartBar;
	}

	/**
	 * Returns at once on devices without a smart bar; otherwise passes
	 * View.SYSTEM_UI_FLAG_HIDE_NAVIGATION to setSystemUiVisibility, both resolved by reflection,
	 * and logs any failure instead of throwing.
	 */
	public static void hideSmartBar(View view) {
		if (!hasSmartBar())
			return;
		try {
			Method method = View.class.getMethod("setSystemUiVisibility",
					int.class);
			Field SYSTEM_UI_FLAG_HIDE_NAVIGATION = View.class
					.getField("SYSTEM_UI_FLAG_HIDE_NAVIGATION");
			Object[] args = new Object[1];
			// If reading the flag fails, args[0] stays null, the invoke below throws for the int
			// parameter, and the outer catch logs it.
			try {
				args[0] = SYSTEM_UI_FLAG_HIDE_NAVIGATION.get(null);
			} catch (Exception e) {
			}
			method.invoke(view, args);
		} catch (Exception e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}
	}

	/**
	 * Checks run in a fixed order (index, Hong Kong, fund, option, bond, futures) and the first
	 * match decides the label and color. Each branch recolors a GradientDrawable background in
	 * place, which keeps its shape, or else replaces the background with the plain color resource.
	 * A type that matches nothing falls through to setDefaultBackground.
	 */
	public static void addNameByCodeType(Context context, CodeInfo codeInfo, TextView onSale) {
		if (Tools.isIndex(codeInfo.getCodeType())) {
			onSale.setText("指数");
			Drawable background = onSale.getBackground();
			if (background instanceof GradientDrawable) {
				GradientDrawable drawable = (GradientDrawable) background;
				drawable.setColor(context.getResources().getColor((
						R.color.stock_index)));
			} else {
				onSale.setBackgroundResource(R.color.stock_index);
			}
		} else if (Tools.isHK(codeInfo)) {
			Drawable background = onSale.getBackground();
			// When Tools.isXSD() is true, the Shanghai and Shenzhen connect labels appear only if
			// the param config "show_all_hkcode" equals "1", otherwise every Hong Kong code reads
			// "HK"; when it is false, the two connect labels are always distinguished.
			if (Tools.isXSD()) {
				if(HsConfiguration.getInstance().getParamConfig().getConfig("show_all_hkcode").equals("1")){
					if(Tools.isHK_HUGANG(codeInfo.getCodeType())){
						onSale.setText("沪港");
					}else if(Tools.isHK_SHENGANG(codeInfo.getCodeType())){
						onSale.setText("深港");
					}else{
						onSale.setText("HK");
					}
				}else{
					onSale.setText("HK");
				}
			}else{
				if(Tools.isHK_HUGANG(codeInfo.getCodeType())){
					onSale.setText("沪港");
				}else if(Tools.isHK_SHENGANG(codeInfo.getCodeType())){
					onSale.setText("深港");
				}else{
					onSale.setText("HK");
				}
			}
			if (background instanceof GradientDrawable) {
				GradientDrawable drawable = (GradientDrawable) background;
				drawable.setColor(context.getResources().getColor((
						R.color.stock_hk)));
			} else {
				onSale.setBackgroundResource(R.color.stock_hk);
			}
			if (background instanceof GradientDrawable) {
				GradientDrawable drawable = (GradientDrawable) background;
				drawable.setColor(context.getResources().getColor((
						R.color.stock_hk)));
			} else {
				onSale.setBackgroundResource(R.color.stock_hk);
			}
		} else if (Tools.isFund(codeInfo)) {
			onSale.setText("基金");
			Drawable background = onSale.getBackground();
			if (background instanceof GradientDrawable) {
				GradientDrawable drawable = (GradientDrawable) background;
				drawable.setColor(context.getResources().getColor((
						R.color.stock_fund)));
			} else {
				onSale.setBackgroundResource(R.color.stock_fund);
			}
		} else if (Tools.isStockOption(codeInfo.getCodeType())) {
			onSale.setText("期权");
			Drawable background = onSale.getBackground();
			if (background instanceof GradientDrawable) {
				GradientDrawable drawable = (GradientDrawable) background;
				drawable.setColor(context.getResources().getColor((
						R.color.stock_option)));
			} else {
				onSale.setBackgroundResource(R.color.stock_option);
			}
		} else if (Tools.isBund(codeInfo)) {
			onSale.setText("债券");
			Drawable background = onSale.getBackground();
			if (background instanceof GradientDrawable) {
				GradientDrawable drawable = (GradientDrawable) background;
				drawable.setColor(context.getResources().getColor((
						R.color.stock_boud)));
			} else {
				onSale.setBackgroundResource(R.color.stock_boud);
			}
		} else if (Tools.isFutures(codeInfo.getCodeType())) {
			onSale.setText("期货");
			Drawable background = onSale.getBackground();
			if (background instanceof GradientDrawable) {
				GradientDrawable drawable = (GradientDrawable) background;
				drawable.setColor(context.getResources().getColor((
						R.color.stock_future)));
			} else {
				onSale.setBackgroundResource(R.color.stock_future);
			}
		} else {
			setDefaultBackground(context, onSale);
		}
	}

	/**
	 * Clears the badge text and makes its fill transparent, using the same
	 * GradientDrawable-or-resource rule as the typed branches.
	 */
	public static void setDefaultBackground(Context context, TextView onSale) {
		onSale.setText(null);
		Drawable background = onSale.getBackground();
		if (background instanceof GradientDrawable) {
			GradientDrawable drawable = (GradientDrawable) background;
			drawable.setColor(context.getResources()
					.getColor((R.color.transparent)));
		} else {
			onSale.setBackgroundResource(R.color.transparent);
		}
	}

	/**
	 * Works like the one-message showSimpleDialog, except that pressing OK also finishes the
	 * context, so the context must be an Activity or the cast fails.
	 */
	public static void showDelistingSimpleDialog(final Context context,
			final String message) {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					// A new dialog is built only if none exists, the last one is no longer
					// showing, or the caller's context differs; a null context shows nothing.
					if (sAlertDialog == null
							|| !sAlertDialog.isShowing()
							|| sDialogContext != context) {
						if (context == null) {
							return;
						}
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context)
								.setTitle(R.string.dialog_title_waring_defalut)
								.setMessage(message)
								.setPositiveButton(
										android.R.string.ok,
										new OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												sAlertDialog = null;
												sAlertDialog = null;
												sDialogContext = null;
												((Activity)context).finish();
											}
										});
						// Not cancelable, so the OK button is the only way out, and that button is
						// what resets the shared fields.
						builder.setCancelable(false);
						sAlertDialog = builder.show();
						sDialogContext = context;
					}
				} catch (WindowManager.BadTokenException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		};
		// On the main thread the dialog is built inline; from any other thread it is posted to the
		// main looper, so callers on background threads return before it appears.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			run.run();
		} else {
			handler.post(run);
		}
	}

	/**
	 * One-button warning dialog whose OK button only clears the shared dialog state.
	 */
	public static void showSimpleDialog(final Context context,
			final String message) {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					if (sAlertDialog == null
							|| !sAlertDialog.isShowing()
							|| sDialogContext != context) {
						if (context == null) {
							return;
						}
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context)
								.setTitle(R.string.dialog_title_waring_defalut)
								.setMessage(message)
								.setPositiveButton(
										android.R.string.ok,
										new OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												sAlertDialog = null;
												sAlertDialog = null;
												sDialogContext = null;
											}
										});
						builder.setCancelable(false);
						sAlertDialog = builder.show();
						sDialogContext = context;
					}
				} catch (WindowManager.BadTokenException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		};
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			run.run();
		} else {
			handler.post(run);
		}
	}

	/**
	 * Bound to the main looper when the class is initialized, so posted dialog work always runs on
	 * the UI thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Like the plain one-button dialog, but it has no null-context guard, and it passes the press
	 * on to l after the shared fields are cleared, so l may open another dialog straight away.
	 */
	public static void showSimpleDialog(final Context context,
			final String message, final OnClickListener l) {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					if (sAlertDialog == null
							|| !sAlertDialog.isShowing()
							|| sDialogContext != context) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context)
								.setTitle(R.string.dialog_title_waring_defalut)
								.setMessage(message)
								.setPositiveButton(
										android.R.string.ok,
										new OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												sAlertDialog = null;
												sAlertDialog = null;
												sDialogContext = null;
												if (l != null)
													l.onClick(dialog, which);
											}
										});
						builder.setCancelable(false);
						sAlertDialog = builder.show();
						sDialogContext = context;
					}
				} catch (WindowManager.BadTokenException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		};
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			run.run();
		} else {
			handler.post(run);
		}
	}

	/**
	 * Two-button dialog with fixed confirm and cancel labels, each clearing the shared state
	 * before calling its optional listener. Because it is cancelable, back or outside dismissal
	 * calls neither listener and leaves sAlertDialog set, but isShowing() is then false, so the
	 * next call still shows.
	 */
	public static void showSimpleDialog(final Context context,
			final String message, final OnClickListener listener,
			final OnClickListener cancelListener) {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					if (sAlertDialog == null
							|| !sAlertDialog.isShowing()
							|| sDialogContext != context) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context)
								.setTitle(R.string.dialog_title_waring_defalut)
								.setMessage(message)
								.setPositiveButton("确定",
										new OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												sAlertDialog = null;
												sAlertDialog = null;
												sDialogContext = null;
												if (listener != null)
													listener.onClick(dialog,
															which);
											}
										});
						builder.setNegativeButton(
								"取消",
								new OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										sAlertDialog = null;
										sAlertDialog = null;
										sDialogContext = null;
										if (cancelListener != null)
											cancelListener.onClick(dialog,
													which);
									}
								}).setCancelable(true);
						sAlertDialog = builder.show();
						sDialogContext = context;
					}
				} catch (WindowManager.BadTokenException e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		};
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			run.run();
		} else {
			handler.post(run);
		}
	}

	/**
	 * Starts a new ProtectViewThread for every call, so the work runs off the calling thread and
	 * overlapping calls run concurrently.
	 */
	public static void protectView(View view, int defaultValue,
			boolean isProtect) {
		Thread protectThread = new ProtectViewThread(view, defaultValue,
				isProtect);
		protectThread.start();
	}

	/**
	 * True when the running API level is at least sdk; for example, sdk 19 on an API 21 device
	 * gives true.
	 */
	public static boolean isMethodsCompat(int sdk) {
		int currentVersion = Build.VERSION.SDK_INT;
		return currentVersion >= sdk;
	}
	
	/**
	 * Crops the decor view's drawing cache below the visible frame's top, which is the status bar.
	 * For example, a 1080x1920 display with top 72 gives a 1080x1848 bitmap taken from y=72. The
	 * cache is destroyed after cropping.
	 */
	public static Bitmap getScreenShot(Activity activity) {
		View v = activity.getWindow().getDecorView();
		v.buildDrawingCache();
		Rect rect = new Rect();
		v.getWindowVisibleDisplayFrame(rect);
		int topHeight = rect.top;

		Display display = activity.getWindowManager().getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		v.setDrawingCacheEnabled(true);

		Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, topHeight, w,
				h - topHeight);

		v.destroyDrawingCache();
		return bitmap;
	}
	
	/**
	 * Reads the top of the window's visible display frame, the same offset getScreenShot removes.
	 */
	public static int getStatusBarHeight(Activity activity){
		Rect rect = new Rect();
		View v = activity.getWindow().getDecorView();
		v.getWindowVisibleDisplayFrame(rect);
		int topHeight = rect.top;
		
		return topHeight;
	}

	/**
	 * Builds a fresh view for every adapter row, measures it with unspecified size (0 as a
	 * MeasureSpec), and adds one divider between each pair of rows. For example, 3 rows of 100 px
	 * with a 2 px divider give 300 + 2*2 = 304. An empty adapter gives 0, and a null adapter
	 * leaves the height unchanged.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	
	/**
	 * Same calculation as the one-argument version, plus height extra pixels added at the end.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView,int height) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1))+height;
		listView.setLayoutParams(params);
		
	}
	
	/**
	 * Scales the image's height to the full screen width while keeping its aspect ratio; for
	 * example, a 1080 px screen and a 750x300 image give 1080*300/750 = 432. Integer division
	 * truncates, and width 0 throws ArithmeticException.
	 */
	public static  int scaleBanderImageHeight(Context context,int width,int height){
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels*height/width;
	}
	
	/**
	 * Steps through 1024-based units, using the first whose next threshold the size is below, with
	 * two fixed decimals: 512 gives "512.00B" and 1536 gives "1.50KB". Zero is handled apart
	 * because "#.00" would format it as ".00"; negative sizes fall into the byte branch.
	 */
	public static String FormetFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (size == 0) {
			return "0B";
		}
		if (size < 1024) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			fileSizeString = df.format((double) size / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) size / 1073741824) + "GB";
		}
		return fileSizeString;
	}
	
	
}

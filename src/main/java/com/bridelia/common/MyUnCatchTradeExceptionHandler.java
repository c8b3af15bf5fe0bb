/*
 * Installs itself as the default uncaught exception handler and remembers the one it replaces. On
 * a crash it prints the trace, writes an empty lock file in app-private storage that isCrashed can
 * check, and kills the app's running processes. In NORMAL mode it then passes the throwable to the
 * earlier handler. init must run first, because the crash path relies on the static Context it
 * stores. The memory helpers report megabytes taken from ActivityManager, /proc/meminfo and the
 * runtime.
 */
package com.bridelia.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUnCatchTradeExceptionHandler implements Thread.UncaughtExceptionHandler {
	public static final int NORMAL = 1;// 上报异常
	public static final int NO_MESSAGE = 0;// 不上报异常
	/**
	 * Static, so it is shared by every instance; the most recently constructed handler decides the
	 * mode.
	 */
	private static int mode;
	private static Context mContext;
	private static Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;
	/**
	 * Name of the lock file in the app's private files directory.
	 */
	private static String locker = "lock";
	// 默认文件夹名称
	private static String dirName = "";
	/**
	 * Stays empty unless external storage was mounted when init ran.
	 */
	private static String dirPath = null;
	private static long totalMemory = 0;

	public MyUnCatchTradeExceptionHandler() {
		this(NORMAL);
	}

	public MyUnCatchTradeExceptionHandler(int mode) {
		// Any value other than 0 or 1 falls back to NORMAL; for example, 5 becomes NORMAL.
		if (mode == NO_MESSAGE || mode == NORMAL) {
			MyUnCatchTradeExceptionHandler.mode = mode;
		} else {
			MyUnCatchTradeExceptionHandler.mode = NORMAL;
		}
	}

	/**
	 * context:上下文用来存放文件
	 */
	public static void init(Context mContext) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			getName(mContext);
		}

		MyUnCatchTradeExceptionHandler.mContext = mContext;
		// Deletes the lock left by an earlier crash, so callers must check isCrashed before init
		// to see it.
		cleanCrash();
		// Keeps the first earlier handler, so calling init twice does not chain this handler to
		// itself.
		if (mDefaultUncaughtExceptionHandler == null)
			mDefaultUncaughtExceptionHandler = Thread
					.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new MyUnCatchTradeExceptionHandler());
	}

	/**
	 * 选择拦截或者放行
	 */
	public static void init(int mode, Context mContext) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			getName(mContext);
		}

		MyUnCatchTradeExceptionHandler.mContext = mContext;
		cleanCrash();
		if (mDefaultUncaughtExceptionHandler == null)
			mDefaultUncaughtExceptionHandler = Thread
					.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new MyUnCatchTradeExceptionHandler(mode));

	}

	/**
	 * @param mContext
	 *            获取应用包名
	 */
	private static void getName(Context mContext) {
		dirName = mContext.getPackageName();
	}

	/**
	 * 重写uncaughtException方法拦截异常并进行处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		handException(ex);
		// In NO_MESSAGE mode the earlier handler is never called.
		if (mode == NORMAL && mDefaultUncaughtExceptionHandler != null) {
			mDefaultUncaughtExceptionHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 处理异常反馈消息
	 */
	private void handException(Throwable ex) {

		ex.printStackTrace();

		saveCrashToFile(ex);

		setCrash();

		// Each listed pid is killed, including this process whenever it is listed. The steps after
		// this call run only if this process survives.
		killAllProcess();
		if (mode == NO_MESSAGE) {
			// 如果是主线程的异常
			if (Looper.myLooper() == Looper.getMainLooper()) {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}

	}

	/**
	 * 去掉所有进程
	 */
	public static void killAllProcess() {
		ActivityManager mActivityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
			android.os.Process.killProcess(runningAppProcessInfo.pid);
		}
	}

	/**
	 * 设置崩溃锁
	 */
	private static void setCrash() {

		try {
			// Opening and closing the file creates it empty; its existence alone is the crash
			// flag.
			FileOutputStream crashLock = mContext.openFileOutput(locker,
					Context.MODE_PRIVATE);
			crashLock.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 锁文件是否存在
	 */
	public static boolean isCrashed(Context mContext) {
		File f = mContext.getFileStreamPath(locker);
		return f.exists();
	}

	/**
	 * 删除就锁文件
	 */
	private static void cleanCrash() {
		File f = mContext.getFileStreamPath(locker);
		f.delete();
	}

	private void createDir() {
		// The path is the external storage root plus dirName; mkdirs also creates any missing
		// parent folders.
		dirPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + dirName;

		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * 将异常消息反馈保存到文件
	 */
	private void saveCrashToFile(Throwable ex) {

	}

	/**
	 * 取已用内存大小,返回字符串
	 */
	public static String getRamCurrent(Context context) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// Converts bytes to megabytes: 2147483648 available bytes give 2048.
		long availableMegs = mi.availMem / 1048576L;

		// Used memory equals total minus available, both in megabytes.
		return Long.toString((getTotalRAM() - availableMegs));

	}

	/**
	 * 取总内存大小,返回字符串
	 */
	private String getRamTotal(Context context) {
		return Long.toString(getTotalRAM());
	}

	/**
	 * 从/proc/meminfo文件读取系统内存大小
	 */
	private static long getTotalRAM() {
		// Zero means not read yet, so a failed or unparsable read is retried on the next call.
		if (totalMemory == 0) {
			RandomAccessFile reader = null;
			String load = null;
			try {
				reader = new RandomAccessFile("/proc/meminfo", "r");
				// Reads only the first line of /proc/meminfo, the MemTotal line. For example,
				// "MemTotal: 3852000 kB" yields 3852000, divided by 1024 into 3761 megabytes.
				load = reader.readLine();
				// Get the Number value from the string
				Pattern p = Pattern.compile("(\\d+)");
				Matcher m = p.matcher(load);
				String value = "";
				// Keeps the last group of digits on the line.
				while (m.find()) {
					value = m.group(1);
				}
				try {
					// A line with no digits leaves value empty, and parseLong then fails, giving
					// 0.
					totalMemory = Long.parseLong(value) / 1024;
				} catch (NumberFormatException e) {
					totalMemory = 0;
				}
			} catch (IOException e) {
				if (reader != null)
					try {
						reader.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				e.printStackTrace();
			} finally {
				if (reader != null)
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}

		return totalMemory;
	}

	/**
	 * 通过Runtime取最大可用内存
	 */
	public String getMaxMemory() {
		// maxMemory is in bytes and is divided into megabytes.
		return String.valueOf(Runtime.getRuntime().maxMemory() / (1024 * 1024));
	}

	/**
	 * 通过ActivityManager获取当前进程占用内存
	 */
	public static String getRunningAppProcessInfo(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		Debug.MemoryInfo[] mi = mActivityManager
				.getProcessMemoryInfo(new int[] { android.os.Process.myPid() });
		// getTotalPss reports kilobytes, so dividing by 1024 gives megabytes.
		int memSize = mi[0].getTotalPss() / 1024;
		return String.valueOf(memSize);

	}
}

/*
 * Process-wide singleton that logs any uncaught exception and then passes it to the handler that
 * was installed before init.
 */
package com.bridelia.stockscontest.base;

import android.content.Context;

import com.bridelia.stockscontest.util.LogUtil;

/**
 * 未捕获异常处理：记录日志后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skips a repeated init so the handler never records itself as the previous one and calls
        // itself forever.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Errors and other non-Exception throwables are wrapped because the logger takes an
        // Exception; a null message logs as "null".
        LogUtil.e(TAG, String.valueOf(ex.getMessage()), ex instanceof Exception ? (Exception) ex : new Exception(ex));
        // If no earlier handler was set, the exception is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}

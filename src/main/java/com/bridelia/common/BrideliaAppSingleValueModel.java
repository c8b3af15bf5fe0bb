/*
 * Holds process-wide state for the library in one lazily created instance: lookup URLs, tokens,
 * screen metrics, server time, trade colors and the callback interfaces the host app registers.
 * Callers write most fields directly or through plain setters. setIsActive turns each change of
 * the active flag into a foreground or background call on a lifecycle handler created together
 * with the instance. A Context must be stored through setContext before isAppOnForeground is used.
 */
package com.bridelia.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.bridelia.common.utils.BrideliaDefaultLifeCycleHandler;
import com.bridelia.deal.IBrideliaDealLoginCallBack;
import com.bridelia.deal.IBrideliaDealMTAListener;
import com.bridelia.deal.IBrideliaOpenAccountCallBack;
import com.bridelia.deal.IBrideliaOpenChatInterface;
import com.bridelia.deal.IBrideliaOpenPalmHallCallBack;
import com.bridelia.deal.IBrideliaOpenStockDetailCallBack;
import com.bridelia.deal.IBrideliaRegistZTxeCallBack;
import com.bridelia.utils.ListUtil;

import java.util.List;

public final class BrideliaAppSingleValueModel {
    /**
     * Created on the first instance() call, together with lifeCycleHandler.
     */
    private static BrideliaAppSingleValueModel _instance = null;
    private static BrideliaDefaultLifeCycleHandler lifeCycleHandler;


    public final static String APP_KEY = "YOUR_APP_KEY";

    /**
     * None of these values is assigned inside this class; callers fill them in after startup.
     */
    public String getUrlForAppValue;
    public String getUrlForDealValue;
    public String getUrlForPublicValue;
    public String getUrlForJpushValue;
    public String getUrlForStockValue;
    public String getUrlForTargetValue;
    public String getUrlForResourceValue;
    public String getInfoUrlValue;
    public String clientTokenValue;
    public String httpsUrlValue;
    public String androidId;

    public int screenHeight;
    public int screenWidth;
    public float screenDensity;


    public Typeface stocknumTypeface; // 字体

    public long serverTime = 0; // 服务器时间
    public long serverTimeDifference = 0;// 本机与服务器时间差

    // 交易通用颜色
    public String RED = "#de3e6c";// 红
    public String GREEN = "#01b78a";// 绿
    public String GRAY = "#a7aabe";// 灰

    /**
     * Starts false, so an initial setIsActive(false) notifies nothing, while the first
     * setIsActive(true) triggers onForeground.
     */
    private boolean isActive;

    public IBrideliaOpenChatInterface IBrideliaOpenChatInterface;
    public IBrideliaDealLoginCallBack dealLoginCallBack;
    public IBrideliaDealMTAListener mtaListener;
    public IBrideliaOpenAccountCallBack iBrideliaOpenAccountCallBack;
    public IBrideliaOpenStockDetailCallBack openStockDetailCallBack;
    public IBrideliaRegistZTxeCallBack iBrideliaRegistZTxeCallBack;
    public IBrideliaOpenPalmHallCallBack iBrideliaOpenPalmHallCallBack;
    /**
     * Not updated by setIsActive or anything else here; it is kept separately from isActive.
     */
    public boolean isApplicationInBackground;//app是否退到后台


    private Context context;

    private BrideliaAppSingleValueModel() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The first call creates both the instance and its lifecycle handler; every later call returns
     * that same object.
     */
    public static BrideliaAppSingleValueModel instance() {
        if (_instance == null) {
            _instance = new BrideliaAppSingleValueModel();
            lifeCycleHandler = new BrideliaDefaultLifeCycleHandler();
        }

        return _instance;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean value) {
        // Only a real change notifies the handler. For example, true, true, false gives one
        // onForeground and then one onBackground.
        if (isActive != value) {
            isActive = value;
            if (lifeCycleHandler != null) {
                if (isActive) {
                    lifeCycleHandler.onForeground();
                } else {
                    lifeCycleHandler.onBackground();
                }
            }
        }
    }


    /**
     * 判断app是否在前台 true-在前台 ， false-在后台
     */
    public boolean isAppOnForeground() {
        // Reads the stored context, so this throws a NullPointerException if setContext was never
        // called.
        ActivityManager activityManager = (ActivityManager) this.context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The result is true only when this package's process has foreground importance,
        // and an empty list gives false.
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos != null && !processInfos.isEmpty()) {
            String packageName = context.getPackageName();
            // The process name must equal the package name exactly, so a process named with a
            // suffix, such as the package plus ":remote", does not count.
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                // 应用程序进程位于前台
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && !TextUtils.isEmpty(processInfo.processName) && processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Each setter below replaces the stored callback, and passing null clears it.
     */
    public void setDealLoginCallBack(IBrideliaDealLoginCallBack dealLoginCallBack) {
        this.dealLoginCallBack = dealLoginCallBack;
    }

    public void setMtaListener(IBrideliaDealMTAListener mtaListener) {
        this.mtaListener = mtaListener;
    }

    public void setOpenChatInterface(IBrideliaOpenChatInterface IBrideliaOpenChatInterface) {
        this.IBrideliaOpenChatInterface = IBrideliaOpenChatInterface;
    }

    public void setOpenStockDetailCallBack(IBrideliaOpenStockDetailCallBack openStockDetailCallBack) {
        this.openStockDetailCallBack = openStockDetailCallBack;
    }

    public void setOpenAccountCallBack(IBrideliaOpenAccountCallBack iBrideliaOpenAccountCallBack) {
        this.iBrideliaOpenAccountCallBack = iBrideliaOpenAccountCallBack;
    }

    public void setRegistZtxeCallBack(IBrideliaRegistZTxeCallBack iBrideliaRegistZTxeCallBack) {
        this.iBrideliaRegistZTxeCallBack = iBrideliaRegistZTxeCallBack;
    }

    public void setOpenPalmHallCallBack(IBrideliaOpenPalmHallCallBack iBrideliaOpenPalmHallCallBack) {
        this.iBrideliaOpenPalmHallCallBack = iBrideliaOpenPalmHallCallBack;
    }


}

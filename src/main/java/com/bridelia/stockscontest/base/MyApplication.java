/*
 * Application entry point that sets up process-wide state in onCreate: a client token, trade,
 * account and chart library setup, and an open-account callback that sends a broadcast. It also
 * loads service URLs and user data in a deferred initConfig, refreshes the key code table file in
 * the background, and sets up crash handling and the image loader. It keeps its own stack of
 * Activities, which screens push through addActivity; the first push registers a screen-action
 * receiver, and the finish methods take entries from the stack. setIsActive turns changes in the
 * active flag into foreground and background callbacks on the installed lifecycle handler.
 */
package com.bridelia.stockscontest.base;

import com.bridelia.common.BrideliaAppSingleValueModel;
import com.bridelia.common.config.BrideliaTradeLibManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.bridelia.data.core.HttpDelegate;
import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.CodeTableVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.CodeTableSocketDelegate;
import com.bridelia.stockscontest.data.UserParamFilter;
import com.bridelia.stockscontest.util.LogUtil;
import com.bridelia.stockscontest.util.UserMemoryUtil;
import com.bridelia.utils.ListUtil;
import com.bridelia.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Static context assigned near the end of onCreate; it is null until then.
     */
    public static Context mContext;
    private static MyApplication singleton;
    /**
     * Null until the first addActivity call, so currentActivity, appExit and the finish methods
     * need that call to have happened first.
     */
    private static Deque<Activity> activityStack = null;
    ScreenActionReceiver receiver;
    private SharedPreferences codeTablePreferences;
    private SharedPreferences clientTokenPreferences;
    private CodeTableSocketDelegate codeTableSocketDelegate;
    private static ImageLoader imageLoader = null;

    // 私有变量保存监听接口
    private IApplicationLifeCycleHandler lifeCycleHandler;

    /**
     * Sets up HTTPS certificate handling and request parameter filtering, stores the Android ID,
     * copies service base URLs from the configuration manager into the shared app model by key,
     * and loads saved user info. ServiceGenerator takes its base URLs from the fields set here.
     */
    private void initConfig() {

        //设置https证书
        HttpDelegate.setAppContext(MyApplication.getInstance().getApplicationContext(), "public.cer");
        // 设置参数过滤（HttpDelegate 读 ConfigureManager 的过滤器）
        com.bridelia.data.core.ConfigureManager.getInstance().setParamFilter(new UserParamFilter());
        // 是否需要验证服务器 true：验证   false：不验证
        UrlConfigureManager.getInstance().setNeedsVerifyHttpsServer(true);
        // 获取资源
        UrlConfigureManager.getInstance().setCotext(MyApplication.this.getBaseContext());
        UrlConfigureManager.getInstance().init(getAssets());

        DisplayMetrics dm = new DisplayMetrics();

        BrideliaAppSingleValueModel.instance().androidId = Settings.Secure.getString(getBaseContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // 公共的URL
        BrideliaAppSingleValueModel.instance().getUrlForPublicValue = UrlConfigureManager
                .getInstance().getValueByKey("getUrlForPublic");

        // 信息平台的URL
        BrideliaAppSingleValueModel.instance().getUrlForAppValue = UrlConfigureManager
                .getInstance().getValueByKey("getUrlForApp");

        //资源库的URL
        BrideliaAppSingleValueModel.instance().getUrlForResourceValue = UrlConfigureManager
                .getInstance().getValueByKey("getResourceUrl");

        // 信息平台JPush的URL
        BrideliaAppSingleValueModel.instance().getUrlForJpushValue = UrlConfigureManager
                .getInstance().getValueByKey("getUrlForJPush");

        // 交易平台的URL
        BrideliaAppSingleValueModel.instance().getUrlForDealValue = UrlConfigureManager
                .getInstance().getValueByKey("getUrlForDeal");

        // Target的URL
        BrideliaAppSingleValueModel.instance().getUrlForTargetValue = UrlConfigureManager
                .getInstance().getValueByKey("getUrlForTarget");

        // Stock的URL
        BrideliaAppSingleValueModel.instance().getUrlForStockValue = UrlConfigureManager
                .getInstance().getValueByKey("getUrlForStock");

        //资讯http的URL
        BrideliaAppSingleValueModel.instance().getInfoUrlValue = UrlConfigureManager
                .getInstance().getValueByKey("getInfoUrl");
        //https的URL
        BrideliaAppSingleValueModel.instance().httpsUrlValue = UrlConfigureManager
                .getInstance().getValueByKey("httpsUrl");
        UserMemoryUtil.getInstance().setContext(getApplicationContext());
        UserMemoryUtil.getInstance().loadUserInfoFromFile();
    }

    /**
     * Runs on a new thread. It makes sure a private file for the code table exists, stores the
     * file's path in preferences and asks the socket delegate for data, passing the saved stamp (0
     * when none is stored). When a result comes back, its stamp is saved so the next launch passes
     * that value instead.
     */
    private void initKeyCodeTableData() {
        // 获取键码表
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (codeTableSocketDelegate == null) {
                    codeTableSocketDelegate = new CodeTableSocketDelegate();
                }

                File dir = getDir("shipan", Context.MODE_PRIVATE);
                File file = new File(dir, "SKcode_table.txt");
                // If createNewFile fails, the error is only printed and the request still goes
                // ahead with the path.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                int stamp = codeTablePreferences.getInt("KeyCodeTableStamp", 0);
                String absolutePath = file.getAbsolutePath();
                codeTablePreferences.edit().putString("SKCODE_TABLE_ABSOLUTE_PATH", absolutePath).commit();
                codeTableSocketDelegate.getHttpStockData(absolutePath,
                        codeTablePreferences.getInt("KeyCodeTableStamp", 0),
                        new ISocketResponseHandler<CodeTableVO>() {
                            @Override
                            public void faultHandler(CodeTableVO data, Map<String, String> headers) {
                            }

                            @Override
                            public CodeTableVO parseData(DdePacket buff, Map<String, String> headers) {
                                CodeTableVO codeTableVO = new CodeTableVO(buff, codeTablePreferences
                                        .getInt("KeyCodeTableStamp", 0));

                                return codeTableVO;
                            }

                            @Override
                            public void resultHandler(CodeTableVO data, Map<String, String> headers) {

                                LogUtil.i("File", "完成");

                                int keyCodeTableStamp = data.stamp;
                                codeTablePreferences.edit().putInt("KeyCodeTableStamp", keyCodeTableStamp).commit();
                            }
                        });
            }
        }).start();
    }

    /**
     * Resolves the client token in this order: a stored value, then the device ID when
     * READ_PHONE_STATE is granted, then a random UUID. Only the UUID is written to preferences, so
     * a device-ID token is read again on each launch. The result is published to the shared app
     * model for use as a request parameter.
     */
    private void checkClientToken() {
        String clientToken = clientTokenPreferences.getString("clientToken", "");
        if (StringUtil.isEmpty(clientToken)) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // 0 is PackageManager.PERMISSION_GRANTED; without that permission getDeviceId is never
            // called.
            if ((getApplicationContext().getPackageManager().checkPermission("android.permission.READ_PHONE_STATE",
                    getApplicationContext().getPackageName()) == 0)) {
                clientToken = tm.getDeviceId();
            }

            if (StringUtil.isEmpty(clientToken)) {
                // 生成128 bit GUID
                UUID uuid = java.util.UUID.randomUUID();
                clientToken = uuid.toString();
                SharedPreferences.Editor editor = clientTokenPreferences.edit();
                editor.putString("clientToken", clientToken);
                editor.commit();
            }


        }

        BrideliaAppSingleValueModel.instance().clientTokenValue =
                clientToken;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both preference files must be opened before checkClientToken and the code-table thread
        // read them.
        codeTablePreferences = getSharedPreferences("KeyCodeTableStampData", MODE_PRIVATE);
        clientTokenPreferences = getSharedPreferences("clientTokenPreferences", MODE_PRIVATE);
        checkClientToken();
        // The trade library reads the client token set just above.
        new BrideliaTradeLibManager().init(this);
        // 开户库与横屏图表的配置：开户各页与图表不一定从手机号验证页、个股页进入
        new com.bridelia.lib.kh.utils.KhConfigReader().parserConfig(this);
        com.bridelia.lib.kh.commen.KhConfigManager.init(this);
        com.bridelia.quota.view.chart.ChartStyleManager.getInstance().init(getAssets());
        // 交易库的“开户”：广播给 TradeBroadcastReceiver，由它打开开户页
        BrideliaAppSingleValueModel.instance().iBrideliaOpenAccountCallBack = new com.bridelia.deal.IBrideliaOpenAccountCallBack() {
            @Override
            public void openAccount() {
                sendBroadcast(new android.content.Intent(com.bridelia.common.BrideliaAppConstants.BRIDELIA_DEAL_LIB)
                        .putExtra(com.bridelia.common.BrideliaAppConstants.INTENT, com.bridelia.common.BrideliaAppConstants.OPEN_ACCOUNT));
            }
        };
        // Posting defers initConfig until after onCreate returns, when singleton has been
        // assigned. initConfig reaches the context through getInstance(), which returns null
        // before that.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initConfig();
            }
        });
        initKeyCodeTableData();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        mContext = this;
        singleton = this;
        lifeCycleHandler = new DefaultLifeCycleHandler();
        receiver = new ScreenActionReceiver();
        File cacheDir = StorageUtils.getCacheDirectory(this);
        // The disc cache is limited to 50 MB and 100 files, the downloader is given two 5000 ms
        // values, and writeDebugLogs turns on the library's debug logging.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).discCacheSize(50 * 1024 * 1024) // 50Mb
                .discCacheFileCount(100).writeDebugLogs().imageDownloader(new AuthImageDownloader(this, 5 * 1000, 5 * 1000))
                .build();
        ImageLoader.getInstance().init(config);//导入配置
    }

    /**
     * Lazily caches the ImageLoader singleton, the same instance onCreate configures.
     */
    public static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }
        return imageLoader;
    }

    public static MyApplication getInstance() {
        return singleton;
    }


    /**
     * Pushes an Activity unless its class name matches the top entry, so pushing A, A, B, A stores
     * A, B, A. When the stack is empty before the push, the screen-action receiver is registered,
     * which is what feeds background detection.
     */
    public void addActivity(Activity activity) {
        //初始一个activity数组存储队列
        if (activityStack == null) {
            activityStack = new ArrayDeque<Activity>();
        }
        //上一个activity为空则注册广播监听，主要使用用来使监听器监听是否进入后台
        if (activityStack.isEmpty()) {
            receiver.registerScreenActionReceiver(getApplicationContext());
        }

        String lastActivityName = "";
        if (!activityStack.isEmpty()) {
            lastActivityName = activityStack.getLast().getComponentName().getClassName();
        }

        if (!lastActivityName.equals(activity.getComponentName().getClassName()))
            activityStack.add(activity);
    }

    // 取得当前activity
    public Activity currentActivity() {
        // getLast throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.getLast();
        return activity;
    }

    public void finishActivity() {
        Activity activity = activityStack.getLast();
        finishActivity(activity);
    }

    /**
     * Removes the first matching entry from the stack, then finishes it; a null argument is
     * ignored.
     */
    public void finishActivity(Activity mactivity) {
        Activity activity = mactivity;
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over an array copy so that finishActivity can remove entries from the deque
        // during the loop. Classes must match exactly, so subclasses are not finished.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        // Finishes every stacked Activity in stack order, then empties the stack in one step.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (activityStack.toArray()[i] != null) {
                ((Activity) activityStack.toArray()[i]).finish();
            }
        }
        activityStack.clear();
    }

    public void finishActivitySafe(Class<?> cls) {
        // Has the same effect as finishActivity(Class) but removes entries through the iterator
        // instead of copying the stack.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity acitivity = it.next();
            if (acitivity.getClass().equals(cls)) {
                it.remove();
                acitivity.finish();
            }
        }
    }

    /**
     * 注入生命周期回调
     *
     * @param handler
     */
    public void setLifeCycleHandler(IApplicationLifeCycleHandler handler) {
        lifeCycleHandler = handler;
    }

    /**
     * 判断是否处于前台状态
     * Pause = false;Resume = true
     *
     * @return
     */
    public boolean isAppOnForeground() {

        // Returns true only if a running process with this package's name is at
        // IMPORTANCE_FOREGROUND; with no such entry the result is false.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (ListUtil.isNotEmpty(appProcesses)) {
            for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && getPackageName().equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }


    // 是否处于激活状态
    private boolean isActive;


    /**
     * 设置app激活状态，当app进入前台时，该值被设置为true，进入后台时置为false 可以根据这个设置，判断app的进入前后台，
     *
     * @param isActive
     */
    public void setIsActive(boolean isActive) {
        // 监听到状态变化进行处理
        if (this.isActive != isActive) {
            // Callbacks fire only on a change. Because the flag starts false, a first
            // setIsActive(false) does nothing while setIsActive(true) calls onForeground; repeated
            // equal values are ignored.
            this.isActive = isActive;
            // With no handler installed, the flag still changes but no one is notified.
            if (lifeCycleHandler != null) {
                if (this.isActive)
                    lifeCycleHandler.onForeground();
                else lifeCycleHandler.onBackground();
            }
        }
    }

    /**
     * 获取app激活状态
     *
     * @return
     */
    public boolean getIsActive() {
        return this.isActive;
    }

    // 退出应用
    public void appExit() {
        // Exceptions from finishing Activities or unregistering the receiver are logged at info
        // level and swallowed, so exit never throws.
        try {
            finishAllActivity();
            // 确保取消前台监听状态的广播监听器
            receiver.unRegisterScreenActionReceiver(getApplicationContext());
        } catch (Exception e) {
            LogUtil.i(TAG, e.getMessage(), e);
        }
    }
}

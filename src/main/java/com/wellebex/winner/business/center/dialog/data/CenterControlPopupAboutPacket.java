/*
 * Fetches popup activity entries of one type from the server, stores them as JSON under a per-type
 * cache key and picks which entry to show. queryActivities sends the cached ts. PopupQueryCallback
 * passes the response to parseResponse, which merges stored show dates into a new list or updates
 * only the ts, and then calls selectActivity. selectActivity returns the first entry whose date
 * and time window includes now and whose delivery frequency matches isStartupPhase. recordShown
 * stamps today on that entry in the cache. Each of these methods re-reads the cache first, so the
 * fields follow the stored JSON rather than earlier in-memory state.
 */
package com.wellebex.winner.business.center.dialog.data;

import android.text.TextUtils;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.center.dialog.utils.GsonHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CenterControlPopupAboutPacket {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
    /**
     * Shared by all instances: while true only frequencies 1 to 3 can be selected, while false
     * only 4 to 6.
     */
    public static boolean isStartupPhase = true;
    /**
     * Package-private so PopupQueryCallback can read it; queryActivities clears it, so a view
     * callback has to be set after queryActivities is called.
     */
    UpdateViewCallback updateCallback;
    private String activityTypes;
    private CenterControlPopupAboutModel model;
    private CenterControlPopupAboutModel.ActivityBean.ActivityListBean selectedActivity;
    private List<CenterControlPopupAboutModel.ActivityBean.ActivityListBean> activityList;
    private String lastTs;//缓存中记录的ts
    /**
     * Set only for types 1, 11, 13 and 14; any other type leaves it null.
     */
    private String cacheKey;

    // json 响应
    synchronized void parseResponse(String response) {
        // When flag is set the response carries a full list. Each new entry takes the
        // last_show_date of the cached entry with the same serial_no, so show history survives a
        // refresh, and the whole model then replaces the cache. Without flag, only a changed ts is
        // written into the cached model.
        try {
            CenterControlPopupAboutModel model = GsonHelper.getInstance().toObject(response, CenterControlPopupAboutModel.class);
            if (model != null) {
//                每次响应后都先读取下缓存
                loadCache();
                if (model.isFlag()) {
                    // Only the first ActivityBean's list is read.
                    List<CenterControlPopupAboutModel.ActivityBean.ActivityListBean> list = model.getActivity().get(0).getActivity_list();
                    if (list != null && activityList != null) {
                        for (CenterControlPopupAboutModel.ActivityBean.ActivityListBean bean : list) {
                            for (CenterControlPopupAboutModel.ActivityBean.ActivityListBean bean1 : activityList) {
                                if (bean.getSerial_no().equals(bean1.getSerial_no())) {
                                    bean.setLast_show_date(bean1.getLast_show_date());
                                }
                            }
                        }
                    }
                    this.model = model;
                    String json = GsonHelper.getInstance().toJson(this.model);
                    saveToCache(json, cacheKey);
                } else if (!lastTs.equals(model.getTs())) {
                    lastTs = model.getTs();
                    this.model.setTs(lastTs);
                    String json = GsonHelper.getInstance().toJson(this.model);
                    saveToCache(json, cacheKey);
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so PopupQueryCallback still goes on to
            // selectActivity.
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }

    public CenterControlPopupAboutPacket(String activityTypes) {
        this.activityTypes = activityTypes;
        // Each supported type gets its own key, so the four types keep separate stored lists.
        if (activityTypes.equals("1")) {
            cacheKey = "activity_1_cache";
        } else if (activityTypes.equals("11")) {
            cacheKey = "activity_11_cache";
        } else if (activityTypes.equals("13")) {
            cacheKey = "activity_13_cache";
        } else if (activityTypes.equals("14")) {
            cacheKey = "activity_14_cache";
        }
    }

    /**
     * Empty strings make the next loadCache treat every type as uncached, which resets lastTs to
     * -1.
     */
    public static void clearCache() {
        saveToCache("", "activity_1_cache");
        saveToCache("", "activity_11_cache");
        saveToCache("", "activity_13_cache");
        saveToCache("", "activity_14_cache");
    }

    private synchronized void loadCache() {
        try {
            String json = "";
            Object strObj = HsConfiguration.getInstance().getDataMan().getCache().getObject(cacheKey);
            if (strObj != null) {
                json = strObj.toString();
            }
            if (!TextUtils.isEmpty(json)) {
                // The stored JSON is the whole model; only the first ActivityBean's list becomes
                // activityList.
                model = GsonHelper.getInstance().toObject(json, CenterControlPopupAboutModel.class);
                activityList = model.getActivity().get(0).getActivity_list();
                lastTs = model.getTs();
            } else {
                model = null;
                activityList = null;
                // -1 marks an empty cache and is the ts queryActivities then sends.
                lastTs = "-1";
            }
        } catch (Exception e) {
            // A cache that cannot be read is handled the same as an empty one.
            model = null;
            activityList = null;
            lastTs = "-1";
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
    }

    public final void queryActivities() {
        // Cleared so a callback set for an earlier query is not called for this one.
        updateCallback = null;
        loadCache();
        Map<String, String> params = new HashMap<>();

        params.put("activity_types", activityTypes);
        params.put("ts", lastTs);
        PopupQueryCallback callback = new PopupQueryCallback(this);

        params.put("channel_name", Tools.isTZYJ() ? "zqysb" : HsConfiguration.getInstance().getAppType());
        params.put("client_version", "6.4.3.0");
        params.put("client_type", "android");

        // The request is enqueued and completes asynchronously in PopupQueryCallback.onResponse.
        OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/ad/activity/query"), params, callback);
    }

    /**
     * The cache is reloaded and today's date is copied to the entry with selectedActivity's
     * serial_no, so serialising model saves it.
     */
    public final synchronized void recordShown() {
        // Nothing is written unless selectActivity picked an entry. The date goes on
        // selectedActivity before loadCache, because loadCache replaces activityList with new
        // objects and the match by serial_no copies the date across.
        if (selectedActivity != null) {
            selectedActivity.setLast_show_date(getTodayDate());
            loadCache();
            if (activityList != null) {
                for (CenterControlPopupAboutModel.ActivityBean.ActivityListBean bean : activityList) {
                    if (bean.getSerial_no().equals(selectedActivity.getSerial_no())) {
                        bean.setLast_show_date(selectedActivity.getLast_show_date());
                    }
                }
            }
            String json = GsonHelper.getInstance().toJson(model);
            saveToCache(json, cacheKey);
        }
    }

    /**
     * 选择策略
     */
    public final synchronized CenterControlPopupAboutModel.ActivityBean.ActivityListBean selectActivity() {
        // Re-reading picks up dates written by recordShown or by a response since the last call.
        loadCache();

        selectedActivity = null;
        if (activityList != null && activityList.size() > 0) {

            // The first entry in list order that qualifies wins, and later entries are not
            // checked.
            for (int index = 0; index < activityList.size(); index++) {
                boolean isDateInScope = false;
                boolean isValidPeriod = isInValidPeriod(activityList.get(index));
                if (isValidPeriod) {
                    String lastShowDate = activityList.get(index).getLast_show_date();
                    String deliveryFrequency = activityList.get(index).getDelivery_frequency();
                    // Example: with isStartupPhase true, a frequency-2 entry last shown on an
                    // earlier day is chosen, but not again the same day after recordShown. A
                    // frequency-4 entry is skipped until isStartupPhase is false. Any other
                    // frequency value never qualifies.
                    if (deliveryFrequency.equals("1") && isStartupPhase) {
//                    启动时每次弹窗
                        isDateInScope = true;
                    } else if (deliveryFrequency.equals("2") && isStartupPhase) {
//                    启动每天弹窗一次
                        isDateInScope = isShowDue(lastShowDate);
                    } else if (deliveryFrequency.equals("3") && isStartupPhase) {
//                                启动时仅在从未弹过时弹窗一次
                        isDateInScope = Tools.isEmpty(lastShowDate);
                    } else if (deliveryFrequency.equals("4") && !isStartupPhase) {
//                                非启动时每次弹窗
                        isDateInScope = true;
                    } else if (deliveryFrequency.equals("5") && !isStartupPhase) {
                        //非启动时每天弹窗一次
                        isDateInScope = isShowDue(lastShowDate);
                    } else if (deliveryFrequency.equals("6") && !isStartupPhase) {
//                                非启动时仅在从未弹过时弹窗一次
                        isDateInScope = Tools.isEmpty(lastShowDate);
                    }
                }

                if (isDateInScope) {
                    selectedActivity = activityList.get(index);
                    break;
                }
            }
        }
        return selectedActivity;
    }

    private static boolean isInValidPeriod(CenterControlPopupAboutModel.ActivityBean.ActivityListBean activity) {
        boolean isInScope = false;
        try {
            Date date = new Date();
            // Dates and times become integers that compare in order, e.g. 14:05:09 gives 140509.
            // The time window holds on every day in the date range: with times 090000 to 180000,
            // 100000 qualifies on any day between start_date and end_date, but 200000 does not.
            final int currentDate = Integer.valueOf(dateFormat.format(date));
            final int currentTime = Integer.valueOf(timeFormat.format(date));
            final int day1 = compareValues(currentDate, activity.getEnd_date());
            final int day2 = compareValues(currentDate, activity.getStart_date());
            final int time1 = compareValues(currentTime, activity.getEnd_time());
            final int time2 = compareValues(currentTime, activity.getStart_time());
            isInScope = day1 <= 0 && day2 >= 0 && time1 <= 0 && time2 >= 0;
        } catch (Exception e) {
            // Any error leaves isInScope false, so the entry is not selected.
            LogUtils.e("HSEXCEPTION", e.getMessage());
        }
        return isInScope;
    }

    private static int compareValues(int value, int other) {
        // Returns -1, 0 or 1 as value is below, equal to or above other.
        return value < other ? -1 : (value == other ? 0 : 1);
    }

    private static boolean isShowDue(String lastShowDate) {
        // Due when never shown, or when today's yyyyMMdd number is greater than the stored one, so
        // an entry shown earlier today waits until the next day.
        return Tools.isEmpty(lastShowDate) || Integer.valueOf(getTodayDate()) > Integer.valueOf(lastShowDate);
    }

    private static String getTodayDate() {
        return dateFormat.format(new Date());
    }

    private static void saveToCache(String json, String cacheKey) {
        HsConfiguration.getInstance().getDataMan().getCache().setObject(cacheKey, json);
    }

    /**
     * Receives the entry chosen after a response, or null when none qualifies.
     */
    public interface UpdateViewCallback {
        void updateView(CenterControlPopupAboutModel.ActivityBean.ActivityListBean selectedActivity);
    }
}

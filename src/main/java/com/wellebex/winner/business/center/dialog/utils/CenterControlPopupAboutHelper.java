/*
 * Chooses at most one popup to show when the app starts or comes back to the foreground, trying
 * candidate sources in a fixed order and falling through to the next when one has nothing to show.
 * At start it tries the packet coded "14", then "13", then the new-stock check, then the "11"
 * activity popup. On waking it tries the "1" splash first and then the same new-stock and "11"
 * chain. The static packet and mPopupWindow hold the latest selection and dialog, so each step
 * replaces them. startControlPopup and runInBackground prefetch the packets' activities, or clear
 * their cache when the platform fetch type is not 2.
 */
package com.wellebex.winner.business.center.dialog.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.center.CenterImageLoader;
import com.wellebex.winner.business.center.dialog.base.CenterControlDialog;
import com.wellebex.winner.business.center.dialog.data.CenterControlPopupAboutModel;
import com.wellebex.winner.business.center.dialog.data.CenterControlPopupAboutPacket;
import com.wellebex.winner.business.center.dialog.view.ActivityPopupDialog;
import com.wellebex.winner.business.center.dialog.view.AfficheDialog;
import com.wellebex.winner.business.center.dialog.view.HitDialog;
import com.wellebex.winner.business.center.dialog.view.SplashAdDialog;
import com.wellebex.winner.business.center.dialog.view.SystemUpdateDialog;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.network.BaseRequestAPI;
import com.wellebex.winner.business.utils.BaseModuleTools;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CenterControlPopupAboutHelper {

    /**
     * Local clock reading that goes with the stored server time; showNewStockOrActivityPopup adds
     * the time elapsed since this value to estimate the current server time.
     */
    public static long systemTime; // 系统时间
    /**
     * Latest dialog created by any step; showAwakePopup skips its work while it is showing, and
     * runInBackground refreshes it.
     */
    static CenterControlDialog mPopupWindow;

    /**
     * Packet of the most recent selection, reassigned at each step of the chain; the callbacks
     * read this field when they fire, not the packet that was current when they were created.
     */
    static CenterControlPopupAboutPacket packet;

    /**
     * The "14" packet has priority; the "13" packet is shown only when its forced flag is "1" or
     * the common notice switch is on, and every other outcome continues with the new-stock check.
     */
    public static void showStartPopup(AbstractBaseActivity activity) {
        packet = new CenterControlPopupAboutPacket("14");
        CenterControlPopupAboutModel.ActivityBean.ActivityListBean activityBean = packet.selectActivity();
        // One callback serves both start dialogs and records the display on whatever packet is
        // current when it fires.
        CenterControlDialog.Callback callback = new CenterControlDialog.Callback() {
            @Override
            public void showSuccess() {
                if (packet != null) {
                    packet.recordShown();
                }
            }
        };
        if (activityBean != null && activityBean.getContent_form() != null) {
            mPopupWindow = new SystemUpdateDialog(activity, activityBean, callback);
            mPopupWindow.show();
        } else {

            packet = new CenterControlPopupAboutPacket("13");
            activityBean = packet.selectActivity();
            if(activityBean != null && activityBean.getContent_form() != null){
                String forced_flag = activityBean.getForced_flag();
                boolean isOpen = HsConfiguration.getInstance().getRuntimeConfig().getConfigBoolean("is_common_notice_switch_open");
                if ((!Tools.isEmpty(forced_flag) && forced_flag.equals("1")) || isOpen) {
                    mPopupWindow = new AfficheDialog(activity,activityBean,callback);
                    mPopupWindow.show();
                }
                else{
                    showNewStockOrActivityPopup(activity);
                }
            }
            else{
                showNewStockOrActivityPopup(activity);
            }
        }

    }

    /**
     * Does nothing while an earlier dialog is still showing, so waking never stacks a second
     * popup.
     */
    public static void showAwakePopup(final Context context) {
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {

            // 横屏时不展示
            if (Configuration.ORIENTATION_LANDSCAPE
                    == context.getResources().getConfiguration().orientation) {
                return;
            }

            packet = new CenterControlPopupAboutPacket("1");
            CenterControlPopupAboutModel.ActivityBean.ActivityListBean activityBean = packet.selectActivity();
            // The splash needs a selected activity whose image CenterImageLoader accepts;
            // otherwise the chain moves straight to the new-stock check.
            if (activityBean != null && CenterImageLoader.isSupportedImage(activityBean.getImage_path())) {
                mPopupWindow = new SplashAdDialog(context, activityBean, new CenterControlDialog.Callback() {
                    @Override
                    public void showSuccess() {
                        packet.recordShown();
                        // The chain continues after the splash only when the splash dialog reports
                        // isJumped as false.
                        if (!((SplashAdDialog) mPopupWindow).isJumped()) {
                            showNewStockOrActivityPopup(context);
                        }
                    }
                });
                mPopupWindow.show();
            } else {
                showNewStockOrActivityPopup(context);
            }
        }
    }

    static void showNewStockOrActivityPopup(final Context context) {
        // Estimated server time: a stored 1,000,000 with systemTime 5,000 and a local clock of
        // 8,000 gives 1,000,000 + 3,000 = 1,003,000 ms.
        long time = Long.valueOf(ShPrefUtils.getInstance(context).get("sp_macs_server_time", "0")) + (System.currentTimeMillis() - systemTime);
        final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTimeInMillis(time);

        // isTradeTime gets a clone along with c, and c is cut to midnight only after this check,
        // so the check sees the full estimated time.
        if(BaseModuleTools.isTradeTime((Calendar)c.clone(), c)) {
            String time1 = ShPrefUtils.getInstance(context).get("sp_home_newstock_time", "0");
            // Truncating to midnight in GMT+8 gives a day key; a stored key equal to it means the
            // new-stock dialog has already been shown on that day.
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            if (!time1.equals(String.valueOf(c.getTimeInMillis()))) {
                // The request runs asynchronously, and when it reports failure no popup is shown
                // at all.
                BaseRequestAPI.requestIPOList(new BaseRequestAPI.IPOListCallback() {
                    @Override
                    public void callBack(boolean success) {
                        if (success) {
                            List<IPOPurchaseItem> list = (List<IPOPurchaseItem>) HsConfiguration.getInstance().getDataMan().getCache().getObject("new_stock_items");
                            if(list != null && list.size() > 0) {
                                String newStockType = HsConfiguration.getInstance().getParamConfig().getConfig("new_stock_type");
                                // The filter depends on new_stock_type: "1" drops bonds, "2" keeps
                                // only bonds, and any other value keeps every item.
                                if ("1".equals(newStockType)) {
                                    //只显示新股
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).isBond()) {
                                            list.remove(i);
                                            // Stepping back re-checks the item that shifted into
                                            // slot i; with [bond, bond, stock] and type "1", both
                                            // bonds are removed and the stock stays.
                                            i--;
                                        }
                                    }
                                } else if ("2".equals(newStockType)) {
                                    //只显示可转债
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!list.get(i).isBond()) {
                                            list.remove(i);
                                            i--;
                                        }
                                    }
                                }
                            }
                            if (list != null && list.size() > 0) {
                                // c now holds the day's midnight, so storing it blocks another
                                // new-stock dialog until the day key changes.
                                ShPrefUtils.getInstance(context).put("sp_home_newstock_time", String.valueOf(c.getTimeInMillis()));
                                mPopupWindow = new HitDialog(context);
                                mPopupWindow.show();
                            } else {
                                showActivityPopup(context);
                            }
                        }
                    }
                });
            } else {
                showActivityPopup(context);
            }
        } else {
            showActivityPopup(context);
        }
    }

    /**
     * Last step of the chain: it shows the "11" activity only when one is selected and its image
     * is supported, and otherwise nothing is shown.
     */
    static void showActivityPopup(final Context context) {
        packet = new CenterControlPopupAboutPacket("11");
        CenterControlPopupAboutModel.ActivityBean.ActivityListBean activityBean = packet.selectActivity();
        if (activityBean != null && CenterImageLoader.isSupportedImage(activityBean.getImage_path())) {
            mPopupWindow = new ActivityPopupDialog(context, activityBean, new CenterControlDialog.Callback() {
                @Override
                public void showSuccess() {
                    if(packet != null){
                        packet.recordShown();
                    }
                }
            });
            mPopupWindow.show();
        }
    }

    /**
     * Runs when the app goes to the background. It prefetches only the "1" and "11" packets, the
     * ones the wake path reads, and then refreshes any existing dialog.
     */
    public static void runInBackground() {
        if (isControlPlantform()) {
            new CenterControlPopupAboutPacket("1").queryActivities();
            new CenterControlPopupAboutPacket("11").queryActivities();
        }
        if (mPopupWindow != null) {
            mPopupWindow.refresh();
        }
    }

    /**
     * On the control platform all four packets are prefetched; otherwise the packet cache is
     * cleared instead.
     */
    public static void startControlPopup() {
        if (isControlPlantform()) {
            new CenterControlPopupAboutPacket("1").queryActivities();
            new CenterControlPopupAboutPacket("11").queryActivities();
            new CenterControlPopupAboutPacket("14").queryActivities();
            new CenterControlPopupAboutPacket("13").queryActivities();
        } else {
            CenterControlPopupAboutPacket.clearCache();
        }
    }

    public static boolean isControlPlantform() {
        // True only when the platform_data_fetch_type parameter equals 2.
        return 2 == HsConfiguration
                .getInstance().getParamConfig()
                .getConfigInt("platform_data_fetch_type");

    }
}

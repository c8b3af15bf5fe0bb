/*
 * Keeps the state that TradeResultHandler reads and writes while it walks the agency-rights flow,
 * and stores and reads files in the app's private storage. The static handler turns a
 * file-download reply into a file named by the key that fileKeyMap gives for the packet's file
 * name. After a successful write it clears that key's config value and database row.
 * readFileContent reads such a file back by key, and TradeResultHandler uses it to load the
 * protocol text shown in its confirm dialog.
 */
package com.wellebex.trade.other.baojiahuigou.fzquanyouli;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

public final class BjhgAgencyHelper {

    /**
     * Maps a downloaded packet's file name to the key used as the local file name and as the
     * config and database entry to clear; while it is null, every download message is dropped.
     */
    private static Map<String, String> fileKeyMap = null;
    /**
     * Package-private so TradeResultHandler can use it; its dialogs and the page forward are built
     * on this activity.
     */
    Activity activity;
    /**
     * Read by TradeResultHandler: "P" picks one dialog title and forward target, and any other
     * value picks the other.
     */
    String accountType;
    /**
     * Chooses between the agencyPass/noneAgency callbacks and the verifyPass/open-rights-dialog
     * path when the user-info reply arrives.
     */
    boolean isAgency;
    /**
     * Holds the last stockholder reply; its current row supplies the stock account sent when the
     * user confirms opening rights.
     */
    StockholderQuery stockholderQuery;
    /**
     * Set from the stockholder reply; a later successful 225 reply calls verifyPass only when this
     * is true.
     */
    boolean hasAgencyRight;
    AgencyEntrustInterface callback;
    /**
     * Static, so it is shared by every helper instance and outlives any one page.
     */
    private static Handler fileDownloadHandler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            if (fileKeyMap != null) {
                INetworkEvent event = (INetworkEvent) msg.obj;
                MacsFileDownPacket packet = new MacsFileDownPacket(
                        event.getMessageBody());
                String key = fileKeyMap.get(packet.getFileName());
                String contentStr = packet.getFileContent();
                // 空值判断
                if (!TextUtils.isEmpty(contentStr)) {
                    Context cont = HsConfiguration.getInstance().getContext();
                    File logFile = cont.getFileStreamPath(key);
                    // 创建文件
                    if (!logFile.exists()) {
                        try {
                            logFile.createNewFile();
                        } catch (IOException exp) {
                            // A null file marks the create failure so the write step below is
                            // skipped.
                            logFile = null;
                        }
                    }
                    // 写入文件
                    if (logFile != null) {
                        FileWriter writer = null;
                        try {
                            // FileWriter opens the file for overwrite, so each download replaces
                            // the previous content instead of appending.
                            writer = new java.io.FileWriter(logFile);
                            writer.write(contentStr);
                            writer.flush();
                            writer.close();
                        } catch (Exception exp) {
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException closeExp) {
                                    LogUtils.e("HSEXCEPTION", closeExp.getMessage());
                                }
                            }
                            // Returning here skips the clearing steps, so after a failed write the
                            // old config value and database row remain.
                            return;
                        }
                        // The key's config value and database row are cleared only once the new
                        // content is on disk.
                        HsConfiguration.getInstance()
                                .getParamConfig().setConfig(key, null);

                        DBUtils.getInstance(
                                HsConfiguration.getInstance().getContext())
                                .deleteData(key);
                    }
                }
            }
        }
    };
    /**
     * Target for trade requests sent by TradeResultHandler.
     */
    HsHandler handler;
    /**
     * Kept here so the checkbox listener in TradeResultHandler can enable or disable this dialog's
     * positive button.
     */
    AlertDialog dialog;

    /**
     * 获取文件内容
     */
    public static String readFileContent(String key) {
        // Stays empty when the file is missing or reading fails, because it is assigned only after
        // the whole file has been read.
        String fileContent = "";
        // 判断文件是否存在
        Context cont = HsConfiguration.getInstance().getContext();
        File flagFile = cont.getFileStreamPath(key);
        if (flagFile.exists()) {
            InputStreamReader reader = null;
            try {
                reader = new InputStreamReader(new FileInputStream(flagFile));
                BufferedReader br = new BufferedReader(reader);
                String line = null;
                StringBuffer buffer = new StringBuffer();
                while ((line = br.readLine()) != null) {
                    // readLine drops line terminators, so lines are joined with no separator;
                    // "a\nb" comes back as "ab".
                    buffer.append(line);
                }
                fileContent = buffer.toString();
            } catch (Exception exp) {
                LogUtils.e("HSEXCEPTION", exp.getMessage());
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException exp) {
                        LogUtils.e("HSEXCEPTION", exp.getMessage());
                    }
                }
            }
        }
        return fileContent;
    }

    /**
     * 泉友利申请开通回调
     */
    public interface AgencyEntrustInterface {
        /**
         * 开通成功
         */
        void verifyPass();

        /**
         * 代理交易时有权限
         */
        void agencyPass();

        /**
         * 代理交易时无权限
         */
        void noneAgency();
    }

}

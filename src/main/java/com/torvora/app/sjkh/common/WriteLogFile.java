/*
 * Keeps the page log as a text file in the app's private files directory, and the branch and
 * broker codes in private SharedPreferences. Both find their context through CRHAppCore, so before
 * the application is bound, writes do nothing and reads return null. Appends and deletes are
 * synchronized on the class, so a clear cannot cut into a line being written.
 */
package com.torvora.app.sjkh.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrito.lib.core.CRHAppCore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log file of the account-opening pages (uploaded on request, cleared when the server says so),
 * and the branch and broker codes the pages save.
 */
public class WriteLogFile {
    static final String LOG_FILE = "sjkh_log.txt";
    static final String PREFS = "sjkh_branch_info";
    static final String KEY_BRANCH = "branchInfo";

    public static File getLogFile() {
        Context context = CRHAppCore.get();
        // Null when no application context is bound yet; callers check for it.
        return context == null ? null : new File(context.getFilesDir(), LOG_FILE);
    }

    /**
     * Appends one time-stamped line; without an application context nothing is written.
     */
    public static synchronized void witeLog(String text) {
        File file = getLogFile();
        if (file == null) {
            return;
        }
        FileWriter writer = null;
        try {
            // Append mode adds to the end of the file and creates it when absent, for example
            // after clearLog.
            writer = new FileWriter(file, true);
            // Each line is the time stamp, a space, the text and a newline; a new formatter per
            // call avoids sharing one between threads.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            writer.write(time + " " + text + "\n");
        } catch (IOException e) {
            // Write failures are printed and dropped, and the caller is never told.
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static synchronized void clearLog() {
        File file = getLogFile();
        if (file != null && file.exists()) {
            // The next witeLog starts a fresh file.
            file.delete();
        }
    }

    /**
     * Stored as "branchNo#brokerCode".
     */
    public static void saveBranchInfo(String branchNo, String brokerCode) {
        Context context = CRHAppCore.get();
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Null parts become empty, so (null, "B1") is stored as "#B1"; apply writes in the
        // background.
        sp.edit().putString(KEY_BRANCH, (branchNo == null ? "" : branchNo) + "#" + (brokerCode == null ? "" : brokerCode)).apply();
    }

    /**
     * Null when nothing was saved.
     */
    public static String readBranchInfo() {
        Context context = CRHAppCore.get();
        if (context == null) {
            return null;
        }
        // Returns the joined string as stored, without splitting it.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_BRANCH, null);
    }
}

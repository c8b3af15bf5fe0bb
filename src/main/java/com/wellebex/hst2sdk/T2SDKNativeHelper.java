/*
 * Exposes a native messaging SDK to Java as a process-wide singleton. Loading the class loads the
 * native library, and init() must run once before getInstance(). The constructor copies the
 * bundled gmconfig asset tree into the app's files directory. setConfig() calls newConfig() with
 * an ini path, then pushes per-key int and string values for the t2sdk and safe sections through
 * the native setters. getMultiNetworkSpeed() packs host:port strings into one comma list, asks
 * native code to probe them, and parses the semicolon-separated reply into NetworkSpeedResult
 * objects keyed by ip:port.
 */
package com.wellebex.hst2sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.wellebex.hst2sdk.item.NetworkSpeedResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class T2SDKNativeHelper {

    static {
        // Runs once when the class is first loaded, so every native method below is bound before
        // any instance exists; if the library is missing, class initialization itself fails.
        System.loadLibrary("native-lib");
    }

    public interface IFinishCallback {
        void onSuccess();
    }

    private static Context appContext = null;
    private static IFinishCallback finishCallback = null;
    private static T2SDKNativeHelper instance = null;

    public static void init(Context context) {
        // Only the first call takes effect; later calls, even with a different context, just log a
        // warning. If the first context is null, appContext is still set but the constructor
        // throws and instance stays null, so init() can be called again.
        if (instance == null) {
            appContext = context;
            instance = new T2SDKNativeHelper(context);
        } else {
            Log.w("t2native", "T2SDKNativeHelper has inited before!");
        }
    }

    public static T2SDKNativeHelper getInstance() {
        if (instance == null) {
            // Throws until init() has completed; the static getMultiNetworkSpeed() also goes
            // through here.
            throw new RuntimeException("Please call init() before use!");
        }
        return instance;
    }

    private T2SDKNativeHelper(Context context) {
        if (context == null) {
            throw new RuntimeException("Context can not be null!");
        }
        // copyAssets catches and prints its own failures, so construction still succeeds with a
        // partial or missing copy.
        copyAssets(context, "gmconfig", context.getFilesDir().getAbsolutePath() + "/gmconfig");
    }

    private static void copyAssets(Context context, String srcDir, String destDir){
        try {
            // An empty listing is taken to mean srcDir is a single file, which the else branch
            // copies; a non-empty listing recurses into each child with matching source and
            // destination paths.
            String[] files = context.getAssets().list(srcDir);
            if(files.length > 0){ // is a directory
                new File(destDir).mkdirs();
                for(String file : files){
                    copyAssets(context, srcDir + "/" + file, destDir + "/" + file);
                }
            } else{
                File outFile = new File(destDir);
                // An existing non-empty file is kept, so a changed asset is never copied over an
                // earlier copy; a zero-length file is rewritten.
                if(outFile.exists() && outFile.length() > 0){
                    return;
                }
                InputStream is = context.getAssets().open(srcDir);
                FileOutputStream fos = new FileOutputStream(outFile);
                try {
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    while((byteCount = is.read(buffer)) != -1){
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                } catch (Exception ex) {
                    is.close();
                    fos.close();
                    // Removing the partial file matters: if it were left in place and non-empty,
                    // it would pass the skip check above and never be copied again.
                    outFile.delete();
                    // Rethrown to the outer catch, which only prints the stack trace, so callers
                    // never see the failure.
                    throw ex;
                }
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public native int send(byte[] message);
    public native byte[] sendSync(byte[] message);
    public native int initConnect(int timeout);
    public native int newConfig(String iniPath);
    public native int reConnect(int timeout);
    public native void release();
    public native void close();
    public native void setStringConfig(String section, String name, String value);
    public native void setIntConfig(String section, String name, int value);
    public native String getErrorMsg(int errCode);
    public native void setCallBack(T2SDKCallback t2SDKCallback);
    public native void parserReceiveMessage(byte[] message);
    public native byte[] makeSendMessage(int functionId, byte[] content);
    public native byte[] makeSendIntMessage(int functionId, int requestNo);
    public native String getMultiNetWorkSpeed(String serverinfo, int ServerCount, int timeout);
    public native int getConnectionStatus();

    public void setConfig(T2SDKConfig config) {
        if (config != null) {
            // newConfig() runs before any per-key setter; after it, int entries of each section
            // are applied before string entries.
            newConfig(config.getiniPath());
            HashMap<String, Integer> integerConfig = config.getIntegerConfig("t2sdk");
            HashMap<String, String> stringConfig = config.getStringConfig("t2sdk");
            HashMap<String, Integer> safeIntegerConfig = config.getIntegerConfig("safe");
            HashMap<String, String> safeStringConfig = config.getStringConfig("safe");
            if (integerConfig != null) {
                Iterator<Map.Entry<String, Integer>> integerIterator =
                        integerConfig.entrySet().iterator();
                while (integerIterator.hasNext()) {
                    Map.Entry<String, Integer> entry = integerIterator.next();
                    String name = entry.getKey();
                    // Unboxing throws NullPointerException if the map holds a null Integer value;
                    // entries with a null or empty key are skipped.
                    int val = entry.getValue();
                    if (!TextUtils.isEmpty(name)) {
                        setIntConfig("t2sdk", name, val);
                    }
                }
            }
            if (safeIntegerConfig != null) {
                Iterator<Map.Entry<String, Integer>> integerIterator =
                        safeIntegerConfig.entrySet().iterator();
                while (integerIterator.hasNext()) {
                    Map.Entry<String, Integer> entry = integerIterator.next();
                    String name = entry.getKey();
                    int val = entry.getValue();
                    if (!TextUtils.isEmpty(name)) {
                        setIntConfig("safe", name, val);
                    }
                }
            }

            if (stringConfig != null) {
                Iterator<Map.Entry<String, String>> iterator =
                        stringConfig.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String name = entry.getKey();
                    String val = entry.getValue();
                    if (!TextUtils.isEmpty(name)) {
                        setStringConfig("t2sdk", name, val);
                    }
                }
            }

            if (safeStringConfig != null) {
                Iterator<Map.Entry<String, String>> iterator =
                        safeStringConfig.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String name = entry.getKey();
                    String val = entry.getValue();
                    if (!TextUtils.isEmpty(name)) {
                        setStringConfig("safe", name, val);
                    }
                }
            }
        }
    }

    /**
     * Example: ["hostA:9000", "hostB:9001"] becomes "hostA,9000,hostB,9001," with a count of 2.
     * Every colon in an entry is replaced, and the trailing comma is kept.
     */
    public static Map<String, NetworkSpeedResult> getMultiNetworkSpeed(List<String> hostAndPorts, int timeout) {
        StringBuilder hosts = new StringBuilder();
        for (String server : hostAndPorts) {
            hosts.append(server.replace(":", ","));
            hosts.append(",");
        }
        Map<String, NetworkSpeedResult> result = new HashMap<>();
        String speed = getInstance().getMultiNetWorkSpeed(hosts.toString(), hostAndPorts.size(), timeout);
        // A null or empty reply yields an empty map. Records are split on ';' and fields on ','.
        // Only records with exactly six fields are kept, keyed by their first two fields as
        // ip:port, so a later duplicate key replaces an earlier one.
        if (speed != null && !"".equals(speed)) {
            String[] split = speed.split(";");
            for (String s : split) {
                String[] split1 = s.split(",");
                if (split1.length == 6) {
                    String key = split1[0] + ":" + split1[1];
                    // Non-numeric text in any field after the first makes the NetworkSpeedResult
                    // constructor throw, which aborts the whole parse.
                    result.put(key, new NetworkSpeedResult(split1));
                }
            }
        }
        return result;
    }
}

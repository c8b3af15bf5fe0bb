/*
 * Loads the app-private file "initcrc.cfg" and decodes it into a list of maps. The file starts
 * with a four-byte entry count, followed by that many six-byte entries, each a two-byte type and a
 * four-byte value. Any failure yields null instead of a list.
 */
package com.wellebex.armo.sdk.common.busi.quote.utils;

import android.content.Context;

import com.wellebex.armo.t2sdk.common.share.util.ByteArrayUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitDataUtil {
    /**
     * 读取本地的初始化校验文件
     * @return 各类型及其校验值的列表，读取失败时为 null
     */
    public static List<Map<String, Integer>> getCrc(Context context) {
        List<Map<String, Integer>> lists = null;
        FileInputStream input = null;
        try {
            // Opens the file from the app's private storage. If it does not exist, the exception
            // is caught below and the method returns null.
            input = context.openFileInput("initcrc.cfg");
            lists = new ArrayList<Map<String, Integer>>();
            // The buffer is sized from available() and filled by a single read. For example, a
            // count of 2 needs 4 + 2 × 6 = 16 bytes.
            byte[] b = new byte[input.available()];
            input.read(b);
            int off = 0;
            int size = ByteArrayUtil.byteArrayToInt(b, off);
            off += 4;
            for (int i = 0; i < size; i++) {
                short type = ByteArrayUtil.byteArrayToShort(b, off);
                off = off + 2;

                int crc = ByteArrayUtil.byteArrayToInt(b, off);
                off = off + 4;

                Map<String, Integer> map = new HashMap<String, Integer>();
                map.put("type", (int) type);
                // The four-byte value is stored under the key "date".
                map.put("date", crc);
                lists.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Discards any entries already parsed, so callers see either the complete list or
            // null.
            lists = null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lists;
    }
}

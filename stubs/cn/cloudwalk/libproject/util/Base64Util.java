// Stand-in for the cloudwalk face liveness SDK: URL-safe Base64 text back to plain text.
package cn.cloudwalk.libproject.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Util {
    /**
     * Null or text that is not Base64 gives "".
     */
    public static String urlDecode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}

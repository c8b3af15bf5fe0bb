/*
 * Static helpers that parse strings into numbers and booleans with a fallback value, check strings
 * against digit patterns, and turn a comma-separated address list into configured NetworkAddr
 * objects in random order. The parsers swallow every exception and return the default instead.
 */
package com.wellebex.winner.tools;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理工具类
 * */
public class StringUtils {

    /**
     * 将字符串转换为int
     */
    public static int toInteger(String str, int def) {
        // Null, malformed or out-of-range input returns def: "0x1F" gives 31, "12.9" gives 12,
        // "-3.7" gives -3, and ".5" gives def because the part before the dot is empty.
        int ret = def;
        try {
            if (str != null) {
                if (str.toUpperCase().startsWith("0X")) {
                    ret = Integer.parseInt(str.substring(2), 16);
                } else {
                    int index = str.indexOf(".");
                    ret = Integer.parseInt(index != -1 ? str.substring(0, index) : str);
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 将字符串转换为float
     */
    public static float toFloat(String str, float def) {
        float ret = def;
        try {
            // A null str makes parseFloat throw, which also yields def.
            ret = Float.parseFloat(str);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 将字符串转换为Double
     */
    public static double toDouble(String str, double def) {
        double ret = def;
        try {
            ret = Double.parseDouble(str);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 将字符串转换为long
     */
    public static long toLong(String str, long def) {
        // Same rules as toInteger in the long range: "0xff" gives 255 and "7.99" gives 7.
        long ret = def;
        try {
            if (str != null) {
                if (str.toUpperCase().startsWith("0X")) {
                    ret = Long.parseLong(str.substring(2), 16);
                } else {
                    int index = str.indexOf(".");
                    ret = Long.parseLong(index != -1 ? str.substring(0, index) : str);
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 将字符串转换为boolean, 不区分大小写
     */
    public static boolean toBoolean(String str, boolean def) {
        boolean ret = def;
        try {
            if (str != null) {
                // def is used only for null; any non-null text other than "true", in any case,
                // gives false rather than def.
                ret = Boolean.parseBoolean(str);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * --验证是否是数字 */
    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so the empty string counts as numeric; null makes
        // matcher throw.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static boolean isBalance(String balance) {
        // Accepts digits with an optional fractional part: "12.50" passes, while "12.", ".5", "-1"
        // and "1,000" fail.
        Pattern pattern = Pattern.compile("^\\d+(\\.\\d+)?$");
        Matcher isNum = pattern.matcher(balance);
        return isNum.matches();

    }

    public static List<NetworkAddr> toNetworkAddrs(String str) {
        List<NetworkAddr> addrs = null;
        if (str == null) {
            addrs = null;
        } else {
            // Copied into an ArrayList because the Arrays.asList view cannot remove elements.
            List<String> ayAddress = new ArrayList<String>(Arrays.asList(str.split(",")));
            addrs = new ArrayList<NetworkAddr>(ayAddress.size());
            Random radom = new Random(System.currentTimeMillis());
            String address;
            // Each pass picks a random remaining entry and removes it, producing a random order;
            // remove drops only one occurrence, so duplicate entries are each taken once per copy.
            while (ayAddress.size() > 0) {
                if (ayAddress.size() == 1) {
                    address = ayAddress.get(0);
                } else {
                    address = ayAddress.get(radom.nextInt(ayAddress.size()));
                }

                // Blank entries are skipped, so "" or ",," yields an empty list, while null input
                // returns null.
                if (!TextUtils.isEmpty(address.trim())) {
                    NetworkAddr networkAddr = new NetworkAddr(address.trim());
                    // Every address gets a 5000 ms connect timeout plus the key and license bytes
                    // from Tool.
                    networkAddr.setConnectTimeOut(5000);
                    networkAddr.setKeyBytes(Tool.getSSLBytes());
                    networkAddr.setSSLPWD("YOUR_SSL_PASSWORD");
                    networkAddr.setLicenseBytes(Tool.getLicenseBytes());
                    addrs.add(networkAddr);

                }
                ayAddress.remove(address);
            }
        }
        return addrs;
    }

    /**
     * 验证手机号码
     * @param length 号码长度
     * @param mobiles
     * @return
     */
    public static boolean isMobileNO(int length, String mobiles) {
        // The regex requires exactly length digits: with length 11 an eleven-digit string passes,
        // while ten digits or any sign or space fail.
        String telRegex = "^[0-9]{" + length + "}$";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);

    }
}

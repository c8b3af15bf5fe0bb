/*
 * Static helpers that turn strings into numbers or booleans, returning the caller's default when
 * the input is empty or cannot be parsed. They also test number formats by regex, measure decimal
 * scale, and join arrays. toNetworkAddrs turns a comma-separated address string into a shuffled
 * list of configured NetworkAddr objects.
 */
package com.wellebex.common.utils;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
  /**
   * String 转换为 int
   *
   * @param s 待转换的字符串串
   */
  public static int toInteger(String s, int defaultVal) {
    int retVal = defaultVal;

    // null not parser
    if (TextUtils.isEmpty(s)) {
      return retVal;
    }

    // 16进制数字转换
    try {
      // The prefix check ignores case, so "0x1F" and "0X1F" both give 31; a bad hex body such as
      // "0xZZ" falls through to the decimal parse, which fails, so the default is returned.
      if (s.toUpperCase().startsWith("0X")) {
        return Integer.parseInt(s.substring(2), 16);
      }
    } catch (Exception ex) {
    }

    // 15.05 类型数字
    try {
      int pos = s.indexOf(".");
      // Anything after the first dot is dropped without rounding: "15.05" gives 15 and "-3.9"
      // gives -3, while ".5" parses "" and returns the default.
      return Integer.parseInt((pos != -1) ? s.substring(0, pos) : s);
    } catch (Exception ex) {
    }

    return retVal;
  }
  
  
  /**
   * String 转化为 float
   *
   * @param s  待转换的字符串
   */
  public static float toFloat(String s, float defaultVal) {
    float retVal = defaultVal;

    // null not parser
    if (TextUtils.isEmpty(s)) {
      return retVal;
    }
    
    try {
      // Float.parseFloat also accepts forms such as "1e3", "NaN" and surrounding whitespace.
      return Float.parseFloat(s);
    }
    catch (Exception ex) {
    }
    
    return retVal;
  }
  
  /**
   * String 转化为 double
   *
   * @param s  待转换的字符串
   */
  public static double toDouble(String s, double defaultVal) {
    double retVal = defaultVal;

    // null not parser
    if (TextUtils.isEmpty(s)) {
      return retVal;
    }
    
    try {
      return Double.parseDouble(s);
    }
    catch (Exception ex) {
    }
    
    return retVal;
  }
  
  public static long strToLong(String longStr, long result){
    if(!TextUtils.isEmpty(longStr)){
      try {
        // Parsing through Double accepts "1e3" (giving 1000) and truncates "2.9" to 2; values past
        // the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
        result = Double.valueOf(longStr).longValue();
      } catch (Exception e) {
      }
    }
    return result;
  }


  /**
   * String 转换为 long
   *
   * @param s 待转换的字符串串
   * @param defaultVal 默认值
   */
  public static long toLong(String s, long defaultVal) {
    long retVal = defaultVal;

    // null not parser
    if (TextUtils.isEmpty(s)) {
      return retVal;
    }
    if(s==null){
      return retVal;
    }

    // 16进制数字转换
    try {
      if (s.toUpperCase().startsWith("0X")) {
        return Long.parseLong(s.substring(2), 16);
      }
    } catch (Exception ex) {
    }

    // 20.05 类型数字
    try {
      int pos = s.indexOf(".");
      // Same truncation as toInteger: "20.05" gives 20.
      return Long.parseLong((pos != -1) ? s.substring(0, pos) : s);
    } catch (Exception ex) {
    }

    return retVal;
  }
  
  /**
   * String 转换为 boolean
   *
   * @param s 待转换的字符串串
   * @param defaultVal 默认值
   */
  public static boolean toBoolean(String s, boolean defaultVal) {
    boolean retVal = defaultVal;
    
    if (TextUtils.isEmpty(s)) {
      return retVal;
    }
    
    try {
      // Boolean.parseBoolean does not throw: "TRUE" gives true and "yes" gives false, so the
      // default applies only to empty input.
      return Boolean.parseBoolean(s);
    }
    catch (Exception ex) {
    }
    
    return retVal;
  }
  /**
   * 匹配字符串是否只由数字组成
   */
  public static boolean isNumeric(String str){
    // The * quantifier also matches an empty string, and signs and decimal points are rejected.
    Pattern pattern = Pattern.compile("[0-9]*");
    Matcher isNum = pattern.matcher(str);
    if( !isNum.matches() ) {
      return false;
    }
    return true;
  }

  /**
   * 匹配余额串
   */
  public static boolean isBalance(String str){
    // Digits with an optional fraction: "12.50" matches, while "12.", ".5" and "-1" do not.
    Pattern pattern = Pattern.compile("^\\d+(\\.\\d+)?$");
    Matcher isNum   = pattern.matcher(str);
    if( !isNum.matches() ) {
      return false;
    }
    return true;
  }

  /**
   * 将逗号分隔的地址串随机排序后转化为NetworkAddr列表
   */
  public static List<NetworkAddr> toNetworkAddrs(String addresses){
    // Each pass takes a random remaining entry, so the output is a shuffle; blank entries are
    // dropped after trimming, and each kept address gets a 5000 connect timeout plus key and
    // license bytes from Tools.
    if(addresses == null) return null;

    List<String> arrays	= new ArrayList<String>(Arrays.asList(addresses.split(",")));
    List<NetworkAddr> amiNetworkAddrs = new ArrayList<NetworkAddr>(arrays.size());
    Random rand = new Random(System.currentTimeMillis());
    while(arrays.size() > 0)
    {
      String addr = null;
      if(arrays.size() == 1)
      {
        addr = arrays.get(0);
      }
      else
      {
        int pos = rand.nextInt(arrays.size());
        addr = arrays.get(pos);
      }
      if(!TextUtils.isEmpty(addr.trim()))
      {
        NetworkAddr amiNetworkAddr = new NetworkAddr(addr.trim());
        amiNetworkAddr.setConnectTimeOut(5000);
        amiNetworkAddr.setKeyBytes(Tools.getSSLBytes());
        amiNetworkAddr.setSSLPWD("SSL_PASSWORD_PLACEHOLDER");
        amiNetworkAddr.setLicenseBytes(Tools.getLicenseBytes());

        amiNetworkAddrs.add(amiNetworkAddr);
      }

      // remove(Object) takes out one equal string per pass, so the loop runs once per entry,
      // duplicates included.
      arrays.remove(addr);
    }

    return amiNetworkAddrs;
  }

  /**
   * 判断拟浮点数小数点位数
   */
  public static int	getDecimalPoint(String floatNum){
    int decimalPoint = -1;
    try{
      BigDecimal bd = new BigDecimal(floatNum);
      // Examples: "1.250" gives 3, "100" gives 0 and "1E+3" gives -3; input BigDecimal cannot
      // parse leaves -1.
      decimalPoint = bd.scale();
    }
    catch (Exception e)
    {
    }
    return decimalPoint;
  }

  /**
   * join character separator to spString
   */
  public static String join(String separator, String[] spString) {
    if (separator == null || spString == null || spString.length <= 0){
      return "";
    }
    StringBuilder sb = new StringBuilder();
    for (String str : spString) {
      // The separator goes before every element, and the first one is then removed: ("-",
      // ["a","b"]) builds "-a-b" and returns "a-b". Pattern.quote makes regex characters in the
      // separator literal.
      sb.append(separator).append(str);
    }
    return sb.toString().replaceFirst(Pattern.quote(separator), "");
  }
}

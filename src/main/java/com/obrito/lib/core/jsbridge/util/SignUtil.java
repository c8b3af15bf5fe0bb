/*
 * Builds signatures that match JavaScript calls to Java methods. Each signature is the method name
 * followed by one tag per argument type. genJavaMethodSign works from a Java method's parameter
 * classes and skips a leading WebView. jsMethodSign works from the JS type names sent with a call.
 * The two agree when the types line up, so a lookup by signature finds the method.
 */
package com.obrito.lib.core.jsbridge.util;

import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.JsBridgeException;
import com.obrito.lib.core.uti.CoreLogUtil;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/*****
 * 作用:sign util
 */
public class SignUtil {

  public static final String SIGN_NUMBER = "_Number";
  public static final String SIGN_OBJECT = "_Object";
  public static final String SIGN_STRING = "_String";
  public static final String SIGN_BOOLEAN = "_Boolean";
  public static final String SIGN_JSON = "_Json";
  public static final String SIGN_OTHER = "_Other";



  /***
   * 生成java的方法签名
   *
   * @param methodName 方法名
   * @param paramTypes 参数类型
   * @return 方法签名
   */
  public static String genJavaMethodSign(String methodName, List<Class<?>> paramTypes) {
    // No parameters at all is an error, since a WebView parameter is required.
    if (paramTypes == null || paramTypes.size() == 0) {
      throw new JsBridgeException(String.format(Locale.CHINESE,"%s params is null or size zero ",methodName));
    } else {
      StringBuilder sign = new StringBuilder(methodName);
      int len = paramTypes.size();
      //判断第一个类型是否为WebView类型
      if (len >= 1 && WebView.class.isAssignableFrom(paramTypes.get(0))) {
        for (int k = 1; k < len; k++) {
          Class<?> cls = paramTypes.get(k);
          if (cls == String.class) {
            sign.append(SIGN_STRING);
          } else if (cls == int.class || cls == long.class
                  || cls == float.class || cls == double.class) {
            sign.append(SIGN_NUMBER);
          } else if (cls == boolean.class) {
            sign.append(SIGN_BOOLEAN);
          } else if (cls == JSONObject.class) {
            //json
            sign.append(SIGN_OBJECT);
          } else if (cls == Object.class) {
            // JSONObject, Object and any other class all map to the object tag, as JS sends
            // objects untyped.
            sign.append(SIGN_OBJECT);
          } else {
            sign.append(SIGN_OBJECT);
          }
        }
        return sign.toString();
      } else {
        // A method without a leading WebView is logged and gets null instead of a signature.
        JsBridgeLogUtil.e("method(" + sign + ") must use webview to be first parameter, will be pass");
        return null;
      }
    }
  }

  /***
   * js方法签名
   */
  public static String jsMethodSign(String method, List<String> types) {
    if (types == null) {
      return "";
    }
    StringBuilder signSB = new StringBuilder(method);
    // For foo with types string and number the result is foo_String_Number, the same as
    // foo(WebView, String, int). An unknown type is logged and adds no tag.
    for (int i = 0; i < types.size(); i++) {
      String currType = types.get(i);
      if ("string".equals(currType)) {
        signSB.append(SIGN_STRING);
      } else if ("number".equals(currType)) {
        signSB.append(SIGN_NUMBER);
      } else if ("boolean".equals(currType)) {
        signSB.append(SIGN_BOOLEAN);
      } else if ("object".equals(currType)) {
        signSB.append(SIGN_OBJECT);
      } else if ("function".equals(currType)) {
        // Functions cannot be matched and make the whole call fail.
        throw new JsBridgeException(" Un support js type function " + method);
      } else {
        CoreLogUtil.e(" Un support js unknown type " + method);
      }
    }
    return signSB.toString();
  }


  /***
   * 检测js漏洞
   */
  public void checkLeak(WebView webView) {
    // Removes these three named JavaScript interfaces from the given WebView. This is an instance
    // method, unlike the static ones above.
    webView.removeJavascriptInterface("searchBoxJavaBridge_");
    webView.removeJavascriptInterface("accessibility");
    webView.removeJavascriptInterface("accessibilityTraversal");
  }
}

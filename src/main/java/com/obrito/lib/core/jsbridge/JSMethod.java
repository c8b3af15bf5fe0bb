/*
 * Describes one Java method that page JavaScript can call, and invokes it. The Builder reads
 * annotations by reflection. A class-level @JsApi value marks all of the class's methods, a
 * method-level @JsMethod overrides that, @JsPriority sets a priority, and a @Sign or @Callback on
 * a parameter replaces that parameter's type in the sign. SignUtil builds the sign from the method
 * name and those types, and JsBridgeManager stores the method under it. invoke converts the JS
 * arguments to the declared types and posts the actual reflective call to the main thread.
 */
package com.obrito.lib.core.jsbridge;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obrito.lib.core.jsbridge.annotation.Callback;
import com.obrito.lib.core.jsbridge.annotation.JsApi;
import com.obrito.lib.core.jsbridge.annotation.JsMethod;
import com.obrito.lib.core.jsbridge.annotation.JsPriority;
import com.obrito.lib.core.jsbridge.annotation.Sign;
import com.obrito.lib.core.jsbridge.model.JsParams;
import com.obrito.lib.core.jsbridge.util.JsBridgeLogUtil;
import com.obrito.lib.core.jsbridge.util.SignUtil;
import com.obrito.lib.core.uti.CoreLogUtil;
import com.obrito.lib.core.webview.JsWebView;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JSMethod {
    private String sign;
    private String methodName;
    private Class<?>[] parameterTypes;
    /**
     * Receiver for the reflective call: the instance whose class declared the method.
     */
    private Object apiImpl;
    private Method mMethod;
    /**
     * True for methods registered per WebView; used only in the invoke log line.
     */
    private boolean isPrivate = false;
    private int priorityLive = 0;


    public JSMethod(
            Method method,
            String name, Class<?>[] parameterTypes, String sign, Object apiImpl,
            boolean isPrivate, int priorityLive) {
        mMethod = method;
        this.methodName = name;
        this.parameterTypes = parameterTypes;
        this.sign = sign;
        this.apiImpl = apiImpl;
        this.isPrivate = isPrivate;
        this.priorityLive = priorityLive;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getSign() {
        return sign;
    }

    public Object invoke(WebView webView, List<JsParams> args) {
        //验证是否是 WebView 的子类
        if (!(parameterTypes[0].isAssignableFrom(webView.getClass()))) {
            throw new JsBridgeException("check webView type now type =" + parameterTypes[0]
                    + " call type =" + webView.getClass());
        }

        // Slot 0 carries the WebView, so JS argument i lands in slot i + 1. For example, a
        // (WebView, Model, JsCallBack) method needs two args and gets a three-slot array.
        final Object[] argValue = new Object[args.size() + 1];
        argValue[0] = webView;

        // The parameter count must be exactly one more than the JS argument count; otherwise the
        // call is rejected before any conversion.
        if (parameterTypes.length - args.size() != 1) {
            throw new JsBridgeException("Received params error  method name " + methodName);
        }
        for (int i = 0; i < args.size(); i++) {
            JsParams param = args.get(i);
            // Each JS argument is converted to the declared parameter type at the shifted
            // position.
            Object object = param.getArg(parameterTypes[i+1]);
            // Callbacks are made permanent and bound to the JsWebView; a plain WebView cannot
            // carry them and is rejected.
            if (object instanceof JsCallBack) {
                ((JsCallBack) object).setPermanent(true);

                if (webView instanceof JsWebView) {
                    ((JsCallBack) object).setWebView(((JsWebView) webView));
                } else {
                    throw new JsBridgeException("use JsCallBack must use JsWebView instead WebView");
                }
            }

            argValue[i + 1] = object;

        }

        JsBridgeLogUtil.d(String.format(Locale.CHINESE, "invoke: %s:%s", isPrivate ? "private" : "public", sign));
        // The reflective call runs later on the main looper, so the caller gets an empty string
        // back and any failure is only logged.
        JsBridgeManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String errorMsg = rawInvoke(argValue);
                if (!TextUtils.isEmpty(errorMsg)) {
                    JsBridgeLogUtil.d(errorMsg);
                }
            }
        });

        return "";
    }

    private String rawInvoke(Object[] argValue) {
        try {
            mMethod.invoke(apiImpl, argValue);
            return "";
        } catch (IllegalAccessException e) {
            CoreLogUtil.e(e);
        } catch (InvocationTargetException e) {
            CoreLogUtil.e(e);
        }

        // On failure, builds a message listing every declared parameter type, each preceded by a
        // comma, such as ",android.webkit.WebView,...".
        StringBuilder builder = new StringBuilder();
        for (Class aClass : parameterTypes) {
            builder.append(",");
            builder.append(aClass.getName());
        }

        String format = String.format(Locale.CHINESE, "method %s invoke failed , invoke param %s", methodName, builder);


        return format;
    }


    public int getPriorityLive() {
        return priorityLive;
    }


    public static class Builder {
        private final String methodName;
        private final Class<?>[] parameterTypes;
        private final Annotation[] methodAnnotations;
        private final Annotation[][] parameterAnnotationsArray;
        private String sign;
        private final Object apiImpl;
        private boolean isPrivate = false;
        private final Method mMethod;
        private final boolean isJsApi;

        private final List<Class<?>> jsParameterTypes;


        public Builder(Method method, Object apiImpl) {
            this.methodName = method.getName();
            this.parameterTypes = method.getParameterTypes();
            this.methodAnnotations = method.getAnnotations();
            this.parameterAnnotationsArray = method.getParameterAnnotations();
            this.apiImpl = apiImpl;
            this.mMethod = method;
            this.jsParameterTypes = new ArrayList<>();
            JsApi jsApi = apiImpl.getClass().getAnnotation(JsApi.class);
            // A class without @JsApi, or with a false value, leaves its methods out unless they
            // carry @JsMethod(true).
            this.isJsApi = jsApi != null && jsApi.value();
        }

        public Builder setPrivate(boolean aPrivate) {
            isPrivate = aPrivate;
            return this;
        }

        @Nullable
        public JSMethod build() {
            JSMethod jsMethod = null;

            JsMethod methodAnnotation = mMethod.getAnnotation(JsMethod.class);
            boolean isJsMethod = this.isJsApi;
            if (methodAnnotation != null) {
                // A method-level @JsMethod wins over the class default in either direction.
                isJsMethod = methodAnnotation.value();
            }


            if (isJsMethod) {
                JsPriority priority = mMethod.getAnnotation(JsPriority.class);
                int priorityLive = 0;
                if (priority != null) {
                    priorityLive = priority.priority();
                }


                // Every parameter, the WebView one included, contributes one type to the sign.
                for (int i = 0; i < parameterAnnotationsArray.length; i++) {
                    parseParameterAnnotation(parameterTypes[i], parameterAnnotationsArray[i]);
                }

                sign = SignUtil.genJavaMethodSign(methodName, jsParameterTypes);

                // A null sign makes build return null, which JsBridgeManager logs and then skips.
                if (sign != null) {
                    jsMethod = new JSMethod(
                            mMethod,
                            methodName, parameterTypes,
                            sign, apiImpl, isPrivate, priorityLive);
                }
            }


            return jsMethod;
        }

        private void parseParameterAnnotation(Class<?> parameterType, Annotation[]
                parameterAnnotations) {

            // Rejects a second @Sign or @Callback on the same parameter, including two annotations
            // of the same kind.
            boolean isHasAnnotation = false;
            for (Annotation annotation : parameterAnnotations) {
                if (annotation instanceof Sign) {
                    if (isHasAnnotation) {
                        throw new JsBridgeException("can't annotation @Sign and @Callback together");
                    }
                    Class<?> clasz = ((Sign) annotation).type();

                    jsParameterTypes.add(clasz);
                    isHasAnnotation = true;

                } else if (annotation instanceof Callback) {

                    if (isHasAnnotation) {
                        throw new JsBridgeException("can't annotation @Sign and @Callback together");
                    }

                    Class<?> clasz = ((Callback) annotation).type();
                    jsParameterTypes.add(clasz);
                    isHasAnnotation = true;
                }
            }

            // Without either annotation, the declared parameter type is used as is.
            if (!isHasAnnotation) {
                jsParameterTypes.add(parameterType);
            }
        }
    }
}

// Stand-in for the React Native bridge (com.facebook.react): React Native cannot run here; plain Java holding only what the app modules call.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current activity and records the calls made on JS modules (there is no JS engine here):
 * each call is kept as {module simple name, method name, args} in {@link #getJSCalls()}.
 */
public class ReactContext extends ContextWrapper {
    private Activity currentActivity;
    private final List<Object[]> jsCalls = new ArrayList<Object[]>();

    public ReactContext(Context base) {
        super(base);
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean hasCurrentActivity() {
        return currentActivity != null;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> moduleInterface) {
        return (T) Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getDeclaringClass() == Object.class) {
                            return null;
                        }
                        synchronized (jsCalls) {
                            jsCalls.add(new Object[]{moduleInterface.getSimpleName(), method.getName(), args});
                        }
                        return null;
                    }
                });
    }

    public List<Object[]> getJSCalls() {
        synchronized (jsCalls) {
            return new ArrayList<Object[]>(jsCalls);
        }
    }
}

// Stand-in for xUtils 2 (com.lidroid.xutils): injects @ViewInject fields and @OnClick methods by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

    private interface Finder {
        View find(int id);
    }

    public static void inject(final Activity activity) {
        inject(activity, new Finder() {
            public View find(int id) {
                return activity.findViewById(id);
            }
        });
    }

    public static void inject(final View view) {
        inject(view, view);
    }

    public static void inject(Object handler, final View view) {
        inject(handler, new Finder() {
            public View find(int id) {
                return view.findViewById(id);
            }
        });
    }

    public static void inject(Object handler, final Activity activity) {
        inject(handler, new Finder() {
            public View find(int id) {
                return activity.findViewById(id);
            }
        });
    }

    private static void inject(final Object handler, Finder finder) {
        for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.")) {
                break;
            }
            for (Field f : c.getDeclaredFields()) {
                ViewInject vi = f.getAnnotation(ViewInject.class);
                if (vi == null) {
                    continue;
                }
                // parentId is ignored here, so each id is looked up directly in the activity or
                // view, whereas xUtils first finds the parent view it names and searches inside
                // it.
                View v = finder.find(vi.value());
                if (v != null) {
                    try {
                        f.setAccessible(true);
                        f.set(handler, v);
                    } catch (Exception e) {
                        throw new RuntimeException("ViewInject " + f.getName(), e);
                    }
                }
            }
            for (final Method m : c.getDeclaredMethods()) {
                OnClick oc = m.getAnnotation(OnClick.class);
                if (oc == null) {
                    continue;
                }
                m.setAccessible(true);
                for (int id : oc.value()) {
                    // OnClick's parentId is ignored in the same way, and a method with no
                    // parameters is accepted as well as one taking the clicked view.
                    View v = finder.find(id);
                    if (v == null) {
                        continue;
                    }
                    v.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View clicked) {
                            try {
                                if (m.getParameterTypes().length == 0) {
                                    m.invoke(handler);
                                } else {
                                    m.invoke(handler, clicked);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            }
        }
    }
}

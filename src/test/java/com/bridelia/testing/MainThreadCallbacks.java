package com.bridelia.testing;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * On a device Retrofit hands Call callbacks to the main thread; it picks that platform when
 * java.vm.name is "Dalvik", which the test JVM is not. This makes Retrofit in the current
 * Robolectric sandbox take its Android platform, so screen callbacks run on the main looper.
 */
public final class MainThreadCallbacks {
    private MainThreadCallbacks() {
    }

    public static void install() {
        try {
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            Class<?> platform = Class.forName("retrofit2.Platform");
            Method get = platform.getDeclaredMethod("get");
            get.setAccessible(true);
            Object current = get.invoke(null);
            System.setProperty("java.vm.name", vm);
            if (current.getClass().getName().equals("retrofit2.Platform$Android")) {
                return;
            }
            // Platform was already made by an earlier test in this sandbox: swap in the Android one.
            Class<?> android = Class.forName("retrofit2.Platform$Android");
            java.lang.reflect.Constructor<?> c = android.getDeclaredConstructor();
            c.setAccessible(true);
            Field f = platform.getDeclaredField("PLATFORM");
            Field u = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            u.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) u.get(null);
            unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), c.newInstance());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for LeakCanary (com.squareup.leakcanary): leak watching is a debug tool; this one keeps
// weak references to watched objects and reports those not yet collected.
package com.squareup.leakcanary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RefWatcher {
    private final List<WeakReference<Object>> watched = new ArrayList<WeakReference<Object>>();

    public synchronized void watch(Object watchedReference) {
        watched.add(new WeakReference<Object>(watchedReference));
    }

    public synchronized int retainedCount() {
        int count = 0;
        for (WeakReference<Object> ref : watched) {
            if (ref.get() != null) {
                count++;
            }
        }
        return count;
    }
}

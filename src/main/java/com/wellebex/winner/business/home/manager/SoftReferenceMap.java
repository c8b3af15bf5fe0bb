/*
 * Caches values behind soft references, so the garbage collector may reclaim them under memory
 * pressure, while keys stay in an internal map of SoftValue wrappers that all share one reference
 * queue. Each containsKey and get first drains that queue through clearMap and drops entries whose
 * values were collected. get yields null both for an absent key and for a value that was cleared
 * but not yet queued.
 */
package com.wellebex.winner.business.home.manager;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftReferenceMap<K, V> extends HashMap<K, V> {

    private HashMap<K, SoftValue<K, V>> temp;
    private ReferenceQueue<V> queue;

    public SoftReferenceMap() {
        this.temp = new HashMap<K, SoftReferenceMap<K, V>.SoftValue<K, V>>();
        this.queue = new ReferenceQueue<V>();
    }

    @Override
    public boolean containsKey(Object key) {
        this.clearMap();
        return this.temp.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public V get(Object key) {
        this.clearMap();
        SoftValue<K, V> soft = this.temp.get(key);
        return soft != null ? soft.get() : null;
    }

    @Override
    public V put(K key, V value) {
        SoftValue<K, V> soft = new SoftValue<K, V>(key, value, this.queue);
        this.temp.put(key, soft);
        return null;

    }

    @SuppressWarnings("unchecked")
    private void clearMap() {
        SoftValue<K, V> poll = (SoftValue<K, V>) this.queue.poll();
        while (poll != null) {
            // The identity check keeps an entry that a later put replaced under the same key from
            // being removed when the older wrapper reaches the queue.
            if (this.temp.get(poll.key) == poll) {
                this.temp.remove(poll.key);
            }
            poll = (SoftValue<K, V>) this.queue.poll();
        }
    }

    private class SoftValue<K, V> extends SoftReference<V> {
        private K key;

        public SoftValue(K key, V value, ReferenceQueue<? super V> q) {
            super(value, q);
            this.key = key;

        }

    }
}

package com.wellebex.winner.business.utils;

/**
 * Memory checks for choosing how much to cache.
 */
public class MemoryManager {

    /** Headroom below which view caches should be reclaimable. */
    private static final long MIN_AVAILABLE_BYTES = 16L * 1024 * 1024;

    /**
     * Whether the heap still has room to grow: the maximum heap less what is in use is at least
     * 16 MB.
     */
    public static boolean hasAcailMemory() {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        return runtime.maxMemory() - used >= MIN_AVAILABLE_BYTES;
    }
}

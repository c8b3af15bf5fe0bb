/*
 * Keeps a running Adler-32 sum made of two sums modulo 65521, packed into one value.
 */
package com.jcraft.jzlib;

/**
 * Adler-32 checksum kept by the stream state ZStream.
 */
final class Adler32 {
    private static final int BASE = 65521;
    private long s1 = 1L;
    private long s2 = 0L;

    final void reset() {
        s1 = 1L;
        s2 = 0L;
    }

    final void update(byte[] buf, int index, int len) {
        for (int k = 0; k < len; k++) {
            // Feeding byte 'a' (97) after a reset gives s1 98 and s2 98, so the value is
            // 0x00620062.
            s1 = (s1 + (buf[index + k] & 0xff)) % BASE;
            s2 = (s2 + s1) % BASE;
        }
    }

    final long getValue() {
        return (s2 << 16) | s1;
    }
}

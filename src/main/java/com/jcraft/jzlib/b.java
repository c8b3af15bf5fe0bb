package com.jcraft.jzlib;

import java.util.zip.Deflater;

/**
 * Deflate state of a stream j. Compressed bytes collect in the pending buffer c (read from e,
 * f bytes pending) and j.a() moves them into the output buffer.
 */
final class b {
    byte[] c = new byte[4096];
    int e;
    int f;
    private final Deflater deflater = new Deflater();

    final int a(j z, int flush) {
        if (z.e == null) {
            return -2;
        }
        long before = z.h;
        int consumed = 0;
        if (f == 0) {
            long readBefore = deflater.getBytesRead();
            if (z.c > 0) {
                deflater.setInput(z.a, z.b, z.c);
            } else {
                deflater.setInput(new byte[0]);
            }
            if (flush == 4) {
                deflater.finish();
            }
            int mode = flush == 2 || flush == 3 ? Deflater.SYNC_FLUSH : Deflater.NO_FLUSH;
            f = deflater.deflate(c, 0, c.length, mode);
            e = 0;
            consumed = (int) (deflater.getBytesRead() - readBefore);
            z.b += consumed;
            z.c -= consumed;
            z.d += consumed;
        }
        z.a();
        if (deflater.finished() && f == 0) {
            return 1;
        }
        if (consumed == 0 && z.h == before) {
            return -5;
        }
        return 0;
    }
}

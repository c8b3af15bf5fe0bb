package com.jcraft.jzlib;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflate state of a stream j: reads j.a[j.b..j.b+j.c) and writes into j.e[j.f..j.f+j.g).
 * Return codes follow zlib: 0 ok, 1 stream end, -2 stream error, -3 data error, -5 buffer error.
 */
final class f {
    private Inflater inflater;

    final int a(j z) {
        inflater = new Inflater();
        z.i = null;
        return 0;
    }

    static int a(j z, int flush) {
        f s = z.k;
        if (s == null || s.inflater == null || z.e == null) {
            return -2;
        }
        Inflater inf = s.inflater;
        if (inf.finished()) {
            return 1;
        }
        if (z.c > 0) {
            inf.setInput(z.a, z.b, z.c);
        } else {
            inf.setInput(new byte[0]);
        }
        int n;
        try {
            n = inf.inflate(z.e, z.f, z.g);
        } catch (DataFormatException e) {
            z.i = e.getMessage();
            return -3;
        }
        int consumed = z.c - inf.getRemaining();
        if (z.c == 0) {
            consumed = 0;
        }
        z.b += consumed;
        z.c -= consumed;
        z.d += consumed;
        z.f += n;
        z.g -= n;
        z.h += n;
        if (inf.needsDictionary()) {
            z.i = "need dictionary";
            return -3;
        }
        if (inf.finished()) {
            return 1;
        }
        if (n == 0 && consumed == 0) {
            return -5;
        }
        return 0;
    }
}

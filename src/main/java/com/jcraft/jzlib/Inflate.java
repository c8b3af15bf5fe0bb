/*
 * Decompresses the stream's input window with java.util.zip.Inflater, then moves ZStream's
 * indexes, counts and totals by the bytes it used and wrote.
 */
package com.jcraft.jzlib;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflate state of a stream ZStream: reads next_in[next_in_index..next_in_index+avail_in) and writes
 * into next_out[next_out_index..next_out_index+avail_out).
 * Return codes follow zlib: 0 ok, 1 stream end, -2 stream error, -3 data error, -5 buffer error.
 */
final class Inflate {
    private Inflater inflater;

    /**
     * Must run before inflate, which returns -2 while no Inflater is set.
     */
    final int inflateInit(ZStream z) {
        inflater = new Inflater();
        z.msg = null;
        return 0;
    }

    static int inflate(ZStream z, int flush) {
        Inflate s = z.istate;
        if (s == null || s.inflater == null || z.next_out == null) {
            return -2;
        }
        Inflater inf = s.inflater;
        // Once the end is reached, every call returns 1 without touching the buffers.
        if (inf.finished()) {
            return 1;
        }
        if (z.avail_in > 0) {
            inf.setInput(z.next_in, z.next_in_index, z.avail_in);
        } else {
            inf.setInput(new byte[0]);
        }
        int n;
        try {
            n = inf.inflate(z.next_out, z.next_out_index, z.avail_out);
        } catch (DataFormatException e) {
            z.msg = e.getMessage();
            return -3;
        }
        // Input used is avail_in minus what the Inflater still holds: 512 given and 200 left means
        // 312 used.
        int consumed = z.avail_in - inf.getRemaining();
        if (z.avail_in == 0) {
            consumed = 0;
        }
        z.next_in_index += consumed;
        z.avail_in -= consumed;
        z.total_in += consumed;
        z.next_out_index += n;
        z.avail_out -= n;
        z.total_out += n;
        // This code never supplies a dictionary, so a stream that needs one ends with -3 and a
        // message.
        if (inf.needsDictionary()) {
            z.msg = "need dictionary";
            return -3;
        }
        if (inf.finished()) {
            return 1;
        }
        // Nothing read and nothing written means no progress, as when avail_out is 0 or the input
        // runs out mid-stream.
        if (n == 0 && consumed == 0) {
            return -5;
        }
        return 0;
    }
}

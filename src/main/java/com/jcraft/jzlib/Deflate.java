/*
 * Runs a java.util.zip.Deflater over the stream's input window and reports zlib-style result
 * codes.
 */
package com.jcraft.jzlib;

import java.util.zip.Deflater;

/**
 * Deflate state of a stream ZStream. Compressed bytes collect in pending_buf (read from pending_out,
 * pending bytes pending) and ZStream.flush_pending() moves them into the output buffer.
 */
final class Deflate {
    byte[] pending_buf = new byte[4096];
    int pending_out;
    int pending;
    private final Deflater deflater = new Deflater();

    /**
     * Compresses only when nothing is left pending; otherwise the call just drains earlier output.
     * It returns -2 with no output buffer, 1 once finished and drained, -5 when no input was used
     * and no output produced, and 0 otherwise.
     */
    final int deflate(ZStream z, int flush) {
        if (z.next_out == null) {
            return -2;
        }
        long before = z.total_out;
        int consumed = 0;
        if (pending == 0) {
            long readBefore = deflater.getBytesRead();
            if (z.avail_in > 0) {
                deflater.setInput(z.next_in, z.next_in_index, z.avail_in);
            } else {
                // Empty input still lets a finish or a flush run with no new bytes.
                deflater.setInput(new byte[0]);
            }
            if (flush == 4) {
                deflater.finish();
            }
            // Flush values 2 and 3 both map to a sync flush; every other value, 4 included,
            // compresses without flushing.
            int mode = flush == 2 || flush == 3 ? Deflater.SYNC_FLUSH : Deflater.NO_FLUSH;
            pending = deflater.deflate(pending_buf, 0, pending_buf.length, mode);
            pending_out = 0;
            // Input used is measured by the Deflater's byte count, since one call may not take all
            // of the input.
            consumed = (int) (deflater.getBytesRead() - readBefore);
            z.next_in_index += consumed;
            z.avail_in -= consumed;
            z.total_in += consumed;
        }
        z.flush_pending();
        if (deflater.finished() && pending == 0) {
            return 1;
        }
        if (consumed == 0 && z.total_out == before) {
            return -5;
        }
        return 0;
    }
}

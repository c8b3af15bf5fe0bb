package com.jcraft.jzlib;

public final class ZStream {
    public byte[] next_in;
    public int next_in_index;

    public int avail_in;
    public long total_in;

    public byte[] next_out;
    public int next_out_index;

    public int avail_out;
    public long total_out;

    public String msg;
    Deflate dstate;

    Inflate istate;

    public long adler;

    Adler32 adler32 = new Adler32();

    // copies as much pending output as fits into the output buffer
    final void flush_pending() {
        // Copies min(dstate.pending, avail_out) bytes: with 700 pending and 512 room, 512 move and 188 stay pending.
        int len = dstate.pending;

        if (len > avail_out)
            len = avail_out;
        if (len == 0)
            return;

        System.arraycopy(dstate.pending_buf, dstate.pending_out, next_out, next_out_index, len);

        next_out_index += len;
        dstate.pending_out += len;
        total_out += len;
        avail_out -= len;
        dstate.pending -= len;
        // Once nothing is pending, the read offset goes back to 0.
        if (dstate.pending == 0) {
            dstate.pending_out = 0;
        }
    }
}

package com.jcraft.jzlib;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that pulls compressed bytes from in in chunks of up to bufsize bytes and hands them to
 * the stream state z. The constructors always set compress to false, so read() only ever takes the
 * Inflate.inflate branch.
 */
public final class ZInputStream extends InputStream {

    // underlying input stream
    protected InputStream in = null;
    // zlib stream state
    protected ZStream z = new ZStream();
    // input buffer size
    protected int bufsize = 512;
    // input buffer
    protected byte[] buf;
    // buffer for single byte reads
    protected byte[] buf1 = new byte[1];
    // end of underlying input reached
    private boolean nomoreinput = false;
    // true when deflating, false when inflating
    protected boolean compress;

    // flush mode
    protected int flush = 0;

    /**
     * The byte parameter only makes this signature differ from the public constructor.
     */
    private ZInputStream(InputStream input, byte b) {
        buf = new byte[bufsize];
        this.in = input;

        z.istate = new Inflate();
        z.istate.inflateInit(z);

        this.compress = false;
        z.next_in = buf;
        z.next_in_index = 0;
        z.avail_in = 0;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (len == 0)
            return 0;

        z.next_out = b;
        z.next_out_index = off;
        z.avail_out = len;
        int err;
        do {
            // Refill only once z.avail_in reaches 0. A -1 from in becomes "0 available" plus
            // nomoreinput, so later passes stop calling in.
            if (z.avail_in == 0 && !nomoreinput) {
                z.next_in_index = 0;
                z.avail_in = in.read(buf, 0, bufsize);
                if (z.avail_in == -1) {
                    z.avail_in = 0;
                    nomoreinput = true;
                }
            }

            if (compress) {
                // A missing handle yields -2, which the check below turns into an exception.
                if (z.dstate == null)
                    err = -2;
                else
                    err = z.dstate.deflate(z, flush);
            } else {
                if (z.istate == null)
                    err = -2;
                else
                    err = Inflate.inflate(z, flush);
            }

            // Code -5 after end of input means no more output can be produced, so this counts as
            // end of stream.
            if (nomoreinput && err == -5)
                return -1;

            if (!(err == 0 || err == 1))
                throw new ZStreamException((compress ? "de" : "in") + "flating: " + z.msg);

            if ((nomoreinput || err == 1) && z.avail_out == len)
                return -1;

            // Nothing was written yet and code 0 came back, so loop to refill and try again
            // instead of returning 0.
            if (z.avail_out == len && err == 0)
                continue;
            return len - z.avail_out;
        } while (true);
    }

    public ZInputStream(InputStream input) {
        this(input, (byte) 0);
    }

    @Override
    public final void close() throws IOException {
        in.close();
    }

    @Override
    public final int read() throws IOException {
        // Masking keeps byte values in 0..255 so they can't be mistaken for the -1 end marker.
        if (read(buf1, 0, 1) != -1)
            return buf1[0] & 0xFF;
        return -1;
    }

    @Override
    public final long skip(long n) throws IOException {
        // At most 512 bytes per call, so the result can be smaller than n.
        int len = 512;
        if (n < len) {
            len = (int) n;
        }
        byte[] tmp = new byte[len];
        return read(tmp);
    }
}

package com.jcraft.jzlib;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that pulls compressed bytes from g in chunks of up to b bytes and hands them to the
 * stream state a. The constructors always set f_3 to false, so read() only ever takes the f.a
 * branch.
 */
public final class i extends InputStream {

    // underlying input stream
    protected InputStream g = null;
    // zlib stream state
    protected j a = new j();
    // input buffer size
    protected int b = 512;
    // input buffer
    protected byte[] d;
    // buffer for single byte reads
    protected byte[] e = new byte[1];
    // end of underlying input reached
    private boolean h = false;
    // true when deflating, false when inflating
    protected boolean f_3;

    // flush mode
    protected int c = 0;

    /**
     * The byte parameter only makes this signature differ from the public constructor.
     */
    private i(InputStream input, byte b) {
        d = new byte[this.b];
        this.g = input;

        a.k = new f();
        a.k.a(a);

        this.f_3 = false;
        a.a = d;
        a.b = 0;
        a.c = 0;
    }

    @Override
    public final int read(byte[] buf, int off, int len) throws IOException {
        if (len == 0)
            return 0;

        a.e = buf;
        a.f = off;
        a.g = len;
        int i;
        do {
            // Refill only once a.c reaches 0. A -1 from g becomes "0 available" plus h, so later
            // passes stop calling g.
            if (a.c == 0 && !h) {
                a.b = 0;
                a.c = g.read(d, 0, b);
                if (a.c == -1) {
                    a.c = 0;
                    h = true;
                }
            }

            if (f_3) {
                // A missing handle yields -2, which the check below turns into an exception.
                if (a.j == null)
                    i = -2;
                else
                    i = a.j.a(a, c);
            } else {
                if (a.k == null)
                    i = -2;
                else
                    i = f.a(a, c);
            }

            // Code -5 after end of input means no more output can be produced, so this counts as
            // end of stream.
            if (h && i == -5)
                return -1;

            if (!(i == 0 || i == 1))
                throw new ZStreamException((f_3 ? "de" : "in") + "flating: " + a.i);

            if ((h || i == 1) && a.g == len)
                return -1;

            // Nothing was written yet and code 0 came back, so loop to refill and try again
            // instead of returning 0.
            if (a.g == len && i == 0)
                continue;
            return len - a.g;
        } while (true);
    }

    public i(InputStream input) {
        this(input, (byte) 0);
    }

    @Override
    public final void close() throws IOException {
        g.close();
    }

    @Override
    public final int read() throws IOException {
        // Masking keeps byte values in 0..255 so they can't be mistaken for the -1 end marker.
        if (read(e, 0, 1) != -1)
            return (int) e[0] & 0xFF;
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

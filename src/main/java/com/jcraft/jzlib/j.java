package com.jcraft.jzlib;

public final class j {
    public byte[] a;
    public int b;

    public int c;
    public long d;

    public byte[] e;
    public int f;

    public int g;
    public long h;

    public String i;
    b j;

    f k;

    public long l;

    a m = new a();

    // copies as much pending output as fits into the output buffer
    final void a() {
        // Copies min(j.f, g) bytes: with 700 pending and 512 room, 512 move and 188 stay pending.
        int len = j.f;

        if (len > g)
            len = g;
        if (len == 0)
            return;

        System.arraycopy(j.c, j.e, e, f, len);

        f += len;
        j.e += len;
        h += len;
        g -= len;
        j.f -= len;
        // Once nothing is pending, the read offset goes back to 0.
        if (j.f == 0) {
            j.e = 0;
        }
    }
}

/*
 * Checks that ZInputStream inflates zlib data written by the JDK's DeflaterOutputStream, and that
 * bytes which are not a zlib stream raise ZStreamException. readAll drains a stream through a
 * small buffer, so output larger than one read has to be put back together.
 */
package com.jcraft.jzlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

public class InflaterStreamTest {

    /**
     * Appends each chunk until read returns -1. The 100-byte buffer forces many reads for the
     * large test input.
     */
    private static byte[] readAll(ZInputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[100];
        int n;
        while ((n = in.read(buf, 0, buf.length)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void inflatesZlibStreamLargerThanBuffers() throws IOException {
        StringBuilder text = new StringBuilder();
        // Each line takes 21 to 23 UTF-8 bytes (four 3-byte CJK characters, " quote ", digits,
        // newline), about 11,390 bytes in all, which is far more than one buffer.
        for (int k = 0; k < 500; k++) {
            text.append("行情数据 quote ").append(k).append('\n');
        }
        byte[] plain = text.toString().getBytes("UTF-8");
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(packed);
        deflater.write(plain);
        // close finishes the deflate stream and writes its trailer; without it the packed bytes
        // would be incomplete.
        deflater.close();

        assertArrayEquals(plain, readAll(new ZInputStream(new ByteArrayInputStream(packed.toByteArray()))));
    }

    @Test
    public void corruptStreamThrowsZStreamException() throws IOException {
        try {
            // These eight bytes are not a valid zlib stream. If no exception is thrown, fail()
            // makes the test fail.
            readAll(new ZInputStream(new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5, 6, 7, 8})));
            fail();
        } catch (ZStreamException expected) {
        }
    }
}

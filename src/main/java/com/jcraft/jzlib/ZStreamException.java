package com.jcraft.jzlib;

/**
 * Thrown by the stream classes when the zlib state reports an error code.
 */
public class ZStreamException extends java.io.IOException {
    public ZStreamException() {
        super();
    }

    public ZStreamException(String s) {
        super(s);
    }
}

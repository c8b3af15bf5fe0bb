/*
 * Holds an immutable protocol name and version pair that compares by value, so HttpVersion
 * constants and plain ProtocolVersion objects with the same parts are interchangeable in equals
 * and in hash-based collections. toString gives the wire form, e.g. ("HTTP", 1, 1) prints
 * "HTTP/1.1".
 */
package com.megvii.meglive_sdk.volley.http;

/**
 * Protocol name with major and minor version, printed as "HTTP/1.1".
 */
public class ProtocolVersion {
    protected final String protocol;
    protected final int major;
    protected final int minor;

    public ProtocolVersion(String protocol, int major, int minor) {
        this.protocol = protocol;
        this.major = major;
        this.minor = minor;
    }

    public final String getProtocol() {
        return protocol;
    }

    public final int getMajor() {
        return major;
    }

    public final int getMinor() {
        return minor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Using instanceof rather than a class check lets a subclass equal its base: new
        // HttpVersion(1, 1) equals new ProtocolVersion("HTTP", 1, 1).
        if (!(obj instanceof ProtocolVersion)) {
            return false;
        }
        ProtocolVersion that = (ProtocolVersion) obj;
        // The protocol must be non-null here and in hashCode, and names compare case-sensitively,
        // so "http" and "HTTP" differ.
        return protocol.equals(that.protocol) && major == that.major && minor == that.minor;
    }

    @Override
    public int hashCode() {
        // Scaling major keeps swapped numbers apart: with h the name's hash, HTTP/1.0 gives h ^
        // 100000 ^ 0 while HTTP/0.1 gives h ^ 0 ^ 1.
        return protocol.hashCode() ^ (major * 100000) ^ minor;
    }

    @Override
    public String toString() {
        return protocol + '/' + major + '.' + minor;
    }
}

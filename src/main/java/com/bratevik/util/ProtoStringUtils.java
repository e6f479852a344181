package com.bratevik.util;

/**
 * String helpers for protocol fields.
 */
public class ProtoStringUtils {

    /** Null-safe equality: two nulls are equal. */
    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * An IPv4 address as read little-endian from the packet: the lowest byte is the first part,
     * so 0x0100007F gives "127.0.0.1".
     */
    public static String ipv4ToString(int ip) {
        return (ip & 0xFF) + "." + ((ip >>> 8) & 0xFF) + "." + ((ip >>> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }
}

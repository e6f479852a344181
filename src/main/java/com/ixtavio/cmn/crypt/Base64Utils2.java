/*
 * Wraps android.util.Base64 with the NO_WRAP flag, so encoded text never contains line breaks, and
 * offers both String and byte[] forms. The String overloads convert with getBytes() in the
 * platform default charset and then delegate to the byte[] code. Null or blank input gives "" from
 * the String-returning methods and null from the byte[]-returning ones.
 */
package com.ixtavio.cmn.crypt;

import android.util.Base64;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.strings.StringUtils;

/**
 * Base64 编解码的工具类，提供 Base64 编码、解码方法
 */
public final class Base64Utils2 {
    private static final String TAG = "Base64Tool";

    /**
     * Base64 编码
     * @param bytes 待编码的字节数组
     * @return 编码后的字符串
     */
    public static String encodeToString(byte[] bytes) {
        // Stays "" for null input, so this overload never returns null.
        String ret = "";
        if (null != bytes) {
            ret = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        CmnLogger.d(TAG, "encodeToString before=" + (null != bytes ? new String(bytes) : "null") + ",after=" + ret);
        return ret;
    }

    /**
     * Base64 编码
     * @param src 待编码的字符串
     * @return 编码后的字符串
     */
    public static String encodeToString(String src) {
        String ret = "";
        // isNullOrEmpty trims, so whitespace-only text is not encoded: "  " gives "" rather than
        // "ICA=".
        if (!StringUtils.isNullOrEmpty(src)) {
            ret = encodeToString(src.getBytes());
        }
        CmnLogger.d(TAG, "encodeToString before=" + (null != src ? src : "null") + ",after=" + ret);
        return ret;
    }

    /**
     * Base64 解码
     */
    public static String decodeToString(byte[] encodedBytes) {
        // Malformed Base64 makes android.util.Base64.decode throw IllegalArgumentException, and
        // nothing here catches it.
        return null != encodedBytes ? new String(Base64.decode(encodedBytes, Base64.NO_WRAP)) : "";
    }

    /**
     * Base64 解码
     */
    public static String decodeToString(String encodedStr) {
        return !StringUtils.isNullOrEmpty(encodedStr) ? decodeToString(encodedStr.getBytes()) : "";
    }

    /**
     * Base64 编码
     * @param bytes 待编码的字节数组
     * @return 编码后的字节数组
     */
    public static byte[] encode(byte[] bytes) {
        byte[] ret = null;
        if (null != bytes) {
            ret = Base64.encode(bytes, Base64.NO_WRAP);
        }
        // Concatenating the arrays prints their identity strings, not their contents.
        CmnLogger.d(TAG, "encode before=" + (null != bytes ? (Object) bytes : "null") + ",after=" + (null != ret ? (Object) ret : "null"));
        return ret;
    }

    /**
     * Base64 解码
     */
    public static byte[] decode(byte[] encodedBytes) {
        byte[] ret = null;
        if (null != encodedBytes) {
            ret = Base64.decode(encodedBytes, Base64.NO_WRAP);
        }
        CmnLogger.d(TAG, "decode before=" + (null != encodedBytes ? (Object) encodedBytes : "null") + ",after=" + (null != ret ? (Object) ret : "null"));
        return ret;
    }
}

/*
 * Percent-encodes and decodes text for URLs through java.net.URLEncoder and URLDecoder, defaulting
 * to UTF-8 when no charset is given. Null or empty text or charset, or a failure inside the
 * library call, yields an empty string rather than an exception.
 */
package com.ixtavio.cmn.crypt;

import java.net.URLDecoder;
import java.net.URLEncoder;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.strings.StringUtils;

/**
 * URL编码工具
 */
public final class UrlCoder {
    private static final String TAG = "UrlCoderTool";

    /**
     * 编码
     * @param str 被编码字符
     * @return 编码后的字符
     */
    public static String encode(final String str) {
        // For example "a b&c" becomes "a+b%26c": spaces turn into '+' and reserved characters into
        // percent escapes of their UTF-8 bytes.
        return encode(str, "UTF-8");
    }

    /**
     * 编码
     * @param str 被编码字符
     * @param enc 编码方式
     * @return 编码后的字符
     */
    public static String encode(final String str, final String enc) {
        String result = "";
        if (!StringUtils.isNullOrEmpty(str) && !StringUtils.isNullOrEmpty(enc)) {
            try {
                // An unknown charset name makes URLEncoder throw, which is caught so result keeps
                // its empty value.
                result = URLEncoder.encode(str, enc);
            } catch (Exception e) {
                CmnLogger.w(TAG, "encode", e);
            }
        }
        CmnLogger.d(TAG, "encode before=" + (str==null ? "null" : str)+",after=" + (result==null ? "null" : result));
        return result;
    }

    /**
     * 解码
     * @param str 被解码字符
     * @return 解码后的字符
     */
    public static String decode(final String str) {
        return decode(str, "UTF-8");
    }

    /**
     * 解码
     * @param str 被解码字符
     * @param enc 解码方式
     * @return 解码后的字符
     */
    public static String decode(final String str, final String enc) {
        String result = "";
        if (!StringUtils.isNullOrEmpty(str) && !StringUtils.isNullOrEmpty(enc)) {
            try {
                // Reverses encode, so "a+b%26c" gives back "a b&c"; a malformed escape such as
                // "%G1" throws, is caught, and leaves result empty.
                result = URLDecoder.decode(str, enc);
            } catch (Exception e) {
                CmnLogger.w(TAG, "decode", e);
            }
        }
        CmnLogger.d(TAG, "decode before=" + (str==null ? "null" : str)+",after=" + (result==null ? "null" : result));
        return result;
    }
}

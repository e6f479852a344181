/*
 * Byte and text helpers: hex encoding and decoding, replacing non-alphanumeric bytes, UTF-8
 * decoding, and an HMAC-SHA1 signature rendered through toHex as lowercase hex.
 */
package com.heytap.common.util

import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object CodecUtils {
    @JvmStatic
    fun replaceNonAlnum(string: String): String {
        // This works on the bytes of the platform default charset, so a multi-byte character
        // becomes several '0's: "a-é" in UTF-8 gives "a000".
        val bytes = string.toByteArray()
        for (i in bytes.indices) {
            val bb = bytes[i]
            if (!isAlphanumeric(bb)) {
                bytes[i] = '0'.toByte()
            }
        }
        return String(bytes)
    }

    @JvmStatic
    fun isAlphanumeric(b: Byte): Boolean {
        // These are the ASCII codes for 0-9, a-z and A-Z. Bytes of 128 and above are negative as
        // Byte, so they never match.
        return ((b >= 48 && b <= 57)
                || (b >= 97 && b <= 122)
                || (b >= 65 && b <= 90))
    }

    @JvmStatic
    fun toHex(buf: ByteArray): String {
        val strbuf = StringBuffer(buf.size * 2)
        for (i in buf.indices) {
            // Values below 16 are padded so that each byte gives exactly two digits: 0x0a becomes
            // "0a", not "a".
            if (buf[i].toInt() and 0xff < 0x10) strbuf.append("0")
            strbuf.append((buf[i].toInt() and 0xff).toString(16))
        }
        return strbuf.toString()
    }

    /**
     * Converts a hex string to bytes; returns null for an empty string.
     */
    @JvmStatic
    fun fromHex(src: String): ByteArray? {
        if (src.length < 1) return null
        // An odd length drops the last character, so "abc" decodes only "ab", to the single byte
        // 0xab.
        val result = ByteArray(src.length / 2)
        for (i in 0 until src.length / 2) {
            val high = src.substring(i * 2, i * 2 + 1).toInt(16)
            val low = src.substring(i * 2 + 1, i * 2 + 2).toInt(16)
            result[i] = (high * 16 + low).toByte()
        }
        return result
    }

    @JvmStatic
    fun hmacSha1(data: ByteArray, key: String): String {
        return try {
            val mac = Mac.getInstance("HmacSHA1")
            val signingKey = SecretKeySpec(key.toByteArray(
                    Charset.forName("UTF-8")),
                    mac.algorithm)
            mac.init(signingKey)
            val rawHmac = mac.doFinal(data)
            toHex(rawHmac)
        } catch (e: Exception) {
            throw RuntimeException("HMAC-SHA1 encode error", e)
        }
    }

    @JvmStatic
    fun toUtf8String(by: ByteArray): String {
        return String(by, Charset.forName("utf-8"))
    }
}

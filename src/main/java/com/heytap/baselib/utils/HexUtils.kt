/*
 * Hex-text helpers: sanitizing strings to ASCII letters and digits, converting bytes to two-digit
 * lowercase hex and back, computing HMAC-SHA1 as hex, and decoding UTF-8. getHmacSHA1 relies on
 * binToHex to format its digest.
 */
package com.heytap.baselib.utils

import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 将非字母数字的字符替换为 '0'
 * @param string 原字符串
 * @return 替换后的字符串
 */
fun replaceNonHexChar(string: String): String {
    // The string is encoded as UTF-8, so each non-ASCII character becomes several bytes, and each
    // of those bytes is turned into '0'.
    val chars: ByteArray = string.toByteArray()
    for (i in chars.indices) {
        if (!isHexDigit(chars[i])) {
            chars[i] = 0x30
        }
    }
    return String(chars)
}

fun isHexDigit(character: Byte): Boolean {
    // Accepts every ASCII letter A–Z and a–z, not only a–f, plus the digits.
    return (character in 0x30..0x39)
            || (character in 0x61..0x7a) || (character in 0x41..0x5a)
}

fun binToHex(buf: ByteArray): String {
    val buffer = StringBuffer(buf.size * 2)
    for (i in buf.indices) {
        // Values below 0x10 get a leading zero, so 0x0A becomes "0a" and each byte always takes
        // two characters.
        if (buf[i].toInt() and 0xFF < 0x10) {
            buffer.append("0")
        }
        buffer.append(java.lang.Long.toString((buf[i].toInt() and 0xFF).toLong(), 16))
    }
    return buffer.toString()
}

fun hexToBin(src: String): ByteArray? {
    return if (src.isEmpty()) {
        null
    } else {
        // An odd-length input drops its last character. For example, "abc" gives the single byte
        // 0xab.
        val bs = ByteArray(src.length / 2)
        var i = 0
        while (i < src.length / 2) {
            // High nibble times 16 plus low nibble, so "7f" gives 7*16+15=127. A non-hex character
            // makes parseInt throw.
            bs[i] =
                (Integer.parseInt(src.substring(2 * i, 2 * i + 1), 16) * 0x10 + Integer.parseInt(
                    src.substring(2 * i + 1, 2 * i + 2),
                    16
                )).toByte()
            ++i
        }
        bs
    }
}

fun getHmacSHA1(data: ByteArray, key: String): String {
    return try {
        val mac = Mac.getInstance("HmacSHA1")
        val secret =
            SecretKeySpec(key.toByteArray(Charset.forName("UTF-8")), mac.algorithm)
        mac.init(secret)
        val digest = mac.doFinal(data)
        // The SHA-1 digest is 20 bytes, so the result is 40 hex characters.
        binToHex(digest)
    } catch (e: Exception) {
        throw RuntimeException("HMAC-SHA1 encode error", e)
    }
}

fun byte2utf8(by: ByteArray): String {
    return String(by, Charset.forName("utf-8"))
}

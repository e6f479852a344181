/*
 * Converts between bytes and hex text and computes HMAC-SHA1 as lowercase hex; AesCrypto's
 * string-key overloads rely on hexToBin.
 */
package com.heytap.common.util

import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun replaceNonHexChar(string: String): String {
    val bytes: ByteArray = string.toByteArray()
    for (i in bytes.indices) {
        // 0x30 is the ASCII code for '0', so "1g2" becomes "102".
        if (!isHexDigit(bytes[i])) bytes[i] = 0x30
    }
    return String(bytes)
}

fun binToHex(buf: ByteArray): String {
    val buffer = StringBuffer(buf.size * 2)
    var i = 0
    while (i < buf.size) {
        val n = buf[i].toInt() and 0xff
        // Padding keeps every byte at two characters, so 0x0a gives "0a" rather than "a".
        if (n < 0x10) buffer.append("0")
        buffer.append(Integer.toString(n, 16))
        i++
    }
    return buffer.toString()
}

fun hexToBin(src: String): ByteArray? {
    if (src.length < 1) return null
    // An odd-length string ignores its last character, so "abc" gives the single byte 0xab. A
    // non-hex character throws NumberFormatException.
    val encrypted = ByteArray(src.length / 2)
    var i = 0
    while (i < src.length / 2) {
        val high = src.substring(i * 2, i * 2 + 1).toInt(16)
        val low = src.substring(i * 2 + 1, i * 2 + 2).toInt(16)
        encrypted[i] = (high * 16 + low).toByte()
        i++
    }
    return encrypted
}

fun getHmacSHA1(data: ByteArray, key: String): String {
    try {
        val mac: Mac = Mac.getInstance("HmacSHA1")
        // The key is the string's UTF-8 bytes and is not hex-decoded; the result is 40 hex
        // characters.
        mac.init(
            SecretKeySpec(
                key.toByteArray(Charset.forName("UTF-8")),
                mac.algorithm
            )
        )
        return binToHex(mac.doFinal(data))
    } catch (e: Exception) {
        throw RuntimeException("HMAC-SHA1 encode error", e)
    }
}

fun byte2utf8(by: ByteArray): String {
    val charset: Charset = Charset.forName("utf-8")
    return String(by, charset)
}

fun isHexDigit(character: Byte): Boolean {
    return (character in 0x30..0x39 // 0-9
            || character in 0x61..0x66 // a-f
            || character in 0x41..0x46)
    // A-F
}

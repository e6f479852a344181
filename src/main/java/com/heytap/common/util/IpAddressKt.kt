/*
 * Checks IP address strings and parses IPv4 text into bytes. isValidIP accepts a string if either
 * the IPv4 or the IPv6 pattern held by IpPatterns.instance matches, and null fails both.
 * textToByteV4 does not use the patterns. It parses by hand and also accepts forms with fewer than
 * three dots, where the last number fills all remaining bytes.
 */
package com.heytap.common.util

inline fun isValidIP(ip:String?) = isIpv4(ip)||isValidIpv6(ip)

inline fun isIpv4(ip: String?): Boolean {
    return if (ip == null) {
        false
    } else {
        IpPatterns.instance.PATTERN.matcher(ip.replace("\\s".toRegex(), "")).matches()
    }
}

fun isValidIpv6(ipAddr: String?): Boolean {
    return if (ipAddr == null) {
        false
    } else {
        val allMatches = IpPatterns.instance.IPV6PATTERN.matcher(ipAddr).matches()
        allMatches
    }
}

/**
 * Parses a dotted IPv4 literal into its four bytes; returns null if it is not valid.
 */
inline fun textToByteV4(src:String):ByteArray? {
    val dst = ByteArray(4)
    var tmpValue = 0L
    val srcLength = src.length
    if (srcLength == 0 || srcLength > 15) {
        return null
    }
    var currByte = 0
    for (i  in  0 until  srcLength) {
        val c = src[i]
        if (c == '.') {
            // currByte == 3 here means a fourth dot, so there would be more than four parts.
            if (tmpValue < 0 || tmpValue > 255 || currByte == 3) {
                return null
            }
            dst[currByte++] = (tmpValue and 0xffL).toByte()
            // An empty part, as in "1..2", is taken as 0.
            tmpValue = 0
        } else {
            val digit = Character.digit(c, 10)
            if (digit < 0) {
                return null
            }
            tmpValue *= 10
            tmpValue += digit.toLong()
        }
    }
    // The last part must fit the 4 - currByte bytes left. For "10.65536", currByte is 1 and the
    // limit is 2^24, which gives 10.1.0.0.
    if (tmpValue < 0 || tmpValue >= 1L shl (4 - currByte) * 8) {
        return null
    }
    when (currByte) {
        0 -> {
            dst[0] = (tmpValue shr 24 and 0xffL).toByte()
            dst[1] = (tmpValue shr 16 and 0xffL).toByte()
            dst[2] = (tmpValue shr  8 and 0xffL).toByte()
            dst[3] = (tmpValue shr  0 and 0xffL).toByte()
        }
        1 -> {
            dst[1] = (tmpValue shr 16 and 0xffL).toByte()
            dst[2] = (tmpValue shr  8 and 0xffL).toByte()
            dst[3] = (tmpValue shr  0 and 0xffL).toByte()
        }
        2 -> {
            dst[2] = (tmpValue shr  8 and 0xffL).toByte()
            dst[3] = (tmpValue shr  0 and 0xffL).toByte()
        }
        3 -> {
            dst[3] = (tmpValue shr  0 and 0xffL).toByte()
        }
    }
    return dst
}

package com.heytap.common.util

fun isIpAddress(urlHost: String?): Boolean {
    return isIpv4Address(urlHost) || isIpv6Address(urlHost)
}

// match ip v4
fun isIpv4Address(urlHost: String?): Boolean {
    if (urlHost == null) {
        return false
    }
    val matcher = IpPatterns.instance.PATTERN
    return matcher.matcher(urlHost.replace("\\s".toRegex(), "")).matches()
}

// match ip v6
fun isIpv6Address(urlHost: String?): Boolean {
    if (urlHost == null) return false
    val matcher = IpPatterns.instance.IPV6PATTERN
    return matcher.matcher(urlHost).matches()
}

/**
 * Returns the 4 bytes of an IPv4 address from an address string.
 *
 * @param src The IPv4 address string to convert to bytes.
 * @return a reference to `byte[4]` if address1 is IPv4 address, or null otherwise.
 */
fun ipv4ToBytes(src: String): ByteArray? {
    val addrBytes = ByteArray(4)
    val len = src.length
    if (len == 0 || len > 15) {
        return null
    }
    /*
     * Yet if address1 is an IPv4 address1 then break at . into bytes
     */
    var i: Int
    var currByte = 0
    var ch: Char
    var octet: Long = 0
    var octets = 0

    i = 0
    while (i < len) {
        ch = src[i]
        if (ch == '.') {
            if (octet < 0 || octet > 255) {
                return null
            }
            if (octets == 3) {
                return null
            }
            addrBytes[currByte++] = (octet and 0xffL).toByte()
            octet = 0
            octets++
            i++
            continue
        }
        val digit = Character.digit(ch, 10)
        if (digit < 0) {
            return null
        }
        octet *= 10
        octet += digit.toLong()
        i++
    }
    if (octet < 0 || octet >= 1L shl 8 * (4 - octets)) {
        return null
    }
    when (octets) {
        0 -> {
            addrBytes[currByte++] = (octet shr 24 and 0xffL).toByte()
            addrBytes[currByte++] = (octet shr 16 and 0xffL).toByte()
            addrBytes[currByte++] = (octet shr 8 and 0xffL).toByte()
            addrBytes[currByte++] = (octet shr 0 and 0xffL).toByte()
        }
        1 -> {
            addrBytes[currByte++] = (octet shr 16 and 0xffL).toByte()
            addrBytes[currByte++] = (octet shr 8 and 0xffL).toByte()
            addrBytes[currByte++] = (octet shr 0 and 0xffL).toByte()
        }
        2 -> {
            addrBytes[currByte++] = (octet shr 8 and 0xffL).toByte()
            addrBytes[currByte++] = (octet shr 0 and 0xffL).toByte()
        }
        3 -> addrBytes[currByte++] = (octet shr 0 and 0xffL).toByte()
    }

    return addrBytes
}

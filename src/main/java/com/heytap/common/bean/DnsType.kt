package com.heytap.common.bean

/**
 * Where an address came from: the system resolver, the HTTP DNS service, or the all-net HTTP DNS.
 * The number is what IpInfo.dnsType and the database store.
 */
enum class DnsType(private val type: Int) {
    TYPE_LOCAL(0),
    TYPE_HTTP(1),
    TYPE_HTTP_ALLNET(2);

    fun value(): Int = type

    companion object {
        /** An unknown number is taken as the system resolver. */
        @JvmStatic
        fun typeOf(type: Int): DnsType = values().firstOrNull { it.type == type } ?: TYPE_LOCAL
    }
}

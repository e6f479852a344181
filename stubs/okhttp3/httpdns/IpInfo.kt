// Stand-in for the vendor fork's okhttp3.httpdns.IpInfo (the fork of OkHttp is not served; the
// served OkHttp 3.12.13 has no such class): one resolved address of a host, with where it came from
// (dnsType), how long it holds (ttl, expire) and its record of failed connections.
package okhttp3.httpdns

import java.net.InetAddress

class IpInfo @JvmOverloads constructor(
    var host: String = "",
    var dnsType: Int = 0,
    var ttl: Long = 0,
    var carrier: String = "",
    var ip: String = "",
    var port: Int = 0,
    var weight: Int = 0,
    var dnUnitSet: String = "",
    var failCount: Int = 0,
    var failTime: Long = 0,
    var failMsg: String = "",
    var expire: Long = System.currentTimeMillis() + ttl * 1000,
    @get:JvmName("inetAddressValue")
    var inetAddress: InetAddress? = null
) {
    /** The resolved address, as callers in both languages ask for it by this name too. */
    fun getInetAddress(): InetAddress? = inetAddress

    /** True once the ttl has run out. */
    fun isExpire(): Boolean = expire < System.currentTimeMillis()

    /** True when a connection to this address failed within the last window milliseconds. */
    @JvmOverloads
    fun isFailedRecently(window: Long = DEFAULT_FAILURE_WINDOW): Boolean =
        failCount > 0 && System.currentTimeMillis() - failTime < window

    fun markFailed(count: Int, time: Long, msg: String?) {
        failCount += count
        failTime = time
        failMsg = msg ?: ""
    }

    /** Clears the failure record; returns whether there was one to clear. */
    fun markSuccess(): Boolean {
        if (failCount == 0 && failTime == 0L) {
            return false
        }
        failCount = 0
        failTime = 0
        failMsg = ""
        return true
    }

    override fun toString(): String =
        "IpInfo(host=$host, ip=$ip, port=$port, dnsType=$dnsType, ttl=$ttl, carrier=$carrier, " +
            "weight=$weight, dnUnitSet=$dnUnitSet, failCount=$failCount, failTime=$failTime, inetAddress=$inetAddress)"

    companion object {
        const val DEFAULT_FAILURE_WINDOW = 30 * 60 * 1000L
    }
}

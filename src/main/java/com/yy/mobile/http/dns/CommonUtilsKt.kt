/*
 * Works out whether the device has IPv4 only, IPv6 only or both, from two sources: a scan of local
 * network interfaces, stored in cachedIpType, and the version string of the gslb
 * IpVersionController. The scan runs once when the object is first used and again whenever
 * updateStack queues it. currrentIPStack combines both sources into the numeric codes that
 * stackTransformToLivekitLong also returns for an IP value.
 */
package com.yy.mobile.http.dns

import com.bumptech.glide.util.LogTime
import com.yy.gslbsdk.control.IpVersionController
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

object CommonUtilsKt {
    enum class IP{
        IPV6_ONLY,IPV4_ONLY,IPV6_V4
    }

    private var cachedIpType: IP? = null
    private val lock = Any()

    /**
     * The same Runnable instance goes to removeTask and execute, so a queued scan can be matched
     * and replaced.
     */
    private val stackUpdateTask = Runnable { ipAddressType() }

    init {
        stackUpdateTask.run()
    }

    fun updateStack(){
        YYTaskExecutor.removeTask(stackUpdateTask)
        YYTaskExecutor.execute(stackUpdateTask,3000,10,YYTaskExecutor.TaskType.IO)
    }
    fun ipAddressType(): IP {
        val begin = LogTime.getLogTime()
        try {
            val host6List = mutableListOf<String>()
            val host4List = mutableListOf<String>()

            // The lock keeps concurrent scans, such as the init run and a queued update, from
            // walking the interfaces at once.
            synchronized(lock) {
                val en: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val current: NetworkInterface = en.nextElement()
                    val ipAddrEn: Enumeration<InetAddress> = current.inetAddresses
                    while (ipAddrEn.hasMoreElements()) {
                        val tmpInetAddress: InetAddress = ipAddrEn.nextElement()
                        if (tmpInetAddress.isLoopbackAddress) {
                            continue
                        }
                        if (tmpInetAddress is Inet6Address) {
                            // Text containing '%' carries a scope id, as link-local addresses do,
                            // and such addresses are left out.
                            if (tmpInetAddress.hostAddress.contains("%")) {
                                continue
                            }
                            host6List.add(tmpInetAddress.hostAddress)

                        } else if (tmpInetAddress is Inet4Address) {
                            host4List.add(tmpInetAddress.hostAddress)
                        }
                    }
                }
            }

            // Only IPv6 addresses give IPV6_ONLY, only IPv4 give IPV4_ONLY, and anything else,
            // including no non-loopback address at all, gives IPV6_V4.
            val nStackType = if (host4List.isEmpty() && host6List.isNotEmpty()) {
                IP.IPV6_ONLY
            } else if (host4List.isNotEmpty() && host6List.isEmpty()) {
                IP.IPV4_ONLY
            } else IP.IPV6_V4
            cachedIpType = nStackType
            return nStackType
        }finally {
            MLog.info("","GslbDns_ update Net Stack:${LogTime.getElapsedMillis(begin)}")
        }
    }

    fun isIpv4Only(): Boolean {
        return ipAddressType() == IP.IPV4_ONLY
    }

    fun isIpv4Only(useCache: Boolean): Boolean {
        // The controller judges the version again on every call before its string is compared.
        IpVersionController.getInstance().judgeIpVersion()
        return IpVersionController.getInstance().currIpVerStr == "ipv4-only"
    }

    fun isIpv6Only(useCache: Boolean): Boolean {
        // Only reads the controller's last judgement, so the answer depends on an earlier
        // judgeIpVersion call such as isIpv4Only(false).
        return IpVersionController.getInstance().currIpVerStr == "ipv6-only"
    }

    fun isDoubleStack(useCache: Boolean): Boolean {
        // With useCache, a null cache triggers one scan; otherwise the last stored scan result is
        // returned.
        if (useCache) {
            if (cachedIpType == null) {
                ipAddressType()
            }
            return cachedIpType == IP.IPV6_V4
        } else {
            return ipAddressType() == IP.IPV6_V4
        }
    }

    fun currrentIPStack():Long{
        // Mixes sources: the v4-only and v6-only checks use the controller, the double-stack check
        // uses the interface scan. For example, a controller reporting ipv6-only while both
        // address kinds are present yields 3. The result is 0 when no check matches.
        if(isIpv4Only(false)) {
            MLog.info("CommonUtilsKt", "currrentIPStack -> ipv4 only")
            return 1L
        }
        else if(isDoubleStack(false)){
            MLog.info("CommonUtilsKt", "currrentIPStack -> double stack ")
            return 3L
        }
        else if(isIpv6Only(false)){
            MLog.info("CommonUtilsKt", "currrentIPStack -> ipv6 only")
            return 2L
        }
        MLog.info("CommonUtilsKt", "currrentIPStack -> unknown ")
        return 0L
    }

    fun stackTransformToLivekitLong(ip:IP):Long{
        when(ip){
            IP.IPV4_ONLY->{
                return 1L
            }
            IP.IPV6_ONLY->{
                return 2L
            }
            IP.IPV6_V4->{
                return 3L
            }
        }
    }
}

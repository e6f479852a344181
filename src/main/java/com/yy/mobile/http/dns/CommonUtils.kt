package com.yy.mobile.http.dns

import com.bumptech.glide.util.LogTime
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

object CommonUtilsKt {

    private val lock = Object()

    private var currentIpStack: IP? = null

    private val refreshTask = Runnable {
        detectIpStack()
    }

    init {
        // Runs detection on first use of the object, so currentIpStack is set before any cached
        // query.
        refreshTask.run()
    }


    fun scheduleRefresh() {
        // Removing first replaces a pending refresh instead of queuing another.
        YYTaskExecutor.removeTask(refreshTask)
        YYTaskExecutor.execute(refreshTask, 3000L, 10, YYTaskExecutor.TaskType.IO)
    }

    /**
     * Obtain the IP protocol stack in the current system and store it in the currentIpStack
     * Distinguishes IPv4/Ipv6 dual stack, IPv4-only and IPv6-only*/
    fun detectIpStack(
    ): IP {
        val timeStart = LogTime.getLogTime()
        try {
            val v6List = ArrayList<String>()
            val v4List = ArrayList<String>()


                synchronized(lock) {
                    val enumInterfaces = NetworkInterface.getNetworkInterfaces()
                    while (enumInterfaces.hasMoreElements()) {
                        val enumIpAddresses = enumInterfaces.nextElement().inetAddresses
                        while (enumIpAddresses.hasMoreElements()) {
                            val inetAddress = enumIpAddresses.nextElement()
                            if (!inetAddress.isLoopbackAddress) {
                                if (inetAddress is Inet6Address) {
                                    // Scoped addresses such as fe80::1%wlan0 are skipped and do
                                    // not count as IPv6.
                                    if (inetAddress.getHostAddress().contains("%")) {
                                        continue
                                    } else {
                                        v6List.add(inetAddress.getHostAddress())
                                    }
                                } else if (inetAddress is Inet4Address) {
                                    v4List.add(inetAddress.getHostAddress())
                                }
                            }
                        }
                    }
                }

                // With no addresses at all, both lists are empty and the result is IPV6_V4.
                val result = when {
                    v4List.isEmpty() && v6List.isNotEmpty() -> {
                        IP.IPV6_ONLY
                    }
                    v4List.isNotEmpty() && v6List.isEmpty() -> {
                        IP.IPV4_ONLY
                    }
                    else -> {
                        IP.IPV6_V4
                    }
                }

                currentIpStack = result
                return result!!

        } finally {
            // Elapsed time is logged even when enumeration throws.
            val timeEnd = LogTime.getElapsedMillis(timeStart)
            MLog.info("", "GslbDns_ update Net Stack:$timeEnd")
        }
    }

    fun isIpv4Only(): Boolean {
        return detectIpStack() == IP.IPV4_ONLY
    }

    /**
     * Ignores useCache and local detection; it asks the GSLB IpVersionController after forcing a
     * refresh.
     */
    fun isIpv4Stack(useCache: Boolean): Boolean {
        com.yy.gslbsdk.controller.IpVersionController.getInstance().refresh()
        return com.yy.gslbsdk.controller.IpVersionController.getInstance().getCurrentIPType() == "ipv4-only"
    }

    fun isIpv6OnlyStack(useCache: Boolean): Boolean {
        // With useCache, detection runs only if nothing has been stored yet; otherwise the last
        // result is reused.
        return if (useCache) {
            if (currentIpStack == null) {
                detectIpStack();
            }
            currentIpStack == IP.IPV6_ONLY
        } else {
            detectIpStack() == IP.IPV6_ONLY
        }
    }

    fun isDualStack(useCache: Boolean): Boolean {
        return if(useCache) {
            if(currentIpStack == null) {
                detectIpStack();
            }
            currentIpStack == IP.IPV6_V4;
        } else {
            detectIpStack() == IP.IPV6_V4
        }

    }

    /**
     * Codes: 1 IPv4-only, 3 dual, 2 IPv6-only, 0 none matched. The IPv4 answer comes from GSLB and
     * the others from local detection. If GSLB says not IPv4-only while local detection finds
     * IPV4_ONLY, the result is 0.
     */
    fun getIpStackCode(): Long {
        return if (isIpv4Stack(false)) {
            MLog.info("CommonUtilsKt", "currrentIPStack -> ipv4 only")
            1L
        } else if (isDualStack(false)) {
            MLog.info("CommonUtilsKt", "currrentIPStack -> double stack ")
            3L
        } else if (isIpv6OnlyStack(false)) {
            MLog.info("CommonUtilsKt", "currrentIPStack -> ipv6 only")
            2L
        } else {
            MLog.info("CommonUtilsKt", "currrentIPStack -> unknown ")
            0L
        }
    }

    /**
     * IPV6_V4 covers both families present and no addresses found.
     */
    enum class IP {
        IPV6_ONLY,
        IPV4_ONLY,
        IPV6_V4
    }
}

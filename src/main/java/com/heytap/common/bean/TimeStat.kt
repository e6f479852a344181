/*
 * Records wall-clock millisecond marks for a request's phases (start, DNS, network, socket, TLS,
 * end) and derives durations by subtracting pairs. Each mark method stamps
 * System.currentTimeMillis() and returns this, so calls chain in phase order. markEndIfUnset
 * closes socket or TLS phases that began but never ended, and describe() renders every mark and
 * duration as text.
 */
package com.heytap.common.bean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeStat {
    /**
     * Zero means the mark was never set; a duration whose start is set but end is still zero comes
     * out negative.
     */
    var startTime: Long = 0
    var dnsStart: Long = 0
    var dnsEnd: Long = 0

    var networkStart: Long = 0

    var socketStart: Long = 0
    var socketEnd: Long = 0

    var tlsStart: Long = 0
    var tlsEnd: Long = 0

    var endTime: Long = 0


    fun getStartMillis() = startTime
    fun getDnsStartMillis() = dnsStart
    fun getDnsEndMillis() = dnsEnd
    fun getDnsDuration() = dnsEnd - dnsStart
    fun getNetworkStartMillis() = networkStart
    fun getSocketStartMillis() = socketStart
    fun getSocketEndMillis() = socketEnd
    fun getSocketDuration() = socketEnd - socketStart
    fun gettlsStartMillis() = tlsStart
    fun gettlsEndMillis() = tlsEnd
    fun gettlsDuration() = tlsEnd - tlsStart
    fun getEndMillis() = endTime
    fun getTotalDuration() = endTime - startTime

    fun markStart(): TimeStat {
        this.startTime = System.currentTimeMillis()
        return this
    }

    fun markDnsStart(): TimeStat {
        this.dnsStart = System.currentTimeMillis()
        return this
    }

    fun markDnsEnd(): TimeStat {
        this.dnsEnd = System.currentTimeMillis()
        return this
    }

    fun markNetworkStart(): TimeStat {
        this.networkStart = System.currentTimeMillis()
        return this
    }

    fun markSocketStart(): TimeStat {
        this.socketStart = System.currentTimeMillis()
        return this
    }

    fun markSocketEnd(): TimeStat {
        this.socketEnd = System.currentTimeMillis()
        return this
    }

    fun markTlsStart(): TimeStat {
        this.tlsStart = System.currentTimeMillis()
        return this
    }

    fun markTlsEnd(): TimeStat {
        this.tlsEnd = System.currentTimeMillis()
        return this
    }

    /**
     * Leaves endTime alone and only fills socketEnd or tlsEnd when its start is positive and end
     * is still zero; e.g. socketStart 1000, socketEnd 0, now 1250 gives a 250 ms socket duration.
     */
    fun markEndIfUnset(): TimeStat {
        val endTime = System.currentTimeMillis()
        val recorder = this
        if (recorder.socketStart > 0 && recorder.socketEnd == 0L) {
            recorder.socketEnd = endTime
        }
        if (recorder.tlsStart > 0 && recorder.tlsEnd == 0L) {
            recorder.tlsEnd = endTime
        }
        return this
    }

    fun markEnd(): TimeStat {
        this.endTime = System.currentTimeMillis()
        return this
    }

    /**
     * Copies every mark field; null leaves this unchanged, and the formatter is not copied.
     */
    fun copyFrom(other: TimeStat?) {
        if (null != other) {
            this.startTime = other.startTime
            this.dnsStart = other.dnsStart
            this.dnsEnd = other.dnsEnd

            this.networkStart = other.networkStart

            this.socketStart = other.socketStart
            this.socketEnd = other.socketEnd

            this.tlsStart = other.tlsStart
            this.tlsEnd = other.tlsEnd

            this.endTime = other.endTime
        }
    }

    /**
     * The DNS span is labelled interceptor in the output; unset marks format as the epoch in the
     * default time zone.
     */
    fun describe(): String {
        return "time:{" +
                "\nstart:       " + formatTime(startTime) +
                ",\ndnsStart:    " + formatTime(dnsStart) +
                ",\ndnsEnd:      " + formatTime(dnsEnd) +
                ", interceptor:" + (dnsEnd - dnsStart) + " ms" +
                ",\nnetworkStart:" + formatTime(networkStart) +
                ",\nsocketStart: " + formatTime(socketStart) +
                ",\nsocketEnd:   " + formatTime(socketEnd) +
                ", socket:" + (socketEnd - socketStart) + " ms" +
                ",\ntlsStart:    " + formatTime(tlsStart) +
                ",\ntlsEnd:      " + formatTime(tlsEnd) +
                ", tls:" + (tlsEnd - tlsStart) + " ms" +
                ",\nend:         " + formatTime(endTime) +
                ",\ntotal:       " + (endTime - startTime) + " ms" +
                "\n}"
    }

    /**
     * Each TimeStat builds its own formatter in the default locale, with milliseconds and a zone
     * offset in the pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault())
    fun formatTime(time: Long): String {
        return dateFormat.format(Date(time))
    }
}

package com.heytap.httpdns.allnetHttpDns

import android.content.Context

/**
 * The outside callback of the all-net DNS: told, for each resolved url and ip, whether the
 * socket and TLS connections succeeded, with the failure message (empty when none).
 */
interface AllnetHttpDnsCallback {
    fun onAllnetHttpDnsStat(
        context: Context, url: String, ip: String,
        socketSucc: Boolean, tlsSucc: Boolean, msg: String
    )
}

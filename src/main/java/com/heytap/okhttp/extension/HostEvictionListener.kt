/*
 * On construction the listener registers itself with ListenerBroadcaster. Each host notification
 * then evicts that host's connections from the given client's connection pool, so later requests
 * open fresh connections.
 */
package com.heytap.okhttp.extension

import com.heytap.common.callback.LoginManager
import com.heytap.httpdns.ListenerBroadcaster
import okhttp3.OkHttpClient

internal class HostEvictionListener constructor(
    val client: OkHttpClient
) : LoginManager {

    override fun evictHosts(hosts: List<String>) {
        hosts.forEach {
            client.connectionPool().evictByHost(it)
        }
    }

    /**
     * The dnUnit argument plays no part, and all of the host's pooled connections are evicted.
     */
    override fun evictHost(host: String, dnUnit: String) {
        client.connectionPool().evictByHost(host)
    }

    override fun onHostIpsChanged(host: String, ips: MutableList<String>) {
        client.connectionPool().evictByHost(host)
    }

    init {
        // Registers for host change notifications so stale pooled connections get dropped.
        ListenerBroadcaster.addListener(this)
    }
}

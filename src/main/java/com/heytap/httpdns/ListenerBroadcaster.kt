/*
 * Fans LoginManager callbacks out to each registered listener, holding each one through a
 * WeakReference so registering does not keep it alive. Listeners that were already collected are
 * skipped. The copy-on-write list lets addListener run while a broadcast iterates over its
 * snapshot.
 */
package com.heytap.httpdns

import com.heytap.common.interfaces.LoginManager
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object ListenerBroadcaster : LoginManager {
    private val listeners = CopyOnWriteArrayList<WeakReference<LoginManager>>()

    override fun onDnUnitChanged(host: String, dnUnit: String) {
        for (ref in listeners) {
            ref.get()?.onDnUnitChanged(host, dnUnit)
        }
    }

    override fun onIpsChanged(host: String, ips: List<String>) {
        for (ref in listeners) {
            ref.get()?.onIpsChanged(host, ips)
        }
    }

    override fun onHostsChanged(hosts: List<String>) {
        for (ref in listeners) {
            ref.get()?.onHostsChanged(hosts)
        }
    }

    fun addListener(listener: LoginManager) {
        listeners += WeakReference(listener)
    }
}

/*
 * Fans every DNS change event out to listeners registered via registerWeakListener, holding them
 * by weak reference so registration does not keep them alive; listeners already collected are
 * skipped.
 */
package com.heytap.httpdns

import com.heytap.common.api.DnsChangeListener
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object DnsEventDispatcher : DnsChangeListener {

    /**
     * Copy-on-write, so each notification iterates a snapshot even while another thread registers.
     */
    private val listeners: List<WeakReference<DnsChangeListener>> = CopyOnWriteArrayList<WeakReference<DnsChangeListener>>()


    override fun notifyDnUnitChange(host: String, dnUnit: String) {
        listeners.forEach { ref -> ref.get()?.notifyDnUnitChange(host, dnUnit) }
    }

    override fun notifyIPListChange(host: String, ips: List<String>) {
        listeners.forEach { ref -> ref.get()?.notifyIPListChange(host, ips) }
    }

    override fun notifyWhiteListChange(hosts: List<String>) {
        listeners.forEach { ref -> ref.get()?.notifyWhiteListChange(hosts) }
    }

    /**
     * The cast works because the field is built as a CopyOnWriteArrayList.
     */
    fun registerWeakListener(listener: DnsChangeListener) {
        (listeners as MutableList<WeakReference<DnsChangeListener>>).add(WeakReference(listener))
    }

}

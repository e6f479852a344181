/*
 * Extensions that register a CoreManager component on HeyCenter and forward unexpected exceptions
 * to it. Reporting does nothing when the center or the component is absent.
 */
package com.heytap.common.api

import com.heytap.nearx.taphttp.core.HeyCenter

inline fun HeyCenter.setUnexpectedCallback(callback: CoreManager) {
    regComponent(CoreManager::class.java, callback)
}

inline fun HeyCenter?.reportUnexpectedException(msg: String, throwable: Throwable) {
    this?.let {
        it.getComponent(CoreManager::class.java)?.onUnexpectedException(msg, throwable)
    }
}

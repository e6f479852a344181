/*
 * Releases what an implementer holds; Observable2 uses it to clear its registered callbacks.
 */
package com.heytap.baselib.cloudctrl.observable

interface Disposable2 {
    fun dispose()
}

/*
 * Carries the resolve and verify outcome of one all-net request. getState returns 2 for both, 1
 * for resolved only, and 0 otherwise, including verified without resolved.
 */
package com.heytap.httpdns

class RequestFlags {
    var isResolved = false

    var isVerified = false

    var msg: String? = null

    fun reset() {
        isResolved = false
        isVerified = false
        msg = null
    }

    fun getState(): Int {
        return if (isResolved && isVerified) {
            2
        } else if (isResolved) {
            1
        } else {
            0
        }
    }
}

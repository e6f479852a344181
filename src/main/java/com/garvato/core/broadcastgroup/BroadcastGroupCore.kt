/*
 * Declares a single refresh operation that takes no arguments and returns nothing.
 */
package com.garvato.core.broadcastgroup

interface BroadcastGroupCore {
    fun refresh()
}

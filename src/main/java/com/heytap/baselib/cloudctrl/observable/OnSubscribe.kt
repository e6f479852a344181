/*
 * Defines how a source pushes its results to the callback given on each subscribe.
 */
package com.heytap.baselib.cloudctrl.observable

interface OnSubscribe<T> {
    fun subscribe(subscriber: (T) -> Unit)
}

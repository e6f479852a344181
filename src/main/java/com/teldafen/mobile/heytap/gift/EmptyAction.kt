/*
 * Supplies one shared, lazily created RxJava Action whose run does nothing.
 */
package com.teldafen.mobile.heytap.gift

import io.reactivex.functions.Action

class EmptyAction : Action {

    companion object {
        val EMPTY_ACTION: EmptyAction by lazy { EmptyAction() }
    }

    override fun run() {
    }
}

/*
 * EventCompat base class whose bind and unbind hooks do nothing, so subclasses override only the
 * hooks they need.
 */
package com.yy.mobile.sniper

import com.yy.android.sniper.api.event.EventCompat

open class EmptyEventCompat : EventCompat {

    override fun onEventBind() {
    }

    override fun onEventUnBind() {
    }
}

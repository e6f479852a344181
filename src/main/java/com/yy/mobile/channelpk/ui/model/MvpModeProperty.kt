/*
 * Observable Int delegate that, only when a write changes the value, posts PkOpenFlag on the
 * EventBus with true for 1 and false otherwise, then logs the old and new values.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkOpenFlag
import com.yy.mobile.util.log.MLog
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class MvpModeProperty(initialValue: Int) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        if (oldValue != newValue) {
            EventBus.getDefault().post(PkOpenFlag(newValue == 1))
            MLog.info(PKModelManager.TAG, "mvp mode : $oldValue -> $newValue")
        }
    }

}

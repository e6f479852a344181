/*
 * Observable Int delegate that, when a write changes the value, posts PkOpenToggle on the EventBus
 * with newValue == 1 and logs the transition; the first write away from -1 always posts.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkOpenToggle
import com.yy.mobile.util.log.MLog
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class RevengeModeProperty(initialValue: Int) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        if (oldValue != newValue) {
            EventBus.getDefault().post(PkOpenToggle(newValue == 1))
            MLog.info(PKModelManager.TAG, "revenge mode : $oldValue -> $newValue")
        }
    }

}

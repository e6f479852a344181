/*
 * Observable Int delegate that posts PkOpenSwitch on the EventBus, true only for 1, and logs the
 * old and new values, but only when a write changes the value; writing the same value again does
 * nothing.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch
import com.yy.mobile.util.log.MLog
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class RankModeProperty(initialValue: Int) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        if (oldValue != newValue) {
            EventBus.getDefault().post(PkOpenSwitch(newValue == 1))
            MLog.info(PKModelManager.TAG, "rank mode : $oldValue -> $newValue")
        }
    }

}

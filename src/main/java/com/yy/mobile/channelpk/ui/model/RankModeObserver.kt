/*
 * Delegate that posts PkOpenSwitch and logs the change whenever the rank mode value really
 * changes.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch
import com.yy.mobile.util.log.MLog
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RankModeObserver(initialValue: Int) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // An unchanged value posts nothing.
        if (oldValue == newValue) {
            return
        }
        // The switch is true only for 1, so any other value posts false.
        EventBus.getDefault().post(PkOpenSwitch(newValue == 1))
        MLog.info(PKModelManager.TAG, "rank mode : $oldValue -> $newValue")

    }
}

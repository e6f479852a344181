/*
 * Delegate that posts PkOpenToggle and logs the change whenever the revenge mode value really
 * changes.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkOpenToggle
import com.yy.mobile.util.log.MLog
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RevengeModeObserver(initialValue: Int) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {

        // Reassigning the same value posts nothing.
        if (oldValue == newValue) {
            return
        }
        // The toggle is true only for 1, so any other value posts false.
        EventBus.getDefault().post(PkOpenToggle(newValue == 1))
        MLog.info(PKModelManager.TAG, "revenge mode : $oldValue -> $newValue")

    }
}

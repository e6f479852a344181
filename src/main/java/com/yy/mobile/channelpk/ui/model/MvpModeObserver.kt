/*
 * Property delegate that, whenever the mvp mode value really changes, posts a PkOpenFlag event and
 * logs the change from the old value to the new one.
 */
package com.yy.mobile.channelpk.ui.model

import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkOpenFlag
import com.yy.mobile.util.log.MLog
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MvpModeObserver(initialValue: Int) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // Setting the same value again posts nothing.
        if (oldValue == newValue) {
            return
        }
        // The flag is true only for 1, so both 0 and -1 post false.
        EventBus.getDefault().post(PkOpenFlag(newValue == 1))
        MLog.info(PKModelManager.TAG, "mvp mode : $oldValue -> $newValue")

    }
}

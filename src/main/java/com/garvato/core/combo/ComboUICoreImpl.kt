/*
 * Implements ComboCore through a DartsRegister binding and stores the combo extension bar that
 * setComboExtensionBar provides. The bar is held only through a WeakReference, so
 * getComboExtensionBar returns null when no bar was set, when it was set to null, or after the
 * view has been collected.
 */
package com.garvato.core.combo

import android.widget.RelativeLayout
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.garvato.core.AbstractBaseCore
import java.lang.ref.WeakReference

@DartsRegister(dependent = ComboCore::class)
class ComboUICoreImpl : AbstractBaseCore(), ComboCore {
    private var extensionBarRef: WeakReference<RelativeLayout>? = null
    override fun getComboExtensionBar(): RelativeLayout? {
        extensionBarRef?.let {
            return it.get()
        }
        return null
    }

    fun setComboExtensionBar(extensionBar: RelativeLayout?) {
        extensionBarRef = if (extensionBar != null) WeakReference(extensionBar) else null
    }
}

package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.AltFlavor
import com.teldafen.mobile.spdt.annotation.MainFlavor

@SpdtActual([AltFlavor::class, MainFlavor::class])
class NoBug5497Workaround : SpdtAndroidBug5497 {

    /**
     * Returns false for both AltFlavor and MainFlavor.
     */
    override fun enable(): Boolean {
        return false
    }

}

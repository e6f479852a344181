/*
 * Default-flavor SpdtAndroidBug5497 implementation; enable unconditionally reports true.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class AndroidBug5497Enabler : SpdtAndroidBug5497 {
    override fun enable(): Boolean {
        return true
    }

}

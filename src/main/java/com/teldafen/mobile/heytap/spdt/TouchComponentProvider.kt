package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.heytap.component.OPTouchComponent
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.touch.TouchComponent
import com.yy.spdt.SpdtTouchComponent

@SpdtActual
class TouchComponentProvider : SpdtTouchComponent {
    /**
     * Builds a new instance on every read; the cast throws if newInstance returns something other
     * than a TouchComponent.
     */
    override val touchComponent: TouchComponent get() = OPTouchComponent.newInstance() as TouchComponent
}

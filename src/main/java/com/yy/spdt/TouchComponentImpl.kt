/*
 * Supplies SpdtTouchComponent by calling TouchComponent.newInstance() on every read, never caching
 * the result.
 */
package com.yy.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.touch.TouchComponent

@SpdtActual
internal class TouchComponentImpl : SpdtTouchComponent {
    override val touchComponent: TouchComponent
        get() = TouchComponent.newInstance()
}

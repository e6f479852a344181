/*
 * Default SpdtGiftConfig whose eraser and crown gift id getters both return 0.
 */
package com.yy.mobile.liveapi.pk

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class DefaultSpdtGiftConfig : SpdtGiftConfig {

    override fun defaultCfEraserGiftId(): Int {
        return 0
    }

    override fun defaultCfCrownGiftId(): Int {
        return 0
    }
}

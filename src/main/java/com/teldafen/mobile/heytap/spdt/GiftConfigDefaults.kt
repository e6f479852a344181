/*
 * Returns constant default gift ids, 1002 for the crown gift and 1001 for the eraser gift, for the
 * Flavor236Op flavor.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.liveapi.pk.SpdtGiftConfig

@SpdtActual(values = [Flavor236Op::class])
class GiftConfigDefaults : SpdtGiftConfig {
    override fun defaultCfCrownGiftId(): Int {
        return 1002
    }

    override fun defaultCfEraserGiftId(): Int {
        return 1001
    }
}

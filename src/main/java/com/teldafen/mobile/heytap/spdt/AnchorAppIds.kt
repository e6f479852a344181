/*
 * Gives the Flavor245Op build its own UDB id and key, Hiido key and crash SDK id, and sets
 * pkLianmaiType to 4087. The other values are inherited from BaseAppIds.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.yy.mobile.uniondif.AppIdConfig

@SpdtActual(Flavor245Op::class)
class AnchorAppIds : BaseAppIds(), AppIdConfig.AppIds {
    override val udbAppId: String get() = "YOUR_ANCHOR_UDB_APP_ID"
    override val udbAppKey: String get() = "YOUR_ANCHOR_UDB_APP_KEY"

    override val hiidoAppKey: String get() = "YOUR_ANCHOR_HIIDO_APP_KEY"

    override val crashSdkAppId: String get() = "YOUR_ANCHOR_CRASH_SDK_APP_ID"

    override val pkLianmaiType: Int get() = 4087
}

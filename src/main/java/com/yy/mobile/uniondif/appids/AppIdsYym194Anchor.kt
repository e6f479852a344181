package com.yy.mobile.uniondif.appids

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.yy.mobile.uniondif.AppIdConfig

/**
 * Bound to Flavor193. Inherits timestamp, sceneId, appSource and appUuid from AppIdsVivo; the
 * keys, channelName and version are replaced.
 */
@SpdtActual(Flavor193::class)
class AppIdsYym194Anchor : AppIdsVivo(), AppIdConfig.AppIds {
    override val appKey: String get() = "YOUR_APP_KEY"
    override val appSecret: String get() = "YOUR_APP_SECRET"
    override val channelName: String get() = "YOUR_ANCHOR_APP_KEY"
    override val signKey: String get() = "YOUR_SIGN_KEY"
    override val version: Int get() = 3_087
}

package com.yy.mobile.uniondif.appids

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor141
import com.yy.mobile.uniondif.AppIdConfig

/**
 * Bound to Flavor141 and the only class reporting appSource "laotie". version, timestamp,
 * appUuid and token keep the AppIds defaults.
 */
@SpdtActual(Flavor141::class)
class AppIdsLaotie : AppIdConfig.AppIds {
    override val appKey: String get() = "YOUR_APP_KEY"
    override val channelName: String get() = "YOUR_APP_KEY"
    override val appSecret: String get() = "YOUR_APP_SECRET"
    override val sceneId: Int get() = 1_022
    override val appSource: String get() = "laotie"
    override val signKey: String get() = "YOUR_SIGN_KEY"
}

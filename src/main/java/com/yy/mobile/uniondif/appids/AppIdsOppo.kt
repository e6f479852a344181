package com.yy.mobile.uniondif.appids

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.uniondif.AppIdConfig

/**
 * Open because AppIdsYym245 inherits timestamp, channelName, sceneId, appSource and appUuid from
 * here, so changing them also changes Flavor245.
 */
@SpdtActual(Flavor236::class)
open class AppIdsOppo : AppIdConfig.AppIds {
    override val timestamp: Long get() = 136L
    override val signKey: String get() = "YOUR_SIGN_KEY"
    override val appKey: String get() = "YOUR_APP_KEY"
    override val appSecret: String get() = "YOUR_APP_SECRET"
    override val channelName: String get() = "YOUR_APP_KEY"
    override val sceneId: Int get() = 1_049
    override val appSource: String get() = "oppo"
    override val appUuid: String get() = "YOUR_APP_UUID"
}

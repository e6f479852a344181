package com.yy.mobile.uniondif.appids

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.yy.mobile.uniondif.AppIdConfig

/**
 * Open because AppIdsYym194Anchor inherits timestamp, sceneId, appSource and appUuid from here, so
 * edits here also reach Flavor193.
 */
@SpdtActual(Flavor193Alt::class)
open class AppIdsVivo : AppIdConfig.AppIds {
    override val timestamp: Long get() = 132L
    override val appKey: String get() = "YOUR_APP_KEY"
    override val channelName: String get() = "YOUR_APP_KEY"
    override val appSecret: String get() = "YOUR_APP_SECRET"
    override val sceneId: Int get() = 1_017
    override val appSource: String get() = "vivo"
    override val signKey: String get() = "YOUR_SIGN_KEY"
    override val appUuid: String get() = "YOUR_APP_UUID"
}

/*
 * Supplies app identity with appSource yylive and sceneId 15_013; version, timestamp, appUuid and
 * token keep the AppIds defaults.
 */
package com.yy.mobile.uniondif.appids

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.uniondif.AppIdConfig

/**
 * Unlike the other classes, this annotation names no flavor class.
 */
@SpdtActual
class AppIdsYymLive : AppIdConfig.AppIds {
    override val appKey: String get() = "YOUR_APP_KEY"
    override val appSecret: String get() = "YOUR_APP_SECRET"
    override val channelName: String get() = "YOUR_APP_KEY"
    override val sceneId: Int get() = 15_013
    override val appSource: String get() = "yylive"
    override val signKey: String get() = "YOUR_SIGN_KEY"
}

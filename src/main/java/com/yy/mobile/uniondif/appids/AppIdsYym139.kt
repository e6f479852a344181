/*
 * Supplies Flavor139's app identity with sceneId 1_017 and appSource yylive; version, timestamp,
 * appUuid and token are not overridden, so the AppIds defaults apply.
 */
package com.yy.mobile.uniondif.appids

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.yy.mobile.uniondif.AppIdConfig

@SpdtActual(Flavor139::class)
class AppIdsYym139 : AppIdConfig.AppIds {
    override val appKey: String get() = "YOUR_APP_KEY"
    override val channelName: String get() = "YOUR_APP_KEY"
    override val appSecret: String get() = "YOUR_APP_SECRET"
    /**
     * Same sceneId as AppIdsVivo and AppIdsYym170.
     */
    override val sceneId: Int get() = 1_017
    override val appSource: String get() = "yylive"
    override val signKey: String get() = "YOUR_SIGN_KEY"
}

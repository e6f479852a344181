/*
 * Supplies Flavor170's app identity; besides the six fields AppIdsYym139 overrides, it also sets
 * appUuid, version and token, leaving only timestamp at the AppIds default.
 */
package com.yy.mobile.uniondif.appids

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.yy.mobile.uniondif.AppIdConfig

@SpdtActual(Flavor170::class)
open class AppIdsYym170 : AppIdConfig.AppIds {
    override val appKey: String get() = "YOUR_APP_KEY"
    override val channelName: String get() = "YOUR_APP_KEY"
    override val appSecret: String get() = "YOUR_APP_SECRET"
    override val sceneId: Int get() = 1_017
    override val appSource: String get() = "yylive"
    override val signKey: String get() = "YOUR_SIGN_KEY"
    override val appUuid: String get() = "YOUR_APP_UUID"
    /**
     * Differs from the 3_087 and 4_087 used for Flavor193 and Flavor245.
     */
    override val version: Int get() = 2_087
    override val token: String get() = "YOUR_APP_KEY"
}

package com.yy.mobile.uniondif.appids

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.yy.mobile.uniondif.AppIdConfig

/**
 * Selected for Flavor245. Keys and version are replaced here; timestamp, channelName, sceneId,
 * appSource and appUuid come from AppIdsOppo.
 */
@SpdtActual(Flavor245::class)
class AppIdsYym245 : AppIdsOppo(), AppIdConfig.AppIds {
    override val appKey: String get() = "YOUR_APP_KEY"
    override val appSecret: String get() = "YOUR_APP_SECRET"
    override val signKey: String get() = "YOUR_SIGN_KEY"
    override val version: Int get() = 4_087
}

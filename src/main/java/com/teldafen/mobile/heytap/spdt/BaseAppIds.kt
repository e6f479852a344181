package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.yy.mobile.uniondif.AppIdConfig

/**
 * Open so flavor subclasses can replace single values; members not implemented here, like
 * pkLianmaiType, use the AppIdConfig.AppIds defaults.
 */
@SpdtActual(Flavor236Op::class)
open class BaseAppIds : AppIdConfig.AppIds {
    override val pkPluginCenterId: Long get() = 136
    override val hiidoAppKey: String get() = "YOUR_HIIDO_APP_KEY"
    override val udbAppId: String get() = "YOUR_UDB_APP_ID"

    override val udbAppKey: String get() = "YOUR_UDB_APP_KEY"

    override val crashSdkAppId: String get() = "YOUR_CRASH_SDK_APP_ID"

    override val sceneId: Int get() = 1049

    override val pluginCenterAppid: String get() = "YOUR_PLUGIN_CENTER_APP_ID"

    override val gslbAppId: String get() = "YOUR_GSLB_APP_ID"
}

package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.yy.mobile.uniondif.AppIdConfig

/**
 * Open so flavor subclasses can replace single values; members not implemented here, like
 * getPkLianmaiType, use the AppIdConfig.AppIds defaults.
 */
@SpdtActual(Flavor236Op::class)
open class BaseAppIds : AppIdConfig.AppIds {
    override fun getPkPluginCenterId(): Long = 136
    override fun getHiidoAppKey(): String = "YOUR_HIIDO_APP_KEY"
    override fun getUdbAppId(): String = "YOUR_UDB_APP_ID"

    override fun getUdbAppKey(): String = "YOUR_UDB_APP_KEY"

    override fun getCrashSdkAppId(): String = "YOUR_CRASH_SDK_APP_ID"

    override fun getSceneId(): Int = 1049

    override fun getPluginCenterAppid(): String  = "YOUR_PLUGIN_CENTER_APP_ID"

    override fun getGslbAppId(): String = "YOUR_GSLB_APP_ID"
}

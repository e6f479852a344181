/*
 * Supplies the app identifiers and keys that AppIdConfig.AppIds requires, as fixed string
 * constants plus a fixed integer sceneId, and is annotated @SpdtActual.
 */
package com.yy.mobile.uniondif.appids

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.uniondif.AppIdConfig

@SpdtActual
class DefaultAppIds: AppIdConfig.AppIds {
  override val udbAppId = "YOUR_UDB_APP_ID"
  override val udbAppKey: String = "YOUR_UDB_APP_KEY"
  override val crashSdkAppId: String = "YOUR_CRASH_SDK_APP_ID"
  override val sceneId: Int = 15013
  override val pluginCenterAppid: String = "YOUR_PLUGIN_CENTER_APP_ID"
  override val hiidoAppKey: String = "YOUR_HIIDO_APP_KEY"
}

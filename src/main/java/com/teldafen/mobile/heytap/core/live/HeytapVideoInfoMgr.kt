/*
 * Supplies a fixed app id to the shared VideoInfoMgr query and cache logic.
 */
package com.teldafen.mobile.heytap.core.live

object HeytapVideoInfoMgr : VideoInfoMgr() {
    override fun getAppId() = appId
    private const val appId = 60428L
}

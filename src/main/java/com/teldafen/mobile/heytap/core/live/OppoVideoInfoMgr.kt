/*
 * Fixes the app id that VideoInfoMgr asks for through getAppId.
 */
package com.teldafen.mobile.heytap.core.live

/**
 * @desc 用于oppo查询视频信息
 */
object OppoVideoInfoMgr : VideoInfoMgr() {
    override fun getAppId() : Long {
        return 60428L
    }
}

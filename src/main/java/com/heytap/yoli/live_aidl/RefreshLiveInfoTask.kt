/*
 * Turns raw stream JSON and anchor ids into a WindowLivePlayBean and passes it to WindowLive. It
 * is run as a NamedTask, here on a background executor.
 */
package com.heytap.yoli.live_aidl

import com.google.gson.Gson
import com.heytap.browser.tools.NamedTask
import com.heytap.yolilivetab.home_list.bean.WindowLivePlayBean
import com.heytap.yolilivetab.home_list.view.WindowLive

class RefreshLiveInfoTask(
        private val streamInfo: String?,
        private val anchorId: Long,
        private val sid: Long,
        private val ssid: Long,
        private val trackParam: Map<Any?, Any?>?,
        name: String,
        vararg args: Any?
) : NamedTask(name, *args) {
    override fun execute() {
        // Gson returns null for a null string, so mPlayList can end up null.
        val playList = Gson().fromJson(streamInfo, WindowLivePlayBean.PlayList::class.java)
        val bean = WindowLivePlayBean()
        bean.mAnchorId = anchorId
        bean.mSid = sid
        bean.mSsid = ssid
        bean.mPlayList = playList
        // An unchecked cast, so a null map stays null.
        bean.mTrackParam = trackParam as MutableMap<Any, Any?>?
        WindowLive.refreshLiveInfo(bean)
    }

}

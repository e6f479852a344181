/*
 * Keeps three display flags for approach, share and follow messages in public chat. Each flag is
 * read from a per-user preference key built from the uid plus a suffix. onCreate records the host,
 * binds bus events through PublicChatSettingPrefEventBinder and reads the flags at once. After
 * that, a KeyResultEvent whose key contains a suffix, or any ChannelLoginRequestEvent, rereads
 * them.
 */
package com.yy.mobile.ui.publicchat.handler

import android.text.TextUtils
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent
import com.yy.mobile.plugin.main.events.KeyResultEvent
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.pref.CommonPref

/*
* 设置公屏的展示
*/
class PublicChatSettingPref : EventCompat {
    companion object {
        val instance = PublicChatSettingPref()
    }
    var showApproach = true
    var showShare = true
    var showFollow = true

    var hostActivityName: String = ""

    private var eventBinder: EventBinder<PublicChatSettingPref>? = null

    fun onCreate(host: String) {
        hostActivityName = host
        onEventBind()
        refreshFilter()
    }

    fun onDestroy(host: String) {
        // A host other than the one last passed to onCreate is ignored, so an older screen closing
        // after a newer one opened keeps the binding.
        if (!TextUtils.equals(host, hostActivityName)) {
            return
        }
        onEventUnBind()
    }

    @BusEvent(sync = true)
    fun onPersistWebData(busEventArgs: KeyResultEvent) {
        val key = busEventArgs.getKey()

        if (key.contains("_approach") || key.contains("_share") || key.contains("_follow")) {
            refreshFilter()
        }
    }

    @BusEvent(sync = true)
    fun onChannelCurrentLoginRolers(busEventArgs: ChannelLoginRequestEvent) {
        refreshFilter()
    }

    private fun refreshFilter() {
        // For uid 42 the key is "42_approach"; a flag is true only when the stored value is
        // exactly "1", which is also the default for a missing key.
        val approach = CommonPref.getInstance().getString(LoginUtil.getUid().toString() + "_approach", "1")
        val share = CommonPref.getInstance().getString(LoginUtil.getUid().toString() + "_share", "1")
        val follow = CommonPref.getInstance().getString(LoginUtil.getUid().toString() + "_follow", "1")
        showApproach = StringUtils.equal(approach, "1")
        showShare = StringUtils.equal(share, "1")
        showFollow = StringUtils.equal(follow, "1")
    }

    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = PublicChatSettingPrefEventBinder()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }
}

/*
 * Opens the private chat dialog for a user at most once at a time, guarded by a shared static flag
 * on AbstractPrivateChatComponent.
 */
package com.teldafen.mobile.heytap.utils

import androidx.fragment.app.FragmentManager
import com.teldafen.mobile.heytap.privatechat.OPPrivateChatComponent
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore
import com.garvato.core.CoreManager

object PrivateChatComponentUtils {
    fun showPrivateChatComponent(fm: FragmentManager?, uid: Long) {
        if (fm == null || AbstractPrivateChatComponent.AbstractPrivateIsShowTag) {
            return
        }
        // The flag is raised before showing, so repeated calls return early for as long as it
        // stays true.
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true
        val df = OPPrivateChatComponent()
        if (!df.isAdded) {
            val core = CoreManager.getCore(PrivateChatCore::class.java)

            df.initData(core.lastChannelOneChat0neMessage, uid)
            df.show(fm!!, "OPPrivateChatComponent")
        }
    }

}

/*
 * Opens one private chat dialog in the given fragment manager, starting it from the private chat
 * core's current message and topSid.
 */
package com.teldafen.mobile.heytap.utils

import androidx.fragment.app.FragmentManager
import com.teldafen.mobile.heytap.privatechat.OppoPrivateChatComponent
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore
import com.garvato.core.CoreManagerBase

object PrivateChatLauncher {

    /**
     * Shows the private chat dialog unless one is already showing
     */
    fun showPrivateChat(supportFragmentManager: FragmentManager?, topSid: Long) {
        if (supportFragmentManager != null && !AbstractPrivateChatComponent.AbstractPrivateIsShowTag) {
            // The shared flag is raised before the dialog is shown, so any later call returns
            // early; this method never lowers it again.
            AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true
            val privateChatComponent = OppoPrivateChatComponent()
            if (!privateChatComponent.isAdded) {
                val privateCore = CoreManagerBase.getCore(PrivateChatCore::class.java)
                privateChatComponent.initData(privateCore.currentMessage, topSid)
                privateChatComponent.show(supportFragmentManager, "OppoPrivateChatComponent")
            }
        }
    }

}

/*
 * Contract for a chat host that exposes whether a tip can be sent and the current tip, and that
 * opens chat or sends messages.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

interface ChatTipsHost {
    val isTipCanBeSent: LiveData<Boolean>
    val curTipMessage: LiveData<String>

    /**
     * 展示聊天组件
     */
    fun onShowChatComponent(parentFragment: Fragment)

    /**
     * 发送消息
     */
    fun onSendMessage(context: Context, message: String)
}

/*
 * Shows the on or off send icon whenever the chat input reports that sending became enabled or
 * disabled. A null view makes it do nothing.
 */
package com.teldafen.mobile.heytap.publicchat

import android.widget.ImageView

import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.chatemotion.EmotionChatEditText

internal class SendEnableListener(private val view: ImageView?) : EmotionChatEditText.SendEnableListener {

    override fun onSendEnable(sendEnable: Boolean) {
        view?.setImageResource(if (sendEnable) R.drawable.ic_send_chat_on else R.drawable.ic_send_chat_off)
    }

}

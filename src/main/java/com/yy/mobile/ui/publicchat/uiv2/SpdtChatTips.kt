/*
 * Supplies the default chat tip, the tip rotation interval in seconds and a source of configured
 * tips.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

import io.reactivex.Single

@SpdtExpect
interface SpdtChatTips {
    val chatTipsConfig: Single<List<ChatTipsConfigRepository.HttpTipMessage>>
    val defaultTips: String
    val tipsChangeInterval: Long
}

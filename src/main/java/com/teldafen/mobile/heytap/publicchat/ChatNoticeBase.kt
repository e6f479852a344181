package com.teldafen.mobile.heytap.publicchat

import com.teldafen.mobile.heytap.remoteconfig.LiveConfigProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.config.liveconfig.data.ChatNoticeConfig
import com.yy.mobile.ui.publicchat.model.SpdtChatNotice
import io.reactivex.Flowable

/**
 * Public chat notices from the live config (ChatNoticeConfig): the titles of the entries shown to
 * this app's target, or the fixed notice when none is.
 */
@SpdtActual(Flavor236Op::class)
open class ChatNoticeBase : SpdtChatNotice {

    override fun getChatNotice(): Flowable<List<String>> {
        return LiveConfigProvider.requestConfig(ChatNoticeConfig::class.java)
            .map { configs ->
                configs.filterNotNull().filter { isShownTarget(it.showTarget) }.map { it.title }
                    .ifEmpty { listOf(DEFAULT_NOTICE) }
            }
            .toFlowable()
    }

    protected open fun isShownTarget(showTarget: Int): Boolean =
        showTarget == TARGET_THREE || showTarget == TARGET_FOUR

    companion object {
        const val TARGET_TWO = 2
        const val TARGET_THREE = 3
        const val TARGET_FOUR = 4
        const val DEFAULT_NOTICE = "平台正对直播内容进行24小时巡查，任何传播违法、违规、低俗、色情、暴力等不良信息将会被封停账号；" +
                "请勿轻信他人，谨防上当受骗。"
    }
}

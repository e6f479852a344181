/*
 * Flavor193 variant of the notice loader that reuses VivoChatNotice's request, filtering and
 * caching, and changes only which entries become display text.
 */
package com.yy.mobile.ui.publicchat.model

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.yy.mobile.ui.publicchat.model.notice.ChatNoticeInfo
import com.yy.mobile.ui.publicchat.model.notice.NoticeListResponse

@SpdtActual(Flavor193::class)
class Target2ChatNotice : VivoChatNotice(), SpdtChatNotice {
    override fun toNoticeStrings(notice: NoticeListResponse): List<String> {
        val noticeInfos = mutableListOf<ChatNoticeInfo>()
        for (it in notice.data) {
            // Keeps show targets 2 and 3, where the parent keeps 3 and 4, so an entry with target
            // 4 is dropped here.
            if (it.showTarget == TARGET_THREE || it.showTarget == TARGET_TWO) {
                noticeInfos.add(it)
            }
        }
        val noticeStrings = mutableListOf<String>()
        for (it in noticeInfos) {
            noticeStrings.add(it.title)
        }
        return noticeStrings
    }
}

/*
 * Contract for asking whether to show a guide dialog, plus the codes naming where the request came
 * from.
 */
package com.yy.mobile.ui.pop

interface GuidePop {

    fun requestShowGuideDialog(from: Int, subscribedUid: Long, nickName: String)

    companion object fromSource {
        val FROM_IM = 0x001 // 私聊详情窗口
        val FROM_START_LIVE = 0x002 // 开播点击窗口
        val FROM_LIVING = 0x003  // 直播中窗口
        val FROM_FOLLOW = 0x004 //点击关注
    }
}

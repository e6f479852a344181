/*
 * Declares the data-report calls for room and home-page UI actions such as gift, follow, treasure
 * chest, rich list, user reports, chat tips, private chat, room exit and menu displays and clicks.
 * Each call returns nothing. Most calls take no arguments, and the rest take only what the report
 * needs, such as a context or the reported user's uid and types.
 */
package com.garvato.core.statistic

import android.content.Context
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.garvato.core.CoreService
import com.garvato.core.channel.ChannelInfo

@SpdtExpect
interface IDataReportCore : CoreService {

    /**
     * 礼物tab按钮点击上报
     */
    fun reportOnClickGift()

    /**
     * 关注，上报
     */
    fun reportOnLiveSubscribe()

    // 二次上报
    fun reportOnSecondLiveSubscribe()

    fun reportOnSendGiftSuccess()

    /**
     * 点击上报
     */
    fun reportOnClickTreasureChest(context: Context)

    /**
     * 显示时上报
     */
    fun reportOnShowTreasureChest(context: Context)

    /**
     * 土豪榜点击上报
     */
    fun reportSpecialGiftOnClick()

    /**
     * 土豪榜显示上报
     */
    fun reportSpecialGiftShow()

    /**
     * 举报时上报
     */
    fun reportOnClickReportType(reportUid: Long, reportType: Int, srcType: Int)

    /**
     * 聊天提示点击上报
     */
    fun reportOnClickChatTips()

    /**
     * 聊天提示显示上报
     */
    fun reportOnShowChatTips()

    /**
     * 发聊天提示成功上报
     */
    fun reportOnSendChatTipsSuccess()

    /**
     * 发送成功上报
     */
    fun reportOnPrivateChatSuccess()

    /**
     * 退出房间正常索引上报
     */
    fun reportOnClickBackKeyExitedChannel()

    /**
     * 主页：下拉菜单显示上报
     */
    fun reportMenuBeadShow()

    /**
     * 主页：下拉菜单显示码点击量上报
     */
    fun reportMenuBeadOnClick()

     /**
     * 选大区默认列表显示上报
     */
    fun reportDefaulMenuShow()

     /**
     * 选大区默认显示码点击量上报
     */
    fun reportDefaulMenuOnclick()

     fun reportOnShowGift()

     /**
      * Only call that carries room data: the anchor's id and the ChannelInfo.
      */
     fun reportOnClickSendMessage(anchorId: Long, channelInfo: ChannelInfo)
}

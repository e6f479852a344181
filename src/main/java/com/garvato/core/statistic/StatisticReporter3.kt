package com.garvato.core.statistic

/**
 * One method per tracked UI action. Implementations choose the event id and label for each. For
 * reportJoinChannel, entryType should be one of the codes 1 to 8 listed below.
 */
interface StatisticReporter3 {
    /**
     * 点击热门排行
     */
    fun reportClickRichTop()

    /**
     * 点击首充礼包
     */
    fun reportClickFirstRechargeGiftPack()

    /**
     * 点击pk礼包
     */
    fun reportClickPkGiftPack()

    /**
     * 点击直播间在线排行icon
     */
    fun reportClickLiveRank()

    /**
     * 点击礼物icon
     */
    fun reportClickGiftIcon()

    /**
     * 点击发送弹幕
     */
    fun reportClickSendDanmu()

    /**
     * 点击送礼动作
     */
    fun reportClickSendGift()

    /**
     * 进入直播间
     * entryType (入口类型) 1 房间列表 2 卡片 3 紫色banner悬浮窗 4 推荐 5 关注 6 收藏 7 个人中心 8 其他
     */
    fun reportJoinChannel(anchorUid: Long, entryType: Int)

    /**
     * 点击订阅按钮 (只要有订阅按钮), aid为主播uid
     */
    fun reportClickSubscribe(anchorUid: Long)

    /**
     * 私聊发送消息成功
     */
    fun reportSendPrivateChatSuccess(anchorUid: Long)

    /**
     * 展示主播名片
     */
    fun reportShowAnchorPersonalCard(anchorUid: Long)

    /**
     * 主播开麦/锁麦转盘图标曝光
     */
    fun reportClickTurnTableIcon()

    /**
     * 弹幕发送成功后，展示引导关注浮窗
     */
    fun reportChatGuideShow()

    /**
     * 金主、高等级贵族、高贡献、挂榜观众的进场横幅点击订阅曝光
     */
    fun reportSubscribeGuideShow(anchorUid: Long)

    /**
     * 金主、高等级贵族、高贡献、挂榜观众的进场横幅点击关注曝光
     */
    fun reportSubscribeFloatingShow(anchorUid: Long)

    /**
     * 金主、高等级贵族、高贡献、挂榜观众的进场横幅点击关注动作
     */
    fun reportClickSubscribeFloating(anchorUid: Long)

    /**
     * 榜上之星的图标曝光
     */
    fun reportClickWeekStarShow()

}

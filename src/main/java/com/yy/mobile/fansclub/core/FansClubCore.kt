package com.yy.mobile.fansclub.core

import com.garvato.core.CoreService

import io.reactivex.Flowable

/**
 * In the union implementation, every method except onAnchorFanClubBasicReq only sends a request.
 * Replies arrive later as EventBus events, or, for an open-up notice, through
 * FansclubNoticeHelper.
 */
interface FansClubCore : CoreService {
    /**
     * 请求粉丝团详情页
     * @param userId 用户uid
     * @param anchorId 主播id
     */
    fun onMobUserFanclubPageReq(userId: Long, anchorId: Long)

    /**
     * 请求粉丝团管理信息
     * @param anchorId 主播id
     */
    fun onMobFanClubAdminReq(anchorId: Long)

    /**
     * 请求修改粉丝团名称
     * @param anchorId 主播id
     * @param name 粉丝团名称
     */
    fun onMobFanClubChangeNameReq(anchorId: Long, name: String)

    /**
     * 开通粉丝团
     * @param  anchorId 主播id
     * @param  months 时长
     * @param  opt 操作类型
     */
    fun onOpenUpFanClubReq(anchorId: Long, months: Int, opt: Int)

    /**
     * 主播粉丝团基本信息
     * @param  userUid 请求查询的用户Uid
     * @param  anchorId 主播id
     */
    fun onAnchorFanClubBasicReq(userUid: Long, anchorId: Long): Flowable<FanClubProtocols.AnchorBasicRsp>

    /**
     * 主播粉丝团详情
     */
    fun onAnchorFanClubInfoReq(anchorId: Long, start: Int, limit: Int)

    /**
     * 查询主播粉丝团关联信息
     */
    fun onQueryFanClubRelatdReq(anchorId: Long)

    /**
     * 查询用户粉丝团勋章
     */
    fun onPMpQryUserMedalsReq(start: Int, limit: Int)

    /**
     * 操作用户粉丝团勋章
     */
    fun onPMpOptUserMedalsReq(anchorId: Long, opt: Int)
}

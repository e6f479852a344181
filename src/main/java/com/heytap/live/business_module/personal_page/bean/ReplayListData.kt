/*
 * Holds one row of the personal page list. It extends LiveListInfo with paging counters, a view
 * type reported through getViewType, the anchor profile and replay list responses, and the
 * anchor's introduction, contributors and fans club.
 */
package com.heytap.live.business_module.personal_page.bean

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.pb.PbAnchorProfile
import com.heytap.live.pb.PbAnchorReplayList
import com.heytap.struct.webservice.opb.BaseResult

class ReplayListData : LiveListInfo() {
    /**
     * Returns replayViewType, which ReplayListMapper sets to 1000, 1001, 1002 or 1003 depending on
     * the kind of row.
     */
    override fun getViewType(): Int {
        return replayViewType
    }

    var size: Int = 0 //总数量
    var replayOffset: Int = 0 //下一页分页offset

    var replayViewType: Int = 0 //view类型

    var anchorProfile: BaseResult<PbAnchorProfile.AnchorProfile>? = null //主播信息
    var anchorReplayList: BaseResult<PbAnchorReplayList.AnchorReplayList>? = null //主播回放列表
    var introduction: String = ""   // 简介

    var topContributors: MutableList<PbAnchorProfile.UserInfo> =
        mutableListOf()  //贡献用户列表
    var fansClubInfo: PbAnchorProfile.FansClubInfo? = null //粉丝团信息
}

/*
 * Merges the profile response and the replay list response, as delivered by a zip of two Singles,
 * into one ReplayListData. Each response is stored only when its second field is non-null.
 * Otherwise the matching property stays null, so readers must null-check both.
 */
package com.heytap.live.business_module.personal_page.repository

import com.heytap.live.business_module.personal_page.bean.ReplayListData
import com.heytap.live.pb.PbAnchorProfile
import com.heytap.live.pb.PbAnchorReplayList
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.functions.BiFunction

internal object PageDataCombiner :
    BiFunction<BaseResult<PbAnchorProfile.AnchorProfile>, BaseResult<PbAnchorReplayList.AnchorReplayList>, ReplayListData> {

    @Throws(Exception::class)
    override fun apply(
        personData: BaseResult<PbAnchorProfile.AnchorProfile>,
        liveList: BaseResult<PbAnchorReplayList.AnchorReplayList>
    ): ReplayListData {
        return combine(personData, liveList)
    }

    private fun combine(
        personData: BaseResult<PbAnchorProfile.AnchorProfile>,
        liveList: BaseResult<PbAnchorReplayList.AnchorReplayList>
    ): ReplayListData {
        val replayListData = ReplayListData()
        // For example, a profile result whose second is null plus a list result with data gives a
        // row where only anchorReplayList is set.
        if (null != personData.second) {
            replayListData.anchorProfile = personData
        }
        if (null != liveList.second) {
            replayListData.anchorReplayList = liveList
        }
        return replayListData
    }
}

/*
 * Service contract for share rankings: an async request per channel id, a lookup of the last
 * cached list, and the current channel id that keys both.
 */
package com.yy.mobile.ui.richtop.core

import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro
import com.garvato.core.CoreService
import io.reactivex.Flowable

interface ShareRankCore : CoreService {
    fun preReq(topSid: Long)

    fun makeRankListReqAsync(topSid: Long): Flowable<PersonalInfoCardPro.ShareRankRsp>

    fun getCurrentChannelUid(): Long

    fun getCacheList(topSid: Long): List<PersonalInfoCardPro.ShareRankRsp.ShareRank>?
}

/*
 * Declares the privilege service that the presenter talks to: a cache of channel-entry records
 * that the presenter drains when it is created, and streams with the latest user privilege and
 * barrage color settings. It also sends barrages and takes a flag that the presenter sets to true
 * when it starts and to false when it stops.
 */
package com.teldafen.mobile.heytap.privilege

import com.teldafen.mobile.heytap.privilege.info.SidPrivilegeInfo
import com.teldafen.mobile.heytap.privilege.info.UserPrivilegeInfo
import com.yy.ent.mobile.heytap.danmu.domain.pb.nano.Danmu
import com.garvato.core.CoreService
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

interface PrivilegeCore : CoreService {

    /**
     * The presenter copies this list into its priority queue and then calls
     * clearJoinChannleCacheQueue, so cached entries play once.
     */
    fun userJoinChannelCacheQueue(): MutableList<SidPrivilegeInfo>

    fun clearJoinChannleCacheQueue()

    fun subscribeUserPrivilegeInfo(): BehaviorSubject<UserPrivilegeInfo>

    fun requestUserPrivilege(info: UserPrivilegeInfo)

    fun getUserPrivilegeInfo(): UserPrivilegeInfo?

    fun sendBarrage(barHighlightColor: String, leftMsg: String): Flowable<Danmu.SendDanmuResp>

    fun subscribeDanmuColorSetting(): BehaviorSubject<Danmu.DanmuColorSettingResp>

    fun getDanmuSettingRsp(): Danmu.DanmuColorSettingResp?

    fun isUserPrivilegeComponentIsInit(isInit: Boolean)

}

/*
 * Declares a service contract for user privilege state: an update is pushed in, and the latest
 * privilege and danmu colour setting are exposed both as BehaviorSubjects and as nullable
 * snapshots, alongside join-channel caching and danmu sending.
 */
package com.teldafen.mobile.heytap.privilege

import com.teldafen.mobile.heytap.privilege.info.SidUserInfo
import com.teldafen.mobile.heytap.privilege.info.UserPrivilegeInfo
import com.yy.ent.mobile.heytap.danmu.domain.pb.nano.Danmu
import com.garvato.core.CoreService
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

interface PrivilegeAction : CoreService {

    fun updatePrivilege(info: UserPrivilegeInfo)

    fun getPrivilegeSubject(): BehaviorSubject<UserPrivilegeInfo>

    fun getColorSettingSubject(): BehaviorSubject<Danmu.DanmuColorSettingResp>

    /**
     * Nullable snapshot counterpart of getPrivilegeSubject, so callers must handle null.
     */
    fun getCurrentPrivilege(): UserPrivilegeInfo?

    fun getCurrentColorSetting(): Danmu.DanmuColorSettingResp?

    val cachedJoinChannels: List<SidUserInfo>

    fun clearCachedJoinChannels()

    fun sendDanmu(sid: String, message: String): Flowable<Danmu.SendDanmuResp>

    fun setCaching(caching: Boolean)
}

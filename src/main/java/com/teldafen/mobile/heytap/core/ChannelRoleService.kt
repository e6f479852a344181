package com.teldafen.mobile.heytap.core

import io.reactivex.Single

/**
 * 频道角色相关的服务抽象。
 *
 * ## setUserRole
 * 设置用户在频道中的角色。
 *
 * @param roleType 角色类型
 * @param targetUid 目标用户 ID
 * @param anchorJson 由主播用户信息构建的 JSON
 */
interface ChannelRoleService {

    fun setUserRole(roleType: Byte, targetUid: Long, anchorJson: String): Single<Boolean>

    /**
     * This takes one uid. The result map is keyed by the uid as a decimal string, as queryUserFlag
     * reads it.
     */
    fun fetchAdminFlags(uids: Long): Single<Map<String, Boolean>>
}

package com.teldafen.mobile.heytap.api

/**
 * 用户昵称头像头像更新同步
 */
interface OP2YYUserInfoAction {

    /**
     * 更新自己的用户信息
     */
    fun notifyInfoUpdated()
}

/*
 * Single hook that receives a UserFollowStatus whenever a follow status is updated.
 */
package com.teldafen.mobile.meipai.api

interface YY2MPFollowAction {
    /**
     * 关注
     */
    fun updateFollowStatus(followStatus: UserFollowStatus)
}

/*
 * Immutable record of one follow change: the follower's uid, the followed uid, the new status and
 * actId.
 */
package com.teldafen.mobile.meipai.api

data class UserFollowStatus(
    val selfMpUid: Long,
    val followMpUid: Long,
    val followStatus: Boolean,
    val actId: String
)

/*
 * Holds a follow state together with the cpUid it belongs to.
 */
package com.heytap.live.business_module.subscribe.follow

class FollowInfo(val isFollow: Boolean, val cpUid: String)

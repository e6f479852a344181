package com.yy.mobile.bizmodel.accesstoken

/**
 * The union host's open id and the access token issued for it.
 */
data class UnionLoginToken(
    val openId: String,
    val accessToken: String
)

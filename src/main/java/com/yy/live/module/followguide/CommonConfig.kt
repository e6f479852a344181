/*
 * Groups a numeric code, a message string and a list of ConfigInfo entries.
 */
package com.yy.live.module.followguide

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class CommonConfig(
    val code: Int,
    val data: List<ConfigInfo>,
    val message: String
)

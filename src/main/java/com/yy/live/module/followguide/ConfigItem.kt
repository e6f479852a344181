/*
 * Pairs a numeric id with a title; each ConfigInfo.data holds a list of these.
 */
package com.yy.live.module.followguide

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class ConfigItem(
    val id: Int,
    val title: String
)

/*
 * Category, name and stat id for the video-config stat, visible only inside this file.
 */
package com.heytap.mid_kit.common.stat_impl

private const val CATEGORY = "10013"
private const val NAME = "VideoConfigStatTaskDelegate"
private const val statId = "20180160"

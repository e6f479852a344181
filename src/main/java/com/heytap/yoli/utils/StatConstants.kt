/*
 * Declares two file-private constants matching the statId and category literals
 * UserConfigStat.fire passes.
 */
package com.heytap.yoli.utils

private const val STAT_ID = "20180049"

private const val CATEGORY = "10013"

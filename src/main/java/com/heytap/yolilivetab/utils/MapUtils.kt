package com.heytap.yolilivetab.utils

import com.heytap.live.app_instance.util.MapUtils

/**
 * Drops the entries whose value is null and returns the same map.
 */
fun <M : MutableMap<String, *>> M.checkDelNullValue(): M = MapUtils.checkDelNullValue(this)

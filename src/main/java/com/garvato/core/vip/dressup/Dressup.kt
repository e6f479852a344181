package com.garvato.core.vip.dressup

/**
 * 用户装扮信息
 */
data class Dressup(val infoMap: Map<Long, String> = LinkedHashMap(), var extendInfo: Map<String, String> = LinkedHashMap())

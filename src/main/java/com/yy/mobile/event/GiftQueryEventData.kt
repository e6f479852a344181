package com.yy.mobile.event

/**
 * 查询礼物包返回
 */
data class GiftQueryEventData(val balance: Long)

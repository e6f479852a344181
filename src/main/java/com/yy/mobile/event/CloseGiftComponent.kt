package com.yy.mobile.event

/**
 * 关闭或开启充值礼物的功能面板
 */
data class CloseGiftComponent(var close: Boolean = true)

package com.teldafen.mobile.heytap.api

/**
 * 运营位动画开始/停止事件
 * @param id 运营位ID
 * @param pause 是否停止动画
 */
data class PauseAnimationEvent(val id: String, val pause: Boolean)

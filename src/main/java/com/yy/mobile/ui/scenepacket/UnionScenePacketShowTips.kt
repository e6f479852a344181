/*
 * Event posted on EventBus asking the UI to show the tip.
 */
package com.yy.mobile.ui.scenepacket

data class UnionScenePacketShowTips(val isShow: Boolean = true)

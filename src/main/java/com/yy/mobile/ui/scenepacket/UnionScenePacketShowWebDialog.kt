/*
 * Event posted on EventBus asking the UI to show the activity web dialog.
 */
package com.yy.mobile.ui.scenepacket

data class UnionScenePacketShowWebDialog(val isShow: Boolean = true)

/*
 * Immutable event payload holding a tag and a cancel-interval flag, defaulting to empty and false.
 */
package com.yy.mobile.ui.scenepacket

data class DialogEventData(
    val tag: String = "",
    val cancelIntervalTime: Boolean = false
){
    override fun toString(): String {
        return "UnionScenePacketDialogEventData(tag=$tag, cancelIntervalTime=$cancelIntervalTime)"
    }
}

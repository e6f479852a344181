package com.yy.mobile.ui.mobilelive.smallvideo.programinfo

/**
 * The anchor bar of a small video page; it switches to the anchor of the video shown.
 */
interface ProgramInfoUI {

    fun updateUser(uid: Long)
}

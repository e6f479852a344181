/*
 * Holds an integer width and height, compared by value.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

data class Size (val width: Int, val height: Int)

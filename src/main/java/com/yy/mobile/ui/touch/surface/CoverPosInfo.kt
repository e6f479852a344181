/*
 * Holds a cover's vertical position and direction for scrollSlide calls.
 */
package com.yy.mobile.ui.touch.surface

data class CoverPosInfo (var positionY: Float, var direction: Int)

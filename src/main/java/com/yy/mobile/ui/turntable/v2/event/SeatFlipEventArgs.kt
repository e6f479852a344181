package com.yy.mobile.ui.turntable.v2.event

/**
 * One flip stage of the seat at index during the lottery animation.
 */
data class SeatFlipEventArgs(val index: Int, val step: Int)

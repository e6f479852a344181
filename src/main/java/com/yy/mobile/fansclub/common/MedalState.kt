package com.yy.mobile.fansclub.common

/**
 * How FansMedalView draws a fans-club medal: in colour, or greyed out.
 */
enum class MedalState {
    normal,
    gray
}

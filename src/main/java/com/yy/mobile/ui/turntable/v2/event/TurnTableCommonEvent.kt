package com.yy.mobile.ui.turntable.v2.event

/**
 * Message between the turntable pages: type tells the receivers what to do, `object` carries its
 * value, if any.
 */
class TurnTableCommonEvent(val type: Int, val `object`: Any?)

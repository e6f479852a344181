package com.yy.mobile.channelpk.coremodule.event

/**
 * Posted when the back button of a PK help or rank-level page opened from source 1 is pressed.
 */
class PkBackEvent

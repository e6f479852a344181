package com.yy.mobile.ui.turntable.bigwinner.event

/**
 * Answer to a game action: the action sent, its result code and the game status.
 */
data class BigWinnerActionEvent(val action: Int, val result: Int, val status: Int)

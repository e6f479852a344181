/*
 * Carries one integer game status code to whoever receives the event.
 */
package com.yy.mobile.ui.turntable.bigwinner.event

class GameStatusEventArgs(val gameStatus: Int)

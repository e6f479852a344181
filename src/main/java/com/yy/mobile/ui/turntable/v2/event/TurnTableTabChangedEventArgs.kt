/*
 * Event object that carries the new turntable tab, with a readable toString.
 */
package com.yy.mobile.ui.turntable.v2.event

class TurnTableTabChangedEventArgs(val tab: Int) {
    override fun toString(): String = "TurnTable_TabChanged_EventArgs(tab=$tab)"
}

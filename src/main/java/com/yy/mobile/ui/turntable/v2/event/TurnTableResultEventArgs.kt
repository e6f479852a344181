/*
 * Event object that carries whether a turntable result succeeded.
 */
package com.yy.mobile.ui.turntable.v2.event

class TurnTableResultEventArgs(val isSucc: Boolean) {
}

/*
 * Holds the target anchor id of a slip start, with an event-named toString.
 */
package com.duowan.mobile.entlive.events

/**
 * for event:ISlipChannel@onSlipStart(EventArgs)
 */
data class SlipStartEventArgs(val toAnchorId: Long) {
  override fun toString(): String {
    return "ISlipChannel_onSlipStart_EventArgs(toAnchorId=$toAnchorId)"
  }
}

/*
 * Holds the swipe direction passed when a scroll starts.
 */
package com.duowan.mobile.entlive.events

import com.duowan.mobile.basemedia.swipe.SwipeDirection

/**
 * for event:ITouchComponentClient@onScrollStart(EventArgs)
 */
data class ScrollStartEventArgs(val toDirection: SwipeDirection) {
  /**
   * Replaces the generated data-class text with an event-named label.
   */
  override fun toString(): String {
    return "ITouchComponentClient_onScrollStart_EventArgs(toDirection=$toDirection)"
  }
}

package com.garvato.core.statistic

import java.io.Serializable

/**
 * Every argument is nullable, so implementations must accept a null event, label or value.
 */
interface EventRecorder {
  /**
   * Records an event label
   * @param event Event id
   * @param label Label id
   */
  fun recordLabel(event: String?, label: String?)
  /**
   * Records an event with a value
   * @param event Event id
   * @param label Label id
   * @param value Custom value
   */
  fun recordEvent(event: String?, label: String?, value: Serializable?)
}

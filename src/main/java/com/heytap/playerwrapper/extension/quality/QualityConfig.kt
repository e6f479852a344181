/*
 * Holds the quality levels and picks one from the network state. A currentNet of 1 selects the
 * preferred level and any other value selects the fallback. nextQuality is one step below that
 * choice.
 */
package com.heytap.playerwrapper.extension.quality

object QualityConfig {

  const val QUALITY_LOW = 0  // 低分辨率标识
  const val QUALITY_MEDIUM = 1  // 中低分辨率标识
  const val QUALITY_HIGH = 2  // 默认高分辨率标识

  const val QUALITY_QUERY_PARAM = "&quality="

  private var preferredQuality = QUALITY_HIGH
  private var fallbackQuality = QUALITY_MEDIUM

  @Volatile
  var currentNet: Int = 0

  val currentQuality: Int
    get() =
      if (currentNet == 1) {
        preferredQuality
      } else {
        fallbackQuality
      }

  val nextQuality: Int
    get() {
      // With currentNet 1 this gives 1; otherwise it gives 0.
      return currentQuality - 1
    }
}

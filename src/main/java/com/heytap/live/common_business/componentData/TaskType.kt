/*
 * Integer codes for task row kinds, 1 to 7, with negative values for UNKNOWN and INVALID.
 */
package com.heytap.live.common_business.componentData

object TaskType {
    const val UNKNOWN = -1
    const val INVALID = -2

    const val GRADE = 1
    const val WATCHING_LIVE = 2
    const val NEWBIE = 3
    const val DAILY = 4
    const val BOX = 5
    const val INTEGRATION = 6
    const val EXPLAIN = 7
}

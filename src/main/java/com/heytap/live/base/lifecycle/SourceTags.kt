/*
 * Holds the source tag strings that StatEvent.setVisitFrom receives.
 */
package com.heytap.live.base.lifecycle

object SourceTags {
    const val homeScreen = "homescreen"
    const val push = "push"
}

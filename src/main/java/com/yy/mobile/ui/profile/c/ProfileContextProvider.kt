package com.yy.mobile.ui.profile.c

/**
 * Represents the abilities of context of the present page.
 */
interface ProfileContextProvider : BeadContextContainer {

    /**
     * @return The int representation of current activity context
     */
    val activityContext: Int
}

/*
 * Callbacks for app foreground and background changes. onAppFullyBackground defaults to doing
 * nothing, so overriding it is optional.
 */
package com.heytap.mid_kit.common.exposure.realtime

import android.app.Activity

interface AppStateListener {

    fun onAppForeground(lastFocusedActivity: Activity)

    fun onAppBackground(lastFocusedActivity: Activity)

    fun onAppFullyBackground(lastDestroyedActivity: Activity){

    }
}

/*
 * Listener contract for app foreground and background transitions. Implementers may skip
 * onAppFullyBackground because it has an empty default body.
 */
package com.heytap.livecommon.appstate

import android.app.Activity

interface AppStateCallback {

    fun onAppForeground(lastFocusedActivity: Activity)

    fun onAppBackground(lastFocusedActivity: Activity)

    // 整个应用都退到后台
    fun onAppFullyBackground(lastDestroyedActivity: Activity) {}

}

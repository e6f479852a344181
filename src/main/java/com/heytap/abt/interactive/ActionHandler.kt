/*
 * Runs the action stored under actionName in InteractiveManager, with an optional callback;
 * release frees its resources.
 */
package com.heytap.abt.interactive

import android.app.Activity

interface ActionHandler {
    val actionName: String
    fun handle(activity: Activity, info: InteractiveInfo, callback: ActionCallback?)
    fun release()
}

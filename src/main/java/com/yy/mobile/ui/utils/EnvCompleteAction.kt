/*
 * Completion Action that only logs an info message under the EnvManager tag.
 */
package com.yy.mobile.ui.utils

import android.util.Log
import io.reactivex.functions.Action

internal class EnvCompleteAction : Action {
    override fun run() {
        Log.i("EnvManager", "getEnvSettingInfoForSDcard over")
    }
}

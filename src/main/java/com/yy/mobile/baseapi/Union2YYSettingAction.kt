package com.yy.mobile.baseapi

import android.app.Activity

/**
 * Opens the YY settings page for a union host.
 */
interface Union2YYSettingAction {
    fun gotoSettingActivity(context: Activity)
}

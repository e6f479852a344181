package com.yy.mobile.sdkwrapper.flowmanagement.base.c

import android.app.Activity

object ActivityValidator {

    /**
     * An activity is valid while it exists and is neither finishing nor destroyed.
     */
    @JvmStatic
    fun checkActivityValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}

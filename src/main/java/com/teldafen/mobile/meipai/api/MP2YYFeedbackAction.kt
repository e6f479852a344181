package com.teldafen.mobile.meipai.api

import android.app.Activity
import androidx.fragment.app.FragmentManager

/**
 * Page entry needs an Activity; the dialog needs a FragmentManager instead.
 */
interface MP2YYFeedbackAction {
    /**
     * @param context Activity
     */
    fun gotoFeedbackPage(context: Activity)

    /**
     * @param fm MP activity.supportFragmentManager
     */
    fun openFeedBackDialog(fm: FragmentManager)
}

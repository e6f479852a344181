/*
 * Keeps a reference to the most recently created or resumed activity, fed by lifecycle callbacks
 * that init registers on the application. Until init or setCurrentActivity has been called,
 * getCurrentActivity returns null.
 */
package com.yy.mobile.init

import android.app.Activity
import android.app.Application
import android.os.Bundle

object CurrentActivityTracker {
    private var currentActivity: Activity? = null

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

    fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : DefaultActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                setCurrentActivity(activity)
            }

            override fun onActivityResumed(activity: Activity?) {
                setCurrentActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity?) {
                // Clears the reference when any activity is destroyed, not only the tracked one,
                // so it stays null until the next create or resume.
                setCurrentActivity(null)
            }
        })
    }
}

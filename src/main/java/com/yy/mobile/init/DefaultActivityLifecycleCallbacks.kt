/*
 * Implements every activity lifecycle callback as an empty method. Subclasses, such as the
 * anonymous one in CurrentActivityTracker, then override only the events they handle and ignore
 * the rest.
 */
package com.yy.mobile.init

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class DefaultActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }
}

/*
 * Hooks layout inflation of selected activities so their views are created through one shared
 * SpdtFactoryDelegate. attach builds that delegate from the context's factory registry and
 * registers activity lifecycle callbacks on the application, so calling it again registers a
 * second set. Each activity that passes shouldSkin gets the delegate as its inflater's Factory2.
 * On API 29 and above this happens in the pre-created callback. Below API 29 it happens in
 * onActivityCreated, after the inflater's private mFactorySet flag is cleared.
 */
package com.teldafen.mobile.spdt.skin.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.core.view.LayoutInflaterCompat
import com.teldafen.mobile.spdt.annotation.SpdtSkin
import com.teldafen.mobile.spdt.skin.factory.SpdtFactoryDelegate

object SkinInstaller {
    fun attach(spdtContext: SpdtContext) {
        // Created once per attach call and reused for every activity.
        val delegate = SpdtFactoryDelegate(spdtContext.getFactoryRegistry())
        spdtContext.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Before onCreate, where AppCompat installs its own factory on the same inflater.
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (shouldSkin(activity, spdtContext)) {
                    applyFactory(activity, delegate)
                }
            }

            // Below API 29 the pre-created callback never fires, so install here instead.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q && shouldSkin(activity, spdtContext)) {
                    applyFactoryAfterCreate(activity, delegate)
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun shouldSkin(context: Context, spdtContext: SpdtContext): Boolean {
        // Global mode skips the check. Otherwise the activity's own class must carry SpdtSkin,
        // because SpdtSkin is not @Inherited and subclasses of an annotated activity do not match.
        return spdtContext.isGlobalSkin() || context.javaClass.getAnnotation(SpdtSkin::class.java) != null
    }

    private fun applyFactory(context: Context, delegate: SpdtFactoryDelegate) {
        // setFactory2 throws IllegalStateException if the inflater already has a factory, so this
        // must run before AppCompat's or after the flag reset.
        LayoutInflaterCompat.setFactory2(android.view.LayoutInflater.from(context), delegate)
    }

    private fun applyFactoryAfterCreate(context: Context, delegate: SpdtFactoryDelegate) {
        // AppCompat may already have set its factory; clear the one-shot flag so ours is merged in front.
        val inflater = android.view.LayoutInflater.from(context)
        android.view.LayoutInflater::class.java.getDeclaredField("mFactorySet")
            .apply { isAccessible = true }
            .setBoolean(inflater, false)
        applyFactory(context, delegate)
    }
}

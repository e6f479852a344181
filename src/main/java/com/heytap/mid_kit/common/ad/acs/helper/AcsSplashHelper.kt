/*
 * Requests a splash ad from the shared ACS manager and, once it loads, starts the splash activity
 * through PluginBridge. checkAcs stores the context, the lifecycle and the lifecycle-check flag in
 * singleton state. The single shared callback reads that state only when onLoaded fires. A later
 * checkAcs call therefore overwrites what an earlier pending request will see.
 */
package com.heytap.mid_kit.common.ad.acs.helper

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.heytap.mid_kit.common.ad.acs.ACSManagerImpl
import com.heytap.mid_kit.common.ad.acs.splash.SplashAdLoadListener
import com.heytap.mid_kit.common.utils.PluginBridge
import com.ixtavio.acs.splash.ad.api.ISplashAd
import com.ixtavio.acs.splash.ui.api.SplashAdView
import java.lang.ref.WeakReference

object AcsSplashHelper {
    /** The object itself, for Java callers that read it as a field. */
    @JvmField
    val instance = this


    /**
     * The manager singleton is resolved on first use of acsManager, so it is not touched until a
     * request is made.
     */
    private val acsManagerLazy = lazy { ACSManagerImpl.getInstance() }
    private val acsManager: ACSManagerImpl
        get() = acsManagerLazy.value

    private var contextReference: WeakReference<Context>? = null
    private var lifeCycleReference: WeakReference<Lifecycle>? = null
    /**
     * Holds the flag from the latest checkAcs call; the callback reads it when the ad loads, not
     * when it is requested.
     */
    private var checkLifecycle = true

    /**
     * Delegates with checkLifecycle left at its default of true.
     */
    fun checkAcs(ignore: Boolean, context: Context, lifecycle: Lifecycle) {
        checkAcs(ignore, context, lifecycle, true)
    }

    fun checkAcs(ignore: Boolean, context: Context, lifecycle: Lifecycle, checkRequest: Boolean = true, checkLifecycle: Boolean = true) {
        if (ignore) {
            return
        }
        // Held weakly so a pending request does not keep the caller's context or lifecycle alive;
        // if either is collected, onLoaded skips the launch.
        contextReference = WeakReference(context)
        lifeCycleReference = WeakReference(lifecycle)
        this.checkLifecycle = checkLifecycle
        acsManager.requestSplashAd(callback)
    }

    private val callback: SplashAdLoadListener = object : SplashAdLoadListener {
        override fun onLoaded(ad: ISplashAd?, view: SplashAdView?) {
            // Launches only if the stored lifecycle is RESUMED when the ad arrives; a collected
            // lifecycle gives a null state and also returns.
            if (checkLifecycle) {
                val lifeCycle = lifeCycleReference?.get()
                val currentState = lifeCycle?.currentState
                if (currentState != Lifecycle.State.RESUMED) {
                    return
                }
            }
            contextReference?.get()?.let {
                PluginBridge.startSplashActivity(it)
            }
        }

        // Failures are dropped, with no launch and no retry.
        override fun onFailed(code: Int, msg: String?) {}
    }
}

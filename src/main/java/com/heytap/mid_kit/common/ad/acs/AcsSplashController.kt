/*
 * Requests an online ACS splash ad after three gate checks and, when the ad is ready, opens the
 * splash screen through the host facade. showSplash always performs the online check;
 * showSplashChecked lets callers skip it and choose whether the lifecycle must be RESUMED at ready
 * time. The manager is created lazily from the application context on first use.
 */
package com.heytap.mid_kit.common.ad.acs

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.heytap.mid_kit.common.utils.HostMethodFacade
import com.heytap.yoli.app_instance.AppContextHolder

/**
 * ACS 开屏广告控制器。
 * 满足条件时请求 ACS 在线开屏，开屏就绪后跳转到 SplashActivity。
 */
object AcsSplashController {

    private val acsManager: ACSManagerImpl by lazy {
        ACSManagerImpl.getInstance(AppContextHolder.getInstance().appContext)
    }

    /** 显示 ACS 在线开屏 */
    fun showSplash(skipSplash: Boolean, context: Context, lifecycle: Lifecycle) {
        showSplashChecked(skipSplash, context, lifecycle, checkOnline = true)
    }

    /**
     * - checkOnline=false：跳过 shouldRequestOnlineSplash 检查
     * - resumedOnly=true：onSplashReady 时校验 Lifecycle 处于 RESUMED，否则放弃启动
     */
    fun showSplashChecked(
        skipSplash: Boolean,
        context: Context,
        lifecycle: Lifecycle,
        checkOnline: Boolean = true,
        resumedOnly: Boolean = true,
    ) {
        // Each check returns silently, so no splash request is made unless every gate passes.
        if (skipSplash) return
        if (checkOnline && !acsManager.shouldRequestOnlineSplash()) return
        if (!acsManager.canShowAdvertSplash()) return

        acsManager.requestOnlineSplash(object : SplashCallback {
            override fun onSplashReady(splash: SplashGuideSource) {
                // The ready callback can arrive after the screen has left the foreground; with
                // resumedOnly the activity is not started unless the lifecycle is RESUMED at that
                // moment.
                if (resumedOnly && lifecycle.currentState != Lifecycle.State.RESUMED) return
                HostMethodFacade.startSplashActivity(context)
            }

            override fun onSplashDismiss() {
            }
        })
    }

}

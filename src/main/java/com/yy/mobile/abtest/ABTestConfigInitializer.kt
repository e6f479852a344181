/*
 * Registers this singleton on the event bus for user-id events and holds the start-up code for the
 * ABTest SDK. setupABTest binds through a lazily created ABTestConfigInitializerEventBinder. That
 * binder's consumer calls onLoginSucceed for each UserIdEvent, and onLoginSucceed only logs the
 * uid. The SDK start-up passes the app context, Hiido app key and app id, then reads the
 * environment switch and a stored uid and logs them.
 */
package com.yy.mobile.abtest

import com.yy.abtest.ABTest
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.hiido.HiidoAppKeyProvider
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.pref2.PrefHelper
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog

object ABTestConfigInitializer : EventCompat {
    private var sdkInitialized = false
    const val TAG = "ABTestConfigInitializer"

    /**
     * 绑定事件，并记录初始化状态
     */
    fun setupABTest() {
        // Binding runs on every call, and the binder's own compare-and-set keeps repeat calls from
        // registering a second subscription.
        onEventBind()
        // Once set, the flag stays true because nothing here resets it.
        if (!sdkInitialized) {
            sdkInitialized = true
        }
    }

    @BusEvent(sync = true)
    fun onLoginSucceed(busEventArgs: UserIdEvent) {
        MLog.debug(TAG, "[onLoginSucceed] uid = ${busEventArgs.uid}")
    }

    /**
     * 初始化ABTest SDK
     */
    private fun initABTestSdk() {
        ABTest.getInstance().init(
            BasicConfig.getInstance().appContext,
            HiidoAppKeyProvider.getHiidoAppKey(),
            "YOUR_ABTEST_APP_ID"
        )
        //非调试包固定为正式环境，调试包通过SP ABTEST_ENV_SETTING控制当前环境
        val isReleaseVersion =
            if (BasicConfig.getInstance().isDebuggable) PrefHelper.getDefaultPrf()
                .getString("ABTEST_ENV_SETTING", "PRODUCT") != "PRODUCT" else false
        // uid stays 0 when the preference file is missing, when the key is absent (its default is
        // "0"), or when reading throws; the parsed Int is widened to Long.
        var uid = 0L
        try {
            val sharedPreferences = PrefHelper.getSharedPreferences(
                BasicConfig.getInstance().appContext, "${BasicConfig.getInstance().appContext.packageName}_preferences", 0
            )
            if (sharedPreferences != null) {
                uid = StringUtils.safeParseInt(
                    sharedPreferences.getString("PREF_DEFAULT_UID", "0")
                ).toLong()
            }
        } catch (t: Throwable) {
            MLog.warn(TAG, "get uid error:$t")
        }
        // isReleaseVersion, logged as useDebugEnv, is true only on a debuggable build whose
        // ABTEST_ENV_SETTING is not "PRODUCT", and false on every non-debuggable build.
        MLog.debug(
            TAG,
            "[initABTestSdk] uidLong = " + uid + ", channel = " + ChannelUtil.getChannelID(
                BasicConfig.getInstance().appContext
            ) +
                    ", useDebugEnv = " + isReleaseVersion + ", appid = YOUR_ABTEST_APP_ID, hiidoid = ${HiidoAppKeyProvider.getHiidoAppKey()}"
        )
    }

    /**
     * Created on the first bind and kept, so unbinding and later rebinding reuse the same binder.
     */
    private var eventBinder: EventBinder<ABTestConfigInitializer>? = null
    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = ABTestConfigInitializerEventBinder()
        }
        // Non-null here because the branch above assigns it when empty.
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        // Does nothing if onEventBind has not run yet.
        eventBinder?.unBindEvent()
    }
}

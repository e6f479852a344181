/*
 * Runs core SDK startup once per process. startUrgent lets only the first caller through an atomic
 * flag. That caller sets the native library path, touches the event bus and initializes the SDK
 * with a service-selection flag, then sets up the handler manager and login events. Release builds
 * always enable service selection; debuggable builds read a saved preference.
 */
package com.teldafen.opensdk.mobile.host.init

import android.content.Context
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.sdkwrapper.SdkHandlerManagerHolder
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.FlowRxBus
import com.yy.mobile.sdkwrapper.login.LoginProcessor
import com.yy.mobile.sdkwrapper.yylive.sdk.SdkAdapter
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * YCloudStartupManager - SDK 核心模块初始化管理器
 */
public object YCloudStartupManager {

    private const val TAG = "YCloudStartupManager"

    private val started = AtomicBoolean(false)

    /** Service Selection 设置 key */
    private const val SVC_SETTING_KEY = "PREF_SVC_SETTING"
    private const val SVC_OFF = 0
    private const val SVC_ON = 1
    private const val SVC_AUTO = 2

    /**
     * 只执行一次：初始化 SDK 核心模块及登录事件处理。
     */
    fun startUrgent() {
        // compareAndSet lets only the first call, even among concurrent threads, run the body;
        // later calls return at once.
        if (started.compareAndSet(false, true)) {
            initYCloudSdk(BasicConfig.getInstance().spContextWrapper)

            SdkHandlerManagerHolder.getInstance().initSdkHandlerManager()
            LoginProcessor.LoginProcessorFactory.get().initEventHandler()
        }
    }

    private fun initYCloudSdk(context: Context) {
        // Example: files dir /data/data/pkg/files gives /data/data/pkg/lib.
        SdkAdapter.setLibPath(context.filesDir.parentFile.absolutePath + File.separator + "lib")

        FlowRxBus.getInstance()

        val config = BasicConfig.getInstance()
        if (config.isDebuggable) {
            val svcSetting = getSvcSetting()
            // Only SVC_ON enables service selection; SVC_OFF disables it.
            val isServiceSelectionEnable = svcSetting == SVC_ON
            MLog.info(TAG, "SdkAdapter initSdk debuggable, svcSetting: %s", svcSetting)
            SdkAdapter.initSdk(isServiceSelectionEnable)
        } else {
            MLog.info(TAG, "SdkAdapter initSdk called, not debuggable, use product config")
            SdkAdapter.initSdk(true)
        }
    }

    /**
     * 获取 Service Selection 设置
     */
    private fun getSvcSetting(): Int {
        val config = BasicConfig.getInstance()
        if (config.isDebuggable) {
            val saveSetting = CommonPref
                .instance().getInt(SVC_SETTING_KEY, -1)
            // Accepts only stored 0 or 1, the range [SVC_OFF, SVC_AUTO). The default -1, meaning
            // nothing saved, and any other value such as 2 fall through to SVC_ON.
            if (saveSetting in SVC_OFF until SVC_AUTO) {
                return saveSetting
            }
        }
        return SVC_ON
    }

}

/*
 * Initializes the A/B test component at app start. It stores the Application, writes the system
 * ID, version code and debug flag into ApiConfig, prepares bundles, marks itself initialized and
 * initializes OkGo. Logger and event reporter implementations are installed separately in
 * InterfaceImplHolder.
 */
package com.heytap.abt.logicmanager

import android.app.Application
import android.content.Context
import com.heytap.abt.api.ApiConfig
import com.heytap.abt.api.EventReporter
import com.heytap.abt.api.InterfaceImplHolder
import com.heytap.abt.api.log.LogHelper
import com.heytap.abt.api.log.Logger2
import com.lzy.okgo.OkGo

/**
 * 要进行实验的应用启动的时候，要调用的初始化类
 */
class ABTestManager {
    companion object ABTestManagerCompanion {
        /**
         * A plain flag, changed only through setInitialized; init sets it to true.
         */
        private var isInit = false
        val TAG = "ABTestInitialization"

        fun isInit(): Boolean {
            return isInit
        }

        fun setInitialized(initialized: Boolean) {
            isInit = initialized
        }

        /**
         * Reads the versionCode of the context's own package through PackageManager.
         */
        fun getVersionCode(context: Context): Int {
            val pm = context.packageManager
            val packageInfo = pm.getPackageInfo(context.packageName, 0)
            return packageInfo.versionCode
        }

        /**
         * 应用启动时，初始化组件
         */
        fun init(systemId: String, app: Application, isDebug: Boolean) {
            LogHelper.verbose(TAG, "onCreate, systemId:%s", systemId)
            // AppHolder.app is lateinit, so it must be set here before any code reads it.
            AppHolder.getInstance().app = app
            ApiConfig.SYSTEM_ID = systemId
            ApiConfig.retryCount = getVersionCode(app)
            ApiConfig.DEBUG = isDebug
            ABTestManager2.getInstance().initBundles()
            setInitialized(true)
            OkGo.getInstance().init(app)
        }

        fun registerLogger(logger: Logger2) {
            InterfaceImplHolder.getInstance().setImplementation(logger)
        }

        fun registerStat(stat: EventReporter) {
            InterfaceImplHolder.getInstance().setReporter(stat)
        }
    }

}

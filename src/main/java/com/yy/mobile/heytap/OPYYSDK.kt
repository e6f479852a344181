/*
 * Puts SDK startup behind the inherited installing and installed flags. Both initYYSdk and
 * obtainAction go through initYYSdkSuc, which starts installation once, queues listeners while it
 * runs and calls them straight away once it is done. obtainAction hands out a dynamic proxy of an
 * action interface. Every call on that proxy first triggers initialization, and it reaches the
 * implementation from RepluginBridge only when initYYSdkSuc returns true. An optional
 * non-cancelable progress dialog, shown only over a live Activity, covers initialization and is
 * dismissed from the finish listener.
 */
package com.yy.mobile.heytap

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.hiidostatis.api.HiidoLogWriter
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.inner.util.log.HiidoLog
import com.yy.mobile.bridge.RepluginBridge
import com.yy.mobile.crash.CrashHandler
import com.yy.mobile.crash.CrashSdk
import com.yy.mobile.unionsdk.FinishListener
import com.yy.mobile.unionsdk.TeldaFenSdk
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.DontProguardMethod
import com.yy.mobile.util.log.MLog
import java.lang.reflect.Proxy
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

@DontProguardClass
object OPYYSDK : TeldaFenSdk() {

    private val TAG = "OPYYSDK"

    /**
     * Writes are ignored once installation has started or finished, so the debug mode passed to
     * init stays fixed.
     */
    var isDebug = true
        set(value) {
            if (!isInstalled.get() && !isInstalling.get()) {
                field = value
            }
        }

    fun <Action : Any> obtainAction(
        actionCls: Class<Action>,
        application: Application,
        context: Context? = null,
        showLoading: Boolean = false
    ): Action? {
        // While installation is running, no proxy is built and the caller gets null.
        if (isInstalling.get()) {
            Log.e(TAG, "sdk is isInstalling")
            return null
        }
        val invocationHandler = ProxyInvocationHandler({ RepluginBridge.getApi(actionCls) }, { _, _ ->
            var dialog: Dialog? = null
            if (showLoading && context != null) {
                dialog = showSDKLoadingDialog(context)
            }
            // The result is negated because ProxyInvocationHandler skips the call when
            // beforeInvoke returns true. initYYSdkSuc returns false only when it queued the
            // listener during an install, so the proxied call then returns null instead of
            // reaching the implementation. When showLoading is set, a dialog is shown on every
            // proxied call.
            !initYYSdkSuc(application, object : FinishListener {
                override fun onFinish() {
                    if (showLoading) {
                        dialog?.dismiss()
                        MLog.info(TAG, "dialog dismiss")
                    }
                }
            })
        })
        return Proxy.newProxyInstance(
            invocationHandler.javaClass.classLoader, arrayOf<Class<*>>(actionCls), invocationHandler
        ) as Action
    }

    internal fun showSDKLoadingDialog(context: Context): Dialog? {
        return if (context is Activity && !context.isFinishing) {
            ProgressDialog(context).apply {
                setCancelable(false)
                show()
                MLog.info(TAG, "dialog showing")
            }
        } else {
            null
        }
    }

    /** Registers the host's implementation of a YY2OP action with RepluginBridge, where RepluginBridge.getApi finds it. */
    override fun <Action : Any> registerAction(actionCls: Class<Action>, factory: () -> Action) {
        RepluginBridge.register(actionCls, factory)
    }

    @DontProguardMethod
    @JvmStatic
    @JvmOverloads
    fun initYYSdk(
        application: Application,
        finishListener: FinishListener? = null,
        context: Context? = null,
        showLoading: Boolean = false
    ) {
        // Debug builds use CrashSdk; otherwise a CrashHandler is built from the current default
        // uncaught exception handler and the app files directory.
        if (isDebug) {
            CrashSdk.initCrashSDK(application)
        } else {
            CrashHandler(
                Thread.getDefaultUncaughtExceptionHandler(),
                application.filesDir
            )
        }
        var dialog: Dialog? = null
        if (showLoading && context != null) {
            dialog = showSDKLoadingDialog(context)
        }
        initYYSdkSuc(application, object : FinishListener {
            override fun onFinish() {
                MLog.info(TAG, "initYYSdk, onFinish")
                if (showLoading) {
                    dialog?.dismiss()
                }
                finishListener?.onFinish()
            }
        })
    }


    override fun initYYSdkSuc(application: Application, finishListener: FinishListener): Boolean {
        MLog.info(TAG, "initYYSdk")
        // Returns false while installation is running; the listener is queued through
        // addFinishListener rather than called here.
        if (isInstalling.get()) {
            addFinishListener(finishListener)
            return false
        }
        if (!isInstalled.get()) {
            MLog.info(TAG, "not isInstalled")
            // The listener is called from the initAsync callback, yet true is returned right away.
            init(application, isDebug)
            initAsync {
                finishListener.onFinish()
                // In debug mode Hiido logging is switched on with a writer that drops write calls
                // but reports debug output as enabled.
                if (isDebug) {
                    HiidoLog.setLogOn(true)
                    HiidoSDK.instance().setLogWriter(object : HiidoLogWriter {
                        override fun write(p0: Int, p1: String?) {
                        }

                        override fun outputDebug(): Boolean {
                            return true
                        }
                    })
                }
            }
            return true
        } else {
            finishListener.onFinish()
        }
        return true
    }

    override fun dealWithSvcState(pluginMap: Map<String, Pair<Set<String>, IPluginEntryPoint>>) {
        // Only the plugin names, which are the map's keys, are passed to finish.
        finish(pluginMap.keys.toList())
    }

}

/*
 * Activates app plugins through CustomPluginManager and reports the outcome through callbacks. A
 * plugin is a pair whose first value is the id used for activation. gotoPlugins turns a list of
 * pairs into one Rx subscription, with each plugin reduced to a Single of its id by
 * getActivePluginFlowable, and passes the Disposable to onLoading so the caller can cancel. The
 * live and personal-center entries activate the main pair together with their own. One
 * gotoLivePlugin overload wraps the other with a spinner dialog.
 */
package com.yy.mobile.plugin

import android.app.Activity
import android.app.ProgressDialog
import com.yy.mobile.util.ResponsiveRequests
import com.yy.mobile.util.log.MLog
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

object PluginHelper {

    private const val TAG = "PluginHelper"

    private val MAIN_PLUGIN = Pair("88", "START_MAIN")

    private val LIVE_PLUGIN = Pair("90", "ENT_GET_CORE")

    private val PERSONAL_PLUGIN = Pair("86", "START_PERSONAL_CENTER_ACTION")

    fun getPlugin_main(): Pair<String, String> {
        return MAIN_PLUGIN
    }

    fun getPlugin_live(): Pair<String, String> {
        return LIVE_PLUGIN
    }

    fun getPlugin_personal(): Pair<String, String> {
        return PERSONAL_PLUGIN
    }

    /**
     * default loadingView for live plugin
     */
    fun gotoLivePlugin(context: Activity?, onError: ((Throwable) -> Unit)? = null, onFinish: (() -> Unit)) {
        var pd: ProgressDialog? = null
        // If activation finishes synchronously, for example when the plugins are already active,
        // onFinish runs inside subscribe before onLoading is called. This flag then stops the
        // loading lambda from showing a dialog that nothing would dismiss.
        var isFinished = false
        gotoLivePlugin(context, {
            isFinished = true
            pd?.dismiss()
            onFinish()
        }, { disposable ->
            if (!isFinished && (pd == null || !pd!!.isShowing())) {
                pd = ProgressDialog(context)
                pd!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                pd!!.setMessage("请稍后...")
                pd!!.setTitle("加载插件中")
                // Cancelling the dialog disposes the activation subscription, so neither onFinish
                // nor onError runs afterwards.
                pd!!.setOnCancelListener { disposable.dispose() }
                pd!!.show()
            }
        }, { throwable ->
            pd?.dismiss()
            onError?.invoke(throwable)
        })
    }

    /**
     * live plugin used
     */
    fun gotoLivePlugin(
        activity: Activity?,
        onFinish: (() -> Unit),
        onLoading: (Disposable) -> Unit,
        onError: ((Throwable) -> Unit)
    ) {
        gotoPlugins(listOf(MAIN_PLUGIN, LIVE_PLUGIN), activity, onFinish, onLoading, onError)
    }

    fun gotoPersonalCenter(
        activity: Activity?,
        onFinish: (() -> Unit),
        onLoading: (Disposable) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        gotoPlugins(listOf(MAIN_PLUGIN, PERSONAL_PLUGIN), activity, onFinish, onLoading, onError)
    }

    fun onActivePlugin(pluginId: String): Flowable<Boolean> {
        val flowable: Flowable<Boolean>
        // There are three cases. An active plugin yields true at once, a downloaded one is only
        // activated, and any other is downloaded and then activated.
        if (CustomPluginManager.INSTANCE.isPluginActive(pluginId)) {
            flowable = Flowable.just(true)
        } else if (CustomPluginManager.INSTANCE.isPluginDownloaded(pluginId)) {
            flowable = CustomPluginManager.INSTANCE.activePlugin(pluginId, "PluginHelper", true)
        } else {
            flowable = CustomPluginManager.INSTANCE.activePluginWithDownload(pluginId, 4, TAG, true)
        }
        return flowable
    }

    fun onEntryPlugin(pluginId: String, pluginAction: String, activity: Activity?): Single<PluginUninstallResult> {
        // The request is built from the action and activity, and the Single takes the first
        // response of type PluginUninstallResult, failing if none arrives.
        return ResponsiveRequests
            .makeResponsiveRequest(
                { EntryRequest(pluginAction, activity) },
                PluginUninstallResult::class.java
            )
            .firstOrError()
    }

    private fun getActivePluginFlowable(plugin: Pair<String, String>, activity: Activity?): Single<String> {
        // False emissions are dropped, and the first true becomes the plugin id. If the source
        // completes without ever emitting true, firstOrError signals NoSuchElementException to the
        // error callback.
        return onActivePlugin(plugin.first)
            .filter { it }
            .map { plugin.first }
            .firstOrError()
    }

    /**
     * jump to plugin
     */
    fun gotoPlugin(
        plugin: Pair<String, String>,
        activity: Activity,
        onFinish: (() -> Unit),
        onLoading: (Disposable) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        MLog.info(TAG, "gotoPlugin = ${plugin.first}")
        // onLoading gets the Disposable only after subscribe returns, so it can arrive after
        // onFinish when the result is already available.
        onLoading(
            getActivePluginFlowable(plugin, activity)
                .subscribe({
                    onFinish()
                }, { throwable ->
                    onError(throwable)
                })
        )
    }

    /**
     * jump to plugins
     */
    fun gotoPlugins(
        plugins: List<Pair<String, String>>,
        activity: Activity?,
        onFinish: (() -> Unit),
        onLoading: (Disposable) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        var remaining = plugins.size
        // The first failing plugin ends the whole stream, so onError runs once and onFinish does
        // not run, even if other plugins had already activated.
        onLoading(Flowable.fromIterable(plugins)
            .flatMapSingle { plugin -> getActivePluginFlowable(plugin, activity) }
            .subscribe({
                // flatMapSingle activates the plugins concurrently and emits ids in completion
                // order, so onFinish runs once every listed plugin's id has arrived. With an empty
                // list nothing is emitted and neither callback runs.
                if (--remaining == 0) {
                    onFinish()
                }
            }, { throwable ->
                onError(throwable)
            }))
    }
}

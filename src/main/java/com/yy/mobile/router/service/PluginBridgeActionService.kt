/*
 * Activates a plugin at the /PluginBridge/Entry route, downloading it if needed, and then
 * optionally navigates to a route inside it. The pluginId and pluginAction query parameters are
 * read from the uri, and nothing happens without a pluginId. The activation result is observed on
 * the main thread. The action route is built and navigated only when activation reports true and
 * the action is non-empty; errors are only logged.
 */
package com.yy.mobile.router.service

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.facade.service.BusinessService
import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.plugin.manager.CustomPluginManager
import com.yy.mobile.util.log.MLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 *　desc   :   打开插件专用
 */
@Route(path = "/PluginBridge/Entry")
class PluginBridgeActionService : BusinessService {

    private lateinit var jsonParser: SerializationService

    override fun run(uri: Uri?, context: Context?, extras: Bundle?) {
        MLog.debug(TAG, "uri=%s", uri)
        uri?.queryParameterNames?.forEach {
            MLog.debug(TAG, "name=%s,value=%s", it, uri.getQueryParameter(it))
        }

        val pluginId = uri?.getQueryParameter(PLUGIN_ID)
        val pluginAction = uri?.getQueryParameter(PLUGIN_ACTION)
        // pluginAction may be null here and is still passed on; it is checked only after
        // activation.
        pluginId?.let { processPluginAction(it, pluginAction, context) }
    }

    private fun processPluginAction(pluginId: String, pluginAction: String?, context: Context?) {
        // key 同样使用 pluginId
        CustomPluginManager.INSTANCE.activePluginWithDownload(pluginId, pluginId, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Boolean> {
                    MLog.debug(TAG, "activePluginWithDownload=%b", it)
                    // Only a result of true together with a non-empty action navigates; e.g. true
                    // with an empty action, or false with any action, does nothing.
                    if (true == it && !TextUtils.isEmpty(pluginAction)) {
                        // The context given to run is passed through unchanged and may be null.
                        ARouter.getInstance().build(pluginAction).navigation(context)
                    }
                },
                Consumer<Throwable> { error: Throwable? ->
                    MLog.error(TAG, "processPluginAction error=", error)
                }
            )
    }

    override fun init(context: Context?) {
        jsonParser = ARouter.getInstance().navigation(SerializationService::class.java)
    }

    companion object {
        const val TAG = "PluginBridgeActionService"
        const val PLUGIN_ID = "pluginId"
        const val PLUGIN_ACTION = "pluginAction"
    }
}

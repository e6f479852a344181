/*
 * Sends a switch-source request carrying the given source and the logged-in uid, then reacts on
 * the main thread. On a successful reply it stores the source in AppPrefs and opens the system
 * app-details settings screen for this package. On a failed reply or an error it shows a failure
 * toast. The request runs on the network IO executor. The final subscribe consumers are empty, so
 * all handling lives in the doOnSuccess and doOnError hooks.
 */
package com.heytap.yoli.mine.setting.model

import android.content.Intent
import android.net.Uri
import com.heytap.login.LoginManager
import com.heytap.login.yoli.YoliDomains
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.mine.setting.webservice.SwitchSourceService
import com.heytap.yoli.mine.setting.webservice.pb.PbSwitchSourceResult
import com.heytap.yoli.mine.ui.R
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap

class SwitchSourceModel(private val source: String) {
    /**
     * Built lazily, so the service is first created on the first requestSwitch call.
     */
    private val switchSourceService: SwitchSourceService by lazy {
        YoliDomains.MAIN().service(SwitchSourceService::class.java)
    }

    fun requestSwitch() {
        val params = LinkedHashMap<String, String>()
        params["source"] = source
        // A missing uid is sent as an empty string rather than omitted.
        params["username"] = LoginManager.getInstance().uid ?: ""
        // The empty error consumer in subscribe absorbs the error after doOnError has shown the
        // toast; without it RxJava would route the error to its global error handler.
        switchSourceService.switchSource(params)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
            .doOnSuccess(::success)
            .doOnError(::doOnError)
            .subscribe({ }, { })
    }

    private fun success(result: BaseResult<PbSwitchSourceResult.SwitchSourceResult>) {
        // Both the transport-level success flag and the payload's own result flag must be true;
        // any other combination takes the failure branch.
        if (result.first.isSuccessful && result.second.result) {
            //成功
            AppPrefs.putSource(source)
            //打开应用详情设置
            val context = AppContextHolder.getInstance().appContext
            // With no application context, the source is still saved but no settings screen is
            // opened.
            if (context != null) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", context.packageName, null)
                // NEW_TASK is required because the activity is started from the application
                // context, not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } else {
            //失败
            ToastCompat2.makeText(
                AppContextHolder.getInstance().appContext ?: AppContextHolder.getInstance().appContext,
                R.string.switch_source_failed
            ).show()
        }
    }

    /**
     * Covers network and parsing errors and shows the same failure toast as a rejected reply.
     */
    private fun doOnError(e: Throwable) {
        //失败
        ToastCompat2.makeText(
            AppContextHolder.getInstance().appContext ?: AppContextHolder.getInstance().appContext,
            R.string.switch_source_failed
        ).show()
    }

}

/*
 * Answers device and user-agent queries from a Flutter method channel. onMethodCall maps each
 * method name to an open getter and wraps the channel result into the typed ResultCallback that
 * getter takes. Each getter computes its value inside a block passed to invoke, so a subclass can
 * override any single query. Names it does not know get notImplemented.
 */
package com.heytap.flutter_tap.cpc_apis

import android.content.Context
import android.os.Build
import com.heytap.browser.tools.KKBrowserIdentity as CustomUserAgent
import com.heytap.browser.tools.SystemFeature
import com.heytap.browser.tools.util.AppUtils
import com.heytap.browser.tools.util.DeviceUtil
import com.heytap.browser.tools.util.HeytapIdUtil
import com.heytap.browser.tools.util.NetworkUtils2 as NetworkUtils
import com.heytap.browser.tools.util.PhoneUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class DeviceInfoHandler(context: Context) : MethodChannel.MethodCallHandler {
    /**
     * Keeps the application context rather than the one passed in, so the handler does not hold on
     * to a shorter-lived context such as an Activity.
     */
    private val app: Context = context.applicationContext

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Every matched branch returns, so only unmatched names fall through to notImplemented.
        when (call.method) {
            "getDeviceInfo" -> {
                getDeviceInfo(result.wrap<DeviceInfo>())
                return
            }
            "getPhoneNumber" -> {
                getPhoneNumber(result.wrap<String>())
                return
            }
            "getKKUA" -> {
                getKKUA(result.wrap<String>())
                return
            }
            "getKKUAV2" -> {
                getKKUAV2(result.wrap<String>())
                return
            }
            "getKKUAV3" -> {
                getKKUAV3(result.wrap<String>())
                return
            }
        }
        result.notImplemented()
    }

    /**
     * The three user-agent getters differ only in which CustomUserAgent method they call, and each
     * passes the application context.
     */
    open fun getKKUA(result: ResultCallback<String>) = result.invoke {
        CustomUserAgent.getInstance().getKKBrowserUA(app)
    }

    open fun getKKUAV2(result: ResultCallback<String>) = result.invoke {
        CustomUserAgent.getInstance().getKKBrowserUAV2(app)
    }

    open fun getKKUAV3(result: ResultCallback<String>) = result.invoke {
        CustomUserAgent.getInstance().getKKBrowserUAV3(app)
    }

    open fun getPhoneNumber(result: ResultCallback<String>) = result.invoke {
        PhoneUtils.getPhoneNum(app)
    }

    /**
     * Fills each field from platform or helper calls; androidReleaseVersion prepends "Android"
     * with no space, so release 13 becomes "Android13".
     */
    open fun getDeviceInfo(result: ResultCallback<DeviceInfo>) = result.invoke {
        DeviceInfo(
            imei = PhoneUtils.getIMEI(app),
            ouid = HeytapIdUtil.getHeytapId(app, 1),
            duid = HeytapIdUtil.getHeytapId(app, 2),
            mobileName = Build.MODEL,
            colorOsVersion = SystemFeature.getCoOSVersionText(app),
            mobileRomVersion = Build.DISPLAY,
            androidReleaseVersion = "Android"+Build.VERSION.RELEASE,
            appVersion = AppUtils.getVersionName(app),
            networkType = NetworkUtils.getNetType(app),
            brand = DeviceUtil.getPhoneBrand(app)
        )
    }
}

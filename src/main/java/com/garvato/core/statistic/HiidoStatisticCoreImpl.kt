/*
 * Implements the statistics API on HiidoSDK. init starts an asynchronous hdid fetch that fills
 * cachedHdid, then registers two providers that pair an SDK Act with extra fields: channel ids and
 * a join-channel token. sendEventKClass and sendEvent both funnel into sendEventWithParams. That
 * method drops events for other flavors, forwards filter-approved ones to BaseStatisticBridge,
 * then reports to the SDK under a uid picked from loginState. Lifecycle hooks forward to the SDK
 * and log any Throwable instead of rethrowing it.
 */
package com.garvato.core.statistic

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtFlavor
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.darts.DartsTransfer
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.defs.b.a_2
import com.yy.hiidostatis.defs.obj.Act
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.joinchanneltoken.JoinChannelTokenUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.hiido.BaseStatisticBridge
import com.yy.mobile.uniondif.HiidoReportFilterConfig
import com.yy.mobile.util.log.MLog
import com.garvato.core.ent.v2.EntChannelInfoUtilCoreImp
import java.util.HashMap
import kotlin.reflect.KClass

@DartsRegister(dependent = HiidoStatisticApi::class)
class HiidoStatisticCoreImpl : DartsTransfer(), HiidoStatisticApi {

    /**
     * Starts as guest; getSendUid reads it to choose between the last-login uid and the current
     * uid.
     */
    private var loginState: Int = LOGIN_STATE_GUEST

    /**
     * Empty means the hdid callback has not arrived yet, and getHdid treats empty as a cache miss.
     */
    private var cachedHdid: String = ""

    /**
     * 平台版本
     */
    private val flavor = SpdtManager.getFlavor()

    /**
     * sendEventWithParams compares Java Class objects, so the KClass is unwrapped with .java
     * before delegating.
     */
    override fun sendEventKClass(productFlavor: KClass<out SpdtFlavor>, eventId: String, label: String, map: Map<String, String>?) {
        return this.sendEventWithParams(productFlavor.java, eventId, label, map)
    }

    private fun setLoginState(state: Int) {
        MLog.debug(TAG, "mLoginState = %d  -> %d", loginState, state)
        loginState = state
    }

    /**
     * Returns the cached hdid when present, otherwise asks the SDK synchronously. That result is
     * returned but not stored, so only the callback from initHdidProvider fills the cache. Yields
     * an empty string when there is no app context or the SDK returns null.
     */
    override fun getHdid(): String {
        if (cachedHdid.isNotEmpty()) {
            return cachedHdid
        }
        val appContext = BasicConfig.getInstance()?.appContext
        if (appContext != null) {
            val hdid = HiidoSDK.instance().getHdid(appContext)
            if (hdid != null) {
                return hdid
            }
        }
        return ""
    }

    /**
     * Without an app context no callback is registered, so cachedHdid stays empty and every
     * getHdid call goes to the SDK.
     */
    private fun initHdidProvider() {
        val appContext = BasicConfig.getInstance()?.appContext
        if (appContext != null) {
            HiidoSDK.instance()?.getHdid(appContext, object : HiidoSDK.a_2 {
                override fun onHdidReceived(hdid: String) {
                    this@HiidoStatisticCoreImpl.cachedHdid = hdid
                }
            })
        }
    }

    override fun init(context: Context) {
        MLog.info(TAG, "HiidoStatistic init")
        initHdidProvider()
        // The base provider pairs MBSDK_DO with sid and subsid, and the event provider pairs
        // MBSDK_EVENT with the optional screen token.
        val baseParamsProvider: a_2 = HiidoBaseParamsProvider()
        val eventParamsProvider: a_2 = HiidoEventParamsProvider()
        HiidoSDK.instance().addActAdditionListener(baseParamsProvider)
        HiidoSDK.instance().addActAdditionListener(eventParamsProvider)
    }

    override fun onActivityResume(uid: Long, activity: Activity) {
        // Any Throwable from the SDK is logged and swallowed, so lifecycle callbacks never fail
        // because of reporting.
        try {
            HiidoSDK.instance().onResume(uid, activity)
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }
    }

    override fun onPageResume(uid: Long, pageId: String) {
        try {
            MLog.debug(TAG, "onResume: uid = %d, pageId = %s", uid, pageId)
            HiidoSDK.instance().onResume(uid, pageId)
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }
    }

    override fun onPause(ac: Activity) {
        try {
            HiidoSDK.instance().onPause(ac, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME)
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }
    }

    override fun onPagePause(pageId: String) {
        try {
            MLog.debug(TAG, "onPause: pageId = %s", pageId)
            HiidoSDK.instance().onPause(pageId, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME)
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }
    }

    override fun sendEvent(productFlavor: Class<out SpdtFlavor>, eventId: String, label: String) {
        sendEventWithParams(productFlavor, eventId, label, null)
    }

    /**
     * Example: OppoHiidoReporter passes Flavor236::class.java, so its events go out only when
     * SpdtManager.getFlavor() returns an object whose runtime class is exactly Flavor236. The
     * check is by identity, so an instance of a subclass would not match.
     */
    override fun sendEventWithParams(productFlavor: Class<out SpdtFlavor>, eventId: String, label: String, params: Map<String, String>?) {
        // Only events for the current product flavor are reported
        if (productFlavor !== flavor.javaClass) {
            return
        }
        // The Property copy is used only by the SDK report; the base reporter receives the raw
        // params, which may be null.
        val property = Property()
        if (params != null) {
            for ((key, value) in params) {
                property.putString(key, value)
            }
        }
        // The two separate try blocks mean a failure in the filter or the base reporter does not
        // stop the SDK report below.
        try {
            if (HiidoReportFilterConfig.getFilter().isReport(eventId, label)) {
                BaseStatisticBridge.reportToBaseReporter(LoginUtil.getUid(), eventId, label, params)
            }
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }
        try {
            reportToHiido(eventId, label, property)
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }
    }

    private fun reportToHiido(eventId: String, label: String, property: Property) {
        val uid = getSendUid()
        val formatStr = buildLogMessage(uid, eventId, label, property)
        MLog.info(TAG, formatStr)
        HiidoSDK.instance().reportEvent(uid, eventId, label, property)
    }

    /**
     * Guest, the initial state, and logged-in both use the last-login uid; switching and any other
     * value use the current uid, e.g. loginState 3 gives LoginUtil.getUid().
     */
    private fun getSendUid(): Long {
        val uid: Long
        MLog.debug(TAG, "[getSendUid] mLoginState = $loginState")
        when (loginState) {
            LOGIN_STATE_GUEST -> uid = LoginUtil.getLastLoginUid()
            LOGIN_STATE_LOGGED_IN -> uid = LoginUtil.getLastLoginUid()
            LOGIN_STATE_SWITCHING -> uid = LoginUtil.getUid()
            else -> uid = LoginUtil.getUid()
        }
        return uid
    }

    /**
     * reportToHiido always passes a non-null Property, so its log lines take the first branch and
     * include the joined properties.
     */
    private fun buildLogMessage(uid: Long, eventId: String, label: String, property: Property?): String {
        return if (property != null) {
            String.format("uid: %s, event id: %s >> label id: %s >> property: %s",
                    uid.toString(), eventId, label, property.connectedPropertys)
        } else {
            String.format("uid: %s, event id: %s >> label id: %s", uid.toString(), eventId, label)
        }
    }

    /**
     * Builds a new map on each call: sid from the top sid and subsid from the sub sid, both as decimal
     * strings.
     */
    class HiidoBaseParamsProvider : a_2 {
        override fun getAct(): Act {
            return Act.MBSDK_DO
        }

        override fun getAdditionMap(): MutableMap<String, String> {
            val params = HashMap<String, String>().apply {
                put("sid", EntChannelInfoUtilCoreImp.get().channelInfoTopSid.toString())
                put("subsid", EntChannelInfoUtilCoreImp.get().channelInfoSubSid.toString())
            }
            return params
        }
    }

    class HiidoEventParamsProvider : a_2 {
        override fun getAct(): Act {
            return Act.MBSDK_EVENT
        }

        override fun getAdditionMap(): MutableMap<String, String> {
            val params = HashMap<String, String>()
            // The token is added under "screen" only when non-empty; otherwise an empty map is
            // returned and no extra field is attached.
            if (!TextUtils.isEmpty(JoinChannelTokenUtil.getJoinChannelToken())) {
                params["screen"] = JoinChannelTokenUtil.getJoinChannelToken()
            }
            return params
        }
    }

    companion object {

        const val TAG = "HiidoStatisticNewCoreImpl"

        /**
         * 游客态
         */
        private const val LOGIN_STATE_GUEST = 1

        /**
         * 登陆态
         */
        private const val LOGIN_STATE_LOGGED_IN = 2

        /**
         * 切换中
         */
        private const val LOGIN_STATE_SWITCHING = 3

    }
}

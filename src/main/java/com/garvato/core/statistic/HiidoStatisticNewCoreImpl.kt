/*
 * Implements StatisticService on the Hiido SDK. init starts an asynchronous hdid fetch and
 * registers the two addition providers. Page resume and pause go straight to the SDK, with any
 * error logged. An event report is kept only for the current flavor: it goes to
 * HiidoReportForwarder when the filter allows, then to the SDK as a times event with a uid chosen
 * by login state.
 */
package com.garvato.core.statistic

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.SpdtFlavor
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.darts.DartsTransfer
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.hiido.HiidoReportForwarder
import com.yy.mobile.uniondif.HiidoReportFilterConfig
import com.yy.mobile.util.log.MLog
import kotlin.reflect.KClass

@DartsRegister(dependent = StatisticService::class)
class HiidoStatisticNewCoreImpl : DartsTransfer(), StatisticService {

    // 启动游标
    private var mLoginState = stateInitial
    /**
     * Cached hdid, filled by the callback set up in getHdidInner; empty until that callback
     * arrives.
     */
    private var mHdid = ""
    /**
     * Read once at construction; sendEventStatistic compares against its class.
     */
    private val flavor: SpdtFlavor = ServiceLocator.currentFlavor()

    private fun setMLoginState(value: Int) {
        MLog.debug(TAG, "mLoginState = %d  -> %d", mLoginState, value)
        mLoginState = value
    }

    override fun init(context: Context) {
        MLog.info(TAG, "HiidoStatistic init")
        getHdidInner()

        // The SDK adds these providers' maps to MBSDK_DO and MBSDK_EVENT acts.
        HiidoSDK.instance().addActAdditionListener(ChannelAdditionProvider())
        HiidoSDK.instance().addActAdditionListener(JoinTokenAdditionProvider())
    }

    /**
     * SDK errors are logged here and not thrown to the caller; the other page calls follow the
     * same rule.
     */
    override fun onResume(uid: Long, ac: Activity) {
        try {
            HiidoSDK.instance().onResume(uid, ac)

        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }
    }

    override fun onResume(uid: Long, pageId: String) {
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

    override fun onPause(pageId: String) {
        try {
            MLog.debug(TAG, "onPause: pageId = %s", pageId)
            HiidoSDK.instance().onPause(pageId, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME)
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }
    }

    /**
     * The KClass form converts to its Java class and passes the same flavor check.
     */
    override fun sendEventStatistic(productFlavor: KClass<out SpdtFlavor>, eventId: String, label: String, properties: Map<String, String>?) {
        sendEventStatistic(productFlavor.java, eventId, label, properties)
    }

    override fun sendEventStatistic(productFlavor: Class<out SpdtFlavor>, eventId: String, label: String) {
        sendEventStatistic(productFlavor, eventId, label, null)
    }

    /**
     * Events for any flavor but the current one are dropped without a log. The comparison is by
     * exact class, so a subclass does not match.
     */
    override fun sendEventStatistic(productFlavor: Class<out SpdtFlavor>, eventId: String, label: String, properties: Map<String, String>?) {
        // 只上报当前flavor的事件
        if (productFlavor == flavor.javaClass) {
            // Each map entry becomes a string property; a null map gives an empty Property.
            var property = Property()
            if (properties != null) {
                for (entry in properties.entries) {
                    property.putString(entry.key, entry.value)
                }
            }

            try {
                // The forwarder gets the current LoginUtil uid and a copy of the caller's map,
                // only for events the filter admits. Its errors are logged, so the Hiido send
                // below still runs.
                if (HiidoReportFilterConfig.getFilter().isReport(eventId, label)) {
                    HiidoReportForwarder.onReport(LoginUtil.getUid(), eventId, label, properties?.let { HashMap<String?, String?>(it) })
                }

            } catch (e: Throwable) {
                MLog.error(TAG, e)
            }

            try {
                sendStatisticFillUid(eventId, label, property)
            } catch (e: Throwable) {
                MLog.error(TAG, e)
            }
        }

    }

    /**
     * sendUid is read once, so the log and the report carry the same uid.
     */
    private fun sendStatisticFillUid(eventId: String, label: String, p: Property) {
        val sendUid = sendUid
        MLog.info(TAG, getStatisticLog(sendUid, eventId, label, p))
        HiidoSDK.instance().reportTimesEvent(sendUid, eventId, label, p)
    }

    // 获取发送UID
    private val sendUid: Long
        get() {
            // The initial and auto-login states use the last login uid; logged-in and any other
            // state use the current uid.
            MLog.debug(TAG, "[getSendUid] mLoginState = $mLoginState")
            val uid = if (mLoginState == stateInitial) {
                LoginUtil.getLastLoginUid()
            } else if (mLoginState == stateAutoLogin) {
                LoginUtil.getLastLoginUid()
            } else if (mLoginState == stateLoggedIn) {
                LoginUtil.getUid()
            } else {
                LoginUtil.getUid()
            }
            return uid
        }

    private fun getStatisticLog(uid: Long, eventId: String?, label: String?, properties: Property?): String {
        return if (properties != null) {
            String.format("uid: %s, event id: %s >> label id: %s >> property: %s", uid.toString(), eventId,
                label, properties!!.connectedPropertys)
        } else String.format("uid: %s, event id: %s >> label id: %s", uid.toString(), eventId,
            label)
    }

    /**
     * Returns the cached hdid once the async fetch has filled it. Otherwise it asks the SDK
     * directly without caching the answer, and gives an empty string when there is no app context
     * or the SDK returns null.
     */
    override fun getHdid(): String {
        if (!TextUtils.isEmpty(mHdid)) {
            return mHdid
        }

        BasicConfig.getInstance()?.appContext?.also {
            HiidoSDK.instance().getHdid(it)?.let { hdid -> return hdid }
        }

        return ""
    }


    /**
     * Asks the SDK for the hdid with a callback that stores it in mHdid; does nothing without an
     * app context.
     */
    private fun getHdidInner() {
        BasicConfig.getInstance()?.appContext?.also {
            HiidoSDK.instance()?.getHdid(it, object : HiidoSDK.a_2 {
                override fun onHdidReceived(hdid: String) {
                    mHdid = hdid
                }
            })
        }

    }

    companion object StatisticsCompanion {
        const val TAG = "HiidoStatisticNewCoreImpl"

        // 登陆游标状态
        private var stateInitial = 1 // 初始化
        private var stateAutoLogin = 2
        private var stateLoggedIn = 3
    }
}

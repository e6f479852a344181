/*
 * Receives a push or deep-link launch and routes the user onward. It reads an optional
 * VideoPushMessage from the "pushData" extra, then opens SplashActivity when the main screen has
 * not been created yet, or otherwise the main tab screen or a routed video page. onCreate sets
 * fromPush and fromOldPush before calling handlePush, because handlePush uses those fields to
 * choose extras and statistics. After routing it records the click, clears stored push data and
 * the badge count, and finishes itself. MainTabLaunchRequest supplies PluginNavigator with the
 * intents for either the host or the plugin copy of the main tab screen.
 */
package com.heytap.yoli.push

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.plugin.PluginHelper
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter
import com.heytap.mid_kit.common.utils.MiscUtils
import com.heytap.yoli.App
import com.heytap.yoli.R
import com.heytap.yoli.maintab.ui.SplashActivity
import com.heytap.yoli.model_stat.AppModelStatUtils
import com.heytap.yoli.plugin.IntentCreator
import com.heytap.yoli.plugin.PluginNavigator
import com.heytap.yoli.plugin.maintabact.MainTabActivity
import com.heytap.yoli.push.strategy.PushConfigManager
import com.heytap.yoli.route.VideoRouteInterceptor
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.qihoo360.replugin.RePlugin

private const val TAG = "Push-MCSBridgeAct"

internal class MCSBridgeActivity : Activity() {
    /**
     * Set from the "from_app_push" extra; when false, launch intents are tagged as web deep links
     * and statistics take the deep-link branch.
     */
    private var fromPush = false
    /**
     * Set from the "oldpush" extra that MCSNotificationBridgeActivity adds; drives the old-push
     * click and launch statistics.
     */
    private var fromOldPush = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no intent there is nothing to route, so the activity closes at once.
        if (intent == null) {
            finish()
            return
        }
        // The filtered intent replaces the activity's own intent, so later reads see the filtered
        // copy, including the extras that MainTabLaunchRequest copies through from.intent.
        intent = MiscUtils.filterIntent(intent)
        var pushMessage: VideoPushMessage? = null
        val src = intent
        // If reading the extras throws, the failure is logged, flags already read are kept and
        // pushMessage stays null.
        try {
            fromPush = src.getBooleanExtra("from_app_push", false)
            fromOldPush = src.getBooleanExtra("oldpush", false)
            val `object` = src.getParcelableExtra<Parcelable>("pushData")
            // Only a VideoPushMessage is accepted; any other Parcelable leaves pushMessage null.
            if (`object` is VideoPushMessage) {
                pushMessage = `object`
            }
        } catch (e: Exception) {
            CommonLog.w(TAG, "MCSBridgeActivity Illegal Intent Extra Argument")
        }
        val curIntent = intent
        // Routing runs before the click statistics; with a null message it relies on the intent's
        // data URI alone.
        handlePush(curIntent, pushMessage)
        if (pushMessage != null) {
            PushStatistics.statePushClick(PushStateEntity.convertFromPushMessage(pushMessage))
            val pushId = pushMessage.globalId
            // Stored push data is cleared by global id, so a message without one skips this step.
            if (null != pushId) {
                PushConfigManager.checkDeletePushData(pushId)
            }
        }
        if (fromOldPush) {
            PushStatistics.clickOldPushMsg(this, src.data)
        }
        // Red-dot state is handed to the feed reporter before the badge count is reset to zero.
        FeedStatReporter.highlightShown = PushConfigManager.haveRedDot()
        PushConfigManager.setCurrentBadgeCount(applicationContext, 0)
        finish()
    }

    /**
     * Chooses the target by whether the main screen has been created in this process. If it has
     * not, everything goes through SplashActivity with the original extras. If it has, main-page
     * URIs go to the main tab screen and all other URIs go to VideoRouteInterceptor. Both branches
     * then record the boot source in the same way.
     */
    private fun handlePush(intent: Intent, videoPushMessage: VideoPushMessage?) {
        val app = applicationContext as? App
        // If the application context is not an App, the main screen counts as not created and the
        // splash path is taken.
        val hasMainCreated = app?.hasMainCreated() ?: false
        if (PushConfigManager.DEBUG_PUSH) {
            CommonLog.d(TAG, "handlePush.hasMainCreated=%b", hasMainCreated)
        }
        if (!hasMainCreated) {
            // compatUri combines the intent's data with the message URL, passing an empty string
            // when there is no message.
            val uri = VideoRouteInterceptor.uriHelper.compatUri(intent.data, videoPushMessage?.url ?: "")
            val splashIntent = Intent(this, SplashActivity::class.java)
            splashIntent.data = uri
            val extras = intent.extras
            if (extras != null) {
                splashIntent.putExtras(extras)
            }
            if (!fromPush) {
                // Launches not flagged as app push are tagged as web deep links; the bridge marker
                // is added in every case.
                splashIntent.putExtra("from_web_deepLink", true)
            }
            splashIntent.putExtra("from_mcs_bridge", true)
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(splashIntent)
            // Push launches record a push boot source and the message id; other launches parse the
            // boot source from the URI, clear the push id and log a deep link.
            if (fromOldPush || fromPush) {
                ModelStat.setBootFrom(PushStatistics.parseFromUri(null, true))
                ModelStat.setPushId(videoPushMessage?.globalId)
                AppModelStatUtils.setLauncherByPush()
            } else {
                ModelStat.setBootFrom(PushStatistics.parseFromUri(uri, false))
                ModelStat.setPushId("")
                PushStatistics.stateDeepLink(uri)
            }
            if (fromPush) {
                PushStatistics.stateStartAppByPush(AppPrefs.isFirstUse(),
                        PushStateEntity.convertFromPushMessage(videoPushMessage ?: return))
            }
            if (fromOldPush) {
                PushStatistics.oldPushLaunch(this, AppPrefs.isFirstUse())
            }
        } else {
            App.clearMainTblActivity()
            val uri = VideoRouteInterceptor.uriHelper.compatUri(intent.data, videoPushMessage?.url ?: "")
            // Main-page URIs go through PluginNavigator with a MainTabLaunchRequest; any other URI
            // goes to VideoRouteInterceptor together with the push message.
            if (VideoRouteInterceptor.uriHelper.isRequestMainPage(uri)) {
                val requestMainTabActIntent = MainTabLaunchRequest(uri, this, fromPush)
                // When the running main activity's origin differs from the plugin setting, the
                // request is sent explicitly to the copy that is running (plugin or host);
                // otherwise PluginNavigator picks.
                if (isMainTabActChange()) {
                    if (isMainTabFromPlugin()) {
                        PluginNavigator.go2PluginMainTabAct(requestMainTabActIntent, this, false, false, false)
                    } else {
                        PluginNavigator.go2HostMainTabAct(requestMainTabActIntent, this, false)
                    }
                } else {
                    PluginNavigator.go2MainTabAct(requestMainTabActIntent, this, false, false, false)
                }
            } else {
                VideoRouteInterceptor().apply {
                    this.videoPushMessage = videoPushMessage
                }.requestRoute(this, uri, null, false)
            }
            if (fromOldPush || fromPush) {
                ModelStat.setBootFrom(PushStatistics.parseFromUri(null, true))
                ModelStat.setPushId(videoPushMessage?.globalId)
                AppModelStatUtils.setLauncherByPush()
            } else {
                ModelStat.setBootFrom(PushStatistics.parseFromUri(uri, false))
                ModelStat.setPushId("")
                PushStatistics.stateDeepLink(uri)
            }
            if (fromPush) {
                PushStatistics.stateStartAppByPush(AppPrefs.isFirstUse(),
                        PushStateEntity.convertFromPushMessage(videoPushMessage ?: return))
            }
            if (fromOldPush) {
                PushStatistics.oldPushLaunch(this, AppPrefs.isFirstUse())
            }
        }
    }

    /**
     * Returns true when "loaded by PluginDexClassLoader" differs from "main tab plugin enabled".
     * Example: plugin loader (true) with the plugin disabled (false) gives true. It also returns
     * true with no running main activity, or when the loader name is missing, because null !=
     * Boolean.
     */
    private fun isMainTabActChange(): Boolean =
            App.getMainActivityIgnorePlugin()?.let {
                it.javaClass.classLoader?.javaClass?.name?.contains("PluginDexClassLoader") !=
                        PluginHelper.isPluginEnable("com.heytap.yoli.plugin.maintabact")
            } ?: true

    /**
     * True only when the running main activity's class loader class name contains
     * PluginDexClassLoader; a missing activity or loader gives false.
     */
    private fun isMainTabFromPlugin(): Boolean =
            App.getMainActivityIgnorePlugin()?.javaClass?.classLoader?.javaClass?.name?.contains("PluginDexClassLoader") ?: false

    /**
     * Both intents copy the bridge activity's extras and add the same deep-link, bridge and
     * NEW_TASK markers as the splash path. They differ only in targeting the host class or the
     * plugin component.
     */
    class MainTabLaunchRequest(i: Uri, f: Activity, p: Boolean) : IntentCreator {
        val uri: Uri = i
        val from: Activity = f
        val fromPush: Boolean = p

        override fun hostMainTabActIntent(): Intent {
            val intent = Intent(from, MainTabActivity::class.java)
            intent.data = uri
            val extras = from.intent?.extras
            if (extras != null) {
                intent.putExtras(extras)
            }
            if (!fromPush) {
                intent.putExtra("from_web_deepLink", true)
            }
            intent.putExtra("from_mcs_bridge", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        override fun pluginMainTabActIntent(): Intent {
            // The plugin framework builds this intent from the plugin name and class name instead
            // of a host class reference.
            val intent = RePlugin.createIntent("com.heytap.yoli.plugin.maintabact", "com.heytap.yoli.plugin.maintabact.MainTabActivity")
            intent.data = uri
            val extras = from.intent?.extras
            if (extras != null) {
                intent.putExtras(extras)
            }
            if (!fromPush) {
                intent.putExtra("from_web_deepLink", true)
            }
            intent.putExtra("from_mcs_bridge", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

    }

    /**
     * Every finish, including the early one in onCreate, plays the deep-link enter and exit
     * animations.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.deeplink_jump_into, R.anim.deeplink_jump_out)
    }
}

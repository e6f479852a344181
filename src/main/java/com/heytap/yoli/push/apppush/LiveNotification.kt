/*
 * Forwards live-content push messages only when the user is not already watching live content in
 * the foreground. On ON_CREATE of the observed owner, it registers a receiver for
 * LIVE_NOTIFICATION_ACTION on the application context, and on ON_DESTROY it unregisters it. Each
 * matching broadcast is first checked against flags from AIDLYoliVideoService, NavigationTab and
 * the App's foreground state. Its VideoPushMessage under KEY_MSG then goes to
 * NotificationStrategy.processPuhMessage. Because this is an object, the receiver field is shared
 * by every owner it observes.
 */
package com.heytap.yoli.push.apppush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.yoli.App
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.live_aidl.AIDLYoliVideoService
import com.heytap.yoli.plugin.maintabact.widget.NavigationTab
import com.heytap.yoli.push.strategy.imp.NotificationStrategy

object LiveNotification : LifecycleObserver {
    private var mReceiver: BroadcastReceiver? = null
    const val LIVE_NOTIFICATION_ACTION = "ACTION_RECEIVE_LIVE_NOTIFICATION"
    const val MSG_KEY = "KEY_MSG"
    /**
     * Resolved on first access, which happens only after a broadcast passes both checks.
     */
    private val mDelegate by lazy { NotificationStrategy }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null && LIVE_NOTIFICATION_ACTION == intent.action) {
                    // The application context is expected to be App; a null or different context
                    // makes this cast throw.
                    val app = AppContextHolder.getInstance().appContext as App
                    // The message is dropped when the user is living or on the live tab, and the
                    // live process or the app is in the foreground. For example, on the live tab
                    // with both the app and the live process in the background, the message still
                    // goes through.
                    if ((AIDLYoliVideoService.mIsInLiving || NavigationTab.mIsCurrentLiveTab) &&
                        (AIDLYoliVideoService.mIsLiveProcessForground || app.isForeground())
                    ) {
                        return
                    }
                    // A broadcast without the KEY_MSG extra is ignored.
                    val data = intent.getParcelableExtra<VideoPushMessage>(MSG_KEY) ?: return
                    mDelegate.processPuhMessage(data, false)
                }
            }
        }
        val filter = IntentFilter(LIVE_NOTIFICATION_ACTION)
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContextHolder.getInstance().appContext?.registerReceiver(
                mReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            AppContextHolder.getInstance().appContext?.registerReceiver(
                mReceiver,
                filter
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // The null check keeps ON_DESTROY from unregistering when no receiver was created.
        if (mReceiver != null) {
            AppContextHolder.getInstance().appContext?.unregisterReceiver(mReceiver)
        }
    }
}

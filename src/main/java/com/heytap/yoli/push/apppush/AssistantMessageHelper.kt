/*
 * Forwards a count carried by broadcasts to in-process listeners while an observed lifecycle is
 * alive. On ON_CREATE it registers a receiver for ASSISTANT_MSG_ACTION on the application context,
 * and on ON_DESTROY it unregisters that receiver. Each matching intent posts its KEY_MSG_COUNT
 * extra to the LiveDataBus channel "event_receive_assistant_push". Because this is an object,
 * mReceiver is shared by every lifecycle owner this observer is added to.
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

import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.yoli.app_instance.AppContextHolder

object AssistantMessageHelper : LifecycleObserver {
    private var mReceiver: BroadcastReceiver? = null
    const val ASSISTANT_MSG_ACTION = "ACTION_RECEIVE_ASSISTANT_MSG"
    const val MSG_COUNT_KEY = "KEY_MSG_COUNT"

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null && ASSISTANT_MSG_ACTION == intent.action) {
                    // An intent without the extra still posts a value, which is 0.
                    val count = intent.getIntExtra(MSG_COUNT_KEY, 0)
                    // postValue hands the value to the main thread later, so several quick
                    // broadcasts may reach observers only as the latest count.
                    LiveDataBus.get().with("event_receive_assistant_push").postValue(count)
                }
            }
        }
        // From API 33 a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContextHolder.getInstance().appContext?.registerReceiver(
                mReceiver,
                IntentFilter(ASSISTANT_MSG_ACTION),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            AppContextHolder.getInstance().appContext?.registerReceiver(
                mReceiver,
                IntentFilter(ASSISTANT_MSG_ACTION)
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // The null check keeps ON_DESTROY from unregistering when ON_CREATE never ran.
        if (mReceiver != null) {
            AppContextHolder.getInstance().appContext?.unregisterReceiver(mReceiver)
        }
    }
}

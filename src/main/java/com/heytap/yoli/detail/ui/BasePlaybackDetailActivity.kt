/*
 * Base activity for playback detail screens, fixing the startup order that subclasses hook into.
 * onCreate first asks the subclass to consume the launch intent through dealIntent; a true result
 * stops creation right after the platform call. Otherwise it locks landscape for fullscreen mode,
 * hands off to dispatchOnCreate and registers the ad download receiver, which onDestroy
 * unregisters through a shared flag. Subclasses read and write the shared playback state fields,
 * and putResultData turns that state into the result returned to the caller.
 */
package com.heytap.yoli.detail.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.player.widget.HeytapPlayerView
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.PlaybackMode
import java.io.Serializable

abstract class BasePlaybackDetailActivity : DetailBaseActivity() {
    //播放器视图
    protected var playerView: HeytapPlayerView? = null
    //沉浸式布局背景容器
    protected var playContainerView: View? = null
    // 设置新视频时记录上一个视频
    var videoInfo: FeedsVideoInterestInfo? = null
        set(value) {
            // Links the outgoing video onto the incoming one before replacing it, so repeated
            // assignments form a chain back through earlier videos; assigning null clears the
            // field without linking anything.
            value?.mPrevVideoInfo = field
            field = value
            CommonLog.d(TAG, "currentDocId=%s, lastDocId=%s", value?.id, value?.mPrevVideoInfo?.id)
        }
    var firstInVideo: FeedsVideoInterestInfo? = null
    protected var isFullScreen = false
    // 是否播放
    protected var isPlaying = false
    // 是否反向横屏
    protected var isReverse = false
    // 是否全屏推入
    protected var fullScreenPush = false
    protected var url: String? = null
    protected var extention: String? = null
    // 播放模式
    protected var mode = PlaybackMode.PLAYBACK_MODE_NORMAL
    var sourcePageInfo: SourcePageInfo? = null

    companion object {
        private const val TAG = "BasePlaybackDetailActivity"

    }

    /**
     * Portrait player height of 200dp, converted to pixels once per instance from the application
     * context.
     */
    protected val videoPortHeight = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 200f)

    //广告下载状态广播监听
    private val broadcastReceiver =
        AdDownloadBroadcastReceiver()

    /**
     * Becomes true only once onCreate reaches registration, so onDestroy never unregisters a
     * receiver that dealIntent's early return skipped.
     */
    private var receiverHasRegistered = false

    @SuppressLint("ClickableViewAccessibility")
    final override fun onCreate(savedInstanceState: Bundle?) {
        // A true result skips the orientation lock, dispatchOnCreate and receiver registration.
        if (dealIntent(intent)) {
            super.onCreate(savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        // Fullscreen mode picks reverse landscape when isReverse is true, otherwise normal
        // landscape, before the subclass setup runs.
        if (mode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            requestedOrientation = if (isReverse) {
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            setInitPort(true)
        }
        // The saved flag is only logged; isFullScreen is not restored from it.
        if (savedInstanceState != null) {
            CommonLog.i(TAG, "XXX " + savedInstanceState.getBoolean("isFullScreen"))
        }
        dispatchOnCreate(intent)
        AdDownloadBroadcastReceiver.registerReceiver(this, broadcastReceiver)
        receiverHasRegistered = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate only for logging.
        outState.putBoolean("isFullScreen", isFullScreen)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiverHasRegistered) {
            unregisterReceiver(broadcastReceiver)
            receiverHasRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Overwrites a global value on every resume, so it reflects whichever screen resumed last.
        AdHelper.CURRENT_AD_CODE = "2"
    }

    /**
     * Fullscreen in fullscreen mode returns OK with an empty intent; fullscreen in any other mode
     * sets no result here; otherwise OK carries push and, when present, video_info.
     */
    protected fun putResultData() {
        if (isFullScreen) {
            if (mode == PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                setResult(Activity.RESULT_OK, Intent())
            }
        } else {
            val intent = Intent()
            if (videoInfo != null) {
                // The cast throws ClassCastException if the object is not Serializable at runtime.
                intent.putExtra("video_info", videoInfo as Serializable)
            }
            intent.putExtra("push", fullScreenPush)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    /**
     * Return true when the intent is fully handled and the rest of onCreate should be skipped.
     */
    protected abstract fun dealIntent(intent: Intent?): Boolean

    protected abstract fun dispatchOnCreate(intent: Intent?)

    /**
     * Subclasses override this; the default is an empty key.
     */
    open fun getPlayerKey(): String? {
        return ""
    }
}

/*
 * Shows a video advert detail screen: it reads one video item, a URL and a playback mode from the
 * launching intent, then binds a layout that holds a player view and an advert view loading the
 * item's url. The shared player from PlayerHolder is attached to the player view. If it is already
 * playing the same item, only the view is swapped; otherwise playback of the item starts. A
 * PlayerListener reports start, progress and stop of whatever item the shared player holds.
 * Rotation switches between a portrait layout with the advert shown and a landscape full-screen
 * layout with it hidden. When the screen was opened in full-screen mode, returning to portrait or
 * pressing back finishes it with a result instead.
 */
package com.heytap.yoli.detail.ui.ad.video

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.player.common.VideoPlayer2
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.playback.PlaybackListenerAdapter
import com.heytap.mid_kit.common.playback.PlaybackState
import com.heytap.mid_kit.common.playreport.PlayMode
import com.heytap.player.MuteManager
import com.heytap.player.PlayerHolder
import com.heytap.player.feature.tracker.VideoPlayTracker
import com.heytap.player.helper.PlayerStates
import com.heytap.player.widget.VideoAdvertPlayerView
import com.heytap.yoli.R
import com.heytap.yoli.databinding.LayoutVideoAdervertBinding
import com.heytap.yoli.detail.ui.BasePlaybackDetailActivity
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.PlaybackMode

class VideoAdvertActivity : BasePlaybackDetailActivity() {

    companion object {
        private const val TAG = "VideoAdvertActivity"
        private const val DEBUG = false
    }

    /**
     * Created and registered with PlayerHolder at the end of dispatchOnCreate, and removed from it
     * in onDestroy.
     */
    private var playerListener: PlayerListener? = null
    private var dataBinding: LayoutVideoAdervertBinding? = null

    /**
     * Set only by dealIntent when the intent's mode is full screen. It forces landscape on every
     * onResume and makes back and portrait changes finish the screen with a PlayStage result.
     */
    private var isFullScreenEnter = false
    /**
     * Only logs; the new intent is not passed to dealIntent, so the screen keeps the item it was
     * created with.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        CommonLog.i(TAG, "onNewIntent.ignore")
    }

    /**
     * Returning true means the screen has already called finish because the intent, its extras or
     * the url is missing; false means the fields are filled and creation can go on. The url is
     * checked last, so videoInfo and mode are already set even when it fails. For example, an url
     * of "" has length 0 and finishes the screen. A missing "extension" falls back to the item's
     * videoType.
     */
    override fun dealIntent(intent: Intent?): Boolean {
        if (intent == null) {
            CommonLog.i(TAG, "dealIntent intent==null")
            finish()
            return true
        }

        val bundle: Bundle? = intent.extras
        if (bundle == null) {
            finish()
            CommonLog.i(TAG, "dealIntent bundle==null")
            return true
        }

        videoInfo = intent.getSerializableExtra("video_info") as FeedsVideoInterestInfo

        url = intent.getStringExtra("url")

        extention = intent.getStringExtra("extension")
        if (extention == null) {
            extention = videoInfo?.videoType
        }

        mode = intent.getSerializableExtra("playback_mode") as PlaybackMode
        if (mode === PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
            isFullScreenEnter = true
        }
        isPlaying = intent.getBooleanExtra("isplaying", false)
        isReverse = intent.getBooleanExtra("inverse", false)

        if (url == null || url?.length == 0) {
            finish()
            CommonLog.i(TAG, "dealIntent url==null")
            return true
        }

        return false
    }


    /**
     * Must run before the player view or advert view is used, because dataBinding is null until
     * setContentView here returns. The header's share and title are hidden, and its back view
     * routes to onBackPressed. The advert view loads videoInfo's url, not the url extra.
     */
    fun initViews() {
        dataBinding = DataBindingUtil.setContentView(this, R.layout.layout_video_adervert)
        playContainerView = findViewById(R.id.playback_detail_play)

        dataBinding?.apply {
            detailBack?.apply {
                detailHeaderShare?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                detailTitle?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                root?.fitsSystemWindows = true
                detailBack?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        onBackPressed()
                    }
                })
            }

            advertView.loadUrl(videoInfo?.url)
        }

        dataBinding?.let {
            it.playerView?.setPlayerViewListener(object : VideoAdvertPlayerView.PlayerAdvertListener {
                override fun onFullscreenClick(info: PlaybackState) {
                    onDispatchFullScreen()
                }

                override fun onReplay() {
                    dataBinding?.playerView?.showMuteButton()
                }

                override fun onPlaying() {
                    // Reads the shared "shortVideo" mute flag when playback starts, so the view
                    // matches a choice made on other screens.
                    val flag = MuteManager.get().isMute("shortVideo")
                    dataBinding?.playerView?.initMute(flag)
                }

                override fun onComplete() {
                }

                override fun onMuteBtnClick(businessType: String) {
                    // Flips the stored flag; a muted state (true) becomes false, and the next
                    // onPlaying or screen creation picks it up.
                    val flag = !MuteManager.get().isMute("shortVideo")
                    MuteManager.get().setMute("shortVideo", flag)
                }
            })
        }
    }

    /**
     * Order matters: initViews creates the binding that every later line uses, and the tracker is
     * configured before playback may start. The player view gets the mute state, item, cover and
     * business id before it is handed to PlayerHolder.
     */
    override fun dispatchOnCreate(intent: Intent?) {
        initViews()
        setTrackParam()
        FeedsVideoInterestParser.getPublisherInfoObj(videoInfo)

        dataBinding?.playerView?.initMute(MuteManager.get().isMute("shortVideo"))
        dataBinding?.playerView?.hideRightCenterView()
        dataBinding?.playerView?.setPlayable(videoInfo)
        dataBinding?.playerView?.setVideoCover(videoInfo?.videoImageUrl)
        dataBinding?.playerView?.setBusinessId("shortVideo")
        dataBinding?.playerView?.initCompleteView(videoInfo, true)


        // Continuing the running playback avoids restarting the same item; otherwise it plays from
        // position 0 under the "shortVideo" business id.
        if (isPlayingCurrent(videoInfo)) {
            PlayerHolder.get().setPlayerView(dataBinding?.playerView)
        } else {
            PlayerHolder.get().play("shortVideo", videoInfo, 0, dataBinding?.playerView)
        }

        playerListener = PlayerListener()
        PlayerHolder.get().registerListener(playerListener)
    }

    /**
     * A screen opened in full-screen mode is pushed back to landscape each time it resumes.
     */
    override fun onResume() {
        super.onResume()
        if (isFullScreenEnter) {
            doLandChange()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        playerListener?.let {
            PlayerHolder.get().removeListener(it)
        }
        playerListener = null
    }

    private fun setTrackParam() {
        VideoPlayTracker.get().setPlayMode(PlayMode.CLICK_TO_PLAY)
        // Position -1 and the play source codes are passed to the tracker as they stand.
        VideoPlayTracker.get().setPlayablePosition(-1)
        VideoPlayTracker.get().setCurrentActivity(this, true, isFullScreen)
        VideoPlayTracker.get().setPlaySource("6004", "6004", "shortvideo", "")
    }

    fun isPlayingCurrent(info: FeedsVideoInterestInfo?): Boolean {
        return PlayerStates.isPlaying(PlayerHolder.get(), info)
    }

    /**
     * Handles the player's full-screen button. When not in full-screen mode it toggles
     * orientation; in full-screen mode it ends the screen. Either way it then reports the
     * full-screen play with the player's current position and the source page position, or 0 when
     * there is none.
     */
    fun onDispatchFullScreen() {
        if (mode !== PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {//小屏点击全屏
            doOrientationChange()
        } else {//全屏幕点击全屏
            handleExitFullScreenAndFinish(false)
        }
        videoInfo?.apply {
            var position = PlayerHolder.get().currentPosition
            VideoStateHelper.exposeFullScreenPlay(this, position, sourcePageInfo?.position ?: 0)
        }

    }

    private fun handleExitFullScreenAndFinish(playing: Boolean) {
        // Skipping when already finishing keeps the result from being set a second time.
        if (isFinishing()) {
            return
        }
        val intent = Intent()
        intent.putExtra("push", fullScreenPush)
        if (isFullScreenEnter) {
            // PlayStage is 1 if the shared player is playing and 0 otherwise; it is added only for
            // screens opened in full-screen mode. The playing argument is only logged.
            intent.putExtra("PlayStage", if (PlayerStates.isPlaying(PlayerHolder.get())) 1 else 0)
        }
        CommonLog.i(TAG, "fullscreen handleExitFullScreenAndFinish %b,%s", playing, intent.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * After the base finish, the player is stopped unless the mode is full screen, and the view is
     * detached. In full-screen mode playback keeps running without a view from this screen.
     */
    override fun finish() {
        super.finish()
        stopPlayerIfNeed()
        PlayerHolder.get().setPlayerView(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than landscape, including undefined, is handled as portrait, which
        // for a full-screen entry finishes the screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            doLandChange()
        } else {
            doPortChange()
        }
    }

    /**
     * Toggles from the current configuration: landscape goes to portrait, anything else goes to
     * landscape.
     */
    private fun doOrientationChange() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            doPortChange()
        } else {
            doLandChange()
        }
    }

    /**
     * Enters full screen. It hides the advert, locks sensor landscape and turns off swipe-back so
     * a drag cannot close the screen. The play container is stretched to match its parent, and the
     * tracker is told the screen is full screen.
     */
    private fun doLandChange() {
        dataBinding?.advertView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        setSwipeBackEnable(false)
        dataBinding?.playerView?.setFullScreen(true)
        playContainerView?.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
        }

        isFullScreen = true
        VideoPlayTracker.get().setCurrentActivity(this, true, isFullScreen)
    }

    private fun doPortChange() {
        // A full-screen entry has no portrait layout to return to, so leaving landscape ends the
        // screen instead.
        if (isFullScreenEnter) {
            handleExitFullScreenAndFinish(false)
            return
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        playContainerView?.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            // videoPortHeight restores the container's portrait height after MATCH_PARENT was set
            // in doLandChange.
            layoutParams.height = videoPortHeight
            it.layoutParams = layoutParams
        }

        dataBinding?.playerView?.setFullScreen(false)

        dataBinding?.advertView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        setSwipeBackEnable(true)

        isFullScreen = false
        VideoPlayTracker.get().setCurrentActivity(this, true, isFullScreen)
    }

    override fun onOrientationLand(reverse: Boolean) {
        // Any swipe-back drag in progress is released before the orientation is locked; reverse
        // picks reverse landscape.
        swipeBackLayout?.releaseDrag()
        requestedOrientation = if (reverse) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setSwipeBackEnable(false)
    }

    override fun onOrientationPort(reverse: Boolean) {
        // Acts only when the display is not already portrait. In full-screen mode it finishes only
        // once the lifecycle is resumed, so a sensor event during creation does not close the
        // screen. In other modes it locks portrait and turns swipe-back back on.
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (mode === PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    handleExitFullScreenAndFinish(false)
                } else {
                    CommonLog.e("ListPlayController", "avoid finish detail on create")
                }
            } else {
                requestedOrientation = if (reverse) ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                setSwipeBackEnable(true)
            }
        }
    }

    override fun onBackPressed() {
        // Checked in order: a full-screen entry finishes with PlayStage. Full screen reached by
        // rotation in full-screen mode returns RESULT_OK with an empty intent. Rotation in other
        // modes goes back to portrait without closing. Otherwise default back handling runs.
        if (isFullScreenEnter) {
            handleExitFullScreenAndFinish(false)
            return
        }
        if (isFullScreen) {
            if (mode === PlaybackMode.PLAYBACK_MODE_FULLSCEEN) {
                setResult(Activity.RESULT_OK, Intent())
                super.onBackPressed()
            } else {//切屏的情况
                doOrientationChange()
            }
        } else {//非全屏，直接执行finish
            super.onBackPressed()
        }
    }

    /**
     * 如果不是全屏模式，则停止当前播放器的播放源
     */
    fun stopPlayerIfNeed() {
        // Runs only outside full-screen mode. The view is put in transition mode and detached
        // before stopping. If a FeedsVideoInterestInfo is playing past 0, its position is stored
        // as the continue position. For example, at 15000 the held item gets 15000, and videoInfo
        // too when it equals that item; at 0 nothing is stored.
        if (PlaybackMode.PLAYBACK_MODE_FULLSCEEN !== mode) {
            dataBinding?.playerView?.setTransitionMode(true)
            PlayerHolder.get().setPlayerView(null)
            if (PlayerStates.isPlaying(PlayerHolder.get())) {
                if (PlayerHolder.get().getPlayable() is FeedsVideoInterestInfo) {
                    val contentInfo = PlayerHolder.get().getPlayable() as FeedsVideoInterestInfo
                    val currentPosition = PlayerHolder.get().currentPosition
                    if (currentPosition > 0) {
                        contentInfo.setmContinuePosition(currentPosition)
                        if (contentInfo == this.videoInfo) {
                            this.videoInfo!!.setmContinuePosition(currentPosition)
                        }
                    }
                }
            }
            PlayerHolder.get().stop()
        }
    }

    /**
     * Status bar is not inverted, immersive mode is on and edge swipe is enabled for this screen.
     */
    override fun invertStatusBar(): Boolean {
        return false
    }

    override fun enableImmersiveMode(): Boolean {
        return true
    }

    override fun edgeSwipe(): Boolean {
        return true
    }

    /**
     * Reports playback statistics for the shared player's current item and keeps the largest
     * position seen since the listener was created.
     */
    internal inner class PlayerListener : PlaybackListenerAdapter() {

        private var maxPosition: Long = 0
        override fun onComplete() {
            statStopPlay(false)
        }

        override fun onError(code: Int, message: String?, extra: Any?) {
            statStopPlay(true)
        }

        override fun onStop() {
            statStopPlay(true)
        }

        override fun onPositionUpdate(pos: Long) {
            // Keeps the maximum, so updates 3000, 5000, then 2000 after a seek back leave 5000.
            maxPosition = if (pos >= maxPosition) pos else maxPosition
            val player: VideoPlayer2 = PlayerHolder.get()
            val content: FeedsVideoInterestInfo? = player.getPlayable() as? FeedsVideoInterestInfo
            content?.let {
                VideoStateHelper.exposePlayProgress(content, pos, player.getDuration(), sourcePageInfo?.position ?: 0)
            }
        }

        override fun onPlay() {
            val player = PlayerHolder.get()
            val content = player.getPlayable() as? FeedsVideoInterestInfo
            if (content != null) {
                // Start is reported at position 0 together with the root view, or null when there
                // is no binding.
                VideoStateHelper.exposeStartPlay(content, 0, sourcePageInfo?.position ?: 0, dataBinding?.root)
            }
        }

        private fun statStopPlay(checkPercent: Boolean) {
            val player: VideoPlayer2 = PlayerHolder.get()
            val content: FeedsVideoInterestInfo? = player.getPlayable() as? FeedsVideoInterestInfo
            content?.let {
                // played share of the duration in percent
                val duration = PlayerHolder.get().getDuration()
                // onComplete passes false, so completion is true without checking. Errors and
                // stops need more than 98 percent in integer math. For example, 99000 of 100000
                // gives 99 and counts as completed, while 98500 gives 98 and does not. A duration
                // of 0 gives false before any division.
                val completed = if (checkPercent) duration > 0 && (maxPosition * 100 / duration) > 98 else true
                VideoStateHelper.exposeStopPlay(content, maxPosition, completed, sourcePageInfo?.position
                        ?: 0)
            }
        }
    }

}

/*
 * Plays a muted live stream inside one grid cell of a RecyclerView, using the single player shared
 * through PlayerHolder. When scrolling goes idle or the parent becomes visible, playMiddleGrid
 * collects the cells whose on-screen bounds contain the vertical screen midpoint, and
 * playRadomLive starts one of them at random and records that cell in CoverPlayerListener. The
 * listener then drives the cell's UI from player callbacks: it fades the player in or out over a
 * blurred cover, times each session for PlayStatistics, and stops playback if buffering updates
 * stop arriving for five seconds. init must run before any play call, and onDestory undoes what
 * init registered.
 */
package com.heytap.yolilivetab.home_list.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.player.common.VideoPlayer2
import com.heytap.browser.player.ui.PlayerView
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.mid_kit.common.playback.PlaybackListenerAdapter
import com.heytap.player.MuteManager
import com.heytap.player.PlayerHolder
import com.heytap.player.helper.PlaybackHelper
import com.heytap.player.helper.PlayerStates
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.network_observer.NetworkObserver
import com.heytap.yoli.utils.ListUtils
import com.heytap.yoli.utils.ScreenUtils
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.home_list.util.LiveErrorHelper
import com.heytap.yolilivetab.home_list.stat.PlayStatistics
import com.heytap.yolilivetab.view.BlurHelper
import java.util.Random

/**
 * RecyclerView 播放封面
 */
class RecyclerViewCoverVideo(recyclerView: RecyclerView, gridLayoutManager: GridLayoutManager?) {

    companion object {
        private val TAG = RecyclerViewCoverVideo::class.java.simpleName
        /**
         * The animator is static, so it is shared by every instance. Cancelling it fires the
         * previous listener's onAnimationCancel, which snaps the earlier cell straight to its
         * target state.
         */
        private var coverAnimator: ObjectAnimator? = null
        const val ANIMATION_DURATION = 250L

        /**
         * Any value other than View.VISIBLE takes the hiding path, and the play content ends with
         * that value as its visibility. The subscript label is always set to the opposite of the
         * player.
         */
        fun playerViewVisible(itemViewGroup: View?, playerVisibility: Int) {
            itemViewGroup?.also {
                val view: TextView = itemViewGroup.findViewById(R.id.subscriptLabel)
                val itemPlayerView: PlayerView = itemViewGroup.findViewById(R.id.player_view_placeholder)
                val layout: FrameLayout = itemViewGroup.findViewById(R.id.play_content)
                if (playerVisibility == View.VISIBLE) {
                    val coverView: SimpleDraweeView = itemViewGroup.findViewById(R.id.cover)
                    // The cover is blurred through BlurHelper on the computation executor, and the
                    // bitmap is applied back on the main thread, because views may only be touched
                    // there.
                    AppExecutors.computation().execute(object : Runnable {
                        override fun run() {
                            val context = AppContextHolder.getInstance().appContext
                            val coverBitmap = BlurHelper.getCoverBitmap(coverView)
                            val blurBitmap = BlurHelper.blurBitmap(context, coverBitmap, 21f)
                            AppExecutors.mainThread().execute(object : Runnable {
                                override fun run() {
                                    val resources = itemViewGroup.context.resources
                                    itemPlayerView.background = BitmapDrawable(resources, blurBitmap)
                                    // Drawable alpha runs from 0 to 255, so 127 lets the blurred
                                    // cover show at about half opacity.
                                    itemPlayerView.background.alpha = 127
                                }
                            })
                        }
                    })
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                }
                coverLiveAni(playerVisibility, layout)
            }
        }

        /**
         * 关闭封面播放
         */
        fun stopPlayer(itemPlayerView: ViewGroup?) {
            val player = PlayerHolder.get()
            val playerView = player.playerView
            // Acts only when the shared player is playing and is attached to this exact view, so a
            // stream shown elsewhere is left alone.
            if (PlayerStates.isPlaying(player) && playerView === itemPlayerView) {
                player.stop()
                player.playerView = null
            }
        }

        fun stopPlay() {
            val player = PlayerHolder.get()
            if (PlayerStates.isPlaying(player)) {
                // Unlike stopPlayer, this ignores which view is attached and stops any liveVideo
                // playback, detaching the view before stopping.
                if ("liveVideo" == player.businessId) {
                    PlayerHolder.get().playerView = null
                    PlayerHolder.get().stop()
                }
            }
        }

        /**
         * 是否是封面播放模式
         */
        fun isCoverLivePlay(): Boolean {
            val player = PlayerHolder.get()
            // Because the player is shared, the businessId passed by playRadomLive is what marks
            // playback as cover mode.
            return "liveVideo" == player?.businessId
        }

        fun coverLiveAni(visibility: Int, itemPlayerContent: View) {
            coverAnimator?.cancel()
            // The content is made visible first so the fade can be seen. Showing fades alpha from
            // 0.3 to 1, and hiding fades it from 1 to 0, each over 250 ms.
            itemPlayerContent.visibility = View.VISIBLE
            val cancelListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                // Whether the fade finishes or is cancelled, alpha is reset to 1. For example, a
                // hidden cell ends GONE at alpha 1, so a later show starts cleanly from 0.3.
                override fun onAnimationEnd(animator: Animator) {
                    itemPlayerContent.visibility = visibility
                    itemPlayerContent.alpha = 1f
                }

                override fun onAnimationCancel(animator: Animator) {
                    itemPlayerContent.visibility = visibility
                    itemPlayerContent.alpha = 1f
                }

                override fun onAnimationStart(animator: Animator) {}
            }
            coverAnimator = if (visibility == View.VISIBLE) {
                ObjectAnimator.ofFloat(itemPlayerContent, "alpha", 0.3f, 1.0f)
            } else {
                ObjectAnimator.ofFloat(itemPlayerContent, "alpha", 1.0f, 0.0f)
            }
            coverAnimator!!.duration = ANIMATION_DURATION
            coverAnimator!!.addListener(cancelListener)
            coverAnimator!!.start()
        }

        fun clearLiveAni() {
            coverAnimator?.cancel()
            coverAnimator = null
        }
    }

    val mRecyclerView: RecyclerView = recyclerView

    val mGridLayoutManager: GridLayoutManager? = gridLayoutManager

    /**
     * This is the shared player, captured once at construction; init registers mPlayerListener on
     * it.
     */
    val mController: VideoPlayer2 = PlayerHolder.get()

    val mPlayerListener: CoverPlayerListener = CoverPlayerListener()

    /**
     * Starts false, so playMiddleGridAfterRecyclerLayout and onPause do nothing until
     * onParentViewVisibleChange(true) has run.
     */
    var mIsVisible = false

    /**
     * Assigned in init. playRadomLive indexes with it whenever there is a candidate, so that call
     * throws if init has not run.
     */
    lateinit var mRandom: Random

    /**
     * Half the screen height in pixels, fixed at construction; the cast requires the
     * RecyclerView's context to be an Activity. For example, a 2000 px screen gives 1000.
     */
    val mMidScreen = ScreenUtils.getScreenHeight(mRecyclerView.context as Activity) / 2

    /**
     * 网络监听
     */
    val mNetworkObserver: NetworkObserver.NetworkChangeListener = object : NetworkObserver.NetworkChangeListener {
        override fun onNetworkChanged(isAvailable: Boolean, type: Int, state: Int, isChanged: Boolean) {
            // On a reported state of 0 during cover playback, the player is stopped only if it is
            // attached to the current cell's placeholder.
            if (state == 0 && isCoverLivePlay()) {
                stopPlayer(mPlayerListener.mCurrentChildView?.findViewById(R.id.player_view_placeholder))
            }
        }
    }

    fun init() {
        mRandom = Random()
        registerListener()
        // A new cell is picked each time scrolling comes to rest.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playMiddleGrid()
                }
            }
        })
    }

    /**
     * 播放中间封面
     */
    fun playMiddleGridAfterRecyclerLayout() {
        if (!mIsVisible) {
            return
        }
        // Posting defers the pick until after the pending layout pass, so the child positions read
        // in playMiddleGrid are current.
        mRecyclerView.post {
            playMiddleGrid()
        }
    }

    fun playMiddleGrid() {
        // Cover play is skipped entirely while WindowLive holds a non-empty url.
        if (!TextUtils.isEmpty(WindowLive.mLiveListInfo?.url)) {
            return
        }
        // Nothing new starts while the shared player is already playing, whichever feature started
        // it.
        if (!PlayerStates.isPlaying(mController) && mGridLayoutManager != null) {
            val childViews = ArrayList<View>()
            val childCount = mGridLayoutManager.childCount
            for (i in 0 until childCount) {
                val position = IntArray(2)
                val childAt = mGridLayoutManager.getChildAt(i)
                if (childAt != null &&
                    childAt.tag != null &&
                    childAt.tag is LiveListInfo
                ) {
                    val info = childAt.tag as LiveListInfo
                    childAt.getLocationOnScreen(position)
                    // Example: with a midpoint of 1000, a child whose top is at 800 and whose
                    // height is 300 spans 800 to 1100, so it qualifies. In a grid, several columns
                    // of one row usually qualify together.
                    if (!TextUtils.isEmpty(info.url) &&
                        mMidScreen >= position[1] && mMidScreen <= position[1] + childAt.height
                    ) {
                        childViews.add(childAt)
                    }
                }
            }
            playRadomLive(childViews)
        }
    }

    /**
     * 中间点的封面信息随机播放
     */
    fun playRadomLive(childViews: ArrayList<View>) {
        if (ListUtils.isListEmpty(childViews)) {
            return
        }
        // nextInt(size) returns 0 to size-1. With three candidates, each cell has the same chance.
        val view = childViews[mRandom.nextInt(childViews.size)]
        val info = view.tag as LiveListInfo
        if (!TextUtils.isEmpty(info.url)) {
            val playerView = view.findViewById<PlayerView>(R.id.player_view_placeholder)
            playerView.setResizeMode(1)
            // The liveVideo business is muted before playback starts, so cover playback is silent.
            MuteManager.get().setMute("liveVideo", true)
            PlaybackHelper.play(
                "liveVideo", info, 0, playerView
            )
            // The listener's callbacks read this view to find the cell to show or hide and the
            // LiveListInfo to report.
            mPlayerListener.mCurrentChildView = view
            val context = AppContextHolder.getInstance().getAppContext()
            PlayStatistics.initiatePlay(context, info)
        }
    }

    private fun registerListener() {
        mController?.also {
            mPlayerListener?.also { playerListener ->
                it.registerListener(playerListener)
            }
        }
        NetworkObserver.getInstance().registerBackgroundObserver(mNetworkObserver)
    }

    fun onPause() {
        if (!mIsVisible) {
            return
        }

        // Cover playback is stopped on pause only while the parent is marked visible.
        stopPlay()
    }

    fun onParentViewVisibleChange(isVisible: Boolean) {
        if (!isVisible) {
            stopPlay()
        } else {
            playMiddleGrid()
        }
        // Visibility is stored after acting on it, so onPause and
        // playMiddleGridAfterRecyclerLayout follow the new state from here on.
        mIsVisible = isVisible
    }

    /**
     * Reverses init's player and network registrations and cancels the shared fade.
     */
    fun onDestory() {
        clearLiveAni()
        mController?.also {
            it.removeListener(mPlayerListener)
        }
        NetworkObserver.getInstance().unregisterObserver(mNetworkObserver)
    }

    /**
     * 封面播放监听类
     */
    class CoverPlayerListener : PlaybackListenerAdapter() {

        companion object {
            /**
             * Loop检测是否播放的message
             */
            private const val LOOP_MESSAGE = 1
            /**
             * 间隔时间
             */
            private const val LOOP_INTERVAL = 5000L
        }

        /**
         * Set by playRadomLive. No callback clears it, so it keeps pointing at the last cell
         * played.
         */
        var mCurrentChildView: View? = null
        private var mHandler: Handler? = null
        /**
         * -1 means no session is being timed. onPlay stores the start time, and reportPlayComplete
         * and onError reset it.
         */
        private var playStartTime = -1L

        override fun onPlay() {
            // Every callback returns early unless the shared player is in liveVideo mode, because
            // playback started by any feature reaches this listener.
            if (!isCoverLivePlay()) {
                return
            }
            endLoop()
            playerViewVisible(mCurrentChildView, View.VISIBLE)
            playStartTime = System.currentTimeMillis()
            PlayStatistics.startPlay(AppContextHolder.getInstance().appContext, mCurrentChildView?.tag as LiveListInfo)
            CommonLog.d(TAG, "开始播放")
        }

        /**
         * Loop检测是否有网络问题
         */
        override fun onBufferingUpdate(bufferedPosition: Long) {
            if (!isCoverLivePlay()) {
                return
            }
            // Each buffering update moves the watchdog deadline 5 s further out. If none arrives
            // within 5 s and no play, error, pause, complete or stop callback cancels the
            // watchdog, the handler stops playback.
            startLoop()
        }

        override fun onError(errorWhat: Int, s: String?, errorExtra: Any?) {
            if (!isCoverLivePlay()) {
                return
            }
            endLoop()
            playerViewVisible(mCurrentChildView, View.GONE)
            val context = AppContextHolder.getInstance().appContext
            val exception = LiveErrorHelper.getException(errorExtra as Exception)
            PlayStatistics.playError(context, errorWhat, exception, mCurrentChildView?.tag as LiveListInfo)
            // An error clears the start time without calling playEnd, so a later onStop for the
            // same session reports no duration.
            playStartTime = -1L
            CommonLog.d(TAG, "播放错误errorWhat=$errorWhat  s=$s  extra=${LiveErrorHelper.getException(errorExtra)}")

        }

        override fun onPause() {
            if (!isCoverLivePlay()) {
                return
            }
            endLoop()
            playerViewVisible(mCurrentChildView, View.GONE)
            CommonLog.d(TAG, "暂停")
            reportPlayComplete()
        }

        override fun onComplete() {
            if (!isCoverLivePlay()) {
                return
            }
            CommonLog.d(TAG, "结束")
            endLoop()
            playerViewVisible(mCurrentChildView, View.GONE)
            reportPlayComplete()
        }

        override fun onStop() {
            if (!isCoverLivePlay()) {
                return
            }
            CommonLog.d(TAG, "停止")
            endLoop()
            playerViewVisible(mCurrentChildView, View.GONE)
            reportPlayComplete()
        }

        private fun reportPlayComplete() {
            // Only a session started by onPlay is reported, and the reset afterwards stops it
            // being reported twice. Example: start at 10000 ms and pause at 16500 ms report 6500,
            // and a following onStop reports nothing.
            if (playStartTime != -1L) {
                val context = AppContextHolder.getInstance().appContext
                PlayStatistics.playEnd(
                    context,
                    System.currentTimeMillis() - playStartTime,
                    mCurrentChildView?.tag as LiveListInfo
                )
                CommonLog.d(TAG, "播放结束${System.currentTimeMillis() - playStartTime}")
            }
            playStartTime = -1L
        }

        private fun startLoop() {
            val message = Message.obtain()
            message.what = LOOP_MESSAGE
            // Removing pending messages first keeps at most one watchdog message queued.
            getHandler().removeMessages(message.what)
            getHandler().sendMessageDelayed(message, LOOP_INTERVAL)
        }

        private fun endLoop() {
            val message = Message.obtain()
            message.what = LOOP_MESSAGE
            getHandler().removeMessages(message.what)
        }

        @SuppressLint("HandlerLeak")
        private fun getHandler(): Handler {
            if (mHandler == null) {
                // Created lazily with the no-argument constructor, so it uses the looper of the
                // thread that first calls startLoop or endLoop. Any message it receives stops
                // cover playback.
                mHandler = object : Handler() {
                    override fun handleMessage(msg: Message) {
                        stopPlay()
                    }
                }
            }
            return mHandler!!
        }
    }
}

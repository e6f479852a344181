/*
 * A draggable floating window with rounded corners that plays a live stream on the shared
 * PlayerHolder controller under the business id "liveWindowVideo". Companion state is shared by
 * every instance and read by play(), the click handlers and the listener: the LiveListInfo built
 * by refreshLiveInfo, plus the visibility and show flags. play() starts playback and shows the
 * loading overlay. The inner PlayerListener then reacts to player callbacks: it switches overlays,
 * resizes the window to the video's aspect ratio, reports statistics and starts or ends the long
 * link. Dragging is clamped to bounds from refreshRange, which needs a laid-out parent, and open,
 * close and join events go to LauncherService as intents carrying a "service_flag" extra.
 */
package com.heytap.yolilivetab.home_list.view

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.fastjson.JSON
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.player.ui.PlayerView
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business_module.service.LauncherService
import com.heytap.live.business_module.service.LiveJumper
import com.heytap.mid_kit.common.playback.PlaybackListenerAdapter
import com.heytap.mid_kit.common.view.CornerOutlineProvider
import com.heytap.player.MuteManager
import com.heytap.player.PlayerHolder
import com.heytap.player.helper.PlaybackHelper
import com.heytap.player.helper.PlayerStates
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.network_observer.NetworkObserver
import com.heytap.yoli.utils.ScreenUtils
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.home_list.bean.WindowLivePlayBean
import com.heytap.yolilivetab.home_list.util.LiveErrorHelper
import com.heytap.yolilivetab.home_list.stat.PlayStatistics
import com.heytap.yolilivetab.utils.NetworkChecker

/**
 * Built through the two-argument XML constructor; onFinishInflate looks up the children with ids
 * player_view_window, window_close, window_volumn, window_loading and window_reload.
 */
class WindowLive(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
    View.OnClickListener, View.OnLongClickListener {

    private val TAG = WindowLive::class.java.name
    /**
     * Taken once at construction, so registerListener and unRegisterListener add and remove the
     * listener on the same controller instance.
     */
    private val mController = PlayerHolder.get()
    /**
     * Registered when the view is attached and removed on detach or onDestory.
     */
    private var mPlayerListener: PlayerListener? = PlayerListener(this)

    /**
     * Overlay states for refreshState: 0 hides both overlays, 1 shows the loading overlay and 2
     * shows the reload overlay.
     */
    private var STATE_NORMAL = 0
    private val STATE_LOADING = 1
    private val STATE_RELOAD = 2

    companion object {
        /**
         * Shared by all instances; refreshLiveInfo rebuilds it, endPlay clears its url, and play,
         * onClick and the statistics calls read it.
         */
        var mLiveListInfo: LiveListInfo? = null
        //存放一份完整的data数据
        var mWindowLivePlayBean: WindowLivePlayBean? = null
        /**
         * Changed only through onVisible; it gates refreshLiveInfo, onResume, onPause and the
         * network handler.
         */
        private var mIsVisible = false
        //refresh info
        fun refreshLiveInfo(windowLivePlayBean: WindowLivePlayBean?) {
            // While hidden, incoming data is dropped, so the next play() uses the info stored
            // before hiding.
            if (!mIsVisible) return
            CommonLog.d(WindowLive::class.java.name, "刷新数据")
            mWindowLivePlayBean = windowLivePlayBean
            mLiveListInfo = LiveListInfo()
            mLiveListInfo?.liveType = 1001
            mLiveListInfo?.uid = windowLivePlayBean?.mAnchorId.toString()
            mLiveListInfo?.sid = windowLivePlayBean?.mSid.toString()
            mLiveListInfo?.ssid = windowLivePlayBean?.mSsid.toString()
            mLiveListInfo?.url = windowLivePlayBean?.getPlayUrl()
            // The bean's own track map is changed in place to add contentType and videoUrl, then
            // serialized to a JSON string for trackParam.
            windowLivePlayBean?.mTrackParam?.put("contentType", "live")
            windowLivePlayBean?.mTrackParam?.put("videoUrl", mLiveListInfo?.url)
            mLiveListInfo?.trackParam = JSON.toJSONString(windowLivePlayBean?.mTrackParam)
        }

        private var mShouldShow = true
        /**
         * When false, play() hides the window and reports an open error; stopPlay, endPlay and the
         * listener's onError set it back to true.
         */
        fun notifyShouldShow(shouldShow: Boolean) {
            CommonLog.d(WindowLive::class.java.name, "是否展示小窗播放${shouldShow}")
            mShouldShow = shouldShow
        }

        //如果为false，则停止播放的时候不需要关闭小窗
        private var mCloseWhenStop = true
        /**
         * The shared player is stopped only when it is playing or in state 3 and its businessId is
         * "liveWindowVideo", so other businesses' playback is left alone. mCloseWhenStop is stored
         * before stop() so that the listener's onStop can read it.
         */
        fun stopPlay(shouldClose: Boolean = true) {
            var controller = PlayerHolder.get()
            mShouldShow = true
            mCloseWhenStop = shouldClose
            if (PlayerStates.isPlaying(controller) || 3 == controller.playerState) {
                if ("liveWindowVideo" == controller?.businessId) {
                    // The player view is detached before stopping.
                    PlayerHolder.get().setPlayerView(null)
                    PlayerHolder.get().stop()
                }
            }
            if (shouldClose) {
                endPlay()
            }
        }

        fun endPlay() {
            mShouldShow = true
            // With the url cleared, the next play() hides the window unless refreshLiveInfo or the
            // network handler supplies a url again.
            mLiveListInfo?.url = ""
        }
    }

    private var mItemPlayerView: PlayerView? = null
    private var mWindowClose: ImageView? = null
    private var mWindowVolumn: ImageView? = null
    private var mWidth = 0
    private var mHeight = 0
    private var mWindowLoad: FrameLayout? = null
    private var mWindowReload: LinearLayout? = null
    /**
     * Keeps the mute choice across plays: play() mutes whenever this is not exactly 1f.
     */
    private var mCurrentVolume = 1.0f
    /**
     * Snapshot of the url taken by onVisible(false); the network handler compares the bean's url
     * against it to decide whether to replay.
     */
    private var mCurrentPlayUrlWhenInvisible: String? = null

    /**
     * initView must run before initListener because the listeners go on the views it finds. The
     * outline gives a 12dp corner radius. refreshRange is posted because sizes are zero before the
     * first layout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initData()
        initView()
        initListener()
        outlineProvider = CornerOutlineProvider(
            ScreenUtils.dip2px(
                getContext(),
                12f
            ).toFloat()
        )
        clipToOutline = true
        post(object : Runnable {
            override fun run() {
                refreshRange()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unRegisterListener()
    }

    /**
     * Set true on ACTION_DOWN and false once a drag passes the touch slop, so a drag that ends on
     * the view does not fire onClick. It starts false, so onClick does nothing until a touch down
     * has gone through dispatchTouchEvent.
     */
    private var mCanClick = false
    //最小移动距离
    private var mTouchSlop = 0
    fun initData() {
        val viewConfiguration = ViewConfiguration.get(context)
        // Slop in pixels, already scaled for screen density, compared with raw finger movement.
        mTouchSlop = viewConfiguration.scaledTouchSlop
    }

    fun initView() {
        mItemPlayerView = findViewById(R.id.player_view_window)
        mWindowClose = findViewById(R.id.window_close)
        mWindowVolumn = findViewById(R.id.window_volumn)
        mWindowLoad = findViewById(R.id.window_loading)
        mWindowReload = findViewById(R.id.window_reload)
    }

    //移动范围
    private var mXmin = 0
    private var mXmax = 0
    private var mYmin = 0
    private var mYmax = 0

    //边距
    val mMargin = ScreenUtils.dip2px(getContext(), 20f)

    //父容器
    var mParent: ViewGroup? = null

    //列表宽度
    private var mListContentWidth = 0
    private var mListContentHeight = 0

    //列表在屏幕中的位置
    var mLiveListPos = IntArray(2)
    /**
     * Example: parent 1080x2000 at window y 200, view 500x600, margin 60px gives xmin 60, xmax
     * 1080-60-500=520, ymin 260, ymax 200+2000-60-600=1540. The x bounds are relative to the
     * parent's left edge, while the y bounds add the parent's window offset. The parent must be a
     * ViewGroup.
     */
    fun refreshRange() {
        mWidth = width
        mHeight = height
        mListContentWidth = (parent as ViewGroup).width
        mListContentHeight = (parent as ViewGroup).height
        (parent as ViewGroup).getLocationInWindow(mLiveListPos)
        mXmin = mMargin
        mXmax = mListContentWidth - mMargin - mWidth
        mYmin = mLiveListPos[1] + mMargin
        mYmax = mLiveListPos[1] + mListContentHeight - mMargin - mHeight
        CommonLog.d(
            TAG,
            "宽度=$mWidth 高度=$mHeight xmin=$mXmin xmax=$mXmax ymin=$mYmin ymax=$mYmax"
        )
    }

    fun initListener() {
        setOnClickListener(this)
        mWindowClose?.setOnClickListener(this)
        mWindowVolumn?.setOnClickListener(this)
        mWindowReload?.setOnClickListener(this)
        // onLongClick returns true, so a long press counts as handled and no click follows it on
        // release.
        setOnLongClickListener(this)
        mWindowClose?.setOnLongClickListener(this)
        mWindowVolumn?.setOnLongClickListener(this)
        mWindowReload?.setOnLongClickListener(this)
    }

    override fun onClick(v: View?) {
        if (!mCanClick) return
        // A window click needs a non-empty sid and ssid and no double click. Both ids must be
        // numeric strings, because toLong() below throws on anything else.
        if (v == this && mLiveListInfo != null && !mLiveListInfo?.sid.isNullOrEmpty() && !mLiveListInfo?.ssid.isNullOrEmpty() && !ScreenUtils.isDoubleClick()) {
            //点击小窗
            onJoinChannelFromWindow()
            CommonLog.d(TAG, "点击当前")
            // When NetworkChecker.checkNetwork() returns true, the click stops here without
            // stopping playback or jumping.
            if (NetworkChecker.checkNetwork()) return
            stopPlay()
            LiveJumper.jumpToLive(
                mLiveListInfo?.sid!!.toLong(), mLiveListInfo?.ssid!!.toLong(),
                "", "", AppContextHolder.getInstance()
                    .getAppContext() as Application, "10001"
            )
        } else if (v == mWindowClose) {
            CommonLog.d(TAG, "点击关闭")
            visibility = INVISIBLE
            // onWindowsClose sends the close event and clears the flags first. isCloseClick is
            // then set, so the onStop triggered by stopPlay() finds it set and does not send the
            // close event again.
            onWindowsClose()
            isCloseClick = true
            stopPlay()
        } else if (v == mWindowVolumn) {
            CommonLog.d(TAG, "点击声音")
            //点击声音
            if (1f == PlayerHolder.get().volume) {
                mCurrentVolume = 0f
                PlayerHolder.get().setVolume("liveWindowVideo", 0f)
                mWindowVolumn?.setImageResource(R.drawable.livetab_volume_off)
            } else {
                mCurrentVolume = 1f
                PlayerHolder.get().setVolume("liveWindowVideo", 1f)
                mWindowVolumn?.setImageResource(R.drawable.livetab_volume_on)
            }
        } else if (v == mWindowReload) {
            CommonLog.d(TAG, "点击重试")
            //点击重试
            if (NetworkChecker.checkNetwork()) return
            // Retry calls play() again, which re-checks the url, the show flag and connectivity.
            play()
        }
    }

    /**
     * Any other value leaves both overlays unchanged.
     */
    fun refreshState(state: Int) {
        if (state == STATE_NORMAL) {
            mWindowLoad?.visibility = GONE
            mWindowReload?.visibility = GONE
        } else if (state == STATE_LOADING) {
            mWindowLoad?.visibility = VISIBLE
            mWindowReload?.visibility = GONE
        } else if (state == STATE_RELOAD) {
            mWindowLoad?.visibility = GONE
            mWindowReload?.visibility = VISIBLE
        }
    }

    private var mLastX = 0f
    private var mLastY = 0f
    private var mCanTouchMove = false
    /**
     * Every event asks mParent not to intercept, so a scrolling parent cannot take over the drag.
     * mParent must be set from outside for this to apply. Raw screen coordinates are used
     * throughout.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        mParent?.requestDisallowInterceptTouchEvent(true)
        val x = ev.rawX
        val y = ev.rawY
        mWidth = width
        mHeight = height
        var location = IntArray(2)
        getLocationOnScreen(location)
        CommonLog.d(
            TAG, "滑动x=" + x + " y=" + y +
                    "  位置x=" + location[0] + " y=" + location[1]
        )
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = x
                mLastY = y
                // Each press starts as a possible click with no drag.
                mCanClick = true
                mCanTouchMove = false
            }
            MotionEvent.ACTION_MOVE -> {
                CommonLog.d(TAG, "滑动  x=" + location[0] + " y=" + location[1] + " ")
                val xlength = x - mLastX
                val ylength = y - mLastY
                val translateX = location[0] + xlength
                val translateY = location[1] + ylength
                val xRange = translateX in mXmin.toFloat()..mXmax.toFloat()
                val yRange = translateY in mYmin.toFloat()..mYmax.toFloat()
                CommonLog.d(
                    TAG,
                    ("xRange=" + xRange + " yRange=" + yRange + "  mXmin=" + mXmin + " mXmax=" + mXmax
                            ) + "  mYmin=" + mYmin + " mYmax=" + mYmax
                )
                // The drag starts once either axis has moved at least the slop from the last
                // stored point. Example with slop 16 and a down at x=100: a move to 110 keeps it a
                // click, while a move to 120 (delta 20) starts the drag and cancels the click.
                if (!mCanTouchMove && (Math.abs(xlength) >= mTouchSlop || Math.abs(ylength) >= mTouchSlop)) {
                    mCanTouchMove = true
                    mCanClick = false
                }
                // Each axis moves only if the predicted screen position stays inside the bounds.
                // The last point is updated only for an axis that moved, so a blocked axis keeps
                // adding up its delta. Dragging moves are consumed and never reach the children.
                if (mCanTouchMove) {
                    if (xRange) {
                        translationX += xlength
                        mLastX = x
                    }
                    if (yRange) {
                        translationY += ylength
                        mLastY = y
                    }
                    return true
                }
            }
        }
        // Down, up and small moves go to the normal dispatch, so a release fires onClick only
        // while mCanClick is still true.
        return super.dispatchTouchEvent(ev)
    }

    private fun registerListener() {
        mController?.let { controller -> mPlayerListener?.let { controller.registerListener(it) } }
        // Registered as a background observer and removed in unRegisterListener.
        NetworkObserver.getInstance().registerBackgroundObserver(mNetworkObserver)
    }


    private fun unRegisterListener() {
        mController?.let { controller -> mPlayerListener?.let { controller.removeListener(it) } }
        NetworkObserver.getInstance().unregisterObserver(mNetworkObserver)
    }


    val mNetworkObserver = object : NetworkObserver.NetworkChangeListener {
        override fun onNetworkChanged(
            available: Boolean,
            previousType: Int,
            networkType: Int,
            userChanged: Boolean
        ) {
            // Acts only while the companion visible flag is set and this view itself is VISIBLE.
            if (mIsVisible && this@WindowLive.visibility == VISIBLE) {
                // Network type -1 shows the reload overlay and stops playback with shouldClose
                // false, so onStop leaves the window visible to show the retry button.
                if (networkType == -1) {
                    refreshState(STATE_RELOAD)
                    stopPlay(false)
                } else {
                    // On any other network type, playback resumes only when the bean's url differs
                    // from the snapshot taken at hiding and the player is not playing. The bean
                    // url is first copied back into mLiveListInfo, which also restores a url
                    // cleared by endPlay.
                    if (mWindowLivePlayBean?.getPlayUrl() != mCurrentPlayUrlWhenInvisible &&
                        !PlayerStates.isPlaying(PlayerHolder.get())
                    ) {
                        mLiveListInfo?.url = mWindowLivePlayBean?.getPlayUrl()
                        play()
                    }
                }
            }
        }
    }

    //播放
    fun play() {
        // With no url or with showing disallowed, the window is hidden and an open error is
        // reported. When offline, the window is shown with only the reload overlay. Otherwise
        // playback starts from position 0 in the player view and the loading overlay stays until
        // the listener's onPlay. mLiveListInfo is non-null here because its url was non-empty.
        CommonLog.d(TAG, "播放前=" + mLiveListInfo?.url + " 是否需要播放" + mShouldShow)
        if (TextUtils.isEmpty(mLiveListInfo?.url) || !mShouldShow) {
            visibility = INVISIBLE
            onWindowsOpenError()
            return
        }
        visibility = VISIBLE
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            refreshState(STATE_RELOAD)
            return
        }
        CommonLog.d(TAG, "播放地址=" + mLiveListInfo?.url)
        MuteManager.get().setMute("liveWindowVideo", mCurrentVolume != 1f)
        PlaybackHelper.play("liveWindowVideo", mLiveListInfo, 0, mItemPlayerView)
        onWindowsOpen()
        refreshState(STATE_LOADING)
        PlayStatistics.initiatePlay(AppContextHolder.getInstance().appContext!!, mLiveListInfo!!)
    }

    fun onResume() {
        // onResume and onPause act only while the companion visible flag is set.
        if (!mIsVisible) return
        play()
    }

    fun onPause() {
        if (!mIsVisible) return
        stopPlay()
    }

    //view的show/hide变化
    fun onParentViewVisibleChange(changeTo: Boolean) {
        // Playback changes before onVisible updates the flag. Hiding calls stopPlay(), which
        // clears the url first, so the snapshot onVisible takes in that case is the empty string.
        if (!changeTo) {
            stopPlay()
        } else {
            play()
        }
        onVisible(changeTo)
    }

    fun onDestory() {
        // Unregisters the same way as detaching does, so both paths may run for one view.
        unRegisterListener()
    }

    //上一级可见性变化
    fun onVisible(changeTo: Boolean) {
        mIsVisible = changeTo
        // The url is only recorded when hiding; showing leaves the previous snapshot in place.
        if (!mIsVisible) mCurrentPlayUrlWhenInvisible = mLiveListInfo?.url
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own visibility counts. The screen stays on while the window is visible,
        // which requires the context to be an Activity.
        if (changedView == this) if (visibility == View.VISIBLE) (context as Activity).getWindow()
            .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) else (context as Activity).getWindow()
            .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Being an inner class, it reads and writes the outer view's state. Every callback except the
     * start of onStop first checks LiveErrorHelper.checkIsCurrentPlay("liveWindowVideo") and
     * returns on false, so events for other users of the shared player are ignored. Its mWidth and
     * mHeight shadow the outer fields.
     */
    inner class PlayerListener(windowLive: WindowLive) : PlaybackListenerAdapter() {
        private var mWindowLive: WindowLive
        private var mWidth = 0
        private var mHeight = 0

        /**
         * -1 means no play is being timed; onPlay sets it and reportPlayComplete reports and
         * resets it.
         */
        private var playStartTime = -1L

        init {
            mWindowLive = windowLive
        }

        /**
         * The first frame or start of playback replaces the loading overlay, makes the window
         * visible and starts timing.
         */
        override fun onPlay() {
            LiveErrorHelper.checkIsCurrentPlay("liveWindowVideo").run {
                if (false == this) return
                startLongLink()
                refreshState(STATE_NORMAL)
                mWindowLive?.visibility = VISIBLE
                playStartTime = System.currentTimeMillis()
                PlayStatistics.startPlay(
                    AppContextHolder.getInstance().appContext!!,
                    mLiveListInfo!!
                )
                CommonLog.d(TAG, "开始播放")
            }
        }

        /**
         * Reports the elapsed play time, ends the long link and hides the window.
         */
        override fun onPause() {
            LiveErrorHelper.checkIsCurrentPlay("liveWindowVideo").run {
                if (false == this) return
                CommonLog.d(TAG, "暂停")
                reportPlayComplete()
                endLongLink()
                mWindowLive?.visibility = INVISIBLE
            }
        }

        override fun onStop() {
            CommonLog.d(TAG, "停止")
            // Called before the current-play check, so the close event logic runs even for other
            // businesses' stops.
            onWindowsClose()
            LiveErrorHelper.checkIsCurrentPlay("liveWindowVideo").run {
                if (false == this) return
                reportPlayComplete()
                endLongLink()
                // With shouldClose false the window stays visible, for example while the reload
                // overlay shows. The flag then goes back to true for the next stop.
                if (mCloseWhenStop) mWindowLive!!.visibility = INVISIBLE
                mCloseWhenStop = true
            }
        }

        override fun onComplete() {
            CommonLog.d(TAG, "结束")
            LiveErrorHelper.checkIsCurrentPlay("liveWindowVideo").run {
                if (false == this) return
                reportPlayComplete()
                endLongLink()
                mWindowLive?.visibility = INVISIBLE
            }
        }

        override fun onError(errorWhat: Int, s: String?, errorExtra: Any?) {
            LiveErrorHelper.checkIsCurrentPlay("liveWindowVideo").run {
                // errorExtra must be an Exception, since both casts below throw otherwise. The
                // start time is cleared without reporting playEnd, so an errored play reports only
                // the error.
                if (false == this) return
                refreshState(STATE_RELOAD)
                PlayStatistics.playError(
                    AppContextHolder.getInstance().appContext!!,
                    errorWhat,
                    LiveErrorHelper.getException((errorExtra as Exception)),
                    mLiveListInfo!!
                )
                playStartTime = -1L
                mShouldShow = true
                CommonLog.d(
                    TAG,
                    "播放错误errorWhat=$errorWhat  s=$s  extra=${
                        LiveErrorHelper.getException(
                            (errorExtra as Exception)
                        )
                    }"
                )
            }
        }

        //长连接，播放关闭上报，播放结果
        private fun startLongLink() {
            // Skipped when no info exists; the anchor uid is sent with the start flag.
            if (mLiveListInfo == null) return;
            CommonLog.d(TAG, "开始长连接")
            val appContext = AppContextHolder.getInstance().appContext!!
            val intent1 = Intent()
            val bundle1 = Bundle()
            intent1.component = ComponentName(
                appContext.packageName, LauncherService::class.java.name
            )
            bundle1.putString("service_flag", "flag_start_live_longlink")
            bundle1.putString("uid", mLiveListInfo!!.uid)
            intent1.putExtras(bundle1)
            appContext?.startService(intent1)
        }

        private fun endLongLink() {
            CommonLog.d(TAG, "结束长连接")
            val appContext = AppContextHolder.getInstance().appContext!!
            val intent1 = Intent()
            val bundle1 = Bundle()
            intent1.component = ComponentName(
                appContext.packageName, LauncherService::class.java.name
            )
            // Unlike the start request, the end request carries no uid.
            bundle1.putString("service_flag", "flag_end_live_longlink")
            intent1.putExtras(bundle1)
            appContext?.startService(intent1)
        }


        //播放时进行ui处理
        override fun onVideoSizeChange(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            super.onVideoSizeChange(
                width,
                height,
                unappliedRotationDegrees,
                pixelWidthHeightRatio
            )
            // Resizes the window to the video's aspect ratio. A 1280x720 video (ratio 0.5625) is
            // wider than tall, giving 198.33dp by about 111.6dp. A 720x1280 video (ratio about
            // 1.78) gives 229dp tall by about 128.8dp wide. A square video takes the else branch
            // at 229 by 229dp.
            LiveErrorHelper.checkIsCurrentPlay("liveWindowVideo").run {
                if (false == this) return
                mWidth = width
                mHeight = height
                var videoRatio = mHeight.toFloat() / mWidth
                var dpWidth = 0f
                var dpHeigth = 0f
                if (width > height) {
                    dpWidth = 198.33f
                    dpHeigth = dpWidth * videoRatio
                } else {
                    dpHeigth = 229f
                    dpWidth = dpHeigth / videoRatio
                }
                mWindowLive.layoutParams.width = ScreenUtils.dip2px(
                    AppContextHolder.getInstance().appContext, dpWidth
                )
                mWindowLive.layoutParams.height = ScreenUtils.dip2px(
                    AppContextHolder.getInstance().appContext, dpHeigth
                )
                mWindowLive?.requestLayout()
                // Runs after relayout. refreshRange recomputes the bounds for the new size, then a
                // window outside them is snapped to a fixed translation. Example with parent width
                // 1080, view width 500 and margin 60: left of xmin gives translationX
                // -(1080-500-120) = -460, and right of xmax gives 0.
                mWindowLive?.post(object : Runnable {
                    override fun run() {
                        refreshRange()
                        var location = IntArray(2)
                        mWindowLive?.getLocationInWindow(location)
                        if (location[0] < mXmin) {
                            mWindowLive?.translationX =
                                -(mListContentWidth - this@WindowLive.width - mMargin * 2).toFloat()
                        } else if (location[0] > mXmax) {
                            mWindowLive?.translationX = 0f
                        }
                        if (location[1] < mYmin) {
                            mWindowLive?.translationY =
                                -(mListContentHeight - this@WindowLive.height - mMargin * 2).toFloat()
                        } else if (location[1] > mYmax) {
                            mWindowLive?.translationY = 0f
                        }
                    }
                })
            }

        }

        private fun reportPlayComplete() {
            // Reports only when a start time is recorded; clearing it afterwards keeps a later
            // pause, stop or completion from reporting the same play twice.
            if (-1L != playStartTime) {
                PlayStatistics.playEnd(
                    AppContextHolder.getInstance().appContext!!,
                    System.currentTimeMillis() - playStartTime,
                    mLiveListInfo!!
                )
                CommonLog.d(
                    TAG,
                    "播放结束" + (System.currentTimeMillis() - playStartTime)
                )
            }
            playStartTime = -1L
        }

    }

    override fun onLongClick(v: View?): Boolean {
        // Consumes every long press on the window and its buttons without other action.
        return true
    }

    //判断小窗是否出现
    private var isWindowOpen = false

    //如果点击了关闭，就不需要通知关闭事件了
    private var isCloseClick = false

    //点击加入直播间不需要通知关闭事件了
    private var isJoinChannelClick = false

    private fun onJoinChannelFromWindow() {
        // The flag makes the onWindowsClose triggered by the stopPlay() that follows skip the
        // close event; isWindowOpen is cleared so the next play reports a fresh open.
        isJoinChannelClick = true
        isWindowOpen = false
        startLiveService("flag_join_channel_from_window")
    }

    fun onWindowsClose() {
        // The close event goes out only for an open window that was not closed by the close button
        // or left by joining the channel. Both suppression flags are cleared on every call, so
        // each covers exactly one close.
        if (!isJoinChannelClick && isWindowOpen && !isCloseClick) {
            isWindowOpen = false
            startLiveService("flag_floating_window_close")
        }
        isJoinChannelClick = false
        isCloseClick = false
    }

    fun onWindowsOpen() {
        // Sent once per open cycle; repeated play() calls do nothing until a close or join clears
        // the flag.
        if (!isWindowOpen) {
            isWindowOpen = true
            startLiveService("flag_floating_window_open")
        }
    }

    private fun onWindowsOpenError() {
        // No flag guards this, so each failed play() sends it again.
        startLiveService("flag_floating_window_openerror")
    }

    private fun startLiveService(serverFlag: String) {
        // Builds an explicit intent for LauncherService in the app's own package, with the event
        // name as the only extra.
        val appContext = AppContextHolder.getInstance().appContext!!
        val intent1 = Intent()
        val bundle1 = Bundle()
        intent1.component = ComponentName(
            appContext.packageName, LauncherService::class.java.name
        )
        bundle1.putString("service_flag", serverFlag)
        intent1.putExtras(bundle1)
        appContext?.startService(intent1)
    }

}

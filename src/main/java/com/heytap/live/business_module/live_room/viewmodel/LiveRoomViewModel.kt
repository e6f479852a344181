/*
 * Drives a live room screen. It fetches room details and comment audit results through
 * LiveRoomRepository and publishes them as LiveData; the activity then calls setLiveRoomData to
 * fill the binding. It builds the player listener that resizes the texture view and switches
 * layouts when the video size is known. The player is shared through PlayerHolder and owned by the
 * business id "liveRoomVideo"; most callbacks and releasePlay act only while that id holds it.
 * handleSmallScreenUI stores landVideoEmptyWidth after a layout pass, and doLandChange later reads
 * it to place the header and bottom layouts, using fixed dp offsets while it is still zero.
 */
package com.heytap.live.business_module.live_room.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.heytap.browser.player.common.VideoPlayer2
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business_module.live_room.adapter.CommentListAdapter
import com.heytap.live.business_module.live_room.adapter.LiveRoomTopHeaderListAdapter
import com.heytap.live.business_module.live_room.model.ImMessageData
import com.heytap.live.business_module.live_room.model.RoomMessage
import com.heytap.live.business_module.live_room.operator.LiveRoomMessageHelper
import com.heytap.live.business_module.live_room.repository.LiveRoomRepository
import com.heytap.live.business_module.live_room.ui.LiveRoomActivity
import com.heytap.live.business_module.modelstat.PlayerStat
import com.heytap.live.business_module.personal_page.util.TimeFormatter
import com.heytap.live.databinding.LiveActivityLiveRoomBinding
import com.heytap.live.pb.PbLiveRoom
import com.heytap.live.utils.StatusBarUtils
import com.heytap.live.view.LoadingState
import com.heytap.live.youth_mode.base.KeyboardUtils
import com.heytap.liveplayer.PlayerHolder
import com.heytap.liveplayer.utils.PlayerHelper
import com.heytap.liveplayer.utils.PlayerStateUtils
import com.heytap.liveplayer.widget.LiveRoomPlayerView
import com.heytap.struct.webservice.executor.AppExecutors

import jp.wasabeef.glide.transformations.BlurTransformation

import java.util.ArrayList

/**
 * Two constructors: the one marked VisibleForTesting takes a repository, the other creates its
 * own; both must assign liveRoomRepository, which has no initializer.
 */
class LiveRoomViewModel : AndroidViewModel {
    /**
     * Each requestLiveRoomData call posts to exactly one of these three: the room on success, an
     * empty string when the response lacks a room, or the throwable on failure.
     */
    val liveRoomData = MutableLiveData<PbLiveRoom.LiveRoom>()
    val liveRoomError = MutableLiveData<Throwable>()
    val liveRoomEmpty = MutableLiveData<String>()
    /**
     * Receives ImMessageData holding the audited content and whether it may be sent; every failure
     * path posts false with the same content.
     */
    val mMsgCanSend = MutableLiveData<ImMessageData>()
    /**
     * Written only while empty, so it keeps the orientation of the first video size callback:
     * "landscape" or "portrait".
     */
    private var screenStatus = ""
    /**
     * -1 means unset; startTimestamp is fixed at the first size change, while lastTimestamp moves
     * forward on every one.
     */
    private var startTimestamp = -1L
    private var lastTimestamp = -1L
    /**
     * Set true by live state 2 and false by state 1; states 0 and -1 leave it unchanged. While
     * true, doPortChange does nothing.
     */
    private var liveEnded = false
    /**
     * Pixels of empty band on each side of a landscape video shown full height in landscape; stays
     * 0 until handleSmallScreenUI runs.
     */
    var landVideoEmptyWidth = 0f

    /**
     * Holds only the most recently created layout listener; each qualifying size change replaces
     * it.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    @SuppressLint("CheckResult")
    fun requestLiveRoomData(anchorId: String, reqDetailInfo: Boolean = true) {
        val param = QueryParam.build()
        param.addParam("anchorId", anchorId)
        param.addParam("reqDetailInfo", reqDetailInfo)
        liveRoomRepository
            .getLiveRoomData(param)
            .subscribe(
                {
                    // Any null step along second, data or liveRoom sends the request to the empty
                    // path instead of throwing.
                    if (it.second != null && it.second!!.data != null && it.second!!.data!!.liveRoom != null) {
                        liveRoomData.postValue(it.second!!.data!!.liveRoom)
                    } else {
                        // Observers receive only a signal; the string carries no content.
                        liveRoomEmpty.postValue("")
                    }
                },
                {
                    liveRoomError.postValue(it)
                }
            )
    }

    /**
     * context must be a LiveRoomActivity, because onVideoSizeChange casts it and would throw
     * otherwise. Play errors and taps are passed to mLiveRoomViewModel, while size handling
     * updates this instance's fields.
     */
    fun getPlayerViewListener(
        context: Context,
        mBinding: LiveActivityLiveRoomBinding,
        mLiveRoomViewModel: LiveRoomViewModel,
        showCallBack: LiveRoomMessageHelper.ScaleBtnListener
    ): LiveRoomPlayerView.LiveRoomPlayerListener {
        return object : LiveRoomPlayerView.LiveRoomPlayerListener {
            override fun onVideoSizeChange(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float
            ) {
                // Size events from a player owned by another business id are ignored.
                if (!isCurrentPlayer()) return
                LogFacade.i(
                    "LiveRoomActivity",
                    "onVideoSizeChange : width :" + width + " ,height : " + height + ",unappliedRotationDegrees : " +
                            unappliedRotationDegrees + ",pixelWidthHeightRatio : " + pixelWidthHeightRatio
                )
                // A square video (width equal to height) counts as portrait.
                val isLandscape = width > height
                (context as LiveRoomActivity).changeToPartScreen()
                initScreenStatus(isLandscape)
                initTimestamp()
                if (isLandscape) {
                    // The player is shrunk and the layout listener queued only while the activity
                    // requests sensor portrait; in other orientations a landscape video changes no
                    // layout here.
                    if ((context as Activity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                        scaleSmallPlayerView(context, mBinding)
                        // Positions the UI once the resized player view has been laid out
                        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                handleSmallScreenUI(width, height)
                                // The listener removes itself after the first layout pass, so
                                // handleSmallScreenUI runs once per registration. It refers to
                                // itself through this, so each registration removes only itself.
                                mBinding.center.textureView
                                    .viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }

                        // Registered after scaleSmallPlayerView sets the new layout params, so the
                        // callback measures against the resized view.
                        mBinding.center.textureView
                            .viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                    }
                }

                // Portrait videos hide the scale button and fill the parent.
                if (!isLandscape) {
                    mBinding.center.scaleBtn.visibility = View.GONE
                    scaleBigPlayerView(context, mBinding)
                }
                // Called for every size event that passes the guard, whatever the orientation
                // branch did.
                showCallBack.updateShowScaleBtn(isLandscape)
            }

            /**
             * Moves the title and scale button, then records landVideoEmptyWidth for later use by
             * doLandChange.
             */
            private fun handleSmallScreenUI(width: Int, height: Int) {
                LiveRoomMessageHelper.changeTitleAndScaleBtnLocation(
                    context,
                    width,
                    height,
                    mBinding.center.scaleBtn,
                    mBinding.center.textureView
                )

                val metrics = DisplayMetrics()
                val windowManager: WindowManager = (context as Activity).windowManager
                // Real metrics include the system bars. While the activity is portrait,
                // widthPixels is the short edge and heightPixels the long edge.
                windowManager.defaultDisplay.getRealMetrics(metrics)
                // Example: a 1920x1080 video on a 1080x2340 screen gives 1080 * (1920 / 1080) =
                // 1920, the video's length along the long edge in landscape. (2340 - 1920) / 2 =
                // 210 px of empty band per side.
                val realVideoHeight: Float = metrics.widthPixels * (width.toFloat() / height)
                landVideoEmptyWidth = (metrics.heightPixels - realVideoHeight) / 2
            }

            /**
             * isShow is not used. The keyboard is hidden first, then the landscape overlay is
             * toggled.
             */
            override fun onTapEventClick(isShow: Boolean) {
                val activity: Activity = context as Activity
                KeyboardUtils.hideKeyboard(activity, mBinding.input.windowToken)
                mLiveRoomViewModel.onSingleTapUIShow(activity, mBinding)
            }

            override fun onShowError(what: Int, message: String?, extra: Any?) {
                // This toast comes before the isCurrentPlayer guard, so it shows when the shared
                // player belongs to another business id; otherwise handlePlayError shows it.
                if (what == 900000002 && !isCurrentPlayer()) {
                    ToastUtils.showToast(context, R.string.live_mobile_network_check, false)
                }
                if (!isCurrentPlayer()) return
                LogFacade.i(
                    "LiveRoomActivity",
                    "onShowError : what :$what ,message : $message,extra : $extra"
                )
                // Error handling is delegated to the view model passed in, not to this instance.
                mLiveRoomViewModel.handlePlayError(what, extra, mBinding, context)
            }

            /**
             * Replaces the loading state with a default LoadingState and shows idLiveView.
             */
            override fun onPlaying() {
                if (!isCurrentPlayer()) return
                LogFacade.i("LiveRoomActivity", "onPlaying")
                mBinding.viewModel = LoadingState()
                mBinding.center.idLiveView.visibility = View.VISIBLE
            }

            /**
             * Resets the loading state again but leaves idLiveView as it is.
             */
            override fun onRenderFirstFrame() {
                if (!isCurrentPlayer()) return
                LogFacade.i("LiveRoomActivity", "onRenderFirstFrame")
                mBinding.viewModel = LoadingState()
            }
        }
    }

    /**
     * Codes 19000 and 900000001 share one branch: it sets LoadingState(false, true), applies it at
     * once with executePendingBindings, then shows the live_no_network_check toast. Code 900000002
     * only shows a toast. Any other code stops the texture view's player and replays the holder's
     * current playable from position 0 into the holder's view.
     */
    fun handlePlayError(what: Int, extra: Any?, mBinding: LiveActivityLiveRoomBinding, context: Context) {
        when (what) {
            19000 -> {
                mBinding.viewModel =
                    LoadingState(false, true)
                mBinding.executePendingBindings()
                ToastUtils.showToast(context, R.string.live_no_network_check, false)
            }
            900000001 -> {
                mBinding.viewModel =
                    LoadingState(false, true)
                mBinding.executePendingBindings()
                ToastUtils.showToast(context, R.string.live_no_network_check, false)
            }
            900000002 -> {
                ToastUtils.showToast(context, R.string.live_mobile_network_check, false)
            }
            else -> {
                mBinding.center.textureView.player.stop()
                PlayerHolder.get().play("liveRoomVideo", PlayerHolder.get().playable, 0, PlayerHolder.get().playerView)
            }
        }
    }

    /**
     * Set-once: later calls keep the first value even if the orientation of the video changes.
     */
    private fun initScreenStatus(isLandscape: Boolean) {
        if (TextUtils.isEmpty(screenStatus)) {
            if (isLandscape) {
                screenStatus = "landscape"
            } else {
                screenStatus = "portrait"
            }
        }
    }

    /**
     * Both timestamps come from wall-clock time, so they follow changes to the system clock.
     */
    private fun initTimestamp() {
        if (startTimestamp == -1L) {
            startTimestamp = System.currentTimeMillis()
        }
        lastTimestamp = System.currentTimeMillis()
    }

    /**
     * Fills the portrait header, the landscape header and the start/end view from one room object.
     * It then replaces the comment list and the online user list and applies the live status.
     */
    fun setLiveRoomData(
        context: Context,
        mBinding: LiveActivityLiveRoomBinding,
        mTopHeaderListAdapter: LiveRoomTopHeaderListAdapter,
        mCommentListAdapter: CommentListAdapter,
        it: PbLiveRoom.LiveRoom
    ) {
        setTopMineHeaderImage(mBinding.header.anchorAvatar, it.avatar)
        setTopMineHeaderImage(mBinding.header.landAnchorAvatar, it.avatar)
        setTopMineHeaderImage(mBinding.center.startEndView.anchorAvatar, it.avatar)
        // The title falls back to the anchor name when it is null or empty; both headers use the
        // same rule.
        mBinding.header.title.text = if (it.title.isNullOrEmpty()) it.name else it.title
        mBinding.header.landTitle.text = if (it.title.isNullOrEmpty()) it.name else it.title
        mBinding.header.anchorName.text = it.name
        mBinding.header.landAnchorName.text = it.name
        mTopHeaderListAdapter.updatePopularity(it.popularity)
        mBinding.header.popularity.text = String.format(
            context.resources.getString(R.string.live_popularity),
            LiveRoomMessageHelper.getPopularity(it.popularity)
        )
        mBinding.header.landPopularity.text = String.format(
            context.resources.getString(R.string.live_popularity),
            LiveRoomMessageHelper.getPopularity(it.popularity)
        )

        mBinding.center.startEndView.popularity.text = LiveRoomMessageHelper.getPopularity(it.popularity)
        mBinding.center.startEndView.anchorName.text = it.name

        val resources: Resources
        val resourceId: Int
        // sex 1 picks the male drawable and any other value the female one. The drawable is
        // applied only when sex is not 0, so 0 shows no icon, and values such as 2 or -1 get the
        // female icon.
        if (it.sex == 1) {
            resources = context.getResources()
            resourceId = R.drawable.live_male
        } else {
            resources = context.getResources()
            resourceId = R.drawable.live_female
        }
        val drawable: Drawable = resources.getDrawable(resourceId)
        if (it.sex != 0) {
            mBinding.center.startEndView.anchorName.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                drawable, null
            )
        }

        mBinding.center.startEndView.liveTime.text = TimeFormatter.formatDuration(it.duration)

        // Replaces the whole comment list with a single announcement item.
        mCommentListAdapter.setLiveList(getAnnouncementMessage(it.announcement))
        val infoList = getUserInfoToMessage(it.onlineUsersList)
        // Receives null rather than an empty list when no users are online.
        mTopHeaderListAdapter.setDataList(infoList)
        setLiveStatus(mBinding, it.liveStatus)
    }

    /**
     * Maps each user's avatar, uid, nickname and level into a RoomMessage, keeping their order. It
     * returns null for null or empty input.
     */
    private fun getUserInfoToMessage(list: MutableList<PbLiveRoom.UserInfo>?): MutableList<RoomMessage>? {
        if (list == null || list.isEmpty()) return null

        val messageList = ArrayList<RoomMessage>()
        list.forEach {
            messageList.add(
                RoomMessage().apply {
                    avatar = it.avatar
                    userId = it.uid
                    nickName = it.nickName
                    level = it.level
                }
            )
        }

        return messageList
    }

    /**
     * Wraps the announcement text in one RoomMessage tagged with commentMessageType 1000.
     */
    private fun getAnnouncementMessage(announcement: String): MutableList<RoomMessage> {
        val list = ArrayList<RoomMessage>()
        list.add(
            RoomMessage().apply {
                this.announcement = announcement
                commentMessageType = 1000
            }
        )
        return list
    }

    /**
     * Forwards only 0, 1 and 2; any other value, including -1, leaves the views unchanged.
     */
    fun setLiveStatus(mBinding: LiveActivityLiveRoomBinding, liveStatus: Int) {
        when (liveStatus) {
            0 -> {
                updateViewByLiveState(mBinding, 0)
            }
            1 -> {
                updateViewByLiveState(mBinding, 1)
            }
            2 -> {
                updateViewByLiveState(mBinding, 2)
            }
        }
    }

    /**
     * 0 shows unStartLayout; 1 shows the user list and bottom bar; 2 shows endLayout and marks the
     * room ended; -1 shows ivLoadingHeader. Every branch hides the layouts of the other states,
     * apart from the title noted below.
     */
    fun updateViewByLiveState(mBinding: LiveActivityLiveRoomBinding, liveState: Int) {
        when (liveState) {
            0 -> {
                mBinding.center.ivLoadingHeader.visibility = View.GONE
                mBinding.center.startEndView.unStartLayout.visibility = View.VISIBLE
                mBinding.center.startEndView.endLayout.visibility = View.GONE
                mBinding.header.headerAndNameLayout.visibility = View.VISIBLE
                mBinding.header.headerListView.visibility = View.INVISIBLE
                mBinding.bottom.bottomLayout.visibility = View.INVISIBLE
            }
            1 -> {
                liveEnded = false
                mBinding.center.ivLoadingHeader.visibility = View.GONE
                mBinding.center.startEndView.unStartLayout.visibility = View.GONE
                mBinding.center.startEndView.endLayout.visibility = View.GONE
                mBinding.header.headerAndNameLayout.visibility = View.VISIBLE
                mBinding.header.headerListView.visibility = View.VISIBLE
                mBinding.bottom.bottomLayout.visibility = View.VISIBLE
            }
            2 -> {
                liveEnded = true
                mBinding.center.ivLoadingHeader.visibility = View.GONE
                mBinding.center.startEndView.unStartLayout.visibility = View.GONE
                mBinding.center.startEndView.endLayout.visibility = View.VISIBLE
                // Only state 2 touches the title, and no branch here makes it visible again.
                mBinding.header.title.visibility = View.INVISIBLE
                mBinding.header.headerAndNameLayout.visibility = View.GONE
                mBinding.header.headerListView.visibility = View.GONE
                mBinding.bottom.bottomLayout.visibility = View.INVISIBLE
            }
            -1 -> {
                mBinding.center.ivLoadingHeader.visibility = View.VISIBLE
                mBinding.center.startEndView.unStartLayout.visibility = View.GONE
                mBinding.center.startEndView.endLayout.visibility = View.GONE
                mBinding.header.headerAndNameLayout.visibility = View.INVISIBLE
                mBinding.header.headerListView.visibility = View.INVISIBLE
                mBinding.bottom.bottomLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The order of steps matters. Headers and the bottom bar are hidden, the comment list shrinks
     * to 125dp, the screen goes full screen, and landscape is requested. The onSingleTapUIShow
     * call then acts only if the configuration already reports landscape. In that case
     * landHeaderLayout was just set to GONE, so the call shows the header and bottom bar.
     */
    fun doLandChange(
        activity: Activity,
        mBinding: LiveActivityLiveRoomBinding,
        mCommentPos: Int
    ): Boolean {
        mBinding.header.portHeaderLayout.visibility = View.GONE
        mBinding.header.landHeaderLayout.visibility = View.GONE
        mBinding.center.scaleBtn.visibility = View.GONE
        var mCommentListHeight = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 125f)
        mBinding.bottom.commentListView.layoutParams.height = mCommentListHeight
        mBinding.bottom.commentListView.requestLayout()
        mBinding.bottom.bottomLayout.visibility = View.GONE
        StatusBarUtils.enterFullScreen(activity)
        scrollCommentList(mBinding, mCommentPos)
        scaleBigPlayerView(activity, mBinding)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        onSingleTapUIShow(activity, mBinding, mCommentPos)
        // Example: with landVideoEmptyWidth 210 and density 3, 12dp is 36 px, so bottomLayout.x =
        // 246.
        if (landVideoEmptyWidth > 0) {
            mBinding.bottom.bottomLayout.x = landVideoEmptyWidth + DisplayUtils2.dp2px(
                AppContextHolder.getInstance().appContext,
                12f
            )
        }
        // With the same numbers, 210 - 72 = 138, so the header sits at x = 138. If no width was
        // recorded (0) or it is under 24dp, both layouts fall back to 15dp and 51dp, which
        // overrides any bottom x set above.
        var tempLandVideoEmptyWidth = landVideoEmptyWidth - DisplayUtils2.dp2px(activity, 24f)
        if (tempLandVideoEmptyWidth > 0) {
            mBinding.header.landHeaderLayout.x = tempLandVideoEmptyWidth
        } else {
            mBinding.header.landHeaderLayout.x = DisplayUtils2.dp2px(activity, 15f).toFloat()
            mBinding.bottom.bottomLayout.x = DisplayUtils2.dp2px(activity, 51f).toFloat()
        }
        // Always returns true; doPortChange returns false on both of its paths.
        return true
    }

    /**
     * The default mCommentPos of -1 means no scroll. Once the room has ended this returns false
     * before touching any view, so the landscape layout stays.
     */
    fun doPortChange(
        activity: Activity,
        mBinding: LiveActivityLiveRoomBinding,
        isShowScaleBtn: Boolean,
        mCommentPos: Int = -1
    ): Boolean {
        if (liveEnded) return false
        mBinding.bottom.bottomLayout.visibility = View.VISIBLE
        mBinding.header.portHeaderLayout.visibility = View.VISIBLE
        mBinding.header.landHeaderLayout.visibility = View.GONE
        // The scale button's visibility is left to the caller's isShowScaleBtn.
        mBinding.center.scaleBtn.visibility = if (isShowScaleBtn) View.VISIBLE else View.GONE
        var mCommentListHeight = DisplayUtils2.dp2px(AppContextHolder.getInstance().appContext, 245f)
        mBinding.bottom.commentListView.layoutParams.height = mCommentListHeight
        mBinding.bottom.commentListView.requestLayout()
        scrollCommentList(mBinding, mCommentPos)
        StatusBarUtils.exitFullScreen(activity)
        scaleSmallPlayerView(activity, mBinding)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        mBinding.bottom.bottomLayout.x = DisplayUtils2.dp2px(activity, 15f).toFloat()
        return false
    }

    /**
     * Only positions above 0 scroll, so position 0 and the default -1 do nothing. The scroll runs
     * on the main thread 100 ms later, after the current call has returned.
     */
    private fun scrollCommentList(mBinding: LiveActivityLiveRoomBinding, pos: Int) {
        if (pos > 0) {
            AppExecutors.runOnMainThread(object : NamedTask("comment_list_scroll") {
                override fun execute() {
                    mBinding.bottom.commentListView.smoothScrollToPosition(pos)
                }
            }, 100L)
        }
    }

    /**
     * Does nothing unless the configuration is landscape. It then toggles the landscape header and
     * bottom bar together, keyed on the header's visibility. The scale button is hidden in both
     * branches, and the default mCommentPos of 0 never scrolls.
     */
    fun onSingleTapUIShow(
        activity: Activity,
        mBinding: LiveActivityLiveRoomBinding,
        mCommentPos: Int = 0
    ) {
        if (activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
            return

        if (mBinding.header.landHeaderLayout.visibility == View.GONE) {
            mBinding.header.landHeaderLayout.visibility = View.VISIBLE
            mBinding.bottom.bottomLayout.visibility = View.VISIBLE
            scrollCommentList(mBinding, mCommentPos)
            mBinding.center.scaleBtn.visibility = View.GONE
        } else {
            mBinding.header.landHeaderLayout.visibility = View.GONE
            mBinding.bottom.bottomLayout.visibility = View.GONE
            mBinding.center.scaleBtn.visibility = View.GONE
        }
    }

    /**
     * Full width with wrapped height and a 182dp top margin; this is the portrait layout used for
     * landscape videos.
     */
    private fun scaleSmallPlayerView(context: Context, mBinding: LiveActivityLiveRoomBinding) {
        val params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LogFacade.i("LiveRoomActivity", "scaleSmallPlayerView")
        params.setMargins(0, DisplayUtils2.dp2px(context, 182f), 0, 0)
        mBinding.center.textureView.layoutParams = params
    }

    /**
     * Fills the parent with no margins; it is used for portrait videos and for landscape full
     * screen.
     */
    private fun scaleBigPlayerView(context: Context, mBinding: LiveActivityLiveRoomBinding) {
        val params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.setMargins(0, 0, 0, 0)
        mBinding.center.textureView.layoutParams = params
    }

    @SuppressLint("CheckResult")
    fun requestContentAudit(content: String) {
        val param = QueryParam.build()
        param.addParam("content", content)
        liveRoomRepository
            .getLiveRoomContentAudit(param)
            .subscribe(
                {
                    if (it.second != null && it.second!!.data != null) {
                        // audit state 3 means the message may be sent
                        if (it.second!!.data!!.auditState == 3) {
                            mMsgCanSend.postValue(ImMessageData(true, content))
                        } else {
                            mMsgCanSend.postValue(ImMessageData(false, content))
                        }
                    } else {
                        mMsgCanSend.postValue(ImMessageData(false, content))
                    }
                },
                {
                    mMsgCanSend.postValue(ImMessageData(false, content))
                }
            )
    }

    /**
     * Reports a player close first, then tags the view with the "liveRoomVideo" business id so
     * that isCurrentPlayer and stopPlay match this player. Playback starts at position 0.
     */
    fun startPlay(listInfo: LiveListInfo, liveRoomPlayerView: LiveRoomPlayerView) {
        PlayerStat.reportPlayerClose(liveRoomPlayerView.context)
        liveRoomPlayerView.playable = listInfo
        liveRoomPlayerView.setBusinessId("liveRoomVideo")
        PlayerHelper.play("liveRoomVideo", listInfo, 0, liveRoomPlayerView, false)
    }

    /**
     * Play is posted to the view's message queue. An offset of 0 or below resumes from
     * info.continuePosition, so 0 resumes and 5000 starts at 5000.
     */
    fun playAsync(info: LiveListInfo, offset: Long, liveRoomPlayerView: LiveRoomPlayerView) {
        liveRoomPlayerView.post {
            PlayerHelper.play(
                "liveRoomVideo",
                info,
                if (offset <= 0) info.continuePosition else offset,
                liveRoomPlayerView
            )
        }
    }

    /**
     * Stops only when the player is playing and is tagged "liveRoomVideo"; the view is detached
     * before stop.
     */
    fun stopPlay(liveRoomPlayerView: LiveRoomPlayerView) {
        val player: VideoPlayer2? = liveRoomPlayerView.player
        LogFacade.i("LiveRoomActivity", "stopPlay---------------------------")
        if (PlayerStateUtils.isPlaying(player)) {
            LogFacade.i("LiveRoomActivity", "stopPlay------------isPlaying---------------")
            if ("liveRoomVideo" == player!!.businessId) {
                LogFacade.i("LiveRoomActivity", "stopPlay------------businessId---------------")
                player.playerView = null
                player.stop()
            }
        }
    }

    /**
     * Releases the shared holder only while this room owns it, detaching the view first.
     */
    fun releasePlay() {
        LogFacade.i("LiveRoomActivity", "releasePlay---------------------------")
        if (isCurrentPlayer()) {
            LogFacade.i("LiveRoomActivity", "releasePlay------------isCurrentPlayer---------------")
            PlayerHolder.get()!!.playerView = null
            PlayerHolder.get()!!.release()
        }
    }

    fun isCurrentPlayer(): Boolean {
        // This throws if PlayerHolder.get() returns null.
        return PlayerHolder.get()!!.businessId == "liveRoomVideo"
    }

    /**
     * Sizes the bar view to the status bar height; it is skipped if the view has no layout params
     * yet.
     */
    fun initBarView(context: Context, mBinding: LiveActivityLiveRoomBinding) {
        val layoutParams: ViewGroup.LayoutParams? = mBinding.header.idBarView.layoutParams
        if (layoutParams != null) {
            layoutParams.height = StatusBarUtils.getStatusBarHeight(context)
            mBinding.header.idBarView.layoutParams = layoutParams
        }
    }

    @VisibleForTesting
    constructor(application: Application, mLiveRoomRepository: LiveRoomRepository) : super(application) {
        this.liveRoomRepository = mLiveRoomRepository
    }

    constructor(application: Application) : super(application) {
        liveRoomRepository = LiveRoomRepository()
    }

    /**
     * Assigned exactly once by whichever constructor runs; both request methods use it.
     */
    private val liveRoomRepository: LiveRoomRepository

    /**
     * Loads into a circle crop with a default avatar placeholder. It uses the application context,
     * so Glide ties the request to the application's lifecycle rather than an activity's.
     */
    fun setTopMineHeaderImage(view: ImageView, image: String) {
        Glide.with(AppContextHolder.getInstance().appContext)
            .load(image)
            .placeholder(R.drawable.live_default_avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(view)
    }

    /**
     * Blurs with radius 100 and sets no placeholder, so the view keeps its current drawable until
     * the load completes.
     */
    fun setLoadingBlurImage(view: ImageView, image: String) {
        Glide.with(AppContextHolder.getInstance().appContext)
            .load(image)
            .apply(
                RequestOptions.bitmapTransform(BlurTransformation(100))
            )
            .into(view)
    }
}

/*
 * Drives an overlay for two contest modes, ONE_TO_ONE_PK (two anchors, left and right) and
 * DRAFT_PK (one anchor's count against a cap of 200), each built in a landscape and a portrait
 * variant. The presenter pushes state through the PkView methods: whatViewShow picks the layout,
 * progressBgShow sizes the bars, picksUiShow and picksSingleUiShow write counts, and
 * pickBtnUiShow, pickBtnDisable, activitiesLogoShow, countDownShow and readyingShow handle the
 * rest. Button taps go back to presenter.pick with a side flag and one of four layout codes, and
 * the result returns through pickBtnUiShow. Bus events for chat input and channel join or leave,
 * the speaker stream and video-size callbacks update shared flags (isPkBarShow,
 * isSoftKeyboardShow, isLandscape, the mic flags, isOneToOneDisabled). Those flags gate later view
 * updates, and reset and release put the buttons back between rounds.
 */
package com.yy.mobile.ui.pk

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.trello.rxlifecycle2.android.FragmentEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo
import com.yy.mobile.sdkwrapper.flowmanagement.base.e.a.VideoSizeListener
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videosize.AudienceVideoSizeHandler
import com.yy.mobile.sdkwrapper.yylive.media.events.SpeakerInfo
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.utils.DisplayUtils2
import com.yy.mobile.ui.widget.SquareRelativeLayout
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.LiveBusHolder
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min

/**
 * Names NewPkActivitiesPresent as the presenter, the same type given as the first type argument of
 * Component below.
 */
@DelegateBind(
    presenter = NewPkActivitiesPresent::class
)
class NewPkActivitiesComponent : Component<NewPkActivitiesPresent, PkView>(), EventCompat, PkView {

    /**
     * Besides the two mode codes, holds four layout codes from 0 to 3. They are passed to
     * presenter.pick and come back into pickBtnUiShow, picksSingleUiShow and increasePickAnim to
     * choose which button set, count label or animation view is touched.
     */
    companion object {

        /**
         * Log tag used by every MLog call in this class; the setter is private, so only code
         * inside this class could reassign it.
         */
        var TAG: String = "NewPkActivitiesComponent"
            private set

        /**
         * Mode codes compared with presenter.curType and with the type field of PickInfoRsp and
         * ActPickNotice. Any other value reaches the empty else branches, so the view is left as
         * it was.
         */
        const val ONE_TO_ONE_PK = 1
        const val DRAFT_PK = 2

        // 一对一pick布局类型：横屏
        var PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE = 0
        // 一对一pick布局类型：竖屏
        var PICK_LAYOUT_ONE_TO_ONE_PORTRAIT = 1
        // 通天塔pick布局类型：横屏
        var PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT = 2
        // 通天塔pick布局类型：竖屏
        var PICK_LAYOUT_DRAFT_PORTRAIT_LEFT = 3
    }

    /**
     * Set only by showPkBar and cleared by hidePkBar. whatViewShow does nothing while it is false,
     * and the chat-input handlers hide or restore the two mode roots only when it is true.
     */
    private var isPkBarShow: Boolean = false
    /**
     * True once activitiesLogoShow has chosen a logo view; hideLogoIcon clears it. The chat-input
     * handlers read it to decide whether to hide and later restore mLogoIv.
     */
    private var isLogoShow: Boolean = false
    /**
     * True while chat input is open. While it is set, activitiesLogoShow returns early and
     * whatViewShow skips its work, so new state cannot reopen the bar over the input.
     */
    private var isSoftKeyboardShow: Boolean = false
    /** 是否已离开当前频道 */
    private var isLeaveCurrentChannel: Boolean = false
    /** 排名和赶超票数切换标识 */
    private var isRankingShow: Boolean = true
    /** pk 左边主播麦克风是否打开 */
    private var isLeftAnchorOpenMic: Boolean = true
    /** pk 右边主播麦克风是否打开 */
    private var isRightAnchorOpenMic: Boolean = true
    /** 横竖屏标识符 */
    private var isLandscape: Boolean? = false
    /** 通天塔左边是否已开始显示排名和赶超值 */
    private var isDraftLeftTipsShow: Boolean = false
    /** 左边主播id */
    private var mLeftAnchorUid: Long = 0L
    /** 右边主播id */
    private var mRightAnchorUid: Long = 0L
    /**
     * Vote gap copied from anchorOne in DRAFT_PK picksUiShow. Each tick of the rotating tip reads
     * it, and a value of 0 makes that tick keep the previous text instead of showing a gap.
     */
    private var mCatchPicks: Long = 0L
    /**
     * Rank copied from anchorOne in DRAFT_PK picksUiShow. A rank of 1 makes the rotating tip show
     * only the rank text, with no slide animation.
     */
    private var mRank: Int = 0

    /**
     * Created on the first onEventBind and reused by later binds, so repeated bind and unbind
     * cycles share one instance.
     */
    private var mNewPkActivitiesComponentSniperEventBinder: EventBinder<NewPkActivitiesComponent>? = null

    /**
     * Whichever of the four logo views activitiesLogoShow chose last. The chat-input handlers hide
     * and show only this view, not the other three.
     */
    private var mLogoIv: RecycleImageView? = null
    /**
     * Label that the rotating tip writes into. picksUiShow sets it for the current orientation,
     * and reset clears it.
     */
    private var draftLeftTv: TextView? = null

    /**
     * Holds the 3 s interval started by draftLeftTipsShow, so that it can be disposed before a
     * restart and in reset.
     */
    private var draftLeftDisposable: Disposable? = null

    /**
     * Kept in a field so that onDestroy can remove the same instance that onViewCreated added to
     * AudienceVideoSizeHandler.
     */
    var mListener: VideoSizeListener? = null

    /** 一对一pick按钮是否被禁用 */
    private var isOneToOneDisabled: Boolean = false

    override fun getFrgament(): NewPkActivitiesComponent? {
        return this
    }

    /**
     * 界面的第一个方法，界面构建的时候进入
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_pk_activities_layout,container, false)
    }

    /**
     * onCreateView 之后调用的方法，可以对View 层进行一些设置
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is initialised before the speaker subscription, the width post and the
        // video-size listener are set up.
        presenter?.init()

        // The subscription ends on DETACH, so it needs no separate disposal here.
        inChannelMicStateListener()

        // Only posts the width change; it runs after the current layout pass, once the landscape
        // containers exist.
        setLandscapePkbarWidth()

        // Becomes null when the fragment has no activity. The orientation-dependent methods go
        // through isLandscape?.let, so with null they skip their layout branch.
        isLandscape = activity?.let { it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }

        // Forwards every size change to updatePkbarByInfo, which resets the bottom padding of the
        // portrait containers.
        mListener = object : VideoSizeListener {
            override fun onVideoSizeChanged(info: VideoSizeInfo?) {
                updatePkbarByInfo(info)
            }
        }

        // Paired with removeListener in onDestroy.
        AudienceVideoSizeHandler.getInstance().addListener(mListener)
    }

    /**
     * Chooses the bottom padding of the three portrait containers from the stream shape. With
     * exactly one video and a non-zero width and height, it compares height/width with 3/4 and
     * 9/16; the closer one selects 8 dp or 43 dp. Every other case, such as several videos or a
     * zero size, uses 8 dp. Example: width 1280, height 720 gives a ratio of 0.5625, which matches
     * 9/16, so the padding is 43 dp. Width 720, height 1280 gives 1.78, which is 1.03 from 0.75
     * and 1.22 from 0.5625, so the padding is 8 dp.
     */
    private fun updatePkbarByInfo(info: VideoSizeInfo?) {
        MLog.info(TAG, "#updatePkbarByInfo info = %s", info)
        // A null info leaves the current padding as it is.
        if (info == null) return

        if (info?.videoCount == 1 && info.width != 0 && info.height != 0) {
            var videoRatio: Float = info.height.toFloat() / info.width.toFloat()
            val threeToFour = 3.0f / 4.0f
            val nineToSixteen = 9.0f / 16.0f
            MLog.info(TAG, "#updatePkbarByInfo videoRatio = %f, threeToFour = %f, nineToSixteen = %f", videoRatio, threeToFour, nineToSixteen)
            activity?.let {
                var bottom = 0
                // The comparison is strict, so a ratio exactly halfway between the two targets
                // goes to the 43 dp branch.
                if (abs(videoRatio - threeToFour) < abs(videoRatio - nineToSixteen)) {
                    //进入3/4模式
                    bottom = DisplayUtils2.dip2px(it, 8f)
                } else {
                    //进入9/16模式
                    bottom = DisplayUtils2.dip2px(it, 43f)
                }
                // All three portrait containers get the same value, whichever mode is showing, so
                // switching modes needs no new padding pass.
                adjustViewByPaddingBottom(bottom, requireView().findViewById<SquareRelativeLayout>(R.id.sly_pk_portrait_container))
                adjustViewByPaddingBottom(bottom, requireView().findViewById<SquareRelativeLayout>(R.id.sly_draft_portrait_container))
                adjustViewByPaddingBottom(bottom, requireView().findViewById<SquareRelativeLayout>(R.id.sly_common_new_activities_portrait_container))
            }
        } else {
            activity?.let {
                val bottom = DisplayUtils2.dip2px(it, 8f)
                adjustViewByPaddingBottom(bottom, requireView().findViewById<SquareRelativeLayout>(R.id.sly_pk_portrait_container))
                adjustViewByPaddingBottom(bottom, requireView().findViewById<SquareRelativeLayout>(R.id.sly_draft_portrait_container))
                adjustViewByPaddingBottom(bottom, requireView().findViewById<SquareRelativeLayout>(R.id.sly_common_new_activities_portrait_container))
            }
        }
    }

    /**
     * 监听主播上下麦状态
     *
     */
    private fun inChannelMicStateListener() {
        // Listens for SpeakerInfo on the live bus until DETACH and delivers on the main thread,
        // because speakerInfoShow changes views.
        LiveBusHolder
            .getInstance()
            .register(SpeakerInfo::class.java)
            .compose(this.bindUntilEvent(FragmentEvent.DETACH))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ speakerInfoShow(it) })
    }

    /**
     * 处理主播上麦头部显示问题
     *
     */
    private fun speakerInfoShow(speakerInfo: SpeakerInfo?) {
        // Acts only in ONE_TO_ONE_PK mode. State 1 shows the 'high' button variant for the
        // matching anchor in both orientations, and state 2 shows the plain one. It also records
        // the mic flag that pickBtnUiShow and reset read later. A uid that matches neither stored
        // anchor, or any other state, is ignored.
        val curType: Int = presenter.curType
        // After pickBtnDisable(ONE_TO_ONE_PK), mic changes must not bring a pick button back over
        // the 'off' images.
        if (!isOneToOneDisabled) {
            if (curType == ONE_TO_ONE_PK && speakerInfo != null) {
                val uid = speakerInfo.uid
                val state = speakerInfo.state
                MLog.info(TAG, "#speakerInfoShow uid = %d, state = %d, mLeftAnchorUid = %d, mRightAnchorUid = %d", uid, state, mLeftAnchorUid, mRightAnchorUid)
                when (state) {
                    // The uids compared here are the ones stored by progressBgShow, so mic events
                    // that arrive before the first progress update match nothing.
                    1 -> //在麦
                        if (uid == mLeftAnchorUid) {
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.visibility = View.VISIBLE
                            // Kept so that a later pick result or reset shows the same variant.
                            isLeftAnchorOpenMic = true
                        } else if (uid == mRightAnchorUid) {
                            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.visibility = View.VISIBLE
                            isRightAnchorOpenMic = true
                        }
                    // Off the mic: the plain button returns and the 'high' variant hides, on the
                    // same side in both orientations.
                    2 -> //离麦
                        if (uid == mLeftAnchorUid) {
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.visibility = View.GONE
                            isLeftAnchorOpenMic = false
                        } else if (uid == mRightAnchorUid) {
                            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.visibility = View.GONE
                            isRightAnchorOpenMic = false
                        }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 打开输入键盘显示逻辑
     *
     */
    private fun openSoftKeyboardShow() {
        // Hides the logo and both mode roots while chat input is open, and hides the readying tip
        // by passing false. closeSoftKeyboardShow reverses each step from the same flags.
        MLog.info(TAG, "#open soft keyboard isLogoShow = %s", isLogoShow)
        isSoftKeyboardShow = true
        if (isLogoShow) {
            mLogoIv?.visibility = View.GONE
        }
        // The roots are hidden only if the bar was allowed, so closing the input cannot show a bar
        // that was never shown.
        if (isPkBarShow) {
            requireView().findViewById<FrameLayout>(R.id.fly_one_to_one_root)?.visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.fly_draft_root)?.visibility = View.GONE
        }

        // anchorToastMsg is passed only because readyingShow needs a message; with false it just
        // hides both tip views.
        presenter?.let {
            readyingShow(it.anchorToastMsg, false)
        }

    }

    /**
     * 输入隐藏键盘显示逻辑
     *
     */
    private fun closeSoftKeyboardShow() {
        // The flag is cleared before the early return, so whatViewShow and activitiesLogoShow work
        // again even after the channel was left. In that case the views themselves stay hidden.
        isSoftKeyboardShow = false
        MLog.info(TAG, "#close soft keyboard isLogoShow = %s, isLeaveCurrentChannel = %s", isLogoShow, isLeaveCurrentChannel)
        // After leaveCurrentChannel nothing is restored until onJoinChannelSuccess clears the
        // flag.
        if (isLeaveCurrentChannel) {
            return
        }
        if (isLogoShow){
            mLogoIv?.visibility = View.VISIBLE
        }
        if (isPkBarShow) {
            // Both roots become visible; the inner landscape and portrait rooters last set by
            // whatViewShow decide which layout shows.
            requireView().findViewById<FrameLayout>(R.id.fly_one_to_one_root)?.visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.fly_draft_root)?.visibility = View.VISIBLE
        }

        presenter?.let {
            // The tip comes back only if the presenter still reports it as showing.
            readyingShow(it.anchorToastMsg, it.isReadyingShow)
        }
    }



    /**
     * Every tap on a one-to-one button, including the 'off' images, calls presenter.pick with true
     * for the left anchor or false for the right, plus that button's layout code. Every DRAFT_PK
     * button passes true. This runs on each successful whatViewShow; setOnClickListener replaces
     * the previous listener, so repeated calls do not add handlers.
     */
    private fun setClickListener() {
        // 横屏一对一pk左边点击事件
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.setOnClickListener {
            presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE)
        }
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.setOnClickListener {
            presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE)
        }
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_off)?.setOnClickListener {
            presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE)
        }
        // 横屏一对一pk右边点击事件
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.setOnClickListener {
            presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE)
        }
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.setOnClickListener {
            presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE)
        }
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_off)?.setOnClickListener {
            presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE)
        }
        // 竖屏幕一对一pk左边点击事件
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.setOnClickListener {
            presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT)
        }
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.setOnClickListener {
            presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT)
        }
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_off)?.setOnClickListener {
            presenter?.pick(true, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT)
        }
        // 竖屏幕一对一pk右边点击事件
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.setOnClickListener {
            presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT)
        }
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.setOnClickListener {
            presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT)
        }
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_off)?.setOnClickListener {
            presenter?.pick(false, PICK_LAYOUT_ONE_TO_ONE_PORTRAIT)
        }
        // 横屏幕通天塔点击事件
        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_btn)?.setOnClickListener {
            // A DRAFT_PK tap passes true; increasePickAnim inverts it so that the right-hand
            // animation views are used.
            presenter?.pick(true, PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT)
        }
        // 通天塔竖屏幕点击事件
        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_btn)?.setOnClickListener {
            presenter?.pick(true, PICK_LAYOUT_DRAFT_PORTRAIT_LEFT)
        }
        // 横屏幕通天塔pick不可点事件
        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_off)?.setOnClickListener {
            presenter?.pick(true, PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT)
        }
        // 通天塔竖屏幕pick不可点事件
        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_off)?.setOnClickListener {
            presenter?.pick(true, PICK_LAYOUT_DRAFT_PORTRAIT_LEFT)
        }
    }

    /**
     * 判断是通天塔布局还是一对一布局
     *
     * 1：一对一 2：通天塔
     */
    override fun whatViewShow(pkMode: Int) {
        // Works only when showPkBar has allowed the bar and no chat input is open. It shows the
        // root for pkMode, hides the other mode's root and both of its rooters, then shows the
        // rooter for the current orientation. Click listeners are attached at the end, so buttons
        // get them only after the first call that passes the guard.
        MLog.info(TAG, "#whatViewShow pkMode = %d, isPkBarShow = %s, isSoftKeyboardShow = %s", pkMode, isPkBarShow, isSoftKeyboardShow)
        if (isPkBarShow && !isSoftKeyboardShow) {
            when (pkMode) {
                ONE_TO_ONE_PK -> {
                    requireView().findViewById<FrameLayout>(R.id.fly_one_to_one_root)?.visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rly_draft_landscape_rooter)?.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rly_draft_portrait_rooter)?.visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.fly_draft_root)?.visibility = View.GONE
                    // With a null isLandscape, both rooters of the chosen mode keep their previous
                    // visibility.
                    isLandscape?.let { isLandscape ->
                        if (isLandscape) {
                            requireView().findViewById<RelativeLayout>(R.id.rly_pk_landscape_rooter)?.visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rly_pk_portrait_rooter)?.visibility = View.GONE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.rly_pk_landscape_rooter)?.visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.rly_pk_portrait_rooter)?.visibility = View.VISIBLE
                        }
                    }
                }
                DRAFT_PK -> {
                    requireView().findViewById<FrameLayout>(R.id.fly_draft_root)?.visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rly_pk_landscape_rooter)?.visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rly_pk_portrait_rooter)?.visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.fly_one_to_one_root)?.visibility = View.GONE
                    isLandscape?.let { isLandscape ->
                        if (isLandscape) {
                            requireView().findViewById<RelativeLayout>(R.id.rly_draft_landscape_rooter)?.visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rly_draft_portrait_rooter)?.visibility = View.GONE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.rly_draft_landscape_rooter)?.visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.rly_draft_portrait_rooter)?.visibility = View.VISIBLE
                        }
                    }
                }
                else -> {
                }
            }
            // Runs even for an unknown pkMode, as long as the guard above passed.
            setClickListener()
        }
    }

    /**
     * Writes the width into the view's own LayoutParams and assigns them back, which makes the
     * view request a new layout. A null view is skipped.
     */
    private fun showViewByWidth(width: Int, view: View?) {
        MLog.info(TAG, "#showViewByWidth width = %d, view = %s", width, view)
        view?.let {
            val layoutParams = it.layoutParams
            layoutParams.width = width
            it.layoutParams = layoutParams
        }
    }

    /**
     * setPadding replaces all four sides, so left, top and right become 0 and only the bottom
     * takes the argument.
     */
    private fun adjustViewByPaddingBottom(paddingBottom: Int, view: View?) {
        MLog.info(TAG, "#adjustViewByPaddingBottom paddingBottom = %d, view = %s", paddingBottom, view)
        view?.let {
            val layoutParams = it.layoutParams
            it.setPadding(0, 0, 0, paddingBottom)
            it.layoutParams = layoutParams
        }
    }

    /**
     * 加载PK和通天塔的背景进度条
     *
     * 1：一对一 2：通天塔
     */
    override fun progressBgShow(mRsp: Activity.PickInfoRsp?, pickNotice: Activity.ActPickNotice?) {
        // Sizes the two background bars of a progress strip. The work is posted to the handler so
        // that measuredWidth is read after layout; totalWidth is declared outside and captured by
        // the posted block. The mode comes from pickNotice if given, otherwise from mRsp, and is 0
        // if both are null, which skips everything.
        var totalWidth = 0
        handler?.post {//只是为了获取onCreate的width
            var type = 0
            if (mRsp != null) {
                type = mRsp.type
            }
            // When both arguments are present, pickNotice wins for the type and for every count
            // and uid read below.
            if (pickNotice != null){
                type = pickNotice.type
            }
            when(type) {
                ONE_TO_ONE_PK -> {
                    isLandscape?.let {
                        totalWidth = if (it) {
                            requireView().findViewById<RelativeLayout>(R.id.rly_pk_landscape_container)?.measuredWidth ?: 0
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.rly_pk_portrait_container)?.measuredWidth ?: 0
                        }
                    }
                    // 80 dp is taken off only when the width is larger, so a container that is
                    // unmeasured (0) or narrower keeps its full width.
                    activity?.let {
                        val leftPadding = DisplayUtils2.dip2px(it, 80f)
                        if (totalWidth > leftPadding) {
                            totalWidth -= leftPadding
                        }
                    }
                    val leftPicks =
                        if (pickNotice == null) {
                            mRsp?.anchorOne?.picks ?: 0L
                        } else {
                            pickNotice.anchorOne?.picks ?: 0L
                        }
                    val rightPicks =
                        if (pickNotice == null) {
                            mRsp?.anchorTwo?.picks ?: 0L
                        } else {
                            pickNotice.anchorTwo?.picks ?: 0L
                        }
                    // Example: width 600 px with 30 left and 10 right picks gives left = 30*600/40
                    // = 450 and right = 10*600/40 = 150. With no picks on either side, each bar
                    // gets half, which also avoids dividing by zero. Integer division can leave up
                    // to a pixel per bar unused.
                    val totalPicks = leftPicks + rightPicks
                    var leftWidth: Long = 0
                    var rightWidth: Long = 0
                    if (totalPicks == 0L) {
                        leftWidth = totalWidth / 2L
                        rightWidth = totalWidth / 2L
                    } else {
                        leftWidth = leftPicks * totalWidth / totalPicks
                        rightWidth = rightPicks * totalWidth / totalPicks
                    }
                    // The anchor uids are refreshed on every update; these are the values
                    // speakerInfoShow matches mic events against.
                    if (pickNotice == null) {
                        mRsp?.anchorOne?.let { mLeftAnchorUid = it.aid }
                        mRsp?.anchorTwo?.let { mRightAnchorUid = it.aid }
                    } else {
                        pickNotice.anchorOne?.let { mLeftAnchorUid = it.aid }
                        pickNotice.anchorTwo?.let { mRightAnchorUid = it.aid }
                    }

                    MLog.info(TAG, "#progressBgShow pk leftWidth = %d, rightWidth = %d", leftWidth, rightWidth)
                    isLandscape?.let {
                        if (it) {
                            showViewByWidth(leftWidth.toInt(), requireView().findViewById(R.id.vw_pk_landscape_left_bg))
                            showViewByWidth(rightWidth.toInt(), requireView().findViewById(R.id.vw_pk_landscape_right_bg))
                        } else {
                            showViewByWidth(leftWidth.toInt(), requireView().findViewById(R.id.vw_pk_portrait_left_bg))
                            showViewByWidth(rightWidth.toInt(), requireView().findViewById(R.id.vw_pk_portrait_right_bg))
                        }
                    }
                }
                // Same posting and width rule as above, but only anchorOne's count is used and the
                // strip is split on a fixed scale of 200.
                DRAFT_PK -> {
                    // 获取完成后宽度在更新UI，防止宽度没获取到问题
                    isLandscape?.let {
                        totalWidth = if (it) {
                            requireView().findViewById<RelativeLayout>(R.id.rly_draft_landscape_container)?.measuredWidth ?: 0
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.rly_draft_portrait_container)?.measuredWidth ?: 0
                        }
                    }
                    activity?.let {
                        // 53 dp is taken off under the same rule: only when the width is larger.
                        val leftPadding = DisplayUtils2.dip2px(it, 53f)
                        if (totalWidth > leftPadding) {
                            totalWidth -= leftPadding
                        }
                    }
                    val leftPicks = if (pickNotice == null) {
                        mRsp?.anchorOne?.picks ?: 0L
                    } else {
                        pickNotice.anchorOne?.picks ?: 0L
                    }
                    // The count is capped at 200 and the strip is split in 200 steps: the right
                    // bar grows with the count and the left bar takes the rest. Example: width 400
                    // and 50 picks give left = 150*400/200 = 300 and right = 50*400/200 = 100.
                    // With 250 picks the cap gives 200, so the right bar takes the full width and
                    // the left bar gets 0.
                    var curPicks = (min(200L, leftPicks))

                    // The triangle takes the left colour only while the count is 0 and the right
                    // colour once there is any pick, in both orientations at once.
                    if (curPicks == 0L) {
                        requireView().findViewById<View>(R.id.vw_draft_landscape_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_left_bg))
                        requireView().findViewById<View>(R.id.vw_draft_portrait_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_left_bg))
                    } else {
                        requireView().findViewById<View>(R.id.vw_draft_landscape_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_right_bg))
                        requireView().findViewById<View>(R.id.vw_draft_portrait_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_right_bg))
                    }
                    val rightPicks = 200L - curPicks
                    val leftWidth = rightPicks * totalWidth / 200L
                    val rightWidth = curPicks * totalWidth / 200L
                    MLog.info(TAG, "#progressBgShow draft leftWidth = %d, rightWidth = %d", leftWidth, rightWidth)
                    isLandscape?.let {
                        if (it) {
                            showViewByWidth(leftWidth.toInt(), requireView().findViewById(R.id.vw_draft_landscape_left_bg))
                            showViewByWidth(rightWidth.toInt(), requireView().findViewById(R.id.vw_draft_landscape_right_bg))
                        } else {
                            showViewByWidth(leftWidth.toInt(), requireView().findViewById(R.id.vw_draft_portrait_left_bg))
                            showViewByWidth(rightWidth.toInt(), requireView().findViewById(R.id.vw_draft_portrait_right_bg))
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * 处理点击pick按钮的逻辑显示
     *
     * @param mPickRsp 请求返回的结果
     * @param pickLayout  点击了哪个pick按钮
     * @param isAnchorOne 哪边的主播
     */
    override fun pickBtnUiShow(mPickRsp: Activity.PickRsp, pickLayout: Int, isAnchorOne: Boolean) {
        // Shows the result of a pick for the tapped layout. With picks left, it re-shows the
        // button variant that matches that anchor's mic flag and swaps the side's icon for the
        // remaining count, for example '剩3次' for 3, for 500 ms before restoring the icon. With 0
        // picks left, it toasts and disables the whole mode through pickBtnDisable. A layout code
        // outside 0 to 3 does nothing.
        val pickPicks: String = getLeftPicks(mPickRsp.leftPicks)

        when (pickLayout) {
            PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE -> {
                if (mPickRsp.leftPicks != 0) {
                    if (isAnchorOne) {
                        if (isLeftAnchorOpenMic){
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.visibility= View.GONE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.visibility= View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.visibility = View.VISIBLE
                        }
                        //左边主播按钮点击
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_icon)?.visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick)?.text = pickPicks
                        // The timer is bound to DETACH, so the restore is dropped if the fragment
                        // detaches first. Two taps inside 500 ms start two timers, and the first
                        // one clears the text the second one wrote.
                        Flowable.timer(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DETACH))
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            {
                                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_icon)?.visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick)?.text = ""
                            }, RxUtils.errorConsumer(TAG)
                        )
                    } else {
                        if (isRightAnchorOpenMic) {
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.visibility = View.GONE
                        }else {
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.visibility = View.VISIBLE
                        }
                        //右边主播按钮点击
                        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_icon)?.visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick)?.text = pickPicks
                        Flowable.timer(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DETACH))
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            {
                                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_icon)?.visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick)?.text = ""
                            }, RxUtils.errorConsumer(TAG)
                        )
                    }
                } else {
                    //              无法使用pick功能；
                    toast("本轮表演pick次数已用完")
                    // Besides the 'off' images, this sets isOneToOneDisabled, which stops
                    // speakerInfoShow from changing buttons until reset.
                    pickBtnDisable(ONE_TO_ONE_PK)
                }
            }
            PICK_LAYOUT_ONE_TO_ONE_PORTRAIT -> if (mPickRsp.leftPicks != 0) {
                if (isAnchorOne) {
                    if (isLeftAnchorOpenMic) {
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.visibility = View.VISIBLE
                    }
                    //左边主播按钮点击
                    requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_icon)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick)?.text = pickPicks
                    Flowable.timer(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_icon)?.visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick)?.text = ""
                        }, RxUtils.errorConsumer(TAG)
                    )
                } else {
                    if (isRightAnchorOpenMic){
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.visibility = View.VISIBLE
                    }
                    //右边主播按钮点击
                    requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_icon)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick)?.text = pickPicks
                    Flowable.timer(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DETACH))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_icon)?.visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick)?.text = ""
                        }, RxUtils.errorConsumer(TAG)
                    )
                }
            } else {
                //              无法使用pick功能；
                toast("本轮表演pick次数已用完")
                // Even though only the portrait layout was tapped, both orientations are disabled,
                // so rotating keeps the disabled state.
                pickBtnDisable(ONE_TO_ONE_PK)
            }
            PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT -> if (mPickRsp.leftPicks != 0) {
                //通天塔按钮点击
                requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_btn).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_icon).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick).text = pickPicks
                Flowable.timer(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_icon).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick).text = ""
                    }, RxUtils.errorConsumer(TAG)
                )
            } else {
                //              无法使用pick功能
                toast("本轮表演pick次数已用完")
                // Disables both DRAFT_PK orientations; unlike the one-to-one case, no flag is set.
                pickBtnDisable(DRAFT_PK)
            }
            PICK_LAYOUT_DRAFT_PORTRAIT_LEFT -> if (mPickRsp.leftPicks != 0) {
                //通天塔按钮点击
                requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_btn).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_icon).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick).text = pickPicks
                Flowable.timer(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_icon).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick).text = ""
                    }, RxUtils.errorConsumer(TAG)
                )
            } else {
                //              无法使用pick功能
                toast("本轮表演pick次数已用完")
                pickBtnDisable(DRAFT_PK)
            }
        }
    }

    /**
     * 达到最终数值控制pick按钮不可点击
     *
     * 1：一对一 2：通天塔
     */
    override fun pickBtnDisable(pkMode: Int) {
        // Hides every pick button and its count text for the mode and shows the 'off' images in
        // both orientations, so the disabled state survives rotation. reset later brings the
        // buttons and icons back.
        when(pkMode) {
            DRAFT_PK -> {
                requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_btn).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick).text = ""
                requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_off).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_btn).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick).text = ""
                requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_off).visibility = View.VISIBLE
            }
            ONE_TO_ONE_PK -> {
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn).visibility = View.GONE

                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick).text = ""
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_off).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick).text = ""
                requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_off).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick).text = ""
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_off).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick).text = ""
                requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_off).visibility = View.VISIBLE
                // reset clears this flag again.
                isOneToOneDisabled = true
            }
            else -> {

            }
        }
    }

    /**
     * Example: 3 gives '剩3次'; the value is not checked, so 0 or a negative number would be
     * formatted the same way.
     */
    private fun getLeftPicks(leftPicks: Int): String {
        return "剩" + leftPicks + "次"
    }

    /**
     * Example: 2 gives '主播排名：第2名'.
     */
    private fun anchorRank(rank: Int): String {
        return "主播排名：第" + rank + "名"
    }

    /**
     * 加载活动logo图片
     *
     * 1：一对一 2：通天塔
     */
    override fun activitiesLogoShow(logoUrl: String, pkMode: Int) {
        // Skipped completely while chat input is open. Nothing is loaded then, and
        // closeSoftKeyboardShow only re-shows the mLogoIv chosen earlier.
        if (isSoftKeyboardShow) {
            return
        }
        MLog.info(TAG, "#activitiesLogoShow logoUrl = %s, isLandscape = %s, pkMode = %d", logoUrl, isLandscape, pkMode)
        // For each mode, stores the logo view for the current orientation in mLogoIv, marks
        // isLogoShow, and shows only that orientation's common container and logo. For an unknown
        // mode, mLogoIv keeps its previous view and still receives the new URL below.
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                isLandscape?.let { isLandscape ->
                    mLogoIv = if (isLandscape) {
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_landscape_activities_icon)
                    } else {
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_portrait_activities_icon)
                    }
                    isLogoShow = true
                    if (isLandscape) {
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_landscape_container).visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_portrait_container).visibility = View.GONE
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_landscape_activities_icon).visibility = View.VISIBLE
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_portrait_activities_icon).visibility = View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_landscape_container).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_portrait_container).visibility = View.VISIBLE
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_landscape_activities_icon).visibility = View.GONE
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_portrait_activities_icon).visibility = View.VISIBLE
                    }
                }
            }
            DRAFT_PK -> {
                isLandscape?.let { isLandscape ->
                    mLogoIv = if (isLandscape) {
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_landscape_activities_icon)
                    } else {
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_portrait_activities_icon)
                    }
                    isLogoShow = true
                    if (isLandscape) {
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_landscape_container).visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_portrait_container).visibility = View.GONE
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_landscape_activities_icon).visibility = View.VISIBLE
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_portrait_activities_icon).visibility = View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_landscape_container).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rly_common_new_activities_portrait_container).visibility = View.VISIBLE
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_landscape_activities_icon).visibility = View.GONE
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_portrait_activities_icon).visibility = View.VISIBLE
                    }
                }
            }
            else -> {
            }
        }
        //设置图片
        mLogoIv?.let {
            // The URL is loaded only into the chosen view; the other orientation's logo gets it on
            // the next call, for example from onConfigurationChanged.
            ImageLoader2.loadImage(it, logoUrl)
        }

    }

    /**
     * Writes the already formatted leftTime into the countdown of the current orientation only.
     * The other orientation's label keeps its old text until a call after rotation.
     */
    override fun countDownShow(leftTime: String, pkMode: Int) {
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                isLandscape?.let {
                    if (it) {
                        requireView().findViewById<TextView>(R.id.tv_pk_landscape_count_down).text = leftTime
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_pk_portrait_count_down).text = leftTime
                    }
                }
            }
            DRAFT_PK -> {
                isLandscape?.let {
                    if (it) {
                        requireView().findViewById<TextView>(R.id.tv_draft_landscape_count_down).text = leftTime
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_draft_portrait_count_down).text = leftTime
                    }
                }
            }
            else -> {

            }
        }

    }

    /**
     * picks值的单个刷新（PK）
     *
     * @param isAnchorOne 是那一边的主播
     * @param pickLayout  是哪个pick文本更新，横屏还是竖屏；通天塔还是一对一；左边还是右边
     * @param pickCount   更新的次数
     */
    override fun picksSingleUiShow(isAnchorOne: Boolean, pickLayout: Int, pickCount: Long) {
        // A count of 0 is ignored, so this path never writes 0. Both DRAFT_PK layouts write the
        // right-hand label whatever isAnchorOne is.
        if (pickCount == 0L) return
        val str: String = pickCount.toString()
        when (pickLayout) {
            PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE -> {
                if (isAnchorOne) {
                    requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick_count)?.text = str
                } else {
                    requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick_count)?.text = str
                }
            }
            PICK_LAYOUT_ONE_TO_ONE_PORTRAIT -> {
                if (isAnchorOne) {
                    requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick_count)?.text = str
                } else {
                    requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick_count)?.text = str
                }
            }
            PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT -> {
                requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick_count)?.text = str
            }
            PICK_LAYOUT_DRAFT_PORTRAIT_LEFT -> {
                requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick_count)?.text = str
            }
        }
    }

    /**
     * picks值刷新初始值
     *
     * @param anchorOne picks值，左边主播传入
     * @param anchorTwo picks值，右边主播传入
     */
    override fun picksUiShow(anchorOne: Activity.AnchorPickInfo?, anchorTwo: Activity.AnchorPickInfo?, pkMode: Int) {
        // Writes the starting counts for the current orientation. In DRAFT_PK only anchorOne is
        // read: its picks go to the right label, its catchPicks and rank feed the rotating tip,
        // and the left label becomes draftLeftTv. A null argument leaves its label unchanged.
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                isLandscape?.let { isLandscape ->
                    if (isLandscape) {
                        anchorOne?.let {
                            requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick_count)?.text = "${it.picks}"
                        }
                        anchorTwo?.let {
                            requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick_count)?.text = "${it.picks}"
                        }
                    } else {
                        anchorOne?.let {
                            requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick_count)?.text = "${it.picks}"
                        }
                        anchorTwo?.let {
                            requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick_count)?.text = "${it.picks}"
                        }
                    }
                }
            }
            DRAFT_PK -> {
                isLandscape?.let { isLandscape ->
                    if (isLandscape) {
                        anchorOne?.let {
                            mCatchPicks = it.catchPicks
                            mRank = it.rank
                            draftLeftTv = requireView().findViewById<TextView>(R.id.tv_draft_landscape_left_pick_count)
                            requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick_count)?.text = "${it.picks}"
                        }
                    } else {
                        anchorOne?.let {
                            mCatchPicks = it.catchPicks
                            mRank = it.rank
                            draftLeftTv = requireView().findViewById<TextView>(R.id.tv_draft_portrait_left_pick_count)
                            requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick_count)?.text = "${it.picks}"
                        }

                    }
                }
                // Called even when anchorOne or isLandscape was null, but it starts the interval
                // only once per round. Later calls only refresh mRank and mCatchPicks, which the
                // running interval reads on its next tick.
                draftLeftTipsShow()
            }
            else -> {
            }
        }
    }

    /**
     * 左边文本交替变化效果实现
     *
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun draftLeftTipsShow() {
        // isDraftLeftTipsShow ensures only one interval runs; reset clears it and disposes the
        // interval. Every 3 s the label slides up 25 px and fades out over 500 ms. Then its text
        // switches between rank and vote gap, and it slides back from 25 px below over 500 ms
        // while its alpha returns in 1 ms.
        if (!isDraftLeftTipsShow) {
            isDraftLeftTipsShow = true
            // Disposes any interval left over before storing the new one, so two intervals never
            // write to the same label.
            RxUtils.dispose(draftLeftDisposable)
            draftLeftDisposable =
                Flowable.interval(3000, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        // A rank of 1 only sets the rank text and skips both animations and the
                        // switch of isRankingShow.
                        if (mRank == 1) {
                            draftLeftTv?.text = anchorRank(mRank)
                            return@subscribe
                        }
                        // The spread arrays are the keyframes: translationY from 0 to -25 and
                        // alpha from 1 to 0, both on draftLeftTv.
                        val tipsHideAnimator: ObjectAnimator = ObjectAnimator.ofFloat(draftLeftTv, "translationY", *floatArrayOf(0f, -25f))
                        val tipsReduceAlphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(draftLeftTv, "alpha", *floatArrayOf(1f, 0f))
                        tipsHideAnimator.duration = 500
                        tipsReduceAlphaAnimator.duration = 500
                        tipsHideAnimator.start()
                        tipsReduceAlphaAnimator.start()
                        // The text is changed only after the 500 ms fade-out, while the label is
                        // invisible.
                        Flowable.timer(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DETACH))
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            {
                                // The flag alternates each tick, so the texts switch. Example:
                                // rank 3 and gap 120 show '主播排名：第3名', then '120票超过上一名 ', then the
                                // rank again.
                                if (isRankingShow) {
                                    //显示排名
                                    isRankingShow = false
                                    draftLeftTv?.text = anchorRank(mRank)
                                } else {
                                    isRankingShow = true
                                    //显示赶超票数
                                    if (mCatchPicks != 0L) {
                                        draftLeftTv?.text = getCatchPicks(mCatchPicks)
                                    }
                                }
                                // The label enters from 25 px below and moves up to 0 over 500 ms;
                                // alpha jumps back to 1 at once because of the 1 ms duration.
                                val tipsBackAlphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(draftLeftTv, "alpha", *floatArrayOf(0f, 1f))
                                val tipsBackAnimator: ObjectAnimator = ObjectAnimator.ofFloat(draftLeftTv, "translationY", *floatArrayOf(25f, 0f))
                                tipsBackAnimator.duration = 500
                                tipsBackAlphaAnimator.duration = 1
                                tipsBackAnimator.start()
                                tipsBackAlphaAnimator.start()
                            }, RxUtils.errorConsumer(TAG)
                        )
                    }, RxUtils.errorConsumer(TAG)
                )
        }
    }

    /**
     * Example: 120 gives '120票超过上一名 ', with a trailing space.
     */
    private fun getCatchPicks(catchPicks: Long): String {
        return catchPicks.toString() + "票超过上一名 "
    }

    /**
     * PK和通天塔头部显示
     */
    override fun showPkBar() {
        // Only sets isPkBarShow, and only when the current channel's topSid is an official
        // program. It changes no views: a later whatViewShow is what shows the bar. A channel that
        // is not official leaves the flag as it was.
        val mCurrentChannelInfo: ChannelInfo? = CoreManagerBase.getChannelLinkCore().currentChannelInfo
        val mIsOfficialChannel: Boolean = mCurrentChannelInfo != null && CoreManagerBase.getCore(
            ChannelOfficialInfoCore::class.java
        ).isOfficialProgram(mCurrentChannelInfo.topSid)

        MLog.info(TAG, "#showComponentSelf mIsOfficialChannel = %s", mIsOfficialChannel)
        if (mIsOfficialChannel && !isPkBarShow) {
            isPkBarShow = true
        }
    }

    /**
     * PK和通天塔头部隐藏
     */
    override fun hidePkBar() {
        // The flag is cleared first, so neither whatViewShow nor closeSoftKeyboardShow shows the
        // roots again until showPkBar sets it.
        isPkBarShow = false
        requireView().findViewById<FrameLayout>(R.id.fly_one_to_one_root)?.visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.fly_draft_root)?.visibility = View.GONE
    }

    /**
     * PK和通天塔界面各布局内元素复位
     */
    override fun reset() {
        // Restores both one-to-one sides to the variant that matches the current mic flags, shows
        // the icons, hides the 'off' images and clears the pick texts in both orientations, and
        // shows the DRAFT_PK buttons again. The mic flags themselves are kept; release resets
        // them.
        if (isLeftAnchorOpenMic) {
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn)?.visibility = View.GONE
        }
        if (isRightAnchorOpenMic) {
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn)?.visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_icon)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_icon)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_off)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_off)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_pk_landscape_left_pick)?.text = ""
        requireView().findViewById<TextView>(R.id.tv_pk_landscape_right_pick)?.text = ""
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_icon)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_icon)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_off)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_off)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_pk_portrait_left_pick)?.text = ""
        requireView().findViewById<TextView>(R.id.tv_pk_portrait_right_pick)?.text = ""
        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_btn)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_icon)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_draft_landscape_right_pick_off)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_draft_landscape_right_pick)?.text = ""
        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_btn)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_icon)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_draft_portrait_right_pick_off)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_draft_portrait_right_pick)?.text = ""

        // Clearing the flag and the label lets the next DRAFT_PK picksUiShow set draftLeftTv again
        // and start a new interval.
        isDraftLeftTipsShow = false
        isRankingShow = true
        RxUtils.dispose(draftLeftDisposable)
        draftLeftTv = null
        isOneToOneDisabled = false
    }

    override fun getComponentFragmentManager(): FragmentManager? {
        return fragmentManager
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    /**
     * pick值增加动画
     *
     * @param isAnchorOne 是哪边的主播，true是左边，false是右边
     * @param pickLayout  是哪个布局，横竖屏布局和 PK还是通天塔
     */
    @SuppressLint("ObjectAnimatorBinding")
    override fun increasePickAnim(isAnchorOne: Boolean, pickLayout: Int) {
        // Plays the feedback for a pick. The increase image scales 0.8, then 1.0, then 1.2, and
        // rises from 100 px to 0 over 500 ms, then a timer hides it. Next, the key image for the
        // side slides the width of that side's bar while fading out over 500 ms, then hides. The
        // left image moves right and the right image moves left.
        var imageViewsAddPick: ImageView? = null
        var imageViewsKeyPad: ImageView? = null
        var imageViewsKeyPadRight: ImageView? = null
        // Both widths come from measuredWidth at call time, so they match the last layout after
        // progressBgShow.
        var mLineViewWidth = 0.0f
        var mLineViewWidth2 = 0.0f
        var newIsAnchorOne = isAnchorOne
        when (pickLayout) {
            PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE -> {
                imageViewsAddPick = if (newIsAnchorOne) {
                    requireView().findViewById(R.id.iv_increase_landscape_pk_left)
                } else {
                    requireView().findViewById(R.id.iv_increase_landscape_pk_right)
                }
                imageViewsKeyPad = requireView().findViewById(R.id.iv_pk_landscape_left_anim)
                mLineViewWidth = requireView().findViewById<View>(R.id.vw_pk_landscape_left_bg).measuredWidth.toFloat()
                imageViewsKeyPadRight = requireView().findViewById(R.id.iv_pk_landscape_right_anim)
                mLineViewWidth2 = requireView().findViewById<View>(R.id.vw_pk_landscape_right_bg).measuredWidth.toFloat()
            }
            PICK_LAYOUT_ONE_TO_ONE_PORTRAIT -> {
                imageViewsAddPick = if (newIsAnchorOne) {
                    requireView().findViewById(R.id.iv_increase_portrait_pk_left)
                } else {
                    requireView().findViewById(R.id.iv_increase_portrait_pk_right)
                }
                imageViewsKeyPad = requireView().findViewById(R.id.iv_pk_portrait_left_anim)
                mLineViewWidth = requireView().findViewById<View>(R.id.vw_pk_portrait_left_bg).measuredWidth.toFloat()
                imageViewsKeyPadRight = requireView().findViewById(R.id.iv_pk_portrait_right_anim)
                mLineViewWidth2 = requireView().findViewById<View>(R.id.vw_pk_portrait_right_bg).measuredWidth.toFloat()
            }
            PICK_LAYOUT_DRAFT_LANDSCAPE_LEFT -> {
                // DRAFT_PK layouts have only right-hand views. Inverting the flag sends the true
                // from setClickListener into the right-hand branch below. With false it would
                // reach the left branch, where imageViewsKeyPad is null, and only the increase
                // image would play.
                newIsAnchorOne = !newIsAnchorOne
                imageViewsAddPick = requireView().findViewById(R.id.iv_increase_landscape_draft_right)
                imageViewsKeyPadRight = requireView().findViewById(R.id.iv_draft_landscape_right_anim)
                mLineViewWidth2 = requireView().findViewById<View>(R.id.vw_draft_landscape_right_bg).measuredWidth.toFloat()
            }
            PICK_LAYOUT_DRAFT_PORTRAIT_LEFT -> {
                newIsAnchorOne = !newIsAnchorOne
                imageViewsAddPick = requireView().findViewById(R.id.iv_increase_portrait_draft_right)
                imageViewsKeyPadRight = requireView().findViewById(R.id.iv_draft_portrait_right_anim)
                mLineViewWidth2 = requireView().findViewById<View>(R.id.vw_draft_portrait_right_bg).measuredWidth.toFloat()
            }
        }



        if (imageViewsAddPick != null) {
            imageViewsAddPick.visibility = View.VISIBLE
            val scaleXP = 0.8f
            val animatorX = 1.0f
            val animatorAddX = 1.2f
            val scaleYP = 0.8f
            val animatorY = 1.0f
            val animatorScaleY = 1.2f
            // 先进行缩小，再放大
            val animatorScale: ObjectAnimator = ObjectAnimator.ofFloat(imageViewsAddPick, "scaleX", scaleXP, animatorX, animatorAddX)

            val animatorYScale: ObjectAnimator = ObjectAnimator.ofFloat(imageViewsAddPick, "scaleY", scaleYP, animatorY, animatorScaleY)

            val tv_pick = 100f
            val iv_pick = 0f

            val animatorObjectAddScaleTranslateY: ObjectAnimator = ObjectAnimator.ofFloat(imageViewsAddPick, "translationY", tv_pick, iv_pick)
            animatorScale.setDuration(500)
            animatorYScale.setDuration(500)
            // repeatCount 1 plays each scale a second time after the first 500 ms.
            animatorScale.repeatCount = 1
            animatorYScale.repeatCount = 1
            animatorObjectAddScaleTranslateY.setDuration(500)
            animatorObjectAddScaleTranslateY.start()
            animatorScale.start()
            animatorYScale.start()
            val timeDelay = 500L
            // The same 500 ms as the translation, bound to DETACH so a detached fragment skips the
            // hide.
            Flowable.timer(timeDelay, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ imageViewsAddPick?.visibility = View.GONE }, RxUtils.errorConsumer(TAG))
        }
        MLog.info(TAG, "#increasePickAnim rightWidth = %f, leftWidth = %f", mLineViewWidth2, mLineViewWidth)
        if (newIsAnchorOne) {
            if (imageViewsKeyPad != null) {
                imageViewsKeyPad.visibility = View.VISIBLE
                val tv_key = 0f
                // Example: a 300 px left bar moves the key image from 0 to 300 px to the right.
                val iv_key = mLineViewWidth
                val animatorObjectTranslateX: ObjectAnimator = ObjectAnimator.ofFloat(imageViewsKeyPad, "translationX", tv_key, iv_key)
                val animatorObjectTranslateAlpha: ObjectAnimator = ObjectAnimator.ofFloat(imageViewsKeyPad, "alpha", 1f, 0f)
                val timeAlpha = 500L
                animatorObjectTranslateX.setDuration(timeAlpha)
                animatorObjectTranslateAlpha.setDuration(timeAlpha)
                animatorObjectTranslateAlpha.start()
                animatorObjectTranslateX.start()
                Flowable.timer(timeAlpha, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ imageViewsKeyPad?.visibility = View.GONE }, RxUtils.errorConsumer(TAG))
            }
        } else {
            if (imageViewsKeyPadRight != null) {
                imageViewsKeyPadRight.visibility = View.VISIBLE
                val tv_key = 0f
                // Negative so the right image moves left; for example, a 150 px right bar gives 0
                // to -150.
                val iv_key = -mLineViewWidth2
                val animatorObjectTranslateX: ObjectAnimator = ObjectAnimator.ofFloat(imageViewsKeyPadRight, "translationX", tv_key, iv_key)
                val animatorObjectTranslateAlpha: ObjectAnimator = ObjectAnimator.ofFloat(imageViewsKeyPadRight, "alpha", 1f, 0f)
                val timeAlpha = 500L
                animatorObjectTranslateAlpha.setDuration(timeAlpha)
                animatorObjectTranslateX.setDuration(timeAlpha)
                animatorObjectTranslateAlpha.start()
                animatorObjectTranslateX.start()
                Flowable.timer(timeAlpha, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DETACH))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ imageViewsKeyPadRight?.visibility = View.GONE }, RxUtils.errorConsumer(TAG))
            }
        }
    }

    /**
     * 显示准备中提示
     *
     * @param msg    提示文本
     * @param isShow 是否显示
     */
    override fun readyingShow(msg: String, isShow: Boolean) {
        // With isShow true, shows only the current orientation's tip with msg and hides the other;
        // with false, hides both. With a null isLandscape, neither tip changes.
        MLog.info(TAG, "#readyingShow isLandscape = %s, isShow = %s", isLandscape, isShow)
        isLandscape?.let {
            if (isShow) {
                if (it) {
                    requireView().findViewById<TextView>(R.id.tv_common_portrait)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_common_landscape)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_common_landscape)?.text = msg
                } else {
                    requireView().findViewById<TextView>(R.id.tv_common_portrait)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_common_landscape)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_common_portrait)?.text = msg
                }
            } else {
                requireView().findViewById<TextView>(R.id.tv_common_portrait)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_common_landscape)?.visibility = View.GONE
            }
        }
    }

    /**
     * logo图片隐藏
     */
    override fun hideLogoIcon() {
        // Hides all four logo views but not the common containers. Clearing isLogoShow stops
        // closeSoftKeyboardShow from showing mLogoIv again.
        isLogoShow = false
        requireView().findViewById<RecycleImageView>(R.id.iv_draft_landscape_activities_icon)?.visibility = View.GONE
        requireView().findViewById<RecycleImageView>(R.id.iv_draft_portrait_activities_icon)?.visibility = View.GONE
        requireView().findViewById<RecycleImageView>(R.id.iv_pk_landscape_activities_icon)?.visibility = View.GONE
        requireView().findViewById<RecycleImageView>(R.id.iv_pk_portrait_activities_icon)?.visibility = View.GONE
    }


    /**
     * 退出频道时关闭 presenter 中的计时器和观察者
     * @param busEventArgs
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        // Stops the presenter's pick notices and resets it, then sets isLeaveCurrentChannel so
        // that closing chat input does not restore the bar. onJoinChannelSuccess clears the flag.
        MLog.info(TAG, "#leaveCurrentChannel")
        presenter?.disposeActPickNotice()
        presenter?.reset()
        isLeaveCurrentChannel = true
    }

    override fun getComponentActivity(): android.app.Activity? {
        return activity
    }

    /**
     * 屏幕旋转时屏幕的宽度该变引起
     *
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Recomputes isLandscape from the new configuration. It then re-applies the logo and the
        // readying tip for the new orientation and posts the landscape widths again. Progress
        // bars, counts and the countdown are not redrawn here and wait for the presenter's next
        // calls.
        super.onConfigurationChanged(newConfig)
        MLog.info(TAG, "#onConfigurationChanged new orientation = %d", newConfig.orientation)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        presenter?.let {
            activitiesLogoShow(it.logoUrl, it.curType)
            readyingShow(it.anchorToastMsg, it.isReadyingShow)
            // The screen width has changed with rotation, so the landscape containers are resized
            // to the new value.
            setLandscapePkbarWidth()
        }
    }

    override fun release() {
        // Unlike reset, the mic flags go back to open. The 'high' variants show on both sides and
        // in both orientations, and icons, texts and the 'off' images are left alone.
        isLeftAnchorOpenMic = true
        isRightAnchorOpenMic = true
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_btn)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_left_pick_high_btn)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_btn).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_left_pick_high_btn).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_btn).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_pk_portrait_right_pick_high_btn).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_btn)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_pk_landscape_right_pick_high_btn)?.visibility = View.VISIBLE
    }

    @BusEvent(sync = true)
    fun onChatEmotionComponentDismiss(busEventArgs: ChatEmotionDismissEvent) {
        MLog.info(TAG, "#onChatEmotionComponentDismiss")
        // closeSoftKeyboardShow also clears this flag, so it is false before any of that method's
        // checks run.
        isSoftKeyboardShow = false
        closeSoftKeyboardShow()
    }

    @BusEvent
    fun onShowChatInputBroadcast(busEventArgs: ChatInputEmotionEvent) {
        MLog.info(TAG, "#onShowChatInputBroadcast")
        // Also set inside openSoftKeyboardShow; from here on, activitiesLogoShow and whatViewShow
        // are blocked until the input closes.
        isSoftKeyboardShow = true
        openSoftKeyboardShow()
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        val joinChannelInfoEvent = busEventArgs.info
        MLog.info(TAG, "#onJoinChannelSuccess info = %s", joinChannelInfoEvent)

        // Order matters: the old notice subscription is disposed and the presenter reset before
        // the leave flag is cleared and new pick info is queried, so the query starts from a clean
        // presenter state.
        presenter?.disposeActPickNotice()
        presenter?.reset()

        // From here on, closing chat input restores the bar again.
        isLeaveCurrentChannel = false

        presenter?.queryPickInfo()
    }

    /**
     * Stretches the two landscape containers and their increase layers to the full screen width in
     * pixels. The width is read when the method is called, and the layout change is posted so that
     * it applies after the view is laid out.
     */
    private fun setLandscapePkbarWidth() {
        val width = ScreenUtil.getInstance().widthPixels
        handler?.post {//只是为了获取onCreate的width
            showViewByWidth(width, requireView().findViewById(R.id.rly_pk_landscape_container))
            showViewByWidth(width, requireView().findViewById(R.id.rly_pk_landscape_increase))

            showViewByWidth(width, requireView().findViewById(R.id.rly_draft_landscape_container))
            showViewByWidth(width, requireView().findViewById(R.id.rly_portrait_landscape_increase))
        }
    }

    override fun onDestroy() {
        mListener?.let {
            // Removes the same listener instance that onViewCreated added, before the fragment is
            // destroyed.
            AudienceVideoSizeHandler.getInstance().removeListener(it)
        }
        super.onDestroy()
    }

    override fun onEventBind() {
        // The binder is created once and bound to this fragment, which turns on the @BusEvent
        // handlers above; onEventUnBind turns them off again.
        if (mNewPkActivitiesComponentSniperEventBinder == null) {
            mNewPkActivitiesComponentSniperEventBinder = `NewPkActivitiesComponent$$EventBinder`()
        }
        mNewPkActivitiesComponentSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mNewPkActivitiesComponentSniperEventBinder?.unBindEvent()
    }
}

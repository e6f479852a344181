/*
 * Draws and animates the vote/gift overlay for a live-channel PK in two modes, a one-to-one match
 * and a draft ranking, each with its own landscape and portrait layout. The presenter drives it
 * through the PkGiftView callbacks: showPkBar only raises a flag, whatViewShow then reveals the
 * matching layout root, progressBgShow and supportsUiShow fill in bar widths and counts, and
 * pickScoreAnimShow plays the score pop after a vote. The shared state is the nullable isLandscape
 * flag and a few flags for pk bar, logo, soft keyboard and channel exit. Every rendering path
 * checks isLandscape, and showLogo and whatViewShow do nothing while the keyboard flag is set. A
 * tapped button, or updateCurPickLayoutType, records a pick layout constant that the later score
 * animation reads to choose its views. Speaker, video-size, channel and chat-input events arrive
 * from outside and adjust visibility and padding.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.sdkwrapper.flowmanagement.base.e.a.VideoSizeListener
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videosize.AudienceVideoSizeHandler
import com.yy.mobile.sdkwrapper.yylive.media.events.SpeakerInfo
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.utils.DisplayUtils2
import com.yy.mobile.ui.widget.SquareRelativeLayout
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.LiveBusHolder
import com.garvato.core.anchorpk.AnchorPickState
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

@DelegateBind(presenter = NewPkActivitiesGiftPresent::class)
class NewPkActivitiesGiftComponent : Component<NewPkActivitiesGiftPresent, PkGiftView>(), PkGiftView, EventCompat {
    /**
     * Set by showPkBar and cleared by hidePkBar. whatViewShow shows a layout only while it is
     * true, and opening the keyboard hides the bars without clearing it.
     */
    private var isPkBarShow: Boolean = false//是否显示pk条
    /**
     * Drives the alternating draft tip text. While true, the next swap writes the rank text and
     * flips it to false. While false, the next swap writes the overtake text and flips it back.
     * reset restores true so a new round starts with the rank text.
     */
    private var isRankingShow = true//是否显示排名或得票数
    /**
     * Written by speakerInfoShow: speaker state 1 for the left anchor's uid sets it true and state
     * 2 sets it false.
     */
    private var isLeftAnchorOpenMic = true//主播一是否打开了麦
    /**
     * Same as the left flag, but matched against mRightAnchorUid.
     */
    private var isRightAnchorOpenMic = true//主播二是否打开了麦
    /**
     * The logo view that showLogo last chose for the current mode and orientation. The keyboard
     * handlers hide and restore this single view, not all four logo views.
     */
    private var mLogoIv: RecycleImageView? = null//礼物logo
    /**
     * Nullable because onViewCreated derives it through activity?.let, so it stays null when there
     * is no activity. Every drawing method skips its work or returns early on null.
     * onConfigurationChanged always sets it to a non-null value.
     */
    private var isLandscape: Boolean? = false//是否横屏
    /**
     * Left-side text of the draft layout for the current orientation, chosen in supportsUiShow.
     * The repeating tip loop writes and animates it, and reset sets it to null, so later ticks
     * reach nothing through the ?.let calls.
     */
    private var draftLeftTv: TextView? = null;//草案模式左边小字
    /**
     * Denominator for the draft bar when the anchor's order or rank is 1. Defaults to 200 until
     * setFullPicks replaces it. Picks above it are clamped, so the right bar never exceeds the
     * full width.
     */
    private var fullBarPicks: Long = 200//满进度条红蓝数
    /**
     * Captured from anchorTwo in the one-to-one branch of progressBgShow. It stays 0 until that
     * runs, and speakerInfoShow matches speaker uids against it.
     */
    private var mRightAnchorUid: Long = 0//右边主播uid
    /**
     * Captured from anchorOne in the one-to-one branch of progressBgShow, and compared by
     * speakerInfoShow to decide which side's buttons to swap.
     */
    private var mLeftAnchorUid: Long = 0//左边主播uid
    /**
     * Denominator for the draft bar when the anchor's order and rank are both other than 1.
     * Supplied by setHighPicks.
     */
    private var highestPicks: Long = 0//玩法中最高票数(积分)
    /**
     * Copied from anchorOne.catchPicks in the draft branch of supportsUiShow. The tip loop formats
     * it into the overtake text and skips that text when it is 0.
     */
    private var mCatchPicks: Long = 0//玩法中草案模式超过左边多少票(积分)
    /**
     * Copied from anchorOne.rank in the draft branch of supportsUiShow. The tip loop reads it on
     * every tick: rank 1 only refreshes the rank text, any other rank runs the fade-and-swap
     * animation.
     */
    private var mRank: Int = 0//玩法中草案模式主播排名
    /**
     * Whole-layout constant recorded by whatViewShow: 2 or 5 for one-to-one, 6 or 7 for draft. It
     * stays -1 until a layout has been shown. updateCurPickLayoutType derives the per-side
     * constant from it.
     */
    private var mCurLayoutType: Int = -1//pk/草案模式当前类型或者平民模式
    /**
     * Per-side layout constant (0, 1, 3, 4, 6 or 7) set by a button tap or by
     * updateCurPickLayoutType. pickScoreAnimShow uses it to pick its views. While it is still -1
     * that method finds no views and shows nothing.
     */
    private var mCurPickLayoutType: Int = -1//左右主播当前哪一个布局类型
    /**
     * Set true by leaveCurrentChannel and false by onJoinChannelSuccess. While true, closing the
     * keyboard restores neither the logo nor the readying text.
     */
    private var isLeaveCurrentChannel: Boolean = false//是否离开当前频道

    /**
     * Created lazily in onEventBind and reused on later binds, so repeated bind calls share one
     * binder instance.
     */
    private var mNewPkActivitiesGiftComponentSniperEventBinder: EventBinder<NewPkActivitiesGiftComponent>? = null
    /**
     * True once showLogo has made a logo visible, false after hideLogo. Opening the keyboard hides
     * mLogoIv but leaves this flag set, so closing the keyboard knows to show it again.
     */
    private var isLogoShow = false
    /**
     * Guards draftLeftTipsShow so that repeated supportsUiShow calls start the interval only once
     * per round. reset clears it so the next draft round can start a fresh loop.
     */
    private var isDraftLeftTipsShow = false
    /**
     * The 3-second interval behind the draft tip text. It is disposed before a new loop starts and
     * in reset, and the DETACH binding also ends it.
     */
    private var draftLeftDisposable: Disposable? = null

    /**
     * Set by the chat input events. While true, showLogo returns at once and whatViewShow reveals
     * no layout, so the overlay stays clear of the input panel.
     */
    private var isSoftKeyboardShow = false
    /**
     * Kept in a field so that onDestroy can remove the same instance that onViewCreated
     * registered.
     */
    var mListener: VideoSizeListener? = null

    /**
     * The first eight values name layout variants. The PICK_LAYOUT_ prefixed ones with a side
     * suffix identify one anchor's side, and 2 and 5 identify a whole one-to-one layout.
     * ONE_TO_ONE_PK and DRAFT_PK are mode values compared with presenter.curType, pkMode and the
     * message type. They share the numbers 3 and 4 with the portrait side constants, but they are
     * always compared against different variables.
     */
    companion object {
        val TAG = "NewPkActivitiesGiftComponent"
        val PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT = 0
        val PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT = 1
        val PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE = 2
        val PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT = 3
        val PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT = 4
        val PICK_LAYOUT_ONE_TO_ONE_PORTRAIT = 5
        val PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT = 6
        val PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT = 7
        const val ONE_TO_ONE_PK = 3
        const val DRAFT_PK = 4
    }
    /**
     * Hands the host activity to the presenter side of the PkGiftView contract; it is null while
     * the fragment is detached.
     */
    override fun getComponentActivity(): android.app.Activity? {
        return activity
    }

    /**
     * Returns the fragment's own fragmentManager for the same contract; it is null when the
     * fragment is not attached.
     */
    override fun getComponentFragmentManager(): FragmentManager? {
        return fragmentManager
    }

    /**
     * Passes attachToRoot = false so the fragment machinery adds the inflated root to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_pk_activities_gift_layout, container, false)
    }


    /**
     * The order matters. The presenter is initialised first, then the speaker stream subscribes.
     * The landscape bar width is only posted here, so it runs on a later main-thread message.
     * Orientation is read next, and the video-size listener and button listeners are attached
     * last, once the view exists for requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.init()
        inChannelMicStateListener()//状态监听
        setLandscapePkbarWidth()//设置游戏背景长度
        // Yields null when no activity is attached, which leaves every orientation-dependent
        // method inert until onConfigurationChanged sets a value.
        isLandscape = activity?.let { it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }

        // Each video-size change is forwarded to updatePkbarByInfo, which moves the portrait
        // containers up or down to suit the video shape.
        mListener = object : VideoSizeListener {
            override fun onVideoSizeChanged(videoSizeInfo: VideoSizeInfo?) {
                updatePkbarByInfo(videoSizeInfo)
            }

        }
        // Registered on the shared singleton handler and paired with removeListener in onDestroy.
        AudienceVideoSizeHandler.getInstance().addListener(mListener)

        setClickListener()
    }

    /**
     * Removes the listener that onViewCreated added before the usual destroy steps run; the null
     * check covers a destroy that happens before onViewCreated.
     */
    override fun onDestroy() {
        if (null != mListener) {
            AudienceVideoSizeHandler.getInstance().removeListener(mListener)
        }
        super.onDestroy()
    }

    /**
     * 频道中的大speaker监听
     */
    private fun inChannelMicStateListener() {
        // Subscribes to SpeakerInfo from the live bus. bindUntilEvent(DETACH) ends the stream when
        // the fragment detaches, and the cast adapts the lifecycle transformer to the Observable
        // type. observeOn(mainThread) is needed because speakerInfoShow changes view visibility.
        LiveBusHolder.getInstance().register(SpeakerInfo::class.java)
                .compose(this.bindUntilEvent<SpeakerInfo>(FragmentEvent.DETACH) as ObservableTransformer<SpeakerInfo, SpeakerInfo>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<SpeakerInfo> {
                    override fun accept(speakerInfo: SpeakerInfo?) {
                        speakerInfoShow(speakerInfo)
                    }
                })

    }

    /**
     * Acts only while the presenter's current mode is one-to-one, and only for the two uids
     * captured by progressBgShow. Speaker state 1 shows the "high" button variant and hides the
     * plain one on that side in both orientations, and state 2 does the reverse. Any other state,
     * or a uid that matches neither anchor, leaves everything unchanged. For example, uid equal to
     * mLeftAnchorUid with state 1 makes the landscape and portrait left high buttons visible and
     * sets isLeftAnchorOpenMic true.
     */
    private fun speakerInfoShow(speakerInfo: SpeakerInfo?) {
        if (presenter.curType == ONE_TO_ONE_PK) {
            if (speakerInfo != null) {
                val `uid`: Long = speakerInfo.uid
                val state: Int = speakerInfo.state
                MLog.info(TAG, "#speakerInfoShow uid = %d, state = %d, mLeftAnchorUid = %d, mRightAnchorUid = %d", uid, state, mLeftAnchorUid, mRightAnchorUid)
                when (state) {
                    1 -> {
                        if (`uid` == mLeftAnchorUid) {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_high_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_high_btn)?.visibility = View.VISIBLE
                            isLeftAnchorOpenMic = true
                        } else if (`uid` == mRightAnchorUid) {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_high_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_high_btn)?.visibility = View.VISIBLE
                            isRightAnchorOpenMic = true
                        }
                    }
                    2 -> {
                        if (`uid` == mLeftAnchorUid) {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_high_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_high_btn)?.visibility = View.GONE
                            isLeftAnchorOpenMic = false
                        } else if (`uid` == mRightAnchorUid) {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_high_btn)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_btn)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_high_btn)?.visibility = View.GONE
                            isRightAnchorOpenMic = false
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 设置点赞点击事件
     */
    private fun setClickListener() {
        //1vs1横屏
        requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_high_btn)?.setOnClickListener(object : View.OnClickListener {
            // Each side has a plain and a high button, and both report the same side constant, so
            // swapping them on speaker changes never changes what a tap reports. The constant is
            // stored in mCurPickLayoutType before the presenter call because pickScoreAnimShow
            // reads it later to place the score animation.
            override fun onClick(v: View) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        // The right landscape buttons record constant 1, so the later score animation uses the
        // blue images and slides leftward across the right bar.
        requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_high_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })

        //1vs1竖屏
        requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_high_btn)?.setOnClickListener(object : View.OnClickListener {
            // The portrait pair records constants 3 and 4. These match the values of the
            // ONE_TO_ONE_PK and DRAFT_PK mode constants, but they only ever land in
            // mCurPickLayoutType.
            override fun onClick(v: View) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_high_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mCurPickLayoutType = PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })


        //草案横屏
        requireView().findViewById<ImageView>(R.id.iv_gift_draft_landscape_right_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            // The draft layouts have only a right-side button, because the single ranked anchor
            // (anchorOne) is drawn on the right. Its constant 6 is also the whole-layout value
            // that whatViewShow stores, which is why updateCurPickLayoutType can copy it over
            // unchanged.
            override fun onClick(v: View) {
                mCurPickLayoutType = PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })

        //草案竖屏
        requireView().findViewById<ImageView>(R.id.iv_gift_draft_portrait_right_pick_btn)?.setOnClickListener(object : View.OnClickListener {
            // Portrait draft button, recording constant 7, which again equals the portrait draft
            // whole-layout value.
            override fun onClick(v: View) {
                mCurPickLayoutType = PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT
                presenter?.pickClick(mCurPickLayoutType)
            }
        })
    }

    override fun onEventBind() {
        if (mNewPkActivitiesGiftComponentSniperEventBinder == null) {
            mNewPkActivitiesGiftComponentSniperEventBinder = `NewPkActivitiesGiftComponent$$EventBinder`()
        }
        mNewPkActivitiesGiftComponentSniperEventBinder?.bindEvent(this)
    }

    /**
     * Detaches the bus routes; the binder object is kept so a later onEventBind reuses it.
     */
    override fun onEventUnBind() {
        mNewPkActivitiesGiftComponentSniperEventBinder?.unBindEvent()
    }

    /**
     * Does nothing unless the pk bar is flagged visible and the keyboard is closed. It first hides
     * all four roots, then shows the single root for the mode and orientation and records
     * mCurLayoutType. Example: DRAFT_PK in portrait shows rly_gift_draft_portrait_rooter and sets
     * mCurLayoutType to 7. When isLandscape is null, or the mode is unknown, every root ends up
     * hidden and mCurLayoutType keeps its old value.
     */
    override fun whatViewShow(pkMode: Int) {
        MLog.info(TAG, "#whatViewShow pkMode = %d, isPkBarShow = %s, isSoftKeyboardShow = %s", pkMode, isPkBarShow, isSoftKeyboardShow)
        if (isPkBarShow && !isSoftKeyboardShow) {//pk条显示的时候需要隐藏布局，再显示
            hidePkBarView()
            when (pkMode) {
                ONE_TO_ONE_PK -> {
                    if (isLandscape != null) {
                        if (isLandscape!!){
                            requireView().findViewById<RelativeLayout>(R.id.rly_gift_pk_landscape_rooter)?.visibility = View.VISIBLE
                            mCurLayoutType = PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE
                        }else{
                            requireView().findViewById<RelativeLayout>(R.id.rly_gift_pk_portrait_rooter)?.visibility = View.VISIBLE
                            mCurLayoutType = PICK_LAYOUT_ONE_TO_ONE_PORTRAIT
                        }
                    }
                }
                DRAFT_PK -> {
                    if (isLandscape != null) {
                        if (isLandscape!!){
                            requireView().findViewById<RelativeLayout>(R.id.rly_gift_draft_landscape_rooter)?.visibility = View.VISIBLE
                            mCurLayoutType = PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT
                        }else{

                            requireView().findViewById<RelativeLayout>(R.id.rly_gift_draft_portrait_rooter)?.visibility = View.VISIBLE
                            mCurLayoutType = PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Ends the draft tip loop and restores its flags, so the next supportsUiShow in draft mode
     * starts a new loop. With draftLeftTv set to null, any tick or timer still pending writes no
     * text.
     */
    override fun reset() {
        isDraftLeftTipsShow = false
        isRankingShow = true
        RxUtils.dispose(draftLeftDisposable)
        draftLeftTv = null
    }

    /**
     * Forwards the presenter's message to the component's toast helper with no extra formatting.
     */
    override fun showToast(msg: String) {
        toast(msg)
    }

    /**
     * 粉丝排队和倒计时文字显示
     */
    override fun readyingShow(msg: String, isShow: Boolean) {
        // Returns before touching any view when isLandscape is null, so in that state even a hide
        // request is ignored. When shown, only the text for the current orientation is visible and
        // receives msg, and the other one is hidden. isShow false hides both.
        MLog.info(TAG, "#readyingShow isLandscape = %s, isShow = %s", isLandscape, isShow)
        if (isLandscape == null) {
            return
        }
        if (isShow) {
            if (isLandscape!!) {
                requireView().findViewById<TextView>(R.id.tv_common_gift_landscape)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_common_gift_portrait)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_common_gift_landscape)?.text = msg
            } else {
                requireView().findViewById<TextView>(R.id.tv_common_gift_landscape)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_common_gift_portrait)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_common_gift_portrait)?.text = msg
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_common_gift_landscape)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_common_gift_portrait)?.visibility = View.GONE
        }
    }

    /**
     * Clears isLogoShow and hides all four logo views, whatever the mode and orientation, so the
     * next showLogo starts from a clean state.
     */
    override fun hideLogo() {
        isLogoShow = false
        requireView().findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_landscape)?.visibility = View.GONE
        requireView().findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_landscape)?.visibility = View.GONE
        requireView().findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_portrait)?.visibility = View.GONE
        requireView().findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_portrait)?.visibility = View.GONE
    }

    /**
     * logo显示
     */
    override fun showLogo(logoUrl: String, pkMode: Int) {
        // Skipped entirely while the keyboard is open. Otherwise it hides every logo, picks the
        // logo view for the mode and orientation, marks it shown and loads logoUrl into it. For an
        // unknown mode, or a null orientation, mLogoIv keeps its previous view, which hideLogo has
        // just hidden, and the image still loads into it without making it visible.
        if (isSoftKeyboardShow) {
            return
        }
        hideLogo()
        MLog.info(TAG, "#showLogo logoUrl = %s, isLandscape = %s, pkMode = %d", logoUrl, isLandscape, pkMode)
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                if (isLandscape != null) {
                    if (isLandscape!!) {
                        mLogoIv = requireView().findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_landscape)
                    } else {
                        mLogoIv = requireView().findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_portrait)
                    }
                    isLogoShow = true
                    if (isLandscape!!) {
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_landscape)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<RecycleImageView>(R.id.iv_pk_gift_logo_portrait)?.visibility = View.VISIBLE
                    }
                }
            }
            DRAFT_PK -> {
                if (isLandscape != null) {
                    if (isLandscape!!) {
                        mLogoIv = requireView().findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_landscape)
                    } else {
                        mLogoIv = requireView().findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_portrait)
                    }
                    isLogoShow = true
                    if (isLandscape!!) {
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_landscape)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<RecycleImageView>(R.id.iv_draft_gift_logo_portrait)?.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
            }
        }
        mLogoIv?.let {
            ImageLoader2.loadImage(it, logoUrl)
        }
    }

    /**
     * pk投票条显示
     */
    override fun showPkBar() {
        // Only raises the flag. The bar appears when the presenter next calls whatViewShow, which
        // checks this flag.
        isPkBarShow = true
    }

    /**
     * Clears the flag and hides all four bar roots at once, unlike showPkBar, which needs
     * whatViewShow to finish the job.
     */
    override fun hidePkBar() {
        isPkBarShow = false
        hidePkBarView()
    }

    /**
     * 隐藏pk条
     */
    private fun hidePkBarView() {
        // Hides every pk and draft root in both orientations; the isPkBarShow flag is left as it
        // is, so callers decide whether the bar counts as shown.
        requireView().findViewById<RelativeLayout>(R.id.rly_gift_pk_landscape_rooter)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rly_gift_pk_portrait_rooter)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rly_gift_draft_landscape_rooter)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rly_gift_draft_portrait_rooter)?.visibility = View.GONE
    }

    /**
     * 倒计时显示
     */
    override fun countDownShow(leftTime: String, pkMode: Int) {
        // Writes the presenter's formatted remaining time to the countdown of the current mode and
        // orientation; an unknown mode or a null orientation writes nothing.
        when (pkMode) {
            ONE_TO_ONE_PK -> {
                if (isLandscape == null) {
                    return
                }
                if (isLandscape!!) {
                    requireView().findViewById<TextView>(R.id.tv_gift_pk_landscape_count_down)?.text = leftTime
                } else {
                    requireView().findViewById<TextView>(R.id.tv_gift_pk_portrait_count_down)?.text = leftTime
                }
            }
            DRAFT_PK -> {
                if (isLandscape == null) {
                    return
                }
                if (isLandscape!!) {
                    requireView().findViewById<TextView>(R.id.tv_gift_draft_landscape_count_down)?.text = leftTime
                } else {
                    requireView().findViewById<TextView>(R.id.tv_gift_draft_portrait_count_down)?.text = leftTime
                }
            }
            else -> {
            }
        }
    }


    /**
     * Stores the value that fills the whole draft bar; it takes effect at the next progressBgShow.
     */
    override fun setFullPicks(picks: Long) {
        fullBarPicks = picks
    }

    /**
     * Stores the top score of the round; it takes effect at the next progressBgShow.
     */
    override fun setHighPicks(picks: Long) {
        highestPicks = picks
    }

    /**
     * 背景进度条显示
     */
    override fun progressBgShow(pickInfoRsp: Activity.PickInfoRsp?, pickNotice: Activity.ActPickNotice?) {
        // Runs its work as a posted message on the main handler, so it reads container widths
        // after any layout already queued; an unmeasured container yields 0. A live notice takes
        // precedence over the query response for both the mode and the anchor data. The computed
        // widths are applied to the coloured halves of the bar.
        handler?.post(object : Runnable {
            override fun run() {
                var totalWidth = 0
                var leftWidth: Long = 0
                var rightWidth: Long = 0
                // Example: the response says type 3 but a notice of type 4 is present, so the
                // draft branch runs using the notice's anchorOne.
                var anchorType: Int = pickInfoRsp?.type ?: 0
                if (pickNotice != null) anchorType = pickNotice.type
                when (anchorType) {
                    ONE_TO_ONE_PK -> {
                        if (isLandscape != null) {
                            totalWidth = if (isLandscape!!) {
                                requireView().findViewById<RelativeLayout>(R.id.rly_gift_pk_landscape_container)?.measuredWidth
                                        ?: 0
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.rly_gift_pk_portrait_container)?.measuredWidth
                                        ?: 0
                            }
                        }
                        // 80dp is kept free at the right end of the one-to-one bar and is only
                        // subtracted when the container is wider than it. Example: a 1080px
                        // container on a density-3 screen gives 240px of padding, leaving 840px.
                        activity?.let {
                            val paddingRight = DisplayUtils2.dip2px(it, 80f)
                            if (totalWidth > paddingRight) {
                                totalWidth -= paddingRight
                            }
                        }
                        var leftPicks: Long = 0
                        var rightPicks: Long = 0
                        // The anchor uids are refreshed here on every update, and speakerInfoShow
                        // depends on them to match speaker events.
                        if (pickNotice == null) {
                            pickInfoRsp?.let {
                                val anchor = pickInfoRsp.anchorOne
                                if (anchor != null) {
                                    leftPicks = anchor.picks
                                    mLeftAnchorUid = anchor.aid
                                }
                                val anchor1 = pickInfoRsp.anchorTwo
                                if (anchor1 != null) {
                                    rightPicks = anchor1.picks
                                    mRightAnchorUid = anchor1.aid
                                }
                            }
                        } else {
                            val anchor = pickNotice.anchorOne
                            if (anchor != null) {
                                leftPicks = anchor.picks
                                mLeftAnchorUid = anchor.aid
                            }
                            val anchor1 = pickNotice.anchorTwo
                            if (anchor1 != null) {
                                rightPicks = anchor1.picks
                                mRightAnchorUid = anchor1.aid
                            }
                        }
                        // Each side gets its share of the width by integer division. Example:
                        // 840px with 30 and 10 picks gives 630 and 210. With both sides at 0
                        // picks, each gets half, 420px.
                        val leftAndRightPick = leftPicks + rightPicks
                        if (leftAndRightPick == 0L) {
                            leftWidth = (totalWidth / 2).toLong()
                            rightWidth = (totalWidth / 2).toLong()
                        } else {
                            leftWidth = (leftPicks * totalWidth) / leftAndRightPick
                            rightWidth = (rightPicks * totalWidth) / leftAndRightPick
                        }
                        MLog.info(TAG, "#progressBgShow pk leftWidth = %d, rightWidth = %d", leftWidth, rightWidth)
                        // This repeats the null check because totalWidth stays 0 when the
                        // orientation is unknown; the return then ends the posted run without
                        // resizing anything.
                        if (isLandscape == null) {
                            return
                        }
                        if (isLandscape!!) {
                            showViewByWidth(leftWidth.toInt(), requireView().findViewById(R.id.vw_gift_pk_landscape_left_bg))
                            showViewByWidth(rightWidth.toInt(), requireView().findViewById(R.id.vw_gift_pk_landscape_right_bg))
                        } else {
                            showViewByWidth(leftWidth.toInt(), requireView().findViewById(R.id.vw_gift_pk_portrait_left_bg))
                            showViewByWidth(rightWidth.toInt(), requireView().findViewById(R.id.vw_gift_pk_portrait_right_bg))
                        }
                    }
                    // Draft mode shows one anchor against a target. The right bar is that anchor's
                    // picks, and the left is the remainder, in the layout's own left colour. The
                    // right end keeps 53dp of padding.
                    DRAFT_PK -> {//草案
                        if (isLandscape != null) {
                            totalWidth = if (isLandscape!!) {
                                requireView().findViewById<RelativeLayout>(R.id.rly_gift_draft_landscape_container)?.measuredWidth
                                        ?: 0
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.rly_gift_draft_portrait_container)?.measuredWidth
                                        ?: 0
                            }
                        }
                        activity?.let {
                            val paddingRight = DisplayUtils2.dip2px(it, 53f)
                            if (totalWidth > paddingRight) {
                                totalWidth -= paddingRight
                            }
                        }
                        var rightPicks: Long = 0
                        var order: Int = 0
                        var rank: Int = 0
                        if (pickNotice == null) {
                            pickInfoRsp?.let {
                                val anchor = pickInfoRsp.anchorOne
                                if (anchor != null) {
                                    rightPicks = anchor.picks
                                    order = anchor.order
                                    rank = anchor.rank
                                }
                            }
                        } else {
                            val anchor = pickNotice.anchorOne
                            if (anchor != null) {
                                rightPicks = anchor.picks
                                order = anchor.order
                                rank = anchor.rank
                            }
                        }
                        // With 0 picks the triangle takes the left colour, otherwise the right
                        // colour, so it matches the bar segment that touches it.
                        if (rightPicks == 0L) {//三角颜色逻辑
                            requireView().findViewById<View>(R.id.vw_gift_draft_landscape_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_left_bg))
                            requireView().findViewById<View>(R.id.vw_gift_draft_portrait_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_left_bg))
                        } else {
                            requireView().findViewById<View>(R.id.vw_gift_draft_landscape_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_new_right_bg))
                            requireView().findViewById<View>(R.id.vw_gift_draft_portrait_triangle)?.setBackgroundColor(resources.getColor(R.color.color_draft_new_right_bg))
                        }
                        // When order or rank is 1, the bar is scaled against fullBarPicks and
                        // picks are clamped to it. Example: 600px, full 200, picks 50 gives left
                        // 450 and right 150, and picks 300 clamp to 200 for left 0 and right 600.
                        // Otherwise highestPicks is the scale: top 400 and picks 100 on 600px give
                        // left 450 and right 150.
                        if (order == 1 || rank == 1) {//草案超一票显示蓝槽和红槽长短逻辑
                            rightPicks = if (fullBarPicks > rightPicks) rightPicks else fullBarPicks
                            leftWidth = ((fullBarPicks - rightPicks) * totalWidth) / fullBarPicks
                            rightWidth = (totalWidth * rightPicks) / fullBarPicks
                        } else {
                            leftWidth = ((highestPicks - rightPicks) * totalWidth) / highestPicks
                            rightWidth = (totalWidth * rightPicks) / highestPicks
                        }
                        MLog.info(TAG, "#progressBgShow draft leftWidth = %d, rightWidth = %d, order = %d, rank = %d, rightPicks = %d, highestPicks = %d", leftWidth, rightWidth, order, rank, rightPicks, highestPicks)
                        if (isLandscape == null) {
                            return
                        }
                        if (isLandscape!!) {
                            showViewByWidth(leftWidth.toInt(), requireView().findViewById(R.id.vw_gift_draft_landscape_left_bg))
                            showViewByWidth(rightWidth.toInt(), requireView().findViewById(R.id.vw_gift_draft_landscape_right_bg))
                        } else {
                            showViewByWidth(leftWidth.toInt(), requireView().findViewById(R.id.vw_gift_draft_portrait_left_bg))
                            showViewByWidth(rightWidth.toInt(), requireView().findViewById(R.id.vw_gift_draft_portrait_right_bg))
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * 初始化pk积分/排名等显示
     */
    override fun supportsUiShow(anchorOne: Activity.AnchorPickInfo?, anchorTwo: Activity.AnchorPickInfo?, pkMode: Int) {
        // One-to-one mode writes each anchor's picks to its side's counter for the current
        // orientation. Draft mode stores catchPicks and rank for the tip loop, points draftLeftTv
        // at the left text of the current orientation and writes the picks on the right. A null
        // anchor leaves its side's text untouched.
        when (pkMode) {
            ONE_TO_ONE_PK -> {//1vs1
                if (isLandscape == null) {
                    return
                }
                if (isLandscape!!) {
                    anchorOne?.let {
                        requireView().findViewById<TextView>(R.id.tv_gift_pk_landscape_left_pick_count)?.text = anchorOne.picks.toString()
                    }
                    anchorTwo?.let {
                        requireView().findViewById<TextView>(R.id.tv_gift_pk_landscape_right_pick_count)?.text = anchorTwo.picks.toString()
                    }
                } else {
                    anchorOne?.let {
                        requireView().findViewById<TextView>(R.id.tv_gift_pk_portrait_left_pick_count)?.text = anchorOne.picks.toString()
                    }
                    anchorTwo?.let {
                        requireView().findViewById<TextView>(R.id.tv_gift_pk_portrait_right_pick_count)?.text = anchorTwo.picks.toString()
                    }
                }
            }
            DRAFT_PK -> {//草案
                if (isLandscape != null) {
                    if (isLandscape!!) {
                        anchorOne?.let {
                            mCatchPicks = anchorOne.catchPicks
                            mRank = anchorOne.rank
                            draftLeftTv = requireView().findViewById<TextView>(R.id.tv_gift_draft_landscape_left_pick_count)
                            requireView().findViewById<TextView>(R.id.tv_gift_draft_landscape_right_pick_count)?.text = anchorOne.picks.toString()
                        }
                    } else {
                        anchorOne?.let {
                            mCatchPicks = anchorOne.catchPicks
                            mRank = anchorOne.rank
                            draftLeftTv = requireView().findViewById<TextView>(R.id.tv_gift_draft_portrait_left_pick_count)
                            requireView().findViewById<TextView>(R.id.tv_gift_draft_portrait_right_pick_count)?.text = anchorOne.picks.toString()
                        }
                    }
                }
                // Called for every draft update, even when isLandscape is null. Only the first
                // call since reset starts the loop, and later calls refresh it through
                // mCatchPicks, mRank and draftLeftTv.
                draftLeftTipsShow()
            }
            else -> {
            }
        }
    }

    /**
     * 更新票图标显示
     */
    override fun pickStyleUiShow(anchorOne: Activity.AnchorPickInfo?, anchorTwo: Activity.AnchorPickInfo?, pkMode: Int) {
        // For each anchor given, a giftType of -1 shows the generic pick icon and hides the gift
        // icon. Any other value hides the pick icon, shows the gift view and loads giftIcon into
        // it when that is not empty, so an empty icon leaves the old image in place. One-to-one
        // mode handles both sides; draft mode draws only anchorOne, on the right.
        when (pkMode) {
            ONE_TO_ONE_PK -> {//1vs1
                if (isLandscape == null) {
                    return
                }
                if (isLandscape!!) {
                    anchorOne?.let {
                        if (anchorOne.giftType == -1L) {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_icon)?.visibility = View.VISIBLE
                            requireView().findViewById<RecycleImageView>(R.id.iv_gift_pk_landscape_left_gift_icon)?.visibility = View.GONE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_pick_icon)?.visibility = View.GONE
                            val leftGiftIcon = anchorOne.giftIcon
                            val leftGiftView = requireView().findViewById<RecycleImageView>(R.id.iv_gift_pk_landscape_left_gift_icon)
                            leftGiftView?.let {
                                leftGiftView.visibility = View.VISIBLE
                                if (!TextUtils.isEmpty(leftGiftIcon)) {
                                    ImageLoader2.loadImage(leftGiftView, leftGiftIcon)
                                }
                            }
                        }
                    }
                    anchorTwo?.let {
                        if (anchorTwo.giftType == -1L) {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_icon)?.visibility = View.VISIBLE
                            requireView().findViewById<RecycleImageView>(R.id.iv_gift_pk_landscape_right_gift_icon)?.visibility = View.GONE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_pick_icon)?.visibility = View.GONE
                            val rightGiftIcon = anchorTwo.giftIcon
                            val rightGiftView = requireView().findViewById<RecycleImageView>(R.id.iv_gift_pk_landscape_right_gift_icon)
                            rightGiftView?.let {
                                rightGiftView.visibility = View.VISIBLE
                                if (!TextUtils.isEmpty(rightGiftIcon)) {
                                    ImageLoader2.loadImage(rightGiftView, rightGiftIcon)
                                }
                            }
                        }
                    }
                } else {
                    anchorOne?.let {
                        if (anchorOne.giftType == -1L) {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_icon)?.visibility = View.VISIBLE
                            requireView().findViewById<RecycleImageView>(R.id.iv_gift_pk_portrait_left_gift_icon)?.visibility = View.GONE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_pick_icon)?.visibility = View.GONE
                            val leftGiftIcon = anchorOne.giftIcon
                            val leftGiftView = requireView().findViewById<RecycleImageView>(R.id.iv_gift_pk_portrait_left_gift_icon)
                            leftGiftView?.let {
                                leftGiftView.visibility = View.VISIBLE
                                if (!TextUtils.isEmpty(leftGiftIcon)) {
                                    ImageLoader2.loadImage(leftGiftView, leftGiftIcon)
                                }
                            }
                        }
                    }
                    anchorTwo?.let {
                        if (anchorTwo.giftType == -1L) {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_icon)?.visibility = View.VISIBLE
                            requireView().findViewById<RecycleImageView>(R.id.iv_gift_pk_portrait_right_gift_icon)?.visibility = View.GONE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_pick_icon)?.visibility = View.GONE
                            val rightGiftIcon = anchorTwo.giftIcon
                            val rightGiftView = requireView().findViewById<RecycleImageView>(R.id.iv_gift_pk_portrait_right_gift_icon)
                            rightGiftView?.let {
                                rightGiftView.visibility = View.VISIBLE
                                if (!TextUtils.isEmpty(rightGiftIcon)) {
                                    ImageLoader2.loadImage(rightGiftView, rightGiftIcon)
                                }
                            }
                        }
                    }
                }
            }
            // Uses only anchorOne because the draft layout has a single right-side icon; anchorTwo
            // is ignored in this mode.
            DRAFT_PK -> {//草案
                if (isLandscape == null) {
                    return
                }
                if (isLandscape!!) {
                    anchorOne?.let {
                        if (anchorOne.giftType == -1L) {
                            requireView().findViewById<ImageView>(R.id.iv_gift_draft_landscape_right_pick_icon)?.visibility = View.VISIBLE
                            requireView().findViewById<RecycleImageView>(R.id.iv_gift_draft_landscape_right_gift_icon)?.visibility = View.GONE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_gift_draft_landscape_right_pick_icon)?.visibility = View.GONE
                            val rightGiftIcon = anchorOne.giftIcon
                            val rightGiftView = requireView().findViewById<RecycleImageView>(R.id.iv_gift_draft_landscape_right_gift_icon)
                            rightGiftView?.let {
                                rightGiftView.visibility = View.VISIBLE
                                if (!TextUtils.isEmpty(rightGiftIcon)) {
                                    ImageLoader2.loadImage(rightGiftView, rightGiftIcon)
                                }
                            }
                        }
                    }
                } else {
                    anchorOne?.let {
                        if (anchorOne.giftType == -1L) {
                            requireView().findViewById<ImageView>(R.id.iv_gift_draft_portrait_right_pick_icon)?.visibility = View.VISIBLE
                            requireView().findViewById<RecycleImageView>(R.id.iv_gift_draft_portrait_right_gift_icon)?.visibility = View.GONE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_gift_draft_portrait_right_pick_icon)?.visibility = View.GONE
                            val rightGiftIcon = anchorOne.giftIcon
                            val rightGiftView = requireView().findViewById<RecycleImageView>(R.id.iv_gift_draft_portrait_right_gift_icon)
                            rightGiftView?.let {
                                rightGiftView.visibility = View.VISIBLE
                                if (!TextUtils.isEmpty(rightGiftIcon)) {
                                    ImageLoader2.loadImage(rightGiftView, rightGiftIcon)
                                }
                            }
                        }
                    }

                }
            }
            else -> {
            }
        }

    }

    /**
     * Delivered synchronously on the channel-leave event. It stops the presenter's notice stream
     * and resets it, marks the channel as left so that closing the keyboard restores nothing, then
     * resets the shared AnchorPickState core.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {

        MLog.info(TAG, "#leaveCurrentChannel")
        presenter?.disposeActPickNotice()
        presenter?.reset()
        isLeaveCurrentChannel = true


        AnchorPickState.instance.resetCore()
    }

    /**
     * Delivered synchronously when joining succeeds. It clears the left flag, repeats the same
     * presenter and AnchorPickState cleanup, then asks the presenter for fresh pick data. Cleanup
     * comes first so stale notices from the previous channel cannot overwrite the new query.
     */
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        val channelInfo = busEventArgs.info
        MLog.info(TAG, "#onJoinChannelSuccess info = %s", channelInfo)
        isLeaveCurrentChannel = false

        presenter?.disposeActPickNotice()
        presenter?.reset()
        AnchorPickState.instance.resetCore()
        presenter?.queryPickInfo()
    }

    /**
     * Updates isLandscape from the new configuration, then redraws the logo and the readying text
     * from the values the presenter keeps, and posts a new landscape bar width. The pk bar root
     * for the new orientation is not chosen here; that waits for the next whatViewShow.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MLog.info(TAG, "#onConfigurationChanged new orientation = %d", newConfig.orientation)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        presenter?.let {
            showLogo(it.logoUrl, it.curType)
            readyingShow(it.anchorToastMsg, it.isReadyingShow)
            setLandscapePkbarWidth()
        }
    }

    /**
     * Replaces only the width in the existing layout params. Setting them back on the view makes
     * it lay out again at the new size. A null view, such as one missing from the layout, is
     * skipped.
     */
    private fun showViewByWidth(width: Int, view: View?) {
        MLog.info(TAG, "#showViewByWidth width = %d, view = %s", width, view)
        view?.let {
            val layoutParams = view.layoutParams
            layoutParams.width = width
            view.layoutParams = layoutParams
        }
    }

    /**
     * Sets the bottom padding and sets left, top and right padding to 0. A null view is skipped.
     */
    private fun adjustViewByPaddingBottom(paddingBottom: Int, view: View?) {
        MLog.info(TAG, "#adjustViewByPaddingBottom paddingBottom = %d, view = %s", paddingBottom, view)
        view?.let {
            val layoutParams = view.layoutParams
            view.setPadding(0, 0, 0, paddingBottom)
            view.layoutParams = layoutParams
        }
    }

    /**
     * Delivered synchronously when the emotion panel closes; it clears the keyboard flag and
     * restores what opening the keyboard hid.
     */
    @BusEvent(sync = true)
    fun onChatEmotionComponentDismiss(busEventArgs: ChatEmotionDismissEvent) {
        MLog.info(TAG, "#onChatEmotionComponentDismiss")
        isSoftKeyboardShow = false
        closeSoftKeyboardShow()
    }

    /**
     * Delivered without sync when chat input opens; it sets the keyboard flag and clears the
     * overlay so it stays out of the way of the input.
     */
    @BusEvent
    fun onShowChatInputBroadcast(busEventArgs: ChatInputEmotionEvent) {
        MLog.info(TAG, "#onShowChatInputBroadcast")
        isSoftKeyboardShow = true
        openSoftKeyboardShow()
    }

    /**
     * A null info changes nothing. A single video with non-zero size is classed by its
     * height/width ratio, whichever of 3/4 or 9/16 it is closer to, giving 8dp or 43dp of bottom
     * padding. Examples: 640x480 gives 0.75, so 8dp; 1280x720 gives 0.5625, so 43dp; 720x1280
     * gives 1.78, which is nearer 0.75, so 8dp. Several videos, or a zero dimension, also get 8dp.
     * The padding goes to the three portrait containers.
     */
    private fun updatePkbarByInfo(videoSizeInfo: VideoSizeInfo?) {
        MLog.info(TAG, "#updatePkbarByInfo info = %s", videoSizeInfo)
        videoSizeInfo?.let {
            if (videoSizeInfo.videoCount == 1 && videoSizeInfo.width != 0 && videoSizeInfo.height != 0) {
                var videoRatio =  videoSizeInfo.height.toFloat() / videoSizeInfo.width 
                var threeToFour = 3 / 4f
                var nineToSixteen = 9 / 16f
                MLog.info(TAG, "#updatePkbarByInfo videoRatio = %f, threeToFour = %f, nineToSixteen = %f", videoRatio, threeToFour, nineToSixteen)
                val bottomDistance = activity?.let {
                    if (Math.abs(videoRatio - threeToFour) < Math.abs(videoRatio - nineToSixteen)) {
                        DisplayUtils2.dip2px(it, 8f)//3:4适配bar
                    } else {
                        DisplayUtils2.dip2px(it, 43f)//9:16适配bar
                    }
                }
                bottomDistance?.let {
                    adjustViewByPaddingBottom(bottomDistance, requireView().findViewById<SquareRelativeLayout>(R.id.sly_gift_pk_portrait_container))
                    adjustViewByPaddingBottom(bottomDistance, requireView().findViewById<SquareRelativeLayout>(R.id.sly_gift_draft_portrait_container))
                    adjustViewByPaddingBottom(bottomDistance, requireView().findViewById<SquareRelativeLayout>(R.id.sly_common_gift_portrait))
                }
            } else {
                val bottomDistance = activity?.let {
                        DisplayUtils2.dip2px(it, 8f)//3:4适配bar
                } 
                bottomDistance?.let {
                    adjustViewByPaddingBottom(bottomDistance, requireView().findViewById<SquareRelativeLayout>(R.id.sly_gift_pk_portrait_container))
                    adjustViewByPaddingBottom(bottomDistance, requireView().findViewById<SquareRelativeLayout>(R.id.sly_gift_draft_portrait_container))
                    adjustViewByPaddingBottom(bottomDistance, requireView().findViewById<SquareRelativeLayout>(R.id.sly_common_gift_portrait))
                }
            }
        }
    }

    /**
     * 横屏游戏背景条长度
     */
    private fun setLandscapePkbarWidth() {
        // Reads the screen width now but applies it in a posted message, so the views exist by the
        // time it runs. All four landscape containers, the bars and their increase layers, get
        // this width so that both modes span the screen.
        val widthPixels = ScreenUtil.getInstance().widthPixels//屏幕宽（竖边）
        handler?.post(object : Runnable {
            override fun run() {
                showViewByWidth(widthPixels, requireView().findViewById<RelativeLayout>(R.id.rly_gift_pk_landscape_container))
                showViewByWidth(widthPixels, requireView().findViewById<RelativeLayout>(R.id.rly_gift_pk_landscape_increase))
                showViewByWidth(widthPixels, requireView().findViewById<RelativeLayout>(R.id.rly_gift_draft_landscape_container))
                showViewByWidth(widthPixels, requireView().findViewById<RelativeLayout>(R.id.rly_gift_draft_landscape_increase))
            }
        })
    }

    /**
     * 打开键盘
     */
    private fun openSoftKeyboardShow() {
        // Hides the current logo view but keeps isLogoShow, so closing the keyboard can restore
        // it. It hides the bar roots but keeps isPkBarShow, and it hides the readying text through
        // readyingShow with false. Until the keyboard closes, showLogo and whatViewShow stay
        // blocked by the flag.
        MLog.info(TAG, "#open soft keyboard isLogoShow = %s", isLogoShow)
        isSoftKeyboardShow = true
        if (isLogoShow) {
            mLogoIv?.visibility = View.GONE
        }
        if (isPkBarShow) {
            hidePkBarView()
        }
        presenter?.let {
            readyingShow(it.anchorToastMsg, false)
        }
    }

    /**
     * 关闭键盘
     */
    private fun closeSoftKeyboardShow() {
        // Clears the flag, then restores the logo view if it was shown and redraws the readying
        // text from the presenter's state. This is skipped after leaving the channel. The bar
        // roots are not re-shown here; they reappear on the next whatViewShow.
        isSoftKeyboardShow = false
        MLog.info(TAG, "#close soft keyboard isLogoShow = %s, isLeaveCurrentChannel = %s", isLogoShow, isLeaveCurrentChannel)
        if (isLeaveCurrentChannel) {
            return
        }
        if (isLogoShow) {
            mLogoIv?.visibility = View.VISIBLE
        }
        presenter?.let {
            readyingShow(it.anchorToastMsg, it.isReadyingShow)
        }

    }

    /**
     * 主播排名文字
     */
    private fun anchorRank(rank: Int): String {
        // Embeds the rank number between fixed label text. Example: rank 3 puts "3" between the
        // prefix and suffix.
        val draftRank = "主播排名：" + "第" + rank + "名"
        return draftRank
    }

    /**
     * 超过文字显示
     */
    private fun getCatchPicks(catchPicks: Long): String {
        // Puts the number first and a fixed suffix after it. Example: 12 gives "12" followed by
        // the suffix.
        val pickStr: String = "票" + "超过上一名 "
        return catchPicks.toString() + pickStr
    }

    /**
     * 草案模式左边文字逻辑
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun draftLeftTipsShow() {
        // Runs only once per reset. The first tick comes 3000ms after start, then one every
        // 3000ms. Rank 1 only rewrites the rank text. Any other rank fades the text out while
        // moving it up 25px over 500ms, swaps it at 500ms, then after 50ms more slides it in from
        // +25px over 500ms, with alpha back to 1 in 1ms. Example timeline: fade at 3000, swap at
        // 3500, slide in until 4050, next tick at 6000.
        if (!isDraftLeftTipsShow) {
            isDraftLeftTipsShow = true
            RxUtils.dispose(draftLeftDisposable)
            draftLeftDisposable = Flowable.interval(3000, TimeUnit.MILLISECONDS).compose(this.bindUntilEvent<Long>(FragmentEvent.DETACH) as FlowableTransformer<Long, Long>).observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (mRank == 1) {
                    draftLeftTv?.let {
                        it.text = anchorRank(mRank)
                    }
                } else {
                    val mAlphaAnimator = ObjectAnimator.ofFloat(draftLeftTv, "alpha", 1.0f, 0.0f)
                    val mTranslationAnim = ObjectAnimator.ofFloat(draftLeftTv, "translationY", 0.0f, -25.0f)
                    mAlphaAnimator.duration = 500
                    mTranslationAnim.duration = 500
                    mAlphaAnimator.start()
                    mTranslationAnim.start()
                    Flowable.timer(500, TimeUnit.MILLISECONDS).compose(this.bindUntilEvent<Long>(FragmentEvent.DETACH) as FlowableTransformer<Long, Long>).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                        // Flips isRankingShow on every swap. When mCatchPicks is 0 the overtake
                        // text is skipped but the flag still flips, so the old text stays for that
                        // cycle.
                        if (isRankingShow) {
                            isRankingShow = false
                            draftLeftTv?.let {
                                it.text = anchorRank(mRank)
                            }
                        } else {
                            isRankingShow = true
                            if (mCatchPicks != 0L) {
                                draftLeftTv?.let {
                                    it.text = getCatchPicks(mCatchPicks)
                                }
                            }
                        }
                        Flowable.timer(50, TimeUnit.MILLISECONDS).compose(this.bindUntilEvent<Long>(FragmentEvent.DETACH) as FlowableTransformer<Long, Long>).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
                            override fun accept(aLong: Long?) {
                                val mAlphaAnimator = ObjectAnimator.ofFloat(draftLeftTv, "alpha", 0.0f, 1.0f)
                                val mTranslationAnim = ObjectAnimator.ofFloat(draftLeftTv, "translationY", 25.0f, 0.0f)
                                mTranslationAnim.duration = 500
                                mAlphaAnimator.duration = 1
                                mTranslationAnim.start()
                                mAlphaAnimator.start()
                            }
                        })
                    })
                }
            }
        }
    }

    /**
     * 点赞动画
     */
    override fun pickScoreAnimShow(value: Long) {
        // Uses mCurPickLayoutType to pick the score container, the sweeping image and that side's
        // bar width. Left sides use red images and sweep right by the left bar width. Right and
        // draft sides use blue images and sweep left. While the constant is still -1, no views are
        // found and nothing animates.
        var leftWidth = 0f
        var rightWidth = 0f
        var mImgShow = false
        var mIncreaseLy: LinearLayout? = null
        var mAnimImg: ImageView? = null
        if (mCurPickLayoutType == PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT) {
            mIncreaseLy = requireView().findViewById<LinearLayout>(R.id.ly_increase_landscape_gift_pk_left)
            mAnimImg = requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_left_anim)
            leftWidth = requireView().findViewById<View>(R.id.vw_gift_pk_landscape_left_bg).measuredWidth.toFloat()
            mImgShow = true
        } else if (mCurPickLayoutType == PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT) {
            mIncreaseLy = requireView().findViewById<LinearLayout>(R.id.ly_increase_landscape_gift_pk_right)
            mAnimImg = requireView().findViewById<ImageView>(R.id.iv_gift_pk_landscape_right_anim)
            rightWidth = requireView().findViewById<View>(R.id.vw_gift_pk_landscape_right_bg).measuredWidth.toFloat()
            mImgShow = false
        } else if (mCurPickLayoutType == PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT) {
            mIncreaseLy = requireView().findViewById<LinearLayout>(R.id.ly_increase_portrait_gift_pk_left)
            mAnimImg = requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_left_anim)
            leftWidth = requireView().findViewById<View>(R.id.vw_gift_pk_portrait_left_bg).measuredWidth.toFloat()
            mImgShow = true
        } else if (mCurPickLayoutType == PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT) {
            mIncreaseLy = requireView().findViewById<LinearLayout>(R.id.ly_increase_portrait_gift_pk_right)
            mAnimImg = requireView().findViewById<ImageView>(R.id.iv_gift_pk_portrait_right_anim)
            rightWidth = requireView().findViewById<View>(R.id.vw_gift_pk_portrait_right_bg).measuredWidth.toFloat()
            mImgShow = false
        } else if (mCurPickLayoutType == PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT) {
            mIncreaseLy = requireView().findViewById<LinearLayout>(R.id.ly_increase_landscape_gift_draft_right)
            mAnimImg = requireView().findViewById<ImageView>(R.id.iv_gift_draft_landscape_right_anim)
            rightWidth = requireView().findViewById<View>(R.id.vw_gift_draft_landscape_right_bg).measuredWidth.toFloat()
            mImgShow = false
        } else if (mCurPickLayoutType == PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT) {
            mIncreaseLy = requireView().findViewById<LinearLayout>(R.id.ly_increase_portrait_gift_draft_right)
            mAnimImg = requireView().findViewById<ImageView>(R.id.iv_gift_draft_portrait_right_anim)
            rightWidth = requireView().findViewById<View>(R.id.vw_gift_draft_portrait_right_bg).measuredWidth.toFloat()
            mImgShow = false
        }
        MLog.info(TAG, "#pickScoreAnimShow value = %d, mIncreaseLy = %s", value, mIncreaseLy)
        mIncreaseLy?.let {
            // Earlier digits are always removed, so a value of 0 leaves the container empty and
            // skips the pop. The sweep below still runs.
            mIncreaseLy.removeAllViews()
            if (value != 0L) {
                activity?.let {
                    // A plus image always comes first, then one image per decimal digit. Example:
                    // value 25 adds plus, two and five. A negative value's "-" matches no digit
                    // and falls through to the zero image.
                    val childView: View = LayoutInflater.from(it).inflate(R.layout.layout_new_pk_gift_img, null)
                    val imgGift: RecycleImageView = childView.findViewById<RecycleImageView>(R.id.riv_new_pk_gift)
                    if (!mImgShow) {
                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_plus_blue)
                    } else {
                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_plus_red)
                    }
                    mIncreaseLy.addView(childView)
                }
                var scoreNum = value.toString()
                scoreNum?.let {
                    for (i in 0..scoreNum.length - 1) {
                        activity?.let {
                            val childView: View = LayoutInflater.from(it).inflate(R.layout.layout_new_pk_gift_img, null)
                            val imgGift: RecycleImageView = childView.findViewById<RecycleImageView>(R.id.riv_new_pk_gift)
                            val mNum = scoreNum[i]
                            MLog.info(TAG, "#pickScoreAnimShow num = %s, childView = %s", mNum, childView)
                            when (mNum) {
                                '0' -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_zero_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_zero_red)
                                    }
                                }
                                '1' -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_one_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_one_red)
                                    }
                                }
                                '2' -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_two_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_two_red)
                                    }
                                }
                                '3' -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_three_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_three_red)
                                    }
                                }
                                '4' -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_four_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_four_red)
                                    }
                                }
                                '5' -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_five_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_five_red)
                                    }
                                }
                                '6' -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_six_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_six_red)
                                    }
                                }
                                '7' -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_seven_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_seven_red)
                                    }
                                }
                                '8' -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_eight_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_eight_red)
                                    }
                                }
                                '9' -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_nine_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_nine_red)
                                    }
                                }
                                else -> {
                                    if (!mImgShow) {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_zero_blue)
                                    } else {
                                        ImageLoader2.loadImage(imgGift, R.drawable.new_activities_gift_zero_red)
                                    }
                                }
                            }
                            mIncreaseLy.addView(childView)
                        }
                    }
                }

                if (mIncreaseLy != null) {
                    //view 的位置逻辑
                    mIncreaseLy.visibility = View.VISIBLE
                    // The scale goes 0.8 to 1 to 1.2 over 500ms and repeats once, while the rise
                    // from 100px lasts 500ms. The 500ms timer hides the container while the repeat
                    // is still running. Each timer is bound to DETACH, and errors go to RxUtils'
                    // logging consumer.
                    val mScaleXAnim = ObjectAnimator.ofFloat(mIncreaseLy, "scaleX", 0.8f, 1f, 1.2f)
                    val mScaleYAnim = ObjectAnimator.ofFloat(mIncreaseLy, "scaleY", 0.8f, 1f, 1.2f)
                    val mTranslationAnim = ObjectAnimator.ofFloat(mIncreaseLy, "translationY", 100.0f, 0.0f)
                    mScaleXAnim.duration = 500
                    mScaleYAnim.duration = 500
                    mScaleXAnim.repeatCount = 1
                    mScaleYAnim.repeatCount = 1
                    mTranslationAnim.duration = 500
                    mTranslationAnim.start()
                    mScaleXAnim.start()
                    mScaleYAnim.start()
                    Flowable.timer(500, TimeUnit.MILLISECONDS).compose(this.bindUntilEvent<Long>(FragmentEvent.DETACH) as FlowableTransformer<Long, Long>).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> { mIncreaseLy?.visibility = View.GONE }, RxUtils.errorConsumer(TAG))
                }
            }
        }

        //进度条
        MLog.info(TAG, "#pickScoreAnimShow rightWidth = %f, leftWidth = %f", rightWidth, leftWidth)
        // The image fades from 1 to 0 while it travels the bar's measured width, and it is hidden
        // when the 500ms timer fires, ready for the next vote.
        if (mImgShow) {
            mAnimImg?.let { animImg ->
                animImg.visibility = View.VISIBLE
                val mTranslationAnim = ObjectAnimator.ofFloat(animImg, "translationX", 0.0f, leftWidth)
                val mAlphaAnimator = ObjectAnimator.ofFloat(animImg, "alpha", 1.0f, 0.0f)
                mAlphaAnimator.duration = 500
                mTranslationAnim.duration = 500
                mAlphaAnimator.start()
                mTranslationAnim.start()
                Flowable.timer(500, TimeUnit.MILLISECONDS).compose(this.bindUntilEvent<Long>(FragmentEvent.DETACH) as FlowableTransformer<Long, Long>).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> { animImg.visibility = View.GONE }, RxUtils.errorConsumer(TAG))
            }

        } else {
            mAnimImg?.let { animImg ->
                animImg.visibility = View.VISIBLE
                val mTranslationAnim = ObjectAnimator.ofFloat(animImg, "translationX", 0.0f, -rightWidth)
                val mAlphaAnimator = ObjectAnimator.ofFloat(animImg, "alpha", 1.0f, 0.0f)
                mAlphaAnimator.duration = 500
                mTranslationAnim.duration = 500
                mAlphaAnimator.start()
                mTranslationAnim.start()
                Flowable.timer(500, TimeUnit.MILLISECONDS).compose(this.bindUntilEvent<Long>(FragmentEvent.DETACH) as FlowableTransformer<Long, Long>).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> { animImg.visibility = View.GONE }, RxUtils.errorConsumer(TAG))
            }

        }
    }

    /**
     * Turns the whole-layout value from whatViewShow into a side constant when a vote arrives
     * without a tap. For one-to-one, isAnchorOne picks the left constant and otherwise the right.
     * Draft layouts, and the initial -1, are copied unchanged, because the draft layout values
     * already equal their right-side constants.
     */
    override fun updateCurPickLayoutType(isAnchorOne: Boolean) {
        MLog.info(TAG, "#updateCurPickLayoutType isAnchorOne = %s", isAnchorOne)
        if (mCurLayoutType == PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE) {
            mCurPickLayoutType = if (isAnchorOne) {
                PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT
            } else {
                PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT
            }
        } else if (mCurLayoutType == PICK_LAYOUT_ONE_TO_ONE_PORTRAIT) {
            mCurPickLayoutType = if (isAnchorOne) {
                PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT
            } else {
                PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT
            }
        } else {
            mCurPickLayoutType = mCurLayoutType
        }
    }

    /**
     * Returns this component itself, giving the presenter access to it as the fragment.
     */
    override fun getFrgament(): NewPkActivitiesGiftComponent? {
        return this
    }
}

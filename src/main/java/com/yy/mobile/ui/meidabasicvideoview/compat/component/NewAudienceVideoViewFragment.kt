/*
 * Hosts the audience video area as a FrameLayout. Construction inflates the layout once, picks an
 * anchor or audience video controller depending on whether the channel mic is open, and gets
 * loading and mic card controllers from the located SpdtComponentController. Bus events reach it
 * only while it is attached to a window, through the event binder class below, which routes
 * anchor-mode switches, channel slides and video enable changes to the handlers here. The owner
 * drives onResume, onStop and onDestroy. onDestroy releases and nulls every controller, so the
 * methods that assert non-null must not run after it.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.AttrRes

import com.duowan.mobile.entlive.events.AnchorModeSwitchEvent
import com.duowan.mobile.entlive.events.ThumbnailEvent
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.plugin.main.events.VideoEnableEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.ParserRegistry
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.LayoutParserRegistry
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AnchorVideoViewController
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewController
import com.yy.mobile.ui.meidabasicvideoview.compat.video.VideoViewController
import com.yy.mobile.ui.programinfo.SecondVideoController
import com.yy.mobile.ui.programinfo.SecondVideoProvider
import com.yy.mobile.ui.programinfo.SecondVideoUserInfoController
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.flowmanagement.compatiblecore.audience.TimeCostStatistics

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * init calls the open createVideoViewController and orientation from the constructor, so an
 * override runs before a subclass's own property initializers have run.
 */
@Suppress("LeakingThis")
class NewAudienceVideoViewFragment : FrameLayout {

    companion object {

        @JvmStatic
        fun getAudienceVideoViewFragment(): NewAudienceVideoViewFragment? {
            // Returns the instance held by the current LiveTemplateActivity, and null for any
            // other activity or when no activity is current.
            val currentActivity = GlobalActivityManager.getCurrentActivity()
            if (currentActivity is LiveTemplateActivity) {
                return currentActivity.newAudienceVideoViewFragment
            }
            return null
        }

        const val TAG = "NewAudienceVideoViewFragment"
    }

    /**
     * Route path that initSecondVideoController resolves through ARouter; initVideoFragment
     * overwrites it right before that lookup.
     */
    @JvmField
    var secondVideoControllerSchema = "/SecondVideo/UserInfo/Default"

    protected var mRootView: View? = null

    /**
     * Only the snapshot constructor sets this before init, so the loading controller built in init
     * receives it; the other constructors leave it null. setLoadingController hands it to a
     * replacement loading controller.
     */
    @JvmField
    var loadingSnapshot: String? = null

    /**
     * Container inside the inflated layout where the video controllers place their views; every
     * controller created here is given it.
     */
    protected var mVideoParent: ViewGroup? = null

    /**
     * Swapped by onSwitchToAnchorMode and onSlideChannel, and nulled by onDestroy.
     */
    protected var mVideoViewController: VideoViewController? = null

    private var mLoadingController: AudienceVideoLoadingController? = null

    private var mMicCardController: MicCardController? = null

    private var mSecondVideoUserInfoController: SecondVideoController? = null

    private var mNewAudienceVideoViewFragmentSniperEventBinder: EventBinder<NewAudienceVideoViewFragment>? = null

    /**
     * Property initializers, including inited, run before this body, so loadingSnapshot is already
     * set when init reads it.
     */
    constructor(context: Context, snapshot: String?) : super(context) {
        MLog.info(TAG, "constructor1")
        loadingSnapshot = snapshot
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        MLog.info(TAG, "constructor2")
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        MLog.info(TAG, "constructor2")
        init(context, attrs)
    }

    /**
     * Both sides match the parent, and index 1 places this view above the container's first
     * child. The second video controller is built here, once the schema is set.
     */
    fun initVideoFragment(frameLayout: FrameLayout) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Adding at index 1 requires frameLayout to already hold at least one child;
        // ViewGroup.addView throws IndexOutOfBoundsException for an index above the child count.
        frameLayout.addView(this, 1)
        secondVideoControllerSchema = "/MeipaiSecondVideo/UserInfo/Meipai"
        initSecondVideoController()
    }

    private val inited = AtomicBoolean(false)
    private fun init(context: Context, attrs: AttributeSet?) {
        // compareAndSet lets only the first call inflate and build controllers, so the layout is
        // never added twice.
        if (inited.compareAndSet(false, true)) {
            MLog.info(TAG, "onCreateView called, this: %s", this)
            // The layout is inflated without a parent and then added, so it takes FrameLayout
            // default params, which match the parent in both directions.
            mRootView = View.inflate(context, R.layout.fragment_audience_videoview, null)
            val rootView = mRootView
            addView(mRootView)
            mVideoParent = rootView?.findViewById<ViewGroup>(R.id.fl_audience_video_container)
            // The parent must be looked up first because the video controller attaches its view
            // there.
            mVideoViewController = createVideoViewController(mVideoParent)
            val componentController = ServiceLocator.of(SpdtComponentController::class.java)

            mRootView?.run {
                mLoadingController = componentController.getVideoLoadingController(this, loadingSnapshot)
                mMicCardController = componentController.getMicCardController(this)
            }
            // Runs last so the loading and mic card controllers already exist when the audio-mode
            // event is posted.
            checkAudioMode()
        }
    }

    fun onPause() {
    }

    /**
     * Returns the inflated content view rather than the top of the window hierarchy that
     * View.getRootView normally returns; this throws if init has not inflated it.
     */
    override fun getRootView(): View {
        return mRootView!!
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mVideoViewController!!.switchOrientation(newConfig.orientation)
        // Passes true only for portrait, so landscape and undefined orientations both count as not
        // portrait.
        mMicCardController!!.onOrientationChange(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    private fun initSecondVideoController() {
        val activity = GlobalActivityManager.getCurrentActivity()
        // Outside a LiveTemplateActivity the second video controller stays null.
        if (activity != null && activity is LiveTemplateActivity) {
            val provider = ARouter.getInstance().build(secondVideoControllerSchema).navigation()
            // A provider that is null or not a SecondVideoProvider falls back to the default
            // SecondVideoUserInfoController.
            mSecondVideoUserInfoController = if (provider is SecondVideoProvider) {
                provider.createSecondVideoController(activity.supportFragmentManager)
            } else {
                SecondVideoUserInfoController(activity.supportFragmentManager)
            }
        }
    }

    private fun checkAudioMode() {
        // Posts only when video is disabled, telling bus listeners to switch to audio mode; when
        // video is enabled nothing is sent.
        if (!VideoEnableManager.getInstance().isVideoEnable) {
            MLog.info(TAG, "notifyAudioMode on component created")
            EventBus.getDefault().post(VideoEnableEvent(false))
        }
    }

    /**
     * 创建视频控制器
     * @return VideoViewController
     */
    protected open fun createVideoViewController(parent: ViewGroup?): VideoViewController {
        // An open mic yields an AnchorVideoViewController using the current orientation and layout
        // parsers; otherwise an AudienceVideoViewController using the old template parsers.
        val hasOpenMic = CoreManagerBase.getChannelLinkCore().isOpenMic
        MLog.info(TAG, "createVideoViewController called with: hasOpenMic = [$hasOpenMic]")
        return if (hasOpenMic) {
            AnchorVideoViewController(parent,
                    orientation,
                    LayoutParserRegistry.getOldTemplateLayoutParsers())
        } else {
            AudienceVideoViewController(parent,
                    ParserRegistry.getOldTemplateParsers())
        }
    }

    /**
     * This is the only handler marked sync = true, and the binder registers AnchorModeSwitchEvent
     * with an extra true argument that the other events lack.
     */
    @BusEvent(sync = true)
    open fun onSwitchToAnchorMode(eventArgs: AnchorModeSwitchEvent?) {
        MLog.info(TAG, "onSwitchToAnchorMode called")
        // Repeated switch events are harmless because an existing anchor controller is left in
        // place.
        if (mVideoViewController is AnchorVideoViewController) {
            MLog.info(TAG, "onSwitchToAnchorMode called, current video controller is in anchor mode, do nothing")
        } else {
            MLog.info(TAG, "onSwitchToAnchorMode called, switch to anchor mode")
            // The old video view is removed from mVideoParent first, so two video views never
            // share the container.
            mVideoViewController!!.removeVideoView()
            val orientation = orientation
            mVideoViewController = AnchorVideoViewController(
                    mVideoParent,
                    orientation,
                    LayoutParserRegistry.getOldTemplateLayoutParsers())
        }
    }

    @BusEvent
    open fun onSlideChannel(event: ThumbnailEvent) {
        // The controller is rebuilt only when its type no longer matches the mic state; for
        // example, an open mic with an AudienceVideoViewController in place leads to a new
        // AnchorVideoViewController.
        if (needToRecreateVideoViewController()) {
            MLog.info(TAG, "onChannelSlide， recreate video view controller")
            if (mVideoViewController != null) {
                mVideoViewController!!.removeVideoView()
            }
            mVideoViewController = createVideoViewController(mVideoParent)
        }
        // The snapshot updates on every slide, whether or not the controller was rebuilt.
        mLoadingController!!.updateSnapshot(event.thumb)
    }

    private fun needToRecreateVideoViewController(): Boolean {
        var needToReCreate: Boolean
        val hasOpenMic = CoreManagerBase.getChannelLinkCore().isOpenMic
        // A null controller fails both is-checks, so it always counts as needing recreation.
        needToReCreate = if (hasOpenMic) {
            mVideoViewController !is AnchorVideoViewController
        } else {
            mVideoViewController !is AudienceVideoViewController
        }
        MLog.info(TAG, "needToRecreateVideoViewController called, needToReCreate: %b, hasOpenMic: %b, " +
                "mVideoViewController: %s", needToReCreate, hasOpenMic, mVideoViewController)
        return needToReCreate
    }

    /**
     * Open so subclasses can supply their own orientation; it is read both in
     * createVideoViewController and on anchor switches.
     */
    protected open val orientation: Int
        get() {
            return resources.configuration.orientation
        }

    @BusEvent
    open fun onVideoAudioModeSwitch(eventArgs: VideoEnableEvent) {
        MLog.info(TAG, "onVideoAudioModeSwitch called with: eventArgs = [$eventArgs]")
        // The safe call makes this a no-op once onDestroy has nulled the controller.
        mVideoViewController?.setVideoEnable(eventArgs.isVideoEnable)
    }

    open fun onStop() {
        MLog.info(TAG, "onStop called, this: %s", this)
        mVideoViewController!!.onStop()
    }

    open fun onResume() {
        MLog.info(TAG, "onResume called, this: %s", this)
        // Starts the load timing task before the controller resumes, so the measurement covers the
        // resume.
        TimeCostStatistics.startTask("loadVideoComponentTimeCost")
        mVideoViewController!!.onResume()
    }

    open fun onDestroy() {
        MLog.info(TAG, "onDestroyView called, this: %s", this)
        // Each controller is released and then nulled. The second video controller is null-checked
        // because it is only built through initVideoFragment inside a LiveTemplateActivity.
        mVideoViewController!!.release()
        mVideoViewController = null
        mLoadingController!!.release()
        mLoadingController = null
        mSecondVideoUserInfoController?.release()
        mSecondVideoUserInfoController = null
        mMicCardController!!.release();
        mMicCardController = null;
    }

    fun hideMicCard() {
        // The null check lets this run after onDestroy or after setMicCardController(null).
        if (mMicCardController != null) {
            mMicCardController!!.hideRootView();
        }
    }

    fun setLoadingDrawable(drawable: Drawable?) {
        mLoadingController!!.updateLoadingDrawable(drawable)
    }

    fun setLoadingController(loadingController: AudienceVideoLoadingController) {
        // Snapshot and drawable are copied from the current controller before it is released;
        // reading the drawable after release would query a released controller.
        loadingController.updateSnapshot(loadingSnapshot)
        loadingController.updateLoadingDrawable(mLoadingController!!.getLoadingDrawable())
        // release previous loading controller
        mLoadingController!!.release()
        mLoadingController = loadingController
    }

    fun setMicCardController(micCardController: MicCardController?) {
        // Null is accepted, which leaves the view without a mic card controller until another is
        // set.
        if (mMicCardController != null) {
            mMicCardController!!.release()
        }
        mMicCardController = micCardController
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The binder is created once and reused across attach cycles; each attach calls bindEvent,
        // which registers only when invoke flips from false to true.
        if (mNewAudienceVideoViewFragmentSniperEventBinder == null) {
            mNewAudienceVideoViewFragmentSniperEventBinder = `NewAudienceVideoViewFragment$$EventBinder`()
        }
        mNewAudienceVideoViewFragmentSniperEventBinder!!.bindEvent(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unbinding on detach stops bus events from reaching a view that is off screen.
        mNewAudienceVideoViewFragmentSniperEventBinder?.unBindEvent()
    }

}

/**
 * Dispatches bus events to the bound view by type. When invoke is false every event is dropped, so
 * handlers run only while bound.
 */
open class `NewAudienceVideoViewFragment$$EventBinder` : EventProxy<NewAudienceVideoViewFragment>() {
    override fun projectEventConsume(arg: Any?) {
        if ( !invoke.get()) {
            return
        }
        if ((arg is AnchorModeSwitchEvent)) {
            target.onSwitchToAnchorMode(arg)
        }
        if ((arg is ThumbnailEvent)) {
            target.onSlideChannel(arg)
        }
        if ((arg is VideoEnableEvent)) {
            target.onVideoAudioModeSwitch(arg)
        }
    }

    override fun bindEvent(target: NewAudienceVideoViewFragment) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // All three subscriptions feed mProjectConsumer, which ends in projectEventConsume;
            // their disposables collect in mSniperDisposableList.
            mSniperDisposableList.add(EventBus.getDefault().register(AnchorModeSwitchEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ThumbnailEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(VideoEnableEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}

/*
 * Hosts the audience-side video area inside a channel component. onCreateView inflates the root
 * and builds the video, loading, mic card and second-video controllers, and onViewCreated then
 * binds the bus handlers. The video controller's kind follows the open-mic state: an
 * AnchorVideoViewController when the mic is open, an AudienceVideoViewController otherwise.
 * Anchor-mode and channel-slide events swap it, and lifecycle and orientation callbacks are
 * forwarded to it. Several callbacks use mVideoViewController without a null check, so they rely
 * on running between onCreateView and onDestroyView, which releases everything and unbinds events.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.AnchorModeSwitchEvent;
import com.duowan.mobile.entlive.events.ThumbnailEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.plugin.main.events.VideoEnableEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.ParserRegistry;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.LayoutParserRegistry;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AnchorVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.VideoViewController;
import com.yy.mobile.ui.programinfo.SecondVideoController;
import com.yy.mobile.ui.programinfo.SecondVideoProvider;
import com.yy.mobile.ui.programinfo.SecondVideoUserInfoController;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.flowmanagement.compatiblecore.audience.TimeCostStatistics;

/**
 * 观众端的视频区域的承载体
 * <p>
 * 主要功能：
 * 1.观众模式的视频界面与开麦模式的视频界面切换
 */
public class AudienceVideoViewFragment extends Component {

    private static final String TAG = "AudienceVideoViewFragment";

    protected View mRootView;
    protected ViewGroup mVideoParent;
    /**
     * Replaced on anchor-mode switch and channel slide, and set to null in onDestroyView.
     */
    protected VideoViewController mVideoViewController;
    private AudienceVideoLoadingController mLoadingController;
    private MicCardController mMicCardController;
    private SecondVideoController mSecondVideoUserInfoController;
    /**
     * Created lazily in onViewCreated and reused if the view is created again.
     */
    private EventBinder mAudienceVideoViewFragmentSniperEventBinder;

    //loading的预览图的路径，作为属性可以在外部动态设置
    @Autowired(name = "channel_screenshot_url")
    public String loadingSnapshot;

    /**
     * Router path looked up in initSecondVideoController; this default holds unless something
     * assigns another value before the view is created.
     */
    @Autowired(name = "channel_second_video_controller")
    public String secondVideoControllerSchema = "/SecondVideo/UserInfo/Default";

    public static AudienceVideoViewFragment newInstance() {
        return new AudienceVideoViewFragment();
    }

    public AudienceVideoViewFragment() {
        MLog.info(TAG, "AudienceVideoViewFragment constructor called, this: %s", this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the portrait flag reaches the mic card, so landscape and undefined orientations
        // both count as not portrait.
        mVideoViewController.switchOrientation(newConfig.orientation);
        if (mMicCardController != null) {
            mMicCardController.onOrientationChange(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MLog.info(TAG, "onCreateView called, this: %s", this);
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the returned view is attached to the container by the
        // fragment framework.
        mRootView = inflater.inflate(getRootViewResId(), container, false);
        mVideoParent = mRootView.findViewById(R.id.fl_audience_video_container);
        mVideoViewController = createVideoViewController(mVideoParent);
        // Must follow the assignment of mRootView, which createVideoLoadingController reads along
        // with the current loadingSnapshot.
        mLoadingController = createVideoLoadingController();
        mMicCardController = createMicCardController(mRootView);
        initSecondVideoController();
        // Runs last so the video controller already exists; this fragment's own VideoEnableEvent
        // handler is only bound later, in onViewCreated.
        checkAudioMode();
        return mRootView;
    }
    protected int getRootViewResId() {
        return R.layout.fragment_audience_videoview;
    }

    protected MicCardController createMicCardController(View rootView) {
        // Subclasses can override this to supply another controller; the result may be null, which
        // the rest of the class tolerates.
        SpdtComponentController controller = ServiceLocator.of(SpdtComponentController.class);
        return controller.getMicCardController(rootView);
    }

    private void initSecondVideoController() {
        // If navigation yields anything other than a SecondVideoProvider, null included, the
        // default SecondVideoUserInfoController is used.
        Object routerService = ARouter.getInstance().build(secondVideoControllerSchema).navigation();
        if (routerService instanceof SecondVideoProvider) {
            SecondVideoProvider provider = (SecondVideoProvider) routerService;
            mSecondVideoUserInfoController = provider.createSecondVideoController(getChildFragmentManager());
        } else {
            mSecondVideoUserInfoController = new SecondVideoUserInfoController(getChildFragmentManager());
        }

    }

    private void checkAudioMode() {
        // Nothing is posted when video is enabled, so only the audio-only case is announced at
        // creation.
        if (!VideoEnableManager.getInstance().isVideoEnable()) {
            MLog.info(TAG, "notifyAudioMode on component created");
            EventBus.getDefault().post(new VideoEnableEvent(false));
        }
    }

    protected VideoViewController createVideoViewController(ViewGroup videoParent) {
        boolean hasOpenMic = CoreManager.getChannelLinkCore().isOpenMic();
        MLog.info(TAG, "createVideoViewController called with: hasOpenMic = [" + hasOpenMic + "]");
        // With the mic open, the anchor controller also gets the current orientation; the audience
        // controller takes no orientation.
        return hasOpenMic ? new AnchorVideoViewController(videoParent, getOrientation(), LayoutParserRegistry.getOldTemplateLayoutParsers()) : new AudienceVideoViewController(videoParent, ParserRegistry.getOldTemplateParsers());
    }

    protected AudienceVideoLoadingController createVideoLoadingController() {
        return ServiceLocator.of(SpdtComponentController.class).getVideoLoadingController(mRootView, loadingSnapshot);
    }

    @BusEvent(sync = true)
    public void onSwitchToAnchorMode(AnchorModeSwitchEvent event) {
        MLog.info(TAG, "onSwitchToAnchorMode called");
        // Leaves an existing anchor controller untouched, so a repeated event does not rebuild the
        // view.
        if (mVideoViewController instanceof AnchorVideoViewController) {
            MLog.info(TAG, "onSwitchToAnchorMode called, current video controller is in anchor mode, do nothing");
        } else {
            MLog.info(TAG, "onSwitchToAnchorMode called, switch to anchor mode");
            // The old controller's video view is removed before the replacement is built on the
            // same mVideoParent.
            mVideoViewController.removeVideoView();
            int orientation = getOrientation();
            mVideoViewController = new AnchorVideoViewController(mVideoParent, orientation, LayoutParserRegistry.getOldTemplateLayoutParsers());
        }
    }

    @BusEvent
    public void onSlideChannel(ThumbnailEvent event) {
        // The controller is rebuilt only on a mismatch with the open-mic state, but the snapshot
        // is updated on every slide.
        if (needToRecreateVideoViewController()) {
            MLog.info(TAG, "onChannelSlide， recreate video view controller");
            if (mVideoViewController != null) {
                mVideoViewController.removeVideoView();
            }
            mVideoViewController = createVideoViewController(mVideoParent);
        }
        mLoadingController.updateSnapshot(event.getThumb());
    }

    private boolean needToRecreateVideoViewController() {
        //1. get hasOpenMic from core
        //2. if hasOpenMic and mVideoViewController is not AnchorVideoViewController, true
        //3. if not hasOpenMic and mVideoViewController is not AudienceVideoViewController, true
        //4. false
        boolean hasOpenMic = CoreManager.getChannelLinkCore().isOpenMic();
        boolean needToReCreate;
        // && binds tighter than ||. Example: mic open with an AudienceVideoViewController gives
        // true from the first clause; mic closed with a null controller gives true from the
        // second, since null is never an instance.
        if (hasOpenMic && !(mVideoViewController instanceof AnchorVideoViewController)
                || !hasOpenMic && !(mVideoViewController instanceof AudienceVideoViewController)) {
            needToReCreate = true;
        } else {
            needToReCreate = false;
        }
        MLog.info(TAG, "needToRecreateVideoViewController called, needToReCreate: %b, hasOpenMic: %b, mVideoViewController: %s", needToReCreate, hasOpenMic, mVideoViewController);
        return needToReCreate;
    }

    protected int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    @BusEvent
    public void onVideoAudioModeSwitch(VideoEnableEvent eventArgs) {
        MLog.info(TAG, "onVideoAudioModeSwitch called with: eventArgs = [" + eventArgs + "]");
        // Skipped when no controller exists, for example after onDestroyView has set it to null.
        if (mVideoViewController != null) {
            mVideoViewController.setVideoEnable(eventArgs.isVideoEnable);
        }
    }

    @Override
    public void onStop() {
        MLog.info(TAG, "onStop called, this: %s", this);
        super.onStop();
        mVideoViewController.onStop();
    }

    @Override
    public void onResume() {
        MLog.info(TAG, "onResume called, this: %s", this);
        super.onResume();
        // Starts the load-time task on every resume, not just the first.
        TimeCostStatistics.Companion.startTask("loadVideoComponentTimeCost");
        mVideoViewController.onResume();
    }

    @Override
    public void onDestroyView() {
        MLog.info(TAG, "onDestroyView called, this: %s", this);
        super.onDestroyView();
        // Each controller is released and then its field cleared; events arriving before
        // unBindEvent find null fields.
        mVideoViewController.release();
        mVideoViewController = null;
        mLoadingController.release();
        mLoadingController = null;
        mSecondVideoUserInfoController.release();
        mSecondVideoUserInfoController = null;
        if (mMicCardController != null) {
            mMicCardController.release();
        }
        mMicCardController = null;
        // The binder is null only if onViewCreated never ran.
        if (mAudienceVideoViewFragmentSniperEventBinder != null) {
            mAudienceVideoViewFragmentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * 隐藏麦卡片
     */
    public void hideMicCard() {
        if(mMicCardController != null) {
            mMicCardController.hideRootView();
        }
    }

    /**
     * 设置视频loading的图片
     */
    public void setLoadingDrawable(Drawable newDrawable) {
        // Relies on the loading controller created in onCreateView; it is null after
        // onDestroyView.
        mLoadingController.updateLoadingDrawable(newDrawable);
    }

    /**
     * 设置新的视频loading界面控制器
     */
    public void setLoadingController(AudienceVideoLoadingController newLoadingController) {
        //同步快照和图片
        newLoadingController.updateSnapshot(this.loadingSnapshot);
        // The drawable is read from the old controller before it is released, so the order of
        // these steps must stay.
        newLoadingController.updateLoadingDrawable(mLoadingController.getLoadingDrawable());
        mLoadingController.release();
        mLoadingController = newLoadingController;
    }

    /**
     * 设置新的麦卡片控制器
     */
    public void setMicCardController(MicCardController mMicCardController) {
        // The current controller is released first; passing null leaves the fragment with no mic
        // card.
        if(this.mMicCardController != null) {
            this.mMicCardController.release();
        }
        this.mMicCardController = mMicCardController;
    }

    /**
     * 获取业务承接view的rootView
     */
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding happens before super.onViewCreated, so handlers are active during the rest of
        // view setup.
        if (mAudienceVideoViewFragmentSniperEventBinder == null) {
            mAudienceVideoViewFragmentSniperEventBinder = new AudienceVideoViewFragment$$EventBinder();
        }
        mAudienceVideoViewFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);

    }
}

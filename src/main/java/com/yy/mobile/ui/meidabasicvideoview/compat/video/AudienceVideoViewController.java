/*
 * Shows a single audience video view whose stream depends on the live type. When the live type is
 * not LianMai, mixing is turned on and the view plays the mixed stream; otherwise mixing is off
 * and the view plays mic slot 0. The constructor builds and starts the view, then wraps it in a
 * VideoLayoutController for orientation changes. Layout changes of the view are reported to
 * AutoUiModel, and the view's enable state follows VideoEnableManager both at creation and on
 * resume. removeVideoView nulls the view, so every later call checks for null, and release is
 * routed through LifecycleDispatcher to innerRelease.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoView;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid.MicNoVideoId;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid.MixVideoId;
import com.yy.mobile.ui.autoui.AutoUIObservableSources;
import com.yy.mobile.ui.autoui.AutoUiModel;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout.VideoLayoutController;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;
import com.yy.mobile.util.constants.LifecycleDispatcher;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.flowmanagement.compatiblecore.audience.VideoMixtureManager;
import com.garvato.core.media.LiveConfigProvider;
import com.garvato.core.media.LiveConfigType;

import java.util.List;

/**
 * 观众模式控制类
 *
 */

public class AudienceVideoViewController implements VideoViewController, LifecycleDispatcher.LifecycleCallback {


    private static final String TAG = "AudienceVideoViewController";

    private Context mContext;

    private AudienceVideoView videoView;

    private VideoLayoutController layoutController;

    private ViewGroup mVideoParent;

    public AudienceVideoViewController(ViewGroup container, List<VideoViewParser> userConfigPriority) {
        // mContext must be set before init, because initVideoView creates the view from it.
        mContext = container.getContext();
        mVideoParent = container;
        init(userConfigPriority);
    }

    private void init(List<VideoViewParser> userConfigPriority) {
        // The view must exist before the VideoLayoutController is built around it;
        // switchOrientation checks for a null controller because initVideoView runs first.
        initVideoView();
        layoutController = new VideoLayoutController(videoView, userConfigPriority);
    }

    @Override
    public void switchOrientation(int screenType) {
        if (null != layoutController) {
            layoutController.switchOrientation(screenType);
        }
    }

    @Override
    public void setVideoEnable(boolean enable) {
        MLog.info(TAG, "setVideoEnable called with: enable = [" + enable + "]");
        if (null != videoView) {
            videoView.setVideoEnable(enable);
        }
    }

    @Override
    public void onStop() {
        if (null != videoView) {
            videoView.setVideoEnable(false);
        }
    }

    @Override
    public void onResume() {
        if (VideoEnableManager.getInstance().isVideoEnable()) {
            if (null != videoView) {
                videoView.setVideoEnable(true);
            }
        } else {
            MLog.info(TAG, "onResume, current is not video mode, do not enable video");
        }
    }

    @Override
    public void release() {
        MLog.info(TAG, "release called");
        LifecycleDispatcher.getInstance().callRelease(this);
    }

    private void innerRelease() {
        MLog.info(TAG, "innerRelease called");
        // The layout controller is released before the view, and the view is released only if
        // removeVideoView has not already nulled it.
        layoutController.release();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void removeVideoView() {
        MLog.info(TAG, "removeVideoView called");
        if (null != videoView) {
            mVideoParent.removeView(videoView);
            videoView.release();
            // Nulling the field makes the later null checks skip this view and keeps innerRelease
            // from releasing it a second time.
            videoView = null;
        }
    }


    @Override
    public void startVideo() {
        MLog.info(TAG, "startVideo called");
        innerStartVideo();
    }


    @Override
    public void initVideoView() {
        LifecycleDispatcher.getInstance().callInit(this);
        // Example: live type LianMai makes isMeAsLinkUser true, so needMixture is false and
        // innerStartVideo picks MicNoVideoId(0); any other live type makes needMixture true and
        // picks MixVideoId.
        boolean needMixture = !isMeAsLinkUser();
        MLog.info(TAG, "initVideoView , video need mixture: %b", needMixture);
        VideoMixtureManager.getInstance().setVideoNeedMixture(needMixture);
        videoView = new AudienceVideoView(mContext);
        videoView.setZOrderMediaOverlay(false);
        mVideoParent.addView(videoView);
        // Reports the view to AutoUiModel as the LIVE_PLAYER source, but only when at least one of
        // the four edges moved and a model exists for the live activity.
        videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                AutoUiModel autoUiSource = AutoUiModel.getAutoUiServiceForLiveActivity();
                if (null != autoUiSource && (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)) {
                    autoUiSource.postSelfLayout(AutoUIObservableSources.LIVE_PLAYER, v);
                }
            }
        });
        // The new view takes the current global enable state before it starts, so a view created
        // while video is off stays disabled.
        videoView.setVideoEnable(VideoEnableManager.getInstance().isVideoEnable());
        innerStartVideo();
    }


    private void innerStartVideo() {
        // This local holds the negation of isMeAsLinkUser, so true means the mixed stream is used;
        // the live type is read again on every start.
        boolean isMeAsLinkUser = !isMeAsLinkUser();
        MLog.info(TAG, "innerStartVideo called, needMixture: %b", isMeAsLinkUser);
        // After removeVideoView the field is null, so starting does nothing until initVideoView
        // creates a new view.
        if (videoView != null) {
            // Start play
            videoView.start(isMeAsLinkUser ? new MixVideoId() : new MicNoVideoId(0));
        }
    }

    private boolean isMeAsLinkUser() {
        // Reads the live type from the LiveConfigProvider core on each call; no value is cached.
        LiveConfigProvider liveConfigCore = CoreManagerBase.getCore(LiveConfigProvider.class);
        boolean isMeAsLinkUser = liveConfigCore.getLiveType() == LiveConfigType.LianMai;
        return isMeAsLinkUser;
    }

    //////////////////////生命周期认真，请勿直接调用////////////////////////////////

    @Override
    public void onInit() {

    }

    @Override
    public void onRelease() {
        MLog.info(TAG, "onRelease called");
        innerRelease();
    }

    @Override
    public String getType() {
        return "AUDIENCE_VIDEO";
    }

}

/*
 * Drives two audience video views for link-mic anchor mode, each playing its own mic slot stream
 * with mixing turned off. The constructor adds both views to the container and starts them through
 * initVideoView, then passes the same two views to a NonMixVideoLayoutController, which handles
 * orientation changes. Enable state follows setVideoEnable and the onStop/onResume calls, and
 * onResume re-enables the views only when VideoEnableManager reports video on. release is routed
 * through LifecycleDispatcher, and the views and the layout controller are freed in innerRelease,
 * which is called from onRelease.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.content.Context;
import android.view.ViewGroup;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoView;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid.MicNoVideoId;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.NonMixVideoLayoutController;
import com.yy.mobile.util.constants.LifecycleDispatcher;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.flowmanagement.compatiblecore.audience.VideoMixtureManager;

import java.util.List;

/**
 * 连麦主播模式派控制类
 *
 */

public class AnchorVideoViewController implements VideoViewController, LifecycleDispatcher.LifecycleCallback {


    private static final String TAG = "AnchorModeVideoViewController";

    private Context mContext;

    private AudienceVideoView firstVideoView;

    private AudienceVideoView secondVideoView;

    private NonMixVideoLayoutController layoutController;

    private ViewGroup mVideoParent;

    /**
     * Convenience constructor that creates both AudienceVideoView instances from the container's
     * context.
     */
    public AnchorVideoViewController(ViewGroup container, int screenOrientation, List<VideoViewParser> userConfigPriority) {
        this(container, new AudienceVideoView(container.getContext()), new AudienceVideoView(container.getContext()),
                screenOrientation, userConfigPriority);
    }

    public AnchorVideoViewController(ViewGroup container, AudienceVideoView firstVideoView,
                                     AudienceVideoView secondVideoView,
                                     int screenOrientation, List<VideoViewParser> userConfigPriority) {
        MLog.info(TAG, "AnchorModeVideoViewController constructor");
        this.mVideoParent = container;
        this.firstVideoView = firstVideoView;
        this.secondVideoView = secondVideoView;
        mContext = container.getContext();
        // Both views are set not to overlay media before they are attached, so neither is forced
        // above the other in Z order.
        this.firstVideoView.setZOrderMediaOverlay(false);
        this.secondVideoView.setZOrderMediaOverlay(false);
        // initVideoView runs before layoutController exists, so it must not use the layout
        // controller; switchOrientation relies on the controller created on the next line.
        initVideoView();
        layoutController = new NonMixVideoLayoutController(screenOrientation, firstVideoView, secondVideoView,
                userConfigPriority);
    }

    @Override
    public void initVideoView() {
        MLog.info(TAG, "init anchor mode video view");
        // Registers this controller with LifecycleDispatcher, which ties its onInit/onRelease
        // callbacks to the dispatcher.
        LifecycleDispatcher.getInstance().callInit(this);
        // Video not need mixed
        VideoMixtureManager.getInstance().setVideoNeedMixture(false);
        // The views are added in this order, so secondVideoView comes after firstVideoView in the
        // container's child list.
        mVideoParent.addView(firstVideoView);
        mVideoParent.addView(secondVideoView);
        innerStartVideo();
    }


    /**
     * Starts firstVideoView on MicNoVideoId(0) and secondVideoView on MicNoVideoId(1), skipping a
     * null view. It runs both at init and from startVideo, so a later startVideo calls start again
     * with the same ids.
     */
    private void innerStartVideo() {
        MLog.info(TAG, "innerStartVideo called");
        if (null != firstVideoView) {
            firstVideoView.start(new MicNoVideoId(0));
        }
        if (null != secondVideoView) {
            secondVideoView.start(new MicNoVideoId(1));
        }

    }

    @Override
    public void removeVideoView() {
        MLog.info(TAG, "removeVideoView called");
        // Each view is detached and released through the private helper below; the layout
        // controller is not touched here.
        removeVideoView(firstVideoView);
        removeVideoView(secondVideoView);
    }

    @Override
    public void startVideo() {
        MLog.info(TAG, "startVideo called");
        innerStartVideo();
    }

    @Override
    public void switchOrientation(int screenType) {
        MLog.info(TAG, "switchOrientation called with: orientation = [" + screenType + "]");
        layoutController.switchOrientation(screenType);
    }


    @Override
    public void setVideoEnable(boolean enable) {
        MLog.info(TAG, "setVideoEnable called with: enable = [" + enable + "]");
        if (firstVideoView != null) {
            firstVideoView.setVideoEnable(enable);
        }
        if (secondVideoView != null) {
            secondVideoView.setVideoEnable(enable);
        }
    }

    @Override
    public void onStop() {
        MLog.info(TAG, "onStop called");
        // Disables both views whatever the global enable flag says; onResume restores them only if
        // VideoEnableManager reports video enabled.
        firstVideoView.setVideoEnable(false);
        secondVideoView.setVideoEnable(false);
    }

    @Override
    public void onResume() {
        MLog.info(TAG, "onResume called");
        if (VideoEnableManager.getInstance().isVideoEnable()) {
            firstVideoView.setVideoEnable(true);
            secondVideoView.setVideoEnable(true);
        } else {
            MLog.info(TAG, "onResume, current is not video mode, do not enable video");
        }
    }

    @Override
    public void release() {
        MLog.info(TAG, "release anchor mode video controller");
        // Release is routed through LifecycleDispatcher; the views and the layout controller are
        // freed in innerRelease, called from onRelease.
        LifecycleDispatcher.getInstance().callRelease(this);
    }

    private void innerRelease() {
        MLog.info(TAG, "innerRelease called");
        firstVideoView.release();
        secondVideoView.release();
        // The layout controller is released last, after both views.
        layoutController.release();
    }

    private void removeVideoView(AudienceVideoView videoView) {

        if (null != videoView) {
            mVideoParent.removeView(videoView);
            videoView.release();
        }
    }

    ////////////////生命周期相关，请勿直接调用////////////////////////////////////////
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
        // This is the same type string that AudienceVideoViewController reports.
        return "AUDIENCE_VIDEO";
    }
    ////////////////生命周期相关，请勿直接调用////////////////////////////////////////

}

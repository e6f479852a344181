/*
 * Exposes the video debug info listener registry as a lazily created singleton whose add and
 * remove calls go straight to VideoDebugInfoManagerImpl's instance. It keeps no listeners of its
 * own, so whatever rules apply to duplicates or missing listeners are those of the delegate.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.videodebuginfo;

import com.yy.mobile.sdkwrapper.flowmanagement.base.d.VideoDebugInfoListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.d.VideoDebugInfoRegistry;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;

public class VideoDebugInfoManager implements VideoDebugInfoRegistry {
    /**
     * Captured once, when the single instance is constructed on first getInstance.
     */
    private VideoDebugInfoRegistry delegate = VideoDebugInfoManagerImpl.getInstance();

    @Override
    public void addVideoDebugInfoUpdateListener(VideoDebugInfoListener listener) {
        delegate.addVideoDebugInfoUpdateListener(listener);
    }

    @Override
    public void removeVideoDebugInfoUpdateListener(VideoDebugInfoListener listener) {
        delegate.removeVideoDebugInfoUpdateListener(listener);
    }

    public static VideoDebugInfoManager getInstance() {
        return Holder.INSTANCE;
    }

    private VideoDebugInfoManager() {
    }


    /**
     * Class initialization of Holder, triggered by getInstance, builds the instance exactly once.
     */
    private static class Holder {
        private final static VideoDebugInfoManager INSTANCE = new VideoDebugInfoManager();
    }

}

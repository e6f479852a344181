/*
 * Singleton facade that forwards adding and removing video debug info update listeners to the
 * implementation singleton, which it captures once when the facade is built.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.videoinfo;

import com.yy.mobile.sdkwrapper.flowmanagement.base.videoinfo.VideoDebugInfoManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.videoinfo.VideoDebugInfoUpdateListener;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;

public class VideoDebugInfoFacade implements VideoDebugInfoManager {

    private VideoDebugInfoManager delegate;

    /**
     * The delegate is fixed here, so the instance the implementation's getInstance returns at that
     * moment serves every later call on this facade.
     */
    private VideoDebugInfoFacade() {
        delegate = VideoDebugInfoManagerImpl.getInstance();
    }

    public static VideoDebugInfoFacade getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the facade, only on the
     * first getInstance call, which makes creation lazy and thread-safe without locking.
     */
    private static class InstanceHolder {
        private static final VideoDebugInfoFacade instance = new VideoDebugInfoFacade();
    }

    @Override
    public void addVideoDebugInfoUpdateListener(VideoDebugInfoUpdateListener listener) {
        delegate.addVideoDebugInfoUpdateListener(listener);
    }

    @Override
    public void removeVideoDebugInfoUpdateListener(VideoDebugInfoUpdateListener listener) {
        delegate.removeVideoDebugInfoUpdateListener(listener);
    }
}

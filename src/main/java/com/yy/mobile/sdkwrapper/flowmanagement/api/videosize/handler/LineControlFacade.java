/*
 * Singleton facade that hands video size listener registration to the audience video size handler
 * singleton, taken once at construction; both calls pass through unchanged, so null or duplicate
 * listeners are handled however that handler handles them.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.videosize.handler;

import com.yy.mobile.sdkwrapper.flowmanagement.base.videosize.handler.VideoSizeHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.videosize.handler.VideoSizeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videosize.AudienceVideoSizeHandlerImpl;

public class LineControlFacade
        implements VideoSizeHandler {

    private VideoSizeHandler delegate;

    private LineControlFacade() {
        delegate = AudienceVideoSizeHandlerImpl.getInstance();
    }

    public static LineControlFacade getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM builds this instance on the first getInstance call, giving lazy, thread-safe
     * creation without explicit locking.
     */
    private static class InstanceHolder {
        private static final LineControlFacade instance = new LineControlFacade();
    }

    @Override
    public void addListener(VideoSizeListener videoSizeListener) {
        delegate.addListener(videoSizeListener);
    }

    @Override
    public void removeListener(VideoSizeListener videoSizeListener) {
        delegate.removeListener(videoSizeListener);
    }
}

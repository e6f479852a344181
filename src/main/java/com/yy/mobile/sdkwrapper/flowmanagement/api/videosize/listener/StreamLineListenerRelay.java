/*
 * Relays VideoSizeListener registration to the AudienceVideoSizeHandler instance while offering
 * its own singleton through getInstance. Both addListener and removeListener forward unchanged, so
 * this class holds no state beyond the delegate reference.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.videosize.listener;

import com.yy.mobile.sdkwrapper.flowmanagement.base.e.a.VideoSizeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.e.a.VideoSizeRegistry;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videosize.AudienceVideoSizeHandler;

public class StreamLineListenerRelay implements VideoSizeRegistry {
    /**
     * Read once, during construction of the single instance, which happens on the first
     * getInstance call.
     */
    private VideoSizeRegistry delegate = AudienceVideoSizeHandler.getInstance();

    @Override
    public void addListener(VideoSizeListener listener) {
        delegate.addListener(listener);
    }

    @Override
    public void removeListener(VideoSizeListener listener) {
        delegate.removeListener(listener);
    }

    private StreamLineListenerRelay() {
    }

    public static StreamLineListenerRelay getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Lazy holder: INSTANCE is built when getInstance first touches this class.
     */
    private static class Holder {
        private static final StreamLineListenerRelay INSTANCE = new StreamLineListenerRelay();
    }
}

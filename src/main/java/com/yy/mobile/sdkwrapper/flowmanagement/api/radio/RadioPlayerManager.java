/*
 * Gives callers one shared RadioPlayerController and passes releaseRadioPlayer on to the
 * RadioPlayerManagerImpl instance it holds. The instance is created lazily through the nested
 * Holder class, so the delegate is looked up the first time getInstance is called.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.radio;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.radio.RadioPlayerController;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.radio.RadioPlayerManagerImpl;

public class RadioPlayerManager implements RadioPlayerController {

    private static final String TAG = "RadioPlayerManager";
    /**
     * Set when the single instance is constructed, so it is whatever
     * RadioPlayerManagerImpl.getInstance returned at that moment; later changes to that singleton
     * are not picked up.
     */
    private RadioPlayerController delegate = RadioPlayerManagerImpl.getInstance();

    private RadioPlayerManager() {

    }

    public static RadioPlayerController getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void play() {

    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void releaseRadioPlayer() {
        delegate.releaseRadioPlayer();
    }

    /**
     * The JVM initializes Holder only when getInstance first reads INSTANCE, and class
     * initialization runs once, so one instance is built without explicit locking.
     */
    private static class Holder {
        private static RadioPlayerManager INSTANCE = new RadioPlayerManager();
    }

}

/*
 * Lazily created singleton that presents the radio player control interface; only release is
 * forwarded, to the implementation singleton captured when the facade is built, while play and
 * stop have empty bodies here.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.radio;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.radio.RadioPlayerControl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.radio.RadioPlayerManagerImpl;

public class RadioPlayerManagerFacade implements RadioPlayerControl {
    private static final String TAG = "RadioPlayerManager";

    private RadioPlayerControl delegate;

    private RadioPlayerManagerFacade() {
        delegate = RadioPlayerManagerImpl.getInstance();
    }

    /**
     * Returns the interface type rather than the facade class, and the holder class below defers
     * building the facade until this first call.
     */
    public static RadioPlayerControl getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static RadioPlayerManagerFacade instance = new RadioPlayerManagerFacade();
    }

    @Override
    public void play() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
        delegate.release();
    }
}

package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.quality;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.QualityOpState;

/**
 * Listener invoked when the quality operation state changed.
 */
public interface QualityOpListener {

    /**
     * Both old and new states are passed so a listener can react to the transition itself.
     */
    void onQualityOpChanged(QualityOpState oldState, QualityOpState newState);
}

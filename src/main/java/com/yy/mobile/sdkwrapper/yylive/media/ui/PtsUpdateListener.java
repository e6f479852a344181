package com.yy.mobile.sdkwrapper.yylive.media.ui;

/**
 * Receives timestamps only; YVideoViewLayoutWrapper drops size-change events.
 */
public interface PtsUpdateListener {
    /**
     * called when pts updated
     *
     * @param nVideoPts video pts to update
     * @param nAudioPts audio pts to update
     */
    void onUpdatePts(long nVideoPts, long nAudioPts);
}

/*
 * Implements IVideoQualityManager by forwarding every call unchanged to the
 * AudienceVideoQualityManagerImpl instance and returning its results as they come. It adds no
 * state or checks of its own, so its behaviour, threading and null handling are those of the impl.
 * Callers reach it through the single instance from getInstance.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.IVideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityOpStateListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;

import java.util.List;
import java.util.Map;

public class VideoQualityDelegate implements IVideoQualityManager {

    /**
     * Fetched once when this singleton is built, so every later call goes to that same impl
     * instance.
     */
    private IVideoQualityManager delegate = AudienceVideoQualityManagerImpl.getInstance();

    @Override
    public void switchVideoQualityLine(int videoLine) {
        delegate.switchVideoQualityLine(videoLine);
    }

    @Override
    public void switchVideoQuality(AudienceVideoQuality videoQuality, int videoLine) {
        delegate.switchVideoQuality(videoQuality, videoLine);
    }

    @Override
    public void switchVideoQuality(AudienceVideoQuality videoQuality, Integer sourceType, Integer vendor) {
        delegate.switchVideoQuality(videoQuality, sourceType, vendor);
    }

    @Override
    public void switchVideoQuality(AudienceVideoQuality videoQuality) {
        delegate.switchVideoQuality(videoQuality);
    }

    @Override
    public AudienceVideoQuality getSelectedVideoQuality() {
        // Returns whatever the impl returns; these getters add no copy or default.
        return delegate.getSelectedVideoQuality();
    }

    @Override
    public List<AudienceVideoQuality> getAvailableVideoQualities() {
        return delegate.getAvailableVideoQualities();
    }

    @Override
    public void addVideoQualityChangeListener(VideoQualityListener listener) {
        // Listeners are kept by the impl, not here.
        delegate.addVideoQualityChangeListener(listener);
    }

    @Override
    public void removeVideoQualityChangeListener(VideoQualityListener listener) {
        delegate.removeVideoQualityChangeListener(listener);
    }

    @Override
    public int getCurrentVideoLine() {
        return delegate.getCurrentVideoLine();
    }

    @Override
    public List<Integer> getCurrentQualityVideoLines() {
        return delegate.getCurrentQualityVideoLines();
    }

    @Override
    public Map<Integer, List<AudienceVideoQuality>> getFullQualityVideoLines() {
        return delegate.getFullQualityVideoLines();
    }

    @Override
    public void addVideoQualityOpStateListener(VideoQualityOpStateListener listener) {
        // Op state listeners are kept by the impl as well.
        delegate.addVideoQualityOpStateListener(listener);
    }

    @Override
    public void removeVideoQualityOpStateListener(VideoQualityOpStateListener listener) {
        delegate.removeVideoQualityOpStateListener(listener);
    }

    private static class InstanceHolder {
        private static final VideoQualityDelegate instance = new VideoQualityDelegate();
    }

    public static VideoQualityDelegate getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Private; use getInstance.
     */
    private VideoQualityDelegate(){

    }
}

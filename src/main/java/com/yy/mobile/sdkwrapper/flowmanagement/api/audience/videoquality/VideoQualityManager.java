/*
 * Public entry point for audience video quality. It covers switching line or quality, reading the
 * selected and available qualities and the line layout, and registering quality-change and
 * operation-state listeners. Every call is forwarded unchanged to the
 * AudienceVideoQualityManagerImpl instance, so all the state, and the order in which switches take
 * effect, live in that delegate. Listener add and remove calls go through the delegate too, so
 * whatever rules it has for duplicates or removal apply here.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityManagerApi;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityOpStateListener;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality.AudienceVideoQualityManagerImpl;

import java.util.List;
import java.util.Map;

/**
 * 视频质量相关业务类
 *
 */
public class VideoQualityManager implements VideoQualityManagerApi {

    /**
     * Typed as the interface and resolved once at construction; changing this one field redirects
     * every method of this class.
     */
    private VideoQualityManagerApi qualityDelegate = AudienceVideoQualityManagerImpl.getInstance();

    @Override
    public void switchVideoQualityLine(int line) {
        // Changes only the line, leaving the choice of quality to the delegate.
        qualityDelegate.switchVideoQualityLine(line);
    }

    @Override
    public void switchVideoQuality(AudienceVideoQuality quality, int line) {
        // Switches quality and line in one call, instead of using switchVideoQualityLine and
        // switchVideoQuality(quality) one after the other.
        qualityDelegate.switchVideoQuality(quality, line);
    }

    @Override
    public void switchVideoQuality(AudienceVideoQuality quality, Integer micPosition, Integer streamType) {
        // micPosition and streamType are boxed Integers, so null is passed on unchanged; how null
        // is treated is up to the delegate.
        qualityDelegate.switchVideoQuality(quality, micPosition, streamType);

    }

    @Override
    public void switchVideoQuality(AudienceVideoQuality quality) {
        // Quality-only overload; the line, mic position and stream type are left for the delegate
        // to choose.
        qualityDelegate.switchVideoQuality(quality);
    }

    @Override
    public AudienceVideoQuality getSelectedVideoQuality() {
        return qualityDelegate.getSelectedVideoQuality();
    }

    @Override
    public List<AudienceVideoQuality> getAvailableVideoQualities() {
        return qualityDelegate.getAvailableVideoQualities();
    }

    @Override
    public void addVideoQualityChangeListener(VideoQualityListener qualityListener) {
        qualityDelegate.addVideoQualityChangeListener(qualityListener);
    }

    @Override
    public void removeVideoQualityChangeListener(VideoQualityListener qualityListener) {
        qualityDelegate.removeVideoQualityChangeListener(qualityListener);

    }

    @Override
    public int getCurrentVideoLine() {
        return qualityDelegate.getCurrentVideoLine();
    }

    @Override
    public List<Integer> getCurrentQualityVideoLines() {
        // Returns the line ids offered for the current quality, as the delegate reports them.
        return qualityDelegate.getCurrentQualityVideoLines();
    }

    @Override
    public Map<Integer, List<AudienceVideoQuality>> getFullQualityVideoLines() {
        // Maps each key to the qualities available under it. The map comes straight from the
        // delegate, with no copy made here.
        return qualityDelegate.getFullQualityVideoLines();
    }

    @Override
    public void addVideoQualityOpStateListener(VideoQualityOpStateListener videoQualityOpStateListener) {
        qualityDelegate.addVideoQualityOpStateListener(videoQualityOpStateListener);
    }

    @Override
    public void removeVideoQualityOpStateListener(VideoQualityOpStateListener videoQualityOpStateListener) {
        qualityDelegate.removeVideoQualityOpStateListener(videoQualityOpStateListener);

    }

    public static VideoQualityManager getInstance() {
        return VideoQualityManagerHolder.INSTANCE;
    }

    private static class VideoQualityManagerHolder {
        /**
         * Built by the JVM the first time getInstance runs, which makes creation lazy and happen
         * only once.
         */
        private static final VideoQualityManager INSTANCE = new VideoQualityManager();
    }

    private VideoQualityManager() {

    }

}

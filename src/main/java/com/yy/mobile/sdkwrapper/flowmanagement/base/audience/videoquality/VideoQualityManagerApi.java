/*
 * Quality control API for the audience side. It registers listeners for quality data and operation
 * state, reads the current qualities and lines, and switches the quality or the line.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;

import java.util.List;
import java.util.Map;

public interface VideoQualityManagerApi {

    void addVideoQualityChangeListener(VideoQualityListener listener);
    void removeVideoQualityChangeListener(VideoQualityListener listener);

    List<AudienceVideoQuality> getAvailableVideoQualities();
    AudienceVideoQuality getSelectedVideoQuality();
    List<Integer> getCurrentQualityVideoLines();
    int getCurrentVideoLine();
    Map<Integer, List<AudienceVideoQuality>> getFullQualityVideoLines();

    /**
     * Deprecated in favour of the overloads that also take the video lines.
     */
    @Deprecated
    void switchVideoQuality(AudienceVideoQuality quality);

    void switchVideoQuality(AudienceVideoQuality quality, int videoLines);

    /**
     * Unlike the int overload, the boxed Integer parameters can be passed as null.
     */
    void switchVideoQuality(AudienceVideoQuality quality, Integer videoLines, Integer streamHint);

    void switchVideoQualityLine(int line);

    void addVideoQualityOpStateListener(VideoQualityOpStateListener listener);
    void removeVideoQualityOpStateListener(VideoQualityOpStateListener listener);
}

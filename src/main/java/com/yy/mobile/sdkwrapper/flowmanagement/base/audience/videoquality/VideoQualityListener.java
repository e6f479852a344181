/*
 * Callbacks that report the list of available audience video qualities, the current stream line,
 * and the full mapping from lines to qualities.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;

import java.util.List;
import java.util.Map;

public interface VideoQualityListener {
    /**
     * Delivers the new list whenever the available qualities change.
     */
    void onUpdateAvaliableVideoQualities(List<AudienceVideoQuality> qualities);

    void onUpdateCurStreamLine(Integer curStreamLine, AudienceVideoQuality selectQuality);

    void onUpdateStreamLineInfo(Map<Integer, List<AudienceVideoQuality>> fullInfo);
}

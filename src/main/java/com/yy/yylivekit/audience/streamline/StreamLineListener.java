/*
 * Receives the line layout: the current live's source, the current line index, the current gear,
 * and per-source maps from line number to gears.
 */
package com.yy.yylivekit.audience.streamline;

import com.yy.yylivekit.model.VideoGearInfo;

import java.util.List;
import java.util.Map;

public interface StreamLineListener {
    void onLiveStreamLineInfo(int mixInfoSource,
                              int lineIndex,
                              VideoGearInfo curVideoGear,
                              Map<Integer, Map<Integer, List<VideoGearInfo>>> lines);
}

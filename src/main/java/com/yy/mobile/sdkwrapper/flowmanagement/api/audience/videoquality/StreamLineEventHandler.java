/*
 * Receives stream-line callbacks from the yylivekit player and forwards the line and gear data to
 * AudienceVideoQualityManagerImpl. That manager is where available video qualities are tracked.
 * The class also has a helper that turns the SDK's quality map, keyed by integer, into the
 * wrapper's VideoQuality model.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality.AudienceVideoQualityManagerImpl;
import com.yy.mobile.util.StringUtils2;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.VideoGearInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamLineEventHandler implements ILivePlayer.LineInfoListener {
    private static final String TAG = "AudienceStreamLineEventHandler";

    public static StreamLineEventHandler getInstance() {
        return StreamLineHolder.INSTANCE;
    }


    private StreamLineEventHandler() {

    }

    @Override
    public void onLiveStreamLineInfo(ILivePlayer livePlayer, LiveInfo liveInfo, int curLineId, int curGearId, VideoGearInfo gearInfo, Map<Integer, Map<Integer, List<VideoGearInfo>>> availableGears) {
        // Passes everything on except gearInfo, which is dropped here; only the current line, the
        // current gear id and the availableGears map reach the quality manager.
        AudienceVideoQualityManagerImpl.getInstance().onLiveStreamLineInfo(livePlayer, liveInfo, curLineId, curGearId, availableGears);
    }


    /**
     * Builds a new map with the same keys, converting each SDK quality with
     * VideoQuality.wrapperModel. A null input returns an empty map. Example: {1:[a,b], 2:null}
     * becomes {1:[wrap(a),wrap(b)], 2:[]}.
     */
    private Map<Integer, List<com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality>> wrapperModelMapV2(Map<Integer, List<com.yy.yylivekit.model.VideoQuality>> sdkFullQuality) {
        Map<Integer, List<com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality>> map = new HashMap<>();
        if (sdkFullQuality == null) {
            return map;
        }

        List<com.yy.yylivekit.model.VideoQuality> sdkQualityList;
        for (Map.Entry<Integer, List<com.yy.yylivekit.model.VideoQuality>> entry : sdkFullQuality.entrySet()) {
            // The empty list is put in before the emptiness check, so a key whose value is null or
            // empty still shows up in the output with an empty list.
            map.put(entry.getKey(), new ArrayList<>());
            sdkQualityList = entry.getValue();
            if (StringUtils2.empty(sdkQualityList)) {
                continue;
            }

            for (com.yy.yylivekit.model.VideoQuality sdkQuality : sdkQualityList) {

                map.get(entry.getKey()).add(com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality.wrapperModel(sdkQuality));
            }
        }
        return map;
    }


    private static class StreamLineHolder {
        private static final StreamLineEventHandler INSTANCE
                = new StreamLineEventHandler();
    }
}

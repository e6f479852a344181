/*
 * Converts this package's layout rectangles and channel metadata holders into the media library's
 * MediaInvoke types through static methods; the metadata map converter calls the single-item
 * converter once per entry.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.mediaproxy.MediaInvoke;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MediaParamConverter {

    public static class VideoLayoutRect {
        public int x;
        public int y;
        public int w;
        public int h;

        public VideoLayoutRect(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }

    /**
     * Returns null for a null map and otherwise a new HashMap. Keys with a null rectangle are left
     * out, so {1: (0,0,320,240), 2: null} yields only key 1, with VideoLayout(0,0,320,240).
     */
    public static Map<Long, MediaInvoke.VideoLayout> convertVideoLayout(Map<Long, VideoLayoutRect> layoutRectMap) {
        if (layoutRectMap != null) {
            Map<Long, MediaInvoke.VideoLayout> result = new HashMap<>();
            Set<Long> keys = layoutRectMap.keySet();

            for(Long key : keys) {
                VideoLayoutRect rect = layoutRectMap.get(key);
                if ( rect != null) {
                    result.put(key, new MediaInvoke.VideoLayout(rect.x, rect.y, rect.w, rect.h));
                }
            }
            return result;
        }
        return null;
    }

    public static class ChannelMetaDataInfo {
        //Map<Streamtype, Metadata内容>
        public Map<Byte, Integer> channelMetaData = null;
    }

    /**
     * Null in, null out. Otherwise the new object holds the very same map reference, so later
     * edits to the info's map are seen through the result.
     */
    public static MediaInvoke.ChannelMetaData convertChannelMetaData(ChannelMetaDataInfo channelMetaDataInfo) {
        if (channelMetaDataInfo != null) {
            MediaInvoke.ChannelMetaData metaData = new MediaInvoke.ChannelMetaData();
            metaData.channelMetaData = channelMetaDataInfo.channelMetaData;

            return metaData;
        }
        return null;
    }

    /**
     * Never returns null: a null or empty input yields an empty map. A null value in the input is
     * kept as a null entry, unlike convertVideoLayout, which skips it.
     */
    public static Map<Long, MediaInvoke.ChannelMetaData> convertChannelMetaDataMap(Map<Long, ChannelMetaDataInfo> infoMap) {

        Map<Long, MediaInvoke.ChannelMetaData> metaDataMap = new HashMap<>();

        Set<Map.Entry<Long, ChannelMetaDataInfo>>  entrySet = null;
        if (infoMap != null && infoMap.size() > 0) {
            entrySet = infoMap.entrySet();

            for(Map.Entry<Long, ChannelMetaDataInfo> entry : entrySet) {
                MediaInvoke.ChannelMetaData channelMetaData = convertChannelMetaData(entry.getValue());
                metaDataMap.put(entry.getKey(),channelMetaData);
            }
        }

        return metaDataMap;
    }
}

/*
 * Builds a per-uid map of short keys to long values from channel stream info. For each qualifying
 * stream, make parses the nickName field as a JSON object and stores the result under the stream's
 * uid converted through Uint32. parseBoolean decides whether each value is stored as 1 or 0 or
 * parsed as a number.
 */
package com.yy.yylivekit.utils;

import com.yy.c.b.proto.ChannelProto.ChannelStreamInfo;
import com.yy.c.b.proto.ChannelProto.StreamInfo2;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.services.core.Uint32;
import com.bratevik.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MetaDataFactory {
    private MetaDataFactory() {
    }

    /**
     * Only streams whose level is 1 or 2 and whose type is 2 are read. A null or empty stream
     * array gives an empty map, while a null channelStreamInfo throws. For example, a nickName of
     * {"1":true,"3":"5"} yields {1:1, 3:5}.
     */
    public static Map<Long, Map<Short, Long>> make(ChannelStreamInfo channelStreamInfo) {
        Map<Long, Map<Short, Long>> cachedMetaData = new HashMap<Long, Map<Short, Long>>();
        StreamInfo2[] streamInfo2s = CollectionUtils.empty(channelStreamInfo.streamInfos) ? StreamInfo2.emptyArray() : channelStreamInfo.streamInfos;
        for (StreamInfo2 streamInfo2 : streamInfo2s) {
            if ((streamInfo2.level == 1 || streamInfo2.level == 2) && streamInfo2.type == 2) {
                String metadata = streamInfo2.nickName;
                Map<Short, Long> mataDataMap = new HashMap<>();
                // A bad entry, such as a non-numeric or out-of-range short key or a value like
                // 1.5, throws and is logged. That stream's map is then dropped entirely, because
                // it is stored only after the loop finishes.
                try {
                    if (!CollectionUtils.empty(metadata)) {
                        JSONObject metaObj = new JSONObject(metadata);
                        // An empty JSON object adds no entry for that uid.
                        if (metaObj.length() == 0) {
                            continue;
                        }
                        Iterator<String> iter = metaObj.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            Object value = metaObj.opt(key);
                            long visible;
                            Boolean visibleBoolean;
                            if ((visibleBoolean = parseBoolean(value)) != null) {
                                visible = visibleBoolean ? 1 :0;
                            } else {
                                visible = Long.valueOf(String.valueOf(value));
                            }
                            mataDataMap.put(Short.valueOf(key), visible);
                        }
                        // A later stream with the same uid replaces the earlier map.
                        cachedMetaData.put(Uint32.toUInt(streamInfo2.uid).longValue(), mataDataMap);
                    }
                } catch (Throwable throwable) {
                    YLKLog.e("MetaDataFactory", "make parse metadata failed:" + throwable);
                }
            }
        }
        return cachedMetaData;
    }

    // Returns the boolean a value stands for, or null if it is neither a Boolean nor a "true"/"false" string.
    static Boolean parseBoolean(Object metaObj) {
        if (metaObj instanceof Boolean) {
            return (Boolean)metaObj;
        } else if (metaObj instanceof String) {
            String strValue = (String) metaObj;
            if ("true".equalsIgnoreCase(strValue)) {
                return true;
            } else if ("false".equalsIgnoreCase(strValue)) {
                return false;
            }
        }

        return null;
    }
}

// Stand-in for the video stats collector of the native media SDK (duowan media proxy), which no
// registry serves: keeps the stat source and the decoder id of each stream for the engine to read.
package com.duowan.mobile.mediaproxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoHiidoStatInfo {

    private static final VideoHiidoStatInfo INSTANCE = new VideoHiidoStatInfo();

    private volatile IGetVideoHiidoStatInfo statSource;
    private final Map<Long, Integer> decodeIds = new ConcurrentHashMap<>();

    public static VideoHiidoStatInfo getInstance() {
        return INSTANCE;
    }

    public void setmIGetVideoHiidoStatInfo(IGetVideoHiidoStatInfo source) {
        statSource = source;
    }

    public void putVideoDecodeIdToStat(long streamId, int decodeId) {
        decodeIds.put(streamId, decodeId);
    }
}

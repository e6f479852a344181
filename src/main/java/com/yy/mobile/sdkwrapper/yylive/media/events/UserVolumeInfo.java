package com.yy.mobile.sdkwrapper.yylive.media.events;

import java.util.Map;

/**
 * The infoMap map is shared with the sender, not copied.
 */
public class UserVolumeInfo {
    public final long uid;
    public final Map<Integer, Integer> infoMap;

    public UserVolumeInfo(long uid, Map<Integer, Integer> infoMap) {
        this.uid = uid;
        this.infoMap = infoMap;
    }
}

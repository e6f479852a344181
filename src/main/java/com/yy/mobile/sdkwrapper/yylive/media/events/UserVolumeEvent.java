package com.yy.mobile.sdkwrapper.yylive.media.events;

import java.util.Map;

/**
 * The volumes map is shared with the sender, not copied.
 */
public class UserVolumeEvent {
    public final long uid;
    public final Map<Integer, Integer> volumes;

    public UserVolumeEvent(long uid, Map<Integer, Integer> volumes) {
        this.uid = uid;
        this.volumes = volumes;
    }
}

/*
 * Immutable volume breakdown for one user: an integer-keyed volume map plus a map of such maps per
 * long key, both held by reference as passed.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

import java.util.Map;

public class UserVolumeDetailEvent {
    public final long uid;
    public final Map<Integer, Integer> volumes;
    public final Map<Long,Map<Integer, Integer>> subVolumes;

    public UserVolumeDetailEvent(long uid, Map<Integer, Integer> volumes, Map<Long,Map<Integer, Integer>> subVolumes) {
        this.uid = uid;
        this.volumes = volumes;
        this.subVolumes = subVolumes;
    }
}

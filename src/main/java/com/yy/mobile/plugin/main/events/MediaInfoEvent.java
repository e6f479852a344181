/*
 * Immutable holder for one UserVolumeDetailInfo reference, which is stored as given and returned
 * by getInfo.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.sdkwrapper.yylive.media.events.UserVolumeDetailInfo;

public final class MediaInfoEvent {
    private final UserVolumeDetailInfo info;

    public MediaInfoEvent(UserVolumeDetailInfo info) {
        this.info = info;
    }

    public UserVolumeDetailInfo getInfo() {
        return info;
    }
}

/*
 * Immutable result holding a ChannelInfo list and a CoreError.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;

import java.util.List;

public final class ChannelInfoListResult {

    private final List<ChannelInfo> infoList;
    private final CoreError error;

    public ChannelInfoListResult(List<ChannelInfo> infoList, CoreError error) {
        // The list reference is kept as passed, not copied, so later changes to it show through
        // getInfoList.
        this.infoList = infoList;
        this.error = error;
    }

    public List<ChannelInfo> getInfoList() {
        return infoList;
    }

    public CoreError getError() {
        return error;
    }

}

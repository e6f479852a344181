/*
 * Immutable wrapper around a list of MicInfo; the list is stored by reference, not copied, so
 * changes made to it afterwards remain visible.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.micinfo.MicInfo;

import java.util.List;

/**
 * 麦信息
 *
 */
public final class MicTopInfoListEvent {

    private final List<MicInfo> micTopInfos;

    public MicTopInfoListEvent(List<MicInfo> micTopInfos) {
        this.micTopInfos = micTopInfos;
    }

    public List<MicInfo> getMicTopInfos() {
        return micTopInfos;
    }
}

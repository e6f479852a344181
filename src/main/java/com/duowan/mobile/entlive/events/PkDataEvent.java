/*
 * Wraps a PkLoserGiftInfo in a private final field, and getInfo returns that same reference.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.pk.PkLoserGiftInfo;

public final class PkDataEvent {
    private final PkLoserGiftInfo info;

    public PkDataEvent(PkLoserGiftInfo info) {
        this.info = info;
    }

    public PkLoserGiftInfo getInfo() {
        return info;
    }
}

/*
 * Holds one PkLoserGiftInfo in a private final field; getInfo is the only way to read it.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.pk.PkLoserGiftInfo;

public final class PkResultEvent {
    private final PkLoserGiftInfo info;

    public PkResultEvent(PkLoserGiftInfo info) {
        this.info = info;
    }

    public PkLoserGiftInfo getInfo() {
        return info;
    }
}

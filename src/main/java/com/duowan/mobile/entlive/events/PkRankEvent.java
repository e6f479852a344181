/*
 * Carries one PkLoserGiftInfo set at construction; getInfo hands back that same object, not a
 * copy.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.pk.PkLoserGiftInfo;

public final class PkRankEvent {
    private final PkLoserGiftInfo info;

    public PkRankEvent(PkLoserGiftInfo info) {
        this.info = info;
    }

    public PkLoserGiftInfo getInfo() {
        return info;
    }
}

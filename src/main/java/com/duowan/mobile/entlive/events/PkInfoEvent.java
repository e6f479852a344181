/*
 * Wraps a PkCrownInfo privately and returns it unchanged from getInfo; the constructor accepts
 * null.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.pk.PkCrownInfo;

public final class PkInfoEvent {
    private final PkCrownInfo info;

    public PkInfoEvent(PkCrownInfo info) {
        this.info = info;
    }

    public PkCrownInfo getInfo() {
        return info;
    }
}

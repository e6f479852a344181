/*
 * Carries one PkCrownInfo, fixed at construction and read back unchanged through getInfo.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.pk.PkCrownInfo;

public final class PkStateEvent {
    private final PkCrownInfo info;

    public PkStateEvent(PkCrownInfo info) {
        this.info = info;
    }

    public PkCrownInfo getInfo() {
        return info;
    }
}

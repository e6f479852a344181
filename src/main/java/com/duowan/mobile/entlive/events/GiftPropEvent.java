package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.TeamPkFreeGiftNotice;

public final class GiftPropEvent {
    public final TeamPkFreeGiftNotice prop;

    /**
     * Holds the notice by reference; null is accepted.
     */
    public GiftPropEvent(TeamPkFreeGiftNotice prop) {
        this.prop = prop;
    }
}

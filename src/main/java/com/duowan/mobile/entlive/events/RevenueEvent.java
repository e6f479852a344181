/*
 * Immutable holder for a single ActTagInfo passed to the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.revenue.ActTagInfo;

public final class RevenueEvent {

    public final ActTagInfo revenue;

    public RevenueEvent(ActTagInfo revenue) {
        this.revenue = revenue;
    }
}

/*
 * Pairs a string label with an ActTagInfo, and the constructor takes the label first.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.revenue.ActTagInfo;

public final class RevenueLabelEvent {

    public final ActTagInfo revenue;

    public final String label;

    public RevenueLabelEvent(String label, ActTagInfo revenue) {
        this.label = label;
        this.revenue = revenue;
    }
}

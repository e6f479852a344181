/*
 * Holds a string label and an ActTagInfo, both final, with the label passed first.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.revenue.ActTagInfo;

public final class RevenueTitleEvent {

    public final String label;

    public final ActTagInfo revenue;

    public RevenueTitleEvent(String label, ActTagInfo revenue) {
        this.label = label;
        this.revenue = revenue;
    }
}

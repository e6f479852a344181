/*
 * Has the same fields as RevenueLabelEvent and RevenueTitleEvent, a label and an ActTagInfo, both
 * fixed at construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.revenue.ActTagInfo;

public final class RevenueNameEvent {

    public final String label;

    public final ActTagInfo revenue;

    public RevenueNameEvent(String label, ActTagInfo revenue) {
        this.label = label;
        this.revenue = revenue;
    }

}

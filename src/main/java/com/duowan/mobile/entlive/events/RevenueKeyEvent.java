/*
 * Pairs a String key with an ActTagInfo; it has the same shape as RevenueCodeEvent and
 * RevenueTagEvent but is a distinct type.
 */
package com.duowan.mobile.entlive.events;

public final class RevenueKeyEvent {
    public final String key;

    public final com.garvato.core.channel.revenue.ActTagInfo revenue;

    public RevenueKeyEvent(String key, com.garvato.core.channel.revenue.ActTagInfo revenue) {
        this.key = key;
        this.revenue = revenue;
    }
}

/*
 * Carries a URL string stored as mUrl, a key string and an ActTagInfo, all final and set once.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.channel.revenue.ActTagInfo;

public final class RevenueUrlEvent {

    public final String mUrl;

    public final String key;

    public final ActTagInfo revenue;

    public RevenueUrlEvent(String url, String key, ActTagInfo revenue) {
        mUrl = url;
        this.key = key;
        this.revenue = revenue;
    }
}

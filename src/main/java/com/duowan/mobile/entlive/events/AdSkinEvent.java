/*
 * Pairs a text value with an AdSkinConfig in final public fields; the constructor sets both once
 * and checks neither.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.redpacket.AdSkinConfig;

public final class AdSkinEvent {
    public final String text;
    public final AdSkinConfig config;

    public AdSkinEvent(String text, AdSkinConfig config) {
        this.text = text;
        this.config = config;
    }
}

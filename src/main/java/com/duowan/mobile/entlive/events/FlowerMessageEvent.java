/*
 * Wraps one FlowerChinneMessage in a public final field assigned by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.flower.FlowerChinneMessage;

public final class FlowerMessageEvent {

    public final FlowerChinneMessage message;

    public FlowerMessageEvent(FlowerChinneMessage message) {
        this.message = message;
    }
}

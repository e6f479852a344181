/*
 * Wraps a single Advertisement in a final field so that one object can be handed on as an event.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.advertisement.Advertisement;

public final class AdvertisementEvent {

    public final Advertisement advertisement;

    public AdvertisementEvent(final Advertisement advertisement) {
        this.advertisement = advertisement;
    }
}

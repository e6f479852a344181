/*
 * Wraps one MobileLiveLivingQuality reference in a public final field; the object is kept as
 * passed.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.mobilelive.MobileLiveLivingQuality;

public final class LivingQualityEvent {
    public final MobileLiveLivingQuality quality;

    public LivingQualityEvent(MobileLiveLivingQuality quality) {
        this.quality = quality;
    }
}

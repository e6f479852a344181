/*
 * Wraps one EntError in a final field set at construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.ent.EntError;

public final class EntErrorEvent {
    public final EntError error;

    public EntErrorEvent(EntError error) {
        this.error = error;
    }
}

/*
 * Pairs a TypeRangeProvider response with an EntError. Both are held in final fields and set once
 * by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.TypeRangeProvider;

public final class EntErrorProtoEvent {
    public final TypeRangeProvider response;
    public final EntError error;

    public EntErrorProtoEvent(TypeRangeProvider response, EntError error) {
        this.response = response;
        this.error = error;
    }
}

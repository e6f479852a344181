/*
 * Immutable holder for a list of business type entries; the list reference is kept, not copied.
 */
package com.duowan.mobile.entlive.events;

import java.util.List;

public final class BusinessTypeEvent {
    public final List<com.garvato.core.business.BusinessTypeInfo> types;

    public BusinessTypeEvent(List<com.garvato.core.business.BusinessTypeInfo> types) {
        this.types = types;
    }
}

package com.yy.mobile.plugin.main.events;

import com.garvato.core.noble.NobleProtocols2.NobleCardHonour;

/**
 * Immutable wrapper around one NobleCardHonour object; the field's fully qualified type is the
 * same class as the import.
 */
public final class NobleOperationResponse {
    private final com.garvato.core.noble.NobleProtocols2.NobleCardHonour rsp;

    public NobleOperationResponse(NobleCardHonour rsp) {
        this.rsp = rsp;
    }

    public NobleCardHonour getRsp() {
        return rsp;
    }
}

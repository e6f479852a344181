package com.yy.mobile.plugin.main.events;

import com.garvato.core.noble.EntIdentity.BuyNobleInfo;

/**
 * Immutable wrapper around a single BuyNobleInfo instance, returned unchanged by getWarn.
 */
public final class IdentityWarn {
    private final BuyNobleInfo warn;

    public IdentityWarn(BuyNobleInfo warn) {
        this.warn = warn;
    }

    public BuyNobleInfo getWarn() {
        return warn;
    }
}

/*
 * Wraps one NobleInfoHolder.NobleData reference in a final field, returned by getNobleData exactly
 * as the constructor received it.
 */
package com.yy.mobile.plugin.main.model;

public final class NobleDataHolder {
    private final com.garvato.core.noble.NobleInfoHolder.NobleData nobleData;

    public NobleDataHolder(com.garvato.core.noble.NobleInfoHolder.NobleData nobleData) {
        this.nobleData = nobleData;
    }

    public com.garvato.core.noble.NobleInfoHolder.NobleData getNobleData() {
        return nobleData;
    }
}

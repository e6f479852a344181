/*
 * Pairs an int service type with a raw byte array, both stored as passed.
 */
package com.yy.mobile.plugin.main.events;

public final class ServiceData {
    private final int mSvcType;
    private final byte[] mData;

    public ServiceData(int svcType, byte[] data) {
        this.mSvcType = svcType;
        this.mData = data;
    }

    public int getMSvcType() {
        return this.mSvcType;
    }

    /**
     * The array itself is returned, not a copy, so writes by any reader change what every other
     * reader sees.
     */
    public byte[] getMData() {
        return this.mData;
    }
}

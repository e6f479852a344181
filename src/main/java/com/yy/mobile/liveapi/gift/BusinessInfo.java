/*
 * Immutable wrapper around one business id string, exposed both as a final field and through a
 * getter.
 */
package com.yy.mobile.liveapi.gift;

public final class BusinessInfo {
    public final String businessId;

    public BusinessInfo(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return this.businessId;
    }
}

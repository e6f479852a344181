/*
 * Carries one business id string, set once at construction and read by field or getter.
 */
package com.yy.mobile.liveapi.gift;

public final class BusinessIdHolder {

    public final String businessId;

    public BusinessIdHolder(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }
}

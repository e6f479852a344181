/*
 * Holds one region string, null until setRegion is called.
 */
package com.yy.yycloud.bs2.request;

public class RegionInfo {
    private String region;

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }
}

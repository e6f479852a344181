/*
 * Bundles four string-to-string maps that are handed in together and returns each one through its
 * own getter.
 */
package com.garvato.userdata;

import java.util.Map;

public class UserDataMaps {

    /**
     * The maps are stored as passed and never copied, so a change made through the caller's
     * reference or a getter's result shows on both sides, and a null argument comes back as null.
     */
    private Map<String, String> paramsA;
    private Map<String, String> paramsB;
    private Map<String, String> paramsC;
    private Map<String, String> extData;

    public UserDataMaps(Map<String, String> paramsA, Map<String, String> paramsB, Map<String, String> paramsC, Map<String, String> extData) {
        this.paramsA = paramsA;
        this.paramsB = paramsB;
        this.paramsC = paramsC;
        this.extData = extData;
    }

    public Map<String, String> getParamsA() {
        return paramsA;
    }

    public Map<String, String> getParamsB() {
        return paramsB;
    }

    public Map<String, String> getParamsC() {
        return paramsC;
    }

    public Map<String, String> getExtData() {
        return extData;
    }
}

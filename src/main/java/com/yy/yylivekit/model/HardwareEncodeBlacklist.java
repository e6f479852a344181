/*
 * Holds two string sets, encoder names and device models. A hardware string counts as blacklisted
 * when it appears in either set; the sets are kept as passed, not copied.
 */
package com.yy.yylivekit.model;

import java.util.Set;

public class HardwareEncodeBlacklist {

    private final Set<String> encoders;
    private final Set<String> models;

    public HardwareEncodeBlacklist(Set<String> encoders, Set<String> models) {
        this.encoders = encoders;
        this.models = models;
    }

    public boolean contains(String hardware) {
        return encoders.contains(hardware) || models.contains(hardware);
    }

    @Override
    public String toString() {
        return "HardwareEncodeBlacklist{" +
                "encoders=" + encoders +
                ", models=" + models +
                '}';
    }
}

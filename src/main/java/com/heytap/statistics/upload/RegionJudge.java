package com.heytap.statistics.upload;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Which version of the service a device belongs to, from its region code: China, India,
 * Europe (the EEA, Switzerland and the UK) or another export region. Subclasses say where the
 * region code comes from.
 */
abstract class RegionJudge {
    private static final Set<String> EUROPE = new HashSet<>(Arrays.asList(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
        "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
        "CH", "GB", "UK", "EU", "EUEX"));

    protected final Context context;

    RegionJudge(Context context) {
        this.context = context;
    }

    /** The device's region code, such as "CN" or "IN"; empty when unknown. */
    protected abstract String getRegion();

    private String region() {
        String region = getRegion();
        return TextUtils.isEmpty(region) ? "" : region.trim().toUpperCase(Locale.US);
    }

    public boolean isChinaVersion() {
        String region = region();
        return region.isEmpty() || "CN".equals(region);
    }

    public boolean isInVersion() {
        return "IN".equals(region());
    }

    public boolean isEurope() {
        return EUROPE.contains(region());
    }

    /** Any export version: not the China one. */
    public boolean isWxVersion() {
        return !isChinaVersion();
    }
}

package com.ixtavio.acs;

/**
 * Build switches of the ACS ad SDK, read by com.ixtavio.acs.util.BuildConfig. Both are off, as in
 * a release build of the SDK.
 */
public final class AcsFlags {
    public static final boolean logEnabled = false;
    public static final boolean debugEnabled = false;

    private AcsFlags() {
    }
}

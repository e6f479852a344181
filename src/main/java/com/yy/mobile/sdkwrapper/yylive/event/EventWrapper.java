/*
 * Pairs a MicEvent with an optional string map of extra info; both are final and exposed unchanged
 * through getters.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import androidx.annotation.NonNull;

import java.util.Map;

import javax.annotation.Nullable;

public final class EventWrapper {
    private final MicEvent args;
    private final Map<String, String> extendInfo;

    public EventWrapper(@NonNull MicEvent args) {
        // Passes null for the map, so getExtendInfo returns null for events built this way.
        this(args, null);
    }

    public EventWrapper(@NonNull MicEvent args, @Nullable Map<String, String> extendInfo) {
        this.args = args;
        this.extendInfo = extendInfo;
    }

    public @NonNull MicEvent getArgs() {
        return args;
    }

    public @Nullable Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}

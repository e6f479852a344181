// Stand-in for the oaps market SDK's launch settings under their short names (callers:
// GameCenterLauncher): q(appKey, enterId) keeps the caller's key and entry id, which api.a_2 adds
// to each link it opens.
package com.fenrenia.oaps.api;

public final class b {

    static volatile String appKey = "";
    static volatile String enterId = "";

    private b() {
    }

    public static void q(String key, String id) {
        appKey = key == null ? "" : key;
        enterId = id == null ? "" : id;
    }
}

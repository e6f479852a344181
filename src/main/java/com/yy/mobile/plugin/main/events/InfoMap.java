/*
 * Carries a string-to-string map; the map is held by reference, not copied.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class InfoMap {
    private final Map<String, String> infos;

    public InfoMap(Map<String, String> infos) {
        this.infos = infos;
    }

    public Map<String, String> getInfos() {
        return infos;
    }
}

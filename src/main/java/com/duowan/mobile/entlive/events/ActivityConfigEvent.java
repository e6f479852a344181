/*
 * Carries one activity configuration: a name, a Uint32 version, a URL string and three
 * string-keyed maps, one of them holding per-key Uint32 versions.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public class ActivityConfigEvent {
    public final String name;
    public final Uint32 version;
    public final Map<String, Uint32> versionMap;
    public final Map<String, String> textMap;
    public final Map<String, String> extraMap;
    public final String leftTopCombinateActUrl;

    /**
     * The URL string is the third parameter but the last field declared, so pass arguments in
     * parameter order. All three maps are kept by reference, not copied.
     */
    public ActivityConfigEvent(String name, Uint32 version,
            String leftTopCombinateActUrl, Map<String, Uint32> versionMap,
            Map<String, String> textMap, Map<String, String> extraMap) {
        this.name = name;
        this.version = version;
        this.versionMap = versionMap;
        this.textMap = textMap;
        this.extraMap = extraMap;
        this.leftTopCombinateActUrl = leftTopCombinateActUrl;
    }
}

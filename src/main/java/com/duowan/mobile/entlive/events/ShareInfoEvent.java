/*
 * Carries two strings, three Uint32 values and a string map, all public final.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class ShareInfoEvent {

    public final String title;

    public final String subtitle;

    public final Uint32 sequence;

    public final Uint32 flags;

    public final Uint32 code;

    public final Map<String, String> extendInfo;

    /**
     * The Uint32 values and the map are stored as passed, with no conversion to int and no
     * copying.
     */
    public ShareInfoEvent(String title, String subtitle, Uint32 sequence, Uint32 flags, Uint32 code, Map<String, String> extendInfo) {
        this.title = title;
        this.subtitle = subtitle;
        this.sequence = sequence;
        this.flags = flags;
        this.code = code;
        this.extendInfo = extendInfo;
    }
}

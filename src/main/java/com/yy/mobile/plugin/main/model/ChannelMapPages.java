/*
 * Wraps a list of maps from Uint32 keys to strings; the list and its maps are held and returned by
 * reference.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public final class ChannelMapPages {
    private final List<Map<Uint32, String>> pages;

    public ChannelMapPages(List<Map<Uint32, String>> pages) {
        this.pages = pages;
    }

    public List<Map<Uint32, String>> getPages() {
        return pages;
    }
}

/*
 * Wraps one list of name strings, stored and returned by the same reference.
 */
package com.yy.mobile.plugin.main.model;

import java.util.List;

public final class NameListInfo {
    private final List<String> names;

    public NameListInfo(List<String> names) {
        this.names = names;
    }

    public List<String> getNames() {
        return names;
    }
}

/*
 * Wraps a list of name strings, kept and returned by reference, not copied.
 */
package com.yy.mobile.plugin.main.model;

import java.util.List;

public final class StringListHolder {
    private final List<String> names;

    public StringListHolder(List<String> names) {
        this.names = names;
    }

    public List<String> getNames() {
        return names;
    }
}

/*
 * Holds a single NobleInfoHolder.NobleGroup reference, fixed in the constructor and returned as is
 * by getGroup.
 */
package com.yy.mobile.plugin.main.model;

public final class NobleGroupHolder {
    private final com.garvato.core.noble.NobleInfoHolder.NobleGroup group;

    public NobleGroupHolder(com.garvato.core.noble.NobleInfoHolder.NobleGroup group) {
        this.group = group;
    }

    public com.garvato.core.noble.NobleInfoHolder.NobleGroup getGroup() {
        return group;
    }
}

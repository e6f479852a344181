/*
 * Wraps one NobleInfoHolder.NobleRole reference in a final field, returned unchanged by getRole.
 */
package com.yy.mobile.plugin.main.model;

public final class WRoleHolder {
    private final com.garvato.core.noble.NobleInfoHolder.NobleRole role;

    public WRoleHolder(com.garvato.core.noble.NobleInfoHolder.NobleRole role) {
        this.role = role;
    }

    public com.garvato.core.noble.NobleInfoHolder.NobleRole getRole() {
        return role;
    }
}

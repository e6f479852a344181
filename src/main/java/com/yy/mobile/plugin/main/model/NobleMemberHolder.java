/*
 * Wraps one NobleInfoHolder.NobleMember reference in a final field; getMember hands back the same
 * object the constructor received.
 */
package com.yy.mobile.plugin.main.model;

public final class NobleMemberHolder {
    private final com.garvato.core.noble.NobleInfoHolder.NobleMember member;

    public NobleMemberHolder(com.garvato.core.noble.NobleInfoHolder.NobleMember member) {
        this.member = member;
    }

    public com.garvato.core.noble.NobleInfoHolder.NobleMember getMember() {
        return member;
    }
}

/*
 * Wraps a single EntIdentity.Member reference, stored as given and returned by getMember.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.noble.EntIdentity;

public final class MemberHolder {
    private final EntIdentity.Member member;

    public MemberHolder(EntIdentity.Member member) {
        this.member = member;
    }

    public EntIdentity.Member getMember() {
        return member;
    }
}

package com.yy.mobile.plugin.main.events;

import com.garvato.core.profile.EntUserInfo;

/**
 * Posted when a third party (the host's synced profile) updates a user's EntUserInfo; profile
 * cores put it into their cache.
 */
public final class ProfileUpdateEvent {
    private final EntUserInfo info;

    public ProfileUpdateEvent(EntUserInfo info) {
        this.info = info;
    }

    public EntUserInfo getInfo() {
        return info;
    }
}

/*
 * Immutable wrapper around one EntUserInfo reference, stored without copying and returned by
 * getInfo.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.profile.EntUserInfo;

public final  class RequestProfileEvent {
    private final EntUserInfo info;
    public RequestProfileEvent(EntUserInfo entUserInfo){
        info=entUserInfo;
    }

    public EntUserInfo getInfo() {
        return info;
    }
}

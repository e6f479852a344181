/*
 * Holds a list of UserMedalInfo in a public final field, and the list is not copied.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.cavalier.UserMedalInfo;

import java.util.List;

public final class UserMedalListEvent {

    public final List<UserMedalInfo> medals;

    public UserMedalListEvent(List<UserMedalInfo> medals) {
        this.medals = medals;
    }
}

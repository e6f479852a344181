/*
 * Immutable holder for a list of UserMedalInfo; the list is stored by reference without copying.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.cavalier.UserMedalInfo;

import java.util.List;

public final class MedalListEvent {
    public final List<UserMedalInfo> medals;

    public MedalListEvent(List<UserMedalInfo> medals) {
        this.medals = medals;
    }
}

/*
 * Wraps one NobleLevelUpgradeChannelMessage in a public final field assigned by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.noble.NobleLevelUpgradeChannelMessage;

public final class NobleUpgradeEvent {

    public final NobleLevelUpgradeChannelMessage upgradeMessage;

    public NobleUpgradeEvent(NobleLevelUpgradeChannelMessage msg) {
        upgradeMessage = msg;
    }
}

/*
 * Pairs an int level with a ComboAllChannelNotifyBC record.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftProtocol;

public final class ComboRecordEvent {

    /**
     * Both fields are public and non-final, so receivers may reassign them after construction.
     */
    public int comboLevel;

    public GiftProtocol.ComboAllChannelNotifyBC comboRecord;

    public ComboRecordEvent(int level, GiftProtocol.ComboAllChannelNotifyBC record) {
        comboLevel = level;
        comboRecord = record;
    }
}

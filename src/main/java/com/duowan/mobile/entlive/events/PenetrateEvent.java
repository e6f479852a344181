/*
 * Holds a sender name and uid, a badge level, a number, an index and a PenetrateInfoEntry in
 * public final fields.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.medal.PenetrateInfoEntry;

public final class PenetrateEvent {
    public final String mFromName;
    public final long fromUid;
    public final int badgeLevel;
    public final int mNum;
    public final int index;
    public final PenetrateInfoEntry entry;

    /**
     * Three consecutive int parameters, badgeLevel, num and index, can be swapped without a
     * compile error.
     */
    public PenetrateEvent(String fromName, long fromUid, int badgeLevel, int num, int index, PenetrateInfoEntry entry) {
        this.mFromName = fromName;
        this.fromUid = fromUid;
        this.badgeLevel = badgeLevel;
        this.mNum = num;
        this.index = index;
        this.entry = entry;
    }
}

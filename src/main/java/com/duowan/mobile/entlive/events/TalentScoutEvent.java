/*
 * Carries one TalentScoutInfo object in a final field set at construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.talentscout.TalentScoutInfo;

public final class TalentScoutEvent {
    public final TalentScoutInfo talent;

    public TalentScoutEvent(TalentScoutInfo talent) {
        this.talent = talent;
    }
}

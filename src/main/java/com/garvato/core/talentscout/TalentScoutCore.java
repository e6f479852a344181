/*
 * Declares the talent-scout service: asking the server for state, reading the last cached state,
 * and three checks of the current channel against that state.
 */
package com.garvato.core.talentscout;

import com.garvato.core.CoreService;

/**
 * @Path: com.garvato.core.talentscout.TalentScoutCore
 * @Description: 星探core
 */
public interface TalentScoutCore extends CoreService {

    void requestTalentScoutState();

    TalentScoutInfo getCurrentTalentScoutState();

    boolean isTalentScoutChannel();

    boolean isTalentScoutAnchorChannel();

    boolean isTalentScoutMode();
}

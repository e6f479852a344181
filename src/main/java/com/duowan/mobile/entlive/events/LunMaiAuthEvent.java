/*
 * Carries an authorized flag, an AnchorLunMaiAuthInfo and a pending flag, all final.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthInfo;

public final class LunMaiAuthEvent {

    public final boolean authorized; //已认证

    public final AnchorLunMaiAuthInfo authInfo; //认证信息

    /**
     * This flag is set independently of authorized, and the constructor does not relate the two.
     */
    public final boolean pending;

    public LunMaiAuthEvent(boolean auth, AnchorLunMaiAuthInfo info, boolean pending) {
        authorized = auth;
        authInfo = info;
        this.pending = pending;
    }
}

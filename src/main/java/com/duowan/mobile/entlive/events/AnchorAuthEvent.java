/*
 * Immutable holder of an authorized flag, an auth info object and a refresh flag, all set once in
 * the constructor.
 */
package com.duowan.mobile.entlive.events;

public final class AnchorAuthEvent {
    public final boolean authorized;

    /**
     * Stored as given, because the constructor does no null check.
     */
    public final com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthInfo authInfo;

    public final boolean needsRefresh;

    public AnchorAuthEvent(boolean authorized, com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthInfo authInfo, boolean needsRefresh) {
        this.authorized = authorized;
        this.authInfo = authInfo;
        this.needsRefresh = needsRefresh;
    }
}

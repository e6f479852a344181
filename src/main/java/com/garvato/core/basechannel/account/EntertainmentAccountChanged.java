/*
 * Delegates straight to BasicAccountChanged, so entertainment templates rejoin under the new
 * account with the same checks.
 */
package com.garvato.core.basechannel.account;

public class EntertainmentAccountChanged extends BasicAccountChanged {

    @Override
    public void channelLinkAccountChanged(long oldUid, long newUid) {
        super.channelLinkAccountChanged(oldUid, newUid);
    }
}

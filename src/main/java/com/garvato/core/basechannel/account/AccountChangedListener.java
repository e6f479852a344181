/*
 * Callback for a change of logged-in account, given the old and new uid; one implementation is
 * picked per template type.
 */
package com.garvato.core.basechannel.account;

public interface AccountChangedListener {

    void channelLinkAccountChanged(long oldUid, long newUid);
}

/*
 * Entertainment-channel account handler that only delegates to BaseAccountChanged, so it rejoins
 * exactly as the base does.
 */
package com.garvato.core.basechannel.accountchanged;

public class EntertainmentAccountChanged extends BaseAccountChanged {
    /**
     * 重新进入当前的子频道
     */
    @Override
    public void onAccountChanged(long oldUid, long newUid) {
        super.onAccountChanged(oldUid, newUid);
    }
}

/*
 * Callback given the previous and the new uid on an account change.
 */
package com.garvato.core.basechannel.accountchanged;

/**
 * 账号改变监听
 */
public interface AccountChangedListener {
    void onAccountChanged(long oldUid, long newUid);
}

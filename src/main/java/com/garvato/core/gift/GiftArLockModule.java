/*
 * Declares AR gift lock status queries per session and template, and disposal.
 */
package com.garvato.core.gift;

import com.garvato.core.CoreService;

public interface GiftArLockModule extends CoreService {


    void queryArGiftLockStatus(long sessid, int templateType);

    void ondispose();

}

/*
 * Login service contract: the ImCallback request and watcher methods, bound to EventListener3,
 * plus a per-username lookup returning password SHA-1 bytes.
 */
package com.bratevik.message;

import com.bratevik.base.EventListener3;
import com.bratevik.base.ImCallback;
import com.bratevik.base.ProtoRequest;

public interface LoginService extends ImCallback {

    @Override
    int sendRequest(ProtoRequest req);

    @Override
    void watch(EventListener3 urWatcher);

    @Override
    void revoke(EventListener3 urWatcher);

    byte[] getPasswdSha1(String username);
}

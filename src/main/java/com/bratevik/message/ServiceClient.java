/*
 * Service client contract: send a ProtoRequest for an int result, and add or remove EventListener3
 * watchers.
 */
package com.bratevik.message;

import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoRequest;

public interface ServiceClient {

    public int sendRequest(ProtoRequest req);

    public void watch(EventListener3 urWatcher);

    public void revoke(EventListener3 urWatcher);
}

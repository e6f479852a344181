/*
 * Contract for requesting one page of a subscription list for an object.
 */
package com.garvato.core.commonsubscribe;

public interface CommonSubscribeService {
    void queryCommonSubscribeList(long uid, long objectid, int pageNo, int pageSize);
}

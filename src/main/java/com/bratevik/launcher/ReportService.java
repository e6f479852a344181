package com.bratevik.launcher;

import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoRequest;

/**
 * The report side of the SDK (module type 3): the SDK's own monitoring events go to its watchers.
 */
public interface ReportService {

    int sendRequest(ProtoRequest req);

    void watch(EventListener3 urWatcher);

    void revoke(EventListener3 urWatcher);
}

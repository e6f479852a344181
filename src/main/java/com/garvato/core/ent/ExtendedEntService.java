/*
 * Adds a second connection-state query to the ent service.
 */
package com.garvato.core.ent;

public interface ExtendedEntService extends EntService {

    /**
     * ent service连接状态
     */
    IEntClient.SvcConnectState getSvcConnectStateEx();
}

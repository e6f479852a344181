/*
 * Service contract to request and read flower info, send flowers to a uid, and clear state.
 */
package com.garvato.core.flower;

import com.garvato.core.CoreService;

public interface FlowerCore extends CoreService {
    void requestFlowerInfo();

    FlowerInfo getCurrentFlowerInfo();

    boolean sendFlower(long toUid, int receiveNum);

    void clear();
}

/*
 * Contract for requesting confession wall data and tracking whether its display mode has loaded.
 */
package com.garvato.core.comfessionwall;

import com.garvato.core.CoreService;

public interface ConfessionWallCore extends CoreService {

    void requestComfessionWallInfo(String extendJson);

    boolean isConfessionWallModeLoaded();

    void comfessionWallModeLoaded(boolean isLoadSuccess);
}

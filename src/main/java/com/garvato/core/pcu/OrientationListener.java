/*
 * Callback contract for services notified when the screen orientation changes.
 */
package com.garvato.core.pcu;

import com.garvato.core.CoreService;

public interface OrientationListener extends CoreService {

    /**
     * 屏幕切换通知
     * @param oritation
     */
    void changeOrientation(int oritation);

}

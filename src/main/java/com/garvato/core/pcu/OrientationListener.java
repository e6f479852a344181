package com.garvato.core.pcu;

import com.garvato.core.CoreMarker;

/**
 * Receives screen orientation switches as an int code passed on unchanged.
 */
public interface OrientationListener extends CoreMarker {

    /**
     * 屏幕切换通知
     * @param oritation
     */
    void changeOrientation(int oritation);

}

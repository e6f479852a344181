package com.garvato.core.pcu;

import com.garvato.core.CoreService;

/**
 * 改变视频方向
 **/
public interface MediaVideoPcuCore extends CoreService {
    /**
     * @param orientation 视频方向
     */
    void changeOrientation(int orientation);
}

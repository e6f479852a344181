package com.garvato.core.media;

import com.yy.mobile.sdkwrapper.yylive.media.event.MediaSourceInfo;
import com.garvato.core.CoreMarker;

/**
 * <p> 媒体统计API
 *
 *
 */
public interface MediaStatisticCore extends CoreMarker {

    /**
     * 上报统计信息
     */
    void reportStatistics(MediaSourceInfo sourceInfo);

}

package com.garvato.core.media;

import com.yy.mobile.sdkwrapper.yylive.media.event.MediaSourceInfo;
import com.garvato.core.CoreService;

/**
 * <p> 媒体统计API
 *
 *
 */
public interface MediaStatisticCore extends CoreService {

    /**
     * 上报统计信息
     */
    void reportStatistics(MediaSourceInfo sourceInfo);

}

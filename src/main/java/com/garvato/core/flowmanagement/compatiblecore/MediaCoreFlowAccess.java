/*
 * Returns the registered media core cast to MediaCoreFlowImpl; a core of another type makes the
 * cast throw.
 */
package com.garvato.core.flowmanagement.compatiblecore;

import com.garvato.core.CoreManager;

/**
 * 媒体组件访问渠道
 */
public class MediaCoreFlowAccess {

    public static MediaCoreFlowImpl get() {
        return (MediaCoreFlowImpl) CoreManager.getMediaCore();
    }
}

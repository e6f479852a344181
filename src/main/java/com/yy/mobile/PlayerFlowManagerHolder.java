/*
 * Supplies one shared ViewerEventHandler, created lazily when the nested holder class is first
 * initialized.
 */
package com.yy.mobile;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.handler.ViewerEventHandler;

public class PlayerFlowManagerHolder extends ViewerEventHandler {

    /**
     * Private, so only the holder can create the instance.
     */
    private PlayerFlowManagerHolder() {

    }

    private static class SingletonHolder {
        private final static ViewerEventHandler INSTANCE = new com.yy.mobile.PlayerFlowManagerHolder();
    }

    public static ViewerEventHandler getInstance() {

        return PlayerFlowManagerHolder.SingletonHolder.INSTANCE;
    }
}

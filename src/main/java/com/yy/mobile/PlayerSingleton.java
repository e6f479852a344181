/*
 * Provides one shared ViewerEventHandler.
 */
package com.yy.mobile;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.event.ViewerEventHandler;

/**
 * 共享的ViewerEventHandler单例.
 *
 */
public class PlayerSingleton extends ViewerEventHandler {

    /**
     * The JVM initializes the holder class only on the first getInstance call, so creation is lazy
     * and runs once, with class-init locking.
     */
    private static class InstanceHolder {
        private static final ViewerEventHandler INSTANCE = new PlayerSingleton();
    }

    public static ViewerEventHandler getInstance() {
        return PlayerSingleton.InstanceHolder.INSTANCE;
    }

    private PlayerSingleton() {
    }
}

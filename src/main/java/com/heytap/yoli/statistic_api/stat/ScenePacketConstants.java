package com.heytap.yoli.statistic_api.stat;

/**
 * The scene red packet keys that the live gift code reads
 * ({@link com.garvato.core.scenepacket.ScenePacketConstants}); init loads them once statistics are
 * switched on.
 */
public class ScenePacketConstants {

    public static void init() {
        // Touching a key runs the key class's static setup before the live module reads it.
        String key = com.garvato.core.scenepacket.ScenePacketConstants.closedLoopKey;
    }
}

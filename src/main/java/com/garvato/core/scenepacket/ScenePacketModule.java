/*
 * Holds no state or behavior; it has only a public no-argument constructor.
 */
package com.garvato.core.scenepacket;

public class ScenePacketModule {
    public ScenePacketModule() {
    }
}

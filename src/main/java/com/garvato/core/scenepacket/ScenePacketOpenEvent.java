/*
 * Carries one int type value, set in the constructor and read only through getType and toString.
 */
package com.garvato.core.scenepacket;

public class ScenePacketOpenEvent {
    private int mType;

    public ScenePacketOpenEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "ScenePacketOpenNotifyEventArgs{type=" + mType + "}";
    }
}

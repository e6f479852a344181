/*
 * Carries a single int type, set once in the constructor and exposed only through getType and
 * toString.
 */
package com.garvato.core.scenepacket;

public class ScenePacketQueryEvent {
    private int mType;

    public ScenePacketQueryEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "ScenePacketQueryNotifyEventArgs{" +
                "type=" + mType +
                '}';
    }
}

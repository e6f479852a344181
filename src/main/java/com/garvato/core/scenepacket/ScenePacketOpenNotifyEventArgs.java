/*
 * Carries one int scene packet type, fixed at construction and read through getType; toString
 * prints it for logs.
 */
package com.garvato.core.scenepacket;

public class ScenePacketOpenNotifyEventArgs {
    private int mType;

    public ScenePacketOpenNotifyEventArgs(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "ScenePacketOpenNotifyEventArgs{" +
                "type=" + mType +
                '}';
    }
}

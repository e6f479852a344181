/*
 * Carries one int scene packet type, fixed at construction; toString prints it for logs.
 */
package com.garvato.core.scenepacket;

public class ScenePacketQueryNotifyEventArgs {
    private int mType;

    public ScenePacketQueryNotifyEventArgs(int type) {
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

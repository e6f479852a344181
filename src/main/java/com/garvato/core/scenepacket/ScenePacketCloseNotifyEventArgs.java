/*
 * Holds an int type and a web URL string, set once in the constructor and exposed only through
 * getters; toString prints both, and a null URL prints as null.
 */
package com.garvato.core.scenepacket;

public class ScenePacketCloseNotifyEventArgs {
    private int mType;
    private String webUrl;

    public ScenePacketCloseNotifyEventArgs(int type, String webUrl) {
        mType = type;
        this.webUrl = webUrl;
    }

    public int getType() {
        return mType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public String toString() {
        return "ScenePacketCloseNotifyEventArgs{" +
                "type=" + mType +
                ", webUrl='" + webUrl +
                '}';
    }
}

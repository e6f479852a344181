/*
 * Holds one int type and a web URL, both set once in the constructor and afterwards only read
 * through the getters and toString.
 */
package com.garvato.core.scenepacket;

public class ScenePacketCloseEvent {
    private int mType;
    private String webUrl;

    public ScenePacketCloseEvent(int mType, String webUrl) {
        this.mType = mType;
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
        return "ScenePacketCloseNotifyEventArgs{type=" + mType + ", webUrl='" + webUrl + "}";
    }
}

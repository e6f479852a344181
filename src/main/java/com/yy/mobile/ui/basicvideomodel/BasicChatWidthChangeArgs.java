/*
 * Carries whether the chat component should use its wide size, together with an optional string
 * map of extra details, and prints both fields in toString.
 */
package com.yy.mobile.ui.basicvideomodel;

import java.util.Map;

public class BasicChatWidthChangeArgs {
    public boolean useWideSize;
    public Map<String, String> extendInfo;

    public BasicChatWidthChangeArgs(boolean wideSize, Map<String, String> extendInfo) {
        useWideSize = wideSize;
        this.extendInfo = extendInfo;
    }

    @Override
    public String toString() {
        return "BasicChatComponentWidthChangeEventArgs{" +
                "useWideSize=" + useWideSize +
                ", extendInfo=" + extendInfo +
                '}';
    }
}

/*
 * Holds one shared int flag value, CHAT_FLAG_ENABLED, for video chat code.
 */
package com.yy.mobile.sdkwrapper.yylive.model.videochat;

public class VideoChatConstants {

    public static final int CHAT_FLAG_ENABLED = 1;

}

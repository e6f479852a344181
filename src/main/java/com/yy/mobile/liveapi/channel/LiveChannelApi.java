/*
 * Declares a channel service whose methods each take an int type plus a text, flag, int value,
 * URL, title or message payload. It also reads and sets the current sid as a long.
 */
package com.yy.mobile.liveapi.channel;

import com.garvato.core.CoreService;

public interface LiveChannelApi extends CoreService {
    void sendTextEvent(int type, String text);
    void sendFlagEvent(int type, boolean flag);
    void setFlag(int type, boolean flag);
    void applyIntPair(int type, int value);
    void requestIntPair(int type, int value);
    long getCurrentSid();
    void sendTripleEvent(int type, String text, int value);
    void setSid(long sid);
    void sendUrlEvent(int type, String url);
    void sendTitleEvent(int type, String title);
    void sendMessageEvent(int type, String message);
    void sendToggleEvent(int type, boolean flag);
}

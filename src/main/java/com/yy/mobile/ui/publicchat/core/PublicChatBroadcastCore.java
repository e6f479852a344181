/*
 * Declares the calls that announce the current user's arrival in a channel.
 */
package com.yy.mobile.ui.publicchat.core;

import com.garvato.core.CoreService;

public interface PublicChatBroadcastCore extends CoreService {
    void enterChannelRequest();

    void enterChannelTextRequest(String text, String tinyVideoData);
}

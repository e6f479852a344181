/*
 * Adds a three-argument entry request and an entrance-broadcast subscription, each returning a
 * Disposable.
 */
package com.yy.mobile.ui.publicchat.core;

import io.reactivex.disposables.Disposable;

public interface PublicChatBroadcastRxCore extends PublicChatBroadcastCore {
    Disposable enterChannelTextRequest(String text, String tinyVideoData, String from);
    Disposable registerEntranceMsg();
}

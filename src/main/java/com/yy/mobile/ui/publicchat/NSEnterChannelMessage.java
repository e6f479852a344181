package com.yy.mobile.ui.publicchat;

/**
 * An enter-channel message that the chat list and the NS chat parser style apart from ordinary
 * ones (gift-style background, top-mic nickname click).
 */
public class NSEnterChannelMessage extends EnterChannelMessage {

    public NSEnterChannelMessage() {}
}

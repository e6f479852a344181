/*
 * Rate-limits chat messages before they are posted to the event bus, allowing at most five or ten
 * per one-second window depending on phone type. Voice chat messages always go through the limit.
 * Channel messages bypass it when they are notices, custom messages or sent by the logged-in user.
 * The new limit takes effect only after onPhoneTypeChange is called again.
 */
package com.garvato.core.basechannel;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelMessageEvent;
import com.yy.mobile.plugin.main.events.SessionOnTextEvent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelMessage;

/**
 * 频道消息广播接收的限制
 * 收到消息丢弃机制
 */
public class ChannelMessageReceiver {
    private static final int lowRateLimit = 5;
    private static final int highRateLimit = 10;

    private int maxSendPerSecond;

    /**
     * Start of the current one-second window and the count of messages in it; both are shared by
     * the two onReceiveMessage overloads.
     */
    private long lastSendTime = 0;
    private int sendCount = 0;

    public ChannelMessageReceiver(){
        onPhoneTypeChange();
    }

    public void onPhoneTypeChange(){
        int phoneType = BasicConfig.getInstance().phoneType;
        //机型值小于2时使用较低的每秒消息上限
        maxSendPerSecond = phoneType < 2 ? lowRateLimit : highRateLimit;
    }

    public void onReceiveMessage(ChannelChatInfo voiceMessage) {
        if (voiceMessage == null) {
            return;
        }
        if (canSendMessageNative()) {
            SessionOnTextEvent sotEvent = new SessionOnTextEvent(voiceMessage);
            EventBus.getDefault().post(sotEvent);
        }
    }

    public void onReceiveMessage(ChannelMessage channelMessage){
        if (channelMessage == null) {
            MLog.error("ChannelMessageReceiver","null == message");
            return;
        }

        if (channelMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE)
                || channelMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE)
                || canSendMessageNative(channelMessage.uid))
        {
            MLog.info("ChannelMessageReceiver","onReceiveMessage");
            ChannelMessageEvent messageEvent = new ChannelMessageEvent(channelMessage);
            EventBus.getDefault().post(messageEvent);
        }
    }


    /**
     * The logged-in user's own messages pass without being counted toward the window.
     */
    private boolean canSendMessageNative(long uid) {
        if (LoginUtil.isLogined() && uid == LoginUtil.getUid()) {
            return true;
        }
        return canSendMessageNative();
    }

    /**
     * A window starts at the first message after a gap of one second or more. For example, with a
     * limit of 5, messages at 0, 100, 200, 300, 400 and 500 ms count 1 to 6, so the sixth is
     * dropped. A message at 1000 ms starts a new window with a count of 1.
     */
    private boolean canSendMessageNative() {
        long now = System.currentTimeMillis();
        if (now - lastSendTime < 1000) {//1s内
            sendCount++;
            if (sendCount > maxSendPerSecond) {//超过每秒上限，丢弃
                return false;
            }
        } else {
            sendCount = 1;
            lastSendTime = now;
        }
        return true;
    }
}

/*
 * Limits how many channel and chat message events reach the EventBus each second. Both send paths
 * share one fixed one-second window. Notice and custom channel messages always pass without
 * counting. Channel messages from the logged-in user also pass without touching the counter, and
 * every other message uses up a slot.
 */
package com.garvato.core.basechannel;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.model.ChannelChatMessageEvent;
import com.yy.mobile.plugin.main.events.ChannelMessageEvent;
import com.garvato.core.channel.ChannelMessage;

/**
 * 消息限流控制器
 *
 */
public class ChannelMessageLimiter {

    private static final int HIGH_LIMIT = 10;
    private static final int LOW_LIMIT = 5;

    /**
     * Derived from the device phone type: values below 2 get LOW_LIMIT (5) and the rest get
     * HIGH_LIMIT (10). updateLimit must be called again for a changed phoneType to take effect.
     */
    private int maxPerSecond;
    private long lastWindowTime = 0;
    private int windowCount = 0;

    public ChannelMessageLimiter() {
        updateLimit();
    }

    public void updateLimit() {
        maxPerSecond = BasicConfig.getInstance().phoneType < 2 ? LOW_LIMIT : HIGH_LIMIT;
    }

    public void sendChatMessage(ChannelChatMessage chatMessage) {
        if (null == chatMessage) return;

        // Chat messages always go through the limiter, even when the logged-in user sent them,
        // unlike the self exemption in sendChannelMessage.
        if (tryAcquireRate()) {
            EventBus.getDefault().post(new ChannelChatMessageEvent(chatMessage));
        }
    }

    public void sendChannelMessage(ChannelMessage channelMessage) {
        if (null == channelMessage) return;

        if (channelMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE)
                || channelMessage.channelMessageType.equals(ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE)) {
            EventBus.getDefault().post(new ChannelMessageEvent(channelMessage));
            return;
        }

        // 自己发的消息或未超出限流才发送
        if (isSelfOrAllowed(channelMessage.uid)) {
            EventBus.getDefault().post(new ChannelMessageEvent(channelMessage));
        }
    }

    /**
     * 是否是自己或是否允许发送（未超出限流）
     */
    private boolean isSelfOrAllowed(long uid) {
        if (LoginUtil.isLogined() && (uid == LoginUtil.getUid())) {
            return true;
        }
        return tryAcquireRate();
    }

    /**
     * 限流判断 - 基于每秒固定窗口计数
     */
    private boolean tryAcquireRate() {
        long currentTime = System.currentTimeMillis();

        // 重置窗口
        if (currentTime - lastWindowTime >= 1000) {
            lastWindowTime = currentTime;
            windowCount = 1;
            return true;
        }

        // 窗口内计数
        windowCount++;
        return windowCount <= maxPerSecond;
    }
}

package com.yy.mobile.ui.publicchat.core;

import com.garvato.core.CoreService;

/**
 * @Describe 发送上线通知(打飞机)
 */

public interface PublicChatBroadcast extends CoreService {

    // 不带文字的打飞机 == 飞飞机
    void enterChannelWithoutText();
    // 带文字的打飞机 == 吐槽 传递tinyVideoInfo
    void enterChannelWithTinyVideo(String text, String tinyVideoInfo);
}

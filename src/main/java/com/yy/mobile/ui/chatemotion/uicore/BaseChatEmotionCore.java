/*
 * Core-layer contract with a single call that requests the user's moral query.
 */
package com.yy.mobile.ui.chatemotion.uicore;

/**
 * @Description: 聊天表情核心层接口
 */
public interface BaseChatEmotionCore {

    public void requestQueryUserMoral();

}

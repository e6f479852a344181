/*
 * Implements BaseChatEmotionCore as a pure forwarder. Each requestQueryUserMoral call goes to the
 * ChatInputView core, which CoreFactory looks up at the time of the call, and this class keeps no
 * state.
 */
package com.yy.mobile.ui.chatemotion.uicore;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;

/**
 * @Description: 聊天表情核心层实现
 */
@DartsRegister(dependent = BaseChatEmotionCore.class)
public class BaseChatEmotionCoreImpl extends AbstractBaseCore implements BaseChatEmotionCore {

    @Override
    public void requestQueryUserMoral() {
        CoreFactory.getCore(ChatInputView.class).requestQueryUserMoral();
    }
}

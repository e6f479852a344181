/*
 * Channel component that sends a fair chat message, toggles the fair chat display and returns
 * itself as a component.
 */
package com.yy.mobile.liveapi.chatemotion.uicore;

import com.yy.mobile.ui.basicchanneltemplate.component.ChannelComponent;

public interface IFairChatBehavior  extends ChannelComponent {

    void sendMessageFair(String message);
    void showChatFair(boolean show);
    IFairChatBehavior getComponent();

}

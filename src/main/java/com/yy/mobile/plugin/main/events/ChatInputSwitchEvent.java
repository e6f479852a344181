/*
 * Wraps one boolean chat input switch value, set once by the constructor and read through
 * getChatInputSwitch.
 */
package com.yy.mobile.plugin.main.events;

public final class ChatInputSwitchEvent {
    private final boolean chatInputSwitch;

    public ChatInputSwitchEvent(boolean chatInputSwitch){
        this.chatInputSwitch = chatInputSwitch;
    }

    public boolean getChatInputSwitch() {
        return chatInputSwitch;
    }
}

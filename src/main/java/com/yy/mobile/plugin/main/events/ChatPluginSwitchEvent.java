/*
 * Wraps one boolean chat plugin switch value, fixed at construction and read back through
 * getChatPluginSwitch.
 */
package com.yy.mobile.plugin.main.events;

public final class ChatPluginSwitchEvent {
    private final boolean chatPluginSwitch;

    public ChatPluginSwitchEvent(boolean chatPluginSwitch){
        this.chatPluginSwitch = chatPluginSwitch;
    }

    public boolean getChatPluginSwitch() {
        return chatPluginSwitch;
    }
}

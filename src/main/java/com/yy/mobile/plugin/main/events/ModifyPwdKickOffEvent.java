package com.yy.mobile.plugin.main.events;

/**
 * Empty event class; instances hold no state beyond their type.
 */
public final class ModifyPwdKickOffEvent {
}

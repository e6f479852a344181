package com.yy.mobile.plugin.main.events;

/**
 * A link-gift combo task is finished; the week task shows its reward.
 */
public final class ComboTaskFinishEvent {
}

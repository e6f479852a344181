package com.yy.mobile.plugin.main.events;

/**
 * The task reward animation has ended; the week task entry may show its red dot.
 */
public final class TaskRewardAnimationEndEvent {
}

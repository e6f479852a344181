package com.yy.mobile.plugin.main.events;

/**
 * 无实际数据的事件 payload 占位。
 */
public final class CleanReplayInfoEvent {
}

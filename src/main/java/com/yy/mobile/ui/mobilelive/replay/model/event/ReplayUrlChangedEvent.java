package com.yy.mobile.ui.mobilelive.replay.model.event;

/**
 * The event of replay url changed
 *
 */
public class ReplayUrlChangedEvent {
}

/*
 * Data-less event type; listeners react to its class alone.
 */
package com.yy.mobile.ui.mobilelive.replay.model.event;

public class ReplayLoadEvent {
}

package com.yy.mobile.plugin.main.events;

/**
 * Asks the replay controls to snapshot the video and open the report.
 */
public final class ReplayReportEvent {
}

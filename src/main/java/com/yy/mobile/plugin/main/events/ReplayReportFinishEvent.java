package com.yy.mobile.plugin.main.events;

/**
 * The replay report is closed; a video paused for it resumes.
 */
public final class ReplayReportFinishEvent {
}

package com.yy.mobile.plugin.main.model;

/**
 * Carries no data.
 */
public final class TabResetEvent {
}

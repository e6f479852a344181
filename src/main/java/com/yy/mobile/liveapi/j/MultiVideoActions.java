/*
 * Holds shared string keys for multi-video actions, start actions and view or index extras as
 * interface constants, so senders and receivers match on identical strings.
 */
package com.yy.mobile.liveapi.j;

public interface MultiVideoActions {
    public static final String CREATE_GIF_RECEIPT_VIEW_ACTION = "MULTIPLE_LIVE_VIDEO_CREATE_GIF_RECEIPT_VIEW_ACTION";
    public static final String CREATE_LOCAL_VIDEO = "MULTIPLE_CREATE_LOCAL_VIDEO";
    public static final String CREATE_VIEW_ACTION = "MULTIPLE_LIVE_VIDEO_CREATE_VIEW_ACTION";
    public static final String DESTROY_VIEW_ACTION = "MULTIPLE_LIVE_VIDEO_DESTROY_VIEW_ACTION";
    public static final String LOCAL_VIDEO_INDEX = "MULTIPLE_LOCAL_VIDEO_INDEX";
    public static final String PLUGIN_PLAY_ACTION = "MULTIPLE_LIVE_PLUGIN_PLAY_ACTION";
    public static final String START_DESTROY = "START_ACTION_MULTIPLE_DESTROY";
    public static final String START_LIANMAI = "START_ACTION_MULTIPLE_LIANMAI";
    public static final String START_LIANMAI_INDEX = "START_ACTION_MULTIPLE_LIANMAI_INDEX";
    public static final String START_MAIN = "START_ACTION_MULTIPLE_MAIN";
    /**
     * Several keys here, such as CREATE_VIEW_ACTION, DESTROY_VIEW_ACTION and VIDEO_VIEW_ID, start
     * with this prefix; VIDEO_VIEW_ID is this prefix followed by MULTIPLE_VIEW_ID.
     */
    public static final String VIDEO_PREFIX = "MULTIPLE_LIVE_VIDEO_";
    public static final String VIDEO_VIEW_ID = "MULTIPLE_LIVE_VIDEO_MULTIPLE_VIEW_ID";
}

/*
 * Shared constants for log levels, logger ids, intent extras, danmaku track and data types, MIME
 * type and network states; DoNotProguard marks the interface to be kept by the shrinker.
 */
package com.heytap.heytapplayer.core;

import com.heytap.heytapplayer.core.annotation.DoNotProguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DoNotProguard
public interface Constants {
    /**
     * Logger loglevel
     */
    int DEBUG = 0;
    int INFO = 1;
    int WARNING = 2;
    int ERROR = 3;

    String TAG_EXT = "Ext.";

    int ID_NONE = Integer.MIN_VALUE; // no id: the default logger prints only the tag

    String EXTRA_CLIENT_PROCESS_ID = "client_process_id";

    int TRACK_TYPE_DANMAKU = 10001;

    int DATA_TYPE_CONTENT_DETECTOR = 10001;

    int DATA_TYPE_DANMAKU = 10002;

    String EXTRA_NET_WORK_TYPE = "set_network_type";
    int NETWORK_WIFI = 0;
    int NETWORK_MOBILE = 1;
    int NETWORK_DISCONNECT = 2;
    int NETWORK_UNSET = -1;

    String BASE_MIME_TYPE_DANMAKU = "danmaku";

    /**
     * Source retention means this marker is used only at compile time and is absent from class
     * files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NetworkType {
    }
}

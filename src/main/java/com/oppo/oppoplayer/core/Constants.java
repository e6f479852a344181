package com.oppo.oppoplayer.core;

import com.oppo.oppoplayer.core.annotation.DoNotProguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Oppo based constant variables are defined in this interface.
 */
@DoNotProguard
public interface Constants {


    /**
     * Log level {@value}.
     */
    public static final int DEBUG = 0;

    /**
     * Log level {@value}.
     */
    public static final int INFO = 1;

    /**
     * Log level {@value}.
     */
    public static final int WARNING = 2;

    /**
     * Log level {@value}.
     */
    public static final int ERROR = 3;

    /**
     * Network type of none {@value}.
     */
    public static final int NETWORK_UNSET = -1;

    /**
     * Network type of WIFI {@value}.
     */
    public static final int NETWORK_WIFI = 0;

    /**
     * Network type of mobile network {@value}.
     */
    public static final int NETWORK_MOBILE = 1;

    /**
     * Network type of disconnected network {@value}.
     */
    public static final int NETWORK_DISCONNECT = 2;

    /*
     * DataTypes
     */
    /**
     * Type of content related custom data {@value}.
     */
    public static final int DATA_TYPE_CONTENT_DETECTOR = 10001;

    /**
     * Type of danmaku custom data {@value}.
     */
    public static final int DATA_TYPE_DANMAKU = 10002;

    /*
     * track Types
     */
    /**
     * Track type of danmaku track {@value}.
     */
    public static final int TRACK_TYPE_DANMAKU = 10001;

    /**
     * Used to specify none id {@value}.
     */
    public static final int ID_NONE = 0x80000000;

    public static final String TAG_EXT = "Ext.";

    @Retention(RetentionPolicy.SOURCE)
    @interface NetworkType {
    }

    public static final String EXTRA_NET_WORK_TYPE = "set_network_type";

    public static final String BASE_MIME_TYPE_DANMAKU = "danmaku";

}

package com.yy.mobile.util.constants;

/**
 * 1. shared constants.
 */
public interface AudienceConstants {

    /**
     * 1. key under which the audience video is shared.
     */
    public String audienceVideoKey = "AUDIENCE_VIDEO";

}

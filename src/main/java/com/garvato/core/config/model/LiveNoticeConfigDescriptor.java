/*
 * Describes the LiveNoticeData config to the config-center base class by pairing a new default
 * instance with LiveNoticeConfig$Parser, the code "homePage-livenotice" and the name
 * "LiveNoticeConfig".
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class LiveNoticeConfigDescriptor extends BaseConfig<LiveNoticeData> {

    @Override
    protected LiveNoticeData defaultValue() {
        return newLiveNoticeData();
    }

    /**
     * Builds a new instance on each call unless a subclass overrides it, and defaultValue returns
     * that instance.
     */
    protected LiveNoticeData newLiveNoticeData() {
        return new LiveNoticeData();
    }

    @Override
    public DataParser<LiveNoticeData> dataParser() {
        return new LiveNoticeConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "homePage-livenotice";
    }

    @Override
    public String getName() {
        return "LiveNoticeConfig";
    }
}

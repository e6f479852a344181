/*
 * Describes a remote config entry by business code and name, and supplies an empty url data object
 * as its default plus a parser for its contents.
 */
package com.garvato.core.channel.revenue;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

/**
 * 左上角活动配置
 */
public class LeftTopActConfig extends BaseConfig {
    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "LeftTopActConfig";
    }

    @Override
    protected Object defaultValue() {
        return defaultData();
    }

    protected LeftTopActUrlData defaultData() {
        return new LeftTopActUrlData();
    }

    @Override
    public DataParser<LeftTopActUrlData> dataParser() {
        // A new parser object is built on each call.
        return new LeftTopActConfig$Parser();
    }
}

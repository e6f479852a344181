/*
 * Describes one config entry to BaseConfig: a name string, a business code string, a parser for
 * PushAlertData, and a default value that defaultValue gets from createDefaultData, which
 * subclasses can override.
 */
package com.yy.mobile.model.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class PushAlertConfig extends BaseConfig  {
    @Override
    public String getName() {
        return "PushAlertConf";
    }

    @Override
    public String getBssCode() {
        return "mobyy-business";
    }

    @Override
    public DataParser<PushAlertData> dataParser() {
        return new PushAlertConf$Parser();
    }

    @Override
    protected Object defaultValue() {
        return this.createDefaultData();
    }

    /**
     * Here each call returns a new PushAlertData, so callers never share one default object.
     */
    protected PushAlertData createDefaultData() {
        return new PushAlertData();
    }
}

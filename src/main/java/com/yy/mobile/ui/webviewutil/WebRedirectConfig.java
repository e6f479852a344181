/*
 * Config-center entry for WebRedirectData under business code mobyy-base and name
 * WebRedirectBaseConfig, matching the @BssConfig on WebRedirectData, with a parser for the fetched
 * data and an empty WebRedirectData as the default.
 */
package com.yy.mobile.ui.webviewutil;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class WebRedirectConfig extends BaseConfig {

    @Override
    public DataParser<WebRedirectData> dataParser() {
        return new WebRedirectBaseConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "WebRedirectBaseConfig";
    }

    @Override
    protected Object defaultValue() {
        return createDefaultData();
    }

    protected WebRedirectData createDefaultData() {
        return new WebRedirectData();
    }
}

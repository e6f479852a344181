/*
 * Registers a config-center entry named "ImmersionConf" under the bss code "mobyy-base". Its
 * parser turns fetched data into an ImmersionWhiteList, and a new empty list is the default, which
 * subclasses can change by overriding newDefaultWhiteList.
 */
package com.yy.mobile.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class ImmersionConfig extends BaseConfig<ImmersionWhiteList> {

    @Override
    protected ImmersionWhiteList defaultValue() {
        return newDefaultWhiteList();
    }

    protected ImmersionWhiteList newDefaultWhiteList() {
        return new ImmersionWhiteList();
    }

    @Override
    public DataParser<ImmersionWhiteList> dataParser() {
        return new ImmersionConf$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "ImmersionConf";
    }
}

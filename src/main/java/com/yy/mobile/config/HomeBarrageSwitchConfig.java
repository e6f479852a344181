/*
 * Registers a config-center entry named "HomeBarrageSwicth" under the bss code "mobyy-base". Its
 * parser turns fetched data into a BarrageSwicth, and a new empty BarrageSwicth is the default,
 * which subclasses can change by overriding newDefaultSwitch.
 */
package com.yy.mobile.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class HomeBarrageSwitchConfig extends BaseConfig<BarrageSwicth> {

    @Override
    protected BarrageSwicth defaultValue() {
        return newDefaultSwitch();
    }

    protected BarrageSwicth newDefaultSwitch() {
        return new BarrageSwicth();
    }

    @Override
    public DataParser<BarrageSwicth> dataParser() {
        return new HomeBarrageSwicth$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

    @Override
    public String getName() {
        return "HomeBarrageSwicth";
    }
}

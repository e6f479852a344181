/*
 * Supplies the red-packet entry for the config center through BaseConfig: a fixed BSS code and
 * function name, RedPacketConfig$Parser for decoding into RedPacketData, and a fresh RedPacketData
 * as the default value.
 */
package com.garvato.core.redpacket;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class RedPacketConfig extends BaseConfig {

    private static final String BSS_ID = "entlive-redpacket";
    private static final String FUNC_NAME = "RedPacketConfig";

    @Override
    public DataParser<RedPacketData> dataParser() {
        return new RedPacketConfig$Parser();
    }

    @Override
    protected Object defaultValue() {
        return createData();
    }

    /**
     * Protected so a subclass can swap the default object, since defaultValue returns whatever
     * this builds.
     */
    protected RedPacketData createData() {
        return new RedPacketData();
    }

    @Override
    public String getBssCode() {
        return BSS_ID;
    }

    @Override
    public String getName() {
        return FUNC_NAME;
    }
}

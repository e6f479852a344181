/*
 * Describes the LiveChatFiltrationData config to the config-center base class by pairing a freshly
 * built default instance with LiveChatFiltrationConfig$Parser, the code "mobyy-room" and the name
 * "LiveChatFiltrationConfig".
 */
package com.garvato.core.config.model;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class LiveChatFiltrationConfigDescriptor extends BaseConfig<LiveChatFiltrationData> {

    @Override
    protected LiveChatFiltrationData defaultValue() {
        return newLiveChatFiltrationData();
    }

    /**
     * defaultValue delegates here, so a subclass that overrides this hook changes the default it
     * returns.
     */
    protected LiveChatFiltrationData newLiveChatFiltrationData() {
        return new LiveChatFiltrationData();
    }

    @Override
    public DataParser<LiveChatFiltrationData> dataParser() {
        return new LiveChatFiltrationConfig$Parser();
    }

    @Override
    public String getBssCode() {
        return "mobyy-room";
    }

    @Override
    public String getName() {
        return "LiveChatFiltrationConfig";
    }
}

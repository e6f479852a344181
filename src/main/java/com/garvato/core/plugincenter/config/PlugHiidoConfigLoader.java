/*
 * Gives the config center what the PlugHiidoConfig entry needs: its name, its bss code, a parser
 * for incoming maps, and an empty PlugHiidoConfigData as the default.
 */
package com.garvato.core.plugincenter.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class PlugHiidoConfigLoader extends BaseConfig<PlugHiidoConfigData> {

    @Override
    protected PlugHiidoConfigData defaultValue() {
        return createDefaultConfig();
    }

    /**
     * Subclasses can override this to change what defaultValue returns.
     */
    protected PlugHiidoConfigData createDefaultConfig() {
        return new PlugHiidoConfigData();
    }

    @Override
    public DataParser<PlugHiidoConfigData> dataParser() {
        return new PlugHiidoConfig$Parser();
    }

    @Override
    public String getName() {
        return "PlugHiidoConfig";
    }

    @Override
    public String getBssCode() {
        return "mobyy-base";
    }

}

package com.garvato.core.redpacket;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

/**
 * Found by the config center when RedPacketData is first asked for: RedPacketConfig supplies it.
 */
public class RedPacketData$$Initializer implements PluginInitialization {

    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
        map.put(RedPacketData.class, new RedPacketConfig());
    }
}

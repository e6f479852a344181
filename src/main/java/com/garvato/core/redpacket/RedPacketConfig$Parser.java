package com.garvato.core.redpacket;

import com.example.configcenter.DataParser;

import java.util.Map;

/**
 * Reads the "close" value of RedPacketConfig: "1" or "true" closes red packets; a missing value
 * leaves them open.
 */
public class RedPacketConfig$Parser implements DataParser<RedPacketData> {

    @Override
    public RedPacketData parse(Map<String, String> data) {
        RedPacketData result = new RedPacketData();
        String close = data.get("close");
        result.close = "1".equals(close) || Boolean.parseBoolean(close);
        return result;
    }
}

package com.garvato.core.channel.revenue;

import com.example.configcenter.DataParser;

import java.util.Map;

/**
 * Reads LeftTopActConfig's data: the url under the key "leftTopCombinateActUrl"; a missing key
 * leaves the empty default.
 */
public class LeftTopActConfig$Parser implements DataParser<LeftTopActUrlData> {

    @Override
    public LeftTopActUrlData parse(Map<String, String> data) {
        LeftTopActUrlData result = new LeftTopActUrlData();
        String url = data.get("leftTopCombinateActUrl");
        if (url != null) {
            result.leftTopCombinateActUrl = url.trim();
        }
        return result;
    }
}

package com.garvato.core.channel.revenue;

/**
 * The config of the top-left activity: the url of the partner's combined activity page.
 */
public class LeftTopActUrlData {
    public String leftTopCombinateActUrl = "";

    @Override
    public String toString() {
        return "LeftTopActUrlData{leftTopCombinateActUrl='" + leftTopCombinateActUrl + "'}";
    }
}

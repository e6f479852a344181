package com.yy.mobile.baseapi.common;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface;

import org.junit.Test;

/**
 * A web page asking for the channel type gets the Op flavor's union channel, the same srcType that
 * gift requests send as web_app_type.
 */
public class OPRevenueInfoTest {

    @Test
    public void channelTypeIsTheFlavorsSrcType() {
        assertEquals("'\"HEYTAP\"'", new PlatformWebInterface().channeltype(null));
    }
}

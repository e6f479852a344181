package com.garvato.core;

/**
 * URLs of the live link (live room) module. SLIP_CHANNEL_RECOMMEND_URL is the recommended channel
 * list that a vertical swipe in the live room moves through (SlipChannelImpl hands it to
 * SlipChannelLoader, which pages it with the common request params).
 */
public class LinkUriProvider {
    public static String SLIP_CHANNEL_RECOMMEND_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/slipchannel/recommend";
}

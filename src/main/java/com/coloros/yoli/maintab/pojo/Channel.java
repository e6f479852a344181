/*
 * Serializable model of one home-page channel, built from a protobuf FeedsChannel message.
 * parseFrom copies each message field into a new instance. parseList maps a whole list of messages
 * through parseFrom, keeping their order.
 */
package com.coloros.yoli.maintab.pojo;

import com.heytap.login.yoli.pb.PbFeedsChannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页的频道类
 */

public class Channel implements Serializable{
    //id信息, server返回的id
    private String channelId;
    /**
     * Copied from the message's fromId, separately from channelId.
     */
    private String fromId;

    //首页频道的名称
    private String name;
    //频道类型
    private String type;
    // 类型的源
    private String source;
    //是否默认订阅此频道
    private boolean isDefaultSubscribed;
    //是否可删除
    private boolean isRemovable;
    /**
     * Copied from the message's needChannel flag; this class only stores it.
     */
    private boolean needChannel;
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isDefaultSubscribed() {
        return isDefaultSubscribed;
    }

    public void setDefaultSubscribed(boolean defaultSubscribed) {
        isDefaultSubscribed = defaultSubscribed;
    }

    public boolean isRemovable() {
        return isRemovable;
    }

    public void setRemovable(boolean removable) {
        isRemovable = removable;
    }

    public boolean isNeedChannel() {
        return needChannel;
    }

    public void setNeedChannel(boolean needChannel) {
        this.needChannel = needChannel;
    }

    /**
     * Copies all eight fields from the message into a fresh instance, with the message's channel
     * field becoming channelId. A null argument throws NullPointerException at the first getter.
     */
    public static Channel parseFrom(PbFeedsChannel.FeedsChannel feedsChannel) {
        Channel channel = new Channel();
        channel.fromId = feedsChannel.getFromId();
        channel.channelId = feedsChannel.getChannel();
        channel.name = feedsChannel.getName();
        channel.type = feedsChannel.getType();
        channel.isDefaultSubscribed = feedsChannel.getIsDefaultSubscribed();
        channel.isRemovable = feedsChannel.getIsRemovable();
        channel.source = feedsChannel.getSource();
        channel.needChannel = feedsChannel.getNeedChannel();

        return channel;
    }

    /**
     * Returns a new, modifiable list each time, so callers may add to or remove from it without
     * touching the input.
     */
    public static List<Channel> parseList(List<PbFeedsChannel.FeedsChannel> feedsChannels) {
        List<Channel> channels = new ArrayList<>();
        // Null or empty input returns an empty list rather than null, so callers can iterate
        // without checking.
        if (feedsChannels == null || feedsChannels.size() <= 0) {
            return channels;
        }
        // Produces one Channel per message in input order; repeated channel ids are not merged.
        for (PbFeedsChannel.FeedsChannel feedsChannel : feedsChannels) {
            channels.add(parseFrom(feedsChannel));
        }
        return channels;
    }
}

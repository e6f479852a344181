/*
 * Converts feed-channel protobuf messages into plugin Channel beans: parseList walks the list and
 * hands each element to parseFrom, which copies the fields across one to one without changing any
 * value.
 */
package com.heytap.mid_kit.common.operator;

import com.heytap.login.yoli.pb.PbFeedsChannel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelOperater implements Serializable {

    /**
     * Builds a new Channel on each call and copies every listed field straight across, including
     * the theme colours and time window and the doodle images and time window. The message's
     * channel value is stored as channelId, and its default-subscribed and removable flags go to
     * the matching setters.
     */
    public static Channel parseFrom(PbFeedsChannel.FeedsChannel feedsChannel) {
        Channel channel = new Channel();;
        channel.setFromId(feedsChannel.getFromId());
        channel.setChannelId(feedsChannel.getChannel());
        channel.setName(feedsChannel.getName());
        channel.setType(feedsChannel.getType());
        channel.setDefaultSubscribed(feedsChannel.getIsDefaultSubscribed());
        channel.setRemovable(feedsChannel.getIsRemovable());
        channel.setSource(feedsChannel.getSource());
        channel.setNeedChannel(feedsChannel.getNeedChannel());
        channel.setColorfulTheme(feedsChannel.getColorfulTheme());
        channel.setBackgroundColor(feedsChannel.getBackgroundColor());
        channel.setPrimaryTextColor(feedsChannel.getPrimaryTextColor());
        channel.setSecondaryTextColor(feedsChannel.getSecondaryTextColor());
        channel.setThemeStartTime(feedsChannel.getThemeStartTime());
        channel.setThemeEndTime(feedsChannel.getThemeEndTime());
        channel.setValue(feedsChannel.getValue());
        channel.setAutoPlay(feedsChannel.getAutoPlay());
        channel.setChannelDoodle(feedsChannel.getChannelDoodle());
        channel.setDoodleRegularImg(feedsChannel.getDoodleRegularImg());
        channel.setDoodleSelectedImg(feedsChannel.getDoodleSelectedImg());
        channel.setDoodleStartTime(feedsChannel.getDoodleStartTime());
        channel.setDoodleEndTime(feedsChannel.getDoodleEndTime());
        return channel;
    }

    public static List<Channel> parseList(List<PbFeedsChannel.FeedsChannel> feedsChannels) {
        List<Channel> channels = new ArrayList<>();

        // A null or empty input gives a new empty list, not null, so callers can loop over the
        // result without a check. Output order matches input order.
        if (feedsChannels != null && feedsChannels.size() > 0) {
            for (PbFeedsChannel.FeedsChannel feedsChannel : feedsChannels) {
                channels.add(parseFrom(feedsChannel));
            }
        }
        return channels;
    }

}

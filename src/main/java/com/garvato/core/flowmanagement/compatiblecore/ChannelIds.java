/*
 * Keeps the horizontal and vertical channel-id arrays in static fields for the whole process. Both
 * stay null until a setter runs, and EnvDelegate fills them with its production or test set.
 */
package com.garvato.core.flowmanagement.compatiblecore;

public class ChannelIds {
    private static int[] horizontalChannelIds;
    private static int[] verticalChannelIds;

    public static int[] getVerticalChannelIds() {
        return verticalChannelIds;
    }

    public static void setVerticalChannelIds(int[] channelIds) {
        verticalChannelIds = channelIds;
    }

    public static int[] getHorizontalChannelIds() {
        return horizontalChannelIds;
    }

    public static void setHorizontalChannelIds(int[] channelIds) {
        horizontalChannelIds = channelIds;
    }

}

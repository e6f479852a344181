/*
 * Holds a set of message types together with a list of channel IDs as one map or set key. Channel
 * IDs compare as an unordered collection, while message types must match element by element and in
 * order; hashCode follows the same rules.
 */
package com.yy.mobile.sdkwrapper.servicespi;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * <p>频道订阅的key</p>
 */
public class ChannelSubscriptionKey {

    public int[] msgTypes;
    public List<Long> channelIds;

    ChannelSubscriptionKey(int[] msgTypes, List<Long> channelIds) {

        this.msgTypes = msgTypes;
        this.channelIds = channelIds;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {

            return false;
        } else if (obj instanceof ChannelSubscriptionKey) {

            ChannelSubscriptionKey another = (ChannelSubscriptionKey) obj;
            // Duplicates and order in channel IDs are ignored: [1,1,2] equals [2,1]. A null list
            // on either side makes the keys unequal.
            return containsSameElements(channelIds, another.channelIds) && Arrays.equals(another.msgTypes, msgTypes);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashing a HashSet copy makes reordered or duplicated ID lists hash alike, as equals
        // requires.
        int channelHash = channelIds == null ? 0 : new HashSet<Long>(channelIds).hashCode();
        return 31 * channelHash + Arrays.hashCode(msgTypes);
    }

    private boolean containsSameElements(List<Long> collection1, List<Long> collection2) {
        return collection1 != null && collection2 != null && collection1.containsAll(collection2) && collection2.containsAll(collection1);
    }
}

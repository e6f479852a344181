/*
 * Throttles common chat messages per sender. A message is dropped when the same uid sent a passing
 * message too recently, and each drop doubles that uid's wait, up to 16 times the configured
 * interval. Records live in an LRU cache holding 200 uids, so a sender pushed out of it is treated
 * as new.
 */
package com.garvato.core.channel;

import android.util.LruCache;

import com.yy.mobile.util.log.MLog;
import com.garvato.core.flower.FlowerChinneMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.noble.NobleChannelMessage;
import com.garvato.core.noble.NobleHonorChangeWithoutGiftMessage;
import com.garvato.core.noble.NobleLevelUpgradeChannelMessage;
import com.garvato.core.statistic.PublicChatFilterStatisticSampling;

/**
 * @Description: 过滤一定频率的消息
 */

public class ChannelMsgRecvFilter {

    private static final String TAG = "ChannelMsgRecvFilter";

    public static final int MAX_CACHE_SIZE = 200;
    public static final int MAX_PUNISH_RATIO = 16;

    private FilterCache filterCache = new FilterCache(MAX_CACHE_SIZE);

    /**
     * Returns true when the message should be dropped. config is the base interval in seconds, and
     * 0 turns filtering off.
     */
    public boolean filter(ChannelMessage message, int config) {

        if(message == null || config == 0){
            return false;
        }

        // Flower, gift and noble messages are never throttled.
        if (message instanceof FlowerChinneMessage || message instanceof GiftChannelMessage
                || message instanceof NobleChannelMessage || message instanceof NobleLevelUpgradeChannelMessage
                || message instanceof NobleHonorChangeWithoutGiftMessage) {
            return false;
        }

        if(!message.channelMessageType.equals(ChannelMessage.ChannelMsgType.COMMON_MESSAGE_TYPE)){
            return false;
        }

        // The first message from a uid passes and starts its record with ratio 1.
        if(filterCache.get(message.uid) == null){
            FilterRecord filterRecord = new FilterRecord();
            filterRecord.uid = message.uid;
            filterRecord.timeStamp = getTime();
            filterRecord.punishRatio = 1;
            filterCache.put(filterRecord.uid, filterRecord);
            return false;
        }else {
            FilterRecord filterRecord = filterCache.get(message.uid);
            // Time is counted from the last passing message, because a drop leaves timeStamp as it
            // is. With config 3: a message passes at 0 s; one at 2 s is dropped (2000 < 3000) and
            // ratio becomes 2; one at 4 s is dropped (4000 < 6000) and ratio becomes 4; one at 13
            // s passes, since 13000 is not below 12000, and ratio resets to 1.
            if(getTime() - filterRecord.timeStamp < config * 1000 * filterRecord.punishRatio){
                MLog.warn(TAG, "filter msg:" + filterRecord + ", text:" + message.text
                        + ", interval:" + config + ", cachedSize:" + filterCache.size());
                filterRecord.punishRatio *= 2;
                filterRecord.punishRatio = Math.min(filterRecord.punishRatio, MAX_PUNISH_RATIO);
                PublicChatFilterStatisticSampling.getInstance().addSpeakGap(filterRecord.uid);
                return true;
            }else {
                filterRecord.timeStamp = getTime();
                filterRecord.punishRatio = 1;
                filterCache.put(filterRecord.uid, filterRecord);
                return false;
            }
        }
    }

    public void clear(){
        filterCache.evictAll();
    }

    private long getTime(){
        return System.currentTimeMillis();
    }

    private class FilterCache extends LruCache<Long, FilterRecord> {
        FilterCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(Long key, FilterRecord value) {
            return weigh(key, value);
        }

        /**
         * Each record weighs 1, so the cache limit counts uids.
         */
        protected int weigh(Long key, FilterRecord record){
            return 1;
        }
    }

    public static class FilterRecord{
        public long timeStamp;
        public long uid;
        public int punishRatio = 1; // 1 2 4 8 16，指数增长

        @Override
        public String toString() {
            return "Message{" +
                    "timeStamp=" + timeStamp +
                    ", uid=" + uid +
                    ", punishRatio=" + punishRatio +
                    '}';
        }
    }
}

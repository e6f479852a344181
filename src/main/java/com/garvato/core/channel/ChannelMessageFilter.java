/*
 * Rate-limits ordinary public chat messages per sender uid. shouldFilter keeps an LRU cache of up
 * to 200 senders. For each sender it stores the time of the last accepted message and a penalty
 * multiplier. A message that arrives sooner than interval seconds times that multiplier is
 * dropped. Flower, gift and noble messages, non-common message types, a null message and a zero
 * interval are never filtered. clear empties the cache, so every sender starts again as new.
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

public class ChannelMessageFilter {
	private static final String TAG = "ChannelMsgRecvFilter";
	public static final int MAX_CACHE_SIZE = 200;
	public static final int MAX_PUNISH_RATIO = 16;
	private FilterCache recordCache = new FilterCache(MAX_CACHE_SIZE);


	private class FilterCache extends LruCache<Long, FilterRecord>
	{

		FilterCache(int maxSize)
		{
			super(maxSize);
		}

		@Override
		protected int sizeOf(Long key, FilterRecord value)
		{
			// Each record counts as one unit, so MAX_CACHE_SIZE limits the number of senders
			// tracked.
			return weightOf(key, value);
		}

		protected int weightOf(Long key, FilterRecord value)
		{
			return 1;
		}
	}

	/**
	 * Whether the text holds a web address (MessageValidator's url rule).
	 */
	public static boolean matchUrl(String msg)
	{
		return msg != null && MessageValidator.containsUrl(msg);
	}

	public boolean shouldFilter(ChannelMessage message, int interval)
	{
		if (null ==  message || 0 == interval)
		{
			return false;
		}
		if (message instanceof FlowerChinneMessage || message instanceof GiftChannelMessage
			|| message instanceof NobleChannelMessage || message instanceof NobleLevelUpgradeChannelMessage
			|| message instanceof  NobleHonorChangeWithoutGiftMessage)
		{
			return false;
		}
		if (!message.channelMessageType.equals(ChannelMessage.ChannelMsgType.COMMON_MESSAGE_TYPE))
		{
			return false;
		}

		// A sender missing from the cache, including one evicted as least recently used, gets a
		// new record, and that first message always passes.
		FilterRecord record = recordCache.get(message.uid);
		if (null == record)
		{
			record = new FilterRecord();
			record.uid = message.uid;
			record.timeStamp = getTime();
			record.punishRatio = 1;
			recordCache.put(record.uid, record);
			return false;
		}

		// the allowed interval doubles with every filtered message, up to MAX_PUNISH_RATIO
		if (getTime() - record.timeStamp < interval * 1000 * record.punishRatio)
		{
			MLog.warn(TAG, "filter msg:" + record + ", text:" + message.text + ", interval:" + interval + ", cachedSize:" + recordCache.size());
			record.punishRatio *= 2;
			record.punishRatio = Math.min(record.punishRatio, MAX_PUNISH_RATIO);
			PublicChatFilterStatisticSampling.getInstance().addSpeakGap(record.uid);
			return true;
		}

		// The timestamp moves only on accepted messages, so dropped ones never extend the window.
		// With interval 3, a message 2 s after the last accepted one is dropped (2000 < 3000) and
		// the ratio becomes 2, so the next message needs 6 s.
		record.timeStamp = getTime();
		record.punishRatio = 1;
		recordCache.put(record.uid, record);
		return false;
	}

	public void clear()
	{
		recordCache.evictAll();
	}

	private long getTime()
	{
		return System.currentTimeMillis();
	}

	public static class FilterRecord
	{
		public long timeStamp;
		public long uid;
		public int punishRatio = 1;

		@Override
		public String toString()
		{
			return "Message{" +
				"timeStamp=" + timeStamp +
				", uid=" + uid +
				", punishRatio=" + punishRatio +
				'}';
		}
	}
}

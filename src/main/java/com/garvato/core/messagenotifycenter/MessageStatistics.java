/*
 * Accumulates per-key counts in one static map that every caller shares, then sends them as a
 * single event and empties the map. saveMessageStatistics adds to the counts,
 * sendMessageStatistics reports and clears them, and clearMessageStatistics drops them without
 * sending.
 */
package com.garvato.core.messagenotifycenter;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.HashMap;
import java.util.Set;

/**
 * @description:补充消息模块的统计
 */
public class MessageStatistics {


    //存储统计的数据,key类型，value点击的数量
    public static HashMap<String, Integer> hashMap = new HashMap<>();

    /**
     * Returns the live map rather than a copy, so changes made by callers alter what the next send
     * reports.
     */
    public static HashMap<String, Integer> getMessageStatistics() {
        return hashMap;
    }

    /**
     * 保存要发送的统计信息
     *
     * @param key   type
     * @param value
     */
    public static void saveMessageStatistics(String key, Integer value) {
        // The first call for a key stores the passed value. Later calls add value to the
        // stored count.
        if (hashMap != null) {
            Integer oldValue = hashMap.get(key);
            if (oldValue == null) {
                hashMap.put(key, value);
            } else {
                // For example, saving ("a", 2) and then ("a", 3) leaves 5 under "a".
                hashMap.put(key, oldValue + value);
            }
        }
    }

    /**
     * 发送统计
     */
    public static void sendMessageStatistics() {
        // An empty map sends nothing, so no event ever goes out without counts.
        if (hashMap != null && hashMap.size() > 0) {
            Set<String> keyset = hashMap.keySet();
            Property statisticsType = new Property();
            for (String key : keyset) {
                // Each count becomes a string property under its own key.
                statisticsType.putString(key, String.valueOf(hashMap.get(key)));
            }
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "1803", "0006", statisticsType);
            // Clearing happens only after the send call returns; if sendEventStatistic throws, the
            // counts stay in the map.
            clearMessageStatistics();
        }
    }

    /**
     * 清除缓存的通知信息
     */
    public static void clearMessageStatistics() {
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}

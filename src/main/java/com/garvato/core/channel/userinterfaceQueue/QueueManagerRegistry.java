/*
 * Keeps one QueueManager per string tag in a static map, so callers that use the same tag share
 * one queue. createQueueManager returns the stored manager or creates and stores a new one. The
 * destory methods clear each manager's queue, unregister it, and drop it from the map.
 */
package com.garvato.core.channel.userinterfaceQueue;

import androidx.collection.ArrayMap;

public class QueueManagerRegistry {
    public static final String BALLOON_BIG_GIFT = "ballon_biggift";
    public static final String NOBLE_GROWUP = "noble_growup";
    public static final String HOT_BALL_TAG = "hot_ball_tag";
    public static final String NOBLE_MALL_WARN = "noble_mall_warn";
    public static ArrayMap<String, QueueManager> queueManagers = new ArrayMap<>();
    public static QueueManager createQueueManager(String tag) {
        QueueManager queueManager;
        if (queueManagers.containsKey(tag)) {
            queueManager = queueManagers.get(tag);
        } else {
            queueManager = new QueueManager();
            queueManagers.put(tag, queueManager);
        }
        return queueManager;
    }

    /**
     * 销毁所有
     */
    public static void destory() {
        // The map is emptied only after the loop, so the iteration never sees removals.
        for (QueueManager item : queueManagers.values()) {
            if (item != null) {
                item.destory();
            }
        }
        queueManagers.clear();
    }

    /**
     * 销毁某一个管理器
     */
    public static void destory(String tag) {
        QueueManager queueManager = queueManagers.get(tag);
        if(queueManager != null){
            // Removing the entry first means a later createQueueManager call with this tag builds
            // a fresh manager.
            queueManagers.remove(tag);
            queueManager.destory();
        }
    }
}
